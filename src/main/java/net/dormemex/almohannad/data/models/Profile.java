/*
 * Gson model that pairs a token string with the User object under user. Each is null when its key
 * is absent.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

import net.dormemex.almohannad.data.models.user.User;

public class Profile {

    @SerializedName("token")
    private String token;
    @SerializedName("user")
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
