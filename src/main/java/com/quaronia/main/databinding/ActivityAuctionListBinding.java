/*
 * Binds the activity_auction_list layout, whose root is a RelativeLayout. inflate creates the tree
 * and calls bind. bind finds eight required children, among them a MaterialHeader and a
 * ClassicsFooter under refresh_footer, and builds the holder only if all are present; otherwise it
 * throws with the missing ID. Callers therefore get either a fully filled binding or an exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding for the layout {@code R.layout.activity_auction_list}.
 * It wraps the root view of the XML layout and holds references to each view with an ID.
 */
public final class ActivityAuctionListBinding implements ViewBinding {
  /**
   * RelativeLayout, matching the cast in bind; a layout whose root is another class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found under refresh_footer here, whereas the two size bindings look up their footers under
   * classicsFooter.
   */
  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A RelativeLayout like the root, but a separate child; getRoot returns the root, not this view.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RemoteDraweeView titleImageView;

  @NonNull
  public final TextView tvMyAuction;

  /**
   * Private; bind is the only caller, passing views in the same order as its lookups.
   */
  private ActivityAuctionListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull MaterialHeader materialHeader, @NonNull RecyclerView recyclerView,
      @NonNull ClassicsFooter refreshFooter, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout titleBar, @NonNull RemoteDraweeView titleImageView,
      @NonNull TextView tvMyAuction) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.materialHeader = materialHeader;
    this.recyclerView = recyclerView;
    this.refreshFooter = refreshFooter;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.titleImageView = titleImageView;
    this.tvMyAuction = tvMyAuction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuctionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuctionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false; addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuctionListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so after a break it still names the child that was null; with
    // material_header absent, iv_back is found, the second lookup fails and the message names
    // material_header.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.material_header;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      // This layout uses the snake-case ID recycler_view, unlike the recyclerView ID in the size
      // layouts; each R.id reference here must match this layout's own XML.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_footer;
      ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleImageView;
      RemoteDraweeView titleImageView = ViewBindings.findChildViewById(rootView, id);
      if (titleImageView == null) {
        break missingId;
      }

      id = R.id.tv_my_auction;
      TextView tvMyAuction = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAuction == null) {
        break missingId;
      }

      return new ActivityAuctionListBinding((RelativeLayout) rootView, ivBack, materialHeader,
          recyclerView, refreshFooter, refreshLayout, titleBar, titleImageView, tvMyAuction);
    }
    // The resource name, not the integer, goes into the message so the failing view can be found
    // in the XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
