/*
 * Gson model of a zone whose name can be read only through toString.
 */
package net.dormemex.almohannad.data.models.locale;

import com.google.gson.annotations.SerializedName;

public class ZonesItem {

    @SerializedName("name")
    private String name;

    @Override
    public String toString() {
        return name;
    }
}
