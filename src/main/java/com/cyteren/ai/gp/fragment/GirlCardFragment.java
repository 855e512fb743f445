/*
 * Shows one girl as a card in one of four layouts and routes its taps. RefreshInfo is static, so
 * it can fill any GirlCardItemBinding without a fragment, with an optional selection list driving
 * a badge. The fragment calls it on view setup and again on each MSG_GIRL_UNLOCK message to update
 * the lock icon. The chat button opens the chat directly for an unlocked girl and otherwise first
 * shows the unlock ad.
 */
package com.cyteren.ai.gp.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.chat.ChatActivity;
import com.cyteren.ai.gp.activity.main.GirlDetailActivity;
import com.cyteren.ai.gp.data.GirlMgr;
import com.cyteren.ai.gp.msg.MsgType;

import java.util.List;

import databinding.GirlCardItemBinding;

import app.chat.control.ChatController;

import app.messaging.bus.MessageBus;

import tp.ai.common.msg.MsgAction;
import tp.ai.common.ui.base.BaseFragment;
import tp.ai.server.model.GirlInfo;

public class GirlCardFragment extends BaseFragment<GirlCardItemBinding> {

    public enum Type { Big, Small, Mini, Full }

    private final GirlInfo girl;
    private final Type type;
    private final boolean isSingleView;

    private final MsgAction unlockListener = data -> refresh();

    public GirlCardFragment(GirlInfo girl, Type type, boolean isSingleView) {
        this.girl = girl;
        this.type = type;
        this.isSingleView = isSingleView;
    }

    @Override
    protected GirlCardItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        int layoutId;
        // Big, Small and Mini map to their own layouts, and Full falls to the default branch; one
        // binding class is bound to each of them.
        switch (type) {
            case Big:
                layoutId = R.layout.item_girl_card_big;
                break;
            case Small:
                layoutId = R.layout.item_girl_card_small;
                break;
            case Mini:
                layoutId = R.layout.item_girl_card_mini;
                break;
            default:
                layoutId = R.layout.item_girl_card_full;
                break;
        }
        return GirlCardItemBinding.bind(inflater.inflate(layoutId, parent, false));
    }

    @Override
    protected void initViews() {
        refresh();
        MessageBus.register(MsgType.MSG_GIRL_UNLOCK.name(), unlockListener);
    }

    @Override
    public void onDestroyView() {
        MessageBus.unregister(MsgType.MSG_GIRL_UNLOCK.name(), unlockListener);
        super.onDestroyView();
    }

    private void refresh() {
        // Guards against bus messages arriving while the fragment is detached or its view is gone.
        if (getActivity() != null && binding != null) {
            RefreshInfo(getActivity(), binding, girl, type, null);
        }
    }

    public static void RefreshInfo(Activity a, GirlCardItemBinding b, GirlInfo girl, Type type, List<GirlInfo> selected) {
        // Mini loads the avatar, Full the normal image, and Big and Small the bg image.
        if (type == Type.Mini) {
            ChatController.loadGirlAvatar(a, girl, GirlInfo.GirlImgType.avatar, b.image);
        } else {
            ChatController.loadGirlImage(a, girl, type == Type.Full ? GirlInfo.GirlImgType.normal : GirlInfo.GirlImgType.bg, b.image, false, null);
        }
        b.nameText.setText(girl.name);
        b.helloText.setText(girl.hello);
        b.lockIcon.setVisibility(GirlMgr.inst().IsGirlUnlock(girl) ? View.GONE : View.VISIBLE);
        // The badge shows only when a selection list is given and it contains this girl.
        b.badge.setVisibility(selected != null && selected.contains(girl) ? View.VISIBLE : View.GONE);

        b.chatButton.setOnClickListener(v -> onChatClick(a, b, girl));
        // Full cards have no whole-card click. The others set the shared-element name just before
        // opening the detail screen with the image.
        if (type != Type.Full) {
            b.getRoot().setOnClickListener(v -> {
                b.image.setTransitionName("img_group");
                GirlDetailActivity.openWithTransition(a, SingleItemListFactory.toList(b.image), girl.id, "Card" + type.name());
            });
        }
    }

    private static void onChatClick(Activity a, GirlCardItemBinding b, GirlInfo girl) {
        if (GirlMgr.inst().IsGirlUnlock(girl)) {
            openChat(a, b, girl, true);
        } else {
            ChatController.showUnlockGirlAd(a, girl, () -> {
                // Rechecks the unlock state, so the chat opens only if the ad flow unlocked the
                // girl. needAd is false on this path and true for a girl who was already unlocked.
                if (GirlMgr.inst().IsGirlUnlock(girl)) {
                    openChat(a, b, girl, false);
                }
            });
        }
    }

    private static void openChat(Activity a, GirlCardItemBinding b, GirlInfo girl, boolean needAd) {
        b.image.setTransitionName("img_group");
        ChatActivity.openChatWithTransition(a, SingleItemListFactory.toList(b.image), girl.id, "GirlCard", needAd);
    }
}
