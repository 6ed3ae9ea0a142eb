/*
 * Builds a context whose configuration uses the app language for resources and layout direction.
 * onAttach also replaces the JVM default locale, so locale-dependent formatting elsewhere follows
 * it too. getLanguage ignores its context argument.
 */
package com.callanor.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives each screen the app's language (AppConfig.LANGUAGE, the signed-in user's choice).
 */
public class LocaleHelper {

    public static String getLanguage(Context context) {
        return AppConfig.LANGUAGE;
    }

    public static Context onAttach(Context context) {
        Locale locale = new Locale(getLanguage(context));
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
