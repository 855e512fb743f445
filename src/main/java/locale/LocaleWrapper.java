/*
 * Gives a context resources in the saved language before that context is used. It also reads the
 * preference that AppLocale.setLocale writes.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public abstract class LocaleWrapper {

    static final String PREFS_NAME = "app_locale";
    static final String KEY_LANGUAGE = "language";

    /**
     * Returns a context whose resources use the saved language; without a saved choice, base itself.
     */
    public static Context wrap(Context base) {
        String language = savedLanguage(base);
        if (language == null) {
            return base;
        }
        // Built from the language alone, so a saved "es" gives a locale with no country, unlike
        // the es-ES entry that AppLocale applies.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    public static Locale getLocale() {
        return AppLocale.getCurrentLocale();
    }

    static String savedLanguage(Context context) {
        // Returns null when no language has ever been saved.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null);
    }
}
