/*
 * Lets the user pick one app icon from a list of names held in a string-array resource, then
 * preview and apply it. Each name becomes a row with its drawable and a checkbox. The row's root
 * view carries the name as its tag, and refreshCheckStates uses that tag to keep only the row
 * matching currentIconName checked. The preview button opens a dialog showing the icon currently
 * selected. The dialog's apply button passes that name to AppIconHelper.changeAppIcon.
 */
package com.cyteren.ai.gp.activity.setting;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.data.AppDataMgr;

import java.util.ArrayList;
import java.util.List;

import databinding.IconPreviewBinding;
import databinding.IconRowBinding;

import app.chat.control.AppIconHelper;

import databinding.ChangeIconBinding;

import tp.ai.common.msg.impl.AdType;
import tp.ai.common.msg.impl.NativeAdUIType;
import tp.ai.common.ui.base.BaseActivity;
import tp.ai.common.utils.DialogUtils;

public class ChangeIconActivity extends BaseActivity<ChangeIconBinding> {
    /**
     * Rows are kept in the same order as the name array. Each row's root tag is its drawable name.
     */
    List<IconRowBinding> iconItems = new ArrayList<>();
    /**
     * Current selection. initViews loads it from prefs, or uses the first array entry when the
     * stored value is empty.
     */
    String currentIconName = "";

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        binding.backButton.setOnClickListener(v -> onBackClick(v));

        binding.previewButton.setOnClickListener(v -> showPreviewDialog(v));
    }

    @Override
    protected void OnWindowAnimateFinish() {
        super.OnWindowAnimateFinish();
    }

    @Override
    protected void initViews() {
        this.currentIconName = AppDataMgr.GetSingleton().Prefs.currendAppIconName;
        String[] iconNames = StringUtils.getStringArray(R.array.app_icon_names);
        if(StringUtils.isEmpty(currentIconName)) {
            currentIconName = iconNames[0];
        }

        // Clearing both the container and the list keeps a repeated initViews from producing
        // duplicate rows or stale bindings.
        this.binding.iconContainer.removeAllViews();
        iconItems.clear();

        for(String drawableName : iconNames) {
            IconRowBinding iconRow = IconRowBinding.inflate(LayoutInflater.from(this));
            iconRow.getRoot().setTag(drawableName);
            iconRow.iconImage.setImageResource(ResourceUtils.getDrawableIdByName(drawableName));
            // The lambda captures this row and its name, so each checkbox reports its own icon.
            iconRow.checkBox.setOnClickListener(v -> onIconSelected(iconRow, drawableName, v));
            binding.iconContainer.addView(iconRow.getRoot());
            iconItems.add(iconRow);
        }

        // Applies the initial selection after all rows exist, since refreshCheckStates only walks
        // rows already in iconItems.
        refreshCheckStates();
    }

    private void onBackClick(View view) {
        finishScreen();
    }

    /**
     * Runs after the checkbox has toggled itself. If the row is now checked, it becomes the
     * selection and every other row is unchecked. If the user unchecked the currently selected
     * row, it is checked again, so one icon always stays selected. For example, tapping the
     * checked row for icon A leaves A checked.
     */
    private void onIconSelected(IconRowBinding iconRow, String iconName, View view) {
        if(iconRow.checkBox.isChecked()) {
            this.currentIconName = iconName;
            refreshCheckStates();
        } else {
            if(this.currentIconName.equals(iconName)) {
                iconRow.checkBox.setChecked(true);
            }
        }
    }

    private void showPreviewDialog(View view) {
        // The dialog helper also receives an ad type, a native ad layout and the tag
        // "ChangeIconSuccess". It calls bindDialogViews with the dialog and its inflated content
        // view.
        DialogUtils.showCustomDialogSimple(this, R.layout.dialog_icon_preview, AdType.MREC_Dialog_Mini, NativeAdUIType.layout_mrec_mini, (dialog, contentView) -> bindDialogViews(dialog, contentView), "ChangeIconSuccess");
    }

    private void bindDialogViews(Dialog dialog, View contentView) {
        IconPreviewBinding dialogBinding = IconPreviewBinding.bind(contentView);
        // The preview shows the selection as it is at the moment the dialog is bound.
        dialogBinding.previewImage.setImageResource(ResourceUtils.getDrawableIdByName(currentIconName));
        dialogBinding.applyButton.setOnClickListener(v -> applyIcon(v));
        dialogBinding.cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    private void applyIcon(View clickedView) {
        // Applies the selected name as it is at click time. This method does not dismiss the
        // dialog.
        AppIconHelper.changeAppIcon(this, currentIconName);
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void refreshCheckStates() {
        for(IconRowBinding iconRow : iconItems) {
            String iconName = (String)iconRow.getRoot().getTag();
            iconRow.checkBox.setChecked(iconName.equals(this.currentIconName));
        }
    }

    private void finishScreen() {
        ActivityUtils.finishActivity(this);
    }

    @Override
    protected ChangeIconBinding getViewBinding(LayoutInflater inflater) {
        return ChangeIconBinding.inflate(inflater);
    }

    @Override
    public void onBackPressed() {
        finishScreen();
    }

    public static void launch() {
        ActivityUtils.startActivity(ChangeIconActivity.class);
    }
}
