/*
 * Lets a hosted checkout dialog go ahead with payment: when the dialog broadcasts that it is about
 * to submit, this receiver sends the same action straight back to the dialog's sender component.
 * The reply carries the same checkout id and an aborted flag set to false, so every submission it
 * handles proceeds.
 */
package net.dormemex.almohannad.payment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class CheckoutBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action is handled; any other broadcast reaching the receiver is ignored.
        if ("com.oppwa.mobile.connect.checkout.dialog.action.ACTION_ON_BEFORE_SUBMIT".equals(intent.getAction())) {
            final String paymentBrand = intent.getStringExtra("com.oppwa.mobile.connect.checkout.dialog.EXTRA_PAYMENT_BRAND");
            final String checkoutId = intent.getStringExtra("com.oppwa.mobile.connect.checkout.dialog.EXTRA_CHECKOUT_ID");
            // The sender component is where the reply goes, so the dialog that asked is the one
            // that resumes.
            ComponentName senderComponent = intent.getParcelableExtra("com.oppwa.mobile.connect.checkout.dialog.EXTRA_SENDER_COMPONENT_NAME");

            // build the intent that we are going to send back
            Intent checkoutBroadcastIntent = new Intent("com.oppwa.mobile.connect.checkout.dialog.action.ACTION_ON_BEFORE_SUBMIT");
            // Setting both the component and its package makes the reply an explicit intent aimed
            // only at the sending app.
            checkoutBroadcastIntent.setComponent(senderComponent);
            checkoutBroadcastIntent.setPackage(senderComponent.getPackageName());
            // A receiver's Context is not an Activity, and starting an activity from outside one
            // requires FLAG_ACTIVITY_NEW_TASK.
            checkoutBroadcastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // copied back id
            checkoutBroadcastIntent.putExtra("com.oppwa.mobile.connect.checkout.dialog.EXTRA_CHECKOUT_ID", checkoutId);

            // flag to specify whether transaction should be aborted
            checkoutBroadcastIntent.putExtra("com.oppwa.mobile.connect.checkout.dialog.EXTRA_TRANSACTION_ABORTED", false);

            // start back our activity
            context.startActivity(checkoutBroadcastIntent);

        }

    }
}
