/*
 * Binds activity_join_treasure: bind resolves seven children, among them two MaterialHeader views
 * under separate ids and a SmartRefreshLayout, and the constructor stores them behind the
 * RelativeLayout root. Three of the views are exposed under two public fields each, so callers may
 * use either name. Both fields of a pair hold the same reference, set once in the constructor.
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

import com.quaronia.main.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityJoinTreasureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  /**
   * Looked up by material_header; refreshHeader has the same type but comes from the separate id
   * refresh_header, so the two are distinct lookups.
   */
  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView participateText;

  /** The view of titleBarLayout, under the name its users give. */
  @NonNull
  public final RelativeLayout titleBar;

  /** The view of closeImage, under the name its id gives (iv_close). */
  @NonNull
  public final ImageView ivClose;

  /** The view of participateText, under the name its id gives (tv_participate_in). */
  @NonNull
  public final TextView tvParticipateIn;

  @NonNull
  public final MaterialHeader refreshHeader;

  private ActivityJoinTreasureBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull MaterialHeader materialHeader,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout titleBarLayout, @NonNull TextView participateText, @NonNull MaterialHeader refreshHeader) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.materialHeader = materialHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBarLayout = titleBarLayout;
    this.participateText = participateText;
    // The alias fields are assigned from the same parameters as their counterparts, so they always
    // point at the same views; a change to one assignment has to be matched in the other.
    this.titleBar = titleBarLayout;
    this.ivClose = closeImage;
    this.tvParticipateIn = participateText;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityJoinTreasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets this layout's root; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_join_treasure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinTreasureBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    // Lookups run in the order of the statements below, and the first null breaks out with id
    // naming it. For example, if only refresh_header is missing, the six earlier lookups succeed
    // and the message names refresh_header.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.material_header;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      // These ids are camel case (recyclerView, refreshLayout), unlike the underscored ids around
      // them, and must match the layout exactly.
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

      id = R.id.rl_title_bar;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_participate_in;
      TextView participateText = ViewBindings.findChildViewById(rootView, id);
      if (participateText == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      MaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityJoinTreasureBinding((RelativeLayout) rootView, closeImage, materialHeader,
          recyclerView, refreshLayout, titleBarLayout, participateText, refreshHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
