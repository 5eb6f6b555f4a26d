/*
 * Stand-in for the OPPWA (HyperPay) mobile SDK (provider.TransactionType), which no registry here serves.
 */
package com.oppwa.mobile.connect.provider;

public enum TransactionType {
    SYNC
}
