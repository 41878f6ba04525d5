/*
 * Wraps the view_card_guide layout: a RelativeLayout root holding six numbered guide views and a
 * next TextView. guideView2 is a LinearLayout, while guideView1 and guideView3 to guideView6 are
 * RemoteDraweeView. inflate creates the layout, may attach it to a parent, and hands the root to
 * bind. bind resolves guide_view_1 through guide_view_6 and then tv_next, stopping at the first
 * missing id with a NullPointerException that names it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewCardGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView guideView1;

  /**
   * Typed LinearLayout, unlike its numbered siblings. findChildViewById's generic result is cast
   * to the declared type on assignment, so a different widget under guide_view_2 would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout guideView2;

  @NonNull
  public final RemoteDraweeView guideView3;

  @NonNull
  public final RemoteDraweeView guideView4;

  @NonNull
  public final RemoteDraweeView guideView5;

  @NonNull
  public final RemoteDraweeView guideView6;

  @NonNull
  public final TextView next;

  private ViewCardGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView guideView1, @NonNull LinearLayout guideView2,
      @NonNull RemoteDraweeView guideView3, @NonNull RemoteDraweeView guideView4,
      @NonNull RemoteDraweeView guideView5, @NonNull RemoteDraweeView guideView6,
      @NonNull TextView next) {
    this.rootView = rootView;
    this.guideView1 = guideView1;
    this.guideView2 = guideView2;
    this.guideView3 = guideView3;
    this.guideView4 = guideView4;
    this.guideView5 = guideView5;
    this.guideView6 = guideView6;
    this.next = next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated RelativeLayout is what reaches bind. Attaching happens
    // only through addView when asked.
    View root = inflater.inflate(R.layout.view_card_guide, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guide_view_1;
      RemoteDraweeView guideView1 = ViewBindings.findChildViewById(rootView, id);
      if (guideView1 == null) {
        break missingId;
      }

      id = R.id.guide_view_2;
      LinearLayout guideView2 = ViewBindings.findChildViewById(rootView, id);
      if (guideView2 == null) {
        break missingId;
      }

      id = R.id.guide_view_3;
      RemoteDraweeView guideView3 = ViewBindings.findChildViewById(rootView, id);
      if (guideView3 == null) {
        break missingId;
      }

      id = R.id.guide_view_4;
      RemoteDraweeView guideView4 = ViewBindings.findChildViewById(rootView, id);
      if (guideView4 == null) {
        break missingId;
      }

      id = R.id.guide_view_5;
      RemoteDraweeView guideView5 = ViewBindings.findChildViewById(rootView, id);
      if (guideView5 == null) {
        break missingId;
      }

      id = R.id.guide_view_6;
      RemoteDraweeView guideView6 = ViewBindings.findChildViewById(rootView, id);
      if (guideView6 == null) {
        break missingId;
      }

      // tv_next is checked last. If guide_view_3 and tv_next are both missing, the search stops at
      // guide_view_3 and the message names that id.
      id = R.id.tv_next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a non-RelativeLayout root throws
      // ClassCastException here and not earlier.
      return new ViewCardGuideBinding((RelativeLayout) rootView, guideView1, guideView2, guideView3,
          guideView4, guideView5, guideView6, next);
    }
    // getResourceName maps the failing numeric id back to its resource name, so the message shows
    // which guide view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
