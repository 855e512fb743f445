/*
 * Shows a full-screen prompt for turning on push notifications, with a highlight bar that sweeps
 * across the screen in a loop. Tapping the enable button asks ScheduledPushSender for permission;
 * when it reports success, hasEnablePush is stored as true. The toggle button stores false, and
 * the close button changes nothing. All three then leave through finishWithResult with RESULT_OK.
 * The sweep loop alternates two methods: scheduleSlideAnimation hides the bar and waits 2000 ms,
 * then startSlideAnimation shows it and runs a 2500 ms translation whose callback calls
 * scheduleSlideAnimation again.
 */
package com.cyteren.ai.gp.activity.push;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.cyteren.ai.gp.data.AppDataMgr;
import com.cyteren.ai.gp.data.GirlMgr;

import databinding.PushPermissionBinding;

import notification.ScheduledPushSender;

import app.chat.control.ChatController;

import t.sdk.api.R;

import tp.ai.common.ui.base.BaseFullScreenActivity;
import tp.ai.server.model.GirlInfo;
import tp.ai.utils.anim.AnimationUtils;
import tp.ai.utils.anim.Point;

public class PushPermissionActivity extends BaseFullScreenActivity<PushPermissionBinding> {

    @Override
    public Bitmap getBackgroundBitmap() {
        return ImageUtils.drawable2Bitmap(binding.backgroundImage.getDrawable());
    }

    @Override
    protected PushPermissionBinding getViewBinding(LayoutInflater inflater) {
        return PushPermissionBinding.inflate(inflater);
    }

    @Override
    protected void initData() {

    }

    private void startSlideAnimation() {
        binding.slideView.setVisibility(View.VISIBLE);
        // The bar starts one full screen width off the left edge and ends one width off the right
        // edge, so it crosses the whole screen. On a 1080 px wide screen it moves from x = -1080
        // to x = 1080.
        Point startPoint = new Point(-ScreenUtils.getScreenWidth(), 0);
        Point endPoint = new Point(ScreenUtils.getScreenWidth(), 0);
        AnimationUtils.startTranslateAnimation(binding.slideView, startPoint, endPoint, 2500L, () -> scheduleSlideAnimation());
    }

    private void onEnableButtonClick(View view) {
        // Disabled before the request so a second tap can't start another permission request while
        // one is pending.
        binding.enableButton.setEnabled(false);
        ScheduledPushSender.requestPermission(this, () -> {
            onPermissionGranted();
        });
    }

    private void onPermissionGranted() {
        // The flag is saved before finishing, so the caller sees the new value once it gets
        // RESULT_OK.
        AppDataMgr.GetSingleton().Prefs.hasEnablePush = true;
        AppDataMgr.Save();
        finishWithResult();
    }

    private void scheduleSlideAnimation() {
        binding.slideView.setVisibility(View.GONE);
        // The button's view handler only supplies the 2000 ms pause between sweeps; the bar stays
        // hidden for that time.
        binding.enableButton.postDelayed(() -> startSlideAnimation(), 2000L);
    }

    @Override
    protected void initListeners() {
        // Read once at setup, so the toggle label and the hint reflect the state at the moment the
        // screen opened.
        final boolean isOn = AppDataMgr.GetSingleton().Prefs.hasEnablePush;
        binding.pushToggleButton.setClickable(true);
        binding.pushToggleButton.setText(isOn ? R.string.push_toggle_on : R.string.push_toggle_off);
        // The toggle always writes false and saves, whatever label it currently shows.
        binding.pushToggleButton.setOnClickListener(view -> {
            AppDataMgr.GetSingleton().Prefs.hasEnablePush = false;
            AppDataMgr.Save();
            finishWithResult();
        });

        binding.closeButton.setOnClickListener(this::onCloseClick);

        binding.hintView.setVisibility(isOn ? View.GONE : View.VISIBLE);
        binding.enableButton.setOnClickListener(this::onEnableButtonClick);
        // Starts the loop with the hidden phase, so the first sweep begins 2000 ms after setup.
        scheduleSlideAnimation();
    }

    @Override
    protected void initViews() {
        GirlInfo girlInfo = GirlMgr.inst().GetFirstUnlockGirl();
        ChatController.loadGirlAvatar(this, girlInfo, GirlInfo.GirlImgType.bg, binding.backgroundImage);
    }

    /**
     * The base class gets the toggle button here, not enableButton.
     */
    @Override
    public View getEnableButton() {
        return binding.pushToggleButton;
    }

    @Override
    public View getCloseView() {
        return binding.closeView;
    }

    private void onCloseClick(View view) {
        finishWithResult();
    }

    private void finishWithResult() {
        ActivityUtils.finishActivity(getClass(), RESULT_OK, 2130772022);
    }

    /**
     * Puts source and afterIntro into the extras and uses request code 0x0313. The intro path and
     * the regular path pass different transition arguments.
     */
    public static void launch(Activity activity, String source, boolean isFromIntro) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putBoolean("afterIntro", isFromIntro);
        if (isFromIntro) {
            ActivityUtils.startActivityForResult(bundle, activity, PushPermissionActivity.class, 0x0313, 2130772024, 2130772025);
        } else {
            ActivityUtils.startActivityForResult(bundle, activity, PushPermissionActivity.class, 0x0313, R.anim.slide_up, 2130771980);
        }
    }

    public static void launchFromSource(Activity activity, String source) {
        launch(activity, source, false);
    }
}
