/*
 * Shows a character's detail page, each way of opening it gated by an interstitial ad. The page is
 * reached either through a shared-element transition or as a standalone single view. The static
 * openers pass girlId, plus source or the single-view flag, in a Bundle. initViews reads these
 * back, loads the background image, adds a full card fragment and listens for the unlock message.
 * In transition mode the content is hidden until the enter transition starts, and when it ends the
 * card is replaced and the photo library refreshed; single view shows the library at once. Closing
 * also goes through an ad before finishing.
 */
package com.cyteren.ai.gp.activity.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.data.GirlMgr;
import com.cyteren.ai.gp.fragment.GirlCardFragment;
import com.cyteren.ai.gp.fragment.GirlPhotoLibraryFragment;
import com.cyteren.ai.gp.msg.MsgType;

import java.util.List;

import databinding.ActivityGirlDetailBinding;

import app.chat.control.ChatController;

import tp.ai.common.msg.MsgAction;
import tp.ai.common.ui.base.BaseFullScreenActivity;
import tp.ai.red.ad.core.AdManager;
import tp.ai.server.model.GirlInfo;
import tp.ai.utils.Callback.TpAction;

public class GirlDetailActivity extends BaseFullScreenActivity<ActivityGirlDetailBinding> {
    @Override
    public Bitmap getTransitionBitmap() {
        return null;
    }

    @Override
    public View getTitleBar() {
        return binding.titleBar;
    }

    @Override
    public View getImageGroup() {
        return binding.imageGroup;
    }

    /**
     * Looked up from the girlId extra, which defaults to -1 when absent.
     */
    GirlInfo girlInfo;

    Fragment cardFragment;
    Fragment compactFragment;


    /**
     * True only when opened by startSingleView; it also chooses how closeActivity finishes.
     */
    boolean isSingleView;
    /**
     * Null in single view because startSingleView stores no source, so the close placement becomes
     * "GirlDetail_Close_null".
     */
    String source;

    /**
     * Drops the ad id so both ShowIntAll callbacks run the same action.
     */
    private static void invokeAction(TpAction.ActionVoid act, String adid) {
        act.Invoke();
    }

    /**
     * source only names the ad placement; it is not passed on to the activity.
     */
    public static void openWithAd(int girlId, String source) {
        TpAction.ActionVoid action = () -> startSingleView(girlId);
        AdManager.GetSingleton().ShowIntAll(ActivityUtils.getTopActivity(), "GirlDetail_" + source, action, s -> invokeAction(action, s));
    }
    public static void openWithTransition(Activity activity, List<View> views, int girlId, String source) {
        TpAction.ActionVoid action = () -> startWithTransition(girlId, source, views, activity);
        // Both callbacks start the activity after a 300 ms delay on the UI thread.
        AdManager.GetSingleton().ShowIntAll(ActivityUtils.getTopActivity(), "GirlDetail_" + source,  () -> invokeDelayed(action), s -> invokeDelayedAd(action, s));
    }

    private static void invokeDelayed(TpAction.ActionVoid act) {
        ThreadUtils.runOnUiThreadDelayed(act::Invoke, 300);
    }

    private static void invokeDelayedAd(TpAction.ActionVoid act, String ignore) {
        ThreadUtils.runOnUiThreadDelayed(act::Invoke, 300);
    }

    private static void startWithTransition(int girlId, String source, List<View> views, Activity activity) {
        var bundle = new Bundle();
        bundle.putInt("girlId", girlId);
        bundle.putString("source", source);

        // Each view is paired with its own transition name. The receiving side names its views
        // "titleBar" and "img_group", so the source views need those names for the shared elements
        // to match.
        var transitions = new Pair[views.size()];

        for (int i = 0; i < views.size(); i++) {
            var view = views.get(i);
            transitions[i] = new Pair<>(view, view.getTransitionName());
        }

        var transiCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitions);
        ActivityUtils.startActivity(bundle, GirlDetailActivity.class, transiCompat.toBundle());
    }

    private static void startSingleView(int girlId) {
        var bundle = new Bundle();
        bundle.putInt("girlId", girlId);
        bundle.putBoolean("isSingleView", true);
        // empty_anim for entering, slide_out_bottom for exiting.
        ActivityUtils.startActivity(bundle, GirlDetailActivity.class, R.anim.empty_anim, R.anim.slide_out_bottom);
    }


    @Override
    protected ActivityGirlDetailBinding getViewBinding(LayoutInflater inflater) {
        return ActivityGirlDetailBinding.inflate(inflater);
    }

    @Override
    protected void initViews() {
        isSingleView = getIntent().getBooleanExtra("isSingleView", false);
        int girlid = getIntent().getIntExtra("girlId", -1);
        source = getIntent().getStringExtra("source");
        girlInfo = GirlMgr.inst().GetGirlInfoById(girlid);

        // These names must match those on the source views for the shared-element transition.
        binding.titleBar.setTransitionName("titleBar");
        binding.imageGroup.setTransitionName("img_group");

        ChatController.loadGirlImage(this, girlInfo, GirlInfo.GirlImgType.bg, binding.imageGroup, false, null);

        cardFragment = new GirlCardFragment(girlInfo, GirlCardFragment.Type.Full, isSingleView);
        FragmentUtils.add(getSupportFragmentManager(), cardFragment, R.id.content_view);

        AddListener(MsgType.MSG_GIRL_UNLOCK.name(), unlockListener);

        if (!isSingleView) {
            compactFragment = new GirlCardFragment(girlInfo, GirlCardFragment.Type.Full, true);
            // Hidden until the enter transition starts, then shown in onTransitionStart.
            binding.contentView.setVisibility(View.GONE);

            getWindow().getEnterTransition().addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    binding.contentView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // When the transition ends, the full card is swapped for the second card built
                    // with the flag set to true, then the library check runs.
                    if (!isSingleView)
                        FragmentUtils.replace(cardFragment, compactFragment);
                    refreshPhotoLibrary(GirlDetailActivity.this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
        } else {
            showPhotoLibrary();
        }
    }

    /**
     * Re-runs the library check when a girl is unlocked while the page is open.
     */
    private MsgAction unlockListener = new MsgAction() {
        @Override
        public void Invoke(Object data) {
            refreshPhotoLibrary(GirlDetailActivity.this);
        }
    };

    @Override
    protected void initListeners() {
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        closeWithAd();
    }

    private void closeWithAd() {
        TpAction.ActionVoid action = this::closeActivity;
        // Both callbacks close, so the page finishes whether the ad completes or is closed.
        AdManager.GetSingleton().ShowIntAll(ActivityUtils.getTopActivity(), "GirlDetail_Close_" + source, action, s -> runAfterAd(action, s));
    }



    private static void runAfterAd(TpAction.ActionVoid act, String ignore) {
        act.Invoke();
    }

    private void closeActivity() {
        // Transition mode reverses the shared-element animation; single view fades out instead.
        if (!isSingleView)
            ActivityCompat.finishAfterTransition(this);
        else
            ActivityUtils.finishActivity(getClass(), -1, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        closeWithAd();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        releaseListener();
    }

    private void showPhotoLibrary() {
        // The library is added only when the girl is unlocked and the user is a normal user.
        if (GirlMgr.inst().IsGirlUnlock(girlInfo) && ChatController.isNormalUser())
            FragmentUtils.add(getSupportFragmentManager(), new GirlPhotoLibraryFragment(girlInfo), R.id.content_view);
    }

    private void releaseListener() {
    }

    static void refreshPhotoLibrary(GirlDetailActivity self) {
        self.showPhotoLibrary();
    }
}
