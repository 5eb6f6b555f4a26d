package net.dormemex.almohannad.data.models.confirmedorder;

/**
 * An element of ConfirmedOrder's cards_code list; the app reads none of its keys.
 */
public class CardsCodeItem {
}
