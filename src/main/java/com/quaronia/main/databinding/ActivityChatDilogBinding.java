/*
 * Inflates R.layout.activity_chat_dilog and exposes its required views as typed public fields,
 * with the inflate overloads delegating to bind. bind resolves five child ids in order and throws
 * a NullPointerException naming the first that is absent. The hsv field is the root itself rather
 * than a looked-up child, so hsv and getRoot return the same LinearLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView_;

public final class ActivityChatDilogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView_ avatar;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final NiceEmojiEditText editMessage;

  @NonNull
  public final LinearLayout hsv;

  @NonNull
  public final NiceEmojiTextView txtName;

  private ActivityChatDilogBinding(@NonNull LinearLayout rootView, @NonNull AvatarView_ avatar,
      @NonNull ImageView btnClose, @NonNull Button btnSend, @NonNull NiceEmojiEditText editMessage,
      @NonNull LinearLayout hsv, @NonNull NiceEmojiTextView txtName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.editMessage = editMessage;
    this.hsv = hsv;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatDilogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDilogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind needs, not the parent.
    // Because attaching is done by hand afterwards, attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_chat_dilog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDilogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById is generic, so if the view under this id is not an AvatarView_, the
      // ClassCastException surfaces on this assignment rather than as a null.
      AvatarView_ avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit_message;
      NiceEmojiEditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      // hsv is the root, so it needs no lookup and no null check. If the layout root is not a
      // LinearLayout, the cast throws ClassCastException here, after the first four lookups have
      // passed.
      LinearLayout hsv = (LinearLayout) rootView;

      id = R.id.txt_name;
      NiceEmojiTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The same cast root is passed twice, as rootView and as hsv.
      return new ActivityChatDilogBinding((LinearLayout) rootView, avatar, btnClose, btnSend,
          editMessage, hsv, txtName);
    }
    // Reached only through a break, with id still holding the failed lookup. A missing btn_close
    // therefore gives a message ending in id/btn_close even if edit_message is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
