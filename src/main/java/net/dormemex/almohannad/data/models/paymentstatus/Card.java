/*
 * Holds card details that Gson reads from a payment-status response, every field a string bound to
 * its JSON key, and is reached through the card field of Data in this package.
 */
package net.dormemex.almohannad.data.models.paymentstatus;

import com.google.gson.annotations.SerializedName;

public class Card {

    @SerializedName("bin")
    private String bin;

    /**
     * Expiry month and year are kept as strings and are never parsed or range-checked here, so
     * whatever text the JSON gives is stored unchanged.
     */
    @SerializedName("expiryMonth")
    private String expiryMonth;

    @SerializedName("holder")
    private String holder;

    @SerializedName("expiryYear")
    private String expiryYear;

    @SerializedName("binCountry")
    private String binCountry;

    /**
     * last4Digits is also a string, so a value such as "0123" keeps its leading zero.
     */
    @SerializedName("last4Digits")
    private String last4Digits;

    public void setBin(String bin) {
        this.bin = bin;
    }

    public String getBin() {
        return bin;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getHolder() {
        return holder;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setBinCountry(String binCountry) {
        this.binCountry = binCountry;
    }

    public String getBinCountry() {
        return binCountry;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }

    public String getLast4Digits() {
        return last4Digits;
    }

}
