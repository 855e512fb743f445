/*
 * Robolectric test that FeedbackMailer.sendFeedbackEmail starts an ACTION_VIEW intent with a
 * mailto URI whose subject and body are percent-encoded. Decoded, the body carries an app-version
 * and device-id block between two marker lines, followed by the user's own text.
 */
package tp.ai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.cyteren.ai.gp.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.Backend;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class FeedbackMailerTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void feedbackOpensMailtoWithDeviceBlockBeforeUserText() throws Exception {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle(300);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the main screen started by itself
        }
        FeedbackMailer.sendFeedbackEmail("feedback@docs.example", "AI Girl", "Hi & thanks+1");

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        Uri uri = intent.getData();
        assertEquals("mailto", uri.getScheme());
        String mail = uri.getEncodedSchemeSpecificPart();
        assertTrue(mail, mail.startsWith("feedback@docs.example?subject="));
        // Checks the raw encoded part: the spaces and the plus in the user text must appear
        // percent-encoded, not literally.
        assertTrue(mail, !mail.contains("+") && !mail.contains(" "));
        String text = Uri.decode(mail);
        assertTrue(text, text.contains("subject=AI Girl\nAI Girl V1.0 "));
        assertTrue(text, text.contains("&body=\n---Please don't delete the important info below!---\nApp version=1.0\n"));
        // The device id line must match DeviceInfoUtils.getUserToken() exactly, so both must read
        // the same token.
        assertTrue(text, text.contains("\nDevice id=" + DeviceInfoUtils.getUserToken() + "\n"));
        // The ampersand in the user text survives decoding inside the body instead of starting a
        // new query field.
        assertTrue(text, text.endsWith("---Please don't delete the important info above!---\nHi & thanks+1\n"));
    }
}
