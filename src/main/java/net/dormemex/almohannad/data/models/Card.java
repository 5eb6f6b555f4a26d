/*
 * Gson model of one card as the API returns it: id, name, price and balance as text, plus nested
 * company, store, color and category objects. A key missing from the JSON makes its getter return
 * null.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

import net.dormemex.almohannad.data.models.category.CategoryItem;

public class Card {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Kept as text. Gson accepts a JSON number or string here and keeps its characters, so 5.50
     * stays "5.50".
     */
    @SerializedName("price")
    private String price;
    @SerializedName("card_balance")
    private String cardBalance;
    @SerializedName("company")
    private Company company;
    @SerializedName("store")
    private Store store;
    @SerializedName("color")
    private Color color;
    @SerializedName("category")
    private CategoryItem category;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public Company getCompany() {
        return company;
    }

    public Store getStore() {
        return store;
    }

    public Color getColor() {
        return color;
    }

    public CategoryItem getCategory() {
        return category;
    }
}
