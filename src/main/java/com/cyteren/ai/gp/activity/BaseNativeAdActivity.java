/*
 * Abstract activity that shows a native ad in the container each subclass supplies, and can show
 * an interstitial while views are set up. The native ad first appears when the window animation
 * finishes. It is hidden on pause and shown again on resume after a pause. The ad type and UI
 * layout default to MREC_Intro_1 and layout_mrec_mini unless a subclass calls setAdConfig. The
 * simple class name is passed as the placement tag.
 */
package com.cyteren.ai.gp.activity;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.chat.control.ChatController;

import tp.ai.common.msg.impl.AdType;
import tp.ai.common.msg.impl.NativeAdUIType;
import tp.ai.common.ui.base.BaseActivity;
import tp.ai.red.ad.core.AdManager;

/**
 * 基类Activity，封装广告加载与展示的通用逻辑。
 * 其他 Activity 继承此类后，只需设置广告容器和广告类型即可。
 */
public abstract class BaseNativeAdActivity<T extends ViewBinding> extends BaseActivity<T> {
    /**
     * Read only in initViews, so changing it after views are set up has no effect on the
     * interstitial.
     */
    protected boolean showIntAd = true;
    private AdType adType = AdType.MREC_Intro_1;
    private NativeAdUIType nativeAdUiType = NativeAdUIType.layout_mrec_mini;

    @Override
    protected void OnWindowAnimateFinish() {
        super.OnWindowAnimateFinish();
        showNativeAd();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        if (showIntAd) {
            AdManager.GetSingleton().ShowIntAll(this, getClass().getSimpleName(), null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideNativeAd();
    }

    @Override
    protected void onResume() {
        // Shows the ad again only when returning from a pause; the first display is left to
        // OnWindowAnimateFinish.
        if (isPause) {
            showNativeAd();
        }
        super.onResume();
    }

    /**
     * 提供广告容器 View
     */
    protected abstract ViewGroup getAdContainer();

    /**
     * 设置广告参数，子类可调用
     */
    protected void setAdConfig(AdType adType, NativeAdUIType nativeAdUiType) {
        // Affects only later show and hide calls, so call it before the window animation finishes
        // if the first ad should use these values.
        this.adType = adType;
        this.nativeAdUiType = nativeAdUiType;
    }

    /**
     * 显示原生广告
     */
    protected void showNativeAd() {
        ChatController.showOrLoadNativeAd(
                getClass().getSimpleName(),
                this,
                adType,
                nativeAdUiType,
                getAdContainer());
    }

    /**
     * 隐藏广告容器
     */
    protected void hideNativeAd() {
            // Hides using the current adType and UI type, so changing the config between show and
            // hide targets a different ad.
            ChatController.hideNativeAdSimple(this, adType, nativeAdUiType);
    }
}
