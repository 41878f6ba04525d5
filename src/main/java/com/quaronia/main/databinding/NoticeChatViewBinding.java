/*
 * Binds the notice_chat_view layout, a RelativeLayout-rooted row with an avatar, a chat icon, a
 * name container, a medal list, count, content, name and time texts, and a red point view. inflate
 * either returns a detached root or adds it to a parent, and both overloads finish in bind. bind
 * resolves the nine children by id in a fixed order and throws on the first one it cannot find, so
 * a returned binding never carries a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.views.avatars.Avatar40View;

public final class NoticeChatViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final ImageView chatImgIcon;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final ArtSmallMedalListView medalListRv;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final NiceEmojiTextView txtContent;

  @NonNull
  public final NiceEmojiTextView txtName;

  @NonNull
  public final TextView txtTime;

  /**
   * Typed as plain View, so bind accepts a view of any class under the view_red_point id.
   */
  @NonNull
  public final View viewRedPoint;

  private NoticeChatViewBinding(@NonNull RelativeLayout rootView, @NonNull Avatar40View avatar,
      @NonNull ImageView chatImgIcon, @NonNull LinearLayout llName,
      @NonNull ArtSmallMedalListView medalListRv, @NonNull TextView tvCount,
      @NonNull NiceEmojiTextView txtContent, @NonNull NiceEmojiTextView txtName,
      @NonNull TextView txtTime, @NonNull View viewRedPoint) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatImgIcon = chatImgIcon;
    this.llName = llName;
    this.medalListRv = medalListRv;
    this.tvCount = tvCount;
    this.txtContent = txtContent;
    this.txtName = txtName;
    this.txtTime = txtTime;
    this.viewRedPoint = viewRedPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to build params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when a parent is given, so the inflater returns this layout's root
    // rather than parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.notice_chat_view, parent, false);
    // Adding the root is a separate step, and it needs a non-null parent when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeChatViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception.
    int id;
    // The order fixes which id is reported: if chat_img_icon and ll_name are both absent, the
    // message names chat_img_icon.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chat_img_icon;
      ImageView chatImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatImgIcon == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.medal_list_rv;
      ArtSmallMedalListView medalListRv = ViewBindings.findChildViewById(rootView, id);
      if (medalListRv == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.txt_content;
      NiceEmojiTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_name;
      NiceEmojiTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.view_red_point;
      View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewRedPoint == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException.
      return new NoticeChatViewBinding((RelativeLayout) rootView, avatar, chatImgIcon, llName,
          medalListRv, tvCount, txtContent, txtName, txtTime, viewRedPoint);
    }
    // id is left at the failed lookup, so the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
