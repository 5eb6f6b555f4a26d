/*
 * Checks order history paging and refresh, one order's code list with share and dial, the empty
 * state for a user with no orders, and deleting saved cards, each reached from Home's menu. A
 * class-level setup calls the stub server's own HTTP endpoints to create paid orders for the first
 * user, then edits the server's private order map by reflection to add a code with no status.
 * Other helpers read private fields of the app's Volley queue and of SwipeRefreshLayout, so they
 * depend on those field names. The pull helper is package-private and is also used by
 * NotificationJobsTest.
 */
package net.dormemex.almohannad;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.karumi.dexter.DexterActivity;

import net.dormemex.almohannad.activities.ContactUs;
import net.dormemex.almohannad.activities.HomeActivity;
import net.dormemex.almohannad.activities.OrderActivity;
import net.dormemex.almohannad.activities.OrdersActivity;
import net.dormemex.almohannad.activities.SavedCardsActivity;
import net.dormemex.almohannad.data.network.Requests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

import shopstub.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order history, one order's codes, and the saved cards, from the menu as a user opens them. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest extends AppTest {

    /** Eleven paid orders for 0500000001 through the server's own flow; the newest has two codes that failed. */
    @BeforeClass
    public static void orderAsTheFirstUser() throws Exception {
        // Logs in over plain HTTP, outside the app, to get the bearer token that the calls below
        // send.
        String token = http("POST", "/api/customer/login", "{\"phone\":\"0500000001\",\"password\":\"123456\"}", null)
                .getAsJsonObject("data").get("token").getAsString();
        // Payments are approved only while this setup runs; each of the nine loop passes adds one
        // of card 1 and pays for it as its own order.
        server.setPaymentsApproved(true);
        for (int i = 0; i < 9; i++) {
            http("POST", "/api/customer/cart", "{\"card_id\":\"1\",\"quantity\":1}", token);
            pay(order(token), token);
        }
        http("POST", "/api/customer/cart", "{\"card_id\":\"1\",\"quantity\":1}", token);
        http("POST", "/api/customer/cart", "{\"card_id\":\"5\",\"quantity\":2}", token);
        // Both orders are confirmed before either is paid, so each holds card 1 and two of card 5;
        // paying the first uses up card 5, which is why the newest order, number eleven, has two
        // codes that failed.
        String first = order(token);
        String second = order(token);
        pay(first, token); // takes the last two of card 5
        pay(second, token);
        server.setPaymentsApproved(false);
        // the server also lists a code of the newest order that has no status yet
        Field orders = ShopServer.class.getDeclaredField("orders");
        orders.setAccessible(true);
        Object newest = ((Map<?, ?>) orders.get(server)).get(second);
        Field codes = newest.getClass().getDeclaredField("codes");
        codes.setAccessible(true);
        JsonArray list = (JsonArray) codes.get(newest);
        JsonObject pending = list.get(0).getAsJsonObject().deepCopy();
        pending.remove("status");
        list.add(pending);
    }

    private static String order(String token) throws Exception {
        // The confirm endpoint answers with the new order's id under data.order_id.
        return http("POST", "/api/customer/confirm_order", "{}", token).getAsJsonObject("data").get("order_id").getAsString();
    }

    private static void pay(String orderId, String token) throws Exception {
        // The payment page is posted first and placeorder then records the paid order; the page's
        // answer is not JSON, so http returns null for it.
        http("POST", "/pay/" + orderId, "pay=1", token);
        http("POST", "/api/customer/placeorder", "{\"order_id\":\"" + orderId + "\"}", token);
    }

    private static JsonObject http(String method, String path, String body, String token) throws Exception {
        // Writing the body sends the request before the response code is read; any status other
        // than 200 fails, with the path as the message.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(path, 200, c.getResponseCode());
        String text = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Answers under /pay/ are read but not parsed; every other answer must be a JSON object.
        return path.startsWith("/pay/") ? null : JsonParser.parseString(text).getAsJsonObject();
    }

    private static <T extends Activity> T fromMenu(String phone, int item, Class<T> screen) {
        HomeActivity home = signIn(phone);
        click(home, R.id.navMore);
        click(home, item);
        return next(screen);
    }

    private static View row(RecyclerView recycler, int position) {
        // Scrolling to the position and idling lays the row out, since only laid-out rows have a
        // view holder; the returned view may be a recycled one.
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until every request the app sent was answered. */
    private static void settle() {
        try {
            // Reads the Requests singleton's private Volley queue and that queue's set of requests
            // in flight; Volley takes a request out of the set when it finishes, so an empty set
            // means every answer has arrived.
            Field queue = Requests.class.getDeclaredField("queue");
            queue.setAccessible(true);
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(queue.get(Requests.getInstance()));
            waitFor("the answers", () -> {
                // Volley changes this set from its own threads while holding its lock, so the
                // check holds the same lock.
                synchronized (requests) {
                    return requests.isEmpty();
                }
            });
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field turns into a test failure here instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** The user's finger takes the list to its end. */
    private static void scrollToEnd(RecyclerView recycler) {
        // 100000 pixels is far beyond any list here, so the scroll always reaches the end, which
        // is what makes the screen ask for its next page.
        recycler.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a pull on the list does: the listener the screen set is told to refresh. */
    static void pull(SwipeRefreshLayout swipe) {
        try {
            // Reads the listener the screen set in SwipeRefreshLayout's private mListener and
            // calls onRefresh on it directly; no drag gesture is simulated.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersComePageByPageAndRefreshStartsAgain() {
        OrdersActivity orders = fromMenu("0500000001", R.id.navOrders, OrdersActivity.class);
        RecyclerView recycler = orders.findViewById(R.id.recycler);
        // Pages hold ten orders: the first starts with the newest, number 1011, and the second
        // holds only the oldest, 1001.
        waitFor("the first page", () -> recycler.getAdapter().getItemCount() == 10);
        assertEquals("طلب رقم: 1011", text(row(recycler, 0), R.id.txtOrderNumber));

        scrollToEnd(recycler);
        waitFor("the second page", () -> recycler.getAdapter().getItemCount() == 11);
        assertEquals("طلب رقم: 1001", text(row(recycler, 10), R.id.txtOrderNumber));
        settle(); // at its end the list asked for a third page, which is empty

        // A refresh must clear the list and load page one again, so the count drops back to ten
        // instead of growing; row 1 being 1010 shows the order is the same as before.
        pull(orders.findViewById(R.id.swipe));
        waitFor("page one again", () -> recycler.getAdapter().getItemCount() == 10);
        scrollToEnd(recycler);
        waitFor("the second page again", () -> recycler.getAdapter().getItemCount() == 11);
        assertEquals("طلب رقم: 1010", text(row(recycler, 1), R.id.txtOrderNumber));

        row(recycler, 0).performClick();
        OrderActivity order = next(OrderActivity.class);
        assertEquals("طلب رقم: 1011", ((TextView) order.findViewById(R.id.txtOrderNumber)).getText().toString());
    }

    @Test
    public void anOrderShowsItsCodesToShareAndDial() {
        OrdersActivity orders = fromMenu("0500000001", R.id.navOrders, OrdersActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler);
        waitFor("the orders", () -> list.getAdapter().getItemCount() == 10);
        row(list, 0).performClick();
        OrderActivity order = next(OrderActivity.class);
        // Both dates are checked only for their label followed by a year that starts with 20.
        assertTrue(((TextView) order.findViewById(R.id.txtDateOrdered)).getText().toString().startsWith("تاريخ الطلب: 20"));
        assertTrue(((TextView) order.findViewById(R.id.txtDateUpdate)).getText().toString().startsWith("تاريخ التحديث: 20"));
        assertEquals("91.00", ((TextView) order.findViewById(R.id.txtOrderTotal)).getText().toString());
        RecyclerView codes = order.findViewById(R.id.recycler);
        // Four rows: the one code that was issued, the two that failed, and the one added without
        // a status.
        waitFor("the codes", () -> codes.getAdapter() != null && codes.getAdapter().getItemCount() == 4);

        View generated = row(codes, 0);
        // The code is what follows the label, cut off by the label's length; the issued code is 14
        // characters long.
        String code = text(generated, R.id.txtQuantity).substring("كود الشحن: ".length());
        assertEquals(14, code.length());
        generated.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text must carry the code between *155* and #.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("*155* " + code + " #"));

        // The call button asks first in a dialog; accepting starts Dexter's own activity to
        // request CALL_PHONE.
        generated.findViewById(R.id.btnCall).performClick();
        AlertDialog permission = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("طلب صلاحية", ((TextView) permission.findViewById(R.id.alertTitle)).getText().toString());
        permission.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DexterActivity system = next(DexterActivity.class);
        // The permission is granted on the shadow and the grant is passed straight to Dexter's
        // activity, standing in for the system's answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        system.onRequestPermissionsResult(42, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The # is percent-encoded as %23 in the tel URI.
        assertEquals("tel:*155*" + code + "%23", dial.getData().toString());
        // recharging by hand only closes the dialog: the user dials the code himself
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        generated.findViewById(R.id.btnCall).performClick();
        AlertDialog manual = (AlertDialog) ShadowDialog.getLatestDialog();
        manual.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manual.isShowing());
        // The queue was cleared just before, so null shows the negative button started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        View failed = row(codes, 1);
        // A failed code cannot be dialled, so its row hides the call button.
        assertEquals(View.GONE, failed.findViewById(R.id.btnCall).getVisibility());
        // the failed card's row, reused for the one with no status, offers that one's code
        View pendingRow = reused(codes, 1, 3);
        assertEquals(View.VISIBLE, pendingRow.findViewById(R.id.btnShare).getVisibility());
        assertEquals(View.GONE, pendingRow.findViewById(R.id.txtSupport).getVisibility());
        // The failed row's support link opens the contact screen.
        failed.findViewById(R.id.txtSupport).performClick();
        next(ContactUs.class);
    }

    @Test
    public void aUserWithoutOrdersSeesNoData() {
        // The second user has no orders, so the list stays empty and the no-data text shows.
        OrdersActivity orders = fromMenu("0500000002", R.id.navOrders, OrdersActivity.class);
        waitFor("no data", () -> orders.findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    /**
     * A card that is not chosen has its radio unchecked and no delete button.
     */
    private static void assertNotChosen(View card) {
        assertFalse(((RadioButton) card.findViewById(R.id.radio)).isChecked());
        assertEquals(View.GONE, card.findViewById(R.id.btn_delete).getVisibility());
    }

    @Test
    public void aSavedCardIsDeletedAfterTheUserSaysYes() {
        SavedCardsActivity saved = fromMenu("0500000001", R.id.navCards, SavedCardsActivity.class);
        RecyclerView recycler = saved.findViewById(R.id.recycler);
        waitFor("the saved cards", () -> recycler.getAdapter().getItemCount() == 2);
        View first = row(recycler, 0);
        assertEquals("**** **** **** 1111", text(first, R.id.txtCardNumber));
        // Choosing a card with its radio shows its delete button; the row is fetched again after
        // the click, since choosing may rebind it.
        first.findViewById(R.id.radio).performClick();
        View chosen = row(recycler, 0);
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.btn_delete).getVisibility());

        // The first delete is cancelled with the negative button and leaves the list as it was;
        // the second is confirmed.
        chosen.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        chosen.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list shrinks to one, and the card that moved up to row 0 must not inherit the chosen
        // state.
        waitFor("the card to go", () -> recycler.getAdapter().getItemCount() == 1);
        assertEquals("تم حذف البطاقة بنجاح", ShadowToast.getTextOfLatestToast());
        assertEquals("**** **** **** 4242", text(row(recycler, 0), R.id.txtCardNumber));
        assertNotChosen(row(recycler, 0)); // the card that moved up was never chosen

        // After a refresh the remaining card is still shown as not chosen.
        pull(saved.findViewById(R.id.swipe));
        waitFor("the list again", () -> recycler.getAdapter().getItemCount() == 1);
        assertNotChosen(row(recycler, 0));

        // Deleting the last card shows the no-data text and hides the list.
        row(recycler, 0).findViewById(R.id.radio).performClick();
        row(recycler, 0).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("no data", () -> saved.findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, recycler.getVisibility());
    }
}
