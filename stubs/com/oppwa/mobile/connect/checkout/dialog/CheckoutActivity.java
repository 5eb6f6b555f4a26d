/*
 * Stand-in for the OPPWA (HyperPay) mobile SDK (checkout.dialog.CheckoutActivity), which no registry here serves.
 * A checkout with no screen: it sends the before-submit broadcast to the app, waits for the app's
 * receiver to start it again with the checkout id, then answers. It answers unpaid (cancelled) unless
 * a test has set answerForTests.
 * Manifest: <activity android:name="com.oppwa.mobile.connect.checkout.dialog.CheckoutActivity"
 * android:launchMode="singleTop" android:exported="false"/>; the receiver's answer then arrives in onNewIntent.
 */
package com.oppwa.mobile.connect.checkout.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.provider.Transaction;
import com.oppwa.mobile.connect.provider.TransactionType;

import java.util.ArrayList;

public class CheckoutActivity extends Activity {
    public static final int REQUEST_CODE_CHECKOUT = 242;
    public static final int RESULT_OK = 100;
    public static final int RESULT_CANCELED = 101;
    public static final int RESULT_ERROR = 102;

    public static final String ACTION_ON_BEFORE_SUBMIT = "com.oppwa.mobile.connect.checkout.dialog.action.ACTION_ON_BEFORE_SUBMIT";
    public static final String EXTRA_PAYMENT_BRAND = "com.oppwa.mobile.connect.checkout.dialog.EXTRA_PAYMENT_BRAND";
    public static final String EXTRA_CHECKOUT_ID = "com.oppwa.mobile.connect.checkout.dialog.EXTRA_CHECKOUT_ID";
    public static final String EXTRA_SENDER_COMPONENT_NAME = "com.oppwa.mobile.connect.checkout.dialog.EXTRA_SENDER_COMPONENT_NAME";
    public static final String EXTRA_TRANSACTION_ABORTED = "com.oppwa.mobile.connect.checkout.dialog.EXTRA_TRANSACTION_ABORTED";
    public static final String CHECKOUT_RESULT_TRANSACTION = "com.oppwa.mobile.connect.checkout.dialog.CHECKOUT_RESULT_TRANSACTION";
    public static final String CHECKOUT_RESULT_RESOURCE_PATH = "com.oppwa.mobile.connect.checkout.dialog.CHECKOUT_RESULT_RESOURCE_PATH";
    public static final String CHECKOUT_RESULT_ERROR = "com.oppwa.mobile.connect.checkout.dialog.CHECKOUT_RESULT_ERROR";
    /** The brands from CheckoutSettings; the stand-in submits the first one. */
    public static final String EXTRA_PAYMENT_BRANDS = "com.oppwa.mobile.connect.checkout.dialog.EXTRA_PAYMENT_BRANDS";

    /**
     * Tests only: the result code the checkout answers with, RESULT_CANCELED (unpaid) unless a test sets
     * RESULT_OK (paid, synchronous transaction) or RESULT_ERROR. No setting, property or intent extra changes it.
     */
    public static int answerForTests = RESULT_CANCELED;

    private String checkoutId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkoutId = getIntent().getStringExtra(EXTRA_CHECKOUT_ID);
        ArrayList<String> brands = getIntent().getStringArrayListExtra(EXTRA_PAYMENT_BRANDS);
        // Leaving before the receiver answers (back) is a cancelled checkout.
        setResult(RESULT_CANCELED, resultData(RESULT_CANCELED));

        Intent beforeSubmit = new Intent(ACTION_ON_BEFORE_SUBMIT);
        beforeSubmit.setPackage(getPackageName());
        beforeSubmit.putExtra(EXTRA_PAYMENT_BRAND, brands.get(0));
        beforeSubmit.putExtra(EXTRA_CHECKOUT_ID, checkoutId);
        beforeSubmit.putExtra(EXTRA_SENDER_COMPONENT_NAME, new ComponentName(this, CheckoutActivity.class));
        sendBroadcast(beforeSubmit);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (ACTION_ON_BEFORE_SUBMIT.equals(intent.getAction())
                && checkoutId.equals(intent.getStringExtra(EXTRA_CHECKOUT_ID))) {
            boolean aborted = intent.getBooleanExtra(EXTRA_TRANSACTION_ABORTED, true);
            answer(aborted ? RESULT_CANCELED : answerForTests);
        }
    }

    private void answer(int resultCode) {
        setResult(resultCode, resultData(resultCode));
        finish();
    }

    private Intent resultData(int resultCode) {
        Intent data = new Intent();
        data.putExtra(CHECKOUT_RESULT_RESOURCE_PATH, "/v1/checkouts/" + checkoutId + "/payment");
        if (resultCode == RESULT_OK) {
            data.putExtra(CHECKOUT_RESULT_TRANSACTION, new Transaction(TransactionType.SYNC));
        } else if (resultCode == RESULT_ERROR) {
            data.putExtra(CHECKOUT_RESULT_ERROR, new PaymentError("ERROR_CODE_TRANSACTION", "Transaction failed"));
        }
        return data;
    }
}
