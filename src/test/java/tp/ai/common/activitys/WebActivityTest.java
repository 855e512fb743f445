/*
 * Robolectric test that a link opened through UrlOpener.openWebPage starts WebActivity.
 * WebActivity then loads that same URL into its WebView and finishes when its close button is
 * clicked.
 */
package tp.ai.common.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cyteren.ai.gp.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.Backend;
import testutil.Ui;
import tp.ai.common.R;
import tp.ai.utils.UrlOpener;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Runs once after all of the class's tests, so the backend started inside the test is shut
     * down.
     */
    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void privacyLinkOpensPageAndCloseButtonFinishes() throws Exception {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle(300);
        // Empties the queue of intents MainActivity started during setup and idling, so the next
        // one read comes from openWebPage.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the main screen started by itself
        }
        UrlOpener.openWebPage("https://docs.example/privacy");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric only records started activities, so WebActivity is built here from the
        // captured intent.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView page = web.findViewById(R.id.webView);
        assertEquals("https://docs.example/privacy", shadowOf(page).getLastLoadedUrl());
        web.findViewById(R.id.btnClose).performClick();
        assertTrue(web.isFinishing());
    }
}
