/*
 * Stand-in for the OPPWA (HyperPay) mobile SDK (provider.Connect), which no registry here serves.
 * Only the provider mode the app passes to CheckoutSettings.
 */
package com.oppwa.mobile.connect.provider;

public final class Connect {

    private Connect() {
    }

    public enum ProviderMode {
        LIVE
    }
}
