/*
 * Gson model of one cart line: entry id, product name, unit price, quantity, line total, a stock
 * flag with its text, and the company, store, color and category the line belongs to.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

import net.dormemex.almohannad.data.models.category.CategoryItem;

public class CartItem {

    /**
     * cart_id and quantity are ints, so a missing key reads as 0 rather than null.
     */
    @SerializedName("cart_id")
    private int cartId;
    @SerializedName("name")
    private String name;
    /**
     * price and total stay as the text that was sent, so any arithmetic must parse them first.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("total")
    private String total;
    /**
     * A missing stock key reads as false, the primitive default.
     */
    @SerializedName("stock")
    private boolean stock;
    @SerializedName("stock_text")
    private String stockText;
    @SerializedName("company")
    private Company company;
    @SerializedName("store")
    private Store store;
    @SerializedName("color")
    private Color color;
    @SerializedName("category")
    private CategoryItem category;

    public int getCartId() {
        return cartId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTotal() {
        return total;
    }

    public boolean getStock() {
        return stock;
    }

    public String getStockText() {
        return stockText;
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
