/*
 * Binds the register_recommend_tag_header_view layout, a RelativeLayout with a description text
 * and a title text, to typed fields. inflate builds the view tree and passes its root to bind,
 * which finds both texts and throws a NullPointerException naming the first missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class RegisterRecommendTagHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  private RegisterRecommendTagHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterRecommendTagHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterRecommendTagHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.register_recommend_tag_header_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterRecommendTagHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, control breaks here to the throw, with id left at that lookup's
    // ID.
    missingId: {
      id = R.id.desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // Checked only after desc is found, so with both missing desc is reported.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type throws
      // ClassCastException.
      return new RegisterRecommendTagHeaderViewBinding((RelativeLayout) rootView, descText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
