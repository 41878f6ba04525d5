/*
 * Binds dialog_follow_anchor, rooted at a RelativeLayout, to typed fields for an avatar, buttons,
 * name and content text, and an inner RelativeLayout wrapper. The inflate overloads build the tree
 * and pass it to bind. bind finds each child by ID in a fixed order, then either returns a
 * complete binding or throws naming the first ID it could not resolve.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class DialogFollowAnchorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button exitButton;

  /**
   * btn_follow is bound as a TextView rather than a Button, so any TextView subclass under that ID
   * satisfies bind.
   */
  @NonNull
  public final TextView followButton;

  @NonNull
  public final NiceEmojiTextView nameText;

  @NonNull
  public final TextView contentText;

  /**
   * Here wrapper_text is typed RelativeLayout, unlike the LinearLayout wrappers in the other
   * dialog bindings, so this layout's view under that ID must match.
   */
  @NonNull
  public final RelativeLayout textWrapper;

  /**
   * Private; bind calls it only after all seven lookups succeed, so every field is non-null.
   */
  private DialogFollowAnchorBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatar, @NonNull Button cancelButton, @NonNull Button exitButton,
      @NonNull TextView followButton, @NonNull NiceEmojiTextView nameText,
      @NonNull TextView contentText, @NonNull RelativeLayout textWrapper) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cancelButton = cancelButton;
    this.exitButton = exitButton;
    this.followButton = followButton;
    this.nameText = nameText;
    this.contentText = contentText;
    this.textWrapper = textWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root itself, which bind requires. parent only supplies
    // layout parameters here and receives the root afterwards when attachToParent is true, in
    // which case it must not be null.
    View root = inflater.inflate(R.layout.dialog_follow_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowAnchorBinding bind(@NonNull View rootView) {
    // Jumps to the error path with the ID of the first missing view.
    int id;
    // A failed lookup jumps straight to the exception with id still set. For example, if name and
    // txt_content are both missing, the message reports name because it is checked first.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.name;
      NiceEmojiTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.wrapper_text;
      RelativeLayout textWrapper = ViewBindings.findChildViewById(rootView, id);
      if (textWrapper == null) {
        break missingId;
      }

      return new DialogFollowAnchorBinding((RelativeLayout) rootView, avatar, cancelButton,
          exitButton, followButton, nameText, contentText, textWrapper);
    }
    // getResourceName converts the numeric id into its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
