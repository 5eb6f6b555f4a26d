/*
 * Gson model of a country with id, name and cities. name has no getter and is reached only through
 * toString, which returns it.
 */
package net.dormemex.almohannad.data.models.locale;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Countries {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("cities")
    private List<CitiesItem> cities;

    public String getId() {
        return id;
    }

    public List<CitiesItem> getCities() {
        return cities;
    }

    @Override
    public String toString() {
        return name;
    }
}
