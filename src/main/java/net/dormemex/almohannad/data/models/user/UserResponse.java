/*
 * Gson wrapper: data holds a user Data, which holds the User.
 */
package net.dormemex.almohannad.data.models.user;

import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
