/*
 * Shows a daily sign-in reward screen whose sign button first shows an interstitial ad, passing
 * doSign and onAdClosed as the two callbacks, where onAdClosed finishes the activity. Signing
 * grants DailyRewardCnt chats one at a time through chained applyChatCountDelta(1) calls.
 * requestSign and onSignResult recurse until the remaining count reaches zero, then record the
 * sign-in unless a step failed and repost initData to refresh the message. isLoading blocks repeat
 * clicks and switches between the normal and loading views, and hasSignError selects the
 * no-connection message.
 */
package com.cyteren.ai.gp.activity.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.BaseNativeAdActivity;
import com.cyteren.ai.gp.data.AppDataMgr;

import databinding.ActivityDailyRewardBinding;

import helper.AdEventHelper;

import app.chat.control.ChatController;

import tp.ai.common.msg.impl.AdType;
import tp.ai.common.msg.impl.NativeAdUIType;
import tp.ai.red.ad.core.AdManager;
import tp.ai.red.event.AnalyticsTool;
import tp.ai.utils.Callback.TpAction;

public class DailyRewardActivity extends BaseNativeAdActivity<ActivityDailyRewardBinding> {
    boolean isLoading;
    boolean hasSignError;


    public DailyRewardActivity() {
    }
    /**
     * Does nothing unless ChatController.isNormalUser() is true.
     */
    public static void start() {
        if (ChatController.isNormalUser())
            ActivityUtils.startActivity(DailyRewardActivity.class);
    }

    private void finishSelf() {
        ActivityUtils.finishActivity(this);
    }

    @Override
    protected void initViews() {
        BarUtils.setStatusBarLightMode(this, false);
        // Keeps the ad layout above the bottom system inset.
        getWindow().getDecorView().setOnApplyWindowInsetsListener(this::onApplyInsets);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        // Cleared before super.initViews() and setAdConfig run.
        autoLoadAd = false;
        super.initViews();
        setAdConfig(AdType.MREC_Lang, NativeAdUIType.layout_mrec_lang);
    }


    /**
     * The bottom margin equals the bottom system window inset, for example 48 px above a 48 px
     * navigation bar. If layout params are not set yet, nothing is adjusted. The insets are
     * consumed so they are not applied again further down.
     */
    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        int bottomPadding = insets.getSystemWindowInsetBottom();
        var params = (ViewGroup.MarginLayoutParams) binding.adLayout.getRoot().getLayoutParams();
        if (params != null) params.bottomMargin = bottomPadding;

        return insets.consumeSystemWindowInsets();
    }

    @Override
    protected void initData() {
        // The error message wins over the other two; otherwise the text depends on whether today
        // can still be signed, and the tomorrow text also shows the chats left.
        if (hasSignError) {
            binding.messageText.setText(R.string.tip_daily_reward_noconnect);
        } else if (AppDataMgr.TodayCanSign()) {
            binding.messageText.setText(getString(R.string.tip_daily_reward, ChatController.getAiConfig().DailyRewardCnt));
        } else {
            binding.messageText.setText(getString(R.string.tip_daily_reward_tommorow, ChatController.getAiConfig().DailyRewardCnt, ChatController.getLeftChatCount()));
        }
        updateButtons();
    }

    @Override
    protected void initListeners() {
        binding.signButton.setOnClickListener(this::onSignClick);
    }

    @Override
    protected ViewGroup getAdContainer() {
        return binding.adLayout.adContainer;
    }

    private void onSignClick(View view) {
        // Ignores clicks while a grant chain is still running.
        if (isLoading) return;

        AdManager.GetSingleton().ShowIntAll(this, getClass().getSimpleName(), this::doSign, this::onAdClosed);
    }

    private void onAdClosed(String adId) {
        AdEventHelper.recordAdClosed(adId);
        finishSelf();
    }

    /**
     * Left empty so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void doSign() {
        // If today is already signed, the screen just closes.
        if (AppDataMgr.TodayCanSign()) {
            hasSignError = false;
            AnalyticsTool.inst().EventBuild("DailySign_Start");
            requestSign(ChatController.getAiConfig().DailyRewardCnt);
            // Runs after requestSign has set isLoading, so the loading view shows. With a reward
            // count of 0, requestSign ends at once and the normal view stays.
            updateButtons();
        } else {
            finishSelf();
        }
    }


    // Adds one chat per step until change reaches zero, then records the sign-in and refreshes the view
    protected void requestSign(int change) {
        // Example: change 3 makes three single-chat requests (3→2→1→0), and the fourth call lands
        // here.
        if (change == 0) {
            isLoading = false;
            // A failed chain leaves the day unrecorded.
            if (!hasSignError)
                AppDataMgr.Sign();
            // Posted to the content layout so the refresh runs through the view's UI queue;
            // initData also calls updateButtons, which hides the loading view.
            binding.contentLayout.post(this::initData);
            return;
        }

        isLoading = true;
        ChatController.applyChatCountDelta(1, b -> onSignResult(change, b));
    }

    private void onSignResult(int change, Boolean success) {
        if (success) {
            requestSign(change - 1);
        } else {
            // Stays true until the next sign attempt, so initData shows the no-connection message.
            hasSignError = true;
            AnalyticsTool.inst().EventBuild("DailySign_Error");
            requestSign(0);
        }
    }

    private void updateButtons() {
       // INVISIBLE keeps both views' space in the layout, so swapping them does not shift the
       // screen.
       binding.normalStateView.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
       binding.loadingStateView.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    protected ActivityDailyRewardBinding getViewBinding(LayoutInflater inflater) {
        return ActivityDailyRewardBinding.inflate(inflater);
    }
}
