/*
 * Collects a PIN typed into four EditText boxes and passes the joined text to the callback
 * registered with SetConfirm when the last box changes. Focus moves forward as a box receives one
 * character and back when delete is released. initViews builds the editTexts array that
 * GetEnterCode, ClearCode and every listener share, so ClearCode does nothing until the views
 * exist. About 200 ms after setup, the first box takes focus and the soft keyboard is requested.
 */
package com.cyteren.ai.gp.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.Arrays;

import databinding.FragmentPinInputBinding;

import tp.ai.common.ui.base.BaseFragment;
import tp.ai.utils.Callback.TpAction;
import tp.ai.utils.StringHelper;

public class PinInputFragment extends BaseFragment<FragmentPinInputBinding> {

    private TpAction.Action<String> OnConfirm;
    EditText[] editTexts;

    /**
     * Invokes the callback only when one is set and the joined text is non-empty, so a partial
     * entry such as "12" is passed on as well.
     */
    private void CheckPinCode() {
        String code = GetEnterCode();
        if(OnConfirm != null && !StringHelper.isEmpty(code))
            OnConfirm.Invoke(code);
    }

    /**
     * Concatenates the boxes in array order; empty boxes add nothing, so "1", "2", "", "4" yields
     * "124".
     */
    private String GetEnterCode(){
        StringBuilder builder = new StringBuilder();
        for (final EditText editText : editTexts) {
            builder.append(editText.getText().toString());
        }
        return builder.toString();
    }

    /**
     * Clearing runs in array order, and each setText fires afterTextChanged. When the last box is
     * emptied, the earlier boxes are already empty, so CheckPinCode sees "" and skips the
     * callback.
     */
    public void ClearCode()
    {
        if(editTexts == null){
            return;
        }
        for (final EditText editText : editTexts) {
            editText.setText("");
        }
        // The first element of the array is etCode1.
        Arrays.stream(editTexts).findFirst().get().requestFocus();
    }


    /**
     * Replaces any earlier callback; passing null stops confirmations.
     */
    public void SetConfirm(TpAction.Action<String> confirm)
    {
        OnConfirm = confirm;
    }

    @Override
    protected FragmentPinInputBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentPinInputBinding.inflate(inflater);
    }


    @Override
    protected void initViews() {

        // 创建一组验证码输入框
        editTexts = new EditText[]{binding.etCode1, binding.etCode2, binding.etCode3, binding.etCode4};

        // 为这些输入框设置监听器
        for (int i = 0; i < editTexts.length; i++) {
            // Per-box indices captured by the lambdas: prev is -1 for the first box, and next is 4
            // (the array length) for the last.
            final int index = i;
            final int next = i+1;
            final int prev = i-1;
            editTexts[i].setOnKeyListener((v, keyCode, event) -> {
                Log.d("TextWatcher", "OnKeyListener called with: keyCode ="+ keyCode);
                // Reacts only when delete is released on boxes after the first. Returning false
                // leaves the key unconsumed, so the box still handles the delete itself.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL && prev>=0) {
                    // 移动到前一个 EditText
                    editTexts[prev].requestFocus();
                }
                return false;
            });

            editTexts[i].setOnFocusChangeListener((v, hasFocus) -> {
                if(hasFocus){
                    Log.d("TextWatcher", "EditText at index " + prev + " gained focus.");
                    // A box that gains focus while the box after it is empty has its own text
                    // cleared. For example, focusing box 2 with box 3 empty empties box 2. The
                    // last box has no next box, so it keeps its text.
                    if(next<editTexts.length && editTexts[next].getText().length()==0)
                    {
                        editTexts[index].setText("");
                    }
                }else {
                    Log.d("TextWatcher", "EditText at index " + prev + " lost focus.");
                }
            });

            editTexts[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Log.d("TextWatcher", "beforeTextChanged called with length: " + s.length() + ", start: " + start + ", count: " + count + ", after: " + after);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d("TextWatcher", "onTextChanged called with length: " + s.length() + ", start: " + start + ", before: " + before + ", count: " + count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.d("TextWatcher", "afterTextChanged called with length: " + s.length());
                    // A single character in a non-last box moves focus on, and emptying a box
                    // leaves focus where it is. In the last box, every change, including a
                    // deletion, goes to CheckPinCode.
                    if (s.length() == 1 && next < editTexts.length) {
                        editTexts[next].requestFocus();
                    }else if(next>=editTexts.length){
                        CheckPinCode();
                    }
                }
            });
        }
        // Runs 200 ms later on the root view's queue, so focus and the keyboard request come after
        // initViews returns.
        binding.getRoot().postDelayed(()-> {
            binding.etCode1.requestFocus();
            KeyboardUtils.showSoftInput(binding.etCode1);
        },200);
    }
}
