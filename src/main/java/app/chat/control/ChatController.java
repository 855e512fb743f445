/*
 * Static helpers for a chat screen: they track the chat allowance and sync it with a server,
 * answer photo requests, load character images with a fallback, drive native, reward and
 * interstitial ads, show the limit, unlock, no-ads, tired-of-ads and exit dialogs, and schedule
 * push notifications. Shared state lives in AppDataMgr preferences (left and total chat counts,
 * sent photo URLs), in per-day counters kept through AppDataMgr's one-day store, and in the static
 * currentChatInfo placeholder used by photo replies. Dialog buttons that lead somewhere else tag
 * the dialog's root view "noInt" before dismissing, and each dismiss handler shows an interstitial
 * only when that tag is absent. A reward flow whose ad cannot be shown falls back to a no-ads
 * dialog, reloads all ads and then reopens the prompt it came from.
 */
package app.chat.control;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.iap.SubscriptionActivity;
import com.cyteren.ai.gp.data.AppDataMgr;
import com.cyteren.ai.gp.data.GirlMgr;
import com.cyteren.ai.gp.msg.MsgType;
import com.cyteren.ai.gp.remote.ProductMgr;
import com.cyteren.ai.gp.remote.model.AIConfig;
import com.cyteren.ai.gp.remote.model.AdConfig;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import dialogview.UnlockPhotoDialogViewHolder;
import dialogview.GirlPhotoDialogViewHolder;
import dialogview.IntDialogViewHolder;

import notification.ScheduledPushSender;

import helper.AdEventHelper;

import app.messaging.bus.MessageBus;

import t.push.core.PushType;
import t.push.core.PushUtils;

import tp.ai.common.msg.impl.AdType;
import tp.ai.common.msg.impl.NativeAdUIType;
import tp.ai.common.utils.DialogUtils;
import tp.ai.iap.api.IapMgr;
import tp.ai.red.ad.core.AdManager;
import tp.ai.red.event.StrategyManager;
import tp.ai.server.core.AIServerMgr;
import tp.ai.server.core.DataServerMgr;
import tp.ai.server.model.ChatInfo;
import tp.ai.server.model.GirlInfo;
import tp.ai.utils.Callback.TpAction;
import tp.ai.utils.ImageLoader;
import tp.ai.utils.RandomUtils;

/**
 * Abstract and made only of static members, so every call goes through the class name and no
 * instance is needed.
 */
public abstract class ChatController {

    /**
     * Fallback returned by getAiConfig when the remote product config carries no aiConfig, so
     * limit checks always have values to read.
     */
    public static AIConfig defaultAiConfig = new AIConfig();

    /**
     * Changes the chat allowance by delta when the caller does not need to know whether the server
     * accepted it.
     */
    public static void addChatCountDelta(int delta) {
        applyChatCountDelta(delta, null);
    }

    /**
     * Applies delta to the local allowance at once and also sends it to the server; when the
     * server's success callback runs, onChatPaid replaces the local value with the count the
     * server reports. For example, with 3 chats left and delta -1 the local count becomes 2 in
     * this call, then becomes whatever the server returns. On server failure done receives false
     * and the local change stays.
     */
    public static void applyChatCountDelta(int delta, TpAction.Action<Boolean> done) {
        // A positive delta selects Type.ad; zero and negative deltas select Type.de.
        DataServerMgr.changeChatCount(delta > 0 ? DataServerMgr.Type.ad : DataServerMgr.Type.de, (left) -> {
            onChatPaid(done, left);
        }, () -> rejectCallbackNoArg(done));

        // Saved right away so the new count survives a restart even before the server answers.
        AppDataMgr.GetSingleton().Prefs.leftChatCnt += delta;
        AppDataMgr.Save();
    }

    /**
     * Bumps the lifetime and daily counters and spends one chat; sendChatMessage calls this before
     * contacting the server, so a send that later fails has already used up one chat.
     */
    public static void onMessageSent() {
        setTotalChatCount(getTotalChatCount() + 1);
        setDailyChatCount(getDailyChatCount() + 1);

        applyChatCountDelta(-1, null);
    }

    public static int getTotalChatCount() {
        return AppDataMgr.GetSingleton().Prefs.totalChatCnt;
    }

    /**
     * The key includes the girl id, so each character has her own per-day photo counter; zero is
     * returned when nothing is stored.
     */
    public static int getPhotoChatCount(GirlInfo girlInfo) {
        return AppDataMgr.GetOneDayData("KEY_PHOTO_CHAT_CNT_" + girlInfo.id, 0);
    }

    /**
     * Per-day count of sent messages, read by CheckTiredForAds to decide when to show the
     * tired-of-ads hint.
     */
    public static int getDailyChatCount() {
        return AppDataMgr.GetOneDayData("KEY_DAILY_CHAT_CNT", 0);
    }

    public static void setDailyChatCount(int dailyChatCnt) {
        AppDataMgr.SetOneDayData("KEY_DAILY_CHAT_CNT", dailyChatCnt);
    }

    /**
     * Load native ad
     */
    public static void loadNativeAd(Activity activity, AdType adType, NativeAdUIType uiType, TpAction.Action<Boolean> done) {
        AdManager.GetSingleton().LoadNative(activity, adType, uiType, done);
    }

    /**
     * Hide native ad
     */
    public static void hideNativeAd(Activity activity, AdType adType, NativeAdUIType uiType, TpAction.Action<Boolean> done) {
        AdManager.GetSingleton().HideNative(activity, adType, uiType, done);
    }

    /**
     * Hide native ad without done callback
     */
    public static void hideNativeAdSimple(Activity activity, AdType adType, NativeAdUIType uiType) {
        hideNativeAd(activity, adType, uiType, null);
    }

    /**
     * Returns false unconditionally, so the direct-ad branch in showUnlockPhotoDialog depends only
     * on its needAd argument.
     */
    public static boolean isAdDisabled() {
        return false;
    }

    /**
     * Send chat message to server
     */
    public static void sendChatMessage(GirlInfo girlInfo, String message, TpAction.Action<Boolean> done) {
        // Counting happens first, so the daily count is already raised when trySendChat runs
        // CheckTiredForAds right after this returns.
        onMessageSent();
        AIServerMgr.getInstance().SendChatInfo(girlInfo, message,
                (info) -> onChatSentSuccess(done, info),
                () -> onChatSendFailed(done));
    }

    public static void setTotalChatCount(int totalChatCnt) {
        AppDataMgr.GetSingleton().Prefs.totalChatCnt = totalChatCnt;

        AppDataMgr.Save();
    }

    /**
     * Send a chat request to get a photo
     */
    public static void sendPhotoRequest(Activity activity, GirlInfo girlInfo, boolean noAnim, TpAction.ActionVoid done) {
        // With animation, a random line from photo_request_lines is added as the user's own
        // message (isOppo false) and the server is told a photo request started.
        if (!noAnim) {
            String girlPhotoIcon = (String) RandomUtils.randomElement(StringUtils.getStringArray(R.array.photo_request_lines));
            ChatInfo info = new ChatInfo(girlPhotoIcon, ChatInfo.Type.Message, false);

            AIServerMgr.getInstance().AddChatInfo(girlInfo, info);
            // A character with no stored conversation uses an empty conversation id instead of
            // null.
            AIServerMgr.SendPhotoStart(girlInfo, AIServerMgr.getInstance().ConversationMap.getOrDefault(girlInfo.id, ""), girlPhotoIcon);
        }

        // sendGirlPhoto fills whatever this static field points to, so each request points it back
        // at its own placeholder when its delay ends.
        currentChatInfo = new ChatInfo();
        // The placeholder is added to the chat as a waiting bubble from the other side;
        // sendGirlPhoto later turns it into an image or a text reply in place.
        currentChatInfo.isWaiting = true;
        currentChatInfo.isOppo = true;
        AIServerMgr.getInstance().AddChatInfo(girlInfo, currentChatInfo);

        ChatInfo placeholder = currentChatInfo;
        TpAction.ActionVoid action = () -> { currentChatInfo = placeholder; sendGirlPhoto(girlInfo, noAnim, done); };
        if (!noAnim) {
            // The animated path waits a random 1000 to 2000 ms, so the waiting bubble is visible
            // before the reply appears.
            ThreadUtils.runOnUiThreadDelayed(action::Invoke, RandomUtils.randomInt(1000, 2000));
        }
        else {
            // Without animation the reply is filled in synchronously, before sendPhotoRequest
            // returns.
            action.Invoke();
        }
    }

    /**
     * Target that sendGirlPhoto writes into; it must point at the right placeholder when
     * sendGirlPhoto starts, which the delayed action ensures.
     */
    private static ChatInfo currentChatInfo;
    private static void sendGirlPhoto(GirlInfo girlInfo, boolean noAnim, TpAction.ActionVoid done) {
        String imgUrl = "";
        // Once the daily photo limit is reached imgUrl stays empty and the unavailable text is
        // sent instead. Otherwise the first main image not yet sent wins.
        if (!isPhotoLimitReached(girlInfo)) {
            for (String item : girlInfo.mainImgUrls) {
                if (!GirlMgr.inst().isPhotoSent(item)) {
                    imgUrl = item;
                    break;
                }
            }
            // Hot images are tried only after every main image has been sent; if both lists are
            // used up the reply falls back to the unavailable text.
            if (imgUrl.isEmpty()) {
                //Select HotPhotos
                for (String item : girlInfo.hotImgUrls) {
                    if (!GirlMgr.inst().isPhotoSent(item)) {
                        imgUrl = item;
                        break;
                    }
                }
            }
        }

        if (!imgUrl.isEmpty()) {
            currentChatInfo.content = imgUrl;
            currentChatInfo.type = ChatInfo.Type.Image;
            currentChatInfo.isWaiting = false;

            // The URL is stored in the persisted sent list before the success notice, and the
            // prefs are saved here.
            AppDataMgr.GetSingleton().Prefs.girlPhotoHasSendUrls.add(imgUrl);
            AppDataMgr.Save();

            AIServerMgr.SendPhotoSuccess(girlInfo, AIServerMgr.getInstance().ConversationMap.getOrDefault(girlInfo.id, ""), currentChatInfo);
            // Only animated requests count toward the daily photo limit, so noAnim replies never
            // use it up.
            if (!noAnim) {
                setPhotoChatCount(girlInfo, getPhotoChatCount(girlInfo) + 1);
            }
        }
        else {
            // The same placeholder becomes a plain text message, so the chat never keeps a waiting
            // bubble after this method runs.
            currentChatInfo.content = StringUtils.getString(R.string.photo_request_unavailable);
            currentChatInfo.type = ChatInfo.Type.Message;
            currentChatInfo.isWaiting = false;

            AIServerMgr.SendPhotoFailed(girlInfo, AIServerMgr.getInstance().ConversationMap.getOrDefault(girlInfo.id, ""), currentChatInfo);
        }

        // Saved on both paths, then done runs after the placeholder has its final content.
        AIServerMgr.getInstance().SaveData();
        if (done != null) done.Invoke();
    }

    public static void setPhotoChatCount(GirlInfo girlInfo, int photoChatCnt) {
        AppDataMgr.SetOneDayData("KEY_PHOTO_CHAT_CNT_" + girlInfo.id, photoChatCnt);
    }

    public static void setLeftChatCount(int leftChatCount) {
        AppDataMgr.GetSingleton().Prefs.leftChatCnt = leftChatCount;

        AppDataMgr.Save();
    }

    public static int getLeftChatCount() {
        return AppDataMgr.GetSingleton().Prefs.leftChatCnt;
    }

    /**
     * Subscribers are never limited. For example, 0 chats left and not subscribed gives true; 0
     * left while subscribed gives false; 1 left gives false either way.
     */
    public static boolean isChatLimitReached() {
        return getLeftChatCount() <= 0 && !IapMgr.getInstance().isSubscribed();
    }

    /**
     * Load girl image
     */
    public static void loadGirlImage(Activity activity, GirlInfo girlInfo, GirlInfo.GirlImgType imgType, ImageView imgView, boolean isDynImg, TpAction.ActionVoid done) {
        loadGirlImageWithCallbacks(activity, girlInfo, imgType, false, imgView, isDynImg, done);
    }

    /**
     * Load girl image, falling back to the main image URL if loading fails
     */
    public static void loadGirlImageWithCallbacks(Activity activity, GirlInfo girlInfo, GirlInfo.GirlImgType imgType, boolean baseMain, ImageView imgView, boolean isDynImg, TpAction.ActionVoid done) {
        // A destroyed activity still gets done invoked, so callers waiting on the load are
        // released without touching the view.
        if (activity == null || activity.isDestroyed()) {
            if (done != null) done.Invoke();
            return;
        }

        // With a null girlInfo nothing is loaded and done is not called.
        if (girlInfo != null) {
            ImageLoader.load(girlInfo.GetInfoImageUrl(imgType, baseMain), imgView,
                (drawable) -> onGirlImageLoaded(isDynImg, activity, done, drawable),
                (errorMsg) -> onGirlImageLoadFailed(baseMain, activity, girlInfo, imgType, imgView, isDynImg, done, errorMsg)
            );
        }
    }

    /**
     * Load girl avatar
     */
    public static void loadGirlAvatar(Activity activity, GirlInfo girlInfo, GirlInfo.GirlImgType imgType, ImageView imgView) {
        loadGirlImage(activity, girlInfo, imgType, imgView, true, null);
    }

    /**
     * Schedule push
     */
    public static void schedulePushes(Activity activity) {
        // Cancelled first so calling this again, as every exit does, replaces earlier schedules
        // instead of piling them up.
        PushUtils.cancelAll(activity);

        // App-exit reminder after 60 * 30 = 1800 seconds.
        schedulePush(PushType.AppExit, R.string.push_app_exit, 60 * 30, activity);

        long now = TimeUtils.getNowMills();

        // 10:00 in the morning
        long todayDiffMorning = getTodayMillisAt(10, 0) - now;
        // The next 10:00 is used: if it has already passed today, a day is added. For example at
        // 11:30 the difference is -1.5 h, which becomes 22.5 h, or 81000 seconds; at exactly 10:00
        // it stays 0.
        if (todayDiffMorning < 0) {
            todayDiffMorning += 24 * 60 * 60 * 1000L;
        }
        Integer msgMorning = (Integer) RandomUtils.randomElement(helloMorningIds);
        // The cast to int applies to the millisecond value before dividing; the difference is
        // below one day (86,400,000 ms), so it fits in an int.
        schedulePush(PushType.HelloMorning, msgMorning, (int) todayDiffMorning / 1000, activity);

        // 22:00 at night
        long todayDiffNight = getTodayMillisAt(22, 0) - now;
        if (todayDiffNight < 0) {
            todayDiffNight += 24 * 60 * 60 * 1000L;
        }
        Integer msgNight = (Integer) RandomUtils.randomElement(helloNightIds);
        schedulePush(PushType.HelloNight, msgNight, (int) todayDiffNight / 1000, activity);
    }

    /**
     * Schedule push
     */
    public static void schedulePush(PushType pushType, int messageId, int delaySeconds, Activity activity) {
        // Nothing is shown or scheduled when pushes are turned off or no character is unlocked,
        // since title, content and icon come from the first unlocked girl.
        if (!AppDataMgr.GetSingleton().Prefs.hasEnablePush) {
            return;
        }

        if (GirlMgr.inst().GetFirstUnlockGirl() == null) return;

        // The Forground type is shown immediately and ignores delaySeconds; every other type is
        // handed to ScheduledPushSender with the delay.
        if (pushType == PushType.Forground) {
            PushUtils.showNotification(
                    activity,
                    pushType.value,
                    GirlMgr.inst().GetPushTitle(),
                    GirlMgr.inst().GetPushContent(messageId),
                    GirlMgr.inst().GetFirstUnlockGirl().GetInfoImageUrl(GirlInfo.GirlImgType.avatar, false)
            );
        }
        else {
            ScheduledPushSender.schedule(
                    pushType.value,
                    GirlMgr.inst().GetPushTitle(),
                    GirlMgr.inst().GetPushContent(messageId),
                    GirlMgr.inst().GetFirstUnlockGirl().GetInfoImageUrl(GirlInfo.GirlImgType.avatar, false),
                    delaySeconds,
                    activity
            );
        }
    }

    /**
     * show Exit Dialog
     * @param activity The activity context
     */
    public static void showExitDialog(Activity activity) {
        String message = activity.getString(R.string.exit_dialog_message);
        String positiveText = activity.getString(R.string.exit_dialog_confirm);
        String interstitialTag = "ExitDialog";

        // Confirming schedules the pushes and exits the app; the dismiss handler shows an
        // interstitial tagged "ExitDialog" unless the view was tagged "noInt".
        DialogUtils.showYesDialogText(
            activity,
            "",  // title
            message,
            positiveText,
            () -> exitAppWithPush(activity),
            interstitialTag,
            (target) -> onExitDialogDismissed(activity, interstitialTag, target)
        );
    }

    /**
     * Chat with photo watching ad to unlock
     * @param activity The activity context
     * @param id Identifier of the photo to unlock
     * @param done Callback to be invoked after unlocking
     * @param img Drawable of the photo
     */
    public static void showUnlockPhotoDialog(Activity activity, GirlInfo girlInfo, Drawable img, String id, TpAction.ActionVoid done, boolean needAd) {
        // A missing drawable ends the call without showing anything and without calling done,
        // because the dialog needs the image bounds for its aspect ratio.
        if (img == null) {
            return;
        }

        String rewardTag = "UnlockPhoto";
        TpAction.ActionVoid nextAction = () -> tryUnlockPhotoAd(activity, rewardTag, id, done, girlInfo, img, needAd);

        // When an ad is required, the reward ad is tried directly and no preview dialog is shown.
        if (needAd && !isAdDisabled()) {
            nextAction.Invoke();
            return;
        }

        int layoutId = R.layout.dialog_unlock_photo;
        AdType adType = AdType.MREC_Dialog_Mini;
        NativeAdUIType uiType = NativeAdUIType.layout_mrec_mini;

        // The preview dialog carries a mini MREC native ad; closing it without a "noInt" tag
        // triggers an interstitial through onUnlockPhotoSkipped.
        DialogUtils.showCustomDialog(
                activity,
                layoutId,
                adType,
                uiType,
                (dlg, view) -> bindUnlockPhotoDialogView(img, id, girlInfo, activity, rewardTag, needAd, nextAction, dlg, view),
                rewardTag,
                (target) -> onUnlockPhotoSkipped(activity, rewardTag, target)
        );
    }

    public static void showAdDialog(Activity activity, String tag, int imageId, int titleId, int textId, int btnText, int cancelText, TpAction.ActionVoid done) {
        showConfigurableAdDialog(activity, tag, imageId, titleId, textId, btnText, cancelText, done, true);
    }

    /**
     * Show the dialog telling that no ad is available, then continue after a short loading
     */
    public static void showNoAdsDialog(Activity activity, String tag, TpAction.ActionVoid done) {
        // The tag gets a "_NoAds" suffix for this dialog. Its primary button shows a loading
        // dialog for two seconds before done runs, which gives LoadAll time to fetch ads before
        // the caller retries.
        showAdDialog(activity, tag + "_NoAds", R.drawable.img_dialog_no_ads, R.string.no_ads_dialog_title, -1, R.string.no_ads_dialog_primary, R.string.no_ads_dialog_secondary, () -> showLoadingThenExit(activity, done));
    }

    /**
     * Show ad dialog with child actions to show reward/ad and callback
     * @param activity The activity context
     * @param tag Tag to identify the dialog
     * @param imageId Drawable resource ID for the dialog image
     * @param titleId String resource ID for the dialog title
     * @param textId String resource ID for the dialog text
     * @param btnText String resource ID for the button text
     * @param cancelText String resource ID for the cancel button text
     * @param done Callback to be invoked after ad interaction
     * @param showAdButton Whether the watch-ad button is shown; if not, closing the dialog invokes done
     */
    public static void showConfigurableAdDialog(Activity activity, String tag, int imageId, int titleId, int textId, int btnText, int cancelText, TpAction.ActionVoid done, boolean showAdButton) {
        // Shared layout for ad prompts. The subscribe and watch buttons tag the view "noInt" so no
        // interstitial follows, while the close button leaves it untagged so the dismiss handler
        // plays one.
        DialogUtils.showCustomDialog(activity, R.layout.dialog_int_ad, AdType.MREC_Dialog_Mini, NativeAdUIType.layout_mrec_mini, (Dialog dialog, View view) -> {
            IntDialogViewHolder holder = IntDialogViewHolder.bind(view);

            holder.image.setImageResource(imageId);
            holder.title.setText(titleId);
            // Title and text are hidden when empty, so a missing string leaves no blank row.
            holder.title.setVisibility(holder.title.getText().length() > 0 ? View.VISIBLE : View.GONE);
            // Any textId of zero or below clears the text; showNoAdsDialog passes -1, so its
            // dialog has no body text.
            if (textId > 0)
                holder.text.setText(textId);
            else
                holder.text.setText("");
            holder.text.setVisibility(holder.text.getText().length() > 0 ? View.VISIBLE : View.GONE);
            holder.primaryText.setText(btnText);
            holder.secondaryText.setText(cancelText);

            // When the watch button is hidden, done runs from the close button instead, so the
            // caller's continuation still runs once the user closes the dialog.
            holder.watchAdButton.setVisibility(showAdButton ? View.VISIBLE : View.GONE);

            // Opens the subscription screen with the dialog tag as its source; done is not called
            // on this path.
            holder.subscribeButton.setOnClickListener(button -> {
                SubscriptionActivity.startWithoutIntro(activity, tag);

                view.setTag("noInt");
                dialog.dismiss();
            });

            holder.watchAdButton.setOnClickListener(button -> {
                if (done != null)
                    done.Invoke();

                view.setTag("noInt");
                dialog.dismiss();
            });

            // Dismiss comes before done here, so done runs after the view is closed; its dismiss
            // handler may still show an interstitial because the view is not tagged.
            holder.closeButton.setOnClickListener(button -> {
                dialog.dismiss();
                if (!showAdButton) {
                    if (done != null)
                        done.Invoke();
                }
            });

        }, tag, (target) -> {
            // Any dismissal other than subscribe or watch ends in an interstitial for this tag.
            if (!"noInt".equals(target.getTag())) {
                AdManager.GetSingleton().ShowIntAll(activity, tag, null, null);
            }
        });
    }

    public static void showUnlockGirlAd(Activity activity, GirlInfo girlInfo, TpAction.ActionVoid done) {
        String tag = "UnlockGirl";
        // Watching the reward unlocks the character; if no reward ad is ready the flow falls back
        // to the no-ads dialog and then reopens this prompt.
        showAdDialog(activity, tag, R.drawable.img_dialog_unlock_girl, R.string.unlock_girl_dialog_title, R.string.unlock_girl_dialog_text, R.string.unlock_girl_dialog_primary, R.string.unlock_girl_dialog_secondary, () -> tryUnlockGirl(activity, tag, girlInfo, done));
    }

    /**
     * Show the unlock girl ad dialog again
     * @param activity The activity context
     * @param girlInfo GirlInfo object containing girl information
     * @param done Callback to be invoked after unlocking
     */
    private static void showUnlockGirlDialog(Activity activity, GirlInfo girlInfo, TpAction.ActionVoid done) {
        showUnlockGirlAd(activity, girlInfo, done);
    }

    private static void showChatLimitPrompt(Activity activity, GirlInfo girlInfo, TpAction.Action<Boolean> done) {
        showChatLimitDialog(activity, girlInfo, done);
    }

    /**
     * Show chat limit dialog
     * @param activity The activity context
     * @param girlInfo GirlInfo object containing girl information
     * @param done Callback to be invoked after ad interaction
     */
    public static void showChatLimitDialog(Activity activity, GirlInfo girlInfo, TpAction.Action<Boolean> done) {
        String tag = "ChatLimit";
        // All three buttons are wired in bindGirlPhotoDialog. Closing without the "noInt" tag
        // shows an interstitial and then reports false to done.
        DialogUtils.showCustomDialog(activity, R.layout.dialog_chat_limit, AdType.MREC_Dialog_Mini, NativeAdUIType.layout_mrec_mini,
                (dialog, view) -> bindGirlPhotoDialog(activity, girlInfo, tag, done, dialog, view),
                tag,
                (target) -> onChatLimitDismissed(activity, tag, done, target)
        );
    }

    private static void loadNativeIfNotReady(Activity activity, AdType adType, NativeAdUIType uiType) {
        boolean isReady = AdManager.GetSingleton().IsNativeReady(adType);
        if (!isReady) {
            loadNativeAd(activity, adType, uiType, null);
        }
    }

    public static void preloadAllNativeAds(Activity activity) {
        // Each ad slot is paired with the layout it renders; MREC_Detail and MREC_Dialog_Mini
        // share the mini layout.
        Map<AdType, NativeAdUIType> map = new HashMap<>();
        map.put(AdType.MREC_Main, NativeAdUIType.layout_mrec_chat);
        map.put(AdType.MREC_Detail, NativeAdUIType.layout_mrec_mini);
        map.put(AdType.MREC_Lang, NativeAdUIType.layout_mrec_lang);
        map.put(AdType.MREC_Dialog, NativeAdUIType.layout_mrec_dialog);
        map.put(AdType.MREC_Dialog_Mini, NativeAdUIType.layout_mrec_mini);
        map.put(AdType.MREC_Chat, NativeAdUIType.layout_mrec_chat);
        map.forEach((adType, nativeAdUIType) -> loadNativeIfNotReady(activity, adType, nativeAdUIType));
    }

    /**
     * Show native ad, loading it first if it is not ready
     */
    public static void showOrLoadNativeAd(String uniqueId, Activity activity, AdType adType, NativeAdUIType uiType, ViewGroup viewGroup) {
        // A slot that the ad config does not allow is skipped entirely, with no load attempt.
        if (!AdConfig.CheckPosCanShow(adType.name()))
        {
            return;
        }
        // If the ad cannot be shown, it is loaded and onNativeLoaded calls this method again on
        // success, so the show is retried once the load finishes.
        if (!AdManager.GetSingleton().ShowNative(uniqueId, activity, adType, null, null, viewGroup))
            AdManager.GetSingleton().LoadNative(activity, adType, uiType,
                    (loaded) -> onNativeLoaded(activity, uniqueId, adType, uiType, viewGroup, loaded));
    }

    /**
     * Try send chat
     */
    public static boolean trySendChat(Activity activity, GirlInfo girlInfo, String msg, TpAction.Action<Boolean> done) {
        // At the limit the message is not sent and the chat-limit dialog is shown instead.
        if (isChatLimitReached()) {
            // rejectCallback turns every result from the dialog into false, so the caller learns
            // the message was not sent even when a reward added a chat; the user has to send it
            // again.
            showChatLimitDialog(activity, girlInfo, (success) -> rejectCallback(done, success));
            return false;
        }

        sendChatMessage(girlInfo, msg, done);
        // Runs after the send so the daily count it checks already includes this message.
        CheckTiredForAds(activity, null);
        return true;
    }

    /**
     * Get today's millis at specific hour and minute
     */
    public static long getTodayMillisAt(int hour, int minute) {
        // Uses the device's default time zone and today's date, with seconds and milliseconds
        // zeroed. For example hour 22 gives today at 22:00:00.000 local time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static final Integer[] helloMorningIds = {R.string.push_morning_1, R.string.push_morning_2};
    private static final Integer[] helloNightIds = {R.string.push_night_1, R.string.push_night_2};

    /**
     * Check if user has tired of ads
     */
    private static void CheckTiredForAds(Activity activity, TpAction.ActionVoid done) {
        // Looks for the configured threshold equal to today's message count. For example with
        // thresholds [10, 30] and a daily count of 10, the hint is shown for threshold 10.
        boolean showHint = false;
        int target = -1;
        for (Integer i : getAiConfig().ShowTiredHintDailyDrawCnts) {
            if (getDailyChatCount() == i) {
                showHint = true;
                target = i;
                break;
            }
        }
        // Each threshold shows at most once per day, because the flag is marked before the dialog
        // opens; subscribers never see it. Otherwise done runs at once.
        if (showHint && !isTiredShowed(target) && !IapMgr.getInstance().isSubscribed()) {
            markTiredShowed(target);

            showConfigurableAdDialog(activity, "TiredOfAds", R.drawable.img_dialog_no_ads, R.string.tired_ads_dialog_title, R.string.tired_ads_dialog_text, R.string.tired_ads_dialog_primary, R.string.tired_ads_dialog_secondary, done, false);
        }
        else if (done != null)
            done.Invoke();
    }

    public static boolean isTiredShowed(int tag) {
        return AppDataMgr.GetOneDayData("KEY_DAILY_TIRED_SHOWED_" + tag, Boolean.FALSE);
    }

    public static void markTiredShowed(int tag) {
        AppDataMgr.SetOneDayData("KEY_DAILY_TIRED_SHOWED_" + tag, Boolean.TRUE);
    }

    /**
     * Check if photo limit is reached for girl
     */
    public static boolean isPhotoLimitReached(GirlInfo girlInfo) {
        // The limit applies only to non-subscribers. For example with MaxPhotoDailyCnt 3 and 3
        // photos already counted today, this returns true and sendGirlPhoto replies with the
        // unavailable text.
        return getPhotoChatCount(girlInfo) >= getAiConfig().MaxPhotoDailyCnt && !IapMgr.getInstance().isSubscribed();
    }

    /**
     * Check if is normal user
     */
    public static boolean isNormalUser() {
        return ProductMgr.Config().isNormal && !StrategyManager.inst().isGpUser();
    }

    public static AIConfig getAiConfig() {
        // The config is read on each call, so a later remote update takes effect without a
        // restart.
        return ProductMgr.Config().aiConfig != null ? ProductMgr.Config().aiConfig : defaultAiConfig;
    }

    private static void rejectCallback(TpAction.Action<Boolean> done, Boolean success) {
        // The dialog's success value is ignored; done always receives false.
        done.Invoke(false);
    }

    private static void rejectCallbackNoArg(TpAction.Action<Boolean> done) {
        if (done != null) {
            done.Invoke(false);
        }
    }

    private static void onAdRewardGranted(TpAction.Action done) {
        // A completed reward ad grants exactly one chat, which also goes to the server as a
        // positive delta.
        addChatCountDelta(1);

        if (done != null) {
            done.Invoke(true);
        }
    }

    private static void onChatSentSuccess(TpAction.Action done, ChatInfo info) {
        done.Invoke(true);
    }

    private static void onNativeLoaded(Activity activity, String uniqueId, AdType adType, NativeAdUIType uiType, ViewGroup viewGroup, Boolean done) {
        // The done argument here is the load result; a failed load or a destroyed activity stops
        // the retry chain.
        if (!activity.isDestroyed() && done) {
            showOrLoadNativeAd(uniqueId, activity, adType, uiType, viewGroup);
        }
    }

    private static void dismissDialogView(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void onChatLimitWatchAd(Activity activity, String tag, TpAction.Action<Boolean> done,
                                           GirlInfo girlInfo, View view, Dialog dialog, View v) {
        // ShowReward returning false means no reward ad could be shown: the no-ads dialog then
        // leads back to the chat-limit prompt and all ads are reloaded for the next attempt.
        if (!AdManager.GetSingleton().ShowReward(activity, tag,
                () -> onAdRewardGranted(done), AdEventHelper::showToast)) {
            showNoAdsDialog(activity, tag, () -> showChatLimitPrompt(activity, girlInfo, done));
            AdManager.GetSingleton().LoadAll(activity);
        }
        // Tagged on both paths so dismissing the limit dialog does not stack an interstitial on
        // the reward ad or the no-ads dialog.
        view.setTag("noInt");
        dialog.dismiss();
    }

    private static void onChatLimitDismissed(Activity activity, String tag, TpAction.Action done, View target) {
        // Closing the limit dialog plainly shows an interstitial, and both its completion and its
        // error callback report false to done.
        if (!"noInt".equals(target.getTag())) {
            AdManager.GetSingleton().ShowIntAll(activity, tag, () -> {
                notifyRejected(done);
            }, (errorTag) -> {
                notifyRejectedWithTag(done, errorTag);
            });
        }
    }

    private static void notifyRejected(TpAction.Action<Boolean> done) {
        if (done != null) {
            done.Invoke(false);
        }
    }

    private static void showLoadingThenExit(Activity activity, TpAction.ActionVoid done) {
        DialogUtils.showLoadingDialog(activity, StringUtils.getString(R.string.text_loading));
        // The two-second wait runs on the UI thread, then finishAdDialog continues and removes the
        // loading dialog.
        ThreadUtils.runOnUiThreadDelayed(() -> finishAdDialog(done), 2000L);
    }

    private static void finishAdDialog(TpAction.ActionVoid done) {
        // done runs while the loading dialog is still visible and is dismissed afterwards, so a
        // dialog opened by done appears without a gap.
        if (done != null) {
            done.Invoke();
        }
        DialogUtils.dismissLoadingDialog();
    }

    private static void tryUnlockGirl(Activity activity, String tag, GirlInfo girlInfo, TpAction.ActionVoid done) {
        // On reward completion the character is unlocked; without an ad the no-ads dialog leads
        // back to the unlock-girl prompt and all ads are reloaded.
        if (!AdManager.GetSingleton().ShowReward(activity, tag,
                () -> doUnlockGirl(girlInfo, done), AdEventHelper::showToast)) {
            showNoAdsDialog(activity, tag, () -> showUnlockGirlDialog(activity, girlInfo, done));
            AdManager.GetSingleton().LoadAll(activity);
        }
    }

    private static void doUnlockGirl(GirlInfo girlInfo, TpAction.ActionVoid done) {
        GirlMgr.inst().UnlockGirl(girlInfo);
        // Posted after the unlock so listeners on MSG_GIRL_UNLOCK read the updated state.
        MessageBus.post(MsgType.MSG_GIRL_UNLOCK.name());
        if (done != null) {
            done.Invoke();
        }
    }

    private static void unlockPhotoAndNotify(String id, TpAction.ActionVoid done) {
        GirlMgr.inst().UnlockPhoto(id);
        if (done != null) {
            done.Invoke();
        }
    }

    private static void tryUnlockPhotoAd(Activity activity, String tag, String id, TpAction.ActionVoid done,
                                          GirlInfo girlInfo, Drawable img, boolean needAd) {
        // Same reward pattern as tryUnlockGirl; the fallback reopens showUnlockPhotoDialog with
        // the same arguments, so with needAd true the user goes straight back to another ad
        // attempt.
        if (!AdManager.GetSingleton().ShowReward(activity, tag,
                () -> unlockPhotoAndNotify(id, done), AdEventHelper::showToast)) {
            showNoAdsDialog(activity, tag, () -> showUnlockPhotoDialog(activity, girlInfo, img, id, done, needAd));
            AdManager.GetSingleton().LoadAll(activity);
        }
    }

    private static void bindGirlPhotoDialog(Activity activity, GirlInfo girlInfo, String tag, TpAction.Action<Boolean> done,
                                             Dialog dialog, View view) {
        GirlPhotoDialogViewHolder holder = GirlPhotoDialogViewHolder.bind(view);

        // The character image loads without status bar adjustment and without a completion
        // callback.
        loadGirlImage(activity, girlInfo, GirlInfo.GirlImgType.normal, holder.girlImage, false, null);

        holder.subscribeButton.setOnClickListener(button -> onChatLimitSubscribe(activity, tag, view, done, dialog, button));
        holder.closeButton.setOnClickListener(button -> dismissDialog(dialog, button));
        holder.watchAdButton.setOnClickListener(button -> onChatLimitWatchAd(activity, tag, done, girlInfo, view, dialog, button));
    }

    private static void bindUnlockPhotoDialogView(Drawable img, String id, GirlInfo girlInfo, Activity activity,
                                                    String tag, boolean needAd, TpAction.ActionVoid nextAction,
                                                    Dialog dialog, View view) {
        UnlockPhotoDialogViewHolder holder = UnlockPhotoDialogViewHolder.bind(view);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.photoFrame.getLayoutParams();
        // The frame takes the drawable's own aspect ratio; for example bounds of 600 by 800 give
        // "600:800".
        params.dimensionRatio = img.getBounds().width() + ":" + img.getBounds().height();

        ImageLoader.dispatchLoad(id, holder.photo, null, null, true, img);
        holder.text.setText(String.format(StringUtils.getString(R.string.unlock_photo_text), girlInfo.name));
        holder.subscribeButton.setOnClickListener(button -> onUnlockSubscribeClicked(activity, tag, view, dialog, button));
        holder.closeButton.setOnClickListener(button -> dismissDialogView(dialog, button));
        // The watch button appears only when an ad is required, and clicking it runs the same
        // reward attempt as the direct path.
        holder.watchAdButton.setVisibility(needAd ? View.VISIBLE : View.GONE);
        holder.watchAdButton.setOnClickListener(button -> onUnlockConfirmed(nextAction, view, dialog, button));
    }

    private static void onUnlockSubscribeClicked(Activity activity, String tag, View view, Dialog dialog, View target) {
        SubscriptionActivity.startWithoutIntro(activity, tag + "Click");
        view.setTag("noInt");
        dialog.dismiss();
    }

    private static void onChatLimitSubscribe(Activity activity, String tag, View view, TpAction.Action<Boolean> done,
                                                Dialog dialog, View v) {
        SubscriptionActivity.startWithoutIntro(activity, tag + "Click");
        // Choosing to subscribe reports false, since no chat was granted in this dialog.
        view.setTag("noInt");
        if (done != null) {
            done.Invoke(false);
        }
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void onUnlockConfirmed(TpAction.ActionVoid nextAction, View view, Dialog dialog, View target) {
        // The reward attempt starts before the dialog is tagged and dismissed, so any no-ads
        // dialog it opens comes before the dismissal.
        nextAction.Invoke();
        view.setTag("noInt");
        dialog.dismiss();
    }

    private static void onUnlockPhotoSkipped(Activity activity, String tag, View target) {
        // A plain close of the unlock preview shows an interstitial; the photo stays locked and
        // done is not called.
        if (!"noInt".equals(target.getTag())) {
            AdManager.GetSingleton().ShowIntAll(activity, tag, null, null);
        }
    }

    private static void notifyRejectedWithTag(TpAction.Action<Boolean> done, String errorTag) {
        if (done != null) {
            done.Invoke(false);
        }
    }

    private static void exitAppWithPush(Activity activity) {
        // Pushes are scheduled before exiting, because the activity is still usable at this point.
        schedulePushes(activity);
        AppUtils.exitApp();
    }

    private static void onChatSendFailed(TpAction.Action<Boolean> done) {
        // A failed send shows a toast and reports false; the chat counted by onMessageSent is not
        // refunded here.
        AdEventHelper.showToast(StringUtils.getString(R.string.toast_send_failed));
        if (done != null) {
            done.Invoke(false);
        }
    }

    private static void onChatPaid(TpAction.Action<Boolean> done, Integer left) {
        // The server's count replaces the local one, then MSG_PAY_FINISH is posted so listeners
        // refresh after the value is saved.
        setLeftChatCount(left);
        MessageBus.post("MSG_PAY_FINISH");
        if (done != null) {
            done.Invoke(true);
        }
    }

    private static void onExitDialogDismissed(Activity activity, String tag, View target) {
        if (!"noInt".equals(target.getTag())) {
            AdManager.GetSingleton().ShowIntAll(activity, tag, null, null);
        }
    }

    private static void onGirlImageLoaded(boolean isDynImg, Activity activity, TpAction.ActionVoid done, Drawable drawable) {
        // Only dynamic images are converted to a bitmap to adapt the status bar appearance to the
        // picture.
        if (isDynImg) {
            Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);
            ImageLoader.adjustStatusBarMode(activity, bitmap);
        }
        if (done != null) {
            done.Invoke();
        }
    }

    private static void onGirlImageLoadFailed(boolean baseMain, Activity activity, GirlInfo girlInfo, GirlInfo.GirlImgType imgType, ImageView imgView, boolean isDynImg, TpAction.ActionVoid done, String errorMsg) {
        // The first failure retries once with the main image URL on the UI thread; a failure of
        // that retry ends the chain, because baseMain is then true.
        if (!baseMain) {
            ThreadUtils.runOnUiThread(
                    () -> loadGirlImageWithCallbacks(activity, girlInfo, imgType, true, imgView, isDynImg, done));
        }
    }
}
