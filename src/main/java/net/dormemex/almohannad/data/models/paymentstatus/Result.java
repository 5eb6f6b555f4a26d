package net.dormemex.almohannad.data.models.paymentstatus;

/**
 * The result object of a payment status (Data); the app reads none of its keys.
 */
public class Result {
}
