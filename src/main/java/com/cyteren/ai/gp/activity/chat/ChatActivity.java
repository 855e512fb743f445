/*
 * Runs the chat screen for one girl profile. Opening, via openChat or openChatWithTransition, may
 * show an interstitial first; the girl id, source and isSingleView travel as intent extras.
 * initViews resolves girlInfo from the id, loads images, registers the pay and refresh listeners
 * and schedules an automatic history click. initData, which uses that girlInfo, builds the list
 * from stored chat history. Sending and photo requests go through ChatController, whose results
 * return to the UI thread to refresh the list and the remaining-chat counter. Back and close both
 * show an exit interstitial and then finish in the style matching isSingleView.
 */
package com.cyteren.ai.gp.activity.chat;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.iap.SubscriptionActivity;
import com.cyteren.ai.gp.activity.main.GirlDetailActivity;
import com.cyteren.ai.gp.data.AppDataMgr;
import com.cyteren.ai.gp.data.GirlMgr;
import com.cyteren.ai.gp.msg.MsgType;

import java.util.List;
import java.util.Locale;

import databinding.ActivityChatBinding;

import app.chat.ChatAdapter;
import app.chat.control.ChatController;
import app.chat.control.RateHelper;

import tp.ai.common.msg.MsgAction;
import tp.ai.common.msg.impl.AdType;
import tp.ai.common.msg.impl.NativeAdUIType;
import tp.ai.common.ui.base.BaseFullScreenActivity;
import tp.ai.iap.api.IapMgr;
import tp.ai.red.ad.core.AdManager;
import tp.ai.server.core.AIServerMgr;
import tp.ai.server.model.ChatInfo;
import tp.ai.server.model.GirlInfo;
import tp.ai.utils.Callback.TpAction;
import tp.ai.utils.anim.AnimationUtils;

public class ChatActivity extends BaseFullScreenActivity<ActivityChatBinding> {

    /**
     * Built once in initData over the stored history; later refreshes only call
     * notifyDataSetChanged and never rebuild it.
     */
    ChatAdapter chatAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Assigned only in initViews from the girlId extra, and used by almost every chat, image and
     * ad call below.
     */
    private GirlInfo girlInfo;
    /**
     * Defaults to true when the extra is absent; startChat passes true and openChatWithTransitions
     * passes false, and finishWithTransition chooses its closing path from it.
     */
    private boolean isSingleView;
    /**
     * Appended to the exit interstitial name, so source "Home" gives the placement
     * "Chat_Close_Home".
     */
    private String source;

    /**
     * Empty input returns without sending. Otherwise the send button stays disabled until
     * postSendResult runs, which blocks a second send while one is pending; the list and counter
     * refresh at once and again when the result arrives.
     */
    private void sendMessage() {
        final String msg = binding.inputMessage.getText().toString();
        if (msg.isEmpty()) {
            return;
        }
        binding.btnSend.setEnabled(false);
        ChatController.trySendChat(this, girlInfo, msg, this::postSendResult);
        refreshChatList();
        updateCountText();
    }

    /**
     * Can be called from any thread: off the main thread it reposts itself through runOnUiThread.
     * After a destroy it does nothing, because delayed callbacks can still fire.
     */
    private void refreshChatList() {
        if (isDestroyed()) {
            return;
        }
        if (!ThreadUtils.isMainThread()) {
            runOnUiThread(this::refreshChatList);
            return;
        }
        chatAdapter.notifyDataSetChanged();
        // The scroll is posted 500 ms after the notify instead of running straight away.
        binding.rvChat.postDelayed(this::scrollToBottom, 500);
    }

    private void scrollToBottom() {
        binding.rvChat.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * On success, clearing the text makes updateSendButton disable the button again. On failure
     * the typed text stays so it can be resent.
     */
    private void onSendResult(boolean result) {
        binding.btnSend.setEnabled(true);
        if (result) {
            binding.inputMessage.setText("");
            updateSendButton();
            RateHelper.promptRate(ChatActivity.this, "Chat");
        }
        refreshChatList();
        updateCountText();
    }

    private void postSendResult(boolean result) {
        // Moves the send result onto the UI thread before any view is touched.
        runOnUiThread(() -> onSendResult(result));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the chat MREC so it does not outlive the activity.
        releaseMrec();
    }

    private void showMrec() {
        // The delayed history click can land after onDestroy has released the MREC.
        if (isDestroyed()) return;
        ChatController.showOrLoadNativeAd(AdType.MREC_Chat.name(), this, AdType.MREC_Chat, NativeAdUIType.layout_mrec_chat, binding.rlMrecContainer.layoutNativeAdDetail);
    }

    private void releaseMrec() {
        ChatController.hideNativeAdSimple(this, AdType.MREC_Chat, NativeAdUIType.layout_mrec_chat);
    }

    /**
     * noAnim is passed straight to sendPhotoRequest. The list refreshes immediately and again,
     * with the counter, when the request's callback runs.
     */
    private void requestPhoto(final boolean noAnim) {
        ChatController.sendPhotoRequest(this, girlInfo, noAnim, () -> {
            refreshAll();
        });
        refreshChatList();
    }

    private void refreshAll() {
        updateCountText();
        refreshChatList();
    }

    //===============================================监听回调===================================================================
    //跳过广告
    private static void runAfterAdSkipped(final TpAction.ActionVoid onSuccess, String msg) {
        // The message is ignored and the action runs anyway, so closing goes ahead whether or not
        // the interstitial was shown.
        onSuccess.Invoke();
    }

    //================================================一般事件=================================================================
    private void onHistoryClick(View view) {
        // Fades the subscribe layer from alpha 1 to 0 over 500 ms, then hides it and shows the
        // MREC. initViews also triggers this 2 s after start.
        AnimationUtils.startAlphaAnimation(binding.llSubscribeLayer, 1, 0, 500, () -> hideChatList());
    }

    private void hideChatList() {
        binding.llSubscribeLayer.setVisibility(View.GONE);
        showMrec();
    }

    private void addGreetingMessage() {
        // The greeting text comes from girlInfo.hello; it is stored through AddChatInfo and then
        // reported through SendChatSuccess with an empty message string.
        ChatInfo chatInfo = new ChatInfo(girlInfo.hello, ChatInfo.Type.Message, true);
        AIServerMgr.getInstance().AddChatInfo(girlInfo, chatInfo);
        AIServerMgr.SendChatSuccess(girlInfo, "", chatInfo);
        refreshChatList();
        // A girl with main images also triggers the photo request with noAnim set, half a
        // second after the greeting.
        if (!girlInfo.mainImgUrls.isEmpty()) {
            binding.rvChat.postDelayed(this::requestGreetingPhoto, 500);
        }
    }

    private void updateSendButton() {
        // Send is enabled only while the input holds at least one character.
        binding.btnSend.setEnabled(binding.inputMessage.getText().length() > 0);
    }

    private static void runAfterAdFailed(final TpAction.ActionVoid onSuccess, String msg) {
        // Same as runAfterAdSkipped: the failure message is dropped and the launch still happens.
        onSuccess.Invoke();
    }

    private static void startChat(String source, int girlId) {
        // Starts a plain launch with isSingleView true; the two numeric arguments are passed
        // through to ActivityUtils unchanged.
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putInt("girlId", girlId);
        bundle.putBoolean("isSingleView", true);
        ActivityUtils.startActivity(bundle, ChatActivity.class, 2130772024, 2130772025);
    }

    private static void openChatWithTransitions(String source, int girlId,
                                                List sharedElements,
                                                Activity context) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putInt("girlId", girlId);
        bundle.putBoolean("isSingleView", false);
        // Each element must be a View, because of the cast below; each one is paired with its own
        // transition name for the scene transition.
        Pair[] sharedElementPairs = new Pair[sharedElements.size()];
        for (int i = 0; i < sharedElements.size(); i++) {
            View view = (View) sharedElements.get(i);
            String transitionName = view.getTransitionName();
            sharedElementPairs[i] = new Pair<>(view, transitionName);
        }
        ActivityUtils.startActivity(bundle, ChatActivity.class, ActivityOptionsCompat.makeSceneTransitionAnimation(context, sharedElementPairs).toBundle());
    }

    private static void runAfterAdClosed(final TpAction.ActionVoid onSuccess, String msg) {
        onSuccess.Invoke();
    }

    /**
     * Runs on MSG_PAY_FINISH: the counter's visibility is refreshed, and the MREC is released once
     * the user is VIP.
     */
    private MsgAction payFinishAction = new MsgAction() {
        @Override
        public void Invoke(Object param) {
            updateIapVisibility();
            if (IapMgr.GetSingleton().isVip()) {
                releaseMrec();
            }
        }
    };

    private MsgAction refreshAction = new MsgAction() {
        // Calls Invoke again from the UI thread, where the main-thread check now passes.
        private void invokeOnMain(Object param) {
            Invoke(param);
        }

        @Override
        public void Invoke(Object param) {
            if (!ThreadUtils.isMainThread()) {
                ThreadUtils.runOnUiThread(() -> this.invokeOnMain(param));
                return;
            }
            // The payload must be a Boolean send result; a null payload would throw on unboxing.
            boolean result = (boolean) param;
            if (result) {
                // Mirrors onSendResult, except that the counter is not updated here.
                binding.inputMessage.setText("");
                updateSendButton();
                RateHelper.promptRate(ChatActivity.this, "Chat");
            }
            refreshChatList();
        }
    };

    @Override
    protected ActivityChatBinding getViewBinding(LayoutInflater inflater) {
        return ActivityChatBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        // An empty history schedules the greeting after 1 s; a non-empty one shows as stored.
        List<ChatInfo> params = AIServerMgr.getInstance().GetChatInfo(girlInfo);
        chatAdapter = new ChatAdapter(ChatActivity.this, girlInfo, params);
        binding.rvChat.setAdapter(chatAdapter);
        layoutManager = new LinearLayoutManager(ChatActivity.this, RecyclerView.VERTICAL, false);
        binding.rvChat.setLayoutManager(layoutManager);
        // Stacking from the end keeps the newest messages anchored at the bottom.
        layoutManager.setStackFromEnd(true);
        if (params.isEmpty()) {
            binding.rvChat.postDelayed(this::addGreetingMessage, 1000);
        }
        binding.inputMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence characterSequence, int start, int offset, int count) {

            }

            @Override
            public void onTextChanged(CharSequence characterSequence, int start, int offset, int count) {
                //Message sending button takes effect
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        updateSendButton();                 //The send button is not available by default
        // Fills the counter and the send-button label before any send happens.
        updateCountText();
    }

    @Override
    public Bitmap getPlaceholderBitmap() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it goes through the exit interstitial.
        showExitAd();
    }

    private void showExitAd() {
        TpAction.ActionVoid close = ChatActivity.this::finishWithTransition;
        // Both the success and the skip callback lead to finishWithTransition, so the screen
        // closes whatever the ad outcome. The ad is shown over ActivityUtils.getTopActivity().
        AdManager.GetSingleton().ShowIntAll(ActivityUtils.getTopActivity(), "Chat_Close_" + source, close, (msg) -> runAfterAdSkipped(close, msg));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initListeners() {
        binding.ivCharacter.setClickable(true);
        binding.ivCharacter.setOnClickListener(this::onAvatarClick);
        binding.placeholderPhoto.placeHolderPhoto.setClickable(true);
        binding.placeholderPhoto.placeHolderPhoto.setOnClickListener(this::onPlaceholderClick);
        binding.ivClose.setOnClickListener((view) -> showExitAd());               //Voluntary exit of the chat page
        binding.btnSend.setOnClickListener(this::onSendMessageClick);
        binding.ivMenu.setOnClickListener(this::onMenuClick);
        binding.rlLimitLayout.setOnClickListener(this::onSmallBoxClick);
        binding.llSubscribeLayer.setClickable(true);
        binding.llSubscribeLayer.setOnClickListener(this::onBigBoxClick);
        binding.ivHistory.setOnClickListener(this::onHistoryClick);
        // The limit box starts hidden even though it has a click listener above.
        binding.rlLimitLayout.setVisibility(View.GONE);
        binding.placeholderPhoto.btnSend.setClickable(true);
        binding.placeholderPhoto.btnReturn.setClickable(true);
        binding.placeholderPhoto.btnSend.setOnClickListener(this::onTryClick);
        // The return button in the placeholder requests a photo with animation, just as the try
        // button does.
        binding.placeholderPhoto.btnReturn.setOnClickListener(v->{
            requestPhoto(false);
        });
    }

    private void clickHistoryButton() {
        binding.ivHistory.performClick();
    }

    private void onTryClick(View view) {
        requestPhoto(false);
    }

    private void onMenuClick(View view) {
        ChatController.showChatLimitDialog(this, girlInfo, this::onSubscribeResult);
    }

    private void onSubscribeResult(boolean result) {
        updateCountText();
    }

    private void onBigBoxClick(View view) {
        SubscriptionActivity.startWithoutIntro(ChatActivity.this, "BtnBigBox");
    }

    private void onSmallBoxClick(View view) {
        SubscriptionActivity.startWithoutIntro(ChatActivity.this, "BtnSmallBox");
    }

    private void onSendMessageClick(View view) {
        sendMessage();
    }

    @Override
    protected void initViews() {
        // These flags are set and saved before the girlId check, so they persist even when the
        // screen finishes at once.
        AppDataMgr.GetSingleton().Prefs.hasFirstChat = true;
        AppDataMgr.SetShowGuide();
        RateHelper.markUnlockRated();
        AppDataMgr.Save();
        binding.ivBg.setTransitionName("img_group");
        isSingleView = getIntent().getBooleanExtra("isSingleView", true);
        source = getIntent().getStringExtra("source");
        int girlId = getIntent().getIntExtra("girlId", -1);
        // -1 is the default for a missing extra; without an id the screen finishes before girlInfo
        // is looked up.
        if (girlId == -1) {
            finish();
            return;
        }
        girlInfo = GirlMgr.inst().GetGirlInfoById(girlId);
        //加载头像
        ChatController.loadGirlAvatar(this, girlInfo, GirlInfo.GirlImgType.bg, binding.ivBg);

        // Posting delays the avatar load until ivAvatar has been through the view queue.
        binding.ivAvatar.post(this::loadAvatar);
        binding.tvName.setText(girlInfo.name);

        //Add listening
        AddListener("MSG_PAY_FINISH", payFinishAction);

        // The photo placeholder is shown only to users that ChatController counts as normal.
        binding.placeholderPhoto.getRoot().setVisibility(ChatController.isNormalUser() ? View.VISIBLE : View.GONE);
        updateIapVisibility();
        // Opens the history view automatically 2 s after start by simulating a click on its
        // button.
        binding.llSubscribeLayer.postDelayed(this::clickHistoryButton, 2000);
        AddListener(MsgType.MSG_REFRESH_CHAT_LIST.name(), refreshAction);
    }

    private void updateIapVisibility() {
        // VIP users see neither the counter layer nor its text; everyone else sees both.
        final int visibility = IapMgr.GetSingleton().isVip() ? View.GONE : View.VISIBLE;
        binding.countLayer.setVisibility(visibility);
        binding.tvCount.setVisibility(visibility);
    }

    private void onPlaceholderClick(View view) {
        // Forwards to the character image's click, so both open the detail screen.
        binding.ivCharacter.performClick();
    }

    private void loadAvatar() {
        ChatController.loadGirlImage(this, girlInfo, GirlInfo.GirlImgType.avatar, binding.ivAvatar, false, null);
    }

    /**
     * Text information on the display quantity and buttons
     */
    private void updateCountText() {
        // With 3 chats left, tvCount shows "3" and the button label is send_btn_chats_left
        // formatted with 3. With 0 left, the fixed send_btn_no_chats text is used instead.
        final int leftChatCount = ChatController.getLeftChatCount();
        binding.tvCount.setText(String.format(Locale.getDefault(), "%d", leftChatCount));
        if(leftChatCount == 0){
            binding.btnSendText.setText(R.string.send_btn_no_chats);
        }else{
            binding.btnSendText.setText(String.format(Locale.getDefault(),getString(R.string.send_btn_chats_left),leftChatCount));
        }
    }

    private void requestGreetingPhoto() {
        requestPhoto(true);
    }

    private void onAvatarClick(View view) {
        GirlDetailActivity.openWithAd(girlInfo.id, ChatActivity.class.getSimpleName());
    }

    @Override
    public void onApplyWindowInsets(WindowInsets insets) {
        super.onApplyWindowInsets(insets);
        // The bottom system inset becomes the spacer height, so a 48 px navigation bar gives
        // flInputInterval a height of 48. Layout params are created when the view has none.
        int navHeight = insets.getSystemWindowInsetBottom();

        ViewGroup.LayoutParams params = binding.flInputInterval.getLayoutParams();

        if (params == null) {
            params = new ConstraintLayout.LayoutParams(0, navHeight);
        }
        params.height = navHeight;

        binding.flInputInterval.setLayoutParams(params);

    }

    /**
     * Self -defined return operation
     */
    private void finishWithTransition() {
        // Plain launches finish through ActivityUtils with numeric arguments passed through.
        // Transition launches use finishAfterTransition so the shared-element transition can play
        // back.
        if (isSingleView) {
            ActivityUtils.finishActivity(getClass(), -1, 2130772026);
        } else {
            ActivityCompat.finishAfterTransition(ChatActivity.this);
        }
    }

    @Override
    public View getBannerView() {
        return null;
    }

    @Override
    public View getNativeAdView() {
        return null;
    }

    public static void openChat(int girlId, final String source, boolean needAd) {
        // With needAd, both the shown and the failed callback start the chat under the placement
        // "Chat_" plus source; without it, the chat starts at once.
        TpAction.ActionVoid act = () -> startChat(source, girlId);
        if (needAd) {
            AdManager.GetSingleton().ShowIntAll(ActivityUtils.getTopActivity(), "Chat_" + source, act::Invoke, (msg) -> runAfterAdFailed(act, msg));
        } else {
            act.Invoke();
        }
    }

    public static void openChatWithTransition(Activity activity,
                                              List sharedElements,int girlId,final String source, boolean needAd) {
        // Same flow as openChat, but the launch uses the caller's shared-element views for a scene
        // transition.
        TpAction.ActionVoid act = () -> openChatWithTransitions(source, girlId, sharedElements, activity);
        if (needAd) {
            AdManager.GetSingleton().ShowIntAll(ActivityUtils.getTopActivity(), "Chat_" + source, act::Invoke, (msg) -> runAfterAdClosed(act, msg));
        } else {
            act.Invoke();
        }
    }
}
