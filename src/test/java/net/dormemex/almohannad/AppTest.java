package net.dormemex.almohannad;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.dormemex.almohannad.activities.HomeActivity;
import net.dormemex.almohannad.activities.SigninActivity;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.Requests;
import net.dormemex.almohannad.utils.MyPreference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import shopstub.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the shop's server stand-in on a free port (or the one that almohannad.server names),
 * the app's singletons made anew for each test, and a bounded wait that lets Volley answer.
 */
public abstract class AppTest {

    // the address of the stand-in the tests started, as against one the run was pointed at
    // (-Dalmohannad.server=...); a system property, since each Robolectric sandbox loads this class anew
    private static final String OWN_SERVER = "almohannad.test.server";

    protected static ShopServer server;

    @BeforeClass
    public static void startServer() {
        String setting = System.getProperty(Requests.SERVER_PROPERTY);
        if (setting == null || setting.equals(System.getProperty(OWN_SERVER))) {
            server = ShopServer.start(0);
            System.setProperty(Requests.SERVER_PROPERTY, server.getBaseUrl());
            System.setProperty(Requests.STORE_PROPERTY, server.getBaseUrl());
            System.setProperty(OWN_SERVER, server.getBaseUrl());
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Before
    public void freshApp() throws Exception {
        // Each test has a new Application; the app's singletons must not keep the last one's.
        setStatic(API.class, "api", null);
        setStatic(Requests.class, "requests", null);
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** An address on this machine where nothing listens: a request to it finds no connection. */
    protected static String unreachable() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** The stand-in's data, catalogue.json as it loaded it: what a test changes here, the server answers. */
    protected static JsonObject catalogue() throws Exception {
        Field field = ShopServer.class.getDeclaredField("catalogue");
        field.setAccessible(true);
        return (JsonObject) field.get(server);
    }

    /** A row of the list bound to one position, then bound again to another, as a list reuses its rows. */
    @SuppressWarnings("unchecked")
    protected static View reused(RecyclerView list, int shown, int next) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, shown);
        adapter.bindViewHolder(holder, next);
        return holder.itemView;
    }

    protected static MyPreference preference() {
        return new MyPreference(RuntimeEnvironment.getApplication());
    }

    /** Idles the main looper until the condition holds; Volley answers on its own threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next activity the app started, launched as Android would launch it. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to open, got " + intent);
        }
        return launch(type, intent);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a seed account in on the sign-in screen, as a user does; Home is left open. */
    protected static HomeActivity signIn(String phone) {
        SigninActivity signin = launch(SigninActivity.class, null);
        ((EditText) signin.findViewById(R.id.edEmail)).setText(phone);
        ((EditText) signin.findViewById(R.id.edPassword)).setText("123456");
        click(signin, R.id.btnLogin);
        waitFor("sign-in", signin::isFinishing);
        return next(HomeActivity.class);
    }
}
