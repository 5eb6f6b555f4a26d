/*
 * Gson model of a city with id, name and its zones. toString returns the name, so any view that
 * renders objects through toString shows the city's name.
 */
package net.dormemex.almohannad.data.models.locale;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitiesItem {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("zones")
    private List<ZonesItem> zones;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ZonesItem> getZones() {
        return zones;
    }

    @Override
    public String toString() {
        return name;
    }
}
