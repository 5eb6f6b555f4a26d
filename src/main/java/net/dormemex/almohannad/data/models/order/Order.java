/*
 * Gson model of one order: id, total, and creation and update times. All are kept as the strings
 * that were sent, and no date parsing happens here.
 */
package net.dormemex.almohannad.data.models.order;

import com.google.gson.annotations.SerializedName;

public class Order {

    @SerializedName("id")
    private String id;
    @SerializedName("total")
    private String total;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;

    public String getId() {
        return id;
    }

    public String getTotal() {
        return total;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
