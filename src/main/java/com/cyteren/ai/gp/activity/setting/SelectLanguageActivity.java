/*
 * Lists the locales in AppLocale.locales as radio rows, with the current language first, and
 * applies the checked locale when the user confirms. The screen also shows a native ad of type
 * MREC_Lang and listens for "AD_Click" messages. If that ad is clicked, leaving the screen
 * schedules a LangPause push, and returning to it confirms the current choice automatically. A
 * promo view's visibility comes from a per-process random index compared with the remote value
 * "language_native_format". The back key is ignored, so the user can only leave through cancel or
 * confirm.
 */
package com.cyteren.ai.gp.activity.setting;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.cyteren.ai.gp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import databinding.LanguageRowBinding;
import databinding.SelectLanguageBinding;

import locale.AppLocale;

import app.chat.control.ChatController;

import app.remoteconfig.RemoteConfig;

import t.push.core.PushType;

import tp.ai.common.msg.MsgAction;
import tp.ai.common.msg.impl.AdType;
import tp.ai.common.msg.impl.NativeAdUIType;
import tp.ai.common.ui.base.BaseActivity;
import tp.ai.utils.ImageLoader;
import tp.ai.utils.RandomUtils;
import tp.ai.utils.StringHelper;

public class SelectLanguageActivity extends BaseActivity<SelectLanguageBinding> {
    /**
     * Static, so the random value is drawn once per process and shared by every instance; -1 means
     * it has not been drawn yet.
     */
    private static int randomIndex = -1;
    /**
     * Set by adClickAction; onResume consumes it and resets it.
     */
    private boolean adClicked;
    /**
     * Reacts only to clicks whose payload is AdType.MREC_Lang; other ad types are ignored.
     */
    private MsgAction adClickAction = new MsgAction() {
        @Override
        public void Invoke(Object obj) {
            if (obj instanceof AdType) {
                AdType type = (AdType) obj;
                if (type == AdType.MREC_Lang) {
                    adClicked = true;
                }
            }
        }
    };

    /**
     * Rows in display order; each root tag holds the row's Locale, which onConfirmClick reads.
     */
    List<LanguageRowBinding> languageRows = new ArrayList<>();
    @Override
    protected SelectLanguageBinding getViewBinding(LayoutInflater inflater) {
        return SelectLanguageBinding.inflate(inflater);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Uses 0xc8 as the result, the same value launch uses as its request code.
        setResult(0xc8);
        binding.cancelButton.setOnClickListener(v -> onCancelClick(v));
        binding.confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

    @Override
    protected void initViews() {
        if(randomIndex == -1) {
            randomIndex = RandomUtils.randomInt(0, 100);
        }

        binding.languageContainer.removeAllViews();

        final Locale curLocale = AppLocale.getCurrentLocale();
        // Takes the first locale whose language code matches the current one and places it at the
        // top.
        Locale self = Arrays.stream(AppLocale.locales).filter(o -> isSameLanguage(curLocale, o)).findFirst().get();
        addLanguageRow(self);

        // Skips every locale that shares the current language code. For example, if the current
        // language is "fr", the list shows the "fr" row first, then only rows for other languages.
        for(Locale item : AppLocale.locales) {
            if(!curLocale.getLanguage().equals(item.getLanguage())) {
                addLanguageRow(item);
            }
        }

        loadAd();

        BarUtils.setStatusBarLightMode(this, true);
        // The listener is registered after the ad load has started; it only sets adClicked for
        // MREC_Lang clicks.
        AddListener("AD_Click", adClickAction);
        updateAdVisibility();
    }

    /**
     * Left empty so the back key does nothing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Hides the language ad before the base class tears down.
        ChatController.hideNativeAdSimple(this, AdType.MREC_Lang, NativeAdUIType.layout_mrec_lang);
        super.onDestroy();
    }

    private void onCancelClick(View view) {
        closeScreen();
    }

    private void onConfirmClick(View view) {
        LanguageRowBinding checkedRow = getCheckedRow();
        // Applies the Locale stored as the tag of the first checked row.
        AppLocale.setLocale((Locale)checkedRow.getRoot().getTag());
        closeScreen();
    }

    private void closeScreen() {
        finish();
    }

    private static boolean isSameLanguage(Locale source, Locale target) {
        return target.getLanguage().equals(source.getLanguage());
    }

    public static void launch(Activity activity) {
        ActivityUtils.startActivityForResult(activity, SelectLanguageActivity.class, 0xc8);
    }

    private void addLanguageRow(Locale locale) {
        View view = ViewUtils.layoutId2View(R.layout.item_language);
        LanguageRowBinding rowBinding = LanguageRowBinding.bind(view);
        binding.languageContainer.addView(view);
        // The label is the locale's country code, not its language name.
        rowBinding.radioButton.setText(locale.getCountry());

        // The flag image is looked up by language code, e.g. "flags/fr.png".
        ImageLoader.load("flags/" + locale.getLanguage() + ".png", rowBinding.flagImage, null, null);
        rowBinding.radioButton.setOnClickListener(v -> checkSelectedRow(v));

        final Locale curLang = AppLocale.getCurrentLocale();
        // A row starts checked when its language matches the current locale's language.
        boolean isChecked = curLang.getLanguage().equals(locale.getLanguage());
        rowBinding.radioButton.setChecked(isChecked);
        rowBinding.getRoot().setTag(locale);
        languageRows.add(rowBinding);
    }

    private static void updateCheckState(View checkedView, LanguageRowBinding rowBinding) {
        // Compares by reference, so only the radio button that was clicked stays checked and every
        // other row is cleared.
        rowBinding.radioButton.setChecked(rowBinding.radioButton == checkedView);
    }

    private void checkSelectedRow(View checkedView) {
        languageRows.forEach(o -> updateCheckState(checkedView, o));
    }

    /**
     * Returns the first checked row in display order, or null when none is checked.
     */
    private LanguageRowBinding getCheckedRow() {
        for(LanguageRowBinding rowBinding : languageRows) {
            if(rowBinding.radioButton.isChecked()) {
                return rowBinding;
            }
        }

        return null;
    }

    private void loadAd() {
        ChatController.showOrLoadNativeAd(AdType.MREC_Lang.name(), this, AdType.MREC_Lang, NativeAdUIType.layout_mrec_lang, binding.adLayout.adContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after the UI is set up. When returning from a clicked ad, it clears the flag
        // and performs a confirm, which applies the checked locale and closes the screen.
        if (_uiInited && adClicked) {
            adClicked = false;
            binding.confirmButton.callOnClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // A pause after an ad click schedules the LangPause push, passing 60 along with this
        // activity.
        if(adClicked) {
            ChatController.schedulePush(PushType.LangPause, R.string.push_lang_pause, 60, this);
        }
    }

    public void updateAdVisibility() {
        String val = RemoteConfig.getString("language_native_format");
        // A missing or empty remote value is treated as "0".
        if (StringHelper.isEmpty(val)) {
            val = "0";
        }
        // For example, with randomIndex 40, a threshold of 30 shows the promo and a threshold of
        // 50 hides it (INVISIBLE, so it keeps its space).
        int nativeFormat = Integer.parseInt(val);
        // Shown when the per-process random value exceeds the remote threshold
        binding.promoView.setVisibility(randomIndex > nativeFormat ? View.VISIBLE : View.INVISIBLE);

    }
}
