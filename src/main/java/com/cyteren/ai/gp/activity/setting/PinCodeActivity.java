/*
 * Runs a PIN screen in one of two modes chosen by the isValid extra: checking an existing PIN, or
 * setting a new one. PinInputFragment passes each completed code to onPinEntered. onPinEntered
 * acts according to currentStep, which moves Set → Recheck → back to Set on a mismatch, or stays
 * at Valid. Whenever the step changes or an error clears, updateUi redraws the title and buttons,
 * clears the input and hides the error. A confirmed new PIN is saved to prefs, MSG_PIN_CODE_CHANGE
 * is posted on MessageBus, a toast is shown, and the screen closes 2000 ms later.
 */
package com.cyteren.ai.gp.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.data.AppDataMgr;
import com.cyteren.ai.gp.fragment.PinInputFragment;
import com.cyteren.ai.gp.msg.MsgType;

import databinding.PinCodeBinding;

import helper.AdEventHelper;

import app.messaging.bus.MessageBus;

import tp.ai.common.ui.base.BaseActivity;

public class PinCodeActivity extends BaseActivity<PinCodeBinding> {
    /**
     * Holds the code entered in the Set step until the Recheck step compares against it.
     */
    private String firstPin;
    private Step currentStep;
    PinInputFragment pinInputFragment;

    @Override
    protected PinCodeBinding getViewBinding(LayoutInflater inflater) {
        return PinCodeBinding.inflate(inflater);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void OnWindowAnimateFinish() {
        super.OnWindowAnimateFinish();
        KeyboardUtils.showSoftInput();
    }

    @Override
    protected void initListeners() {
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.exitButton.setOnClickListener(PinCodeActivity::onExitClick);
    }

    @Override
    protected void initViews() {
        // The result is set first, so every way of finishing returns 0x99; launch uses the same
        // value as its request code.
        setResult(0x99);
        final boolean isValid = getIntent().getBooleanExtra("isValid", false);
        currentStep = isValid ? Step.Valid : Step.Set;

        pinInputFragment = (PinInputFragment) getSupportFragmentManager().findFragmentById(R.id.pin_input_fragment);
        if (pinInputFragment != null) {
            // The fragment calls onPinEntered with the code once the entry is complete.
            pinInputFragment.SetConfirm(this::onPinEntered);
        }

        updateUi();
    }

    @Override
    public void onBackPressed() {
        // In Valid mode, back exits the whole app rather than closing only the PIN gate.
        if (currentStep != Step.Valid) {
            super.onBackPressed();
        } else {
            AppUtils.exitApp();
        }
    }

    private void onCancelClick(View view) {
        finishActivity();
    }

    private static void onExitClick(View view) {
        AppUtils.exitApp();
    }

    private void onPinEntered(String pinCode) {
        switch (currentStep) {
            case Valid: {
                final String storedPin = AppDataMgr.GetSingleton().Prefs.pinCode;
                // Compared against the PIN stored in prefs; a match simply closes the screen.
                if (storedPin.equals(pinCode)) {
                    finishActivity();
                } else {
                    binding.errorView.setVisibility(View.VISIBLE);
                    // On a wrong PIN, the error shows for 1000 ms. updateUi then hides it and
                    // clears the input, and the step stays Valid.
                    binding.actionButton.postDelayed(this::refreshAfterError, 1000);
                }
            }
            break;
            case Set:
                firstPin = pinCode;
                // For example, entering 1234 here stores it and switches the title to the confirm
                // text for the second entry.
                currentStep = Step.Recheck;
                updateUi();
                break;
            case Recheck:
                // If 1234 is followed by 1243, the error shows and after 1000 ms the flow returns
                // to Set, so both entries must be made again.
                if (firstPin.equals(pinCode)) {
                    AppDataMgr.GetSingleton().Prefs.pinCode = pinCode;
                    AppDataMgr.Save();
                    MessageBus.post(MsgType.MSG_PIN_CODE_CHANGE.name());
                    AdEventHelper.showToast(R.string.toast_pin_saved);
                    // Blocks the action button during the 2000 ms wait before closing.
                    binding.actionButton.setClickable(false);
                    binding.actionButton.postDelayed(this::finishAfterDelay, 2000);
                } else {
                    binding.errorView.setVisibility(View.VISIBLE);
                    binding.actionButton.postDelayed(this::restartSetup, 1000);
                }
                break;
        }
    }

    private void finishAfterDelay() {
        finishActivity();
    }

    private void refreshAfterError() {
        updateUi();
    }

    private void restartSetup() {
        currentStep = Step.Set;
        updateUi();
    }

    private void finishActivity() {
        ActivityUtils.finishActivity(this);
    }

    private void updateUi() {
        // Valid and Set both show the enter title; only Recheck shows the confirm title.
        final int titleId = currentStep != Step.Recheck ? R.string.pin_title_enter : R.string.pin_title_confirm;
        binding.titleView.setText(titleId);
        // Valid mode shows the exit button and hides the input view and cancel button; Set and
        // Recheck show the reverse.
        binding.inputView.setVisibility(currentStep == Step.Valid ? View.GONE : View.VISIBLE);
        binding.exitButton.setVisibility(currentStep == Step.Valid ? View.VISIBLE : View.GONE);
        binding.cancelButton.setVisibility(currentStep == Step.Valid ? View.GONE : View.VISIBLE);
        pinInputFragment.ClearCode();
        binding.errorView.setVisibility(View.GONE);
    }

    /**
     * Opens the screen for a result with request code 0x99; isValid true selects the check mode.
     */
    public static void launch(Activity activity, boolean isValid) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isValid", isValid);
        ActivityUtils.startActivityForResult(bundle, activity, PinCodeActivity.class, 0x99);
    }

    enum Step {
        Valid, // 检查pin
        Set, // 第一次设置pin
        Recheck // 重复确认pin
    }
}
