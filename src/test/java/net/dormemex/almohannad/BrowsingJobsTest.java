/*
 * Drives the browsing screens through real activities under Robolectric and checks what each
 * screen shows and which screen it starts next. The helpers cover the common steps. list waits
 * until a RecyclerView holds an exact row count, row scrolls to a position and lays it out, names
 * reads one text from every row, and tap clicks and then runs the main looper. busy reports
 * whether the latest dialog is showing, and the tests use it as the loading signal. cartCards
 * reads the cart over HTTP with the signed-in token, so a test can compare what a screen did with
 * what the server stored.
 */
package net.dormemex.almohannad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.andremion.counterfab.CounterFab;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.dormemex.almohannad.activities.CartActivity;
import net.dormemex.almohannad.activities.CategoryActivity;
import net.dormemex.almohannad.activities.CompanyCardsActivity;
import net.dormemex.almohannad.activities.CompanyDetails;
import net.dormemex.almohannad.activities.HomeActivity;
import net.dormemex.almohannad.activities.OfferActivity;
import net.dormemex.almohannad.activities.SearchActivity;
import net.dormemex.almohannad.activities.SigninActivity;
import net.dormemex.almohannad.activities.SubCategoryActivity;
import net.dormemex.almohannad.activities.TypeDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing jobs, as a user runs them against the server stand-in: home, types, categories, search, offers, cart. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingJobsTest extends AppTest {

    /**
     * Runs every task already queued on the paused main looper. Clicks, scrolls and network
     * callbacks post their work there, so checks made after them need this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list once it shows the given number of rows. */
    private static RecyclerView list(Activity activity, int id, int rows) {
        // Returns only once the adapter exists and reports exactly rows items. A wait for 0 rows
        // therefore still needs an adapter to be set, and a list that grows past the count never
        // matches.
        RecyclerView list = activity.findViewById(id);
        waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The row at the position, laid out as the screen shows it. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds holders that are laid out, so the scroll and
        // the idle must come before it.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    private static List<String> names(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        // Scrolls to each position in turn, so the names cover rows that start off screen, in
        // adapter order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The screen the activity last started. */
    private static String opened(Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so two calls after two
        // clicks report two separate starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean busy() {
        // Checks only the most recent dialog. If no dialog was ever shown, or the last one was
        // dismissed, this counts as not busy.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** The home slider's pages, once the banners are there. */
    private static ViewGroup banners(HomeActivity home) {
        // Treats the slider's first child as the holder of its pages. Waiting for exactly 2 pages
        // keeps a banner tap from landing on an empty slider.
        ViewGroup pages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.sliderView)).getChildAt(0);
        waitFor("the banners", () -> pages.getChildCount() == 2);
        return pages;
    }

    private static HomeActivity guestHome() {
        return launch(HomeActivity.class, null);
    }

    /** The signed-in user's cart as the server holds it: card id x quantity per line. */
    private static List<String> cartCards() throws Exception {
        // A plain GET, which is HttpURLConnection's default method. Each cart line becomes card_id
        // + "x" + quantity, so card 1 with quantity 1 reads "1x1".
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "/api/customer/cart").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + preference().getTOKEN());
        List<String> lines = new ArrayList<>();
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            for (JsonElement line : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("cart")) {
                lines.add(line.getAsJsonObject().get("card_id").getAsString() + "x" + line.getAsJsonObject().get("quantity").getAsInt());
            }
        }
        return lines;
    }

    private static void pullToRefresh(SwipeRefreshLayout swipe) {
        // Simulates a drag down the middle of the layout. It sends one DOWN at y 10, then 30 MOVEs
        // from y 30 to 900 in steps of 30 at times t+30 to t+900, then an UP at t+1000. That is
        // far enough for the layout to start refreshing.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 900; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 900, 0));
        idle();
    }

    @Test
    public void homeShowsTheServersContentAndItsTabs() {
        HomeActivity home = guestHome();
        RecyclerView categories = list(home, R.id.recyclerCategory, 3);
        RecyclerView cards = list(home, R.id.recycleCard, 5);
        assertEquals("بطاقات الألعاب", ((TextView) row(categories, 1).findViewById(R.id.txtCategoryName)).getText().toString());
        assertEquals("بطاقة النخبة 20", ((TextView) row(cards, 0).findViewById(R.id.txtProductName)).getText().toString());
        assertEquals(2, banners(home).getChildCount());
        // Once the categories, best sellers and banners have loaded, no loading dialog may still
        // be up.
        assertFalse(busy());

        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe);
        pullToRefresh(swipe);
        assertTrue(swipe.isRefreshing());
        // the layout tells its listener once the spinner's animation ends, which Robolectric does not run
        ((SwipeRefreshLayout.OnRefreshListener) home.getSupportFragmentManager().findFragmentByTag("HOME")).onRefresh();
        // After the listener reloads, the count must still be 5. A refresh that appended to the
        // old rows would fail here.
        waitFor("the refresh to end", () -> !swipe.isRefreshing());
        assertEquals(5, cards.getAdapter().getItemCount());

        click(home, R.id.navNotification);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("NOTIFICATION") != null);
        click(home, R.id.navOffer);
        // The offer tab shows the four offers inside Home.
        list(home, R.id.recycleOffer, 4);
        // a guest is sent to sign in by More and by the cart button
        click(home, R.id.navMore);
        assertEquals("يجب تسجيل الدخول أولاً", ShadowToast.getTextOfLatestToast());
        assertEquals(SigninActivity.class.getName(), opened(home));
        click(home, R.id.navCart);
        assertEquals("يجب تسجيل الدخول أولاً", ShadowToast.getTextOfLatestToast());
        assertEquals(SigninActivity.class.getName(), opened(home));
        // The two sign-in redirects leave the offer tab in place, so those taps do not switch
        // fragments.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("OFFER") != null);

        // back outside Home goes to Home; on Home it asks for a second press
        home.onBackPressed();
        idle();
        // The first back press leaves the offer tab, and the category list loads again on Home.
        list(home, R.id.recyclerCategory, 3);
        home.onBackPressed();
        assertEquals("إضغط مرتين للخروج", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // signed in, More shows the menu
        HomeActivity member = signIn("0500000002");
        click(member, R.id.navMore);
        assertTrue(member.getSupportFragmentManager().findFragmentByTag("MENU") != null);
    }

    @Test
    public void homeWithNoBestSellersEndsItsLoading() throws Exception {
        // Turns off best_seller on every card in the shared catalogue so Home gets an empty
        // best-seller list. The changed cards are kept so they can be restored.
        List<JsonObject> bestSellers = new ArrayList<>();
        for (JsonElement card : catalogue().getAsJsonArray("cards")) {
            if (card.getAsJsonObject().get("best_seller").getAsBoolean()) {
                bestSellers.add(card.getAsJsonObject());
                card.getAsJsonObject().addProperty("best_seller", false);
            }
        }
        // The finally block sets the flag back even when the wait fails, so later tests see the
        // catalogue unchanged.
        try {
            HomeActivity home = guestHome();
            list(home, R.id.recyclerCategory, 3);
            // With no best sellers the loading dialog must still close. Otherwise this wait fails.
            waitFor("the loading to end", () -> !busy());
        } finally {
            bestSellers.forEach(card -> card.addProperty("best_seller", true));
        }
    }

    @Test
    public void rechargeTypeListsItsCompaniesAndTheirCards() {
        HomeActivity home = guestHome();
        click(home, R.id.calls);
        // The calls button opens TypeDetails for that type, which lists four companies. The first
        // company's screen shows its two cards.
        TypeDetails calls = next(TypeDetails.class);
        assertEquals("إتصال", text(calls, R.id.txtName));
        RecyclerView companies = list(calls, R.id.recycleCard, 4);
        tap(row(companies, 0));
        CompanyCardsActivity cards = next(CompanyCardsActivity.class);
        assertEquals("شركة النخبة للاتصالات", text(cards, R.id.txtName));
        assertEquals(List.of("بطاقة النخبة 20", "بطاقة النخبة 50"), names(list(cards, R.id.recycleCard, 2), R.id.txtProductName));

        // a company without internet cards
        click(home, R.id.internet);
        TypeDetails internet = next(TypeDetails.class);
        // The company at position 3 of the internet type has no cards. Its screen shows the
        // no-items text over an empty adapter.
        tap(row(list(internet, R.id.recycleCard, 4), 3));
        CompanyCardsActivity none = next(CompanyCardsActivity.class);
        waitFor("the no-items text", () -> none.findViewById(R.id.txtNoItem).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recycleCard)).getAdapter().getItemCount());
    }

    @Test
    public void categoryLoadsItsProductsPageByPageAndShowsItsStores() {
        HomeActivity home = guestHome();
        RecyclerView categories = list(home, R.id.recyclerCategory, 3);
        tap(row(categories, 1));
        CategoryActivity games = next(CategoryActivity.class);
        // The first page gives 10 rows. Scrolling to row 9, the last one, asks for the next page,
        // and the list grows to 12.
        RecyclerView products = list(games, R.id.recycler, 10);
        assertEquals("بطاقات الألعاب", text(games, R.id.txtTitle));
        row(products, 9);
        list(games, R.id.recycler, 12);
        assertEquals("بطاقة ألعاب 200", ((TextView) row(products, 11).findViewById(R.id.txtProductName)).getText().toString());
        // the third page is empty: it ends the list, and scrolling asks for nothing more
        waitFor("the last page", () -> !busy());
        // Scrolls to the top and back to the end. With the last page reached, this must not start
        // another load.
        row(products, 0);
        row(products, 11);
        assertFalse(busy());
        assertEquals(12, products.getAdapter().getItemCount());

        // Home's category list is still alive behind the category screen. Position 2 opens a
        // category that has stores.
        tap(row(categories, 2));
        CategoryActivity shops = next(CategoryActivity.class);
        RecyclerView stores = list(shops, R.id.recyclerShop, 2);
        assertEquals(View.VISIBLE, shops.findViewById(R.id.shopView).getVisibility());
        // A store opens another CategoryActivity with only that store's products, titled with the
        // parent category's name.
        tap(row(stores, 0));
        CategoryActivity store = next(CategoryActivity.class);
        assertEquals(List.of("بطاقة التطبيقات 50", "بطاقة التطبيقات 100"), names(list(store, R.id.recycler, 2), R.id.txtProductName));
        assertEquals("بطاقات المتاجر", text(store, R.id.txtTitle));
    }

    @Test
    public void subCategoriesOpenTheirProductsAndAnEmptyOneSaysSo() {
        HomeActivity home = guestHome();
        tap(row(list(home, R.id.recyclerCategory, 3), 0));
        CategoryActivity calls = next(CategoryActivity.class);
        assertEquals(List.of("بطاقات مكالمات", "باقات إنترنت", "بطاقات قادمة"),
                names(list(calls, R.id.recycler, 3), R.id.txtCategoryName));

        // The sub-category button lists three sub-categories. Position 0 has four cards, and
        // position 2 has none, so its screen shows txtNoData.
        click(calls, R.id.subCategory);
        SubCategoryActivity subs = next(SubCategoryActivity.class);
        RecyclerView rows = list(subs, R.id.recycler, 3);
        tap(row(rows, 0));
        CategoryActivity sub = next(CategoryActivity.class);
        assertEquals(List.of("بطاقة النخبة 20", "بطاقة النخبة 50", "بطاقة موجة 30", "بطاقة سحاب 100"),
                names(list(sub, R.id.recycler, 4), R.id.txtProductName));

        tap(row(rows, 2));
        CategoryActivity empty = next(CategoryActivity.class);
        waitFor("no data", () -> empty.findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE);
        assertEquals("بطاقات قادمة", text(empty, R.id.txtTitle));
    }

    @Test
    public void aCompanyBannerOpensThatCompanysCards() {
        HomeActivity home = guestHome();
        // The first banner opens CompanyDetails. The name is filled only after the load, so the
        // test waits for it to be non-empty.
        tap(banners(home).getChildAt(0));
        CompanyDetails company = next(CompanyDetails.class);
        waitFor("the company", () -> text(company, R.id.txtName).length() > 0);
        assertEquals("شركة النخبة للاتصالات", text(company, R.id.txtName));
        assertEquals(List.of("بطاقة النخبة 20", "بطاقة النخبة 50", "باقة النخبة إنترنت 10 جيجا"),
                names(list(company, R.id.recycleCard, 3), R.id.txtProductName));
    }

    @Test
    public void searchFindsCardsByWordsOrSaysNothingMatched() {
        HomeActivity home = guestHome();
        click(home, R.id.btnSearch);
        SearchActivity search = next(SearchActivity.class);
        SearchView field = search.findViewById(R.id.searchView);
        // Passing true submits the query, as the keyboard's search key does.
        field.setQuery("موجة", true);
        assertEquals(List.of("بطاقة موجة 30", "باقة موجة إنترنت 5 جيجا"),
                names(list(search, R.id.recyclerSearch, 2), R.id.txtProductName));
        field.setQuery("بطاقة النخبة", true);
        // This waits on the names, not the row count. Both answers have two rows, so list would
        // return at once on the old result.
        waitFor("two words", () -> names((RecyclerView) search.findViewById(R.id.recyclerSearch), R.id.txtProductName)
                .equals(List.of("بطاقة النخبة 20", "بطاقة النخبة 50")));
        field.setQuery("لا يوجد شيء", true);
        // A query with no match empties the list and shows the no-results toast.
        list(search, R.id.recyclerSearch, 0);
        assertEquals("لا يوجد نتائج لبحثك", ShadowToast.getTextOfLatestToast());
        // a # is one of the words searched for, not the end of the address
        ShadowToast.reset();
        field.setQuery("موجة #", true);
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("لا يوجد نتائج لبحثك", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offersShowInTheTabAndInTheirOwnScreen() {
        HomeActivity home = guestHome();
        // The second banner opens the offers in their own OfferActivity.
        tap(banners(home).getChildAt(1));
        OfferActivity offer = next(OfferActivity.class);
        List<String> offers = List.of("بطاقة النخبة 50", "باقة موجة إنترنت 5 جيجا", "بطاقة التطبيقات 100", "بطاقة ألعاب 50");
        assertEquals(offers, names(list(offer, R.id.recycleOffer, 4), R.id.txtProductName));
        // a guest's buy-now is sent to sign in
        tap(row(list(offer, R.id.recycleOffer, 4), 0).findViewById(R.id.btnBuyNow));
        assertEquals("يجب تسجيل الخول أولاً", ShadowToast.getTextOfLatestToast());
        assertEquals(SigninActivity.class.getName(), opened(offer));
        // In its own screen the offer list has a back button that closes it. Inside Home's tab the
        // same button is gone.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.btnBack).getVisibility());
        click(offer, R.id.btnBack);
        assertTrue(offer.isFinishing());

        click(home, R.id.navOffer);
        assertEquals(offers, names(list(home, R.id.recycleOffer, 4), R.id.txtProductName));
        assertEquals(View.GONE, home.findViewById(R.id.btnBack).getVisibility());
    }

    @Test
    public void addToCartAndBuyNowFillTheServersCartOnlyWhenSignedIn() throws Exception {
        HomeActivity guest = guestHome();
        RecyclerView best = list(guest, R.id.recycleCard, 5);
        // A guest's add-to-cart goes straight to sign-in and never shows the loading dialog.
        tap(row(best, 0).findViewById(R.id.btnAddToCart));
        assertEquals("يجب تسجيل الدخول أولاً", ShadowToast.getTextOfLatestToast());
        assertEquals(SigninActivity.class.getName(), opened(guest));
        assertFalse(busy());
        HomeActivity home = signIn("0500000001");
        // The new user's server cart starts empty.
        assertEquals(List.of(), cartCards());

        best = list(home, R.id.recycleCard, 5);
        tap(row(best, 0).findViewById(R.id.btnAddToCart));
        // The success toast marks the end of the request. After it the server holds card 1 with
        // quantity 1, and the cart counter reads 1.
        waitFor("the toast", () -> "تم اضافه المنتج بنجاح".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("1x1"), cartCards());
        CounterFab count = home.findViewById(R.id.navCart);
        assertEquals(1, count.getCount());

        // Buy-now adds card 2 and then opens the cart. peekNextStartedActivity does not take the
        // intent off the queue, so opened can still read it afterwards.
        tap(row(best, 1).findViewById(R.id.btnBuyNow));
        waitFor("the cart to open", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(CartActivity.class.getName(), opened(home));
        assertEquals(List.of("1x1", "2x1"), cartCards());
        assertEquals(2, count.getCount());
        assertFalse(busy());
        // a later Home start shows the count of the server's cart
        CounterFab later = launch(HomeActivity.class, null).findViewById(R.id.navCart);
        waitFor("the count", () -> later.getCount() == 2);
    }

    @Test
    public void aCardOutOfStockIsNotAddedAndTheServerSaysWhy() throws Exception {
        // The internet company at position 2 has one card that the server refuses. The toast
        // carries the server's message, nothing is added, and the counter stays at 0.
        HomeActivity home = signIn("0500000002");
        click(home, R.id.internet);
        TypeDetails internet = next(TypeDetails.class);
        tap(row(list(internet, R.id.recycleCard, 4), 2));
        CompanyCardsActivity company = next(CompanyCardsActivity.class);
        tap(row(list(company, R.id.recycleCard, 1), 0).findViewById(R.id.btnAddToCart));
        waitFor("the server's answer", () -> !busy());
        assertEquals("البطاقة غير متوفرة حالياً", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), cartCards());
        assertEquals(0, ((CounterFab) home.findViewById(R.id.navCart)).getCount());
    }
}
