/*
 * Wraps a Context to register a high-importance notification channel as soon as it is constructed,
 * and builds Oreo-style notifications. The constructor overwrites the static CHANNEL_NAME and
 * CHANNEL_DESCRIPTION with the app name, so every instance shares those values. getManager lazily
 * caches the NotificationManager, which createChannels uses during construction and callers use to
 * post.
 */
package net.dormemex.almohannad.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;

import net.dormemex.almohannad.R;

public class NotificationHelper extends ContextWrapper {
    public static final String CHANNEL_ID = "my_channel_01";
    public static String CHANNEL_NAME = "Sample Notification";
    public static String CHANNEL_DESCRIPTION = "www.notifications.example";
    /**
     * Stays null until the first getManager call; because it is public, a direct read before then
     * sees null.
     */
    public NotificationManager manager = null;

    public NotificationHelper(Context base) {
        super(base);
        CHANNEL_NAME = base.getString(R.string.app_name);
        CHANNEL_DESCRIPTION = base.getString(R.string.app_name);
        createChannels();
    }

    private void createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id and its visible name both come from the same string resource, and the
            // channel is created again on every construction of this helper.
            NotificationChannel mChannel = new NotificationChannel(
                    getString(R.string.default_notification_channel_id),
                    getString(R.string.default_notification_channel_id),
                    NotificationManager.IMPORTANCE_MAX
            );

            // Sets whether notifications posted to this channel should display notification lights, on devices that support that feature
            mChannel.setDescription("any description for now");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);

            // Sets whether notification posted to this channel should vibrate.
            mChannel.enableVibration(true);
            // Entries alternate wait and vibrate durations in milliseconds, starting with a 100 ms
            // wait.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            getManager().createNotificationChannel(mChannel);

        }
    }

    public NotificationManager getManager() {
        if (manager == null)
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return manager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannel(String title, String body, PendingIntent intent){
        return new Notification.Builder(getApplicationContext(),CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                        R.drawable.ic_notfication_transs))
                .setContentIntent(intent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true);
    }
}
