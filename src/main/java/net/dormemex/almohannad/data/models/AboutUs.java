/*
 * Gson model that wraps the info object holding the policy and about texts.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

public class AboutUs {

    @SerializedName("info")
    private Info info;

    public Info getInfo() {
        return info;
    }
}
