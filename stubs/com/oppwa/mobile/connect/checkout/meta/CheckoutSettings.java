/*
 * Stand-in for the OPPWA (HyperPay) mobile SDK (checkout.meta.CheckoutSettings), which no registry here serves.
 * Builds the intent that starts the stand-in CheckoutActivity for one checkout id.
 */
package com.oppwa.mobile.connect.checkout.meta;

import android.content.Context;
import android.content.Intent;

import com.oppwa.mobile.connect.checkout.dialog.CheckoutActivity;
import com.oppwa.mobile.connect.provider.Connect;

import java.util.ArrayList;
import java.util.Set;

public class CheckoutSettings {
    private final String checkoutId;
    private final Set<String> paymentBrands;
    // The mode, the store mode and the result URL are kept as set: the stand-in reaches no provider
    // and shows no card form, so none of them changes what it does.
    private final Connect.ProviderMode providerMode;
    private CheckoutStorePaymentDetailsMode storePaymentDetailsMode;
    private String shopperResultUrl;

    public CheckoutSettings(String checkoutId, Set<String> paymentBrands, Connect.ProviderMode providerMode) {
        this.checkoutId = checkoutId;
        this.paymentBrands = paymentBrands;
        this.providerMode = providerMode;
    }

    public CheckoutSettings setStorePaymentDetailsMode(CheckoutStorePaymentDetailsMode storePaymentDetailsMode) {
        this.storePaymentDetailsMode = storePaymentDetailsMode;
        return this;
    }

    public CheckoutSettings setShopperResultUrl(String shopperResultUrl) {
        this.shopperResultUrl = shopperResultUrl;
        return this;
    }

    public Intent createCheckoutActivityIntent(Context context) {
        Intent intent = new Intent(context, CheckoutActivity.class);
        intent.putExtra(CheckoutActivity.EXTRA_CHECKOUT_ID, checkoutId);
        intent.putStringArrayListExtra(CheckoutActivity.EXTRA_PAYMENT_BRANDS, new ArrayList<>(paymentBrands));
        return intent;
    }
}
