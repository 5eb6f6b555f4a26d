package net.dormemex.almohannad.data.models.paymentstatus;

/**
 * The billing object of a payment status (Data); the app reads none of its keys.
 */
public class Billing {
}
