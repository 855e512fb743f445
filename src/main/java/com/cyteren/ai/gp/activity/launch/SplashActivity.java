/*
 * Drives app start-up by running a fixed chain of launch steps one at a time, each reporting
 * success or failure through a callback. It then routes the user through optional language
 * selection, the intro and an interstitial ad before opening MainActivity. Screens it launches
 * report back only through their result code: onActivityResult stores it in pendingResult, and
 * OnWindowAnimateFinish turns it into the next routing step. A saved PIN code holds the step chain
 * until a result of 153 arrives. If MainActivity is already initialized, the splash finishes or
 * stops stepping.
 */
package com.cyteren.ai.gp.activity.launch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.chat.ChatActivity;
import com.cyteren.ai.gp.activity.intro.IntroActivity;
import com.cyteren.ai.gp.activity.launch.step.ILaunchStep;
import com.cyteren.ai.gp.activity.main.MainActivity;
import com.cyteren.ai.gp.activity.setting.PinCodeActivity;
import com.cyteren.ai.gp.activity.setting.SelectLanguageActivity;
import com.cyteren.ai.gp.data.AppDataMgr;
import com.cyteren.ai.gp.data.GirlMgr;
import com.cyteren.ai.gp.remote.model.AdConfig;
import com.cyteren.ai.gp.remote.model.AdPos;

import java.util.ArrayList;

import databinding.ActivitySplashBinding;

import app.launch.AdLaunchStep;
import app.launch.AiServerLaunchStep;
import app.launch.DeviceLaunchStep;
import app.launch.EventLaunchStep;
import app.launch.IapLaunchStep;
import app.launch.RemoteLaunchStep;

import app.chat.control.ChatController;

import tp.ai.common.msg.impl.AdType;
import tp.ai.common.msg.impl.NativeAdUIType;
import tp.ai.common.ui.base.BaseActivity;
import tp.ai.common.utils.DialogUtils;
import tp.ai.red.ad.core.AdManager;
import tp.ai.red.event.tenjin.TenjinSDK;
import tp.ai.utils.Callback.TpAction;
import tp.ai.utils.LogHelper;
import tp.ai.utils.StringHelper;

/**
 * 启动页面
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    /**
     * Filled once in initData in a fixed order; stepIndex points at the next step to run.
     */
    private ArrayList<ILaunchStep> launchSteps = new ArrayList<>();

    int stepIndex = 0;

    @Override
    protected void initData() {
        // Steps run strictly in this order, each starting only after the previous one reports
        // success.
        launchSteps.add(new DeviceLaunchStep());
        launchSteps.add(new EventLaunchStep());
        launchSteps.add(new RemoteLaunchStep());
        launchSteps.add(new AiServerLaunchStep());
        launchSteps.add(new AdLaunchStep());
        launchSteps.add(new IapLaunchStep());

        String pinCode = AppDataMgr.GetSingleton().Prefs.pinCode;
        // With a PIN set, the launch steps wait for PinCodeActivity; OnWindowAnimateFinish starts
        // them once result 153 is recorded.
        if (StringHelper.isEmpty(pinCode) == false) {
            PinCodeActivity.launch(this, true);
        } else {
            runNextLaunchStep();
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // A splash opened while MainActivity is already running closes itself without doing
        // anything.
        if (MainActivity.isInitialized) {
            finish();
            return;
        }
        // The log view stays hidden, but appendStatus still fills it as the steps progress.
        binding.tvLog.setVisibility(View.GONE);
        binding.tvLog.setText("InitStart:");
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so OnMsgLangChange is detached from MSG_LANG_CHANGE for this
        // screen.
        RemoveListener("MSG_LANG_CHANGE",OnMsgLangChange);
    }

    private void runNextLaunchStep() {
        // Stops the chain entirely once MainActivity is initialized.
        if (MainActivity.isInitialized) {
            return;
        }
        LogHelper.log("LoadingNext :" + stepIndex);
        if (stepIndex >= launchSteps.size()) {
            routeFromSplash();
            return;
        }
        // Share of steps finished before this one; for example, stepIndex 3 of 6 steps gives 50.
        // It is captured now and passed on when the step completes.
        float percent = (stepIndex / (float) launchSteps.size()) * 100;
        ILaunchStep step = launchSteps.get(stepIndex);
        LogHelper.log("LoadingNext DoStep:" + stepIndex + ":" + step.getClass().getSimpleName());
        appendStatus("LoadingNext: " + step.getClass().getName());
        // The step calls back with true to advance or false to fail; the lambda keeps this step
        // and its percent for the report.
        step.DoStep(this, b -> onLaunchStepDone(step, percent, b));
    }

    private void onLaunchStepDone(ILaunchStep step, float percent, Boolean b) {
        if (b) {
            stepIndex++;
            appendStatus("LoadingNext Finish: " + step.getClass().getSimpleName());
            // Incrementing stepIndex before the recursive call is what moves the chain on;
            // runCallback invokes the action directly.
            runCallback((int) percent, () -> runNextLaunchStep());
        } else {
            LogHelper.error("LoadingNext Error in Step:" + stepIndex);
            String title = "Error";
            String text = getString(R.string.text_launch_error);
            String okText = getString(R.string.text_ok);
            DialogUtils.DialogType dialogType = DialogUtils.DialogType.Yes;
            // Both buttons of this error dialog exit the app, so a failed step ends start-up.
            DialogUtils.showYesNoDialogText(
                    this,
                    title,
                    text,
                    okText,
                    AppUtils::exitApp,
                    "",
                    AppUtils::exitApp,
                    dialogType,
                    "InitError", null
            );
        }
    }

    private void routeFromSplash() {

        // Reached only after every launch step has succeeded.
        if (ChatController.isAdDisabled()) {
            openIntroOrNext();
        } else {
            startLanguageFlow();
        }
    }

    private void startLanguageFlow() {
        // MainThread Only
        if (ThreadUtils.isMainThread() == false) {
            runOnUiThread(() -> startLanguageFlow());
            return;
        }

        // On first run, the first intro ad is preloaded so it can be ready when IntroActivity
        // opens. Language selection is marked done and saved before the language screen even
        // opens, so later launches take the else branch.
        if (!AppDataMgr.GetSingleton().Prefs.hasSelectLang) {
            if (!AdManager.GetSingleton().IsNativeReady(AdType.MREC_Intro_1)) {
                ChatController.loadNativeAd(this,
                        AdType.MREC_Intro_1,
                        NativeAdUIType.layout_mrec_mini, null);
            }

            AppDataMgr.GetSingleton().Prefs.hasSelectLang = true;
            AppDataMgr.Save();

            // If the language ad position may show, the language screen waits for MREC_Lang to be
            // ready, loading it first if needed; otherwise the screen opens at once.
            boolean langAdAvailable = AdConfig.CheckPosCanShow(AdPos.MREC_Lang.name());
            if (langAdAvailable) {
                if (AdManager.GetSingleton().IsNativeReady(AdType.MREC_Lang)) {
                    SelectLanguageActivity.launch(this);
                } else {
                    AdManager.GetSingleton().LoadNative(
                            this,
                            AdType.MREC_Lang,
                            NativeAdUIType.layout_mrec_lang,
                            b -> onLangAdLoaded(b));
                }
            } else {
                SelectLanguageActivity.launch(this);
            }
        } else {
            if (ChatController.isAdDisabled()) {
                showInterstitialAd();
            } else {
                openIntroOrNext();
            }
        }
    }

    /**
     * Result code of the last screen that returned to this activity; -1 means nothing is pending.
     */
    int pendingResult = -1;

    @Override
    protected void OnWindowAnimateFinish() {
        super.OnWindowAnimateFinish();
        // Results are handled only after the window animation ends; 200 leads to the intro or the
        // interstitial.
        if (pendingResult == 200) {
            if (ChatController.isAdDisabled()) {
                showInterstitialAd();
            } else {
                openIntroOrNext();
            }
        }
        // 600 is the result code IntroActivity sets for itself.
        if (pendingResult == 600) {
            if (ChatController.isAdDisabled()) {
                startLanguageFlow();
            } else {
                showInterstitialAd();
            }
        }

        if (pendingResult == 153) {
            runNextLaunchStep();
        }

        // Reset so the same result is not handled again on a later animation.
        pendingResult = -1;
    }

    /**
     * Opens the language screen whatever the load outcome was.
     */
    private void onLangAdLoaded(Boolean b) {
        // callback complete; unused here
        SelectLanguageActivity.launch(this);
    }

    private void openIntroOrNext() {
        if (ThreadUtils.isMainThread() == false) {
            runOnUiThread(() -> openIntroOrNext());
            return;
        }

        // The intro is started only until it has been shown once (IntroActivity saves that flag
        // itself); after that the interstitial leads to MainActivity.
        if (!AppDataMgr.GetSingleton().Prefs.hasShowIntro) {
            IntroActivity.start(this);
        } else {
            showInterstitialAd();
        }
    }

    private void runOpenMainOnUiThread() {
        runOnUiThread(() -> openMainActivity());
    }

    private void showInterstitialAd() {
        // Success and failure both end in opening MainActivity on the UI thread, so start-up
        // continues whether or not the ad shows.
        AdManager.GetSingleton().ShowIntAll(this,
                "AppInit",
                () -> runOpenMainOnUiThread(),
                s -> invokeOnAdError(() -> runOpenMainOnUiThread(), s));
    }

    private void openMainActivity() {
        // The splash finishes before MainActivity starts.
        finish();

        TenjinSDK.Instance().GetTipTopSecurit();

        // When there has been no first chat and isAdDisabled is true, a chat with the first
        // unlocked girl opens on top of MainActivity; otherwise MainActivity opens with a slide
        // animation.
        if (!AppDataMgr.GetSingleton().Prefs.hasFirstChat && ChatController.isAdDisabled()) {
            ActivityUtils.startActivity(MainActivity.class);
            ChatActivity.openChat(GirlMgr.inst().GetFirstUnlockGirl().id, "AppInit", true);

        } else {
            ActivityUtils.startActivity(MainActivity.class, R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    /**
     * The error message is not read; the fallback action always runs.
     */
    private static void invokeOnAdError(TpAction.ActionVoid next, String message) {
        next.Invoke();
    }

    private void appendStatus(String s) {
        // Posted to the TextView so step callbacks can report from any thread; each call appends
        // one line.
        binding.tvLog.post(() -> updateStatusText(s));
    }

    private void updateStatusText(String s) {
        binding.tvLog.setText(String.format("%s\n%s", binding.tvLog.getText(), s));
    }

    /**
     * The percentage p is not read; the action runs immediately when one is given.
     */
    private void runCallback(int p, TpAction.ActionVoid a) {
        if (a != null) {
            a.Invoke();
        }
    }

    @Override
    protected ActivitySplashBinding getViewBinding(LayoutInflater inflater) {
        return ActivitySplashBinding.inflate(inflater);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is kept, with requestCode and data left unread;
        // OnWindowAnimateFinish acts on it later.
        pendingResult = resultCode;
    }
}
