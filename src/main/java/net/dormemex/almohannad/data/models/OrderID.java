package net.dormemex.almohannad.data.models;

/**
 * The data object of confirm/order (API.confirmOrder); the app reads none of its keys.
 */
public class OrderID {
}
