/*
 * Gson model of one notification: name, description, image, creation time, and an action type with
 * its id, all as text.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

public class NotificationItem {

    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * action_type and action_id both stay strings, so the id keeps its text form even if it was
     * sent as a number.
     */
    @SerializedName("action_type")
    private String actionType;
    @SerializedName("action_id")
    private String actionId;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionId() {
        return actionId;
    }
}
