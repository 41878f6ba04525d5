/*
 * Ties the three emoji text views of a title bar to fields by looking each one up under a given
 * root view. The two-argument inflate adds the layout's views directly into the parent and then
 * binds against that parent. As a result, the parent becomes the root that getRoot returns. bind
 * can also be called alone on a view tree that already holds the three ids.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewOwnTitleBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NiceEmojiTextView tvCenter;

  @NonNull
  public final NiceEmojiTextView tvLeft;

  @NonNull
  public final NiceEmojiTextView tvRight;

  private ViewOwnTitleBarBinding(@NonNull View rootView, @NonNull NiceEmojiTextView tvCenter,
      @NonNull NiceEmojiTextView tvLeft, @NonNull NiceEmojiTextView tvRight) {
    this.rootView = rootView;
    this.tvCenter = tvCenter;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOwnTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block at the first missing view keeps that
    // view's id for the message below. For example, if tv_center and tv_left are found but
    // tv_right is not, id still holds R.id.tv_right at the break.
    missingId: {
      id = R.id.tv_center;
      NiceEmojiTextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_left;
      NiceEmojiTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      NiceEmojiTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new ViewOwnTitleBarBinding(rootView, tvCenter, tvLeft, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOwnTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attach flag, this inflate adds the views to parent, which is why parent, not the
    // return value, is handed to bind.
    inflater.inflate(R.layout.view_own_title_bar, parent);
    return bind(parent);
  }
}
