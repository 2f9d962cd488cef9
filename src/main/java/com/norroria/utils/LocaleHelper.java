/*
 * Keeps the chosen language in the default shared preferences and returns contexts whose resources
 * use that language.
 */
package com.norroria.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/** Saves the chosen language and wraps contexts in it. */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    /**
     * Falls back to the device language when nothing is saved, and then saves that fallback too,
     * because setLocale always writes.
     */
    public static Context onAttach(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
        return setLocale(context, language);
    }

    public static Context setLocale(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SELECTED_LANGUAGE, language).apply();
        Locale locale = new Locale(language);
        // Also changes the JVM-wide default, which affects every later Locale.getDefault() call in
        // the process.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // The returned context carries the new configuration, while the context passed in is left
        // unchanged.
        return context.createConfigurationContext(configuration);
    }
}
