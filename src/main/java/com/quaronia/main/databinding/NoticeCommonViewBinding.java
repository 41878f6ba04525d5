/*
 * Gives typed access to the avatar, content text, notice image and time views of a notice layout.
 * inflate merges the layout's children into a caller-given parent and passes that parent to bind.
 * bind looks up each child by ID in a fixed order and either builds the binding or throws for the
 * first child it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class NoticeCommonViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final SquareDraweeView noticeImg;

  @NonNull
  public final TextView txtTime;

  private NoticeCommonViewBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull TextView content, @NonNull SquareDraweeView noticeImg, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.noticeImg = noticeImg;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeCommonViewBinding bind(@NonNull View view) {
    // Set just before each lookup, so after an early break it holds the ID of the first view not
    // found.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(view, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.notice_img;
      SquareDraweeView noticeImg = ViewBindings.findChildViewById(view, id);
      if (noticeImg == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(view, id);
      if (txtTime == null) {
        break missingId;
      }

      return new NoticeCommonViewBinding(view, avatar, content, noticeImg, txtTime);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view, for
    // example its txt_time entry.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoticeCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated children to it, so parent becomes the
    // root that bind searches and getRoot returns.
    inflater.inflate(R.layout.notice_common_view, parent);
    return bind(parent);
  }
}
