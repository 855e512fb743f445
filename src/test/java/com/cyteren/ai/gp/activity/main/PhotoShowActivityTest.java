/*
 * Starts from girl 1's detail page, with the girl and her second photo unlocked and her first
 * photo left locked. Tapping the unlocked photo opens the full-screen viewer with that photo's
 * URL. Inside the viewer, a tap at the image's centre keeps it open and a tap near the bottom-left
 * corner closes it. The locked photo's button shows an unlock dialog naming the girl and starts
 * nothing.
 */
package com.cyteren.ai.gp.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.data.GirlMgr;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import testutil.Backend;
import testutil.Ui;
import tp.ai.server.model.GirlInfo;

@RunWith(RobolectricTestRunner.class)
public class PhotoShowActivityTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void unlockedPhotoOpensFullScreenAndLockedOneAsksToUnlock() throws Exception {
        Backend.start();
        GirlInfo mia = GirlMgr.inst().GetGirlInfoById(1);
        GirlMgr.inst().UnlockGirl(mia);
        // Only index 1 of mainImgUrls is unlocked; index 0 stays locked and is used for the dialog
        // case.
        GirlMgr.inst().UnlockPhoto(mia.mainImgUrls.get(1));
        // The viewer's start is read from the application shadow rather than the detail
        // activity's.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        GirlDetailActivity.openWithAd(1, "ChatListAvatar");
        Intent toDetail = Ui.runAds();
        GirlDetailActivity detail = Robolectric.buildActivity(GirlDetailActivity.class, toDetail).setup().get();
        RecyclerView photos = detail.findViewById(R.id.photo_list);
        View unlocked = photo(photos, 1);
        // A hidden placeholder means the cell's image has finished loading.
        Ui.await(() -> unlocked.findViewById(R.id.placeholder).getVisibility() == View.GONE);

        unlocked.findViewById(R.id.image).performClick();
        Intent toViewer = app.getNextStartedActivity();
        assertEquals(PhotoShowActivity.class.getName(), toViewer.getComponent().getClassName());
        // The photo URL travels in the INTENT_KEY_ART_IMG extra.
        assertEquals(mia.mainImgUrls.get(1), toViewer.getStringExtra("INTENT_KEY_ART_IMG"));
        PhotoShowActivity viewer = Robolectric.buildActivity(PhotoShowActivity.class, toViewer).setup().get();
        PhotoView image = viewer.findViewById(R.id.photo_view);
        assertNotNull(image.getDrawable());
        // Idles 600 ms so the view is laid out and getWidth and getHeight return real sizes.
        Ui.idle(600);
        // The 320x470 view shows the square photo fit in its middle rows; taps on it keep the viewer.
        tap(image, image.getWidth() / 2f, image.getHeight() / 2f);
        assertFalse(viewer.isFinishing());
        // A tap 5 px from the left and bottom edges falls outside the photo; with a 470 px high
        // view that is y = 465, and the viewer closes.
        tap(image, 5, image.getHeight() - 5);
        assertTrue(viewer.isFinishing());

        View locked = photo(photos, 0);
        Ui.await(() -> locked.findViewById(R.id.placeholder).getVisibility() == View.GONE);
        // The locked cell's button asks to unlock instead of opening the viewer.
        locked.findViewById(R.id.photo_button).performClick();
        Ui.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(detail.getString(R.string.unlock_photo_text, "Mia"), ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        // No viewer is started for a locked photo.
        assertNull(app.getNextStartedActivity());
    }

    /**
     * Scrolls and idles 200 ms so the holder at that position is bound; an unbound position would
     * give a null holder and fail here.
     */
    private static View photo(RecyclerView photos, int position) throws InterruptedException {
        photos.scrollToPosition(position);
        Ui.idle(200);
        return photos.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sends an ACTION_DOWN and an ACTION_UP at (x, y) with one timestamp, then idles 100 ms for
     * the reaction.
     */
    private static void tap(View v, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        Ui.idle(100);
    }
}
