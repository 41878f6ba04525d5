/*
 * Binds the fragment_multi_image_detail_dialog layout, whose one required descendant is a
 * NiceRecyclerView under R.id.img_viewpager. Both inflate methods inflate the layout and pass the
 * root to bind; bind finds that view and stores the root, cast to RelativeLayout, both as the
 * private root and as rootLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.quaronia.main.R;

public final class FragmentMultiImageDetailDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NiceRecyclerView imgViewpager;

  @NonNull
  public final RelativeLayout rootLayout;

  private FragmentMultiImageDetailDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull NiceRecyclerView imgViewpager, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.imgViewpager = imgViewpager;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiImageDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiImageDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for the manual
    // addView below.
    View root = inflater.inflate(R.layout.fragment_multi_image_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiImageDetailDialogBinding bind(@NonNull View rootView) {
    // The required child view is looked up; if it is missing, its id is reported below.
    int id;
    // With only one lookup, breaking out always reports img_viewpager; success returns from inside
    // the block.
    missingId: {
      id = R.id.img_viewpager;
      NiceRecyclerView imgViewpager = ViewBindings.findChildViewById(rootView, id);
      if (imgViewpager == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new FragmentMultiImageDetailDialogBinding((RelativeLayout) rootView, imgViewpager,
          rootLayout);
    }
    // Converts the id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
