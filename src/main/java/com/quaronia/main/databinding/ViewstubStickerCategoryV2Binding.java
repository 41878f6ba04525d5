/*
 * Binds the sticker category layout, a RelativeLayout root with six category RelativeLayouts and
 * six TextViews, to typed public fields so callers skip their own lookups. Both inflate methods
 * hand their new root to bind, which is the single place an instance is built. bind resolves each
 * child once by id and fails fast if any is absent. After that the object only holds references;
 * it keeps no other state and does no further lookups.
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

public final class ViewstubStickerCategoryV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root view here and to rootView, so both refer
   * to one object.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Containers one to six, each found by its own id under the root; all six are non-null once
   * construction succeeds.
   */
  @NonNull
  public final RelativeLayout stickerCategory1;

  @NonNull
  public final RelativeLayout stickerCategory2;

  @NonNull
  public final RelativeLayout stickerCategory3;

  @NonNull
  public final RelativeLayout stickerCategory4;

  @NonNull
  public final RelativeLayout stickerCategory5;

  @NonNull
  public final RelativeLayout stickerCategory6;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found from ids tv1 through tv6 after the six containers; bind refuses to build the object if
   * any of them is absent.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ViewstubStickerCategoryV2Binding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout stickerCategory1, @NonNull RelativeLayout stickerCategory2,
      @NonNull RelativeLayout stickerCategory3, @NonNull RelativeLayout stickerCategory4,
      @NonNull RelativeLayout stickerCategory5, @NonNull RelativeLayout stickerCategory6,
      @NonNull RelativeLayout rootView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6) {
    this.root = root;
    this.stickerCategory1 = stickerCategory1;
    this.stickerCategory2 = stickerCategory2;
    this.stickerCategory3 = stickerCategory3;
    this.stickerCategory4 = stickerCategory4;
    this.stickerCategory5 = stickerCategory5;
    this.stickerCategory6 = stickerCategory6;
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewstubStickerCategoryV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubStickerCategoryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from the root's XML attributes,
    // but attach is false so the call returns the inflated root rather than the parent, which bind
    // needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.viewstub_sticker_category_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubStickerCategoryV2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends in the exception below.
    int id;
    // Any break leaves id at the lookup that failed. For example, if the containers and tv1 and
    // tv2 are found but tv3 is not, id equals R.id.tv3 and the message below names it.
    missingId: {
      id = R.id.sticker_category_1;
      RelativeLayout stickerCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (stickerCategory1 == null) {
        break missingId;
      }

      id = R.id.sticker_category_2;
      RelativeLayout stickerCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (stickerCategory2 == null) {
        break missingId;
      }

      id = R.id.sticker_category_3;
      RelativeLayout stickerCategory3 = ViewBindings.findChildViewById(rootView, id);
      if (stickerCategory3 == null) {
        break missingId;
      }

      id = R.id.sticker_category_4;
      RelativeLayout stickerCategory4 = ViewBindings.findChildViewById(rootView, id);
      if (stickerCategory4 == null) {
        break missingId;
      }

      id = R.id.sticker_category_5;
      RelativeLayout stickerCategory5 = ViewBindings.findChildViewById(rootView, id);
      if (stickerCategory5 == null) {
        break missingId;
      }

      id = R.id.sticker_category_6;
      RelativeLayout stickerCategory6 = ViewBindings.findChildViewById(rootView, id);
      if (stickerCategory6 == null) {
        break missingId;
      }

      // The root is the outer container itself. This cast throws ClassCastException before the
      // text lookups if the view passed in is not a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tv1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new ViewstubStickerCategoryV2Binding((RelativeLayout) rootView, stickerCategory1,
          stickerCategory2, stickerCategory3, stickerCategory4, stickerCategory5, stickerCategory6,
          rootView_, textView1, textView2, textView3, textView4, textView5, textView6);
    }
    // getResourceName turns the numeric id into its full resource name, so the error names the
    // child that is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
