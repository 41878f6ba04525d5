/*
 * Binds activity_invite_phone_friends: a bottom bar, a fragment frame, selection views and title
 * bar views, each resolved as its own field rather than through a nested binding. bind looks up
 * nine children in order, stops at the first missing one and reports its id, and the constructor
 * stores them together with the RelativeLayout root. The root appears twice, as the private
 * rootLayout returned by getRoot and as the public rootContainer.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityInvitePhoneFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Same object as rootLayout; bind takes it from the root cast, not from a lookup.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView selectAllCheckbox;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final TextView selectFriendsCount;

  @NonNull
  public final Button titlebarActionButton;

  @NonNull
  public final TextView titlebarCancel;

  @NonNull
  public final TextView titlebarCenterTitle;

  @NonNull
  public final RelativeLayout titlebarContainer;

  private ActivityInvitePhoneFriendsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout bottomBar, @NonNull FrameLayout fragmentContainer,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView selectAllCheckbox,
      @NonNull TextView selectAllText, @NonNull TextView selectFriendsCount,
      @NonNull Button titlebarActionButton, @NonNull TextView titlebarCancel,
      @NonNull TextView titlebarCenterTitle, @NonNull RelativeLayout titlebarContainer) {
    this.rootLayout = rootLayout;
    this.bottomBar = bottomBar;
    this.fragmentContainer = fragmentContainer;
    this.rootContainer = rootContainer;
    this.selectAllCheckbox = selectAllCheckbox;
    this.selectAllText = selectAllText;
    this.selectFriendsCount = selectFriendsCount;
    this.titlebarActionButton = titlebarActionButton;
    this.titlebarCancel = titlebarCancel;
    this.titlebarCenterTitle = titlebarCenterTitle;
    this.titlebarContainer = titlebarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityInvitePhoneFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitePhoneFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached at inflation so that the returned view is this layout's root and not parent;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_invite_phone_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitePhoneFriendsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    // A break jumps to the throw with id still naming the lookup that failed. For example, a
    // layout that holds bottom_bar, fragment and select_all_checkbox but lacks select_all_text
    // reports select_all_text.
    missingId: {
      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // No lookup is needed here, since findChildViewById skips the root itself. id is left
      // untouched, so later failures still report their own ids, and a root that is not a
      // RelativeLayout throws ClassCastException here before the remaining lookups run.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.select_all_checkbox;
      ImageView selectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.select_all_text;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.select_friends_count;
      TextView selectFriendsCount = ViewBindings.findChildViewById(rootView, id);
      if (selectFriendsCount == null) {
        break missingId;
      }

      id = R.id.titlebar_action_btn;
      Button titlebarActionButton = ViewBindings.findChildViewById(rootView, id);
      if (titlebarActionButton == null) {
        break missingId;
      }

      id = R.id.titlebar_cancel;
      TextView titlebarCancel = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCancel == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      TextView titlebarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterTitle == null) {
        break missingId;
      }

      id = R.id.titlebar_container;
      // In this layout titlebar_container is bound as a bare RelativeLayout, and the title bar's
      // children are resolved one by one above instead of through TitlebarBinding.
      RelativeLayout titlebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarContainer == null) {
        break missingId;
      }

      // The root is cast again; it is the same view as rootContainer.
      return new ActivityInvitePhoneFriendsBinding((RelativeLayout) rootView, bottomBar,
          fragmentContainer, rootContainer, selectAllCheckbox, selectAllText, selectFriendsCount,
          titlebarActionButton, titlebarCancel, titlebarCenterTitle, titlebarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
