/*
 * Gives typed access to the views of the activity_nice_system_chat layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds each of five required children by
 * id in a fixed order and fails on the first one that is absent. On success the private
 * constructor stores them with the root, and each call to bind makes a new instance.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityNiceSystemChatBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts it to LinearLayout, so a layout with another root type
   * cannot be bound here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout rlBtnContainer;

  @NonNull
  public final TextView titlebarActionBtn;

  @NonNull
  public final NiceEmojiTextView titlebarCenterTitle;

  @NonNull
  public final ImageView titlebarIcon;

  private ActivityNiceSystemChatBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout rlBtnContainer,
      @NonNull TextView titlebarActionBtn, @NonNull NiceEmojiTextView titlebarCenterTitle,
      @NonNull ImageView titlebarIcon) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rlBtnContainer = rlBtnContainer;
    this.titlebarActionBtn = titlebarActionBtn;
    this.titlebarCenterTitle = titlebarCenterTitle;
    this.titlebarIcon = titlebarIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNiceSystemChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNiceSystemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, so bind receives
    // the view it expects, while a non-null parent still supplies layout params. When
    // attachToParent is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_nice_system_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNiceSystemChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The field fragmentContainer is read from R.id.fragment, so the field and id names differ
      // here.
      id = R.id.fragment;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.rl_btn_container;
      RelativeLayout rlBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_action_btn;
      TextView titlebarActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarActionBtn == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      NiceEmojiTextView titlebarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterTitle == null) {
        break missingId;
      }

      id = R.id.titlebar_icon;
      ImageView titlebarIcon = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIcon == null) {
        break missingId;
      }

      return new ActivityNiceSystemChatBinding((LinearLayout) rootView, fragmentContainer,
          rlBtnContainer, titlebarActionBtn, titlebarCenterTitle, titlebarIcon);
    }
    // Only the first absent view is reported. For example, with fragment found and
    // rl_btn_container absent, the message ends in the resource name of rl_btn_container, in the
    // package:id/entry form that getResourceName gives.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
