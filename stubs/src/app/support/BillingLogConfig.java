package app.support;

/** Stand-in for the billing library's log settings. */
public final class BillingLogConfig {
    public static int level = 5;

    private BillingLogConfig() {
    }
}
