/*
 * Model of a saved card: a numeric id, the card_number text and an image, exposed through getters
 * only.
 */
package net.dormemex.almohannad.data.models.saved_card;

public class SavedCards {

    private int id;
    private String card_number;
    private String image;

    public int getId() {
        return id;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getImage() {
        return image;
    }
}
