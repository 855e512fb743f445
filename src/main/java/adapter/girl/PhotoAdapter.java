/*
 * Shows a girl's photos, each covered by an overlay and a lock until GirlMgr reports it unlocked.
 * Tapping an unlocked photo opens it full screen with a shared-element transition. Tapping a
 * locked one opens the unlock dialog, whose callback binds the same row again so its views and
 * listeners pick up the new state.
 */
package adapter.girl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.main.PhotoShowActivity;
import com.cyteren.ai.gp.data.GirlMgr;

import java.util.List;

import databinding.PhotoItemBinding;

import app.chat.control.ChatController;

import tp.ai.server.model.GirlInfo;
import tp.ai.utils.ImageLoader;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    private final List<PhotoItem> photos;
    private Activity activity;

    public PhotoAdapter(Activity a, List<PhotoItem> photos) {
        this.photos = photos;
        this.activity = a;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        bindPhoto(holder, position);
    }

    public void bindPhoto(PhotoViewHolder holder, int position) {
        holder.bind(activity, photos.get(position % photos.size()));
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(PhotoItemBinding.bind(ViewUtils.layoutId2View(R.layout.item_photo)));
    }

    protected class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoItemBinding binding;

        PhotoViewHolder(PhotoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Activity a, PhotoItem item) {
            // Read once per bind; the click handler below uses this captured value, so the row
            // changes only when it is bound again.
            boolean unlock = GirlMgr.inst().isPhotoUnlock(item.photoUrl);
            binding.placeholder.setVisibility(View.VISIBLE);
            binding.lockIcon.setVisibility(unlock ? View.GONE : View.VISIBLE);
            // The placeholder stays until the load either succeeds or fails, because both
            // callbacks hide it; the last argument is true while the photo is locked.
            ImageLoader.loadImage(item.photoUrl, binding.image, d -> {
                binding.placeholder.setVisibility(View.GONE);
            }, url -> {
                binding.placeholder.setVisibility(View.GONE);
            }, !unlock);
            binding.lockOverlay.setVisibility(unlock ? View.GONE : View.VISIBLE);
            // The hint is the opposite of the overlay: it is shown only for unlocked photos.
            binding.lockHint.setVisibility(!unlock ? View.GONE : View.VISIBLE);

            binding.photoButton.setOnClickListener(v -> {
                if (unlock) {
                    binding.transitionView.setTransitionName("img_group");
                    // The displayed drawable is saved to the cache under "info_share" and passed
                    // on with the photo URL, along with the transition view tagged "img_group" for
                    // the shared-element animation.
                    PhotoShowActivity.startWithTransition(a, SingleItemList.singletonList(binding.transitionView),
                            ImageLoader.saveBitmapToCache("info_share", ImageUtils.drawable2Bitmap(binding.image.getDrawable())), item.photoUrl);
                } else {
                    ChatController.showUnlockPhotoDialog(a, item.girl, binding.image.getDrawable(), item.photoUrl, () -> bind(a, item), false);
                }
            });

            binding.image.setClickable(true);
            // Taps on the image are forwarded to the photo button, so both go through one handler.
            binding.image.setOnClickListener(v -> {
                binding.photoButton.performClick();
            });
        }
    }

    public static class PhotoItem {
        public GirlInfo girl;
        public String photoUrl;
    }
}
