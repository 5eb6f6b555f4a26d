/*
 * Gson wrapper whose data key holds a list of Card objects, null if the key is absent.
 */
package net.dormemex.almohannad.data.models.typeresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.dormemex.almohannad.data.models.Card;

public class TypeResponse {

    @SerializedName("data")
    private List<Card> data;

    public List<Card> getData() {
        return data;
    }
}
