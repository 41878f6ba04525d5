/*
 * Binds the view_discover_show_with_user layout to one final, typed field per child view, so
 * callers use the fields instead of looking views up by id. Callers enter through either inflate
 * overload, which inflates the layout and passes its root to bind, or call bind directly with a
 * root that is already inflated. bind looks up twenty-one child views in a fixed order and calls
 * the constructor only when every lookup succeeds, so every public field refers to a real view. A
 * failed lookup throws a NullPointerException that names the id, and no binding is returned.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.views.avatars.Avatar20View;
import com.quaronia.ui.anim.RevealLayout;

public final class ViewDiscoverShowWithUserBinding implements ViewBinding {
  /**
   * The layout's outer RelativeLayout, which getRoot returns with that concrete type so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar20View avatarView;

  @NonNull
  public final RemoteDraweeView imgPic;

  @NonNull
  public final ImageView imgVideoIcon;

  @NonNull
  public final RemoteDraweeView ivSkuCover;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout llDiscoverShowUserContent;

  @NonNull
  public final RelativeLayout llSku;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final ArtSmallMedalListView medalListRv;

  @NonNull
  public final ImageView middleLineView;

  /**
   * After ViewStub.inflate() the stub removes itself from its parent, so this field then points to
   * a detached stub; reach the inflated view through the value inflate() returns.
   */
  @NonNull
  public final ViewStub praiseIconStub;

  @NonNull
  public final RevealLayout revealLayout;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvSkuName;

  @NonNull
  public final TextView tvSkuPrice;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWatchNumber;

  @NonNull
  public final TextView tvZanNum;

  @NonNull
  public final TextView txtContent;

  private ViewDiscoverShowWithUserBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar20View avatarView, @NonNull RemoteDraweeView imgPic,
      @NonNull ImageView imgVideoIcon, @NonNull RemoteDraweeView ivSkuCover,
      @NonNull ImageView ivZan, @NonNull LinearLayout llDiscoverShowUserContent,
      @NonNull RelativeLayout llSku, @NonNull LinearLayout llTop, @NonNull LinearLayout llZan,
      @NonNull ArtSmallMedalListView medalListRv, @NonNull ImageView middleLineView,
      @NonNull ViewStub praiseIconStub, @NonNull RevealLayout revealLayout,
      @NonNull RelativeLayout rlUser, @NonNull TextView tvHide, @NonNull TextView tvSkuName,
      @NonNull TextView tvSkuPrice, @NonNull TextView tvUserName, @NonNull TextView tvWatchNumber,
      @NonNull TextView tvZanNum, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgPic = imgPic;
    this.imgVideoIcon = imgVideoIcon;
    this.ivSkuCover = ivSkuCover;
    this.ivZan = ivZan;
    this.llDiscoverShowUserContent = llDiscoverShowUserContent;
    this.llSku = llSku;
    this.llTop = llTop;
    this.llZan = llZan;
    this.medalListRv = medalListRv;
    this.middleLineView = middleLineView;
    this.praiseIconStub = praiseIconStub;
    this.revealLayout = revealLayout;
    this.rlUser = rlUser;
    this.tvHide = tvHide;
    this.tvSkuName = tvSkuName;
    this.tvSkuPrice = tvSkuPrice;
    this.tvUserName = tvUserName;
    this.tvWatchNumber = tvWatchNumber;
    this.tvZanNum = tvZanNum;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams from the root's layout_ attributes, so the
   * container the root is later added to decides its size.
   */
  @NonNull
  public static ViewDiscoverShowWithUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can turn the root's layout_ attributes into
   * LayoutParams. attachToRoot stays false so the inflater returns the layout root rather than
   * parent. addView then attaches the root with those params. If attachToParent is true, parent
   * must be non-null, because addView runs on it.
   */
  @NonNull
  public static ViewDiscoverShowWithUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discover_show_with_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's RelativeLayout, or the cast in the return throws
   * ClassCastException. findChildViewById searches the children of rootView, not rootView itself.
   */
  @NonNull
  public static ViewDiscoverShowWithUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. Example:
      // avatar_view is found but img_pic is not, so id stays R.id.img_pic and no later lookup
      // runs.
      id = R.id.avatar_view;
      Avatar20View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.img_pic;
      RemoteDraweeView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.imgVideoIcon;
      ImageView imgVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoIcon == null) {
        break missingId;
      }

      id = R.id.iv_sku_cover;
      RemoteDraweeView ivSkuCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSkuCover == null) {
        break missingId;
      }

      id = R.id.ivZan;
      ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.ll_discover_show_user_content;
      LinearLayout llDiscoverShowUserContent = ViewBindings.findChildViewById(rootView, id);
      if (llDiscoverShowUserContent == null) {
        break missingId;
      }

      id = R.id.ll_sku;
      RelativeLayout llSku = ViewBindings.findChildViewById(rootView, id);
      if (llSku == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout llZan = ViewBindings.findChildViewById(rootView, id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.medal_list_rv;
      ArtSmallMedalListView medalListRv = ViewBindings.findChildViewById(rootView, id);
      if (medalListRv == null) {
        break missingId;
      }

      id = R.id.middle_line_view;
      ImageView middleLineView = ViewBindings.findChildViewById(rootView, id);
      if (middleLineView == null) {
        break missingId;
      }

      id = R.id.praiseIconStub;
      ViewStub praiseIconStub = ViewBindings.findChildViewById(rootView, id);
      if (praiseIconStub == null) {
        break missingId;
      }

      id = R.id.reveal_layout;
      RevealLayout revealLayout = ViewBindings.findChildViewById(rootView, id);
      if (revealLayout == null) {
        break missingId;
      }

      id = R.id.rlUser;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_sku_name;
      TextView tvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      id = R.id.tv_sku_price;
      TextView tvSkuPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuPrice == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWatchNumber;
      TextView tvWatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNumber == null) {
        break missingId;
      }

      id = R.id.tvZanNum;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNum == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The argument order must match the
      // constructor's parameters: many share a type, such as the seven TextViews, and a swap would
      // still compile.
      return new ViewDiscoverShowWithUserBinding((RelativeLayout) rootView, avatarView, imgPic,
          imgVideoIcon, ivSkuCover, ivZan, llDiscoverShowUserContent, llSku, llTop, llZan,
          medalListRv, middleLineView, praiseIconStub, revealLayout, rlUser, tvHide, tvSkuName,
          tvSkuPrice, tvUserName, tvWatchNumber, tvZanNum, txtContent);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so in the example
    // above the message ends in id/img_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
