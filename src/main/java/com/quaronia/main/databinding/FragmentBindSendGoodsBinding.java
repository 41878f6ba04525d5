/*
 * Maps the fragment_bind_send_goods layout onto typed fields under a RelativeLayout root. inflate
 * builds the tree and passes its root to bind. bind checks nine required children in alphabetical
 * order of id and constructs the binding only when all are present, so every public field is
 * non-null. The first absent view stops the lookups and triggers a NullPointerException whose
 * message names it. IndicatorLayout and ViewPager are matched by class as well as id, because each
 * lookup result is cast to the declared field type.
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
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

/**
 * The fields are public and final, so callers use the views directly but cannot swap them after
 * bind.
 */
public final class FragmentBindSendGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvBindBtn;

  @NonNull
  public final TextView tvBindGoodsNum;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so a binding exists only after bind has found all nine views.
   */
  private FragmentBindSendGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorLayout indicatorLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlTitleBar, @NonNull TextView tvBindBtn,
      @NonNull TextView tvBindGoodsNum, @NonNull TextView tvOrderNum, @NonNull TextView tvTitle,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.rlTitleBar = rlTitleBar;
    this.tvBindBtn = tvBindBtn;
    this.tvBindGoodsNum = tvBindGoodsNum;
    this.tvOrderNum = tvOrderNum;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindSendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindSendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's root, which bind needs. The optional
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_bind_send_goods, parent, false);
    // Attaching is done manually, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindSendGoodsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first lookup. If indicator_layout and viewpager are both absent, the error names
      // indicator_layout because it is checked before the rest.
      id = R.id.indicator_layout;
      // A view with this id that is not an IndicatorLayout throws ClassCastException on
      // assignment, not the missing-view error.
      IndicatorLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_btn;
      TextView tvBindBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBindBtn == null) {
        break missingId;
      }

      id = R.id.tv_bind_goods_num;
      TextView tvBindGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBindGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Must be the androidx ViewPager class imported here; a view of another pager class with
      // this id fails the cast.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast runs only after all nine children are found, so a non-RelativeLayout root
      // throws ClassCastException at this point.
      return new FragmentBindSendGoodsBinding((RelativeLayout) rootView, indicatorLayout, ivBack,
          ivClose, rlTitleBar, tvBindBtn, tvBindGoodsNum, tvOrderNum, tvTitle, viewpager);
    }
    // Resolves the id to a name such as "com.quaronia.main:id/viewpager" so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for absence. The message is the fixed prefix joined with the
    // resolved name, for example ending in "id/tv_bind_btn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
