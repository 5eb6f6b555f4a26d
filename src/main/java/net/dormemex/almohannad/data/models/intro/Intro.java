/*
 * Gson wrapper whose data key holds the intro Data object.
 */
package net.dormemex.almohannad.data.models.intro;

import com.google.gson.annotations.SerializedName;

public class Intro {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
