/*
 * Binds the ad_activity_fragment_container layout: a FrameLayout that holds a fragment and a
 * ViewStub for an ad. inflate creates the tree and bind checks that both ids exist under the root
 * before returning. A missing view makes bind throw with that view's resource name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Holds two child references plus the root, all fixed at construction.
 */
public final class AdActivityFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  /**
   * The stub itself is stored; after it is inflated this field still refers to the stub, not to
   * the inflated ad view.
   */
  @NonNull
  public final ViewStub viewstubAd;

  /**
   * Private; reached only from bind once both lookups have succeeded.
   */
  private AdActivityFragmentContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragment, @NonNull ViewStub viewstubAd) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.viewstubAd = viewstubAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent supplying layout params.
   */
  @NonNull
  public static AdActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but with attachToRoot false, so the layout's own
    // root comes back.
    View root = inflater.inflate(R.layout.ad_activity_fragment_container, parent, false);
    // parent is only dereferenced when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdActivityFragmentContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run fragment first, then viewstub_ad, and id keeps whichever one failed.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.viewstub_ad;
      ViewStub viewstubAd = ViewBindings.findChildViewById(rootView, id);
      if (viewstubAd == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws.
      return new AdActivityFragmentContainerBinding((RelativeLayout) rootView, fragment,
          viewstubAd);
    }
    // Maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
