/*
 * Hosts a three-tab bottom bar that swaps a discover, a chat-list and a profile fragment inside
 * one content container, and shows an MREC native ad slot. setupTabs builds new fragments and
 * custom tab views, then posts selectDefaultTab. Touches on the tab views go through onTabTouch
 * and onTabClicked to selectTab and switchFragment, and then request an interstitial keyed by the
 * shown fragment. Once added, fragments are hidden and shown rather than replaced, so
 * currentFragment is the state these methods share. A language change removes every fragment,
 * clears currentFragment and rebuilds the tabs.
 */
package com.cyteren.ai.gp.activity.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.cyteren.ai.gp.data.AppDataMgr;
import com.cyteren.ai.gp.fragment.ChatListFragment;
import com.cyteren.ai.gp.fragment.DiscoverFragment;
import com.cyteren.ai.gp.fragment.MyInfoFragment;
import com.cyteren.ai.gp.msg.MsgType;
import com.cyteren.ai.gp.remote.model.AdConfig;
import com.cyteren.ai.gp.remote.model.AdPos;

import databinding.MainBinding;

import app.chat.control.ChatController;
import app.chat.control.RateHelper;

import app.messaging.bus.MessageBus;

import t.sdk.api.R;

import tp.ai.common.msg.MsgAction;
import tp.ai.common.msg.impl.AdType;
import tp.ai.common.msg.impl.NativeAdUIType;
import tp.ai.common.ui.base.BaseFullScreenActivity;
import tp.ai.common.utils.DialogUtils;
import tp.ai.iap.api.IapMgr;
import tp.ai.red.ad.core.AdManager;
import tp.ai.red.ad.core.UserLifeCycleMgr;

public class MainActivity extends BaseFullScreenActivity<MainBinding> {
    /**
     * Base drawable names: "1" is appended for the selected tab and "2" otherwise. Index i must
     * match tabTitleIds[i] and fragments[i].
     */
    String[] tabIconNames = new String[] {"normal_bt_discover0", "normal_bt_chat0", "normal_bt_mine0"};
    int[] tabTitleIds = new int[] {R.string.tab_discover, R.string.tab_chat, R.string.tab_mine};
    Fragment[] fragments;
    Fragment currentFragment;
    /**
     * Static, so it is shared by every instance: set true at the end of initViews and false in
     * onDestroy.
     */
    public static boolean isInitialized = false;

    private void reinitTabs() {
        setupTabs();
        // Runs after the rebuilt tabs have posted their default selection, and dismisses the
        // loading dialog shown by HandleLangChange 500 ms later.
        binding.getRoot().postDelayed(DialogUtils::dismissLoadingDialog, 500);
    }

    private void setupTabs() {
        // New instances on every call, so after a language change the fragments are rebuilt with
        // the new strings. Array position equals tab index.
        this.fragments = new Fragment[] {
            new DiscoverFragment(),
            new ChatListFragment(),
            new MyInfoFragment()
        };

        TabLayout tabs = binding.tabLayout;
        // Clears old tabs so that a second call from reinitTabs does not add duplicates.
        tabs.removeAllTabs();
        for (int i = 0; i < tabTitleIds.length; i++) {
            TabLayout.Tab tab = tabs.newTab();
            tabs.addTab(tab);
            tab.setCustomView(createTabView(i));
            // The boxed index is read back in onTabClicked. The touch listener routes clicks to
            // this class instead of TabLayout's own selection.
            tab.view.setTag(i);
            tab.view.setOnTouchListener(this::onTabTouch);
        }
        updateTabIcons();
        // Posted so that the default tab is chosen after the current layout pass.
        binding.topLayout.post(this::selectDefaultTab);
    }

    private void onTabClicked(View v) {
        if (v == null) return;
        int index = (int) v.getTag();
        selectTab(index);
        // For example, index 1 gives "TAB_ChatListFragment". This runs even when selectTab
        // returned early because the tab was already showing.
        String key = "TAB_" + this.currentFragment.getClass().getSimpleName();
        AdManager.GetSingleton().ShowIntAll(this, key, null, null);
    }

    static void onPayFinishHideAd(MainActivity activity) {
        activity.pauseMrecAd();
    }

    /**
     * Registered under "MSG_PAY_FINISH" in initViews. It hides the MREC only when the purchase
     * made the app ad-free.
     */
    private final MsgAction payFinishAction = new MsgAction() {
        @Override
        public void Invoke(Object o) {
            if (IapMgr.getInstance().isAdFree()) {
                onPayFinishHideAd(MainActivity.this);
            }
        }
    };

    // Tab clicks are handled on touch-up and consume the event, bypassing TabLayout's own selection.
    private boolean onTabTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            this.tabClickListener.onClick(v);
        }
        return true;
    }

    private void loadMrecAd() {

        AdType adType = AdType.MREC_Main;
        // The ad type's name is also passed as the placement key.
        ChatController.showOrLoadNativeAd(
                adType.name(),
                this, adType,
                NativeAdUIType.layout_mrec_chat,
                binding.adLayout.mrecContainer
        );

    }


    private final View.OnClickListener tabClickListener = this::onTabClicked;

    @Override protected void HandleLangChange() {
        DialogUtils.showLoadingDialog(this, getString(R.string.text_loading));
        // Every fragment is removed, and currentFragment is nulled so that switchFragment does not
        // hide a removed fragment and selectTab cannot return early.
        FragmentUtils.removeAll(getSupportFragmentManager());
        currentFragment = null;
        binding.getRoot().post(this::reinitTabs);
    }

    @Override protected void OnWindowAnimateFinish() {
        super.OnWindowAnimateFinish();
        RateHelper.promptRate(this, "Main");
        MessageBus.post(MsgType.MSG_ACTIVITY_SHOWED.name());

        // After the daily-reward screen is launched, AppDataMgr records that it auto-showed.
        if (AppDataMgr.CanDailyRewardAutoShow()) {
            DailyRewardActivity.start();
            AppDataMgr.SetDailyRewardAutoShow();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        UserLifeCycleMgr.inst().Init();
        {
            // Whether the app-resume ad is enabled follows the remote ad-position config for
            // AppResume.
            UserLifeCycleMgr.inst().setEnableAppResumeAd(
                    AdConfig.CheckPosCanShow(AdPos.AppResume.name())
            );
        }
        AdManager.GetSingleton().LoadAll(this);
        setupTabs();
        this.AddListener("MSG_PAY_FINISH", payFinishAction);
        loadMrecAd();
        isInitialized = true;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onBackPressed() {
        ChatController.showExitDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removes the instances from the latest setupTabs call; earlier ones were cleared by
        // HandleLangChange.
        for (Fragment fragment : fragments) {
            FragmentUtils.remove(fragment);
        }
        isInitialized = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume: the MREC is hidden here and shown or loaded again there.
        pauseMrecAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMrecAd();
    }

    public View createTabView(int index) {
        View v = ViewUtils.layoutId2View(R.layout.item_main_tab);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tip = v.findViewById(R.id.tv_tip);
        tip.setText(tabTitleIds[index]);

        ImageView img = v.findViewById(R.id.img_icon);
        // New tab views start with the unselected "2" icon; updateTabIcons then sets the selected
        // one.
        int id = ResourceUtils.getDrawableIdByName(tabIconNames[index] + "2");
        img.setImageResource(id);
        return v;
    }

    private void switchFragment(Fragment nextFragment) {
        // The outgoing fragment is only hidden, so its state survives, and a fragment is added to
        // group_content only the first time.
        if(currentFragment != null) FragmentUtils.hide(currentFragment);
        if(nextFragment.isAdded()) FragmentUtils.show(nextFragment);
        else FragmentUtils.add(getSupportFragmentManager(), nextFragment, R.id.group_content);
        currentFragment = nextFragment;

        // Broadcasts the simple class name of the fragment now shown.
        MessageBus.dispatch("EVENT_UI_OPEN", nextFragment.getClass().getSimpleName());
    }

    private void pauseMrecAd() {
        ChatController.hideNativeAdSimple(this,
                AdType.MREC_Main,
                NativeAdUIType.layout_mrec_chat
        );
    }

    private void selectTab(int index) {
        TabLayout tabs = binding.tabLayout;
        TabLayout.Tab selectedTab = tabs.getTabAt(index);
        // Returns only when the tab is selected and a fragment is shown. Tapping the current tab
        // therefore does nothing, while after a language change (currentFragment null) the switch
        // still happens.
        if (selectedTab.isSelected() && currentFragment != null) return;
        Fragment f = fragments[index];
        switchFragment(f);
        // Selects explicitly because touch handling bypasses TabLayout, and updateTabIcons relies
        // on isSelected.
        selectedTab.select();
        updateTabIcons();
    }

    private void selectDefaultTab() {
        // When ads are disabled, the chat tab (index 1) opens first; otherwise discover (index 0)
        // does.
        if (ChatController.isAdDisabled()) {
            selectTab(1);
        } else {
            selectTab(0);
        }
    }

    private void updateTabIcons() {
        TabLayout tabs = this.binding.tabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            // For example, with tab 1 selected the icons are "normal_bt_discover02",
            // "normal_bt_chat01" and "normal_bt_mine02".
            String postfix = tab.isSelected() ? "1" : "2";
            View tabView = tab.view;
            ImageView img = tabView.findViewById(R.id.img_icon);
            int id = ResourceUtils.getDrawableIdByName(tabIconNames[i] + postfix);
            img.setImageResource(id);
        }
    }

    @Override
    public View getTopView() {
        return binding.topLayout;
    }

    @Override
    public View getBottomView() {
        return binding.tabLayout;
    }

    @Override
    public Bitmap getSnapshotBitmap() {
        // The snapshot is the background image's drawable converted to a bitmap.
        return ImageUtils.drawable2Bitmap(this.binding.imgBackground.getDrawable());
    }

    @Override
    protected MainBinding getViewBinding(LayoutInflater inflater) {
        return MainBinding.inflate(inflater);
    }
}
