package com.android.billingclient.api;

/** Stand-in for the Play Billing library's result: a response code (0 = OK) and a message. */
public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
