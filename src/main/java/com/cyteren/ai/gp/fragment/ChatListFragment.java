/*
 * Shows every girl in a vertical list with her latest chat message as subtitle. refresh refills
 * the items list handed to the adapter and notifies it. It runs on view setup, on resume, when the
 * fragment is shown again and on each MSG_GIRL_UNLOCK bus message; that listener is registered in
 * initViews and removed in onDestroyView.
 */
package com.cyteren.ai.gp.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyteren.ai.gp.data.GirlMgr;
import com.cyteren.ai.gp.msg.MsgType;

import java.util.ArrayList;
import java.util.List;

import adapter.girl.GirlListAdapter;

import databinding.FragmentChatListBinding;

import app.messaging.bus.MessageBus;

import tp.ai.common.msg.MsgAction;
import tp.ai.common.ui.base.BaseFragment;
import tp.ai.server.core.AIServerMgr;
import tp.ai.server.model.ChatInfo;
import tp.ai.server.model.GirlInfo;

public class ChatListFragment extends BaseFragment<FragmentChatListBinding> {
    private final List<GirlListAdapter.GirlItem> items = new ArrayList<>();
    /**
     * Kept as one field so unregister gets the same instance that was registered.
     */
    private final MsgAction unlockListener = data -> refresh();

    @Override
    protected FragmentChatListBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentChatListBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void initViews() {
        binding.chatList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.chatList.setAdapter(new GirlListAdapter(items, getActivity()));
        refresh();
        MessageBus.register(MsgType.MSG_GIRL_UNLOCK.name(), unlockListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing and hiding a fragment does not call onResume, so the list is refreshed here too.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        MessageBus.unregister(MsgType.MSG_GIRL_UNLOCK.name(), unlockListener);
        super.onDestroyView();
    }

    private void refresh() {
        // Skips calls while there is no view or no adapter yet.
        if (binding == null || binding.chatList.getAdapter() == null) {
            return;
        }
        items.clear();
        for (GirlInfo girl : GirlMgr.inst().GetGirlList()) {
            GirlListAdapter.GirlItem item = new GirlListAdapter.GirlItem();
            item.girl = girl;
            item.subtitle = lastMessage(girl);
            items.add(item);
        }
        binding.chatList.getAdapter().notifyDataSetChanged();
    }

    private static String lastMessage(GirlInfo girl) {
        List<ChatInfo> chats = AIServerMgr.getInstance().GetChatInfo(girl);
        // Walks from the end, so with entries [Message "hi", other type] it returns "hi". With no
        // Message entry, or an empty list, the greeting hello is used.
        for (int i = chats.size() - 1; i >= 0; i--) {
            if (chats.get(i).type == ChatInfo.Type.Message) {
                return chats.get(i).content;
            }
        }
        return girl.hello;
    }
}
