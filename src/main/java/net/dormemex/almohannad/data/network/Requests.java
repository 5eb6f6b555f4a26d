/*
 * Sends the app's HTTP calls through one Volley queue and turns their outcomes into OnResponse
 * callbacks. newRequest builds each call as an ApiRequest, which adds JSON and bearer-token
 * headers and sends PATCH as POST. Before a connection opens, the queue's URL rewriter may replace
 * the API or store origin with a server named in a system property, then percent-encodes the URL.
 * Successes go straight to the caller's Object callback; failures go through onError, which maps
 * the status to one Error method.
 */
package net.dormemex.almohannad.data.network;

import android.content.Context;

import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dormemex.almohannad.MyApp;
import net.dormemex.almohannad.data.models.ErrorModel;
import net.dormemex.almohannad.utils.MyPreference;

import org.json.JSONObject;

public class Requests {

    // The origin every URL in API names.
    private static final String ORIGIN = "https://new.app.shop.example";
    // When set (e.g. http://127.0.0.1:8080), requests to ORIGIN go to this server instead.
    public static final String SERVER_PROPERTY = "almohannad.server";
    // The app store's origin, which HomeActivity reads the published version from.
    private static final String STORE_ORIGIN = "https://play.google.com";
    // When set, requests to STORE_ORIGIN go to this server instead.
    public static final String STORE_PROPERTY = "almohannad.store";
    // Characters a URL may hold as they are, besides ASCII letters, digits and %XX escapes.
    private static final String URL_CHARACTERS = "-._~:/?#[]@!$&'()*+,;=";

    private static Requests requests;
    private RequestQueue queue;
    private MyPreference preference;
    private Gson gson;
    /**
     * Cached bearer token, volatile because Volley's network threads read it in getHeaders. Empty
     * means not cached, so each request reads the preference again until a token is found.
     */
    private volatile String token = "";

    private Requests(Context context) {
        // Every request's URL passes through rewriteUrl here, just before HurlStack connects, so
        // callers may pass unencoded URLs that use the API origin.
        queue = Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return Requests.rewriteUrl(originalUrl);
            }
        }));
        preference = new MyPreference(context);
        gson = new Gson();
    }

    public static Requests getInstance() {
        return getInstance(MyApp.getContext());
    }

    /**
     * synchronized so two first calls cannot build two queues. Only the application context is
     * kept, whatever context the caller passes.
     */
    public static synchronized Requests getInstance(Context context) {
        if (requests == null) {
            requests = new Requests(context.getApplicationContext());
        }
        return requests;
    }

    public static String rewriteUrl(String url) {
        url = swapOrigin(url, ORIGIN, System.getProperty(SERVER_PROPERTY));
        return encodeUrl(swapOrigin(url, STORE_ORIGIN, System.getProperty(STORE_PROPERTY)));
    }

    private static String swapOrigin(String url, String origin, String server) {
        if (server != null && !server.isEmpty() && url.startsWith(origin)) {
            return server + url.substring(origin.length());
        }
        return url;
    }

    // Percent-encodes (UTF-8) what may not stand in a URL, such as spaces and Arabic letters.
    static String encodeUrl(String url) {
        // Works on UTF-8 bytes, so a non-ASCII letter becomes one escape per byte: م (U+0645) is
        // the bytes D9 85 and comes out as %D9%85.
        byte[] bytes = url.getBytes(StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xff;
            // A % already followed by two hex digits is left as it is, so encoding an encoded URL
            // changes nothing. A lone %, or one too near the end, becomes %25.
            boolean escape = b == '%' && i + 2 < bytes.length && isHex(bytes[i + 1]) && isHex(bytes[i + 2]);
            // Only bytes below 0x80 can pass unchanged, so no non-ASCII letter slips through. A
            // space (0x20) fails both tests and becomes %20.
            if (escape || (b < 0x80 && (Character.isLetterOrDigit(b) || URL_CHARACTERS.indexOf(b) >= 0))) {
                builder.append((char) b);
            } else {
                builder.append(String.format("%%%02X", b));
            }
        }
        return builder.toString();
    }

    /**
     * Character.digit gives -1 for anything outside 0-9, a-f and A-F. Negative UTF-8 bytes widen
     * to negative ints and fail as well.
     */
    private static boolean isHex(byte b) {
        return Character.digit(b, 16) >= 0;
    }

    /**
     * Returns the cached token, or else the stored one. If the stored token is empty too, the
     * cache stays empty and getHeaders sends no Authorization header.
     */
    private String getToken() {
        // Login only writes the preference, so an empty cache is read again.
        if (token.isEmpty()) {
            token = preference.getTOKEN();
        }
        return token;
    }

    /**
     * Clears only the in-memory copy. The preference is untouched, so the next request reloads
     * whatever it holds.
     */
    public void clearToken() {
        token = "";
    }

    public void jsonObjectRequest(int method, String url, @Nullable JSONObject body, Request.Priority priority
            , final OnResponse.Object<JSONObject> response, final OnResponse.Error error, String tag) {
        queue.add(newRequest(method, url, body, priority, response, error, tag));
    }

    public void jsonObjectRequestNoRepet(int method, String url, @Nullable JSONObject body, Request.Priority priority
            , final OnResponse.Object<JSONObject> response, final OnResponse.Error error, String tag) {
        Request<JSONObject> request = newRequest(method, url, body, priority, response, error, tag);
        // Zero retries, so a timed-out request is reported once through onNoInternet instead of
        // being sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * Cancels only requests tagged API.TAG_DEFUALT. Volley delivers no callback for a cancelled
     * request.
     */
    public void canelRequestsByTag() {
        queue.cancelAll(API.TAG_DEFUALT);
    }

    /**
     * Volley runs both listeners on the main thread. The tag set here is what canelRequestsByTag
     * matches.
     */
    private Request<JSONObject> newRequest(int method, String url, JSONObject body, Request.Priority priority
            , final OnResponse.Object<JSONObject> response, final OnResponse.Error error, String tag) {
        Request<JSONObject> request = new ApiRequest(method, url, body, priority,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        response.onSuccess(object);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        onError(volleyError, error);
                    }
                });
        request.setTag(tag);
        return request;
    }

    private void onError(VolleyError volleyError, OnResponse.Error error) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse == null || volleyError instanceof NoConnectionError
                || volleyError instanceof TimeoutError) {
            error.onNoInternet();
            return;
        }
        ErrorModel errorModel = parseError(networkResponse);
        // Example: a 422 whose body is {"error":["x"]} reaches onRequiredCompleteData with a list
        // holding x, while a 500 or an unlisted status such as 405 reaches onServerSideError
        // without a model.
        switch (networkResponse.statusCode) {
            case 400:
                error.onBadRequest(errorModel);
                break;
            case 401:
                error.onNotAuthorized(errorModel);
                break;
            case 403:
                error.onPhoneNotVerified();
                break;
            case 404:
                error.onNotFound(errorModel);
                break;
            case 409:
                error.onMissingOrDuplicated(errorModel);
                break;
            case 422:
                error.onRequiredCompleteData(errorModel);
                break;
            case 503:
                error.onMaintenance(errorModel);
                break;
            default:
                error.onServerSideError();
                break;
        }
    }

    /**
     * Falls back to a one-message model when the body is empty (Gson returns null), missing, not
     * JSON, or has error as a non-array. JSON without an error key still parses and yields a model
     * whose getError is null.
     */
    private ErrorModel parseError(NetworkResponse networkResponse) {
        try {
            ErrorModel errorModel = gson.fromJson(new String(networkResponse.data, StandardCharsets.UTF_8), ErrorModel.class);
            if (errorModel != null)
                return errorModel;
        } catch (Exception ignored) {
        }
        ErrorModel errorModel = new ErrorModel();
        List<String> messages = new ArrayList<>();
        messages.add("حدث خطأ");
        errorModel.setError(messages);
        return errorModel;
    }

    private class ApiRequest extends JsonObjectRequest {

        private Priority priority;

        ApiRequest(int method, String url, JSONObject body, Priority priority,
                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(method, url, body, listener, errorListener);
            this.priority = priority;
        }

        @Override
        public Priority getPriority() {
            return priority;
        }

        /**
         * HurlStack picks the HTTP verb from getMethod, so this override is what changes the verb
         * actually sent.
         */
        @Override
        public int getMethod() {
            // The JVM's HttpURLConnection refuses PATCH, so PATCH goes as POST with X-HTTP-Method-Override.
            return super.getMethod() == Method.PATCH ? Method.POST : super.getMethod();
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            String token = getToken();
            if (!token.isEmpty()) {
                headers.put("Authorization", "Bearer " + token);
            }
            // super.getMethod() is needed here: the overridden getMethod already reports POST, so
            // testing it would never add this header.
            if (super.getMethod() == Method.PATCH) {
                headers.put("X-HTTP-Method-Override", "PATCH");
            }
            return headers;
        }
    }
}
