/*
 * Runs a three-page intro in which each page is paired with a native MREC ad in a shared
 * container. showNextPage is the only way forward: initViews calls it once, and each
 * MSG_INTRO_CONTINUE message or advancePage call moves it on. Each call swaps the fragment, hides
 * the previous page's ad, shows the current page's ad, preloads the next one and then advances
 * pageIndex. Once pageIndex passes the last page, the intro is marked as shown, saved, and the
 * activity finishes. A user who has already seen the intro goes straight to that finishing path.
 */
package com.cyteren.ai.gp.activity.intro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.push.PushPermissionActivity;
import com.cyteren.ai.gp.data.AppDataMgr;
import com.cyteren.ai.gp.fragment.intro.IntroPage1Fragment;
import com.cyteren.ai.gp.fragment.intro.IntroPage2Fragment;
import com.cyteren.ai.gp.fragment.intro.IntroPage3Fragment;
import com.cyteren.ai.gp.msg.MsgType;

import databinding.ActivityIntroBinding;

import app.chat.control.ChatController;

import tp.ai.common.msg.MsgAction;
import tp.ai.common.msg.impl.AdType;
import tp.ai.common.msg.impl.NativeAdUIType;
import tp.ai.common.ui.base.BaseFullScreenActivity;
import tp.ai.red.ad.core.AdManager;
import tp.ai.utils.Callback.TpAction;

public class IntroActivity extends BaseFullScreenActivity<ActivityIntroBinding> {

    /**
     * Static, so the same three fragment instances are reused by every IntroActivity created in
     * the process; page i shows introFragments[i].
     */
    public static final Fragment[] introFragments = new Fragment[]{
            new IntroPage1Fragment(), new IntroPage2Fragment(), new IntroPage3Fragment()
    };

    /**
     * Indexed in step with introFragments, so page i's ad is introAdTypes[i % 3].
     */
    public static final AdType[] introAdTypes = new AdType[]{
            AdType.MREC_Intro_1, AdType.MREC_Intro_2, AdType.MREC_Intro_3
    };

    boolean showIntro;

    /**
     * Registered in initViews under MSG_INTRO_CONTINUE; each message moves the intro one page
     * forward.
     */
    private MsgAction continueAction = new MsgAction() {
        @Override
        public void Invoke(Object obj) {
            showNextPage();
        }
    };

    @Override
    public Bitmap getBackgroundBitmap() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected ActivityIntroBinding getViewBinding(LayoutInflater inflater) {
        return ActivityIntroBinding.bind(ViewUtils.layoutId2View(R.layout.activity_intro_new));
    }

    @Override
    public View getAdContainer() {
        return binding.adLayout.adContainer;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    /**
     * Index of the next page to show, so once a page is on screen this points one past it;
     * reaching introFragments.length means the intro is over.
     */
    int pageIndex = 0;

    @Override
    protected void initViews() {
        showIntro = true;
        // A user who has already seen the intro gets pageIndex set to the end, so the showNextPage
        // call below finishes at once instead of showing a page.
        if (AppDataMgr.GetSingleton().Prefs.hasShowIntro) {
            showIntro = false;
            pageIndex = introFragments.length;
        }
        showNextPage();
        // Result code 600 is what SplashActivity reads and acts on after this activity closes.
        setResult(600);

        AddListener(MsgType.MSG_INTRO_CONTINUE.name(), continueAction);

        AdManager.GetSingleton().LoadAll(this);

        ChatController.preloadAllNativeAds(this);
    }

    private void showNextPage() {
        // Past the last page, the code saves that the intro was seen before finishing, so later
        // launches skip it.
        if (pageIndex >= introFragments.length) {
            AppDataMgr.GetSingleton().Prefs.hasShowIntro = true;
            AppDataMgr.Save();
            finishIntro();
            return;
        }
        Fragment fragment = introFragments[pageIndex];
        // The first page is added to an empty container; later pages replace it with a slide
        // animation and hide the ad of the page just left.
        if (pageIndex == 0) {
            FragmentUtils.add(getSupportFragmentManager(), fragment,
                    R.id.intro_container);
        } else {
            FragmentUtils.replace(
                    getSupportFragmentManager(),
                    fragment,
                    R.id.intro_container,
                    R.anim.h_fragment_enter,
                    R.anim.h_fragment_exit);

            hideMrecAd(introAdTypes[(pageIndex - 1) % introAdTypes.length], null);
        }
        // Trace: on the first call pageIndex is 0, so ad 0 shows and ad 1 is preloaded. On the
        // third call pageIndex is 2, so ad 1 is hidden, ad 2 shows and the preload wraps to (2 +
        // 1) % 3 = 0.
        AdType inlineAd = introAdTypes[pageIndex % introAdTypes.length];
        showInlineAd(inlineAd);
        preloadNextAd();
        pageIndex++;
    }

    private void hideMrecAd(AdType adType, TpAction.ActionVoid onClosed) {
        ChatController.hideNativeAd(this, adType,
                NativeAdUIType.layout_mrec_mini,
                b -> invokeCallback(onClosed, b));
    }

    /**
     * The Boolean outcome of the hide is not consulted; onClosed runs whenever one is given.
     */
    private static void invokeCallback(TpAction.ActionVoid onClosed, Boolean b) {
        if (onClosed != null) {
            onClosed.Invoke();
        }
    }

    private void preloadNextAd() {
        // Looks one page ahead so the next ad is loading before the user continues; the modulo
        // wraps past the last page.
        int nextAdIndex = (pageIndex + 1) % introAdTypes.length;
        AdType preloadAd = introAdTypes[nextAdIndex];
        ChatController.loadNativeAd(this, preloadAd, NativeAdUIType.layout_mrec_mini, null);
    }

    private void showInlineAd(AdType adType) {
        // Uses the ad type's name as the key for this show-or-load call and renders into the same
        // container that getAdContainer returns.
        ChatController.showOrLoadNativeAd(
                adType.name(),
                this,
                adType,
                NativeAdUIType.layout_mrec_mini,
                binding.adLayout.adContainer);
    }

    /**
     * Package-level entry for moving an IntroActivity forward without sending MSG_INTRO_CONTINUE.
     */
    static void advancePage(IntroActivity activity) {
        activity.showNextPage();
    }

    private void checkPushPermission() {
        // The push prompt launches at most once: the flag is saved right after launching, and
        // later calls finish the intro instead.
        if (AppDataMgr.GetSingleton().Prefs.hasShowIntroPush == false) {
            PushPermissionActivity.launch(this, "AppInit", true);
            AppDataMgr.GetSingleton().Prefs.hasShowIntroPush = true;
            AppDataMgr.Save();

        } else {
            finishIntro();
        }
    }

    private void finishIntro() {
        ActivityUtils.finishActivity(this,-1,-1);
    }



    public static void start(Activity activity) {
        ActivityUtils.startActivityForResult(activity, IntroActivity.class, 600, -1, -1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 400 leads to the push check, and request code 787 ends the intro directly.
        if (requestCode == 400) {
            checkPushPermission();
        }

        if (requestCode == 787) {
            finishIntro();
        }
    }

    /**
     * Back is swallowed, so the intro can only be left through its own flow.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onPause() {
        super.onPause();

        // pageIndex is past the page shown, so the shown page's ad is at pageIndex - 1.
        AdType hideAdType = introAdTypes[(pageIndex - 1) % introAdTypes.length];
        hideMrecAd(hideAdType, null);
    }

    @Override
    protected void onResume() {
        // Only after a real pause does this re-show the ad that onPause hid; pageIndex - 1 is the
        // page on screen.
        if (isPause) {
            AdType adType = introAdTypes[(pageIndex - 1) % introAdTypes.length];
            showInlineAd(adType);
        }
        super.onResume();
    }
}
