/*
 * Gson model of a category entry with id, name, image and a nested Color. It is the element type
 * of sub-category lists and the category of a Card or CartItem.
 */
package net.dormemex.almohannad.data.models.category;

import com.google.gson.annotations.SerializedName;

import net.dormemex.almohannad.data.models.Color;

public class CategoryItem {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("color")
    private Color color;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Color getColor() {
        return color;
    }
}
