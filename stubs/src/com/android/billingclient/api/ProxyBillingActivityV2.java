package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

/**
 * Stand-in for the Play Billing library's proxy activity (not on Maven Central): it holds the
 * receiver that the purchase result goes back to.
 */
public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver resultReceiver;
}
