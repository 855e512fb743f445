/*
 * Full-screen activity that shows an interstitial under the "AppResume" placement and then closes
 * itself. If MainActivity is initialized, it starts loading any native or standard interstitial
 * that is not ready, then shows the ad after 1000 ms. Otherwise it finishes at once. Success and
 * failure both close the activity 100 ms later. Back presses are ignored.
 */
package com.cyteren.ai.gp.activity;

import android.view.LayoutInflater;

import com.blankj.utilcode.util.ThreadUtils;
import com.cyteren.ai.gp.activity.main.MainActivity;

import databinding.FullAdBinding;

import tp.ai.common.ui.base.BaseActivity;
import tp.ai.red.ad.core.AdManager;

public class FullADActivity extends BaseActivity<FullAdBinding> {

    private void onAdFailed(String tag) {
        // The failure tag is ignored; a failed ad closes the activity exactly as a shown one does.
        finishWithDelay();
    }

    private void showResumeAd() {
        AdManager.GetSingleton().ShowIntAll(
                this,
                "AppResume",
                this::finishWithDelay,
                this::onAdFailed);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        notifyPauseResume = false;
        if (MainActivity.isInitialized) {
            if (!AdManager.GetSingleton().isInterstitialNativeReady()) {
                AdManager.GetSingleton().LoadIntNative(this, null);
            }
            if (!AdManager.GetSingleton().isInterstitialReady()) {
                AdManager.GetSingleton().LoadInt(this, null);
            }
            // Gives the loads just started 1000 ms before ShowIntAll is called.
            ThreadUtils.runOnUiThreadDelayed(() -> showResumeAd(), 1000L);
        } else {
            finishWithDelay();
        }
    }

    @Override
    public void onBackPressed() {
        //全屏广告不允许直接退出
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void finishWithDelay() {
        // Finishing is posted to the UI thread after 100 ms rather than called directly.
        ThreadUtils.runOnUiThreadDelayed(this::finish, 100L);
    }

    @Override
    protected FullAdBinding getViewBinding(LayoutInflater inflater) {
        return FullAdBinding.inflate(inflater);
    }

}
