/*
 * Binds a LinearLayout-rooted layout whose children follow a row-and-column naming scheme: for
 * each of two rows and four columns there is an image, a tip image and a text view, 24 children in
 * all. inflate builds the layout detached, optionally adds it to a parent, then passes its root to
 * bind. bind finds every child by id in a fixed order, casts the root to LinearLayout and stores
 * everything in final fields, or throws naming the first absent id. Callers reach the views only
 * through these fields and getRoot.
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

public final class ViewLiveMoreControlBinding implements ViewBinding {
  /**
   * Unlike bindings that attach into a parent, this is the layout's own root view, not the
   * container it may have been added to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Names map to ids by row then column: ivRow1Col2 is looked up under iv_1_2, and ivRow2Col1
   * under iv_2_1.
   */
  @NonNull
  public final ImageView ivRow1Col1;

  @NonNull
  public final ImageView ivRow1Col2;

  @NonNull
  public final ImageView ivRow1Col3;

  @NonNull
  public final ImageView ivRow1Col4;

  @NonNull
  public final ImageView ivRow2Col1;

  @NonNull
  public final ImageView ivRow2Col2;

  @NonNull
  public final ImageView ivRow2Col3;

  @NonNull
  public final ImageView ivRow2Col4;

  /**
   * Tip views follow the same numbering under ids iv_tip_R_C, so ivTipRow2Col4 comes from
   * iv_tip_2_4.
   */
  @NonNull
  public final ImageView ivTipRow1Col1;

  @NonNull
  public final ImageView ivTipRow1Col2;

  @NonNull
  public final ImageView ivTipRow1Col3;

  @NonNull
  public final ImageView ivTipRow1Col4;

  @NonNull
  public final ImageView ivTipRow2Col1;

  @NonNull
  public final ImageView ivTipRow2Col2;

  @NonNull
  public final ImageView ivTipRow2Col3;

  @NonNull
  public final ImageView ivTipRow2Col4;

  /**
   * Text views use ids tv_R_C; for example, tvRow1Col3 comes from tv_1_3.
   */
  @NonNull
  public final TextView tvRow1Col1;

  @NonNull
  public final TextView tvRow1Col2;

  @NonNull
  public final TextView tvRow1Col3;

  @NonNull
  public final TextView tvRow1Col4;

  @NonNull
  public final TextView tvRow2Col1;

  @NonNull
  public final TextView tvRow2Col2;

  @NonNull
  public final TextView tvRow2Col3;

  @NonNull
  public final TextView tvRow2Col4;

  /**
   * Private, so instances come only from bind, which supplies every argument after a null check.
   * All 16 ImageView parameters share a type, so reordering this list or the call in bind still
   * compiles but binds views to the wrong fields.
   */
  private ViewLiveMoreControlBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRow1Col1,
      @NonNull ImageView ivRow1Col2, @NonNull ImageView ivRow1Col3, @NonNull ImageView ivRow1Col4,
      @NonNull ImageView ivRow2Col1, @NonNull ImageView ivRow2Col2, @NonNull ImageView ivRow2Col3,
      @NonNull ImageView ivRow2Col4, @NonNull ImageView ivTipRow1Col1,
      @NonNull ImageView ivTipRow1Col2, @NonNull ImageView ivTipRow1Col3,
      @NonNull ImageView ivTipRow1Col4, @NonNull ImageView ivTipRow2Col1,
      @NonNull ImageView ivTipRow2Col2, @NonNull ImageView ivTipRow2Col3,
      @NonNull ImageView ivTipRow2Col4, @NonNull TextView tvRow1Col1,
      @NonNull TextView tvRow1Col2, @NonNull TextView tvRow1Col3, @NonNull TextView tvRow1Col4,
      @NonNull TextView tvRow2Col1, @NonNull TextView tvRow2Col2, @NonNull TextView tvRow2Col3,
      @NonNull TextView tvRow2Col4) {
    this.rootView = rootView;
    this.ivRow1Col1 = ivRow1Col1;
    this.ivRow1Col2 = ivRow1Col2;
    this.ivRow1Col3 = ivRow1Col3;
    this.ivRow1Col4 = ivRow1Col4;
    this.ivRow2Col1 = ivRow2Col1;
    this.ivRow2Col2 = ivRow2Col2;
    this.ivRow2Col3 = ivRow2Col3;
    this.ivRow2Col4 = ivRow2Col4;
    this.ivTipRow1Col1 = ivTipRow1Col1;
    this.ivTipRow1Col2 = ivTipRow1Col2;
    this.ivTipRow1Col3 = ivTipRow1Col3;
    this.ivTipRow1Col4 = ivTipRow1Col4;
    this.ivTipRow2Col1 = ivTipRow2Col1;
    this.ivTipRow2Col2 = ivTipRow2Col2;
    this.ivTipRow2Col3 = ivTipRow2Col3;
    this.ivTipRow2Col4 = ivTipRow2Col4;
    this.tvRow1Col1 = tvRow1Col1;
    this.tvRow1Col2 = tvRow1Col2;
    this.tvRow1Col3 = tvRow1Col3;
    this.tvRow1Col4 = tvRow1Col4;
    this.tvRow2Col1 = tvRow2Col1;
    this.tvRow2Col2 = tvRow2Col2;
    this.tvRow2Col3 = tvRow2Col3;
    this.tvRow2Col4 = tvRow2Col4;
  }

  /**
   * Declared as LinearLayout rather than View, which the cast in bind makes possible.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent layout params and the
   * caller must add getRoot() to a container.
   */
  @NonNull
  public static ViewLiveMoreControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveMoreControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout's root rather than parent. A non-null
    // parent only supplies layout params here; attaching is done by the branch below.
    View root = inflater.inflate(R.layout.view_live_more_control, parent, false);
    // Passing attachToParent true with a null parent fails on this addView, so a parent is
    // required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a child id is absent the exception comes after the view has
    // already joined parent.
    return bind(root);
  }

  @NonNull
  public static ViewLiveMoreControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The 24 lookups go image views row by row, then tip views, then text views. If only
      // iv_tip_1_1 and tv_2_3 were absent, id would hold iv_tip_1_1 at the break, and that is the
      // one reported.
      id = R.id.iv_1_1;
      ImageView ivRow1Col1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow1Col1 == null) {
        break missingId;
      }

      id = R.id.iv_1_2;
      ImageView ivRow1Col2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow1Col2 == null) {
        break missingId;
      }

      id = R.id.iv_1_3;
      ImageView ivRow1Col3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow1Col3 == null) {
        break missingId;
      }

      id = R.id.iv_1_4;
      ImageView ivRow1Col4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow1Col4 == null) {
        break missingId;
      }

      id = R.id.iv_2_1;
      ImageView ivRow2Col1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow2Col1 == null) {
        break missingId;
      }

      id = R.id.iv_2_2;
      ImageView ivRow2Col2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow2Col2 == null) {
        break missingId;
      }

      id = R.id.iv_2_3;
      ImageView ivRow2Col3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow2Col3 == null) {
        break missingId;
      }

      id = R.id.iv_2_4;
      ImageView ivRow2Col4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow2Col4 == null) {
        break missingId;
      }

      id = R.id.iv_tip_1_1;
      ImageView ivTipRow1Col1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTipRow1Col1 == null) {
        break missingId;
      }

      id = R.id.iv_tip_1_2;
      ImageView ivTipRow1Col2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTipRow1Col2 == null) {
        break missingId;
      }

      id = R.id.iv_tip_1_3;
      ImageView ivTipRow1Col3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTipRow1Col3 == null) {
        break missingId;
      }

      id = R.id.iv_tip_1_4;
      ImageView ivTipRow1Col4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTipRow1Col4 == null) {
        break missingId;
      }

      id = R.id.iv_tip_2_1;
      ImageView ivTipRow2Col1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTipRow2Col1 == null) {
        break missingId;
      }

      id = R.id.iv_tip_2_2;
      ImageView ivTipRow2Col2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTipRow2Col2 == null) {
        break missingId;
      }

      id = R.id.iv_tip_2_3;
      ImageView ivTipRow2Col3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTipRow2Col3 == null) {
        break missingId;
      }

      id = R.id.iv_tip_2_4;
      ImageView ivTipRow2Col4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTipRow2Col4 == null) {
        break missingId;
      }

      id = R.id.tv_1_1;
      TextView tvRow1Col1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow1Col1 == null) {
        break missingId;
      }

      id = R.id.tv_1_2;
      TextView tvRow1Col2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow1Col2 == null) {
        break missingId;
      }

      id = R.id.tv_1_3;
      TextView tvRow1Col3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow1Col3 == null) {
        break missingId;
      }

      id = R.id.tv_1_4;
      TextView tvRow1Col4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow1Col4 == null) {
        break missingId;
      }

      id = R.id.tv_2_1;
      TextView tvRow2Col1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow2Col1 == null) {
        break missingId;
      }

      id = R.id.tv_2_2;
      TextView tvRow2Col2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow2Col2 == null) {
        break missingId;
      }

      id = R.id.tv_2_3;
      TextView tvRow2Col3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow2Col3 == null) {
        break missingId;
      }

      id = R.id.tv_2_4;
      TextView tvRow2Col4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow2Col4 == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded, so an absent child is reported
      // ahead of a root that is not a LinearLayout, which would throw ClassCastException here.
      return new ViewLiveMoreControlBinding((LinearLayout) rootView, ivRow1Col1, ivRow1Col2,
          ivRow1Col3, ivRow1Col4, ivRow2Col1, ivRow2Col2, ivRow2Col3, ivRow2Col4, ivTipRow1Col1,
          ivTipRow1Col2, ivTipRow1Col3, ivTipRow1Col4, ivTipRow2Col1, ivTipRow2Col2, ivTipRow2Col3,
          ivTipRow2Col4, tvRow1Col1, tvRow1Col2, tvRow1Col3, tvRow1Col4, tvRow2Col1, tvRow2Col2,
          tvRow2Col3, tvRow2Col4);
    }
    // Turns the int id into its full resource name, ending for example in ":id/tv_2_3", so the
    // message says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
