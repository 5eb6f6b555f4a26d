/*
 * bindListener stores one static listener that every instance of the receiver shares. onReceive
 * does nothing while that listener is null, and calls it only when the joined message text holds
 * four digits in a row.
 */
package net.dormemex.almohannad.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Receives android.provider.Telephony.SMS_RECEIVED and hands the bound listener the first
 * four-digit code found in the message.
 */
public class SmsReceiver extends BroadcastReceiver {

    private static SmsListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null)
            return;
        StringBuilder body = new StringBuilder();
        // A long SMS arrives in several parts, so their bodies are joined before matching.
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            body.append(message.getMessageBody());
        }
        // This also matches inside longer numbers: the text 123456 yields 1234.
        Matcher matcher = Pattern.compile("\\d{4}").matcher(body);
        if (matcher.find())
            listener.messageReceived(matcher.group());
    }

    public static void bindListener(SmsListener smsListener) {
        listener = smsListener;
    }
}
