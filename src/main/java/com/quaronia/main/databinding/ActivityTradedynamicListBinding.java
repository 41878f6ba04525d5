/*
 * Binds the views of the activity_tradedynamic_list layout to typed final fields, so callers reach
 * them without their own findViewById calls. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required child by id in a fixed order and hands them all to
 * the private constructor. A missing child stops binding with a NullPointerException naming the
 * first absent id, so a binding object exists only when every field is filled.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ActivityTradedynamicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ImageView titlebarIcon;

  @NonNull
  public final NiceEmojiTextView tvSubtitle;

  @NonNull
  public final NiceEmojiTextView tvTitle;

  private ActivityTradedynamicListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragment, @NonNull LinearLayout llBack, @NonNull RelativeLayout llTitle,
      @NonNull RelativeLayout rlContent, @NonNull ImageView titlebarIcon,
      @NonNull NiceEmojiTextView tvSubtitle, @NonNull NiceEmojiTextView tvTitle) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.llBack = llBack;
    this.llTitle = llTitle;
    this.rlContent = rlContent;
    this.titlebarIcon = titlebarIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradedynamicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradedynamicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it, and the adding is done explicitly below. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_tradedynamic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradedynamicListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // No id lookup here: the layout's root doubles as the content container, and the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.titlebar_icon;
      ImageView titlebarIcon = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      NiceEmojiTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTradedynamicListBinding((RelativeLayout) rootView, fragment, llBack,
          llTitle, rlContent, titlebarIcon, tvSubtitle, tvTitle);
    }
    // Reached only through a break, while id still holds the id whose lookup returned null;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
