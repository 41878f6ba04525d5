/*
 * Binds the choose_user_char_view layout, a LinearLayout root with one required TextView,
 * charName. It has the same shape as ChooseCountryCharViewBinding but inflates a different layout.
 * bind returns a binding when char_name exists and otherwise throws a NullPointerException naming
 * it.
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

public final class ChooseUserCharViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView charName;

  private ChooseUserCharViewBinding(@NonNull LinearLayout rootView, @NonNull TextView charName) {
    this.rootView = rootView;
    this.charName = charName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseUserCharViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseUserCharViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.choose_user_char_view, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseUserCharViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.char_name;
      TextView charName = ViewBindings.findChildViewById(rootView, id);
      if (charName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException is
      // thrown.
      return new ChooseUserCharViewBinding((LinearLayout) rootView, charName);
    }
    // Only char_name is looked up, so this message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
