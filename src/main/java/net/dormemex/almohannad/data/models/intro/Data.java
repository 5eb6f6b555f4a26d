/*
 * Gson model that holds the intro text, null when the intro key is absent.
 */
package net.dormemex.almohannad.data.models.intro;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("intro")
    private String intro;

    public String getIntro() {
        return intro;
    }
}
