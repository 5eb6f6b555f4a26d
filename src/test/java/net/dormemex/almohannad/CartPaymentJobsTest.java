/*
 * Runs the cart, the two payment routes and the paid-order screen through real activities, and
 * checks each step against server state read over HTTP. server.setPaymentMode picks the route.
 * With "hyperpay" the order button opens PaymentActivity and then CheckoutActivity, and with
 * "noon" it opens NoonPaymentActivity with a WebView. Tests that set no mode rely on "noon". The
 * outcome is set in three places: the static CheckoutActivity.answerForTests, the server's
 * approval switch, and the mode, and unpaidAgain puts all three back after each test. checkout,
 * pay and visit carry a payment to its end: checkout runs the started checkout activity and hands
 * its result to PaymentActivity, pay posts the hosted form and returns the redirect, and visit
 * reports that redirect to the WebView's client.
 */
package net.dormemex.almohannad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.andremion.counterfab.CounterFab;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oppwa.mobile.connect.checkout.dialog.CheckoutActivity;

import net.dormemex.almohannad.activities.CartActivity;
import net.dormemex.almohannad.activities.ConfirmedOrderActivity;
import net.dormemex.almohannad.activities.ContactUs;
import net.dormemex.almohannad.activities.HomeActivity;
import net.dormemex.almohannad.activities.NoonPaymentActivity;
import net.dormemex.almohannad.activities.PaymentActivity;
import net.dormemex.almohannad.activities.SendCodeActivity;
import net.dormemex.almohannad.activities.WebAppInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, paying by card or on the hosted page, and a paid order's codes, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartPaymentJobsTest extends AppTest {

    /**
     * Runs after every test, whether it passed or failed. A static answer or a server switch left
     * set would otherwise carry into the next test.
     */
    @After
    public void unpaidAgain() {
        CheckoutActivity.answerForTests = CheckoutActivity.RESULT_CANCELED;
        server.setPaymentsApproved(false);
        server.setPaymentMode("noon");
    }

    @Test
    public void cartChangesQuantitiesTakesACouponDeletesAndClears() throws Exception {
        HomeActivity home = signIn("0500000001");
        // Puts card 1 ×1 and card 2 ×2 in the cart. Line one costs 21.00 each, and the total of
        // 126.00 gives card 2 as (126 − 21) / 2 = 52.50 each. The card count is 1 + 2 = 3, and the
        // counter shows 2 lines.
        fillCart("1", 1, "2", 2);
        CartActivity cart = openCart(home);
        RecyclerView lines = cart.findViewById(R.id.recycleCart);
        assertEquals(2, lines.getAdapter().getItemCount());
        View first = row(lines, 0);
        assertEquals("بطاقة النخبة 20", text(first, R.id.txtProductName));
        assertEquals("21.00رس", text(first, R.id.txtTotalPrice));
        assertEquals("متوفر", text(first, R.id.txtStock));
        assertEquals("عدد البطاقات: 3", text(cart.findViewById(R.id.relativeTotal), R.id.txtCompany));
        assertEquals("126.00 رس", text(cart, R.id.txtValue));
        assertEquals(2, ((CounterFab) home.findViewById(R.id.navCart)).getCount());

        // + then - on the first line; - at 1 is refused with its message
        first.findViewById(R.id.btn_plus).performClick();
        waitFor("the new total", () -> text(cart, R.id.txtValue).equals("147.00 رس"));
        assertEquals(2, line(0).get("quantity").getAsInt());
        assertEquals("2 x 21.00", text(row(lines, 0), R.id.txtTotals));
        row(lines, 0).findViewById(R.id.btn_min).performClick();
        waitFor("the total back", () -> text(cart, R.id.txtValue).equals("126.00 رس"));
        // At quantity 1 the minus is refused with a toast. The test waits for the latest dialog to
        // close so the server has answered before it checks that the quantity is still 1.
        row(lines, 0).findViewById(R.id.btn_min).performClick();
        assertEquals("الحد الأدنى لكمية الطلب 1", ShadowToast.getTextOfLatestToast());
        waitFor("the server's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, line(0).get("quantity").getAsInt());
        // an emptied quantity, done on the keyboard, counts as the minimum
        EditText quantity = row(lines, 0).findViewById(R.id.tv_quntity);
        // An empty field confirmed with DONE is reset to "1".
        quantity.setText("");
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("1", quantity.getText().toString());

        // a wrong coupon, then a right one
        ((EditText) cart.findViewById(R.id.edCopon)).setText("WRONG");
        click(cart, R.id.btnCoupon);
        waitFor("the coupon's refusal", () -> text(cart, R.id.txtValidation).equals("كود الخصم غير صحيح"));
        assertEquals("126.00 رس", text(cart, R.id.txtValue));
        ((EditText) cart.findViewById(R.id.edCopon)).setText("SAVE10");
        click(cart, R.id.btnCoupon);
        waitFor("the discounted total", () -> text(cart, R.id.txtValue).equals("113.40 رس"));
        assertEquals("تم تطبيق كود الخصم", text(cart, R.id.txtValidation));

        // Removing line one leaves only card 2, on the server and in the adapter, and the counter
        // drops to 1.
        row(lines, 0).findViewById(R.id.btnRemoveProduct).performClick();
        waitFor("the line deleted", () -> lines.getAdapter().getItemCount() == 1);
        assertEquals("تم المسح بنجاح", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((CounterFab) home.findViewById(R.id.navCart)).getCount());
        assertEquals("2", line(0).get("card_id").getAsString());

        // Deleting the cart asks for confirmation first. After the positive button the empty view
        // replaces the list, the server cart is empty, and btnResume closes the cart.
        click(cart, R.id.btnDeleteCart);
        button(DialogInterface.BUTTON_POSITIVE);
        waitFor("the empty cart", () -> cart.findViewById(R.id.relativeEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.findViewById(R.id.linerCart).getVisibility());
        assertEquals(0, ((CounterFab) home.findViewById(R.id.navCart)).getCount());
        assertEquals(0, cartLines().size());
        click(cart, R.id.btnResume);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void orderPaidByCardThroughTheCheckout() throws Exception {
        // In hyperpay mode the order opens PaymentActivity with Type "VISA", in the Arabic locale.
        server.setPaymentMode("hyperpay");
        HomeActivity home = signIn("0500000001");
        fillCart("4", 2);
        PaymentActivity payment = order(openCart(home), PaymentActivity.class);
        assertEquals("VISA", payment.getIntent().getStringExtra("Type"));
        assertEquals("ar", payment.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // the checkout answers unpaid unless a test says otherwise: back to the cart, which is kept
        checkout(payment);
        assertEquals("تم الغاء عملية الدفع", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        // A cancelled checkout reopens the cart with its one line still there.
        CartActivity cart = next(CartActivity.class);
        waitFor("the cart again", () -> ((RecyclerView) cart.findViewById(R.id.recycleCart)).getAdapter().getItemCount() == 1);

        // Success needs both the checkout's OK answer and the server's approval. Card 4 ×2 gives 2
        // codes.
        CheckoutActivity.answerForTests = CheckoutActivity.RESULT_OK;
        server.setPaymentsApproved(true);
        PaymentActivity paid = order(cart, PaymentActivity.class);
        checkout(paid);
        codesOpen(home, paid, 2);
    }

    @Test
    public void orderPaidOnTheHostedPage() throws Exception {
        HomeActivity home = signIn("0500000001");
        NoonPaymentActivity page = hostedPage(home, "1");
        WebView webView = page.findViewById(R.id.webView);
        String orderId = page.getIntent().getStringExtra("order_id");
        // The page loads the server's /pay/ address for the order id taken from the intent.
        assertEquals(server.getBaseUrl() + "/pay/" + orderId, shadowOf(webView).getLastLoadedUrl());
        assertEquals("ar", page.getResources().getConfiguration().getLocales().get(0).getLanguage());
        ((WebAppInterface) shadowOf(webView).getJavascriptInterface("Android")).showToast("تمت عملية الدفع بنجاح");
        assertEquals("تمت عملية الدفع بنجاح", ShadowToast.getTextOfLatestToast());
        // an alert on the page is answered, so the page's script goes on
        boolean[] answered = {false};
        // The JsResult listener records the answer, so the assertion shows the alert was confirmed
        // rather than left pending.
        shadowOf(webView).getWebChromeClient().onJsAlert(webView, "", "تنبيه", new JsResult(r -> answered[0] = true));
        assertTrue(answered[0]);

        server.setPaymentsApproved(true);
        // An approved card number leads through the redirect to the codes screen with 1 code.
        visit(webView, pay(orderId, "number=4111111111111111"));
        codesOpen(home, page, 1);
    }

    @Test
    public void paidOrderShowsItsCodesToShareAndDialAndAFailedOneToSupport() throws Exception {
        signIn("0500000001");
        // two orders of the same cards; the second one paid first takes the last of card 5
        fillCart("1", 1, "5", 2);
        // Both orders are confirmed directly on the server from the same cart.
        String first = call("POST", "/api/customer/confirm_order", "{}").getAsJsonObject("data").get("order_id").getAsString();
        String second = call("POST", "/api/customer/confirm_order", "{}").getAsJsonObject("data").get("order_id").getAsString();
        server.setPaymentsApproved(true);
        pay(second, "");
        call("POST", "/api/customer/placeorder", "{\"order_id\":\"" + second + "\"}");
        pay(first, "");
        JsonObject paid = call("POST", "/api/customer/placeorder", "{\"order_id\":\"" + first + "\"}").getAsJsonObject("data");

        // and a code with no status or balance yet
        JsonObject pending = paid.getAsJsonArray("card_codes").get(0).getAsJsonObject().deepCopy();
        pending.remove("status");
        pending.remove("charge_card");
        paid.getAsJsonArray("card_codes").add(pending);

        // The placeorder data goes to the screen as a JSON string in the "object" extra. It yields
        // 4 rows: card 1 once, card 5 twice (one of them failed), and the pending copy.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmedOrderActivity.class);
        intent.putExtra("object", paid.toString());
        ConfirmedOrderActivity codes = launch(ConfirmedOrderActivity.class, intent);
        RecyclerView list = codes.findViewById(R.id.recycler);
        assertEquals(4, list.getAdapter().getItemCount());
        View good = row(list, 0);
        String code = paid.getAsJsonArray("card_codes").get(0).getAsJsonObject().get("code").getAsString();
        assertEquals("بطاقة النخبة 20", text(good, R.id.txtCardName));
        assertEquals("كود الشحن: " + code, text(good, R.id.txtQuantity));
        assertEquals("رصيد الكارت : 20", text(good, R.id.txtFinalValue));
        assertEquals(View.GONE, good.findViewById(R.id.txtSupport).getVisibility());

        good.findViewById(R.id.btnShare).performClick();
        // Sharing goes through a chooser, so the text sits inside its EXTRA_INTENT.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String text = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("*155* " + code + " #"));
        good.findViewById(R.id.btnCall).performClick();
        // The dial address encodes the code's trailing # as %23.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:*155*" + code + "%23", dial.getDataString());

        View failed = row(list, 1);
        assertEquals(View.GONE, failed.findViewById(R.id.btnCall).getVisibility());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.txtSupport).getVisibility());
        // the failed card's row, reused for the pending one, shows that one's code and no balance
        View pendingRow = reused(list, 1, 3);
        assertEquals(View.VISIBLE, pendingRow.findViewById(R.id.btnCall).getVisibility());
        assertEquals(View.GONE, pendingRow.findViewById(R.id.txtSupport).getVisibility());
        assertEquals("", text(pendingRow, R.id.txtFinalValue));
        failed.findViewById(R.id.txtSupport).performClick();
        next(ContactUs.class);
    }

    @Test
    public void orderIsRefusedOutOfStockOrUnverifiedAndACheckoutErrorReturnsToTheCart() throws Exception {
        server.setPaymentMode("hyperpay");
        HomeActivity home = signIn("0500000001");
        // Eleven of card 6 with only 10 in stock: the line says so, and the order button is
        // disabled.
        fillCart("6", 11);
        CartActivity cart = openCart(home);
        assertEquals("المتوفر 10 فقط", text(row(cart.findViewById(R.id.recycleCart), 0), R.id.txtStock));
        assertFalse(cart.findViewById(R.id.btnOrderNow).isEnabled());

        fillCart("6", 1);
        // With RESULT_ERROR the checkout's error sends the user back to the cart, and the cart is
        // kept.
        CheckoutActivity.answerForTests = CheckoutActivity.RESULT_ERROR;
        PaymentActivity payment = order(openCart(home), PaymentActivity.class);
        checkout(payment);
        assertEquals("خطأ فى عمليه الدفع", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        next(CartActivity.class);
        assertEquals(1, cartLines().size());

        // an unverified phone is sent to activate it (the first user logged out, as the menu does)
        preference().logout();
        HomeActivity other = signIn("0500000002");
        fillCart("6", 1);
        SendCodeActivity activate = order(openCart(other), SendCodeActivity.class);
        assertEquals("قم بتفعيل حسابك الأن", text(activate, R.id.txtTitle));
    }

    @Test
    public void hostedPageFailsOrIsCancelledBackToTheCart() throws Exception {
        NoonPaymentActivity page = hostedPage(signIn("0500000001"), "2");
        WebView webView = page.findViewById(R.id.webView);
        // A declined number leads to the failure redirect. It shows the error toast and ends on
        // the cart with the cart kept.
        visit(webView, pay(page.getIntent().getStringExtra("order_id"), "number=4000000000000002"));
        assertEquals("خطأ بعملية الدفع", ShadowToast.getTextOfLatestToast());
        waitFor("the cart", page::isFinishing);
        CartActivity cart = next(CartActivity.class);
        assertEquals(1, cartLines().size());

        NoonPaymentActivity again = order(cart, NoonPaymentActivity.class);
        WebView view = again.findViewById(R.id.webView);
        boolean[] answer = new boolean[2];
        JsResult result = new JsResult(r -> { answer[0] = true; answer[1] = r.getResult(); });
        // The page's confirm opens an AlertDialog. Its positive button answers the script with
        // true.
        shadowOf(view).getWebChromeClient().onJsConfirm(view, "", "هل تريد إلغاء عملية الدفع؟", result);
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(answer[0] && answer[1]);
        // The cancel form leads to the cancellation toast and back to the cart.
        visit(view, pay(again.getIntent().getStringExtra("order_id"), "cancel=1"));
        assertEquals("تم إلغاء طلبكم", ShadowToast.getTextOfLatestToast());
        waitFor("the cart", again::isFinishing);
        next(CartActivity.class);
        assertEquals(1, cartLines().size());
    }

    // ---- helpers

    /** Empties the signed-in user's cart on the server and adds the (card id, quantity) pairs. */
    private static void fillCart(Object... cards) throws Exception {
        // Clears first so the cart holds exactly the given pairs. The arguments are read two at a
        // time and must come in even count. The id is sent quoted and the quantity bare, so ("4",
        // 2) sends {"card_id":"4","quantity":2}.
        call("POST", "/api/customer/cart/clear", null);
        for (int i = 0; i < cards.length; i += 2) {
            call("POST", "/api/customer/cart", "{\"card_id\":\"" + cards[i] + "\",\"quantity\":" + cards[i + 1] + "}");
        }
    }

    private static CartActivity openCart(HomeActivity home) {
        click(home, R.id.navCart);
        CartActivity cart = next(CartActivity.class);
        // Waits for at least one line, so callers fill the cart first.
        waitFor("the cart", () -> ((RecyclerView) cart.findViewById(R.id.recycleCart)).getAdapter().getItemCount() > 0);
        return cart;
    }

    /** Taps the order button and returns the screen it opens. */
    private static <T extends Activity> T order(CartActivity cart, Class<T> type) {
        click(cart, R.id.btnOrderNow);
        // peekNextStartedActivity leaves the intent queued for next(type) to take.
        waitFor("the order", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }

    /** One card in the cart, ordered: the hosted payment page opens. */
    private static NoonPaymentActivity hostedPage(HomeActivity home, String cardId) throws Exception {
        fillCart(cardId, 1);
        return order(openCart(home), NoonPaymentActivity.class);
    }

    /** Runs the checkout PaymentActivity started, with the app's receiver, and hands its answer back. */
    private static void checkout(PaymentActivity payment) {
        // start is the intent PaymentActivity launched. Building CheckoutActivity from it and
        // idling makes it start an intent back, which must carry the same checkout id and must not
        // be marked aborted.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CheckoutActivity> checkout = Robolectric.buildActivity(CheckoutActivity.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(start.getStringExtra(CheckoutActivity.EXTRA_CHECKOUT_ID), back.getStringExtra(CheckoutActivity.EXTRA_CHECKOUT_ID));
        assertFalse(back.getBooleanExtra(CheckoutActivity.EXTRA_TRANSACTION_ABORTED, true));
        // Delivering that intent to the checkout finishes it. Its result code and data then go to
        // PaymentActivity as the result of the start request.
        checkout.newIntent(back);
        assertTrue(checkout.get().isFinishing());
        shadowOf(payment).receiveResult(start, shadowOf(checkout.get()).getResultCode(), shadowOf(checkout.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The paid order's codes open; the cart is then empty, on the server and in Home's count. */
    private static void codesOpen(HomeActivity home, Activity payment, int count) throws Exception {
        // The payment screen finishes before the codes open. The test then checks the code count,
        // an empty server cart and Home's counter at 0.
        waitFor("the codes", payment::isFinishing);
        ConfirmedOrderActivity codes = next(ConfirmedOrderActivity.class);
        assertEquals(count, ((RecyclerView) codes.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(0, cartLines().size());
        assertEquals(0, ((CounterFab) home.findViewById(R.id.navCart)).getCount());
    }

    /** Posts the payment page's form as the page does; the address the page then leads to. */
    private static String pay(String orderId, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/pay/" + orderId).openConnection();
        // Redirects are not followed, so the 302 and its Location header come back to the caller.
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    private static void visit(WebView webView, String url) {
        // The app's WebViewClient reacts to visited pages. Idling runs what that reaction posts.
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, url, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request to the server with the signed-in user's token; its JSON answer. */
    private static JsonObject call(String method, String path, String body) throws Exception {
        // Sends the signed-in token with every request. A body is written only when one is given,
        // so GET calls send none. Any status other than 200 fails with the path as the message.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + preference().getTOKEN());
        c.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonArray cartLines() throws Exception {
        return call("GET", "/api/customer/cart", null).getAsJsonObject("data").getAsJsonArray("cart");
    }

    private static JsonObject line(int i) throws Exception {
        return cartLines().get(i).getAsJsonObject();
    }

    /**
     * Unlike the browsing tests' row, this does not scroll. findViewByPosition returns null for a
     * position that is not laid out.
     */
    private static View row(RecyclerView list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(i);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void button(int which) {
        // Clicks a button on the most recent dialog, which is expected to be an AlertDialog, then
        // runs what the click posts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
