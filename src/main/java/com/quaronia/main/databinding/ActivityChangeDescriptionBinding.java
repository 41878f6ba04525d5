/*
 * Wraps an inflated activity_change_description layout and holds its crouton_container
 * RelativeLayout and its descriptionContent emoji edit text. bind finds both in that order and
 * throws a NullPointerException naming the first one that is absent. The root must be a
 * RelativeLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class ActivityChangeDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout croutonContainer;

  @NonNull
  public final NiceEmojiEditText descriptionContent;

  private ActivityChangeDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout croutonContainer,
      @NonNull NiceEmojiEditText descriptionContent) {
    this.rootView = rootView;
    this.croutonContainer = croutonContainer;
    this.descriptionContent = descriptionContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_change_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Because the block exits at the first miss, a root lacking both views reports
    // crouton_container, which is checked first.
    missingId: {
      id = R.id.crouton_container;
      RelativeLayout croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = R.id.descriptionContent;
      NiceEmojiEditText descriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContent == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a RelativeLayout fails only
      // once both children have been found.
      return new ActivityChangeDescriptionBinding((RelativeLayout) rootView, croutonContainer,
          descriptionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
