/*
 * Gson wrapper that exposes the object under the data key.
 */
package net.dormemex.almohannad.data.models.checkUpdate;

import com.google.gson.annotations.SerializedName;

public class CheckUpateResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
