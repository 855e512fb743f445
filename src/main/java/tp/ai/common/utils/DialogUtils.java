/*
 * Builds and tracks the app's dialogs: custom-layout dialogs with an optional native ad slot,
 * yes/no prompts built on them, and one loading dialog. Every custom dialog goes through
 * showCustomDialogAnim, which moves to the UI thread if needed, inflates and themes the layout,
 * lets a listener bind views, then shows it. The static openDialogs list is shared state: the
 * first dialog opened loads the native ad and builds a MsgAppState set to PAUSE, and the dismissal
 * that empties the list closes the ad and builds one set to RESUME. The loading dialog is held
 * separately in loadingDialog, and showing a new one first dismisses the old.
 */
package tp.ai.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import themer.ViewThemer;

import app.messaging.bus.MessageBus;

import tp.ai.common.R;
import tp.ai.common.msg.impl.AdType;
import tp.ai.common.msg.impl.MsgAD;
import tp.ai.common.msg.impl.MsgAppState;
import tp.ai.common.msg.impl.NativeAdUIType;
import tp.ai.utils.Callback.TpAction;
import tp.ai.utils.StringHelper;

public abstract class DialogUtils {

    public static Dialog loadingDialog = null;
    /**
     * Custom dialogs currently shown. A dialog is added at the end of showCustomDialogAnim and
     * removed in its dismiss listener, so the size tells whether a dialog is the first or the
     * last.
     */
    private static List<Dialog> openDialogs = new ArrayList<>();


    /**
     * Called after the content view is set and before the window is configured and shown, with the
     * dialog and its inflated root, to fill in texts and click handlers.
     */
    public interface OnCustomListener {
        void SetUpCustom(Dialog dialog, View dlgView);
    }

    /**
     * Binding used as the listener for yes/no dialogs. The layout must provide txtTitle, txtInfo
     * and btn_yes, while btn_no may be absent. A button that is not a Button is treated as a
     * container whose label is txtBtnYes or txtBtnNo. An empty label keeps the layout's own text.
     * YesNo dialogs are made non-cancelable, so only the buttons close them.
     */
    private static void bindDialogViews(SpannableString title, SpannableString info, DialogType type, TpAction.ActionVoid yesAction, String yesText, TpAction.ActionVoid noAction, String noText,
                                        Dialog dialog, View dlgView) {
        TextView txtTitle = dlgView.findViewById(R.id.txtTitle);
        TextView txtInfo = dlgView.findViewById(R.id.txtInfo);
        txtTitle.setText(title);
        txtInfo.setText(info);
        if (type == DialogType.YesNo)
            dialog.setCancelable(false);

        View btnYes = dlgView.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener((v) -> onYesClicked(yesAction, dialog, v));

        if (!StringHelper.isEmpty(yesText)) {
            if (btnYes instanceof Button) {
                ((Button) btnYes).setText(yesText);
            } else {
                ((TextView) dlgView.findViewById(R.id.txtBtnYes)).setText(yesText);
            }
        }

        View btnNo = dlgView.findViewById(R.id.btn_no);
        if (btnNo != null) {
            btnNo.setOnClickListener((v) -> onNoClicked(noAction, dialog, v));

            if (!StringHelper.isEmpty(noText)) {
                if (btnNo instanceof Button) {
                    ((Button) btnNo).setText(noText);
                } else {
                    ((TextView) dlgView.findViewById(R.id.txtBtnNo)).setText(noText);
                }
            }
        }
    }



    // 切回主线程后再次显示自定义对话框
    private static void showCustomDialogOnMainThread(Activity activity, int layoutId, AdType adType, NativeAdUIType nativeAdType,
                                                     DialogUtils.OnCustomListener listener, String uiName, boolean fullScreen, TpAction.Action actionDismiss, int animStyle) {
        // Runs on the UI thread, so the thread check in showCustomDialogAnim passes this time and
        // the dialog is built.
        showCustomDialogAnim(activity, layoutId, adType, nativeAdType, listener, uiName, fullScreen, actionDismiss, animStyle);
    }

    public static void showCustomDialogAnim(Activity activity, int layoutId, AdType adType, NativeAdUIType nativeAdType,
                                            DialogUtils.OnCustomListener listener, String uiName, boolean fullScreen, TpAction.Action actionDismiss, int animStyle) {

        // 检查当前线程是否是主线程
        if (!ThreadUtils.isMainThread()) {
            // The whole call is posted and rerun later, so off the UI thread the caller returns
            // before the dialog exists.
            ThreadUtils.runOnUiThread(() ->
                    showCustomDialogOnMainThread(activity, layoutId, adType, nativeAdType, listener, uiName, fullScreen, actionDismiss, animStyle));

        } else {
            Log.d("DialogUtils", "ShowCustomDialog: " + layoutId);

            View dlgView = ViewUtils.layoutId2View(layoutId);
            ViewThemer.apply(dlgView);

            // The inflated view is given match-parent params before it becomes the content view.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dlgView.setLayoutParams(layoutParams);

            Dialog dialog = new Dialog(activity, R.style.AiDialogTheme);
            // Set before the listener, so a cancelable setting it makes, such as the YesNo one,
            // stays.
            dialog.setCancelable(true);
            dialog.setContentView(dlgView);
            if (listener != null)
                listener.SetUpCustom(dialog, dlgView);

            // Either view may be null. A layout without native_root gets no ad, and one without
            // adPlaceHolder simply shows the ad without a placeholder to hide.
            FrameLayout root = dlgView.findViewById(R.id.native_root);
            View placeHolder = dlgView.findViewById(R.id.adPlaceHolder);


            Window dialogWindow = dialog.getWindow();
            // 设置Window透明度
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.alpha = 1.0f; // 设置窗口的透明度，范围在0.0到1.0之间，其中0.0是完全透明，1.0是完全不透明
            dialogWindow.setAttributes(lp);
            // Color 0 is fully transparent, so only the layout's own background is visible.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.setWindowAnimations(animStyle);
            dialog.show();
            MessageBus.dispatch("EVENT_UI_OPEN", uiName);

            // Window size is applied after show(). Non-full-screen dialogs span the width and wrap
            // their height.
            if (!fullScreen) {
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            // The listener captures this dialog's root and ad parameters, so the ad can be closed
            // when the last dialog goes away.
            dialog.setOnDismissListener((dlgInterface) -> onCustomDialogDismissed(actionDismiss, dlgView, dialog, root, activity, adType, nativeAdType, uiName, dlgInterface));


            // Cancelling, by back key or outside touch while cancelable, leads to dismiss, so
            // cleanup runs through the dismiss listener above.
            dialog.setOnCancelListener((dlgInterface) -> dismissDialog(dialog, dlgInterface));


            // 只打开了一个窗口
            if (openDialogs.size() == 0) {
                if (root != null) {
                    if (placeHolder != null)
                        placeHolder.setVisibility(View.VISIBLE);

                    // 使用广告
                    MsgAD.loadNativeAd(activity, adType, nativeAdType, uiName, false,
                            (loadResult) -> handleAdResult(placeHolder, activity, adType, root, uiName, nativeAdType, loadResult), root);
                }

                // 通知应用进入暂停状态
                MsgAppState appState = new MsgAppState();
                appState.setState(MsgAppState.State.PAUSE);
            }

            // Added last so the first-dialog check above sees the count without this dialog.
            openDialogs.add(dialog);
        }
    }

    /**
     * 显示自定义弹出框
     *
     * @param activity                         当前activity
     * @param layoutId               布局id
     * @param actionDismiss                关闭时的回调
     */
    public static void showCustomDialog(Activity activity, int layoutId, AdType adType, NativeAdUIType nativeAdType, DialogUtils.OnCustomListener listener, String uiName, TpAction.Action<View> actionDismiss) {
        // Non-full-screen with the default window animation.
        DialogUtils.showCustomDialogFull(activity, layoutId, adType, nativeAdType, listener, uiName, false, actionDismiss);
    }

    public static void showCustomDialogSimple(Activity activity, int layoutId, AdType adType, NativeAdUIType nativeAdType, DialogUtils.OnCustomListener listener, String uiName) {
        // No dismiss callback.
        DialogUtils.showCustomDialog(activity, layoutId, adType, nativeAdType, listener, uiName, null);
    }

    public static void showCustomDialogFull(Activity activity, int layoutId, AdType adType, NativeAdUIType nativeAdType, DialogUtils.OnCustomListener listener, String uiName, boolean fullScreen, TpAction.Action actionDismiss) {
        DialogUtils.showCustomDialogAnim(activity, layoutId, adType, nativeAdType, listener, uiName, fullScreen, actionDismiss, R.style.dialogWindowAnim);
    }

    public enum DialogType {
        YesNo, Yes
    }

    public static void showYesNoDialog(Activity activity, SpannableString title, SpannableString info,
                                       String yesText, TpAction.ActionVoid yesAction,
                                       String noText, TpAction.ActionVoid noAction, DialogType type, String uiName, TpAction.Action actionDismiss) {
        int layoutId = -1;
        int animStyle = R.style.dialogWindowAnim;
        boolean fullScreen = false;

        // YesNo gives a wrap-height dialog with the default animation. Yes gives a full-screen
        // dialog with the sheet animation. Both use the dialog MREC ad slot.
        switch (type) {
            case YesNo:
                layoutId = R.layout.dialog_yes_no;
                break;
            case Yes:
                layoutId = R.layout.dialog_yes;
                animStyle = R.style.sheetWindowAnim;
                fullScreen = true;
                break;
        }

        DialogUtils.showCustomDialogAnim(activity, layoutId, AdType.MREC_Dialog, NativeAdUIType.layout_mrec_dialog,
                (dialog, dlgView) -> DialogUtils.bindDialogViews(title, info, type, yesAction, yesText, noAction, noText, dialog, dlgView),
                uiName, fullScreen, actionDismiss, animStyle);
    }

    public static void showYesDialog(Activity activity, SpannableString title, SpannableString info,
                                     String yesText, TpAction.ActionVoid yesAction, String uiName, TpAction.Action actionDismiss) {
        // An empty noText and a null noAction leave any no button in the Yes layout with its own
        // label, closing the dialog without a callback.
        DialogUtils.showYesNoDialog(activity, title, info, yesText, yesAction, "", null, DialogType.Yes, uiName, actionDismiss);
    }

    public static void showYesNoDialogText(Activity activity, String title, String info, String yesText, TpAction.ActionVoid yesAction,
                                           String noText, TpAction.ActionVoid noAction, DialogType type, String uiName, TpAction.Action actionDismiss) {
        // Wraps the plain strings so the spannable overload can be reused.
        SpannableString spf_title = SpannableString.valueOf(title);
        SpannableString spf_info = SpannableString.valueOf(info);
        DialogUtils.showYesNoDialog(activity, spf_title, spf_info, yesText, yesAction, noText, noAction, type, uiName, actionDismiss);
    }

    private static void dismissDialog(Dialog dialog, DialogInterface dlgInterface) {
        dialog.dismiss();
    }

    // 自定义dialog消失了
    private static void onCustomDialogDismissed(TpAction.Action actionDismiss, View dlgView, Dialog dialog,
                                                FrameLayout root, Activity activity, AdType adType,
                                                NativeAdUIType nativeAdType, String uiName, DialogInterface dlgInterface) {
        // Called with the dialog's inflated root before the bookkeeping below, so it runs while
        // this dialog still counts as open.
        if (actionDismiss != null) {
            actionDismiss.Invoke(dlgView);
        }

        openDialogs.remove(dialog);

        // Only the dismissal that empties the list closes the ad and builds the resume state.
        if (openDialogs.size() == 0) {
            if (root != null)
                MsgAD.closeNativeAd(activity, adType, nativeAdType, uiName, root);
            MsgAppState appState = new MsgAppState();
            appState.setState(MsgAppState.State.RESUME);
        }
    }

    /**
     * With no dialog shown it only clears the field. The field always ends null, so the next show
     * starts fresh.
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        };
        loadingDialog = null;
    }

    /**
     * At most one loading dialog exists: an existing one is dismissed before the new one is built.
     */
    public static void showLoadingDialog(Context context, String msg) {
        if(loadingDialog!=null){
            dismissLoadingDialog();
        }
        View view = ViewUtils.layoutId2View(R.layout.dialog_loading);
        ViewThemer.apply(view);
        LinearLayout loadingLayout = view.findViewById(R.id.dialog_loading_view);
        TextView tip = view.findViewById(R.id.tipTextView);
        tip.setText(msg);
        loadingDialog = new Dialog(context, R.style.LoadingDialogStyle);
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);
        // Only the inner dialog_loading_view becomes the content. -1 is MATCH_PARENT for both
        // dimensions.
        loadingDialog.setContentView(loadingLayout, new LinearLayout.LayoutParams(-1, -1));
        // The window spans the width, wraps its height and is centered.
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        loadingDialog.show();
    }


    /**
     * Callback for the first ad load. On success the placeholder is hidden and the ad is shown in
     * root. On failure one more load is requested after 1000 ms through requestAd, whose callback
     * does not retry, so there are at most two attempts.
     */
    private static void handleAdResult(View placeHolder, Activity activity, AdType adType, FrameLayout root, String uiName, NativeAdUIType nativeAdType, Boolean loadResult) {
        if (loadResult) {

            if (placeHolder != null)
                // placeHolder隐藏
                placeHolder.setVisibility(View.GONE);

            MsgAD.showNativeAd(activity, adType, root, uiName);
        } else {
            ThreadUtils.runOnUiThreadDelayed(() -> {
                        requestAd(activity, adType, nativeAdType, uiName, placeHolder, root);
                    }
                    , 1000);
        }
    }

    /**
     * Callback for the retry. A failure leaves the placeholder as it is and stops there.
     */
    private static void handleAdLoaded(View placeHolder, Activity activity, AdType adType, FrameLayout root, String uiName, Boolean loadResult) {
        if (loadResult) {

            if (placeHolder != null)
                // placeHolder隐藏
                placeHolder.setVisibility(View.GONE);

            MsgAD.showNativeAd(activity, adType, root, uiName);
        }
    }

    private static void requestAd(Activity activity, AdType adType, NativeAdUIType nativeAdType, String uiName, View placeHolder, FrameLayout root) {
        // 使用广告
        MsgAD.loadNativeAd(activity, adType, nativeAdType, uiName, false,
                (loadResult) -> handleAdLoaded(placeHolder, activity, adType, root, uiName, loadResult), root);
    }

    /**
     * The action runs before dismiss, so it always precedes the dialog's dismiss callback.
     */
    private static void onNoClicked(TpAction.ActionVoid noAction, Dialog dialog, View v) {
        if (noAction != null)
            noAction.Invoke();

        dialog.dismiss();
    }

    private static void onYesClicked(TpAction.ActionVoid yesAction, Dialog dialog, View v) {
        if (yesAction != null)
            yesAction.Invoke();

        // Same order as onNoClicked: the action runs first, then dismiss triggers the dismiss
        // listener.
        dialog.dismiss();
    }

    /**
     * String form of showYesDialog. The texts are wrapped as spannables and passed on unchanged.
     */
    public static void showYesDialogText(Activity activity, String title, String info, String yesText,
                                         TpAction.ActionVoid yesAction, String uiName, TpAction.Action<View> actionDismiss) {
        SpannableString spf_title = SpannableString.valueOf(title);
        SpannableString spf_info = SpannableString.valueOf(info);
        DialogUtils.showYesDialog(activity, spf_title, spf_info, yesText, yesAction, uiName, actionDismiss);
    }
}
