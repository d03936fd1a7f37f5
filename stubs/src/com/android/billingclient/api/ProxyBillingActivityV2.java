package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResult;

import app.support.TaggedWrapper;

/**
 * Stand-in for the Play Billing library's proxy activity (not on Maven Central). There is no store
 * to buy from, so every purchase comes back unpaid: response code 3 (billing unavailable), handed to
 * the result handler as the library would, which sends it to the caller's receiver and finishes.
 */
public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver resultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultReceiver = getIntent().getParcelableExtra("result_receiver");
        Intent data = new Intent().putExtra("RESPONSE_CODE", 3);
        // Answers at once, without the library's purchase screen.
        new TaggedWrapper(12, this).onBillingResult(new ActivityResult(RESULT_CANCELED, data));
    }
}
