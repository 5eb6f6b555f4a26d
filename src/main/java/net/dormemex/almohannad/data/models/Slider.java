/*
 * Gson model of one banner: an id, the image URL and an action type. All are strings and null when
 * absent.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

public class Slider {

    @SerializedName("id")
    private String id;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("action_type")
    private String actionType;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getActionType() {
        return actionType;
    }
}
