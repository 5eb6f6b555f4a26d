/*
 * Receives push messages and turns a data payload into a tap-to-open notification. Tapping it
 * launches the splash screen with the message's action and action_id as extras. The numeric
 * action_id is both the PendingIntent request code and the notification id, so a later message
 * with the same id replaces the earlier notification. On Android O and later the notification is
 * posted through NotificationHelper, which registers a channel when it is built. Earlier versions
 * post the locally built NotificationCompat builder, and a notification-only payload is just
 * logged here.
 */
package net.dormemex.almohannad.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import net.dormemex.almohannad.MyApp;
import net.dormemex.almohannad.R;
import net.dormemex.almohannad.activities.SplashActivity;

public class MyFCMService extends FirebaseMessagingService {

    public static final String TAG = "MY_FIREBASE";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The refreshed registration token is only logged; nothing here stores or sends it.
        Log.wtf(TAG, s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.wtf(TAG, "connect");

        Log.wtf(TAG, "From: " + remoteMessage.getFrom());

        Intent intent = new Intent(this, SplashActivity.class);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.wtf(TAG, "Message data payload: " + remoteMessage.getData());
            // Both extras are copied as raw strings; an absent key yields a null extra.
            intent.putExtra("action_id", remoteMessage.getData().get("action_id"));
            intent.putExtra("action", remoteMessage.getData().get("action"));
            Log.wtf("ACTION", remoteMessage.getData().get("action"));
            Log.wtf("ACTION", remoteMessage.getData().get("action_id"));
            // action_id must parse as an int, or parseInt throws and no notification is shown.
            // Using it as the request code keeps PendingIntents for different ids distinct, and
            // FLAG_ONE_SHOT lets each be fired once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this
                    , Integer.parseInt(remoteMessage.getData().get("action_id")) , intent, PendingIntent.FLAG_ONE_SHOT);

            // The compat builder targets the channel id from resources; it is the builder that
            // gets posted below O.
            String CHANNEL_ID = getString(R.string.default_notification_channel_id);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

            notificationBuilder.setContentTitle(MyApp.getContext().getResources().getString(R.string.app_name));
            notificationBuilder.setContentText(MyApp.getContext().getResources().getString(R.string.label_new_notification));

            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(defaultSound);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder
                        .setSmallIcon(R.drawable.ic_notfication_transs)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
            } else {
                notificationBuilder.setSmallIcon(R.drawable.ic_notfication_transs);
            }

            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
            // This replaces the launcher large icon set just above, so the small-icon drawable
            // becomes the large icon on every version.
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                    R.drawable.ic_notfication_transs));

            NotificationManager notificationManager
                    = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Oreo and above post through the channel helper
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
                Notification.Builder builder = notificationHelper.getChannel(MyApp.getContext().getResources().getString(R.string.app_name), MyApp.getContext().getResources().getString(R.string.label_new_notification), pendingIntent);
                // The helper builds its own Notification.Builder, so nothing set on
                // notificationBuilder applies on this path; the id is again the parsed action_id.
                notificationHelper.getManager().notify(Integer.parseInt(remoteMessage.getData().get("action_id")), builder.build());
            } else {
                notificationManager.notify(Integer.parseInt(remoteMessage.getData().get("action_id")), notificationBuilder.build());
            }

        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.wtf(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
