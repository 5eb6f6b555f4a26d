/*
 * Stores the application context statically for code that has no Context of its own, and
 * initializes Firebase when the process starts.
 */
package net.dormemex.almohannad;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

public class MyApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        FirebaseApp.initializeApp(this);
    }

    public static Context getContext() {
        return context;
    }
}
