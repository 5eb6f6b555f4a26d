/*
 * Plain Gson model for a notification payload that maps the JSON keys action_id, icon and action
 * onto string fields with getters and setters.
 */
package net.dormemex.almohannad.firebase;

import com.google.gson.annotations.SerializedName;

public class NotificationObject {

    /**
     * Kept as a String, while MyFCMService parses the same key as an int.
     */
    @SerializedName("action_id")
    private String actionId;

    @SerializedName("icon")
    private String icon;

    @SerializedName("action")
    private String action;


    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
