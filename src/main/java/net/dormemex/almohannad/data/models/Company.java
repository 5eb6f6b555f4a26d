/*
 * Gson model of a company with its name, its image and its Card list under cards. A Card can in
 * turn hold a nested Company.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Company {

    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("cards")
    private List<Card> cards;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<Card> getCards() {
        return cards;
    }
}
