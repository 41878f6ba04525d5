/*
 * Gives typed access to the views of the my_good_price_tips layout: a close ImageView, an inner
 * RelativeLayout and a TextView, all under a RelativeLayout root. Both inflate overloads build the
 * view tree and then pass it to bind. bind looks up each required child by id and either builds
 * the binding or throws an exception that names the first id it could not find. The root is
 * exposed twice, through getRoot and as containerLayout.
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

public final class MyGoodPriceTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseTopTips;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView tvTopTips;

  /**
   * Only stores the references. When bind builds the binding, containerLayout and rootView are the
   * same object.
   */
  private MyGoodPriceTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseTopTips, @NonNull RelativeLayout rlTips,
      @NonNull RelativeLayout containerLayout, @NonNull TextView tvTopTips) {
    this.rootView = rootView;
    this.ivCloseTopTips = ivCloseTopTips;
    this.rlTips = rlTips;
    this.containerLayout = containerLayout;
    this.tvTopTips = tvTopTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGoodPriceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGoodPriceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false, so the parent only supplies layout
    // parameters. Attaching is done on the next line, which means passing true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.my_good_price_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGoodPriceTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id looked up most recently. When a lookup returns null, the break leaves
    // this block with that id still set, so the code after the block can report exactly which view
    // is absent.
    missingId: {
      id = R.id.iv_close_top_tips;
      ImageView ivCloseTopTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTopTips == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      // This casts the root itself rather than looking anything up. A root that is not a
      // RelativeLayout fails here with a ClassCastException, not with the missing-view error.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.tv_top_tips;
      TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      return new MyGoodPriceTipsBinding((RelativeLayout) rootView, ivCloseTopTips, rlTips,
          containerLayout, tvTopTips);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
