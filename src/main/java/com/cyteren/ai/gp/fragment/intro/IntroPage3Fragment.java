/*
 * Third intro page. It cycles the background through the list from GirlMgr, showing a new entry
 * every 2 seconds, and runs an animation on ivBg after each image loads. Pressing next unlocks
 * whichever entry is shown. curIndex and curInfo hold the cycle position and the shown entry.
 */
package com.cyteren.ai.gp.fragment.intro;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.data.GirlMgr;

import java.util.List;

import databinding.FragmentIntroPage3Binding;

import app.chat.control.ChatController;

import tp.ai.server.model.GirlInfo;
import tp.ai.utils.anim.AnimHelper;

public class IntroPage3Fragment extends BaseIntroPageFragment<FragmentIntroPage3Binding> {

    private List<GirlInfo> girllist;
    private GirlInfo curInfo;
    int curIndex = 0;
    /**
     * Skips reloading when the same entry comes up again, so a one-entry list loads its image
     * once.
     */
    private void Refresh(GirlInfo info) {
        if (curInfo != info) {
            curInfo = info;
            RefreshBg(info);
        }
    }

    private void RefreshBg(GirlInfo info) {
        ChatController.loadGirlImage(getActivity(), info,GirlInfo.GirlImgType.bg,binding.ivBg, false,()->{
            AnimHelper.animate(binding.ivBg,0.5f,1f,200,null);
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void ShowNext() {
        // Ends the loop once the activity is destroyed; a null activity does not end it.
        if(getActivity()!=null && getActivity().isDestroyed()) {
            return;
        }
        if (!CollectionUtils.isEmpty(girllist)) {
            // The index wraps with modulo: with 3 entries, curIndex 4 selects entry 1.
            Refresh(girllist.get(curIndex%girllist.size()));
            // Reschedules itself on the root view; a null or empty list ends the chain.
            binding.getRoot().postDelayed(()->ShowNext(),2000);
            curIndex++;
        }
    }

    @Override
    public Button GetNextButton() {
        return binding.btnNext;
    }

    @Override
    public void OnClickNext() {
        super.OnClickNext();
        // Unlocks the entry currently shown; curInfo is still null if no entry has been shown yet.
        GirlMgr.inst().UnlockGirl(curInfo);
    }

    @Override
    protected FragmentIntroPage3Binding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentIntroPage3Binding.bind(ViewUtils.layoutId2View(R.layout.fragment_intro_page3));
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        super.initViews();
        girllist= GirlMgr.inst().GetGirlList();
        // The first ShowNext is queued behind initViews on the root view.
        binding.getRoot().post(()->ShowNext());
    }

}
