/*
 * Checks the language screen end to end under Robolectric. It lists one row per entry in
 * AppLocale.locales, with the current locale first and checked. Confirming a newly checked row
 * posts one MSG_LANG_CHANGE message, switches both AppLocale and the application's resource
 * configuration, and finishes the screen. A second launch then shows the new locale at the top and
 * Spanish layout texts. The listener goes on MessageBus before the screen is built and comes off
 * in the finally block.
 */
package com.cyteren.ai.gp.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyteren.ai.gp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.messaging.bus.MessageBus;
import locale.AppLocale;
import testutil.Ui;
import tp.ai.common.msg.MsgAction;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest {

    @Test
    public void listsCurrentFirstAndConfirmAppliesTheCheckedOne() throws Exception {
        List<Object> changes = new ArrayList<>();
        // Records each payload posted under MSG_LANG_CHANGE, so the count after confirming shows
        // the change was announced exactly once.
        MsgAction onChange = changes::add;
        MessageBus.register("MSG_LANG_CHANGE", onChange);
        try {
            ActivityController<SelectLanguageActivity> controller = Robolectric.buildActivity(SelectLanguageActivity.class).setup();
            ViewGroup rows = controller.get().findViewById(R.id.language_container);
            assertEquals(AppLocale.locales.length, rows.getChildCount());
            assertEquals("en", ((Locale) rows.getChildAt(0).getTag()).getLanguage());
            assertTrue(radio(rows, 0).isChecked());

            // Checking the second row's radio must clear the first, so the rows act as a single
            // choice.
            radio(rows, 1).performClick();
            assertFalse(radio(rows, 0).isChecked());
            controller.get().findViewById(R.id.confirm_button).performClick();

            assertEquals(1, changes.size());
            assertEquals("es", AppLocale.getCurrentLocale().getLanguage());
            assertEquals("es", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertTrue(controller.get().isFinishing());
            // Like every BaseActivity the screen recreates itself on MSG_LANG_CHANGE; let that run.
            Ui.idle(100);
            // Ends the first instance before a fresh one is built, so the next checks see what the
            // relaunched screen reads from the stored locale.
            controller.pause().stop().destroy();

            controller = Robolectric.buildActivity(SelectLanguageActivity.class).setup();
            rows = controller.get().findViewById(R.id.language_container);
            // After applying Spanish, "es" sits at index 0, so the current locale, not the list's
            // original order, decides the first row.
            assertEquals("es", ((Locale) rows.getChildAt(0).getTag()).getLanguage());
            assertTrue(radio(rows, 0).isChecked());
            assertFalse(radio(rows, 1).isChecked());
            // Layout texts follow the language too.
            assertEquals("Aceptar", ((TextView) controller.get().findViewById(R.id.confirm_button)).getText().toString());
            assertEquals("Cancelar", ((TextView) controller.get().findViewById(R.id.cancel_button)).getText().toString());
            controller.pause().stop().destroy();
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this listener on the
            // shared bus for later tests.
            MessageBus.unregister("MSG_LANG_CHANGE", onChange);
        }
    }

    /**
     * Finds the radio button inside the row at the given index of the language container.
     */
    private static CompoundButton radio(ViewGroup rows, int index) {
        return rows.getChildAt(index).findViewById(R.id.radio_button);
    }
}
