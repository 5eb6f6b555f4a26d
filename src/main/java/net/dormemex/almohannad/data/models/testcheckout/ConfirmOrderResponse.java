/*
 * Gson model of an order confirmation: order_id, total, post_url and payment, all strings. Each
 * getter returns the value as it was read.
 */
package net.dormemex.almohannad.data.models.testcheckout;

import com.google.gson.annotations.SerializedName;

public class ConfirmOrderResponse {

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("total")
    private String total;
    @SerializedName("post_url")
    private String postUrl;
    @SerializedName("payment")
    private String payment;

    public String getOrderId() {
        return orderId;
    }

    public String getTotal() {
        return total;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public String getPayment() {
        return payment;
    }
}
