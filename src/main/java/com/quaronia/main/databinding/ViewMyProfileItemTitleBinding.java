/*
 * Inflates a title row layout and binds three required children: an arrow ImageView and two
 * TextViews, one for the title and one for the right-side tips. bind checks ivArrow, tvRightTips
 * and tvTitle in that order and returns an instance only when all three are found. The binding
 * stores references and does nothing else, so showing or hiding the arrow or the tips is up to the
 * code that holds it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.view_my_profile_item_title, the title row of MyProfileItemTitleView: title, right-hand tips and arrow.
 */
public final class ViewMyProfileItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvRightTips;

  @NonNull
  public final TextView tvTitle;

  private ViewMyProfileItemTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull TextView tvRightTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvRightTips = tvRightTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent given, the XML layout params on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_my_profile_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewMyProfileItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first check. If several ids are missing, ivArrow is reported before the others
      // because it is tried first.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvRightTips;
      TextView tvRightTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewMyProfileItemTitleBinding((LinearLayout) rootView, ivArrow, tvRightTips, tvTitle);
    }
    // Reached only through a break, so id here is the lookup that failed; for example, it is
    // tvTitle when the arrow and tips exist but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
