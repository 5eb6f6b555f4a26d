/*
 * Gson model of the policy and about texts. Each is null if its key is missing.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

public class Info {

    @SerializedName("policy")
    private String policy;
    @SerializedName("about")
    private String about;

    public String getPolicy() {
        return policy;
    }

    public String getAbout() {
        return about;
    }
}
