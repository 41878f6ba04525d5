/*
 * Holds typed references to a RelativeLayout-rooted layout and four required children: an
 * ImageView, a nested RelativeLayout, a plain View and a TextView. Callers inflate through an
 * inflate method or pass a root to bind, and both routes build the holder only after every child
 * is found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewTypeSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final View split;

  @NonNull
  public final TextView tvTitle;

  private ViewTypeSelectItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCheck,
      @NonNull RelativeLayout rlContent, @NonNull View split, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.rlContent = rlContent;
    this.split = split;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTypeSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent is used only for layout params, and
    // addView below attaches the root so that bind still gets the inflated view.
    View root = inflater.inflate(R.layout.view_type_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTypeSelectItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      // rlContent is a child found by ID, not the root, so unlike some other holders it is a
      // separate RelativeLayout from getRoot.
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded. The root itself must also be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new ViewTypeSelectItemBinding((RelativeLayout) rootView, imgCheck, rlContent, split,
          tvTitle);
    }
    // id still carries the ID from the lookup that broke out, for example R.id.split if img_check
    // and rl_content were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
