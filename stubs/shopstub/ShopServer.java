/*
 * Stand-in for the shop's HTTP API (https://new.app.shop.example/api/customer/...), which this
 * machine cannot reach. It answers the endpoints that data/network/API.java calls, from the
 * catalogue in catalogue.json and from accounts, carts and orders kept in memory; it also serves
 * placeholder images and the hosted payment page with its success and fail addresses.
 * The app is pointed at it by the system property "almohannad.server" set to getBaseUrl().
 * It also stands in for the app store's details page (https://play.google.com/store/apps/details),
 * which shows the published version; "almohannad.store" set to getBaseUrl() points the app at it.
 */
package shopstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves, over plain HTTP on the loopback address, the shop's customer API, a hosted payment page,
 * placeholder PNG images and an app-store details page, all built from catalogue.json (read once
 * in the constructor) plus accounts, tokens, carts and orders kept only in memory. Every request
 * goes through handle, which runs route while holding this server's lock, so the maps and counters
 * are changed by one request at a time; a thrown Fail becomes an error answer with its status, and
 * any other exception becomes a 500. A successful answer wraps its payload in "data", while an
 * error carries its message both as "message" and as a one-item "error" list. An order is made by
 * confirm_order and is marked paid by the hosted page or the card checkout; placeorder or
 * place_order then turns it into codes, takes them from stock and empties the cart. Tests call
 * start(0), read getBaseUrl, steer the server through the setters and read sent codes with
 * codeFor.
 */
public class ShopServer {
    private static final String API = "/api/customer/";
    private static final String SUCCESS_PATH = "/api/noonPayment/confirmOnlinePayment/successful";
    private static final String FAIL_PATH = "/api/noonPayment/confirmOnlinePayment/fail";
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject catalogue;
    private final Map<String, JsonObject> cards = new LinkedHashMap<>();
    private final Map<String, JsonObject> companies = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, JsonObject> stores = new LinkedHashMap<>();
    private final Map<String, Integer> stock = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Order> checkouts = new HashMap<>();
    private int nextAccountId = 1;
    private int nextCartId = 1;
    private int nextOrderId = 1001;
    private int nextVisaId = 1;

    private volatile boolean maintenance;
    private volatile boolean paymentsApproved;
    private volatile boolean smsEnabled;
    private volatile String paymentMode;
    private volatile boolean mustUpdateAndroid;
    private volatile String versionAndroid;
    private boolean verbose;

    static class Account {
        int id;
        String name, email, phone, password, address, country, city, zone, kind, code, coupon;
        boolean verified;
        final List<Line> cart = new ArrayList<>();
        final List<JsonObject> visaCards = new ArrayList<>();
    }

    static class Line {
        int cartId;
        String cardId;
        int quantity;
    }

    static class Order {
        String id, coupon, payment, createdAt, updatedAt, status = "pending";
        Account owner;
        final List<Line> lines = new ArrayList<>();
        double subTotal, discount, total;
        boolean paid;
        JsonArray codes;
    }

    /** An answer with an HTTP status other than 200; its message goes to the ErrorModel's list. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static class Reply {
        int status = 200;
        String type = "application/json; charset=utf-8";
        String location;
        byte[] body;
    }

    private ShopServer(int port) throws IOException {
        catalogue = loadCatalogue();
        for (JsonElement e : catalogue.getAsJsonArray("cards")) {
            cards.put(str(e, "id"), e.getAsJsonObject());
            stock.put(str(e, "id"), e.getAsJsonObject().get("stock").getAsInt());
        }
        index(companies, "companies");
        index(categories, "categories");
        index(stores, "stores");
        JsonObject settings = catalogue.getAsJsonObject("settings");
        smsEnabled = settings.get("sms_enable").getAsBoolean();
        paymentMode = settings.get("payment_mode").getAsString();
        mustUpdateAndroid = settings.get("must_update_android").getAsBoolean();
        versionAndroid = settings.get("version_android").getAsString();
        for (JsonElement e : catalogue.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = nextAccountId++;
            a.name = str(o, "name");
            a.email = str(o, "email");
            a.phone = str(o, "phone");
            a.password = str(o, "password");
            a.address = str(o, "address");
            a.country = str(o, "country");
            a.city = str(o, "city");
            a.zone = str(o, "zone");
            a.kind = str(o, "kind");
            a.verified = o.get("verified").getAsBoolean();
            for (JsonElement v : o.getAsJsonArray("visa_cards")) {
                a.visaCards.add(obj("id", nextVisaId++, "card_number", str(v, "card_number"), "image", str(v, "image")));
            }
            accounts.put(a.phone, a);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts a server on the port (0 = a free port). */
    public static ShopServer start(int port) {
        try {
            ShopServer s = new ShopServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.verbose = true;
        System.out.println(s.getBaseUrl());
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** While on, every /api/customer/ call answers 503. */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** The payment gateway's answer: declined (false) unless a test sets it to true. */
    public void setPaymentsApproved(boolean approved) {
        paymentsApproved = approved;
    }

    /** "noon" (hosted page) or "hyperpay" (card checkout); the default comes from catalogue.json. */
    public void setPaymentMode(String mode) {
        paymentMode = mode;
    }

    /** Whether register sends a code (true) or logs the new account in at once (false). */
    public void setSmsEnabled(boolean on) {
        smsEnabled = on;
    }

    /** must_update_android in the must_update answer; the default comes from catalogue.json. */
    public void setMustUpdateAndroid(boolean on) {
        mustUpdateAndroid = on;
    }

    /** The published Android version, on the store's page and in the must_update answer; the default comes from catalogue.json. */
    public void setVersionAndroid(String version) {
        versionAndroid = version;
    }

    /** The code last sent by SMS to this phone, or null. */
    public synchronized String codeFor(String phone) {
        Account a = accounts.get(phone);
        return a == null ? null : a.code;
    }

    private static JsonObject loadCatalogue() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get(System.getProperty("shopstub.catalogue", "stubs/shopstub/catalogue.json")));
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private void index(Map<String, JsonObject> map, String key) {
        for (JsonElement e : catalogue.getAsJsonArray(key)) {
            map.put(str(e, "id"), e.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            synchronized (this) {
                reply = route(ex);
            }
        } catch (Fail f) {
            reply = error(f.status, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "حدث خطأ في الخادم");
        }
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) {
            ex.getResponseHeaders().set("Location", reply.location);
        }
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if ("POST".equals(method) && override != null) {
            method = override.toUpperCase(Locale.ROOT);
        }
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        byte[] raw = ex.getRequestBody().readAllBytes();

        if (path.startsWith("/images/") && path.endsWith(".png")) {
            return png(path.substring(8, path.length() - 4));
        }
        if (path.startsWith("/pay/")) {
            return payPage(method, path.substring(5), raw);
        }
        if (path.equals(SUCCESS_PATH) || path.equals(FAIL_PATH)) {
            String title = path.equals(SUCCESS_PATH) ? "تمت عملية الدفع بنجاح" : "لم تتم عملية الدفع";
            // the app's WebView has a bridge named Android that shows a toast
            return html(title, "<script>if (window.Android) Android.showToast('" + title + "');</script>");
        }
        if (path.equals("/store/apps/details")) {
            return storePage(q.get("id"));
        }
        if (!path.startsWith(API)) {
            throw new Fail(404, "الصفحة غير موجودة");
        }
        if (maintenance) {
            throw new Fail(503, "التطبيق في وضع الصيانة، حاول لاحقاً");
        }
        JsonObject body = new JsonObject();
        if (raw.length > 0) {
            try {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "صيغة الطلب غير صحيحة");
            }
        }
        String ep = path.substring(API.length());
        if (ep.startsWith("visa-cards/") && method.equals("DELETE")) {
            return deleteVisaCard(user(ex), ep.substring(11));
        }
        switch (method + " " + ep) {
            case "POST login": return login(body);
            case "POST register": return register(body);
            case "POST send_code": return sendCode(body);
            case "POST confirm_code": return confirmCode(body);
            case "POST change_password": return changePassword(user(ex), body);
            case "POST rest_change_password": return resetPassword(user(ex), body);
            case "POST logout": return logout(ex);
            case "GET me": return ok(obj("user", userJson(user(ex))));
            case "PATCH update_profile": return updateProfile(user(ex), body);
            case "GET country": return ok(obj("countries", catalogue.get("countries")));
            case "GET intro": return ok(obj("intro", catalogue.get("intro")));
            case "GET about": return ok(obj("info", obj("about", catalogue.get("about"), "policy", catalogue.get("policy"))));
            case "GET contact": return ok(obj("contact_info", catalogue.get("contact_info")));
            case "GET must_update": return ok(mustUpdate());
            case "GET banners": return ok(obj("banners", banners()));
            case "GET notifications": return ok(obj("notification", notifications(q)));
            case "GET categories_home": return ok(obj("categories", homeCategories()));
            case "GET bestseller_cards": return ok(obj("cards", cardList(c -> c.get("best_seller").getAsBoolean())));
            case "GET special_cards": return ok(obj("cards", cardList(c -> c.get("special").getAsBoolean())));
            case "GET search": return ok(obj("cards", page(search(q.getOrDefault("word", "")), q, "page", "limit").get("data")));
            case "GET companies": return ok(obj("companies", page(companyList(), q, "page", "limit")));
            case "GET company": return company(q);
            case "GET cards": return ok(obj("cards", page(cardList(c -> same(c, "company_id", q.get("company_id"))
                    && same(c, "type_recharge", q.get("type_recharge"))), q, "page", "limit")));
            case "GET category": return category(q);
            case "GET stores": return ok(obj("stores", storeList()));
            case "GET cards_store": return ok(obj("cards", page(cardList(c -> same(c, "category_id", q.get("category_id"))
                    && same(c, "store_id", q.get("store_id"))), q, "page", "limit_product").get("data")));
            case "GET cart": return getCart(user(ex), q.get("coupon"));
            case "POST cart": return addToCart(user(ex), body);
            case "PATCH cart": return updateCart(user(ex), body);
            case "DELETE cart": return deleteFromCart(user(ex), q);
            case "POST cart/clear": return clearCart(user(ex));
            case "GET cart/coupon": return coupon(user(ex), q.get("code"));
            case "POST confirm_order": return confirmOrder(user(ex), str(body, "coupon"), str(body, "payment"));
            case "POST confirm/order": return confirmOrder(user(ex), null, str(body, "payment"));
            case "POST hyperpay": return checkout(user(ex), q, body);
            case "GET hyperpay_status": return checkoutStatus(user(ex), q);
            case "POST placeorder": return placeOrder(user(ex), body, true);
            case "POST place_order": return placeOrder(user(ex), body, false);
            case "GET orders": return ok(obj("orders", page(orderList(user(ex)), q, "page", "limit")));
            case "GET order": return orderDetails(user(ex), q.containsKey("order_id") ? q.get("order_id") : q.get("id"));
            case "GET visa-cards": return ok(obj("cards", visaCards(user(ex))));
            default: throw new Fail(404, "الصفحة غير موجودة");
        }
    }

    /** The token of "Authorization: Bearer <t>" (also a bare "Authorization: <t>" or "token: <t>"). */
    private static String token(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null) {
            token = ex.getRequestHeaders().getFirst("token");
        }
        if (token != null && token.regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = token.substring(7);
        }
        return token == null ? "" : token.trim();
    }

    private Account user(HttpExchange ex) {
        Account a = tokens.get(token(ex));
        if (a == null) {
            throw new Fail(401, "يجب تسجيل الدخول أولاً");
        }
        return a;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            map.put(decode(i < 0 ? pair : pair.substring(0, i)), decode(i < 0 ? "" : pair.substring(i + 1)));
        }
        return map;
    }

    /** Percent-decodes as UTF-8; raw (unencoded) UTF-8 bytes pass through. */
    private static String decode(String s) {
        boolean latin = s.chars().allMatch(c -> c < 256);
        byte[] in = s.getBytes(latin ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i++) {
            if (in[i] == '%' && i + 2 < in.length && Character.digit(in[i + 1], 16) >= 0 && Character.digit(in[i + 2], 16) >= 0) {
                out.write(Character.digit(in[i + 1], 16) * 16 + Character.digit(in[i + 2], 16));
                i += 2;
            } else {
                out.write(in[i] == '+' ? ' ' : in[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Reply ok(JsonObject data) {
        return json(200, obj("data", data));
    }

    private static Reply ok(JsonObject data, String message) {
        return json(200, obj("data", data, "message", message));
    }

    private static Reply error(int status, String message) {
        JsonArray list = new JsonArray();
        list.add(message);
        return json(status, obj("error", list, "message", message));
    }

    private static Reply json(int status, JsonObject o) {
        Reply r = new Reply();
        r.status = status;
        r.body = o.toString().getBytes(StandardCharsets.UTF_8);
        return r;
    }

    // ---------------------------------------------------------------- accounts

    private Reply login(JsonObject b) {
        require(b, "phone", "password");
        Account a = accounts.get(str(b, "phone").trim());
        if (a == null || !a.password.equals(str(b, "password"))) {
            throw new Fail(401, "رقم الجوال أو كلمة المرور غير صحيحة");
        }
        return ok(profile(a));
    }

    private Reply register(JsonObject b) {
        require(b, "name", "phone", "password");
        String phone = str(b, "phone").trim();
        if (accounts.containsKey(phone)) {
            throw new Fail(409, "رقم الجوال مسجل مسبقاً");
        }
        for (String key : new String[]{"password_confirmation", "rePasswprd", "re_password"}) {
            if (str(b, key) != null && !str(b, key).equals(str(b, "password"))) {
                throw new Fail(422, "كلمتا المرور غير متطابقتين");
            }
        }
        Account a = new Account();
        a.id = nextAccountId++;
        a.phone = phone;
        a.password = str(b, "password");
        setProfile(a, b);
        accounts.put(phone, a);
        if (smsEnabled) {
            sendSms(a);
            return ok(obj("sms_enable", true), "تم إرسال كود التفعيل");
        }
        JsonObject data = profile(a);
        data.addProperty("sms_enable", false);
        return ok(data);
    }

    private Reply sendCode(JsonObject b) {
        require(b, "phone");
        Account a = accounts.get(str(b, "phone").trim());
        if (a == null) {
            throw new Fail(404, "رقم الجوال غير مسجل");
        }
        sendSms(a);
        return ok(new JsonObject(), "تم إرسال كود التفعيل");
    }

    /**
     * No text message is sent in this stub. The four-digit code (0000 to 9999, zero-padded by
     * %04d) is only stored on the account, where confirmCode checks it and codeFor returns it to
     * tests, and it is printed when verbose is on.
     */
    private void sendSms(Account a) {
        a.code = String.format(Locale.US, "%04d", random.nextInt(10000));
        if (verbose) {
            System.out.println("SMS " + a.phone + ": " + a.code);
        }
    }

    private Reply confirmCode(JsonObject b) {
        require(b, "phone", "code");
        Account a = accounts.get(str(b, "phone").trim());
        if (a == null) {
            throw new Fail(404, "رقم الجوال غير مسجل");
        }
        if (a.code == null || !a.code.equals(str(b, "code").trim())) {
            throw new Fail(400, "كود التفعيل غير صحيح");
        }
        a.code = null;
        a.verified = true;
        return ok(profile(a));
    }

    private Reply changePassword(Account a, JsonObject b) {
        String old = str(b, "old_password") != null ? str(b, "old_password") : str(b, "oldPassword");
        if (old == null) {
            throw new Fail(422, "كلمة المرور القديمة مطلوبة");
        }
        if (!a.password.equals(old)) {
            throw new Fail(400, "كلمة المرور القديمة غير صحيحة");
        }
        return resetPassword(a, b);
    }

    private Reply resetPassword(Account a, JsonObject b) {
        require(b, "password");
        String confirm = str(b, "password_confirmation") != null ? str(b, "password_confirmation") : str(b, "passwordConfirmation");
        if (confirm != null && !confirm.equals(str(b, "password"))) {
            throw new Fail(422, "كلمتا المرور غير متطابقتين");
        }
        a.password = str(b, "password");
        return ok(profile(a), "تم تغيير كلمة المرور");
    }

    private Reply logout(HttpExchange ex) {
        user(ex);
        tokens.remove(token(ex));
        return ok(new JsonObject(), "تم تسجيل الخروج");
    }

    private Reply updateProfile(Account a, JsonObject b) {
        String phone = str(b, "phone");
        if (phone != null && !phone.trim().isEmpty() && !phone.trim().equals(a.phone)) {
            if (accounts.containsKey(phone.trim())) {
                throw new Fail(409, "رقم الجوال مسجل مسبقاً");
            }
            accounts.remove(a.phone);
            a.phone = phone.trim();
            a.verified = false;
            accounts.put(a.phone, a);
        }
        setProfile(a, b);
        return ok(obj("user", userJson(a)), "تم حفظ التعديلات");
    }

    private static void setProfile(Account a, JsonObject b) {
        for (String key : new String[]{"name", "email", "address", "country", "city", "zone", "kind"}) {
            String v = str(b, key);
            if (v == null) {
                continue;
            }
            switch (key) {
                case "name": a.name = v; break;
                case "email": a.email = v; break;
                case "address": a.address = v; break;
                case "country": a.country = v; break;
                case "city": a.city = v; break;
                case "zone": a.zone = v; break;
                default: a.kind = v;
            }
        }
    }

    /** The Profile object: a fresh token and the user. */
    private JsonObject profile(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return obj("token", token, "user", userJson(a));
    }

    /** The user with his city, country and zone by name, as the profile screens show them. */
    private JsonObject userJson(Account a) {
        String country = null, city = null, zone = null;
        for (JsonElement c : catalogue.getAsJsonArray("countries")) {
            if (str(c, "id").equals(a.country)) {
                country = str(c, "name");
            }
            for (JsonElement ci : c.getAsJsonObject().getAsJsonArray("cities")) {
                if (str(ci, "id").equals(a.city)) {
                    city = str(ci, "name");
                }
                for (JsonElement z : ci.getAsJsonObject().getAsJsonArray("zones")) {
                    if (str(z, "id").equals(a.zone)) {
                        zone = str(z, "name");
                    }
                }
            }
        }
        return obj("id", a.id, "name", a.name, "email", a.email, "phone", a.phone, "address", a.address,
                "country", country, "city", city, "zone", zone, "kind", a.kind, "verified", a.verified);
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject mustUpdate() {
        JsonObject s = catalogue.getAsJsonObject("settings");
        return obj("must_update", s.get("must_update"), "must_update_android", mustUpdateAndroid,
                "must_update_ios", s.get("must_update_ios"), "version_android", versionAndroid,
                "version_ios", s.get("version_ios"));
    }

    private JsonArray banners() {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("banners")) {
            list.add(obj("id", str(e, "id"), "image_url", image(str(e, "image")), "action_type", str(e, "action_type")));
        }
        return list;
    }

    private JsonObject notifications(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("image", image(str(e, "image")));
            list.add(n);
        }
        return page(list, q, "page", "limit");
    }

    private JsonObject categoryJson(JsonObject c) {
        return obj("id", str(c, "id"), "name", str(c, "name"), "image", image(str(c, "image")),
                "color", c.get("color"), "have_store", c.get("have_store"));
    }

    private JsonArray homeCategories() {
        JsonArray list = new JsonArray();
        for (JsonObject c : categories.values()) {
            if (!c.has("parent_id")) {
                list.add(categoryJson(c));
            }
        }
        return list;
    }

    private Reply category(Map<String, String> q) {
        String id = q.get("category_id");
        JsonObject c = categories.get(id);
        if (c == null) {
            throw new Fail(404, "القسم غير موجود");
        }
        JsonArray subs = new JsonArray();
        for (JsonObject s : categories.values()) {
            if (id.equals(str(s, "parent_id"))) {
                subs.add(categoryJson(s));
            }
        }
        JsonObject details = categoryJson(c);
        details.add("sub_category", subs);
        details.add("products", page(cardList(card -> id.equals(str(card, "category_id"))), q, "page", "limit_product").get("data"));
        return ok(obj("category", details));
    }

    private JsonArray storeList() {
        JsonArray list = new JsonArray();
        for (JsonObject s : stores.values()) {
            list.add(obj("id", str(s, "id"), "name", str(s, "name"), "image", image(str(s, "image"))));
        }
        return list;
    }

    private JsonObject companyJson(JsonObject c) {
        return obj("id", c.get("id").getAsInt(), "name", str(c, "name"), "image", image(str(c, "image")),
                "image_url", image(str(c, "image")));
    }

    private JsonArray companyList() {
        JsonArray list = new JsonArray();
        for (JsonObject c : companies.values()) {
            list.add(companyJson(c));
        }
        return list;
    }

    private Reply company(Map<String, String> q) {
        JsonObject c = companies.get(q.get("company_id"));
        if (c == null) {
            throw new Fail(404, "الشركة غير موجودة");
        }
        JsonObject company = companyJson(c);
        company.add("cards", cardList(card -> same(card, "company_id", q.get("company_id"))));
        return ok(obj("company", company));
    }

    private static boolean same(JsonObject o, String key, String value) {
        return value != null && value.trim().equals(str(o, key));
    }

    interface CardFilter {
        boolean test(JsonObject card);
    }

    private JsonArray cardList(CardFilter filter) {
        JsonArray list = new JsonArray();
        for (JsonObject c : cards.values()) {
            if (filter.test(c)) {
                list.add(cardJson(c));
            }
        }
        return list;
    }

    /** Cards whose name, company name or store name holds the word. */
    private JsonArray search(String word) {
        String w = word.trim().toLowerCase(Locale.ROOT);
        return cardList(c -> {
            JsonObject store = stores.get(str(c, "store_id"));
            return !w.isEmpty() && (str(c, "name").toLowerCase(Locale.ROOT).contains(w)
                    || str(companies.get(str(c, "company_id")), "name").toLowerCase(Locale.ROOT).contains(w)
                    || (store != null && str(store, "name").toLowerCase(Locale.ROOT).contains(w)));
        });
    }

    private JsonObject cardJson(JsonObject c) {
        JsonObject company = companies.get(str(c, "company_id"));
        JsonObject store = stores.get(str(c, "store_id"));
        JsonObject category = categories.get(str(c, "category_id"));
        return obj("id", str(c, "id"), "name", str(c, "name"), "price", money(c.get("price").getAsDouble()),
                "card_balance", str(c, "card_balance"), "type_recharge", c.get("type_recharge"),
                "company", company == null ? null : companyJson(company),
                "store", store == null ? null : obj("id", str(store, "id"), "name", str(store, "name"), "image", image(str(store, "image"))),
                "color", c.get("color"),
                "category", category == null ? null : obj("id", str(category, "id"), "name", str(category, "name"), "color", category.get("color")),
                "stock", stock.get(str(c, "id")) > 0);
    }

    /** A Laravel-style page of the list; a limit of 0 or less gives the whole list as one page. */
    private static JsonObject page(JsonArray all, Map<String, String> q, String pageKey, String limitKey) {
        int page = Math.max(1, number(q.get(pageKey), 1));
        int limit = number(q.get(limitKey), 10);
        if (limit <= 0) {
            limit = Math.max(1, all.size());
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            data.add(all.get(i));
        }
        return obj("current_page", page, "per_page", limit, "total", all.size(),
                "last_page", Math.max(1, (all.size() + limit - 1) / limit), "data", data);
    }

    private static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- cart

    private JsonObject cartData(Account a) {
        JsonArray lines = new JsonArray();
        double subTotal = 0;
        int count = 0;
        for (Line l : a.cart) {
            JsonObject card = cards.get(l.cardId);
            double total = card.get("price").getAsDouble() * l.quantity;
            int available = stock.get(l.cardId);
            JsonObject item = cardJson(card);
            item.addProperty("cart_id", l.cartId);
            item.addProperty("card_id", l.cardId);
            item.addProperty("quantity", l.quantity);
            item.addProperty("total", money(total));
            item.addProperty("stock", l.quantity <= available);
            item.addProperty("stock_text", l.quantity <= available ? "متوفر" : available == 0 ? "غير متوفر" : "المتوفر " + available + " فقط");
            lines.add(item);
            subTotal += total;
            count += l.quantity;
        }
        double discount = discount(a.coupon, subTotal);
        return obj("cart", lines, "count", count, "sub_total", money(subTotal), "discount", money(discount),
                "total", money(subTotal - discount), "coupon", a.coupon);
    }

    private double discount(String code, double subTotal) {
        JsonObject c = findCoupon(code);
        if (c == null) {
            return 0;
        }
        double d = c.has("percent") ? subTotal * c.get("percent").getAsDouble() / 100 : c.get("amount").getAsDouble();
        return Math.min(subTotal, Math.round(d * 100) / 100.0);
    }

    private JsonObject findCoupon(String code) {
        if (code == null) {
            return null;
        }
        for (JsonElement e : catalogue.getAsJsonArray("coupons")) {
            if (str(e, "code").equalsIgnoreCase(code.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void applyCoupon(Account a, String code) {
        JsonObject c = findCoupon(code);
        if (c == null) {
            throw new Fail(400, "كود الخصم غير صحيح");
        }
        a.coupon = str(c, "code");
    }

    private Reply getCart(Account a, String coupon) {
        if (coupon != null && !coupon.trim().isEmpty()) {
            applyCoupon(a, coupon);
        }
        return ok(cartData(a));
    }

    private Reply coupon(Account a, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw new Fail(422, "أدخل كود الخصم");
        }
        applyCoupon(a, code);
        JsonObject data = cartData(a);
        data.addProperty("code", a.coupon);
        return ok(data, "تم تطبيق كود الخصم");
    }

    private Reply addToCart(Account a, JsonObject b) {
        require(b, "card_id");
        String cardId = str(b, "card_id").trim();
        if (!cards.containsKey(cardId)) {
            throw new Fail(404, "البطاقة غير موجودة");
        }
        int quantity = b.has("quantity") ? b.get("quantity").getAsInt() : 1;
        if (quantity < 1) {
            throw new Fail(400, "أقل كمية للطلب 1");
        }
        if (stock.get(cardId) == 0) {
            throw new Fail(400, "البطاقة غير متوفرة حالياً");
        }
        for (Line l : a.cart) {
            if (l.cardId.equals(cardId)) {
                l.quantity += quantity;
                return ok(cartData(a), "تمت الإضافة إلى السلة");
            }
        }
        Line l = new Line();
        l.cartId = nextCartId++;
        l.cardId = cardId;
        l.quantity = quantity;
        a.cart.add(l);
        return ok(cartData(a), "تمت الإضافة إلى السلة");
    }

    private Line line(Account a, String cartId) {
        for (Line l : a.cart) {
            if (String.valueOf(l.cartId).equals(cartId == null ? null : cartId.trim())) {
                return l;
            }
        }
        throw new Fail(404, "المنتج غير موجود في السلة");
    }

    private Reply updateCart(Account a, JsonObject b) {
        require(b, "cart_id", "quantity");
        Line l = line(a, str(b, "cart_id"));
        int quantity = b.get("quantity").getAsInt();
        if (quantity < 1) {
            throw new Fail(400, "أقل كمية للطلب 1");
        }
        l.quantity = quantity;
        return ok(cartData(a));
    }

    private Reply deleteFromCart(Account a, Map<String, String> q) {
        a.cart.remove(line(a, q.get("cart_id")));
        return ok(cartData(a), "تم المسح بنجاح");
    }

    private Reply clearCart(Account a) {
        a.cart.clear();
        a.coupon = null;
        return ok(cartData(a), "تم إفراغ السلة");
    }

    // ---------------------------------------------------------------- orders and payment

    /** Makes an order from the cart, paid by the card type asked for (payment). Ordering needs a verified phone (403 otherwise). */
    private Reply confirmOrder(Account a, String coupon, String payment) {
        if (!a.verified) {
            throw new Fail(403, "يجب تفعيل رقم الجوال أولاً");
        }
        if (a.cart.isEmpty()) {
            throw new Fail(400, "السلة فارغة");
        }
        if (coupon != null && !coupon.trim().isEmpty()) {
            applyCoupon(a, coupon);
        }
        for (Line l : a.cart) {
            if (l.quantity > stock.get(l.cardId)) {
                throw new Fail(400, "الكمية المطلوبة من " + str(cards.get(l.cardId), "name") + " غير متوفرة");
            }
        }
        Order o = new Order();
        o.id = String.valueOf(nextOrderId++);
        o.owner = a;
        for (Line l : a.cart) {
            Line copy = new Line();
            copy.cartId = l.cartId;
            copy.cardId = l.cardId;
            copy.quantity = l.quantity;
            o.lines.add(copy);
            o.subTotal += cards.get(l.cardId).get("price").getAsDouble() * l.quantity;
        }
        o.coupon = a.coupon;
        o.discount = discount(a.coupon, o.subTotal);
        o.total = o.subTotal - o.discount;
        o.payment = paymentMode;
        o.createdAt = o.updatedAt = LocalDateTime.now().format(DATE);
        orders.put(o.id, o);
        JsonObject data = orderJson(o);
        data.addProperty("post_url", "noon".equals(o.payment) ? baseUrl + "/pay/" + o.id : null);
        data.addProperty("payment", payment);
        return ok(data);
    }

    private JsonObject orderJson(Order o) {
        int count = 0;
        for (Line l : o.lines) {
            count += l.quantity;
        }
        return obj("id", o.id, "order_id", o.id, "sub_total", money(o.subTotal), "discount", money(o.discount),
                "total", money(o.total), "coupon", o.coupon, "payment_type", o.payment,
                "status", o.status, "count", count, "created_at", o.createdAt, "updated_at", o.updatedAt);
    }

    private Order order(Account a, String id) {
        Order o = id == null ? null : orders.get(id.trim());
        if (o == null || o.owner != a) {
            throw new Fail(404, "الطلب غير موجود");
        }
        return o;
    }

    /** The card checkout: a checkout id for the order named by merchantTransactionId (else the latest unpaid one). */
    private Reply checkout(Account a, Map<String, String> q, JsonObject b) {
        Order o = orders.get(String.valueOf(str(b, "merchantTransactionId")));
        if (o == null || o.owner != a) {
            o = null;
            for (Order each : orders.values()) {
                if (each.owner == a && !each.paid) {
                    o = each;
                }
            }
        }
        if (o == null) {
            throw new Fail(404, "لا يوجد طلب بانتظار الدفع");
        }
        // The gateway's create-checkout call is imitated with a fixed answer. It always gives the
        // created-checkout result code and a build number of "stub", plus a new 32-character
        // upper-case id that is mapped to the order in checkouts. The amount is echoed from the
        // query when one is given, otherwise the order total is used.
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        checkouts.put(id, o);
        return ok(obj("data", obj("id", id, "result", obj("code", "000.200.100", "description", "successfully created checkout"),
                "amount", q.containsKey("amount") ? q.get("amount") : money(o.total), "merchantTransactionId", o.id,
                "buildNumber", "stub", "timestamp", LocalDateTime.now().format(DATE), "ndc", id)));
    }

    /** Asks the gateway about a card checkout: paid only when payments are approved. */
    private boolean gatewayPaid(Order o) {
        return "hyperpay".equals(o.payment) && checkouts.containsValue(o) && paymentsApproved;
    }

    private Reply checkoutStatus(Account a, Map<String, String> q) {
        Order o = checkouts.get(q.get("id"));
        if (o == null || o.owner != a) {
            throw new Fail(404, "عملية الدفع غير موجودة");
        }
        boolean paid = o.paid || gatewayPaid(o);
        // Brand, payment type and currency are fixed values here, whatever card was used. Any
        // unpaid checkout is always reported with the single cancelled-by-user code, not with a
        // reason given by the gateway.
        return ok(obj("data", obj("id", q.get("id"), "paymentType", "DB", "paymentBrand", "VISA", "amount", money(o.total),
                "currency", "SAR", "merchantTransactionId", o.id,
                "result", paid ? obj("code", "000.000.000", "description", "Transaction succeeded")
                        : obj("code", "100.396.101", "description", "Cancelled by user"),
                "buildNumber", "stub", "timestamp", LocalDateTime.now().format(DATE), "ndc", q.get("id"))));
    }

    /** Gives the codes of a paid order (once made, the same codes again) and empties the cart. */
    private Reply placeOrder(Account a, JsonObject b, boolean codesResponse) {
        require(b, "order_id");
        Order o = order(a, str(b, "order_id"));
        if (!o.paid && gatewayPaid(o)) {
            o.paid = true;
        }
        if (!o.paid) {
            throw new Fail(400, "لم تتم عملية الدفع");
        }
        if (o.codes == null) {
            o.codes = new JsonArray();
            for (Line l : o.lines) {
                JsonObject card = cards.get(l.cardId);
                JsonObject company = companies.get(str(card, "company_id"));
                for (int i = 0; i < l.quantity; i++) {
                    boolean inStock = stock.get(l.cardId) > 0;
                    if (inStock) {
                        stock.put(l.cardId, stock.get(l.cardId) - 1);
                    }
                    o.codes.add(obj("rechargecard_name", str(card, "name"), "code", inStock ? rechargeCode() : "",
                            "status", inStock ? "GENERATED" : "FAILED", "charge_card", str(card, "card_balance"),
                            "company_name", str(company, "name"),
                            "notes", inStock ? "للشحن اتصل بالرقم أو أدخل الكود" : "تعذر إصدار البطاقة، تواصل مع الدعم",
                            "provider", providers(company)));
                }
            }
            o.status = "completed";
            o.updatedAt = LocalDateTime.now().format(DATE);
            a.cart.clear();
            a.coupon = null;
        }
        if (codesResponse) {
            return ok(obj("count_cart", String.valueOf(a.cart.size()), "order_id", o.id, "card_codes", o.codes));
        }
        return ok(obj("order_id", o.id, "cards_code", o.codes));
    }

    private JsonArray providers(JsonObject company) {
        JsonArray list = new JsonArray();
        list.add(obj("name", str(company, "name"), "description", "", "image", image(str(company, "image")),
                "image_url", image(str(company, "image")), "start_recharge_code", company.get("start_recharge_code"),
                "end_recharge_code", company.get("end_recharge_code")));
        return list;
    }

    private String rechargeCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** The user's completed orders, newest first. */
    private JsonArray orderList(Account a) {
        JsonArray list = new JsonArray();
        for (Order o : orders.values()) {
            if (o.owner == a && o.codes != null) {
                list.add(orderJson(o));
            }
        }
        JsonArray reversed = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            reversed.add(list.get(i));
        }
        return reversed;
    }

    private Reply orderDetails(Account a, String id) {
        Order o = order(a, id);
        JsonObject details = orderJson(o);
        details.add("card_codes", o.codes == null ? new JsonArray() : o.codes);
        return ok(obj("order", details));
    }

    private JsonArray visaCards(Account a) {
        JsonArray list = new JsonArray();
        for (JsonObject c : a.visaCards) {
            list.add(obj("id", c.get("id"), "card_number", c.get("card_number"), "image", image(str(c, "image"))));
        }
        return list;
    }

    private Reply deleteVisaCard(Account a, String id) {
        for (JsonObject c : a.visaCards) {
            if (str(c, "id").equals(id)) {
                a.visaCards.remove(c);
                return ok(obj("cards", visaCards(a)), "تم حذف البطاقة");
            }
        }
        throw new Fail(404, "البطاقة غير موجودة");
    }

    // ---------------------------------------------------------------- hosted payment page

    /** GET shows the page of an order; POST is the gateway's answer: success when approved, else fail. */
    private Reply payPage(String method, String id, byte[] form) {
        Order o = orders.get(id);
        if (o == null) {
            throw new Fail(404, "الطلب غير موجود");
        }
        // The card number, expiry and CVV fields are never read. A POST marks the order paid only
        // when the form lacks cancel=1 and a test has approved payments. An order that is already
        // paid still goes to the success address, even on cancel. Either way the answer is a 302
        // to the success or fail path with order_id added.
        if (method.equals("POST")) {
            String answer = new String(form, StandardCharsets.UTF_8);
            boolean cancel = answer.contains("cancel=1");
            if (!cancel && paymentsApproved) {
                o.paid = true;
                o.status = "paid";
            }
            Reply r = html("", "");
            r.status = 302;
            r.location = baseUrl + (o.paid ? SUCCESS_PATH : FAIL_PATH) + "?order_id=" + o.id;
            return r;
        }
        return html("الدفع - طلب رقم " + o.id,
                "<p>المبلغ: " + money(o.total) + " رس</p>"
                + "<form method='post' action='/pay/" + o.id + "'>"
                + "<p><input name='number' placeholder='رقم البطاقة'></p>"
                + "<p><input name='expiry' placeholder='MM/YY'> <input name='cvv' placeholder='CVV'></p>"
                + "<p><button type='submit'>ادفع</button></p></form>"
                + "<form method='post' action='/pay/" + o.id + "' onsubmit=\"return confirm('هل تريد إلغاء عملية الدفع؟')\">"
                + "<input type='hidden' name='cancel' value='1'><button type='submit'>إلغاء</button></form>");
    }

    /** The store's details page of one app; its fourth detail row holds the published version. */
    private Reply storePage(String id) {
        if (id == null || id.isEmpty()) {
            throw new Fail(404, "الصفحة غير موجودة");
        }
        // Only these four detail rows are rendered, not a full store page. Each row uses the same
        // nested div and span markup, and the version sits in the fourth row.
        String[][] details = {{"App", id}, {"Updated", LocalDateTime.now().format(DATE)},
                {"Contact", str(catalogue.get("contact_info"), "email")}, {"Current Version", versionAndroid}};
        StringBuilder rows = new StringBuilder("<div>");
        for (String[] d : details) {
            rows.append("<div class='hAyfc'><div>").append(d[0]).append("</div><span><div><span>")
                    .append(d[1]).append("</span></div></span></div>");
        }
        return html(id, rows.append("</div>").toString());
    }

    private static Reply html(String title, String body) {
        Reply r = new Reply();
        r.type = "text/html; charset=utf-8";
        r.body = ("<!DOCTYPE html><html dir='rtl' lang='ar'><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width'><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        return r;
    }

    // ---------------------------------------------------------------- images

    private String image(String name) {
        return name == null ? null : baseUrl + "/images/" + name + ".png";
    }

    /** A 64x64 PNG of one colour taken from the name. */
    private static Reply png(String name) throws IOException {
        // Every image here is one flat colour instead of real artwork. Masking the name's hash
        // with 0x7F7F7F and then setting 0x404040 keeps each red, green and blue byte between 0x40
        // and 0x7F, so a given name always gives the same mid-dark colour.
        int rgb = (name.hashCode() & 0x7F7F7F) | 0x404040;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 64; y++) {
                z.write(0);
                for (int x = 0; x < 64; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(64).putInt(64).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        Reply r = new Reply();
        r.type = "image/png";
        r.body = out.toByteArray();
        return r;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- json helpers

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v == null ? JsonNull.INSTANCE
                    : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static String str(JsonElement o, String key) {
        if (o == null || !o.isJsonObject()) {
            return null;
        }
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static void require(JsonObject b, String... keys) {
        for (String key : keys) {
            if (str(b, key) == null || str(b, key).trim().isEmpty()) {
                throw new Fail(422, "البيانات غير مكتملة: " + key);
            }
        }
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
