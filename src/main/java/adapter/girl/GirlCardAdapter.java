/*
 * Feeds girl cards into a RecyclerView in one of three sizes fixed per adapter, optionally as an
 * endless carousel. Each bind passes the wrapped girl, the shared selection list and the position
 * to the view holder. The holder fills the card through GirlCardFragment.RefreshInfo and
 * subscribes to the girl-unlock message so the card redraws when one arrives. Recycling removes
 * that subscription, so registering and unregistering pair up across bind and recycle.
 */
package adapter.girl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ViewUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.fragment.GirlCardFragment;
import com.cyteren.ai.gp.msg.MsgType;

import java.util.List;

import databinding.GirlCardItemBinding;

import app.messaging.bus.MessageBus;

import tp.ai.common.msg.MsgAction;
import tp.ai.server.model.GirlInfo;

public class GirlCardAdapter extends RecyclerView.Adapter<GirlCardAdapter.GirlCardViewHolder> {
    private final List<GirlInfo> girls;
    GirlCardFragment.Type type;
    /**
     * When true the count is Integer.MAX_VALUE and positions wrap around the list, so the carousel
     * scrolls without end.
     */
    boolean infinite;
    Activity activity;
    /**
     * Shared with every holder and passed to RefreshInfo both on bind and on each unlock refresh.
     */
    List<GirlInfo> selectedGirls;

    public GirlCardAdapter(Activity activity, List<GirlInfo> girls, GirlCardFragment.Type type, boolean infinite, List<GirlInfo> selectedGirls) {
        this.girls = girls;
        this.type = type;
        this.infinite = infinite;
        this.activity = activity;
        this.selectedGirls = selectedGirls;
    }

    @Override
    public int getItemCount() {
        return infinite ? Integer.MAX_VALUE : girls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GirlCardViewHolder holder, int position) {
        bindGirl(holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull GirlCardViewHolder holder) {
        recycleItem(holder);
    }

    /**
     * Positions wrap by modulo, so with 3 girls position 7 shows girls.get(1); the list must not
     * be empty, or the modulo throws.
     */
    public void bindGirl(GirlCardViewHolder holder, int position) {
        GirlInfo info = girls.get(position % girls.size());
        holder.bind(activity, info, selectedGirls, position);
    }

    /**
     * Drops the unlock subscription made in bind, so a recycled holder stops refreshing a card it
     * no longer shows.
     */
    public void recycleItem(GirlCardViewHolder holder) {
        super.onViewRecycled(holder);
        holder.unregisterListener();
    }

    @NonNull
    @Override
    public GirlCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = -1;
        switch (this.type) {
            case Big:
                layoutId = R.layout.item_girl_card_big;
                break;
            case Small:
                layoutId = R.layout.item_girl_card_small;
                break;
            case Mini:
                layoutId = R.layout.item_girl_card_mini;
                break;
        }
        // One binding class is bound to whichever layout the type picked, so each of the three
        // layouts has to carry the views that binding expects.
        return new GirlCardViewHolder(GirlCardItemBinding.bind(ViewUtils.layoutId2View(layoutId)), type);
    }

    protected class GirlCardViewHolder extends RecyclerView.ViewHolder {
        public GirlCardItemBinding binding;
        GirlCardFragment.Type type;
        GirlInfo girl;
        Activity activity;
        List<GirlInfo> selected;

        GirlCardViewHolder(GirlCardItemBinding binding, GirlCardFragment.Type type) {
            super(binding.getRoot());
            this.binding = binding;
            this.type = type;
        }

        public void bind(Activity a, GirlInfo girl, List<GirlInfo> selected, int pos) {
            this.activity = a;
            this.girl = girl;
            this.selected = selected;

            if (this.type == GirlCardFragment.Type.Big) {
                // 只有 Big 尺寸手动设置 LayoutParams
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
                binding.getRoot().setLayoutParams(layoutParams);
            }

            GirlCardFragment.RefreshInfo(a, binding, girl, type, selected);

            // The badge follows the raw adapter position, so in endless mode only the very first
            // slot shows it, not each repeat of the first girl.
            if (type == GirlCardFragment.Type.Mini) {
                binding.badge.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
            }

            MessageBus.register(MsgType.MSG_GIRL_UNLOCK.name(), unlockListener);
        }

        public void unregisterListener() {
            MessageBus.unregister(MsgType.MSG_GIRL_UNLOCK.name(), unlockListener);
        }

        /**
         * Reads the holder's fields when the message arrives, so it redraws with the girl most
         * recently bound to this holder.
         */
        private MsgAction unlockListener = new MsgAction() {
            @Override
            public void Invoke(Object data) {
                GirlCardFragment.RefreshInfo(activity, binding, girl, type, selected);
            }
        };
    }
}
