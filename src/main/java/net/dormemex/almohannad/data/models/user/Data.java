/*
 * Gson wrapper that holds the User object under the user key.
 */
package net.dormemex.almohannad.data.models.user;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }
}
