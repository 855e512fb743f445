/*
 * Shows a chat conversation in a RecyclerView, one row per ChatInfo in the list given to the
 * constructor. Each row holds a sent bubble, a received text bubble, a received image and a
 * waiting icon. bind hides them all, shows the one the message needs, and decides the time header
 * from the previous message. Received images open a photo viewer when unlocked or an unlock dialog
 * otherwise, and resending a failed message announces MSG_REFRESH_CHAT_LIST on MessageBus.
 */
package app.chat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.main.PhotoShowActivity;
import com.cyteren.ai.gp.data.GirlMgr;
import com.cyteren.ai.gp.msg.MsgType;

import java.text.SimpleDateFormat;
import java.util.List;

import ui.ChatItemBinding;

import locale.AppLocale;

import app.chat.control.ChatController;

import app.messaging.bus.MessageBus;

import tp.ai.server.core.AIServerMgr;
import tp.ai.server.model.ChatInfo;
import tp.ai.server.model.GirlInfo;
import tp.ai.utils.Callback.TpAction;
import tp.ai.utils.ImageLoader;

/**
 * Uses the raw adapter type, so onBindViewHolder casts each holder; every holder comes from
 * onCreateViewHolder and is a ChatViewHolder.
 */
public class ChatAdapter extends RecyclerView.Adapter {

  protected class ChatViewHolder extends RecyclerView.ViewHolder {

    public ChatItemBinding binding;

    ChatViewHolder(ChatItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    /**
     * Holders are recycled across positions, so each call sets every view whose state depends on
     * the message.
     */
    public void bind(Activity context, GirlInfo girl, ChatInfo chat, ChatInfo last) {
      // The row is inflated without a parent in onCreateViewHolder, so RecyclerView layout params
      // are supplied here: full width, with a height that fits the content.
      RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
      binding.getRoot().setLayoutParams(lp);

      binding.getRoot().setClickable(true);
      binding.getRoot().setOnClickListener(v -> hideKeyboard(context, v));

      // The time header is hidden when the previous message is less than five minutes older.
      if (last != null && chat.time - last.time < 5 * 60 * 1000) {
        binding.timeLayout.setVisibility(View.GONE);
      } else {
        // Shown for the first row, where last is null, and for gaps of at least 300000 ms:
        // messages at 0 and 300000 get separate headers, while messages at 0 and 299999 show only
        // the first.
        binding.timeLayout.setVisibility(View.VISIBLE);
        binding.timeText.setText(TimeUtils.millis2String(chat.time, new SimpleDateFormat(StringUtils.getString(R.string.format_chat_time), AppLocale.getLocale())));
      }

      // Reset every variant first; without this a recycled row could keep the bubble of the
      // message it showed before.
      binding.selfMessage.getRoot().setVisibility(View.GONE);
      binding.oppoImage.getRoot().setVisibility(View.GONE);
      binding.oppoText.getRoot().setVisibility(View.GONE);
      binding.waitingIcon.setVisibility(View.GONE);

      if (chat.isOppo) {
        if (chat.isWaiting) {
          binding.waitingIcon.setVisibility(View.VISIBLE);
        } else {
          if (chat.type == ChatInfo.Type.Image) {
            binding.oppoImage.getRoot().setVisibility(View.VISIBLE);
            binding.oppoImage.placeholderView.setVisibility(View.GONE);
            // The loading view stays until showImageReady hides it; the last argument passes
            // whether the photo is still locked for this URL.
            binding.oppoImage.loadingView.setVisibility(View.VISIBLE);
            binding.oppoImage.retryView.setVisibility(View.GONE);
            ImageLoader.loadImage(chat.content, this.binding.oppoImage.imageView, this::showImageReady, this::showLoadFailed, !GirlMgr.inst().isPhotoUnlock(chat.content));
            binding.oppoImage.getRoot().setClickable(true);
            binding.oppoImage.getRoot().setOnClickListener(v -> onImageClick(chat, context, girl, v));
          } else {
            binding.oppoText.getRoot().setVisibility(View.VISIBLE);
            binding.oppoText.messageText.setText(chat.content);
            binding.oppoText.messageText.setTextIsSelectable(true);
          }
        }
      } else {
        binding.selfMessage.getRoot().setVisibility(View.VISIBLE);
        binding.selfMessage.messageText.setText(chat.content);
        binding.selfMessage.messageText.setTextIsSelectable(true);
        binding.selfMessage.errorIcon.setVisibility(chat.isError ? View.VISIBLE : View.GONE);
        binding.selfMessage.resendButton.setVisibility(chat.isError ? View.VISIBLE : View.GONE);
        binding.selfMessage.resendButton.setOnClickListener(v -> resendChat(girl, chat, v));
      }
    }

    /**
     * Sends the message again. The list is refreshed once straight away with false, then with true
     * when the first callback hands back the chat, or with false from the other callback.
     */
    private static void resendChat(GirlInfo girl, ChatInfo chat, View view) {
      AIServerMgr.getInstance().ReSendChat(girl, chat, chat1 -> {
        postChatRefreshSent(chat1);
      }, ChatViewHolder::postChatRefreshIdle);
      MessageBus.dispatch(MsgType.MSG_REFRESH_CHAT_LIST.name(), false);
    }

    private static void postChatRefreshSent(ChatInfo chat) {
      MessageBus.dispatch(MsgType.MSG_REFRESH_CHAT_LIST.name(), true);
    }

    private static void postChatRefreshIdle() {
      MessageBus.dispatch(MsgType.MSG_REFRESH_CHAT_LIST.name(), false);
    }

    /**
     * The view argument only matches the click listener signature; the keyboard is hidden for the
     * whole activity.
     */
    private static void hideKeyboard(Activity context, View view) {
      KeyboardUtils.hideSoftInput(context);
    }

    /**
     * Same load as in bind, rerun from the unlock dialog's callback so the image reloads with its
     * new lock state.
     */
    private void loadMessageImage(ChatInfo chat) {
      ImageLoader.loadImage(chat.content, this.binding.oppoImage.imageView, this::showImageReady, this::showLoadFailed, !GirlMgr.inst().isPhotoUnlock(chat.content));
    }

    private void showImageReady(Drawable drawable) {
      this.binding.oppoImage.imageView.setImageDrawable(drawable);
      this.binding.oppoImage.placeholderView.setVisibility(View.GONE);
      this.binding.oppoImage.loadingView.setVisibility(View.GONE);
    }

    private void showLoadFailed(String url) {
      this.binding.oppoImage.imageView.setImageResource(R.drawable.ic_launcher_background);
      this.binding.oppoImage.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlocked photos open PhotoShowActivity with a shared-element transition from the image
     * frame, passing the current drawable cached under "info_share" and the link; locked ones open
     * the unlock dialog with the same drawable.
     */
    private void onImageClick(ChatInfo chat, Activity context, GirlInfo girl, View view) {
      String link = chat.content;
      if (GirlMgr.inst().isPhotoUnlock(link)) {
        this.binding.oppoImage.imageFrame.setTransitionName("img_group");
        PhotoShowActivity.startWithTransition(context, ListHelper.wrap(this.binding.oppoImage.imageFrame), ImageLoader.saveBitmapToCache("info_share", ImageUtils.drawable2Bitmap(this.binding.oppoImage.imageView.getDrawable())), link);
      } else {
        ChatController.showUnlockPhotoDialog(context, girl, this.binding.oppoImage.imageView.getDrawable(), chat.content, () -> {
          loadMessageImage(chat);
        }, true);
      }
    }

  }

  /**
   * The caller's list is kept, not copied, so changes to it show up once the adapter is notified.
   */
  private final List<ChatInfo> messages;
  private Activity activity;
  private GirlInfo girl;

  public ChatAdapter(Activity activity, GirlInfo girl, List<ChatInfo> messages) {
    this.activity = activity;
    this.messages = messages;
    this.girl = girl;
  }

  @Override
  public int getItemCount() {
    return messages.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
    bindMessage(chatViewHolder, position);
  }

  public void bindMessage(ChatViewHolder holder, int position) {
    // Position 0 has no predecessor, so bind gets null and always shows the time header.
    ChatInfo lastChat = position == 0 ? null : messages.get(position - 1);
    holder.bind(this.activity, this.girl, messages.get(position), lastChat);
  }

  @Override
  public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = ViewUtils.layoutId2View(R.layout.chat_item);
    return new ChatViewHolder(ChatItemBinding.bind(view));
  }
}
