/*
 * Gson model of one category's page: its name and image, a have_store flag, its sub-categories and
 * its product cards.
 */
package net.dormemex.almohannad.data.models.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.dormemex.almohannad.data.models.Card;

public class CategoryDetails {

    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    /**
     * This field has no SerializedName, so Gson reads the key have_store under the field's own
     * name. A missing key gives false.
     */
    private boolean have_store;
    @SerializedName("sub_category")
    private List<CategoryItem> subCategory;
    @SerializedName("products")
    private List<Card> products;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public boolean getHave_store() {
        return have_store;
    }

    public List<CategoryItem> getSubCategory() {
        return subCategory;
    }

    public List<Card> getProducts() {
        return products;
    }
}
