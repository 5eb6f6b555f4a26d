/*
 * Gson model of one issued code, with its card and company names, status, notes and the provider
 * entries from the confirmedorder package. OrderDetails holds a list of these under card_codes.
 * Missing keys read back as null, including the provider list.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.dormemex.almohannad.data.models.confirmedorder.ProviderItem;

public class CardCode {

    @SerializedName("rechargecard_name")
    private String rechargecardName;
    /**
     * The code is held as text, so the characters of a string value, including leading zeros, are
     * kept.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("status")
    private String status;
    @SerializedName("charge_card")
    private String chargeCard;
    @SerializedName("company_name")
    private String companyName;
    @SerializedName("notes")
    private String notes;
    @SerializedName("provider")
    private List<ProviderItem> provider;

    public String getRechargecardName() {
        return rechargecardName;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getChargeCard() {
        return chargeCard;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getNotes() {
        return notes;
    }

    public List<ProviderItem> getProvider() {
        return provider;
    }
}
