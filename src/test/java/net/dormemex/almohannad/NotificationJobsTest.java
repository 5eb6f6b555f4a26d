/*
 * Covers the notifications tab as a guest, a push message handled by the app's messaging service
 * and the tap on its notification, and the splash screen's topic subscription, all against the
 * shared stub server. Screens are reached through clicks and intents taken off the application's
 * launch queue, so each next() must follow the order in which activities were started. The push
 * test calls MyFCMService directly with hand-built RemoteMessage bundles, then follows the
 * notification's content intent back through the splash screen and sign-in.
 */
package net.dormemex.almohannad;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import net.dormemex.almohannad.activities.CompanyDetails;
import net.dormemex.almohannad.activities.HomeActivity;
import net.dormemex.almohannad.activities.IntroActivity;
import net.dormemex.almohannad.activities.OfferActivity;
import net.dormemex.almohannad.activities.SigninActivity;
import net.dormemex.almohannad.activities.SplashActivity;
import net.dormemex.almohannad.firebase.MyFCMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notifications tab, a push message and its tap, and the splash screen's topic subscription. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest extends AppTest {

    /**
     * Polls in 100 ms steps of fake main-looper time until the splash screen finishes, so its
     * delay and request run without real waiting; the screen it routed to is then taken from the
     * launch queue.
     */
    private static <T extends Activity> T routeFromSplash(Intent intent, Class<T> expected) {
        SplashActivity splash = launch(SplashActivity.class, intent);
        waitFor("the splash screen to route", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return splash.isFinishing();
        });
        return next(expected);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aGuestSeesTheNotificationsAndFollowsThem() {
        SigninActivity signin = launch(SigninActivity.class, null);
        click(signin, R.id.btnSkip);
        HomeActivity home = next(HomeActivity.class);
        click(home, R.id.navNotification);
        RecyclerView list = home.findViewById(R.id.recycleNotification);
        waitFor("the notifications", () -> list.getAdapter().getItemCount() == 2);
        // Idling lays the list out, since findViewHolderForAdapterPosition returns null for rows
        // that are not laid out yet.
        shadowOf(Looper.getMainLooper()).idle();
        View offers = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("عروض جديدة", text(offers, R.id.txtTitle));
        assertEquals("خصومات على بطاقات مختارة، تصفح العروض الآن", text(offers, R.id.txtBody));
        assertEquals("2024-01-10 10:00:00", text(offers, R.id.txtData));

        // Tapping the first row opens the offers screen and the second opens the company, and Home
        // with its list stays underneath, so the list can be tapped again.
        offers.performClick();
        next(OfferActivity.class);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        CompanyDetails company = next(CompanyDetails.class);
        TextView name = company.findViewById(R.id.txtName);
        waitFor("the company", () -> name.getText().toString().equals("شركة النخبة للاتصالات"));

        // Calls the screen's refresh listener directly; a progress dialog is expected to show
        // while the list reloads and to close after.
        OrdersJobsTest.pull(home.findViewById(R.id.swipe));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor("the list again", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The count is still two after the refresh, so reloading replaced the rows rather than
        // appending to them.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aPushOpensTheCompanyThroughSignIn() throws Exception {
        preference().first(); // not the first start: a guest goes to sign-in
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // setupService creates the service and runs its onCreate, so onMessageReceived can be
        // called directly as the messaging library would call it.
        MyFCMService service = Robolectric.setupService(MyFCMService.class);

        Bundle message = new Bundle();
        message.putString("from", "/topics/almohannad");
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals(0, notifications.size()); // nothing without a data payload

        // The same bundle is reused, so 'from' stays; adding action and action_id gives the
        // message a data payload that points at company 1.
        message.putString("action", "company");
        message.putString("action_id", "1");
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        // The channel the notification names must already exist in the manager, so the service is
        // checked to have created it.
        assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
        assertEquals("المهند", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("لديك إشعار جديد", posted.extras.getString(Notification.EXTRA_TEXT));

        // Sending the content PendingIntent records its activity launch on the shadow application,
        // where it is read back like any other launch.
        posted.contentIntent.send();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        SigninActivity signin = routeFromSplash(tap, SigninActivity.class);
        ((EditText) signin.findViewById(R.id.edEmail)).setText("0500000001");
        ((EditText) signin.findViewById(R.id.edPassword)).setText("123456");
        click(signin, R.id.btnLogin);
        // Once sign-in finishes, Home is started and then the company from the push, so both are
        // taken off the queue in that order.
        waitFor("sign-in", signin::isFinishing);
        next(HomeActivity.class);
        CompanyDetails company = next(CompanyDetails.class);
        TextView name = company.findViewById(R.id.txtName);
        waitFor("the company", () -> name.getText().toString().equals("شركة النخبة للاتصالات"));
    }

    @Test
    public void theSplashSubscribesToTheTopicWithoutWaitingForIt() throws Exception {
        // Firebase's statics still hold an earlier test's Application: start it anew, as MyApp does in a new process
        FirebaseApp.clearInstancesForTest();
        // Clears the messaging library's cached TopicsStore reference, so it is built again for
        // this Application rather than reusing one tied to an earlier test.
        setStatic(Class.forName("com.google.firebase.messaging.TopicsStore"), "topicsStoreWeakReference", null);
        Application app = RuntimeEnvironment.getApplication();
        // Runs the application's onCreate again, so start-up happens as it would in a new process.
        app.onCreate();
        routeFromSplash(new Intent(app, SplashActivity.class), IntroActivity.class);
        // started up while the library still holds the subscription for Google Play services
        assertEquals("S!almohannad,", app.getSharedPreferences("com.google.android.gms.appid", 0)
                .getString("topic_operation_queue", null));
    }
}
