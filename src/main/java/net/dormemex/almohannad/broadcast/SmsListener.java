/*
 * Callback that SmsReceiver calls with a code taken from an SMS.
 */
package net.dormemex.almohannad.broadcast;

public interface SmsListener {
    void messageReceived(String message);
}
