/*
 * Sets a view's layout direction from the default locale, so right-to-left locales mirror that
 * view's layout.
 */
package themer;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class ViewThemer {

    public static void apply(View root) {
        root.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
    }
}
