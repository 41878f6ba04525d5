/*
 * Gives typed access to the view_topic_item layout: a LinearLayout root holding an icon ImageView
 * and a topic TextView. inflate creates the view tree and passes it to bind, which looks up each
 * child by ID and either returns a binding or throws naming the first child it could not find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopicIcon;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvTopic;

  private ViewTopicItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTopicIcon,
      @NonNull LinearLayout llContainer, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.ivTopicIcon = ivTopicIcon;
    this.llContainer = llContainer;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its ID left in id.
    int id;
    missingId: {
      id = R.id.iv_topic_icon;
      ImageView ivTopicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicIcon == null) {
        break missingId;
      }

      // llContainer is the root itself, cast rather than looked up, so this step can never break
      // out and leaves id unchanged.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      return new ViewTopicItemBinding((LinearLayout) rootView, ivTopicIcon, llContainer, tvTopic);
    }
    // Reached only through a break, with id holding the last ID tried: when iv_topic_icon is found
    // but tv_topic is not, the message names tv_topic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
