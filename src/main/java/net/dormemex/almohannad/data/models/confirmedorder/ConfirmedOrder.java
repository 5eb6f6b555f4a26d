/*
 * Maps a confirmed-order JSON object through Gson, turning the "cards_code" array into a
 * CardsCodeItem list and "order_id" into a string.
 */
package net.dormemex.almohannad.data.models.confirmedorder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfirmedOrder {

    @SerializedName("cards_code")
    private List<CardsCodeItem> cardsCode;

    @SerializedName("order_id")
    private String orderId;

    /**
     * Stores the caller's list reference, so later edits to that list show through getCardsCode.
     */
    public void setCardsCode(List<CardsCodeItem> cardsCode) {
        this.cardsCode = cardsCode;
    }

    public List<CardsCodeItem> getCardsCode() {
        return cardsCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

}
