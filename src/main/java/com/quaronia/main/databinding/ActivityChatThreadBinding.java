/*
 * Inflates R.layout.activity_chat_thread and exposes sixteen required views as typed public
 * fields, with the inflate overloads delegating to bind. bind looks up fifteen child ids in a
 * fixed order and throws a NullPointerException naming the first absent one. The sixteenth field,
 * switchRoot, is the root itself cast to KPSwitchRootRelativeLayout, so it and getRoot return the
 * same object. Because the constructor is private, every instance comes from bind with all fields
 * already non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatRecyclerView;
import com.quaronia.main.chat.view.chatmenu.ChatMenuLayout;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.quaronia.ui.keyboard.widget.KPSwitchRootRelativeLayout;

public final class ActivityChatThreadBinding implements ViewBinding {
  @NonNull
  private final KPSwitchRootRelativeLayout rootView;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final ImageButton btnPhoto;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout emojiFragmentLayout;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final LinearLayout inputWrapper;

  @NonNull
  public final ChatMenuLayout layoutMenu;

  @NonNull
  public final ChatRecyclerView list;

  @NonNull
  public final LinearLayout listLinearLayout;

  /**
   * Holds the same object as the private rootView; bind never looks it up by id.
   */
  @NonNull
  public final KPSwitchRootRelativeLayout switchRoot;

  /**
   * Typed as plain View, so any view class under overlay_list satisfies bind, and callers that
   * need a subtype must cast it themselves.
   */
  @NonNull
  public final View overlayList;

  @NonNull
  public final NiceSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final NiceEmojiEditText txtChat;

  @NonNull
  public final KPSwitchPanelFrameLayout viewEmojiPanel;

  private ActivityChatThreadBinding(@NonNull KPSwitchRootRelativeLayout rootView,
      @NonNull ImageButton btnEmoji, @NonNull ImageButton btnPhoto, @NonNull Button btnSubmit,
      @NonNull RelativeLayout content, @NonNull RelativeLayout emojiFragmentLayout,
      @NonNull RelativeLayout emptyViewHolder, @NonNull LinearLayout inputWrapper,
      @NonNull ChatMenuLayout layoutMenu, @NonNull ChatRecyclerView list,
      @NonNull LinearLayout listLinearLayout, @NonNull KPSwitchRootRelativeLayout switchRoot,
      @NonNull View overlayList, @NonNull NiceSwipeRefreshLayout refreshLayout,
      @NonNull TextView tvCount, @NonNull NiceEmojiEditText txtChat,
      @NonNull KPSwitchPanelFrameLayout viewEmojiPanel) {
    this.rootView = rootView;
    this.btnEmoji = btnEmoji;
    this.btnPhoto = btnPhoto;
    this.btnSubmit = btnSubmit;
    this.content = content;
    this.emojiFragmentLayout = emojiFragmentLayout;
    this.emptyViewHolder = emptyViewHolder;
    this.inputWrapper = inputWrapper;
    this.layoutMenu = layoutMenu;
    this.list = list;
    this.listLinearLayout = listLinearLayout;
    this.switchRoot = switchRoot;
    this.overlayList = overlayList;
    this.refreshLayout = refreshLayout;
    this.tvCount = tvCount;
    this.txtChat = txtChat;
    this.viewEmojiPanel = viewEmojiPanel;
  }

  @Override
  @NonNull
  public KPSwitchRootRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while still returning the root itself. The manual addView that follows requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatThreadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A labelled block: a break jumps past the return to the throw. The order of the lookups
    // decides which id is reported when several are missing, so with btn_photo and list both
    // absent, btn_photo is named.
    missingId: {
      id = R.id.btnEmoji;
      // The generic lookup casts to the declared field type here, so a view of the wrong class
      // under btnEmoji throws ClassCastException at this assignment instead of breaking to the
      // named-id error.
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      ImageButton btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.emoji_fragment_layout;
      RelativeLayout emojiFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiFragmentLayout == null) {
        break missingId;
      }

      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.inputWrapper;
      LinearLayout inputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inputWrapper == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      ChatMenuLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.list;
      ChatRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_linearLayout;
      LinearLayout listLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLinearLayout == null) {
        break missingId;
      }

      // switchRoot is the root taken as is, so it is cast rather than searched for. A root of
      // another class throws ClassCastException here, but only after the ten lookups above have
      // succeeded.
      KPSwitchRootRelativeLayout switchRoot = (KPSwitchRootRelativeLayout) rootView;

      id = R.id.overlay_list;
      // No subtype is requested, so only a missing view can break here, never a class mismatch.
      View overlayList = ViewBindings.findChildViewById(rootView, id);
      if (overlayList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      NiceSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.txtChat;
      NiceEmojiEditText txtChat = ViewBindings.findChildViewById(rootView, id);
      if (txtChat == null) {
        break missingId;
      }

      id = R.id.viewEmojiPanel;
      KPSwitchPanelFrameLayout viewEmojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewEmojiPanel == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument and is the same instance already passed
      // as switchRoot.
      return new ActivityChatThreadBinding((KPSwitchRootRelativeLayout) rootView, btnEmoji,
          btnPhoto, btnSubmit, content, emojiFragmentLayout, emptyViewHolder, inputWrapper,
          layoutMenu, list, listLinearLayout, switchRoot, overlayList, refreshLayout, tvCount,
          txtChat, viewEmojiPanel);
    }
    // id still holds the lookup that failed, and getResourceName expands it into a
    // package:type/entry name. For example, a missing viewEmojiPanel yields a message ending in
    // id/viewEmojiPanel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
