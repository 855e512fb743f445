/*
 * Binds the views of the activity_chat layout to typed fields. inflate creates the layout and
 * passes its root to bind. bind looks up each required id in turn, wraps the two included layouts
 * in their own bindings and builds the object through the private constructor. The first missing
 * id stops the lookup and throws a NullPointerException naming it. Every field is final and set
 * once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.R;
import views.ViewBindings;

public final class ActivityChatBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts it to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivBg;

    public final View ivClose;

    public final ImageView ivAvatar;

    public final TextView tvName;

    public final View countLayer;

    public final TextView tvCount;

    public final View ivHistory;

    public final View ivMenu;

    public final View ivCharacter;

    public final View llSubscribeLayer;

    /**
     * Binding of an included layout rather than a plain View, so its inner views are reached
     * through it.
     */
    public final LayoutChatMrecBinding rlMrecContainer;

    public final RecyclerView rvChat;

    public final LayoutPlaceholderPhotoBinding placeholderPhoto;

    public final View rlLimitLayout;

    public final EditText inputMessage;

    public final View btnSend;

    public final TextView btnSendText;

    public final View flInputInterval;

    /**
     * Private so instances come only from bind, which has checked that every argument was found.
     */
    private ActivityChatBinding(ConstraintLayout rootView, ImageView ivBg, View ivClose,
            ImageView ivAvatar, TextView tvName, View countLayer, TextView tvCount, View ivHistory,
            View ivMenu, View ivCharacter, View llSubscribeLayer,
            LayoutChatMrecBinding rlMrecContainer, RecyclerView rvChat,
            LayoutPlaceholderPhotoBinding placeholderPhoto, View rlLimitLayout,
            EditText inputMessage, View btnSend, TextView btnSendText, View flInputInterval) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.countLayer = countLayer;
        this.tvCount = tvCount;
        this.ivHistory = ivHistory;
        this.ivMenu = ivMenu;
        this.ivCharacter = ivCharacter;
        this.llSubscribeLayer = llSubscribeLayer;
        this.rlMrecContainer = rlMrecContainer;
        this.rvChat = rvChat;
        this.placeholderPhoto = placeholderPhoto;
        this.rlLimitLayout = rlLimitLayout;
        this.inputMessage = inputMessage;
        this.btnSend = btnSend;
        this.btnSendText = btnSendText;
        this.flInputInterval = flInputInterval;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout root's layout parameters are not resolved against a
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false and added by hand, so root is the layout's own
        // root rather than the parent; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind works on the layout root in both cases, since root is never the parent.
        return bind(root);
    }

    public static ActivityChatBinding bind(View rootView) {
        // id holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path below; only a
        // full set of views reaches the return.
        missingId: {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            View ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.count_layer;
            View countLayer = ViewBindings.findChildViewById(rootView, id);
            if (countLayer == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.iv_history;
            View ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }

            id = R.id.iv_menu;
            View ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.iv_character;
            View ivCharacter = ViewBindings.findChildViewById(rootView, id);
            if (ivCharacter == null) {
                break missingId;
            }

            id = R.id.ll_subscribe_layer;
            View llSubscribeLayer = ViewBindings.findChildViewById(rootView, id);
            if (llSubscribeLayer == null) {
                break missingId;
            }

            id = R.id.rl_mrec_container;
            // Looked up as a plain View since only its wrapping binding is kept.
            View rlMrecContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlMrecContainer == null) {
                break missingId;
            }
            // The included view is wrapped by its own binding right after the null check, before
            // the remaining ids are looked up.
            LayoutChatMrecBinding binding_rlMrecContainer = LayoutChatMrecBinding.bind(rlMrecContainer);

            id = R.id.rv_chat;
            RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
            if (rvChat == null) {
                break missingId;
            }

            id = R.id.placeholder_photo;
            View placeholderPhoto = ViewBindings.findChildViewById(rootView, id);
            if (placeholderPhoto == null) {
                break missingId;
            }
            // Same pattern for the placeholder include.
            LayoutPlaceholderPhotoBinding binding_placeholderPhoto = LayoutPlaceholderPhotoBinding.bind(placeholderPhoto);

            id = R.id.rl_limit_layout;
            View rlLimitLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlLimitLayout == null) {
                break missingId;
            }

            id = R.id.input_message;
            EditText inputMessage = ViewBindings.findChildViewById(rootView, id);
            if (inputMessage == null) {
                break missingId;
            }

            id = R.id.btn_send;
            View btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btn_send_text;
            TextView btnSendText = ViewBindings.findChildViewById(rootView, id);
            if (btnSendText == null) {
                break missingId;
            }

            id = R.id.fl_input_interval;
            View flInputInterval = ViewBindings.findChildViewById(rootView, id);
            if (flInputInterval == null) {
                break missingId;
            }

            // The cast requires activity_chat's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityChatBinding((ConstraintLayout) rootView, ivBg, ivClose, ivAvatar,
                    tvName, countLayer, tvCount, ivHistory, ivMenu, ivCharacter, llSubscribeLayer,
                    binding_rlMrecContainer, rvChat, binding_placeholderPhoto, rlLimitLayout,
                    inputMessage, btnSend, btnSendText, flInputInterval);
        }
        // getResourceName gives the full package:type/entry name of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if every view up to input_message is found but btn_send is not, id is
        // R.id.btn_send at the break, and the message names btn_send.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
