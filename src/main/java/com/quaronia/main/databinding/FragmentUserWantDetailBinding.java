/*
 * Binds the fragment_user_want_detail layout. inflate builds the tree and passes its root to bind,
 * which looks up three child views in order and throws an error naming the first one that is
 * missing. Otherwise bind stores the three views together with the root in a new instance.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.owndetail.views.OwnDetailTitleView_;

public final class FragmentUserWantDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to RelativeLayout only at construction,
   * so a root of another type fails after all three lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final OwnDetailTitleView_ viewSkuTitle;

  private FragmentUserWantDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull RecyclerView list,
      @NonNull OwnDetailTitleView_ viewSkuTitle) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.list = list;
    this.viewSkuTitle = viewSkuTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserWantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserWantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching happens on the next line, so a null
    // parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.fragment_user_want_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserWantDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // This id comes from the platform's android.R, not the app's R, so if list is missing
      // getResourceName reports it under the android package, as android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.view_sku_title;
      OwnDetailTitleView_ viewSkuTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSkuTitle == null) {
        break missingId;
      }

      return new FragmentUserWantDetailBinding((RelativeLayout) rootView, emptyViewHolder, list,
          viewSkuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
