/*
 * Robolectric tests of where the splash screen sends the user: a fresh start goes to the intro and
 * then sign-in, a signed-in start goes home with its push extras, and a failed first request goes
 * through the no-connection screen and back. Each test launches the splash, advances the main
 * looper in 100 ms steps until the splash is finishing, then takes the next started activity with
 * next(). save renders an activity's window to a PNG using the native graphics mode set on the
 * class.
 */
package net.dormemex.almohannad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import net.dormemex.almohannad.activities.HomeActivity;
import net.dormemex.almohannad.activities.IntroActivity;
import net.dormemex.almohannad.activities.NoInternetActivity;
import net.dormemex.almohannad.activities.OfferActivity;
import net.dormemex.almohannad.activities.SigninActivity;
import net.dormemex.almohannad.activities.SplashActivity;
import net.dormemex.almohannad.data.network.Requests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the splash screen routes a new install to the intro, later starts to sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTest {

    /**
     * Extras are copied onto the splash intent only when non-null, so a null Bundle starts the
     * splash with a plain intent.
     */
    private static <T extends Activity> T routeFromSplash(Class<T> expected, Bundle extras) {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        SplashActivity splash = launch(SplashActivity.class, intent);
        // the splash screen waits three seconds on its own timer before it asks for the countries
        waitFor("the splash screen to route", () -> {
            // Each check moves the main looper's clock ahead by 100 ms, so the splash's timed step
            // can run while waitFor polls.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return splash.isFinishing();
        });
        return next(expected);
    }

    @Test
    public void firstStartShowsTheIntroThenSignIn() throws Exception {
        IntroActivity intro = routeFromSplash(IntroActivity.class, null);
        TextView about = intro.findViewById(R.id.txtAbout);
        waitFor("the intro text", () -> about.getText().length() > 0);
        save(intro, new File("target/start.png"));
        // Checked after the intro has shown its text.
        assertTrue(preference().isFirst());

        click(intro, R.id.btnLogin);
        next(SigninActivity.class);
        // a later start goes to sign-in
        routeFromSplash(SigninActivity.class, null);
    }

    @Test
    public void signedInStartGoesHomeWithThePushExtras() {
        signIn("0500000001");
        Bundle extras = new Bundle();
        // Put on the splash intent as a push would, so the test can check that the splash hands it
        // on to home.
        extras.putString("action", "special_offers");
        HomeActivity home = routeFromSplash(HomeActivity.class, extras);
        // The extra reaches home unchanged, and home then opens the offer screen for it.
        assertEquals("special_offers", home.getIntent().getStringExtra("action"));
        next(OfferActivity.class);
    }

    @Test
    public void afterNoConnectionRetryTheSplashScreenRoutesOn() throws Exception {
        // Kept so the finally block can restore it even when the wait fails, leaving later tests
        // on the reachable server.
        String reachable = System.getProperty(Requests.SERVER_PROPERTY);
        System.setProperty(Requests.SERVER_PROPERTY, unreachable());
        // setup() runs create, start and resume, so the splash's request starts against the
        // unreachable server.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        NoInternetActivity noInternet;
        try {
            waitFor("the no-connection screen", () -> {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                // Done once the splash has started any activity; next() then checks that it is the
                // no-connection screen.
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            });
            noInternet = next(NoInternetActivity.class);
            // Moves the splash to stopped, as when another screen covers it, so that restart()
            // below is a valid lifecycle step.
            splash.pause().stop();
        } finally {
            System.setProperty(Requests.SERVER_PROPERTY, reachable);
        }
        click(noInternet, R.id.btnRetry);
        // back on the splash screen, it asks again and routes as usual
        splash.restart().start().resume();
        waitFor("the splash screen to route", () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return splash.get().isFinishing();
        });
        // The intro, because this test never signed in or marked a first start.
        next(IntroActivity.class);
    }

    static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Runs pending main-thread work so the layout is done before the size is read.
        shadowOf(Looper.getMainLooper()).idle();
        decor.getViewTreeObserver().dispatchOnPreDraw();
        // The decor view must already have a non-zero size; createBitmap throws for a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates the target folder if it is absent; the result is not checked, so a failure shows
        // up when the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
