/*
 * Binds the activity_art_sell_size layout. inflate builds the tree and passes its root to bind,
 * which looks up eight required children by ID, casts the root to LinearLayout and returns a
 * holder whose fields are all non-null. A missing child ends bind with an exception naming that
 * child's ID, so no partly bound object is returned.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding for the layout {@code R.layout.activity_art_sell_size}.
 * It wraps the root view of the XML layout and holds references to each view with an ID.
 */
public final class ActivityArtSellSizeBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvSellCancel;

  @NonNull
  public final TextView tvSellTitle;

  /**
   * Only bind calls this, passing classicsFooter through tvSellTitle in this order; five arguments
   * are TextViews, so swapping two would still compile and bind the wrong views.
   */
  private ActivityArtSellSizeBinding(@NonNull LinearLayout rootView,
      @NonNull ClassicsFooter classicsFooter, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvDesc,
      @NonNull TextView tvEmpty, @NonNull TextView tvLeftTitle, @NonNull TextView tvSellCancel,
      @NonNull TextView tvSellTitle) {
    this.rootView = rootView;
    this.classicsFooter = classicsFooter;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvDesc = tvDesc;
    this.tvEmpty = tvEmpty;
    this.tvLeftTitle = tvLeftTitle;
    this.tvSellCancel = tvSellCancel;
    this.tvSellTitle = tvSellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityArtSellSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtSellSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching happens through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_art_sell_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtSellSizeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // When a lookup returns null, break jumps past the return and id keeps that child's ID; if
    // tv_desc is absent, three lookups succeed and the message names tv_desc.
    missingId: {
      id = R.id.classicsFooter;
      ClassicsFooter classicsFooter = ViewBindings.findChildViewById(rootView, id);
      if (classicsFooter == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_sell_cancel;
      TextView tvSellCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellCancel == null) {
        break missingId;
      }

      id = R.id.tv_sell_title;
      TextView tvSellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSellTitle == null) {
        break missingId;
      }

      // Reached only after all eight views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityArtSellSizeBinding((LinearLayout) rootView, classicsFooter, recyclerView,
          refreshLayout, tvDesc, tvEmpty, tvLeftTitle, tvSellCancel, tvSellTitle);
    }
    // Converts the ID into its resource name so the message is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
