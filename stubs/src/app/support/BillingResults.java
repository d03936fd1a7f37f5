package app.support;

import com.android.billingclient.api.BillingResult;

/** Stand-in for the billing library's result constants. */
public final class BillingResults {
    public static final BillingResult RESULT = new BillingResult(0, "");

    private BillingResults() {
    }
}
