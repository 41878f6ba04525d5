/*
 * Binds the no_contacts_in_nice layout, a LinearLayout root holding one description TextView. Both
 * inflate overloads create the layout, optionally attach it to a parent, and hand the new root to
 * bind. bind finds the TextView by ID or throws naming the missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Only bind creates instances, so descriptionTextView has always been found in the root's tree.
 */
public final class NoContactsInNiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  private NoContactsInNiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoContactsInNiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoContactsInNiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root, which bind needs;
    // attaching, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.no_contacts_in_nice, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoContactsInNiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored in id only when the lookup fails, since there is no other lookup whose ID
      // could be reported.
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (descriptionTextView == null) {
        id = R.id.tv_description;
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after the
      // TextView has been found.
      return new NoContactsInNiceBinding((LinearLayout) rootView, descriptionTextView);
    }
    // Always names tv_description, the only ID that can be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
