/*
 * A full-screen subscription paywall that is started for a result, reads its source and afterIntro
 * flag from the intent, and shows a loading view until IapMgr reports premium, then binds the
 * weekly and lifetime options with weekly selected. Purchases go through IapMgr while the ad
 * manager's showing flag is held, and a MSG_PAY_FINISH message opens a success dialog once an
 * active subscription exists. Every exit path goes through exitWithAd, which may show an
 * interstitial first depending on subscription, network country and user type. After the window
 * animation, a banner slides across the screen in an endless loop.
 */
package com.cyteren.ai.gp.activity.iap;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.cyteren.ai.gp.data.GirlMgr;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import databinding.SubscriptionBinding;
import databinding.AdDialogBinding;
import databinding.BuyOptionBinding;

import app.chat.control.ChatController;

import t.sdk.api.R;

import tp.ai.common.msg.MsgAction;
import tp.ai.common.msg.impl.AdType;
import tp.ai.common.msg.impl.NativeAdUIType;
import tp.ai.common.ui.base.BaseFullScreenActivity;
import tp.ai.common.utils.DialogUtils;
import tp.ai.iap.api.IapMgr;
import tp.ai.red.ad.core.AdManager;
import tp.ai.server.model.GirlInfo;
import tp.ai.utils.DeviceInfoUtils;
import tp.ai.utils.UrlOpener;
import tp.ai.utils.anim.AnimationUtils;
import tp.ai.utils.anim.Point;

public class SubscriptionActivity extends BaseFullScreenActivity<SubscriptionBinding> {
    /**
     * The product the purchase button buys; selectProduct sets it, and refreshUi defaults it to
     * Weekly once options are bound.
     */
    IapMgr.ProductID selectedProduct;

    private boolean afterIntro;
    private String source;
    /**
     * Set when the interstitial reports its first callback, so the close can be done in
     * OnWindowAnimateFinish instead.
     */
    boolean pendingClose;

    /**
     * Registered for MSG_PAY_FINISH in initViews; the success dialog is shown only if the
     * subscription is active at the moment the message arrives.
     */
    private MsgAction purchaseDoneAction = new MsgAction() {
        @Override
        public void Invoke(Object o) {
            if (IapMgr.getInstance().hasActiveSubscription()) {
                onPayFinished(SubscriptionActivity.this);
            }
        }
    };

    /**
     * Both branches use request code 400; afterIntro only chooses which enter and exit animation
     * pair is passed to ActivityUtils.
     */
    public static void start(Activity activity, String source, boolean afterIntro) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putBoolean("afterIntro", afterIntro);
        if (afterIntro) {
            ActivityUtils.startActivityForResult(bundle, activity, SubscriptionActivity.class, 400, 2130772024, 2130772025);
        } else {
            ActivityUtils.startActivityForResult(bundle, activity, SubscriptionActivity.class, 400, R.anim.slide_up, 2130771980);
        }

    }

    static void onPayFinished(SubscriptionActivity activity) {
        activity.showPaySuccessDialog();
    }

    public static void startWithoutIntro(Activity activity, String source) {
        start(activity, source, false);
    }

    private static boolean isPremium() {
        return IapMgr.getInstance().hasPremium();
    }

    @Override
    protected void initData() {

    }

    /**
     * Re-posts itself to the main thread when called from elsewhere, since the product callback
     * may arrive off the UI thread. While hasPremium is false, it keeps the purchase button
     * disabled and the content hidden behind the loading view, and asks IapMgr to load products;
     * the callback re-enters this method, which checks again before binding options.
     */
    private void refreshUi() {
        if (isDestroyed()) {
            return;
        }
        if (!ThreadUtils.isMainThread()) {
            runOnUiThread(() -> refreshUi());
            return;
        }
        binding.btnPurchase.setEnabled(isPremium());
        binding.loadingView.setVisibility(isPremium() ? View.GONE : View.VISIBLE);
        binding.contentView.setVisibility(isPremium() ? View.VISIBLE : View.INVISIBLE);
        if (!isPremium()) {
            IapMgr.getInstance().loadProducts(this, this::onPremiumChanged);
        } else {
            bindProductOption(binding.weeklyOption, IapMgr.ProductID.Weekly);
            bindProductOption(binding.lifetimeOption, IapMgr.ProductID.Lifetime);
            selectProduct(IapMgr.ProductID.Weekly);
            IapMgr.getInstance().logSource(source);
        }
    }

    @Override
    protected void initListeners() {
        binding.closeButton.setOnClickListener(this::onBackClicked);
        binding.btnPurchase.setOnClickListener(this::onPurchaseClicked);
    }

    @Override
    protected void initViews() {
        // The result code is 400 unless something later replaces it.
        setResult(400);
        source = getIntent().getStringExtra("source");
        afterIntro = getIntent().getBooleanExtra("afterIntro", false);
        binding.privacyButton.setClickable(true);
        binding.privacyButton.setOnClickListener(SubscriptionActivity::openPrivacy);
        binding.termsButton.setClickable(true);
        binding.termsButton.setOnClickListener(SubscriptionActivity::openTerms);
        AddListener("MSG_PAY_FINISH", purchaseDoneAction);
        binding.closeButton.setVisibility(View.GONE);
        // For normal users, the close button becomes visible 3000 ms after start; for others it
        // appears on the next loop pass with a 0 ms delay.
        binding.getRoot().postDelayed(this::revealContent, ChatController.isNormalUser() ? 3000 : 0);
        refreshUi();
        binding.banner.setVisibility(View.GONE);
        GirlInfo firstUnlockGirl = GirlMgr.inst().GetFirstUnlockGirl();
        if (firstUnlockGirl != null) {
            ChatController.loadGirlAvatar(this, firstUnlockGirl, GirlInfo.GirlImgType.bg, binding.backgroundImage);
        }
    }

    /**
     * Ignores the back button.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    /**
     * Reached from the close button; the hardware back button is ignored, so this is the only
     * user-driven way out apart from the success dialog.
     */
    private void onBackRequested() {
        exitWithAd(false);
    }

    /**
     * Together with animateBanner, this forms a loop: the banner is hidden for 2000 ms, then
     * slides for 2500 ms, then this method runs again.
     */
    private void scheduleBannerAnim() {
        binding.banner.setVisibility(View.GONE);
        binding.btnPurchase.postDelayed(this::animateBanner, 2 * 1000);
    }

    /**
     * String resources are looked up by name from the enum constant, for example
     * iap_buy_info_Weekly and price_Weekly for Weekly. The price comes from the package's
     * formatted store price. Only the Lifetime option shows its badge.
     */
    private void bindProductOption(BuyOptionBinding optionBinding, IapMgr.ProductID id) {
        com.revenuecat.purchases.Package aPackage = IapMgr.getInstance().getPackage(id);
        optionBinding.infoText.setText(ResourceUtils.getStringIdByName("iap_buy_info_" + id.name()));
        optionBinding.priceLabel.setText(ResourceUtils.getStringIdByName("price_" + id.name()));
        optionBinding.priceValue.setText(aPackage.getProduct().getPrice().getFormatted());
        optionBinding.badge.setVisibility(id == IapMgr.ProductID.Lifetime ? View.VISIBLE : View.INVISIBLE);
        optionBinding.optionToggle.setOnCheckedChangeListener((compoundButton, checked) -> onProductToggled(optionBinding, compoundButton, checked));
        // Tapping an option both selects it and clicks the purchase button, so a single tap on an
        // option starts the purchase flow.
        optionBinding.optionToggle.setOnClickListener(v -> onProductClicked(id, v));
    }

    /**
     * Show success dialog after purchase.
     */
    private void showPaySuccessDialog() {
        // Opens the dialog_pay_success layout with a mini MREC native ad. bindDialogButtons wires
        // both of its buttons to close the paywall without an interstitial.
        DialogUtils.showCustomDialogSimple(this, R.layout.dialog_pay_success, AdType.MREC_Dialog_Mini, NativeAdUIType.layout_mrec_mini, this::bindDialogButtons, "PaySuccess");
    }

    /**
     * Whether the given product is the weekly one.
     */
    public boolean isWeekly(IapMgr.ProductID selectedProduct) {
        return selectedProduct == IapMgr.ProductID.Weekly;
    }

    private void selectProduct(IapMgr.ProductID id) {
        selectedProduct = id;
        // Each toggle is checked only when it matches id, so selecting one product unchecks the
        // other.
        binding.weeklyOption.optionToggle.setChecked(isWeekly(id));
        binding.lifetimeOption.optionToggle.setChecked(id == IapMgr.ProductID.Lifetime);
        if (!afterIntro) {
            // After the intro, the button keeps its layout text; otherwise its label is looked up
            // by name, for example pay_btn_Lifetime.
            binding.btnPurchase.setText(ResourceUtils.getStringIdByName("pay_btn_" + id.name()));
        }
        binding.weeklyBadge.setVisibility(id == IapMgr.ProductID.Weekly ? View.VISIBLE : View.INVISIBLE);
    }

    private void onPurchaseClicked(View view) {
        // Marks an ad as showing for the duration of the purchase flow. ClearShowingCallback
        // clears it on both completion and error.
        AdManager.GetSingleton().SetShowing(true);
        IapMgr.getInstance().purchase(this, source, selectedProduct, new ClearShowingCallback(this));
    }


    private void onProductClicked(IapMgr.ProductID id, View view) {
        selectProduct(id);
        binding.btnPurchase.performClick();
    }


    /**
     * Calls with isCloseBtn true always end in the first branch, so each recursive call below ends
     * the activity directly. Outside the intro, the close uses an explicit exit animation; after
     * the intro, a plain finish is used.
     */
    private void exitWithAd(boolean isCloseBtn) {
        // Close directly, without an ad, when forced or already subscribed
        if (isCloseBtn || IapMgr.getInstance().hasActiveSubscription()) {
            if (!afterIntro) {
                ActivityUtils.finishActivity(getClass(), -1, 2130772022);
            } else {
                finish();
            }
            return;
        }

        // Check region, some regions don't need ads
        String networkCountry = DeviceInfoUtils.getNetworkCountryIso();
        // The country match ignores case, so a network ISO of "us" matches an entry "US" and the
        // paywall closes without an ad.
        for (String ctr : ChatController.getAiConfig().NotShowPayBackIntCountrys) {
            if (ctr.equalsIgnoreCase(networkCountry)) {
                exitWithAd(true);
                return;
            }
        }

        // Only normal users see an interstitial. Its first callback defers the close until the
        // window animation finishes, and its dismiss callback closes the paywall directly.
        if (ChatController.isNormalUser()) {
            AdManager.GetSingleton()
                    .ShowIntAll(this, getClass().getSimpleName(),
                            this::markPendingClose,
                            this::onInterstitialDismissed);
        } else {
            exitWithAd(true);
        }
    }

    /**
     * Mirrors the toggle's checked state onto the option's separate check box view.
     */
    private static void onProductToggled(BuyOptionBinding optionBinding, CompoundButton compoundButton, boolean checked) {
        optionBinding.checkBox.setChecked(checked);
    }

    private void onPremiumChanged(Boolean premium) {
        refreshUi();
    }

    private void onBackClicked(View view) {
        onBackRequested();
    }

    private void markPendingClose() {
        pendingClose = true;
    }

    private void onInterstitialDismissed(String adId) {
        exitWithAd(true);
    }

    private static void openTerms(View view) {
        UrlOpener.openWebPage("https://docs.example/terms");
    }


    private static void openPrivacy(View view) {
        UrlOpener.openWebPage("https://docs.example/privacy");
    }

    private void revealContent() {
        binding.closeButton.setVisibility(View.VISIBLE);
    }

    private void dismissAndExit(Dialog dialog, View v) {
        dialog.dismiss();
        exitWithAd(true);
    }

    private void animateBanner() {
        binding.banner.setVisibility(View.VISIBLE);
        Point from = new Point(-ScreenUtils.getScreenWidth(), 0);
        Point to = new Point(ScreenUtils.getScreenWidth(), 0);
        // The banner moves from one screen width off the left edge to one width off the right
        // edge, for example from -1080 to 1080 on a 1080-pixel-wide screen.
        AnimationUtils.startTranslateAnimation(binding.banner, from, to, 2500, this::scheduleBannerAnim);
    }

    /**
     * Bind dialog buttons (exit button and close button).
     *
     * @param dialog the dialog
     * @param view   the dialog's content view
     */
    private void bindDialogButtons(Dialog dialog, View view) {
        // Use ViewBinding for ad dialog
        AdDialogBinding adDialogBinding = AdDialogBinding.inflate(view);
        adDialogBinding.exitButton.setOnClickListener(v -> dismissAndExit(dialog, v));
        adDialogBinding.closeButton.setOnClickListener(v -> onDialogCloseClicked(dialog, v));
    }

    private void onDialogCloseClicked(Dialog dialog, View v) {
        dialog.dismiss();
        exitWithAd(true);
    }

    /**
     * The banner loop starts only here, after the window animation. A close that the interstitial
     * requested earlier is carried out at this point, and the flag is then cleared.
     */
    @Override
    protected void OnWindowAnimateFinish() {
        super.OnWindowAnimateFinish();
        scheduleBannerAnim();
        if (pendingClose) {
            exitWithAd(true);
            pendingClose = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gives the base class the current background image, the avatar loaded in initViews, as a
     * bitmap.
     */
    @Override
    public Bitmap getBackgroundBitmap() {
        return ImageUtils.drawable2Bitmap(binding.backgroundImage.getDrawable());
    }

    @Override
    public View getCloseView() {
        return binding.closeButton;
    }

    @Override
    public View getDismissArea() {
        return binding.dismissArea;
    }

    @Override
    protected SubscriptionBinding getViewBinding(LayoutInflater inflater) {
        // Inflates activity_subscription through ViewUtils and binds to that view; the supplied
        // inflater is not used.
        View view = ViewUtils.layoutId2View(R.layout.activity_subscription);
        return SubscriptionBinding.inflate(view);
    }

    /**
     * Clears the ad manager's showing flag on both success and error, including cancellation. The
     * paywall's success UI is driven by MSG_PAY_FINISH, not by this callback.
     */
    static class ClearShowingCallback implements PurchaseCallback {
        final SubscriptionActivity activity;

        ClearShowingCallback(SubscriptionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo) {
            AdManager.GetSingleton().SetShowing(false);
        }

        @Override
        public void onError(@NonNull PurchasesError purchasesError, boolean isCancelled) {
            AdManager.GetSingleton().SetShowing(false);
        }
    }
}
