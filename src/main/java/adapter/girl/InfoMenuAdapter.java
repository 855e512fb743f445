/*
 * Shows a list of menu rows, each with a title, an icon looked up by drawable name and an
 * alternating background. On tap, each row hands its own type to its own action.
 */
package adapter.girl;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.fragment.MyInfoFragment;

import java.util.List;

import databinding.InfoMenuItemBinding;

import tp.ai.utils.Callback.TpAction;

public class InfoMenuAdapter extends RecyclerView.Adapter<InfoMenuAdapter.InfoMenuViewHolder> {

    private final List<InfoMenuItem> items;

    public InfoMenuAdapter(List<InfoMenuItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InfoMenuViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(InfoMenuViewHolder holder, int position) {
        holder.bind(items.get(position % items.size()), position);
    }

    @NonNull
    @Override
    public InfoMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InfoMenuViewHolder(InfoMenuItemBinding.bind(ViewUtils.layoutId2View(R.layout.item_info_menu)));
    }

    protected class InfoMenuViewHolder extends RecyclerView.ViewHolder {
        public InfoMenuItemBinding binding;

        InfoMenuViewHolder(InfoMenuItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(InfoMenuItem item, int pos) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            ConstraintLayout root = binding.getRoot();
            // Even positions get bg_row_even and odd ones get bg_row_odd, so rows 0, 1, 2 show
            // even, odd, even.
            root.setBackgroundResource(pos % 2 == 0 ? R.drawable.bg_row_even : R.drawable.bg_row_odd);
            root.setLayoutParams(layoutParams);

            root.setClickable(true);
            root.setOnClickListener(v -> {
                // 点击后禁用 1 秒，防止重复点击
                root.setEnabled(false);
                // The re-enable is posted to the view's handler, so the row stays disabled for the
                // full second even if the action finishes sooner.
                root.postDelayed(() -> root.setEnabled(true), 1000);
                // A row without an action still goes through the one-second disable but does
                // nothing else.
                if (item.action != null) {
                    item.action.Invoke(item.type);
                }
            });

            binding.titleText.setText(item.title);
            // iconName must match a drawable resource name, since the id is resolved from that
            // name at runtime.
            binding.icon.setImageResource(ResourceUtils.getDrawableIdByName(item.iconName));
        }
    }

    public static class InfoMenuItem {
        public String iconName;
        public String title;
        /**
         * Raw action type; it receives the row's type as its argument when the row is tapped.
         */
        public TpAction.Action action;
        public MyInfoFragment.Type type;
    }
}
