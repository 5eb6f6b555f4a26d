/*
 * Callback through which a card list reports the id of a card to delete.
 */
package net.dormemex.almohannad.adapters;

public interface CardListener {
    void onCardDeleteListener(int cardId);
}
