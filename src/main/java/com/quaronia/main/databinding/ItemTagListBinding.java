/*
 * Binds the item_tag_list layout's root and six children to typed final fields for use by list
 * item code. Either inflate overload creates the views and calls bind. bind looks up fl_icon,
 * img_topic, img_topic_clear, tv_right_tag, tv_tag_num and tv_title in that order. It constructs
 * the binding only once all six are found, and otherwise throws a NullPointerException that names
 * the first missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ItemTagListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final RemoteDraweeView topicImage;

  @NonNull
  public final RemoteDraweeView topicClearImage;

  /**
   * Each of the three text children is typed as NiceEmojiTextView, so a view with one of their IDs
   * must be of that class or bind fails with a ClassCastException.
   */
  @NonNull
  public final NiceEmojiTextView rightTagText;

  @NonNull
  public final NiceEmojiTextView tagNumText;

  @NonNull
  public final NiceEmojiTextView titleText;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null.
   */
  private ItemTagListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout iconLayout,
      @NonNull RemoteDraweeView topicImage, @NonNull RemoteDraweeView topicClearImage,
      @NonNull NiceEmojiTextView rightTagText, @NonNull NiceEmojiTextView tagNumText,
      @NonNull NiceEmojiTextView titleText) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.topicImage = topicImage;
    this.topicClearImage = topicClearImage;
    this.rightTagText = rightTagText;
    this.tagNumText = tagNumText;
    this.titleText = titleText;
  }

  /**
   * Exposes the root as a RelativeLayout, the type cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still gives the root layout params that suit
    // parent.
    View root = inflater.inflate(R.layout.item_tag_list, parent, false);
    // This step calls addView on parent, so it needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // id always holds the ID of the lookup in progress; if img_topic and tv_title are both
    // missing, the break comes at img_topic and only that ID is reported.
    missingId: {
      id = R.id.fl_icon;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.img_topic;
      RemoteDraweeView topicImage = ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      id = R.id.img_topic_clear;
      RemoteDraweeView topicClearImage = ViewBindings.findChildViewById(rootView, id);
      if (topicClearImage == null) {
        break missingId;
      }

      id = R.id.tv_right_tag;
      NiceEmojiTextView rightTagText = ViewBindings.findChildViewById(rootView, id);
      if (rightTagText == null) {
        break missingId;
      }

      id = R.id.tv_tag_num;
      NiceEmojiTextView tagNumText = ViewBindings.findChildViewById(rootView, id);
      if (tagNumText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All six children were found when this line runs; the root must be a RelativeLayout for the
      // cast to succeed.
      return new ItemTagListBinding((RelativeLayout) rootView, iconLayout, topicImage,
          topicClearImage, rightTagText, tagNumText, titleText);
    }
    // Converts the failing numeric ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
