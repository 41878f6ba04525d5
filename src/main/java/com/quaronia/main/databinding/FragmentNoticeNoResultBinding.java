/*
 * Inflates or wraps the fragment_notice_no_result layout and holds its LinearLayout root together
 * with an ImageView and a TextView. bind finds both children by ID under the root and returns the
 * binding only if both exist; otherwise it throws an exception that names the first missing ID, so
 * a returned instance never holds a null field.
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

public final class FragmentNoticeNoResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final TextView tipInfo;

  private FragmentNoticeNoResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tipIcon, @NonNull TextView tipInfo) {
    this.rootView = rootView;
    this.tipIcon = tipIcon;
    this.tipInfo = tipInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent leaves the root without parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notice_no_result, parent, false);
    // Attaching is done here and not by the inflater, so the method returns the inflated root even
    // when a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeNoResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.tipIcon;
      // tipIcon is looked up before tipInfo, which decides which name is reported when both are
      // missing.
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.tipInfo;
      TextView tipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tipInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentNoticeNoResultBinding((LinearLayout) rootView, tipIcon, tipInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
