/*
 * Lists girls as full-width rows with avatar, name, subtitle, alternating background and a lock
 * icon. Row taps go either straight to chat or to the girl's detail page. The unlock state is read
 * from GirlMgr when the row binds and again on each tap, and a locked girl goes through the unlock
 * ad first.
 */
package adapter.girl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ViewUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.chat.ChatActivity;
import com.cyteren.ai.gp.activity.main.GirlDetailActivity;
import com.cyteren.ai.gp.data.GirlMgr;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import databinding.GirlListItemBinding;

import app.chat.control.ChatController;

import tp.ai.server.model.GirlInfo;
import tp.ai.utils.Callback.TpAction;

public class GirlListAdapter extends RecyclerView.Adapter<GirlListAdapter.GirlViewHolder> {

    private final List<GirlItem> girls;
    private Activity activity;

    public GirlListAdapter(List<GirlItem> girls, Activity a) {
        this.girls = girls;
        this.activity = a;
    }

    @Override
    public int getItemCount() {
        return girls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GirlViewHolder holder, int position) {
        bindGirl(holder, position);
    }

    public void bindGirl(GirlViewHolder holder, int position) {
        holder.bind(activity, girls.get(position % girls.size()), position);
    }

    @NonNull
    @Override
    public GirlViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GirlViewHolder(GirlListItemBinding.bind(ViewUtils.layoutId2View(R.layout.item_girl_list)));
    }

    protected class GirlViewHolder extends RecyclerView.ViewHolder {
        public GirlListItemBinding binding;

        GirlViewHolder(GirlListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Activity a, GirlItem item, int pos) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            View root = binding.getRoot();
            root.setLayoutParams(layoutParams);

            // Held in an AtomicBoolean because the click lambdas below must update it, and
            // captured locals have to be effectively final.
            AtomicBoolean unlock = new AtomicBoolean(GirlMgr.inst().IsGirlUnlock(item.girl));

            ChatController.loadGirlImage(a, item.girl, GirlInfo.GirlImgType.avatar, binding.avatar, false, null);
            binding.nameText.setText(item.girl.name);
            binding.subtitleText.setText(item.subtitle);
            binding.getRoot().setBackgroundResource(pos % 2 == 0 ? R.drawable.bg_row_even : R.drawable.bg_row_odd);
            // The lock icon is set only at bind time; the tap handler re-checks the state itself.
            binding.lockIcon.setVisibility(unlock.get() ? View.GONE : View.VISIBLE);

            root.setClickable(true);
            // With ads disabled the tap opens the chat with source "ChatList" and the unlock flag;
            // otherwise it reuses the chat button's handler, which opens the detail page with an
            // ad instead of the chat.
            TpAction.Action<Boolean> onChatClick = unlockState -> {
                if (ChatController.isAdDisabled()) {
                    ChatActivity.openChat(item.girl.id, "ChatList", unlockState);
                } else {
                    binding.chatButton.performClick(); // 手动点击 chatButton
                }
            };
            root.setOnClickListener(v -> {
                // Re-reads the state here so an unlock made after binding lets the tap go straight
                // through; true marks a girl that was already unlocked.
                unlock.set(GirlMgr.inst().IsGirlUnlock(item.girl));
                if (unlock.get())
                    onChatClick.Invoke(true);
                else {
                    // After the ad the state is checked once more, and only a successful unlock
                    // continues, passing false to mark that the unlock happened during this tap.
                    ChatController.showUnlockGirlAd(a, item.girl, () -> {
                        unlock.set(GirlMgr.inst().IsGirlUnlock(item.girl));
                        if (unlock.get()) {
                            onChatClick.Invoke(false);
                        }
                    });
                }
            });

            binding.chatButton.setClickable(true);
            binding.chatButton.setOnClickListener(v -> {
                GirlDetailActivity.openWithAd(item.girl.id, "ChatListAvatar");
            });
        }
    }

    /**
     * Row model: the girl to show and the subtitle placed under her name.
     */
    public static class GirlItem {
        public GirlInfo girl;
        public String subtitle;
    }
}
