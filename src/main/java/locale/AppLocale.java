/*
 * Keeps the app's language. A language code saved in shared preferences is matched against a fixed
 * list of locales and applied to the default locale and to resource configurations. setLocale
 * writes the choice, applies it to the application and to every open activity, then posts
 * MSG_LANG_CHANGE. init applies a saved choice at startup.
 */
package locale;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.Locale;

import app.messaging.bus.MessageBus;

/**
 * The languages the app ships strings for, and the user's choice among them.
 */
public abstract class AppLocale {

    /**
     * Order matters because find falls back to the first entry, Locale.US. Only language codes are
     * compared, so if two entries shared a language, the first would always win.
     */
    public static Locale[] locales = {Locale.US, new Locale("es", "ES")};

    public static void init(Context context) {
        String language = LocaleWrapper.savedLanguage(context);
        // With nothing saved, init leaves the device locale untouched.
        if (language != null) {
            apply(context, find(language));
        }
    }

    /**
     * The saved choice, else the device language when it ships, else the first locale.
     */
    public static Locale getCurrentLocale() {
        String language = LocaleWrapper.savedLanguage(Utils.getApp());
        // A device set to Mexican Spanish reports "es" as its language and therefore gets the
        // es-ES entry.
        return find(language != null ? language : Locale.getDefault().getLanguage());
    }

    public static Locale getLocale() {
        return getCurrentLocale();
    }

    public static void setLocale(Locale locale) {
        // Stores only the language code, such as "es". The country is restored later by find.
        Utils.getApp().getSharedPreferences(LocaleWrapper.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(LocaleWrapper.KEY_LANGUAGE, locale.getLanguage()).apply();
        apply(Utils.getApp(), locale);
        // Each activity holds its own Resources, so each one is updated as well as the
        // application.
        for (Activity activity : ActivityUtils.getActivityList()) {
            apply(activity, locale);
        }
        MessageBus.post("MSG_LANG_CHANGE");
    }

    private static Locale find(String language) {
        for (Locale locale : locales) {
            if (locale.getLanguage().equals(language)) {
                return locale;
            }
        }
        return locales[0];
    }

    private static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources res = context.getResources();
        // Copies the current configuration so that only the locale changes.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
