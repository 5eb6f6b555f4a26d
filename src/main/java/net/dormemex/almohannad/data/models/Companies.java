/*
 * Gson model of one company entry: numeric id, name and image URL. The id is an int, so a missing
 * id reads as 0.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

public class Companies {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
