/*
 * Robolectric tests that drive the account flows through the app's screens: sign-in, sign-up with
 * a confirmation code, password reset, phone verification before ordering, password change,
 * profile editing and the side menu. Each test types into views and clicks. It then uses the
 * AppTest helpers: waitFor idles the main looper until a network answer has changed the screen or
 * the stored preference, and next launches the activity the app just started. The server's codeFor
 * gives the code it issued for a phone. Results are checked in three places: toasts and field
 * errors, the stored MyPreference, and the HTTP status the server returns for the saved token.
 */
package net.dormemex.almohannad;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import net.dormemex.almohannad.activities.AboutUsActivity;
import net.dormemex.almohannad.activities.CartActivity;
import net.dormemex.almohannad.activities.ChangePasswordActivity;
import net.dormemex.almohannad.activities.ContactUs;
import net.dormemex.almohannad.activities.EditProfileActivity;
import net.dormemex.almohannad.activities.HomeActivity;
import net.dormemex.almohannad.activities.NoonPaymentActivity;
import net.dormemex.almohannad.activities.OrdersActivity;
import net.dormemex.almohannad.activities.ResetActivity;
import net.dormemex.almohannad.activities.SavedCardsActivity;
import net.dormemex.almohannad.activities.SendCodeActivity;
import net.dormemex.almohannad.activities.SetNewPasswordActivity;
import net.dormemex.almohannad.activities.SigninActivity;
import net.dormemex.almohannad.activities.SignupActivity;
import net.dormemex.almohannad.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each run from its own screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTest {

    @Before
    public void freshServerAndTouchScreen() {
        // The jobs change the seed accounts: each test starts from the seed data.
        stopServer();
        // When the run was pointed at another server, startServer keeps that address. In that case
        // only a server the tests started themselves is replaced here.
        startServer();
        // The user taps the screen, as on a phone: windows start in touch mode, where a view that
        // loses focus hands it to no other.
        new Instrumentation().setInTouchMode(true);
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void type(Activity activity, int id, String text) {
        field(activity, id).setText(text);
    }

    /**
     * Fills the four single-digit boxes from the first four characters of code. For example,
     * "4821" puts "4", "8", "2" and "1" in the boxes. Characters past the fourth are ignored, and
     * a shorter code makes substring throw.
     */
    private static void typeCode(Activity screen, String code) {
        int[] boxes = {R.id.edZeroN, R.id.edFirstN, R.id.edSecondN, R.id.edFourthN};
        for (int i = 0; i < 4; i++) {
            type(screen, boxes[i], code.substring(i, i + 1));
        }
    }

    /** The HTTP status the server gives a request for path with the token (and body, sent as POST). */
    private static int status(String path, String token, String... body) throws Exception {
        // For example, path "me" requests the base URL followed by "/api/customer/me", sending the
        // token as a Bearer header.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/api/customer/" + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        // Writing a body to the connection makes HttpURLConnection send a POST instead of a GET.
        // getResponseCode then returns 4xx statuses without throwing, so a 401 can be asserted.
        if (body.length > 0) {
            c.setDoOutput(true);
            c.getOutputStream().write(body[0].getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    /**
     * Returns null when no toast has been shown since the last ShadowToast.reset.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs in on the sign-in screen; true when Home opened. */
    private static boolean signsIn(String phone, String password) {
        SigninActivity signin = launch(SigninActivity.class, null);
        type(signin, R.id.edEmail, phone);
        type(signin, R.id.edPassword, password);
        // Clearing the toasts first lets the wait tell this answer from an older toast. The wait
        // ends either when the screen finishes, which means success, or when any toast appears,
        // which means refusal.
        ShadowToast.reset();
        click(signin, R.id.btnLogin);
        waitFor("the login answer", () -> signin.isFinishing() || toast() != null);
        return signin.isFinishing();
    }

    /** The reset screen's button has no id: the user presses the one labelled "إرسال". */
    private static void pressSend(ResetActivity reset) {
        // Collects every view whose text matches. get(0) clicks the first one and throws if none
        // is found. Idling the looper then runs the work the click posted.
        ArrayList<View> found = new ArrayList<>();
        reset.getWindow().getDecorView().findViewsWithText(found, "إرسال", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code screen, reached from the forgot-password screen. */
    private static SendCodeActivity codeScreenFromReset(String phone) {
        ResetActivity reset = launch(ResetActivity.class, null);
        type(reset, R.id.edPhone, phone);
        pressSend(reset);
        // The code screen is opened only after ResetActivity finishes. next then launches it with
        // the intent ResetActivity started, so the phone travels with it.
        waitFor("the code to be sent", reset::isFinishing);
        return next(SendCodeActivity.class);
    }

    private static void assertOpened(Class<?> type) {
        // Takes the next started intent off the queue, so successive calls check screens in the
        // order they were started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static Activity openFromMenu(HomeActivity home, int id, Class<? extends Activity> type) {
        click(home, id);
        return next(type);
    }

    private static HomeActivity menu(HomeActivity home) {
        // Returns the same HomeActivity, so calls chain as menu(signIn(...)) with the menu already
        // open.
        click(home, R.id.navMore);
        return home;
    }

    @Test
    public void signInSavesTheTokenAndProfile() throws Exception {
        signIn("0500000001");
        assertTrue(preference().isLogin());
        assertEquals("محمد أحمد", preference().getProfile().getName());
        // A 200 for "me" shows the server accepts the token that sign-in stored.
        assertEquals(200, status("me", preference().getTOKEN()));
    }

    @Test
    public void signInRefusesWrongAndShortPasswordsAndOffersTheOtherWays() {
        SigninActivity signin = launch(SigninActivity.class, null);
        type(signin, R.id.edEmail, "0500000001");
        // A five-character password is refused on the screen itself. The field gets an error and
        // no dialog opens, which shows no request was made.
        type(signin, R.id.edPassword, "12345");
        click(signin, R.id.btnLogin);
        assertNotNull(field(signin, R.id.edPassword).getError());
        assertNull(ShadowDialog.getLatestDialog());

        // AppTest.signIn signs the seed accounts in with "123456", so "654321" is a wrong password
        // for this account.
        assertFalse(signsIn("0500000001", "654321"));
        assertEquals("رقم الجوال أو كلمة المرور غير صحيحة", toast());
        assertFalse(preference().isLogin());

        // The first sign-in screen still takes clicks after signsIn launched another one. Each
        // button's started intent is checked at once.
        click(signin, R.id.btnForgotPassword);
        assertOpened(ResetActivity.class);
        click(signin, R.id.btnRegister);
        assertOpened(SignupActivity.class);
        // Skip opens Home without storing a login.
        click(launch(SigninActivity.class, null), R.id.btnSkip);
        next(HomeActivity.class);
        assertFalse(preference().isLogin());
    }

    /** The sign-in screen after the splash screen stored the countries. */
    private static SigninActivity signinFromSplash() {
        preference().first();
        SplashActivity splash = launch(SplashActivity.class, null);
        waitFor("the splash screen to route", () -> {
            // Each poll moves the looper clock forward by 100 ms, so work the splash screen posted
            // with a delay gets to run; a plain idle runs only tasks already due.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return splash.isFinishing();
        });
        // next fails here unless the splash screen routed to sign-in.
        return next(SigninActivity.class);
    }

    private static SignupActivity signupFromSplash() {
        click(signinFromSplash(), R.id.btnRegister);
        return next(SignupActivity.class);
    }

    private static void fillSignup(SignupActivity signup, String phone) {
        type(signup, R.id.edName, "خالد");
        type(signup, R.id.edPhone, phone);
        type(signup, R.id.edPassword, "secret1");
        type(signup, R.id.edConfirmPassword, "secret1");
        ((Spinner) signup.findViewById(R.id.spKind)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Toggles the policy box. A form filled once leaves it checked; a second toggle unchecks
        // it.
        signup.findViewById(R.id.checkbox).performClick();
    }

    @Test
    public void signUpConfirmsTheCodeAndOpensHome() throws Exception {
        SignupActivity signup = signupFromSplash();
        // the country, city and zones come from the countries the splash screen stored
        assertEquals("الشمال", ((Spinner) signup.findViewById(R.id.spZone)).getSelectedItem().toString());
        // the user chooses the second country: its cities are listed
        Spinner countries = signup.findViewById(R.id.spCountry);
        // Picking the second country and idling lets the app refill the city spinner. The shown
        // country and city are kept to compare with what is saved later.
        countries.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        String country = countries.getSelectedItem().toString();
        String city = ((Spinner) signup.findViewById(R.id.spCity)).getSelectedItem().toString();
        assertEquals("الكويت العاصمة", city);
        fillSignup(signup, "0551234567");
        click(signup, R.id.btnRegister);
        waitFor("registration", signup::isFinishing);
        SendCodeActivity code = next(SendCodeActivity.class);
        typeCode(code, server.codeFor("0551234567"));
        click(code, R.id.btnSendCode);
        // The test waits on the stored login rather than on the screen, because confirming the
        // code is what stores it.
        waitFor("the code to be confirmed", () -> preference().isLogin());
        HomeActivity home = next(HomeActivity.class);
        assertEquals("خالد", preference().getProfile().getName());
        // the account is stored where the screen showed it, and edit profile shows the same
        assertEquals(country + " " + city, preference().getProfile().getCountry() + " " + preference().getProfile().getCity());
        assertEquals(200, status("me", preference().getTOKEN()));
        Activity edit = openFromMenu(menu(home), R.id.btnEditProfile, EditProfileActivity.class);
        // The name field fills only once the profile has loaded. The edit screen must then
        // preselect the country and city chosen at sign-up.
        waitFor("the profile", () -> field(edit, R.id.edName).length() > 0);
        assertEquals(country, ((Spinner) edit.findViewById(R.id.spCountry)).getSelectedItem().toString());
        assertEquals(city, ((Spinner) edit.findViewById(R.id.spCity)).getSelectedItem().toString());
    }

    @Test
    public void signUpFormRulesAndWrongOrResentCodes() {
        SignupActivity signup = signupFromSplash();
        // An empty form puts errors on the name, phone and password fields before any request is
        // made.
        click(signup, R.id.btnRegister);
        for (int id : new int[]{R.id.edName, R.id.edPhone, R.id.edPassword}) {
            assertNotNull(field(signup, id).getError());
        }
        assertEquals("إختر الجنس", ((TextView) ((Spinner) signup.findViewById(R.id.spKind)).getSelectedView()).getText().toString());
        // With this phone and a confirmation that differs from the password, one press sets errors
        // on both fields.
        fillSignup(signup, "0521234567");
        type(signup, R.id.edConfirmPassword, "secret2");
        click(signup, R.id.btnRegister);
        assertNotNull(field(signup, R.id.edPhone).getError());
        assertNotNull(field(signup, R.id.edConfirmPassword).getError());
        type(signup, R.id.edPhone, "0551234568");
        type(signup, R.id.edConfirmPassword, "secret1");
        // This toggle unchecks the box that fillSignup checked. The press then shows the policy
        // toast, and the null code shows nothing reached the server.
        signup.findViewById(R.id.checkbox).performClick();
        click(signup, R.id.btnRegister);
        assertEquals("يجب الموافقة علي سياسة الإستخدام.", toast());
        assertNull(server.codeFor("0551234568"));

        signup.findViewById(R.id.checkbox).performClick();
        click(signup, R.id.btnRegister);
        waitFor("registration", signup::isFinishing);
        SendCodeActivity code = next(SendCodeActivity.class);
        String sent = server.codeFor("0551234568");
        // Picks a code that surely differs from the sent one. For example, sent "4821" gives
        // "0000", and sent "0000" gives "1111".
        typeCode(code, sent.equals("0000") ? "1111" : "0000");
        click(code, R.id.btnSendCode);
        waitFor("the wrong code's answer", () -> "كود تفعيل خاطئ".equals(toast()));
        // After a wrong code, the boxes are cleared and no login is stored.
        assertEquals("", field(code, R.id.edZeroN).getText().toString());
        assertFalse(preference().isLogin());

        // the user reads the text message in another app and comes back: the countdown goes on
        Instrumentation system = new Instrumentation();
        // Pausing and resuming the screen, then moving the clock 61 s, must leave the resend
        // button visible. So the countdown keeps running across the pause and ends within 61
        // seconds.
        system.callActivityOnPause(code);
        system.callActivityOnResume(code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, code.findViewById(R.id.btnResend).getVisibility());
        click(code, R.id.btnResend);
        waitFor("the code to be sent again", () -> "تم اعاده ارسال الكود".equals(toast()));
        // Pressing resend makes the server issue a code for the phone again.
        assertNotNull(server.codeFor("0551234568"));
    }

    @Test
    public void anIncomingSmsFillsTheCodeAndSendsIt() throws Exception {
        // With both SMS permissions granted, the code screen shows a dialog. The test presses its
        // positive button; a dialog that is not an appcompat AlertDialog would fail the cast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        SendCodeActivity code = codeScreenFromReset("0500000002");
        Dialog ask = ShadowDialog.getLatestDialog();
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The message text is encoded as UTF-16 big-endian, and its byte length is the last byte
        // of the header that precedes it.
        byte[] text = ("كود التفعيل: " + server.codeFor("0500000002")).getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // SMS-DELIVER from "1234", UCS-2 text
        pdu.write(new byte[]{0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x08,
                0x52, 0x01, 0x01, 0x00, 0x00, 0x00, 0x00, (byte) text.length});
        pdu.write(text);
        // Broadcast as the system delivers an incoming message, with the pdus array and the 3gpp
        // format. The app must read the code from it and confirm it with no typing.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        waitFor("the code to be confirmed", () -> preference().isLogin());
        // On the reset path, a confirmed code leads to the new-password screen.
        next(SetNewPasswordActivity.class);
    }

    @Test
    public void resetPasswordSignsInWithTheNewOne() {
        SendCodeActivity code;
        ResetActivity reset = launch(ResetActivity.class, null);
        // The reset screen refuses this phone with an error on its field and stays open.
        type(reset, R.id.edPhone, "0520000001");
        pressSend(reset);
        assertNotNull(field(reset, R.id.edPhone).getError());
        code = codeScreenFromReset("0500000001");
        typeCode(code, server.codeFor("0500000001"));
        click(code, R.id.btnSendCode);
        // Confirming a reset code stores a login before any new password is set.
        waitFor("the code to be confirmed", () -> preference().isLogin());
        SetNewPasswordActivity set = next(SetNewPasswordActivity.class);
        type(set, R.id.edPassword, "newpass1");
        type(set, R.id.edConfirmPassword, "newpass1");
        click(set, R.id.btnSave);
        waitFor("the new password", set::isFinishing);
        assertEquals("تم تغيير كلمة السر بنجاح", toast());
        next(HomeActivity.class);
        // signsIn opens a fresh sign-in screen each time. The old password must now fail and the
        // new one succeed.
        assertFalse(signsIn("0500000001", "123456"));
        assertTrue(signsIn("0500000001", "newpass1"));
    }

    @Test
    public void anUnverifiedPhoneIsVerifiedWithACodeBeforeOrdering() throws Exception {
        HomeActivity home = signIn("0500000002");
        // Puts an item in this account's cart over HTTP with a JSON body, so the cart screen has
        // something to order.
        assertEquals(200, status("cart", preference().getTOKEN(), "{\"card_id\":\"1\",\"quantity\":1}"));
        click(home, R.id.navCart);
        CartActivity cart = next(CartActivity.class);
        waitFor("the cart", () -> cart.findViewById(R.id.btnOrderNow).isShown());
        click(cart, R.id.btnOrderNow);
        // Ordering from an account the server has not verified makes the server issue a code and
        // the app open the code screen.
        waitFor("the server's answer", () -> server.codeFor("0500000002") != null);
        SendCodeActivity code = next(SendCodeActivity.class);
        assertEquals("قم بتفعيل حسابك الأن", ((TextView) code.findViewById(R.id.txtTitle)).getText().toString());
        typeCode(code, server.codeFor("0500000002"));
        click(code, R.id.btnSendCode);
        // The server drops the issued code once it is confirmed, so waiting for null waits for the
        // confirmation.
        waitFor("the code to be confirmed", () -> server.codeFor("0500000002") == null);
        next(HomeActivity.class);
        // the user goes on: the order now reaches the payment page
        click(cart, R.id.btnOrderNow);
        waitFor("the order", cart::isFinishing);
        assertOpened(NoonPaymentActivity.class);
    }

    @Test
    public void changePasswordChecksTheOldOneThenSignsInWithTheNew() {
        HomeActivity home = menu(signIn("0500000001"));
        Activity change = openFromMenu(home, R.id.navChangePassword, ChangePasswordActivity.class);
        type(change, R.id.edOldPassword, "123456");
        type(change, R.id.edPassword, "abcdef");
        // Confirmation "abcdeg" differs from "abcdef", so the screen sets an error without asking
        // the server.
        type(change, R.id.edConfirmPassword, "abcdeg");
        click(change, R.id.btnSave);
        assertNotNull(field(change, R.id.edConfirmPassword).getError());
        type(change, R.id.edOldPassword, "654321");
        type(change, R.id.edConfirmPassword, "abcdef");
        click(change, R.id.btnSave);
        waitFor("the server's refusal", () -> toast() != null);
        // A wrong old password reaches the server and comes back as a toast.
        assertEquals("كلمة المرور القديمة غير صحيحة", toast());
        type(change, R.id.edOldPassword, "123456");
        click(change, R.id.btnSave);
        waitFor("the change", change::isFinishing);
        assertEquals("تم تغيير كلمة السر بنجاح", toast());
        // The new password must sign in after the change.
        assertTrue(signsIn("0500000001", "abcdef"));
    }

    @Test
    public void editProfileSavesAndTheMenuShowsIt() throws Exception {
        // the splash screen stores the countries whose cities the profile screen lists
        signinFromSplash();
        HomeActivity home = menu(signIn("0500000001"));
        Activity edit = openFromMenu(home, R.id.btnEditProfile, EditProfileActivity.class);
        waitFor("the profile", () -> field(edit, R.id.edName).length() > 0);
        assertEquals("user@shop.example", field(edit, R.id.edEmail).getText().toString());
        Spinner city = edit.findViewById(R.id.spCity);
        assertEquals("الرياض", city.getSelectedItem().toString());
        type(edit, R.id.edName, "محمد علي");
        // An address with nothing after the "@" is refused on its field before saving.
        type(edit, R.id.edEmail, "mohammed@");
        click(edit, R.id.btnSave);
        assertNotNull(field(edit, R.id.edEmail).getError());
        type(edit, R.id.edEmail, "mohammed@shop.example");
        city.setSelection(1);
        click(edit, R.id.btnSave);
        waitFor("the saved profile", edit::isFinishing);
        assertEquals("تم حفظ التعديلات", toast());
        // The saved city and email are read back from the stored profile, not from the screen.
        assertEquals("جدة", preference().getProfile().getCity());
        assertEquals("mohammed@shop.example", preference().getProfile().getEmail());
        // Leaving the menu and opening it again shows the saved name.
        click(home, R.id.navHome);
        menu(home);
        assertEquals("محمد علي", ((TextView) home.findViewById(R.id.txtUserName)).getText().toString());

        // the user moves to the second country: its cities are listed, and the profile is saved there
        Activity again = openFromMenu(home, R.id.btnEditProfile, EditProfileActivity.class);
        waitFor("the profile", () -> field(again, R.id.edName).length() > 0);
        ((Spinner) again.findViewById(R.id.spCountry)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("الكويت العاصمة", ((Spinner) again.findViewById(R.id.spCity)).getSelectedItem().toString());
        click(again, R.id.btnSave);
        waitFor("the saved profile", again::isFinishing);
        assertEquals("الكويت الكويت العاصمة", preference().getProfile().getCountry() + " " + preference().getProfile().getCity());
    }

    @Test
    public void theMenuOpensItsScreensAndLogsOut() throws Exception {
        HomeActivity home = menu(signIn("0500000001"));
        assertEquals("محمد أحمد", ((TextView) home.findViewById(R.id.txtUserName)).getText().toString());
        assertEquals("الرياض - حي النخيل", ((TextView) home.findViewById(R.id.txtAddress)).getText().toString());
        // items and screens are parallel arrays: clicking items[i] must open screens[i]. Both the
        // edit button and the profile image open the profile editor.
        int[] items = {R.id.btnEditProfile, R.id.imageProfile, R.id.navOrders, R.id.navCards, R.id.navChangePassword, R.id.navContactUs, R.id.navAbout};
        Class<?>[] screens = {EditProfileActivity.class, EditProfileActivity.class, OrdersActivity.class, SavedCardsActivity.class,
                ChangePasswordActivity.class, ContactUs.class, AboutUsActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(home, items[i]);
            assertOpened(screens[i]);
        }
        // The token is kept before logout, so the final 401 shows the server no longer accepts it.
        // The stored token itself becomes an empty string.
        String token = preference().getTOKEN();
        click(home, R.id.btnLogout);
        waitFor("the logout", home::isFinishing);
        assertOpened(SplashActivity.class);
        assertFalse(preference().isLogin());
        assertEquals("", preference().getTOKEN());
        assertEquals(401, status("me", token));
    }
}
