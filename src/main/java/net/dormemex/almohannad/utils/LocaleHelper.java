/*
 * Switches the app's resources to one language: it builds a Locale from the given code, makes it
 * the JVM default, and writes it into the context's resource configuration so that later lookups
 * use it.
 */
package net.dormemex.almohannad.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleHelper {

    public static void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Taking the layout direction from the locale makes layouts mirror for right-to-left
        // languages and return to left-to-right for others.
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
