/*
 * Drives the contact, terms, about, maintenance and no-connection screens and Home's update check
 * under Robolectric, against the stub server that AppTest shares as server. Each test reaches its
 * screen as a user would, by signing in and using Home's menu or by letting the splash screen
 * route, then waits on views until the server's answer shows. Started activities are read off the
 * application shadow's launch queue, so each check of a started intent must take them in the order
 * they were launched. The server flags and the server and store properties that tests change are
 * put back by serverAsSeeded after each test.
 */
package net.dormemex.almohannad;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import net.dormemex.almohannad.activities.AboutUsActivity;
import net.dormemex.almohannad.activities.ContactUs;
import net.dormemex.almohannad.activities.HomeActivity;
import net.dormemex.almohannad.activities.IntroActivity;
import net.dormemex.almohannad.activities.MaintenanceActivity;
import net.dormemex.almohannad.activities.NoInternetActivity;
import net.dormemex.almohannad.activities.SigninActivity;
import net.dormemex.almohannad.activities.SignupActivity;
import net.dormemex.almohannad.activities.SplashActivity;
import net.dormemex.almohannad.activities.TermsActivity;
import net.dormemex.almohannad.data.network.Requests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contact us, terms, about, maintenance, no connection and the forced-update check on Home. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends AppTest {

    /**
     * Removes the next queued launch from the application shadow, so a second call returns the
     * launch after it, and null once the queue is empty.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Only peeks, leaving the intent queued for a later started() or next(); this is what lets
     * waitFor poll for a launch without taking it.
     */
    private static boolean opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /**
     * The id must name a TextView in the activity's current layout, or the cast or the getText
     * call fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Compares only the action and the data string, for example ACTION_DIAL with tel:920000000;
     * extras and the target component are not checked.
     */
    private static void assertOpens(String action, String data, Intent intent) {
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    /** Opens the menu tab on Home and taps one of its rows. */
    private static void fromMenu(HomeActivity home, int row) {
        click(home, R.id.navMore);
        click(home, row);
    }

    /** Home's own lists have loaded: the screen is in use. */
    private static void waitForHome(HomeActivity home) {
        // The list view is looked up once, but the lambda reads its adapter on every poll, because
        // the adapter can be null until the response has been bound.
        RecyclerView cards = home.findViewById(R.id.recycleCard);
        waitFor("Home's cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
    }

    /** The splash screen's three-second timer, then its request, then where it routes. */
    private static <T extends Activity> T route(SplashActivity splash, Class<T> expected) {
        // Each poll advances the main looper by 100 ms of fake time, so the splash screen's three
        // seconds pass over about thirty polls without real waiting; polling stops once the splash
        // finishes or any launch is queued.
        waitFor("the splash screen to route", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return splash.isFinishing() || opened();
        });
        // The routed screen is taken off the launch queue as the expected type.
        return next(expected);
    }

    @After
    public void serverAsSeeded() {
        server.setMaintenance(false);
        server.setMustUpdateAndroid(false);
        server.setVersionAndroid("1.0");
        System.setProperty(Requests.SERVER_PROPERTY, server.getBaseUrl());
        System.setProperty(Requests.STORE_PROPERTY, server.getBaseUrl());
    }

    @Test
    public void contactUsShowsTheServersDetailsAndOpensEachLink() throws Exception {
        HomeActivity home = signIn("0500000001");
        fromMenu(home, R.id.navContactUs);
        ContactUs contact = next(ContactUs.class);
        // The fields are filled only when the server answers, so the phone text is awaited before
        // any field is read.
        waitFor("the contact details", () -> text(contact, R.id.txtPhone).length() > 0);
        assertEquals("920000000", text(contact, R.id.txtPhone));
        assertEquals("الرياض - طريق الملك فهد", text(contact, R.id.txtLoaction));
        assertEquals("info@shop.example", text(contact, R.id.txtEmail));
        // snapchat is null on the server: its button stays hidden
        assertEquals(View.GONE, contact.findViewById(R.id.btnSnapchat).getVisibility());

        click(contact, R.id.txtPhone);
        assertOpens(Intent.ACTION_DIAL, "tel:920000000", started());
        click(contact, R.id.txtEmail);
        // The email tap opens a chooser that wraps the real send intent, so EXTRA_INTENT is
        // unwrapped to check the message MIME type and the first recipient.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("info@shop.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(contact, R.id.txtLoaction);
        // The geo URI gives the same coordinates twice, once as the point and once as the query.
        assertOpens(Intent.ACTION_VIEW, "geo:24.7136,46.6753?q=24.7136,46.6753", started());

        // none of the social apps is installed: each button opens its page in the browser
        Application app = RuntimeEnvironment.getApplication();
        // Registers one activity that handles VIEW for http and https, then turns on activity
        // checking, so a started intent must resolve to a registered activity: the web links
        // resolve to it, a geo intent does not.
        ComponentName browser = new ComponentName("org.browser", "org.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(app).checkActivities(true);
        // Each pair is a view id name and the exact URL its button must open.
        String[][] pages = {
                {"btnInstagram", "http://instagram.com/shop_cards"},
                {"btnFacebook", "https://www.facebook.com/shop.cards"},
                {"btnTwitter", "https://twitter.com/shop_cards"},
                {"btnWhatsApp", "https://wa.me/966500000000"}};
        for (String[] page : pages) {
            // The id is resolved by name at run time; an unknown name gives 0, and the visibility
            // read below would then fail.
            int id = contact.getResources().getIdentifier(page[0], "id", contact.getPackageName());
            // The id name is the assertion message, so a failure names the button.
            assertEquals(page[0], View.VISIBLE, contact.findViewById(id).getVisibility());
            click(contact, id);
            assertOpens(Intent.ACTION_VIEW, page[1], started());
        }
        // nor is a map app: the address says so
        click(contact, R.id.txtLoaction);
        assertEquals("لا يوجد لديك برنامج للخرائط", ShadowToast.getTextOfLatestToast());

        // with no map link on the server, the address opens nothing
        JsonElement map = catalogue().getAsJsonObject("contact_info").remove("address_map");
        // A new ContactUs is launched because the first one already holds details that include the
        // map link.
        ContactUs noMap = launch(ContactUs.class, null);
        waitFor("the contact details", () -> text(noMap, R.id.txtLoaction).length() > 0);
        catalogue().getAsJsonObject("contact_info").add("address_map", map);
        // Clearing the launch queue makes opened() below reflect only what the address tap starts.
        shadowOf(app).clearNextStartedActivities();
        click(noMap, R.id.txtLoaction);
        assertFalse(opened());
    }

    @Test
    public void termsFromSignUpShowThePolicyText() {
        // With no stored start state the splash screen routes to the intro screen, and from there
        // the test walks through sign-in to sign-up.
        IntroActivity intro = route(launch(SplashActivity.class, null), IntroActivity.class);
        click(intro, R.id.btnLogin);
        click(next(SigninActivity.class), R.id.btnRegister);
        click(next(SignupActivity.class), R.id.polices);
        TermsActivity terms = next(TermsActivity.class);
        waitFor("the policy", () -> text(terms, R.id.terms).length() > 0);
        String policy = text(terms, R.id.terms);
        // The text must open with the policy heading and hold no '<', which shows the server's
        // markup was rendered rather than shown as raw tags.
        assertTrue(policy, policy.startsWith("سياسة الاستخدام\n\nباستخدامك للتطبيق"));
        assertFalse(policy, policy.contains("<"));
    }

    @Test
    public void aboutFromTheMenuShowsTheAboutText() {
        HomeActivity home = signIn("0500000001");
        fromMenu(home, R.id.navAbout);
        AboutUsActivity about = next(AboutUsActivity.class);
        waitFor("the about text", () -> text(about, R.id.txtAbout).length() > 0);
        // Trimmed before comparing, so whitespace around the rendered text does not count.
        assertEquals("متجر إلكتروني لبيع بطاقات الشحن والبطاقات الرقمية، يصلك الكود فور إتمام الدفع.",
                text(about, R.id.txtAbout).trim());
    }

    @Test
    public void maintenanceOpensOnAnyRequestAndTryAgainRestartsAtTheSplash() {
        server.setMaintenance(true);
        // AboutUsActivity serves only as a screen that sends a request as it starts; with the
        // maintenance flag on, that request leads to the maintenance screen.
        launch(AboutUsActivity.class, null);
        waitFor("the maintenance screen", InfoScreensTest::opened);
        // it opens alone: the screens behind it are cleared
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MaintenanceActivity maintenance = next(MaintenanceActivity.class);
        click(maintenance, R.id.btnCloseApp);
        assertTrue(maintenance.isFinishing());

        // the app started again while still under maintenance
        maintenance = route(launch(SplashActivity.class, null), MaintenanceActivity.class);
        // Maintenance is lifted before Try again, so the new splash screen's request succeeds and
        // routes to the intro screen.
        server.setMaintenance(false);
        click(maintenance, R.id.btnTry);
        assertTrue(maintenance.isFinishing());
        route(next(SplashActivity.class), IntroActivity.class);
    }

    @Test
    public void noConnectionOpensOverTheScreenAndBackAsksBeforeClosing() throws Exception {
        // Every request now goes to an unreachable address; the finally block restores the address
        // even if an assertion fails.
        System.setProperty(Requests.SERVER_PROPERTY, unreachable());
        try {
            ContactUs contact = launch(ContactUs.class, null);
            waitFor("the no-connection screen", InfoScreensTest::opened);
            NoInternetActivity noInternet = next(NoInternetActivity.class);
            // The no-connection screen opens on top of ContactUs, which stays alive beneath it.
            assertFalse(contact.isFinishing());

            noInternet.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("سيتم إغلاق التطبيق", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling the main looper lets the dismissal posted by the button click run before the
            // dialog's state is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertFalse(noInternet.isFinishing());

            // retry goes back to the screen before
            click(noInternet, R.id.btnRetry);
            assertTrue(noInternet.isFinishing());
            assertFalse(contact.isFinishing());

            // another request fails; this time the user closes the app
            launch(AboutUsActivity.class, null);
            waitFor("the no-connection screen", InfoScreensTest::opened);
            NoInternetActivity second = next(NoInternetActivity.class);
            second.onBackPressed();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The positive button's handler runs on the looper, so it is idled before checking
            // that the screen is finishing.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(second.isFinishing());
        } finally {
            System.setProperty(Requests.SERVER_PROPERTY, server.getBaseUrl());
        }
    }

    @Test
    public void forcedUpdateShowsTheOverlayOnlyWhenTheStoreHasANewerVersion() throws Exception {
        // must_update_android false: no store lookup, no overlay
        HomeActivity home = signIn("0500000001");
        waitForHome(home);
        // The store lookup writes its outcome under the log tag ttt, so an empty log shows that no
        // lookup ran.
        assertTrue(ShadowLog.getLogsForTag("ttt").isEmpty());
        assertEquals(View.GONE, home.findViewById(R.id.update).getVisibility());

        // true, and the store has the installed version: nothing shows
        server.setMustUpdateAndroid(true);
        HomeActivity same = launch(HomeActivity.class, null);
        waitFor("the store lookup", () -> !ShadowLog.getLogsForTag("ttt").isEmpty());
        // get(0) is the first message under the tag; the log is cleared below before the next
        // lookup, so the check reads only that lookup's message.
        assertEquals("You have the latest version of the app", ShadowLog.getLogsForTag("ttt").get(0).msg);
        waitForHome(same);
        assertEquals(View.GONE, same.findViewById(R.id.update).getVisibility());

        // the store cannot be reached: nothing shows
        System.setProperty(Requests.STORE_PROPERTY, unreachable());
        ShadowLog.clear();
        // Set now but only read once the store address points back at the server below, where
        // 1.0.1 is newer than the seeded 1.0 that the step above showed counts as the latest.
        server.setVersionAndroid("1.0.1");
        launch(HomeActivity.class, null);
        waitFor("the store lookup", () -> !ShadowLog.getLogsForTag("ttt").isEmpty());
        assertEquals("There`s no online version", ShadowLog.getLogsForTag("ttt").get(0).msg);

        // a newer version on the store, named in three parts: the overlay shows, and its button opens the store
        System.setProperty(Requests.STORE_PROPERTY, server.getBaseUrl());
        HomeActivity older = launch(HomeActivity.class, null);
        waitFor("the update overlay", () -> older.findViewById(R.id.update).getVisibility() == View.VISIBLE);
        click(older, R.id.btnUpdate);
        // The update button opens the store page for the app's own package through a market URI.
        assertOpens(Intent.ACTION_VIEW, "market://details?id=net.dormemex.almohannad", started());
    }
}
