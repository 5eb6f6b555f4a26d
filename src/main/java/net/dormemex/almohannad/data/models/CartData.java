/*
 * Gson model of the cart: its item list and its total as text. Either one is null when its key is
 * absent.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartData {

    @SerializedName("cart")
    private List<CartItem> cart;
    @SerializedName("total")
    private String total;

    public List<CartItem> getCart() {
        return cart;
    }

    public String getTotal() {
        return total;
    }
}
