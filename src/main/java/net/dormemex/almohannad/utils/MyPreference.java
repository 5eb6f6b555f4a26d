/*
 * Persists login state, the auth token, the user profile and the country list in one private
 * SharedPreferences file named "almohand". Objects are stored as Gson JSON strings. One editor is
 * created per instance and reused, and every write calls commit, so it is saved synchronously
 * before the method returns.
 */
package net.dormemex.almohannad.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import net.dormemex.almohannad.MyApp;
import net.dormemex.almohannad.data.models.locale.Countries;
import net.dormemex.almohannad.data.models.user.User;
import net.dormemex.almohannad.data.network.Requests;

public class MyPreference {

    private SharedPreferences preferences;

    private final String KEY_LOGIN = "login";

    private final String KEY_ACCOUNT = "account";

    private SharedPreferences.Editor editor;

    private final String TOKEN =  "token";
    private Gson gson;
    private final String KEY_PROFILE = "profile";
    private final String KEY_COUNTRIES = "countries";

    public MyPreference() {
        // The no-argument form depends on MyApp already holding an application context.
        preferences = MyApp.getContext().getSharedPreferences("almohand", Context.MODE_PRIVATE);
        gson = new Gson();
        editor = preferences.edit();
        editor.apply();
    }

    public MyPreference(Context context) {
        preferences = context.getSharedPreferences("almohand", Context.MODE_PRIVATE);
        gson = new Gson();
        editor = preferences.edit();
        editor.apply();
    }

    public void setTOKEN(String token) {
        editor.putString(TOKEN,token);
        editor.commit();
    }

    public void login(){
        editor.putBoolean(KEY_LOGIN, true);
        editor.commit();
    }

    /**
     * Returns false until login() has run, and false again after logout().
     */
    public Boolean isLogin(){
        return preferences.getBoolean(KEY_LOGIN, false);
    }

    public String getTOKEN(){
        return preferences.getString(TOKEN,"");
    }

    /**
     * Clears the token held by Requests first, then removes only the token and the login flag. The
     * saved profile and countries stay stored.
     */
    public void logout(){
        Requests.getInstance(MyApp.getContext()).clearToken();
        editor.remove(TOKEN);
        editor.remove(KEY_LOGIN);
        editor.commit();
    }


    public void saveProfile(User profile){
        editor.putString(KEY_PROFILE, gson.toJson(profile));
        editor.commit();
    }

    public User getProfile(){
        // When no profile has been saved, the stored value is "" and Gson yields null for empty
        // input, so callers get null.
        return gson.fromJson(preferences.getString(KEY_PROFILE, ""), User.class);
    }

    public void saveCountries(List<Countries> countries){
        editor.putString(KEY_COUNTRIES, gson.toJson(countries));
        editor.commit();
    }

    public List<Countries> getCountries(){
        // Expects saveCountries to have run first. The JSON array is parsed into an array and
        // wrapped in a fixed-size list, so add and remove are unsupported.
        return Arrays.asList(gson.fromJson(preferences.getString(KEY_COUNTRIES, ""), Countries[].class));
    }

    public boolean isFirst(){
        // Defaults to false until first() stores true.
        return preferences.getBoolean("isFirst", false);
    }

    public void first(){
        editor.putBoolean("isFirst", true);
        editor.commit();
    }

}
