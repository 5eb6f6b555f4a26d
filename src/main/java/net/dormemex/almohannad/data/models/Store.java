/*
 * Gson model of a store with id, name and image, all as text. ShopAdapter shows the name and image
 * and passes the whole Store when a row is tapped.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

public class Store {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
