/*
 * Gson model of an order's details: the CardCode entries under card_codes.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetails {

    @SerializedName("card_codes")
    private List<CardCode> cardCodes;

    public List<CardCode> getCardCodes() {
        return cardCodes;
    }
}
