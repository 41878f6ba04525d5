/*
 * Binds a small guide layout whose LinearLayout root holds a single image view. The inflate
 * overloads inflate the layout, add it to a parent only on request, and pass the root to bind.
 * bind finds the image view by id and either returns a binding or throws with that id's resource
 * name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class PopSignatureChangeGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView signatureChangeGuide;

  /**
   * Called only from bind after the image view was found, so both fields are non-null.
   */
  private PopSignatureChangeGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView signatureChangeGuide) {
    this.rootView = rootView;
    this.signatureChangeGuide = signatureChangeGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSignatureChangeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached, with no parent used to work out its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSignatureChangeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.pop_signature_change_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSignatureChangeGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With only one lookup, a break here always means R.id.signature_change_guide was not found
    // under rootView.
    missingId: {
      id = R.id.signature_change_guide;
      ImageView signatureChangeGuide = ViewBindings.findChildViewById(rootView, id);
      if (signatureChangeGuide == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new PopSignatureChangeGuideBinding((LinearLayout) rootView, signatureChangeGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
