/*
 * Binds the viewstub_ad_mask_container_for_praise layout, a LinearLayout root holding one required
 * text view, txt_of_participate_adtip. Inflation goes through the resource and then bind. bind
 * alone can also wrap a root that was inflated elsewhere.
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

public final class ViewstubAdMaskContainerForPraiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView participateTipText;

  /**
   * The constructor is private, so instances come only from bind, after the required child has
   * been found.
   */
  private ViewstubAdMaskContainerForPraiseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView participateTipText) {
    this.rootView = rootView;
    this.container = container;
    this.participateTipText = participateTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubAdMaskContainerForPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubAdMaskContainerForPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewstub_ad_mask_container_for_praise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubAdMaskContainerForPraiseBinding bind(@NonNull View rootView) {
    // This is the same view as the root, held again as container for callers that want it under
    // that name. The cast throws ClassCastException for a root that is not a LinearLayout.
    LinearLayout container = (LinearLayout) rootView;

    TextView participateTipText = ViewBindings.findChildViewById(rootView, R.id.txt_of_participate_adtip);
    // A null here means the inflated layout lacks this id, and binding stops with a
    // NullPointerException that names it.
    if (participateTipText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.txt_of_participate_adtip)));
    }

    return new ViewstubAdMaskContainerForPraiseBinding((LinearLayout) rootView, container,
        participateTipText);
  }
}
