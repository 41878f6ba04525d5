/*
 * Inflates or wraps the viewstub_signature_change_guide layout and keeps a typed reference to one
 * ImageView inside a LinearLayout root. Both inflate overloads end in bind, which looks up that
 * image by id and throws a NullPointerException naming the id if it is absent.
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

public final class ViewstubSignatureChangeGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.signature_change_guide under the root. Its field name differs from the id, so
   * search by the id when tracing it in the layout.
   */
  @NonNull
  public final ImageView changeGuide;

  private ViewstubSignatureChangeGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changeGuide) {
    this.rootView = rootView;
    this.changeGuide = changeGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubSignatureChangeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubSignatureChangeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since the root is added to it after
    // inflating unattached.
    View root = inflater.inflate(R.layout.viewstub_signature_change_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubSignatureChangeGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.signature_change_guide;
      ImageView changeGuide = ViewBindings.findChildViewById(rootView, id);
      if (changeGuide == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException once the
      // image has been found.
      return new ViewstubSignatureChangeGuideBinding((LinearLayout) rootView, changeGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
