/*
 * Wraps each customer endpoint of the shop backend in one method that builds a JSON body or query
 * string, hands it to the shared Requests helper, and on success unwraps the reply with Gson into
 * a model before calling the caller's OnResponse callback. Most replies are read from a top-level
 * data object, sometimes one or two levels deeper (data.companies.data, data.data.id), while
 * checkUpdate, intro and updateProfile map the whole reply. The caller's OnResponse.Error is
 * passed straight to Requests for request failures; getProfile and getNativeProfile also call it
 * themselves when their own callback code throws. One instance from getInstance holds the
 * Requests, Gson and MyPreference objects, and the methods that return a cart push the new item
 * count to a single registered CartLisener after the caller's callback has run. Every request
 * carries the same tag, and results arrive only through the callbacks, never as return values.
 */
package net.dormemex.almohannad.data.network;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Request.Priority;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dormemex.almohannad.data.models.AboutUs;
import net.dormemex.almohannad.data.models.Card;
import net.dormemex.almohannad.data.models.CardsCodeResponse;
import net.dormemex.almohannad.data.models.CartData;
import net.dormemex.almohannad.data.models.ChangePassword;
import net.dormemex.almohannad.data.models.Companies;
import net.dormemex.almohannad.data.models.Company;
import net.dormemex.almohannad.data.models.ContactInfo;
import net.dormemex.almohannad.data.models.ErrorModel;
import net.dormemex.almohannad.data.models.NotificationData;
import net.dormemex.almohannad.data.models.OrderDetails;
import net.dormemex.almohannad.data.models.OrderID;
import net.dormemex.almohannad.data.models.Profile;
import net.dormemex.almohannad.data.models.RegisterModel;
import net.dormemex.almohannad.data.models.Slider;
import net.dormemex.almohannad.data.models.Store;
import net.dormemex.almohannad.data.models.category.CategoryDetails;
import net.dormemex.almohannad.data.models.category.CategoryItem;
import net.dormemex.almohannad.data.models.checkUpdate.CheckUpateResponse;
import net.dormemex.almohannad.data.models.confirmedorder.ConfirmedOrder;
import net.dormemex.almohannad.data.models.intro.Intro;
import net.dormemex.almohannad.data.models.locale.Countries;
import net.dormemex.almohannad.data.models.order.Order;
import net.dormemex.almohannad.data.models.saved_card.SavedCards;
import net.dormemex.almohannad.data.models.testcheckout.ConfirmOrderResponse;
import net.dormemex.almohannad.data.models.typeresponse.TypeResponse;
import net.dormemex.almohannad.data.models.user.User;
import net.dormemex.almohannad.data.models.user.UserResponse;
import net.dormemex.almohannad.utils.MyPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class API {
    /**
     * Shared request helper taken from Requests.getInstance(); every endpoint method in this class
     * queues its request through it rather than building Volley requests itself.
     */
    private Requests requests;
    private static API api;
    /**
     * Static, but assigned in the private constructor, so it exists only once getInstance has run;
     * every Gson parse in the callbacks below relies on that ordering.
     */
    private static Gson gson;
    /**
     * Every request in this class is queued with this one tag, including those that refer to it
     * unqualified, so a new method should pass it too to be grouped with the rest.
     */
    public static String TAG_DEFUALT = "defualt";
    /**
     * Local store shared by several calls: logout clears it on success, getCountries writes the
     * fetched list into it, and getCheckout reads the saved profile from it to fill billing
     * fields.
     */
    private MyPreference preference;

    /**
     * Private, so instances only come from getInstance; the helpers built here live as long as the
     * singleton does.
     */
    private API() {
        requests = Requests.getInstance();
        gson = new Gson();
        preference = new MyPreference();
    }


    /**
     * Receives the number of items in the cart after a cart-related reply has been parsed.
     */
    public interface CartLisener {
        void onCartChange(int count);
    }

    /**
     * Only one listener is held at a time; while it is null the cart callbacks skip notification,
     * since each one checks for null first.
     */
    private CartLisener cartLisener;
    private int cartCount = 0;

    /**
     * Replaces any previously registered listener rather than adding to a list, so the last screen
     * to register is the only one told; passing null stops notifications.
     */
    public void addOnCartChangeListener(CartLisener cartLisener) {
        this.cartLisener = cartLisener;
    }

    /**
     * Lazily creates the single instance on the first call and returns that same object on every
     * later call, so the cart listener and preference object are shared by all callers.
     */
    public static API getInstance() {
        if (api == null) {
            api = new API();
        }
        return api;
    }

    /**
     * Posts phone and password and delivers the reply's data object as a Profile. If a put throws,
     * only the stack trace is printed and the request still goes out with whichever fields were
     * added before the failure.
     */
    public void login(String phone, String password, final OnResponse.Object<Profile> response, final OnResponse.Error error) {
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
            body.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent at IMMEDIATE priority like almost every call here; the anonymous callback adapts
        // the raw JSONObject into the caller's typed Profile callback.
        requests.jsonObjectRequest(Request.Method.POST
                , "https://new.app.shop.example/api/customer/login", body, Priority.IMMEDIATE, new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // The Profile is read from the nested data object, not from the top-level
                        // reply, so fields outside data never reach the model.
                        String data = object.optJSONObject("data").toString();
                        Profile profile = gson.fromJson(data, Profile.class);
                        response.onSuccess(profile);
                    }
                },
                error, API.TAG_DEFUALT);

    }

    /**
     * Serializes the ChangePassword model with Gson and re-parses it into a JSONObject body; if
     * that parse throws, the catch prints the trace and no request is sent, so neither the success
     * nor the error callback fires.
     */
    public void changePassword(ChangePassword changePassword, final OnResponse.Object<Profile> response
            , final OnResponse.Error error) {
        try {
            requests.jsonObjectRequest(
                    Request.Method.POST, "https://new.app.shop.example/api/customer/change_password",
                    new JSONObject(gson.toJson(changePassword)),
                    Priority.IMMEDIATE,
                    new OnResponse.Object<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            String data = object.optJSONObject("data").toString();
                            Profile profile = gson.fromJson(data, Profile.class);
                            response.onSuccess(profile);
                        }
                    },
                    error, API.TAG_DEFUALT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as changePassword, aimed at the reset endpoint instead: the Gson form of the model
     * is posted and the reply's data object comes back as a Profile.
     */
    public void resetPassword(ChangePassword changePassword, final OnResponse.Object<Profile> response
            , final OnResponse.Error error) {
        try {
            requests.jsonObjectRequest(
                    Request.Method.POST, "https://new.app.shop.example/api/customer/rest_change_password",
                    new JSONObject(gson.toJson(changePassword)),
                    Priority.IMMEDIATE,
                    new OnResponse.Object<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            String data = object.optJSONObject("data").toString();
                            Profile profile = gson.fromJson(data, Profile.class);
                            response.onSuccess(profile);
                        }
                    },
                    error, API.TAG_DEFUALT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts with no body; the local session is cleared only when the server answers successfully,
     * and a failed call reaches error without touching the stored login state.
     */
    public void logout(final OnResponse.Object<JSONObject> response
            , final OnResponse.Error error) {
        requests.jsonObjectRequest(
                Request.Method.POST, "https://new.app.shop.example/api/customer/logout", null,
                Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // Cleared before the caller's callback runs, so code inside that callback
                        // already sees the logged-out preference.
                        preference.logout();
                        response.onSuccess(object);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Posts the Gson form of RegisterModel and passes the whole raw reply, not a parsed model, to
     * the caller; as with changePassword, a JSONException while building the body means nothing is
     * sent.
     */
    public void register(RegisterModel registerModel, final OnResponse.Object<JSONObject> response
            , final OnResponse.Error error) {
        try {
            requests.jsonObjectRequest(
                    Request.Method.POST, "https://new.app.shop.example/api/customer/register",
                    new JSONObject(gson.toJson(registerModel)),
                    Priority.IMMEDIATE,
                    new OnResponse.Object<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            String data = object.optJSONObject("data").toString();
                            Profile profile = gson.fromJson(data, Profile.class);
                            response.onSuccess(object);
                        }
                    },
                    error, API.TAG_DEFUALT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts phone and code together and, on success, turns the reply's data object into the
     * caller's Profile. Body building sits inside the try, so a JSONException skips the request
     * entirely.
     */
    public void confirmCode(String phone, String code, final OnResponse.Object<Profile> response
            , final OnResponse.Error error) {

        try {
            JSONObject body = new JSONObject();
            body.put("phone", phone);
            body.put("code", code);
            requests.jsonObjectRequest(
                    Request.Method.POST, "https://new.app.shop.example/api/customer/confirm_code",
                    body,
                    Priority.IMMEDIATE,
                    new OnResponse.Object<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            String data = object.optJSONObject("data").toString();
                            Profile profile = gson.fromJson(data, Profile.class);
                            response.onSuccess(profile);
                        }
                    },
                    error, API.TAG_DEFUALT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts only the phone number and hands the unparsed reply back to the caller.
     */
    public void resendCode(String phone, final OnResponse.Object<JSONObject> response
            , final OnResponse.Error error) {

        try {
            JSONObject body = new JSONObject();
            body.put("phone", phone);
            requests.jsonObjectRequest(
                    Request.Method.POST, "https://new.app.shop.example/api/customer/send_code",
                    body,
                    Priority.IMMEDIATE,
                    new OnResponse.Object<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            response.onSuccess(object);
                        }
                    },
                    error, API.TAG_DEFUALT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the company list, which the reply nests two levels down as data.companies.data.
     */
    public void getCompanies(final OnResponse.Array<Companies> response
            , final OnResponse.Error error) {
        requests.jsonObjectRequest(
                Request.Method.GET, "https://new.app.shop.example/api/customer/companies",
                null,
                Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // Arrays.asList returns a fixed-size list backed by the parsed array, so
                        // callers can replace elements but adding or removing throws
                        // UnsupportedOperationException; the same holds for every list returned
                        // this way below.
                        response.onSuccess(Arrays.asList(gson.fromJson(object.optJSONObject("data").optJSONObject("companies").optJSONArray("data").toString(), Companies[].class)));
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * The numeric id goes straight into the query, e.g. 7 gives company_id=7.
     */
    public void getCompanyById(int id, final OnResponse.Object<Company> response
            , final OnResponse.Error error) {
        String url = "https://new.app.shop.example/api/customer/company?company_id=" + id;
        requests.jsonObjectRequest(
                Request.Method.GET, url,
                null,
                Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // Any failure while unwrapping data.company, whether a missing key
                        // (optJSONObject then returns null and toString throws) or a Gson error,
                        // becomes a success with an empty Company, so callers must handle a blank
                        // object instead of expecting the error callback.
                        try {
                            Company company = gson.fromJson(object.optJSONObject("data").optJSONObject("company").toString(), Company.class);
                            response.onSuccess(company);
                        } catch (Exception e) {
                            response.onSuccess(new Company());
                        }
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Fetches the first page of up to 1000 cards filtered by recharge type and company; typeId 2
     * and companyId 5 give type_recharge=2&company_id=5, with page and limit fixed at 1 and 1000.
     */
    public void getTypeById(int typeId, int companyId, final OnResponse.Object<TypeResponse> response
            , final OnResponse.Error error) {
        String url = "https://new.app.shop.example/api/customer/cards?page=1&limit=1000&type_recharge=" + typeId + "&company_id=" + companyId;
        requests.jsonObjectRequest(
                Request.Method.GET, url,
                null,
                Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // data.cards is parsed as a single object into TypeResponse rather than as
                        // an array of cards.
                        TypeResponse typeResponse = gson.fromJson(object.optJSONObject("data").optJSONObject("cards").toString(), TypeResponse.class);
                        response.onSuccess(typeResponse);
                    }
                },
                error, API.TAG_DEFUALT);
    }


    /**
     * Fetches the country list from data.countries and stores it in MyPreference before calling
     * the caller, so the cached copy is refreshed on every successful fetch and is already updated
     * inside the callback.
     */
    public void getCountries(final OnResponse.Array<Countries> response
            , final OnResponse.Error error) {
        requests.jsonObjectRequest(
                Request.Method.GET, "https://new.app.shop.example/api/customer/country",
                null,
                Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        List<Countries> list = Arrays.asList(gson.fromJson(object.optJSONObject("data").optJSONArray("countries").toString(), Countries[].class));
                        preference.saveCountries(list);
                        response.onSuccess(list);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * limit arrives as a String and is concatenated as-is, so limit "20" and page 3 give
     * limit=20&page=3; orders are read from the paged data.orders.data array.
     */
    public void getOrders(int page, String limit, final OnResponse.Array<Order> response
            , final OnResponse.Error error) {
        String url = "https://new.app.shop.example/api/customer/orders?limit=" + limit + "&page=" + page;
        requests.jsonObjectRequest(
                Request.Method.GET, url,
                null,
                Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        List<Order> list = Arrays.asList(gson.fromJson(object.optJSONObject("data").optJSONObject("orders").optJSONArray("data").toString(), Order[].class));
                        response.onSuccess(list);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Fetches the saved payment cards and parses the data.cards array into SavedCards; the
     * callback is handed the list only after parsing succeeds.
     */
    public void getSavedCards(final OnResponse.Array<SavedCards> response
            , final OnResponse.Error error) {

        Log.d("TAGXX", "getSavedCards: "+ response.toString());
        Log.d("TAGXX", "getSavedCards: "+ response);
        requests.jsonObjectRequest(
                Request.Method.GET, "https://new.app.shop.example/api/customer/visa-cards",
                null,
                Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        Log.d("TAGXX", "onSuccess: " +object);

                        List<SavedCards> list = Arrays.asList(gson.fromJson(object.optJSONObject("data").optJSONArray("cards").toString(), SavedCards[].class));
                        response.onSuccess(list);

                    }
                },
                error, API.TAG_DEFUALT);
    }


    /**
     * Sends a DELETE with the card id as the last path segment, so id 12 ends the path in
     * /visa-cards/12, then parses data.cards from the reply into the list given to the caller.
     */
    public void deleteCard(int id, final OnResponse.Array<SavedCards> response
            , final OnResponse.Error error) {
        String url =  "https://new.app.shop.example/api/customer/visa-cards/"+id;
        requests.jsonObjectRequest(
                Request.Method.DELETE, url,
                null,
                Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        Log.d("TAGXX", "onSuccess: " +object);
                        List<SavedCards> list = Arrays.asList(gson.fromJson(object.optJSONObject("data").optJSONArray("cards").toString(), SavedCards[].class));
                        response.onSuccess(list);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * The String id is concatenated unencoded into order_id; the single order is read from
     * data.order into OrderDetails.
     */
    public void getOrderById(String id, final OnResponse.Object<OrderDetails> response
            , final OnResponse.Error error) {
        String url = "https://new.app.shop.example/api/customer/order?order_id=" + id;
        requests.jsonObjectRequest(
                Request.Method.GET, url,
                null,
                Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        OrderDetails order = gson.fromJson(object.optJSONObject("data").optJSONObject("order").toString(), OrderDetails.class);
                        response.onSuccess(order);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Queries the order endpoint with the parameter name id rather than order_id, and parses
     * data.order into OrderDetails in the same way as getOrderById.
     */
    public void getTerms(String id, final OnResponse.Object<OrderDetails> response
            , final OnResponse.Error error) {
        String url = "https://new.app.shop.example/api/customer/order?id=" + id;
        requests.jsonObjectRequest(
                Request.Method.GET, url,
                null,
                Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        OrderDetails order = gson.fromJson(object.optJSONObject("data").optJSONObject("order").toString(), OrderDetails.class);
                        response.onSuccess(order);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Unlike most calls here, the whole reply, not its data object, is mapped onto
     * CheckUpateResponse, so that model's fields match top-level keys.
     */
    public void checkUpdate(final OnResponse.Object<CheckUpateResponse> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/must_update";
        requests.jsonObjectRequest(
                Request.Method.GET, url,
                null,
                Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        CheckUpateResponse update = gson.fromJson(object.toString(), CheckUpateResponse.class);
                        response.onSuccess(update);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Fetches banners and parses the data.banners array into Slider items.
     */
    public void getSlider(final OnResponse.Array<Slider> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/banners";
        requests.jsonObjectRequest(
                Request.Method.GET, url,
                null,
                Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        List<Slider> banners = Arrays.asList(gson.fromJson(object.optJSONObject("data").optJSONArray("banners").toString(), Slider[].class));
                        response.onSuccess(banners);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Fetches categories and parses the data.categories array into CategoryItem entries.
     */
    public void getCategory(final OnResponse.Array<CategoryItem> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/categories_home";
        requests.jsonObjectRequest(
                Request.Method.GET, url,
                null,
                Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        List<CategoryItem> category = Arrays.asList(gson.fromJson(object.optJSONObject("data").optJSONArray("categories").toString(), CategoryItem[].class));
                        response.onSuccess(category);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * The query joins category id, product limit and page: id "4", limit 10, page 2 give
     * category_id=4&limit_product=10&page=2.
     */
    public void getCategoryById(String id, int limit, int page, final OnResponse.Object<CategoryDetails> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/category?category_id=" + id + "&limit_product=" + limit + "&page=" + page;
        requests.jsonObjectRequest(
                Request.Method.GET, url,
                null,
                Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {

                        // As in getCompanyById, any failure unwrapping data.category yields an
                        // empty CategoryDetails through onSuccess rather than a call to error.
                        try {
                            CategoryDetails category = gson.fromJson(object.optJSONObject("data").optJSONObject("category").toString(), CategoryDetails.class);
                            response.onSuccess(category);
                        } catch (Exception e) {
                            response.onSuccess(new CategoryDetails());
                        }
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Posts card_id and quantity; the reply's data is the updated cart, delivered to the caller
     * and then counted for the cart listener.
     */
    public void addToCart(String card_id, int quantity, final OnResponse.Object<CartData> response
            , final OnResponse.Error error) {

        JSONObject addToCartJson = new JSONObject();
        try {
            addToCartJson.put("card_id", card_id);
            addToCartJson.put("quantity", quantity);
            requests.jsonObjectRequest(Request.Method.POST
                    , "https://new.app.shop.example/api/customer/cart"
                    , addToCartJson
                    , Priority.IMMEDIATE
                    , new OnResponse.Object<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            // The whole data object, not a nested key, maps onto CartData, and
                            // getCart() on it supplies the list whose size is reported.
                            CartData data = gson.fromJson(object.optJSONObject("data").toString(), CartData.class);
                            response.onSuccess(data);
                            // Runs after the caller's callback, and the count sent is the size of
                            // the returned cart list, not any quantity field inside its entries.
                            if (cartLisener != null)
                                cartLisener.onCartChange(data.getCart().size());
                        }
                    }
                    , error
                    , TAG_DEFUALT);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Removes a cart entry by its cart_id through a DELETE with a query parameter, e.g. 15 gives
     * cart_id=15, then reports the new cart size just as addToCart does.
     */
    public void deleteFromCart(int cart_id, final OnResponse.Object<CartData> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/cart?cart_id=" + cart_id;
        requests.jsonObjectRequest(Request.Method.DELETE, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        CartData data = gson.fromJson(object.optJSONObject("data").toString(), CartData.class);
                        response.onSuccess(data);
                        if (cartLisener != null)
                            cartLisener.onCartChange(data.getCart().size());
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Posts with no body and does not parse the reply, so the listener is told 0 directly instead
     * of a count read from the server.
     */
    public void clearCart(final OnResponse.Object<JSONObject> response
            , final OnResponse.Error error) {
        requests.jsonObjectRequest(Request.Method.POST
                , "https://new.app.shop.example/api/customer/cart/clear"
                , null
                , Priority.IMMEDIATE
                , new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        response.onSuccess(object);
                        if (cartLisener != null)
                            cartLisener.onCartChange(0);
                    }
                }
                , error
                , TAG_DEFUALT);

    }

    /**
     * An empty coupon sends the bare cart URL; a non-empty one is appended verbatim, so "SAVE10"
     * gives cart?coupon=SAVE10. A null coupon throws NullPointerException at equals before any
     * request, so callers pass "" for none.
     */
    public void getCart(String coupon, final OnResponse.Object<CartData> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/cart";

        if (!coupon.equals("")) {
            url += "?coupon=" + coupon;
        }

        requests.jsonObjectRequest(Request.Method.GET, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // Parsed and reported exactly as in addToCart, so fetching the cart also
                        // keeps the listener's count in step with the server.
                        CartData data = gson.fromJson(object.optJSONObject("data").toString(), CartData.class);
                        response.onSuccess(data);
                        if (cartLisener != null)
                            cartLisener.onCartChange(data.getCart().size());
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Posts a fixed body of payment VISA and status 1 and parses the reply's data object into an
     * OrderID.
     */
    public void confirmOrder(int orderId, final OnResponse.Object<OrderID> response
            , final OnResponse.Error error) {

        JSONObject confirmOrderJson = new JSONObject();
        try {
            confirmOrderJson.put("payment", "VISA");
            confirmOrderJson.put("status", 1);
            requests.jsonObjectRequest(Request.Method.POST
                    , "https://new.app.shop.example/api/customer/confirm/order"
                    , confirmOrderJson
                    , Priority.IMMEDIATE
                    , new OnResponse.Object<JSONObject>() {

                        @Override
                        public void onSuccess(JSONObject object) {
                            response.onSuccess(gson.fromJson(object.optJSONObject("data").toString(), OrderID.class));

                        }
                    }
                    , error
                    , TAG_DEFUALT);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts payment VISA together with the coupon and parses data into ConfirmOrderResponse. A
     * null coupon makes JSONObject.put drop the key, so the body then carries only the payment
     * field.
     */
    public void confirmOrderTest(String coupon, final OnResponse.Object<ConfirmOrderResponse> response
            , final OnResponse.Error error) {

        JSONObject confirmOrderJson = new JSONObject();
        try {
            confirmOrderJson.put("payment", "VISA");
            confirmOrderJson.put("coupon", coupon);
            requests.jsonObjectRequest(Request.Method.POST
                    , "https://new.app.shop.example/api/customer/confirm_order"
                    , confirmOrderJson
                    , Priority.IMMEDIATE
                    , new OnResponse.Object<JSONObject>() {

                        @Override
                        public void onSuccess(JSONObject object) {
                            response.onSuccess(gson.fromJson(object.optJSONObject("data").toString(), ConfirmOrderResponse.class));

                        }
                    }
                    , error
                    , TAG_DEFUALT);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the order id, delivers data as a CardsCodeResponse, then updates the cart listener
     * from the count_cart string carried in that same reply.
     */
    public void getStatusAndCardsTest(String orderId, final OnResponse.Object<CardsCodeResponse> response
            , final OnResponse.Error error) {

        JSONObject confirmOrderJson = new JSONObject();
        try {
            confirmOrderJson.put("order_id", orderId);
            requests.jsonObjectRequest(Request.Method.POST
                    , "https://new.app.shop.example/api/customer/placeorder"
                    , confirmOrderJson
                    , Priority.IMMEDIATE
                    , new OnResponse.Object<JSONObject>() {

                        @Override
                        public void onSuccess(JSONObject object) {
                            Log.d("getStatusAndCardsTest:", ""+object.toString());
                            Log.d("getStatusAndCardsTest:", ""+object.optJSONObject("data").toString());

                            Log.e("getStatusAndCardsTest", new Gson().toJson(object.optJSONObject("data").toString()));

                            // The same data object logged above is parsed here; the logging calls
                            // do not change what the caller receives.
                            CardsCodeResponse confirm = gson.fromJson(object.optJSONObject("data").toString(), CardsCodeResponse.class);
                            response.onSuccess(confirm);


                            if (cartLisener != null){

                                // count_cart is a String: null or "" gives 0 and "3" gives 3,
                                // while other non-numeric text makes parseInt throw
                                // NumberFormatException after the caller's callback has already
                                // run.
                                int newCart = confirm.getCount_cart() != null && !confirm.getCount_cart().equals("") ? Integer.parseInt(confirm.getCount_cart()) : 0;
                                cartLisener.onCartChange(newCart);
                            }
                        }
                    }
                    , error
                    , TAG_DEFUALT);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts order_id with status 1 and parses data into ConfirmedOrder; it is the only method in
     * this class sent through jsonObjectRequestNoRepet instead of jsonObjectRequest.
     */
    public void placeOrder(String orderId, final OnResponse.Object<ConfirmedOrder> response
            , final OnResponse.Error error) {

        JSONObject confirmOrderJson = new JSONObject();
        try {
            confirmOrderJson.put("order_id", orderId);
            confirmOrderJson.put("status", 1);
            requests.jsonObjectRequestNoRepet(Request.Method.POST
                    , "https://new.app.shop.example/api/customer/place_order"
                    , confirmOrderJson
                    , Priority.IMMEDIATE
                    , new OnResponse.Object<JSONObject>() {

                        @Override
                        public void onSuccess(JSONObject object) {
                            response.onSuccess(gson.fromJson(object.optJSONObject("data").toString(), ConfirmedOrder.class));

                        }
                    }
                    , error
                    , TAG_DEFUALT);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a PATCH with cart_id and the new quantity, delivers the updated CartData, and reports
     * its cart list size to the listener after the caller.
     */
    public void updateCart(int cart_id, int quantity, final OnResponse.Object<CartData> response
            , final OnResponse.Error error) {

        JSONObject updateCartJson = new JSONObject();
        try {
            updateCartJson.put("cart_id", cart_id);
            updateCartJson.put("quantity", quantity);
            requests.jsonObjectRequest(Request.Method.PATCH
                    , "https://new.app.shop.example/api/customer/cart"
                    , updateCartJson
                    , Priority.IMMEDIATE
                    , new OnResponse.Object<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            CartData data = gson.fromJson(object.optJSONObject("data").toString(), CartData.class);
                            response.onSuccess(data);
                            if (cartLisener != null)
                                cartLisener.onCartChange(data.getCart().size());
                        }
                    }
                    , error
                    , TAG_DEFUALT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Page and limit go into the query, so page 1 and limit 20 give page=1&limit=20;
     * data.notification is parsed as one NotificationData object rather than a list.
     */
    public void getNotification(int page, int limit, final OnResponse.Object<NotificationData> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/notifications?page=" + page + "&limit=" + limit;
        requests.jsonObjectRequest(Request.Method.GET, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        NotificationData data = gson.fromJson(object.optJSONObject("data").optJSONObject("notification").toString(), NotificationData.class);
                        response.onSuccess(data);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * The request URL is fixed with no query string; the data.cards array is parsed into Card
     * objects.
     */
    public void getCards(int page, int limit, final OnResponse.Array<Card> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/bestseller_cards";
        requests.jsonObjectRequest(Request.Method.GET, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        List<Card> list = Arrays.asList(gson.fromJson(object.optJSONObject("data").optJSONArray("cards").toString(), Card[].class));
                        response.onSuccess(list);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    public void search(String key, int page, int limit, final OnResponse.Array<Card> response
            , final OnResponse.Error error) {

        // Uri.encode percent-encodes the search word so spaces and non-ASCII text stay inside the
        // query value, e.g. "a b" becomes a%20b; page and limit are plain integers.
        String url = "https://new.app.shop.example/api/customer/search?page=" + page + "&limit=" + limit + "&word=" + Uri.encode(key);
        requests.jsonObjectRequest(Request.Method.GET, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        List<Card> list = Arrays.asList(gson.fromJson(object.optJSONObject("data").optJSONArray("cards").toString(), Card[].class));
                        response.onSuccess(list);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Delegates to Requests.canelRequestsByTag with no argument; every request built in this class
     * is queued under TAG_DEFUALT.
     */
    public void cancelRequests() {
        requests.canelRequestsByTag();
    }


    /**
     * Same fixed-URL pattern as getCards, aimed at the special cards endpoint, with data.cards
     * parsed into Card objects.
     */
    public void getOffer(int page, int limit, final OnResponse.Array<Card> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/special_cards";
        requests.jsonObjectRequest(Request.Method.GET, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        List<Card> list = Arrays.asList(gson.fromJson(object.optJSONObject("data").optJSONArray("cards").toString(), Card[].class));
                        response.onSuccess(list);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Sends the code as a query value, appended without encoding, and returns the raw reply; no
     * cart listener update follows, so callers refresh the cart themselves.
     */
    public void setCoupon(String code, final OnResponse.Object<JSONObject> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/cart/coupon?code=" + code;
        requests.jsonObjectRequest(Request.Method.GET, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        response.onSuccess(object);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Parses data.contact_info into ContactInfo.
     */
    public void getContact(final OnResponse.Object<ContactInfo> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/contact";
        requests.jsonObjectRequest(Request.Method.GET, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        ContactInfo contact = gson.fromJson(object.optJSONObject("data").optJSONObject("contact_info").toString(), ContactInfo.class);
                        response.onSuccess(contact);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Fetches the current user from data.user; any failure in that unwrap is reported through
     * error.onBadRequest with an ErrorModel holding a single fixed message, so malformed replies
     * reach the same error path as rejected requests.
     */
    public void getProfile(final OnResponse.Object<User> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/me";
        requests.jsonObjectRequest(Request.Method.GET, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {

                        try {
                            User user = gson.fromJson(object.optJSONObject("data").optJSONObject("user").toString(), User.class);
                            response.onSuccess(user);
                        } catch (Exception e) {
                            ErrorModel model =new ErrorModel();
                            List<String> messages = new ArrayList<>();
                            messages.add("حدث خطأ");
                            model.setError(messages);
                            error.onBadRequest(model);


                        }





                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Hits the same endpoint as getProfile but hands back the raw reply. The try wraps only the
     * caller's own onSuccess, so an exception thrown inside that callback is turned into
     * onBadRequest with an empty ErrorModel.
     */
    public void getNativeProfile(final OnResponse.Object<JSONObject> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/me";
        requests.jsonObjectRequest(Request.Method.GET, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {

                        try {

                            response.onSuccess(object);

                        } catch (Exception e) {

                            error.onBadRequest(new ErrorModel());


                        }





                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Sends a PATCH with the Gson form of the User; the whole reply, not data, is parsed into
     * UserResponse. A JSONException while building the body means nothing is sent and no callback
     * fires.
     */
    public void updateProfile(User user, final OnResponse.Object<UserResponse> response
            , final OnResponse.Error error) {

        try {
            requests.jsonObjectRequest(
                    Request.Method.PATCH, "https://new.app.shop.example/api/customer/update_profile",
                    new JSONObject(gson.toJson(user)),
                    Priority.IMMEDIATE,
                    new OnResponse.Object<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            UserResponse data = gson.fromJson(object.toString(), UserResponse.class);
                            response.onSuccess(data);
                        }
                    },
                    error, API.TAG_DEFUALT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The entire data object maps onto AboutUs without any deeper key.
     */
    public void aboutUS(final OnResponse.Object<AboutUs> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/about";
        requests.jsonObjectRequest(Request.Method.GET, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        AboutUs about = gson.fromJson(object.optJSONObject("data").toString(), AboutUs.class);
                        response.onSuccess(about);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Parses the whole reply into Intro, as checkUpdate does, so the model mirrors top-level keys.
     */
    public void intro(final OnResponse.Object<Intro> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/intro";
        requests.jsonObjectRequest(Request.Method.GET, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        Intro intro = gson.fromJson(object.toString(), Intro.class);
                        response.onSuccess(intro);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Puts the payment id and order id into the query as given, e.g. "ab" and "9" give
     * id=ab&order_id=9, and returns the raw reply unparsed.
     */
    public void paymentStatus(String id, String orderId, final OnResponse.Object<JSONObject> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/hyperpay_status?id=" + id + "&order_id=" + orderId;
        requests.jsonObjectRequest(Request.Method.GET, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        response.onSuccess(object);

                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Builds the billing body from the profile saved in MyPreference, posts it with the amount in
     * the query, and returns only the id nested at data.data.id; it is the one request here queued
     * at Priority.LOW rather than IMMEDIATE.
     */
    public void getCheckout(String amount, String transactionId, final OnResponse.Object<String> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/hyperpay?entity_id=YOUR_ENTITY_ID&amount=" + amount;
        JSONObject checkOutJson = new JSONObject();
        try {
            // Reads the locally stored profile, so billing fields reflect the last saved copy
            // rather than a fresh server fetch.
            User profile = preference.getProfile();
            checkOutJson.put("merchantTransactionId", transactionId);
            checkOutJson.put("email", profile.getEmail());
            checkOutJson.put("billing_street1", profile.getAddress());
            checkOutJson.put("billing_city", profile.getCity());
            checkOutJson.put("billing_state", profile.getZone());
            checkOutJson.put("billing_country", profile.getCountry());
            // The postcode is a fixed value and not taken from the profile; the profile name fills
            // both the given name and the surname.
            checkOutJson.put("billing_postcode", "13612");
            checkOutJson.put("customer_givenName", profile.getName());
            checkOutJson.put("customer_surname", profile.getName());

        } catch (JSONException e) {
            // A JSONException here does not stop the call: the request below still goes out with
            // whatever fields were put before the failure.
            e.printStackTrace();
        }

        requests.jsonObjectRequest(Request.Method.POST, url, checkOutJson, Priority.LOW,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            // optString returns "" when data.data exists without an id, while a
                            // missing data level throws and is caught, sending null, so callers
                            // treat both null and "" as no checkout id.
                            String id = object.optJSONObject("data").optJSONObject("data").optString("id");
                            response.onSuccess(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                            response.onSuccess(null);

                        }

                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Fetches stores and parses the data.stores array into Store entries.
     */
    public void getShops(final OnResponse.Array<Store> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/stores";
        requests.jsonObjectRequest(Request.Method.GET, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        List<Store> list = Arrays.asList(gson.fromJson(object.optJSONObject("data").optJSONArray("stores").toString(), Store[].class));
                        response.onSuccess(list);
                    }
                },
                error, API.TAG_DEFUALT);
    }

    /**
     * Joins category, store, limit and page into the query, so "3", "8", 20 and 1 give
     * category_id=3&store_id=8&limit_product=20&page=1; cards come back from the data.cards array.
     */
    public void getShopCards(String subCategoryId, String storeId, int page, int limit
            , final OnResponse.Array<Card> response
            , final OnResponse.Error error) {

        String url = "https://new.app.shop.example/api/customer/cards_store?category_id=" + subCategoryId + "&store_id=" + storeId + "&limit_product=" + limit + "&page=" + page;

        requests.jsonObjectRequest(Request.Method.GET, url, null, Priority.IMMEDIATE,
                new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        List<Card> list = Arrays.asList(gson.fromJson(object.optJSONObject("data").optJSONArray("cards").toString(), Card[].class));
                        response.onSuccess(list);
                    }
                },
                error, API.TAG_DEFUALT);
    }
}
