/*
 * Launches the hosted card checkout for an existing checkout id and turns its outcome into
 * navigation. initActivity reads the id, order id and card type from the intent, picks the card
 * brands and starts the checkout screen for a result. onActivityResult branches on that result. On
 * success it asks the server for the order's status and cards, then opens the confirmation screen.
 * On cancel or error it returns to the cart, and back navigation does the same.
 */
package net.dormemex.almohannad.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.oppwa.mobile.connect.checkout.dialog.CheckoutActivity;
import com.oppwa.mobile.connect.checkout.meta.CheckoutSettings;
import com.oppwa.mobile.connect.checkout.meta.CheckoutStorePaymentDetailsMode;
import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.provider.Connect;
import com.oppwa.mobile.connect.provider.Transaction;
import com.oppwa.mobile.connect.provider.TransactionType;

import java.util.LinkedHashSet;
import java.util.Set;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.data.models.CardsCodeResponse;
import net.dormemex.almohannad.data.models.ErrorModel;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.utils.LocaleHelper;

public class PaymentActivity extends BaseActivity {
    /**
     * Filled from intent extras in initActivity: id is the checkout id, orderID is sent to the
     * status call after payment, and Type picks the card brands.
     */
    String id, orderID, Type;

    @Override
    public int getLayout() {
        return R.layout.activity_payment;
    }

    @Override
    public void preInit() {
        // Forces Arabic before the layout is built, which fits the Arabic messages shown here.
        LocaleHelper.setLocale(this, "ar");
    }

    @Override
    public void onBadRequest(ErrorModel error) {
        // Clears the progress dialog and closes this screen before showing the first server
        // message, so the toast appears over whatever screen is underneath.
        Log.e("PaymentActivity : ", "" + new Gson().toJson(error));
        hideProgressDialog();
        finish();
        showToast(error.getError().get(0));
    }

    @Override
    public void initActivity() {
        id = getIntent().getStringExtra("id");
        orderID = getIntent().getStringExtra("order_id");
        Type = getIntent().getStringExtra("Type");
        // A LinearHashSet keeps brands in insertion order, so the checkout lists them as added.
        // The Type extra is expected to be present, and the match is case-sensitive: only exactly
        // "MADA" gives a single MADA brand, and any other value gives VISA then MASTER.
        Set<String> paymentBrands = new LinkedHashSet<>();
        if (Type.equals("MADA"))
            paymentBrands.add("MADA");
        else {
            paymentBrands.add("VISA");
            paymentBrands.add("MASTER");
        }
        CheckoutSettings checkoutSettings = new CheckoutSettings(id, paymentBrands, Connect.ProviderMode.LIVE);
        // PROMPT lets the checkout ask the shopper whether to store card details, and the shopper
        // result URL is the scheme the checkout uses to hand control back after redirects.
        checkoutSettings.setStorePaymentDetailsMode(CheckoutStorePaymentDetailsMode.PROMPT);
        checkoutSettings.setShopperResultUrl("companyname://result");
        Intent checkoutIntent = checkoutSettings.createCheckoutActivityIntent(this);
        // The result comes back in onActivityResult under REQUEST_CODE_CHECKOUT, which is checked
        // there before any branch runs.
        startActivityForResult(checkoutIntent, CheckoutActivity.REQUEST_CODE_CHECKOUT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception while reading the resource path shows the cancel message and finishes the
        // screen. Execution still falls through to the result switch below.
        try {
            String result = data.getStringExtra("com.oppwa.mobile.connect.checkout.dialog.CHECKOUT_RESULT_RESOURCE_PATH");
            Log.wtf("BAKAR RES", result);

            Log.wtf("HYPER", "Result Returned");
        } catch (Exception ex) {
            showToast("تم الغاء عملية الدفع");
            finish();
        }
        if (requestCode == CheckoutActivity.REQUEST_CODE_CHECKOUT) {
            switch (resultCode) {
                case CheckoutActivity.RESULT_OK:
                    Log.e("HYPER", "Result Done");
                    Transaction transaction = data.getParcelableExtra("com.oppwa.mobile.connect.checkout.dialog.CHECKOUT_RESULT_TRANSACTION");

                    // The status request is keyed by orderID, not by the checkout id. This
                    // activity is passed as the failure handler, and onSuccess forwards the
                    // response as JSON under the "object" key to the confirmation screen.
                    API.getInstance().getStatusAndCardsTest(orderID, new OnResponse.Object<CardsCodeResponse>() {
                        @Override
                        public void onSuccess(CardsCodeResponse response) {
                            Log.e("Payment Activity : ", "=======================================");
                            Log.e("Payment Activity : ", "" + response.getCount_cart());
                            Log.e("Payment Activity : ", new Gson().toJson(response));
                            hideProgressDialog();
                            finish();
                            Bundle bundle = new Bundle();
                            bundle.putString("object", gson.toJson(response));
                            openActivity(ConfirmedOrderActivity.class, bundle, true);
                        }
                    }, this);

                    // Synchronous transactions keep the progress dialog until the status call returns
                    if (transaction.getTransactionType() == TransactionType.SYNC) {
                        break;
                    }
                    // For non-sync transactions the dialog is cleared at once, while the status
                    // request keeps running and still navigates when it returns.
                    hideProgressDialog();
                    break;
                case CheckoutActivity.RESULT_CANCELED:
                    showToast("تم الغاء عملية الدفع");
                    Log.wtf("HYPER", "Result Canceled");
                    hideProgressDialog();
                    finish();
                    // The cart opens with a slide-from-bottom animation; the false argument is
                    // passed as it is on every cart return in this class.
                    openActivityWithAnim(CartActivity.class, null, false,
                            R.anim.slide_from_bottom, R.anim.stay);
                    break;

                case CheckoutActivity.RESULT_ERROR:
                    showToast("خطأ فى عمليه الدفع");
                    Log.wtf("HYPER", "Result Error");
                    hideProgressDialog();
                    // Read only for logging here; the shopper sees only the generic error toast
                    // before being sent back to the cart.
                    PaymentError error = data.getParcelableExtra("com.oppwa.mobile.connect.checkout.dialog.CHECKOUT_RESULT_ERROR");
                    Log.e("HYPER", "======================================" + new Gson().toJson(error));
                    Log.e("HYPER", "" + error);
                    Log.e("HYPER", "" + error.getErrorMessage());
                    Log.e("HYPER", "" + error.getErrorCode());
                    finish();
                    openActivityWithAnim(CartActivity.class, null, false,
                            R.anim.slide_from_bottom, R.anim.stay);
                    break;
            }
        }
    }

    /**
     * A single-button message dialog that cannot be dismissed by tapping outside or pressing back;
     * the button has no listener, so tapping it only closes the dialog.
     */
    protected void showAlertDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("سناً", null)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen first; the cart is then opened so the
        // user leaves payment toward the cart, not the previous screen.
        super.onBackPressed();
        openActivityWithAnim(CartActivity.class, null, false,
                R.anim.slide_from_bottom, R.anim.stay);
    }
}
