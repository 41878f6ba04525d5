/*
 * Wraps an inflated activity_change_name layout. It holds two child views, a nested
 * TitlebarBinding for titlebar_container, the user_name emoji edit text, and the root itself again
 * as layoutParent. bind checks the ids in order and builds the nested binding as soon as its view
 * is found. It throws a NullPointerException naming the first missing id. layoutParent and getRoot
 * return the same RelativeLayout.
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

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer_;

public final class ActivityChangeNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final CommonCroutonContainer_ commonCroutonContainer;

  /**
   * Same object as rootView; bind fills it from the root itself, not from a lookup.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final TitlebarBinding titlebarContainer;

  @NonNull
  public final NiceEmojiEditText userName;

  private ActivityChangeNameBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionContainer, @NonNull CommonCroutonContainer_ commonCroutonContainer,
      @NonNull RelativeLayout layoutParent, @NonNull TitlebarBinding titlebarContainer,
      @NonNull NiceEmojiEditText userName) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.commonCroutonContainer = commonCroutonContainer;
    this.layoutParent = layoutParent;
    this.titlebarContainer = titlebarContainer;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_container;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.common_crouton_container;
      CommonCroutonContainer_ commonCroutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonCroutonContainer == null) {
        break missingId;
      }

      // This cast runs after two lookups, so a root of the wrong type throws ClassCastException
      // here, before titlebar_container and user_name are checked; id is left unchanged.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.titlebar_container;
      View titlebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarContainer == null) {
        break missingId;
      }
      // Built before user_name is checked, so any exception from TitlebarBinding.bind comes ahead
      // of that check.
      TitlebarBinding binding_titlebarContainer = TitlebarBinding.bind(titlebarContainer);

      id = R.id.user_name;
      NiceEmojiEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast a second time here; the first two arguments refer to the same view.
      return new ActivityChangeNameBinding((RelativeLayout) rootView, actionContainer,
          commonCroutonContainer, layoutParent, binding_titlebarContainer, userName);
    }
    // For example, if only user_name is absent, three lookups pass and the message names
    // user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
