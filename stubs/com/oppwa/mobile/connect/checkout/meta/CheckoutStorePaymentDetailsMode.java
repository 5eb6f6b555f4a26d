/*
 * Stand-in for the OPPWA (HyperPay) mobile SDK (checkout.meta.CheckoutStorePaymentDetailsMode), which no registry here serves.
 */
package com.oppwa.mobile.connect.checkout.meta;

public enum CheckoutStorePaymentDetailsMode {
    PROMPT
}
