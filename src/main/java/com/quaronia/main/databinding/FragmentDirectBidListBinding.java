/*
 * Binds the views of the fragment_direct_bid_list layout to final, typed fields, so callers can
 * reach them without repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves each required child by id and stops at the first one that is absent.
 * It reaches the private constructor only when every child is present. The fields are set once and
 * never reassigned, so a binding stays tied to the tree it was built from, and getRoot returns
 * that tree's top LinearLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDirectBidListBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed through getRoot. bind casts the passed view to
   * LinearLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivCloseTopTips;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final RelativeLayout rlTipsContainer;

  /**
   * Same object as rootView, taken by casting the root rather than by an id lookup. It is never
   * null-checked and never named in the missing-view message.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView searchTxt;

  @NonNull
  public final TextView tvBatchSale;

  @NonNull
  public final TextView tvTopTips;

  /**
   * Private, so bind is the only way to build one; the views are stored as given, and bind's null
   * checks stand between lookup and storage.
   */
  private FragmentDirectBidListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBottom, @NonNull ImageView ivCloseTopTips,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTips,
      @NonNull RelativeLayout rlTipsContainer, @NonNull LinearLayout rootContainer,
      @NonNull ImageView searchImage, @NonNull RelativeLayout searchLayout,
      @NonNull TextView searchTxt, @NonNull TextView tvBatchSale, @NonNull TextView tvTopTips) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.ivCloseTopTips = ivCloseTopTips;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
    this.rlTips = rlTips;
    this.rlTipsContainer = rlTipsContainer;
    this.rootContainer = rootContainer;
    this.searchImage = searchImage;
    this.searchLayout = searchLayout;
    this.searchTxt = searchTxt;
    this.tvBatchSale = tvBatchSale;
    this.tvTopTips = tvTopTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentDirectBidListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only shapes the root's layout
   * parameters. Attaching, when asked, is done afterwards by addView, which needs a non-null
   * parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentDirectBidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_direct_bid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectBidListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break out of this labeled block skips the return and lands on the lines after it, where id
    // still holds the id of the lookup that failed.
    missingId: {
      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iv_close_top_tips;
      ImageView ivCloseTopTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTopTips == null) {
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

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.rl_tips_container;
      RelativeLayout rlTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTipsContainer == null) {
        break missingId;
      }

      // Runs only after the first seven lookups succeed. At that point a root that is not a
      // LinearLayout throws ClassCastException before search_image and the later ids are checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_txt;
      TextView searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      id = R.id.tv_batch_sale;
      TextView tvBatchSale = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchSale == null) {
        break missingId;
      }

      id = R.id.tv_top_tips;
      TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      return new FragmentDirectBidListBinding((LinearLayout) rootView, flBottom, ivCloseTopTips,
          recyclerView, refreshLayout, rlContent, rlTips, rlTipsContainer, rootContainer,
          searchImage, searchLayout, searchTxt, tvBatchSale, tvTopTips);
    }
    // Example: if rl_tips is the first absent view, id equals R.id.rl_tips and the message ends
    // with its resource name in package:id/rl_tips form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
