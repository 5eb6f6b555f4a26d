/*
 * Runs a hosted card payment in a WebView and turns its outcome into navigation. initActivity
 * reads the POST_URL and order_id extras and loads the URL. The WebViewClient watches history
 * updates for the success or fail path and calls placeOrder, which looks up the order by id. After
 * that the app opens ConfirmedOrderActivity on success and CartActivity otherwise. isSuccess and
 * isCancel are shared by these callbacks and onBadRequest.
 */
package net.dormemex.almohannad.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.data.models.CardsCodeResponse;
import net.dormemex.almohannad.data.models.ErrorModel;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.utils.LocaleHelper;

public class NoonPaymentActivity extends BaseActivity {

    private String postUrl;
    private String orderID;

    /**
     * Matched with contains, so either path counts wherever it appears in a URL.
     */
    private static final String successUrl = "api/noonPayment/confirmOnlinePayment/successful";
    private static final String failUrl = "api/noonPayment/confirmOnlinePayment/fail";
    /**
     * Set before placeOrder is called, and read by onBadRequest to choose between returning to the
     * cart and showing a toast.
     */
    private boolean isSuccess;
    /**
     * Set only when the user confirms a page's JavaScript confirm dialog; it picks which of the
     * two fail-path toasts is shown.
     */
    boolean isCancel = false;

    @Override
    public void preInit() {
        LocaleHelper.setLocale(this, "ar");
    }

    @Override
    public void onBadRequest(ErrorModel errorModel) {
        Log.e("PaymentActivity : ", "" + new Gson().toJson(errorModel));
        hideProgressDialog();
        if (!isSuccess) {
            openActivityWithAnim(CartActivity.class, null, false, R.anim.slide_from_bottom, R.anim.stay);
            finish();
        } else {
            showToast(errorModel.getError().get(0));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_noon_payment;
    }

    @Override
    public void initActivity() {
        postUrl = getIntent().getStringExtra("POST_URL");
        orderID = getIntent().getStringExtra("order_id");
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                if (url != null) {
                    Log.d("Payment", "doUpdateVisitedHistory: " + url);
                    if (url.contains(successUrl)) {
                        isSuccess = true;
                        placeOrder(true);

                    } else if (url.contains(failUrl)) {
                        if (isCancel)
                            showToast("تم إلغاء طلبكم");
                        else
                            showToast("خطأ بعملية الدفع");
                        hideProgressDialog();
                        isSuccess = false;
                        placeOrder(false);
                    }
                }
                super.doUpdateVisitedHistory(view, url, isReload);
            }
        });
        webView.loadUrl(postUrl);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Page scripts reach WebAppInterface under the global name Android.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are acknowledged without being shown, so page scripts never wait on them.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

                // The page's confirm text appears in a native dialog. Confirming sets isCancel and
                // resolves the script's confirm as true; any other button resolves it as false.
                showAlertDialog("", message, "تم", "إلغاء", R.drawable.ic_delete, (di, i) -> {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        isCancel = true;
                        di.dismiss();
                        result.confirm();
                    } else {
                        di.dismiss();
                        result.cancel();
                    }
                });

                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Prompts are always cancelled, so the script's prompt call returns null.
                result.cancel();
                return true;
            }
        });
    }

    /**
     * Fetches status and card codes for orderID. On success it opens ConfirmedOrderActivity with
     * the response JSON under "object" if the payment succeeded, otherwise the cart, and then
     * finishes this screen. The parameter shadows the field, so the value passed at call time
     * decides the branch.
     */
    private void placeOrder(final boolean isSuccess) {
        Log.e("Payment Activity : ", "" + isSuccess);
        API.getInstance().getStatusAndCardsTest(orderID, new OnResponse.Object<CardsCodeResponse>() {
            @Override
            public void onSuccess(CardsCodeResponse response) {
                Log.e("Payment Activity : ", "=======================================");
                Log.e("Payment Activity : ", "" + response.getCount_cart());
                Log.e("Payment Activity : ", new Gson().toJson(response));

                hideProgressDialog();
                if (isSuccess) {
                    Bundle bundle = new Bundle();
                    bundle.putString("object", gson.toJson(response));
                    openActivity(ConfirmedOrderActivity.class, bundle, true);
                } else {
                    openActivityWithAnim(CartActivity.class, null, false, R.anim.slide_from_bottom, R.anim.stay);
                }
                finish();
            }
        }, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openActivityWithAnim(CartActivity.class, null, false, R.anim.slide_from_bottom, R.anim.stay);
    }
}
