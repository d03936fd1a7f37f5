package app.support;

import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for the Play Billing library's intent reader: the response code in the intent's
 * "RESPONSE_CODE" extra; no intent or no extras gives 6 (error).
 */
public final class BillingHelper {
    public static BillingResult getBillingResultFromIntent(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return new BillingResult(6, tag + ": no result");
        }
        return new BillingResult(extras.getInt("RESPONSE_CODE", 6), extras.getString("DEBUG_MESSAGE", ""));
    }
}
