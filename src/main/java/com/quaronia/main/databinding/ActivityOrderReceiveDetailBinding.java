/*
 * Wraps the view tree inflated from R.layout.activity_order_receive_detail and exposes twenty-two
 * required child views as final fields beside a LinearLayout root. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and throws at the first one that is
 * absent. The constructor is private and is called only once every lookup has succeeded, so every
 * view field of an instance is non-null. Callers get instances through inflate or bind and reach
 * the top view through getRoot.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.main.R;
import com.quaronia.main.shop.orderreceive.view.OrderReceiveDetailSizeListView;
import com.quaronia.main.views.myprofilev2.NiceNestedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOrderReceiveDetailBinding implements ViewBinding {
  /**
   * The top view of the tree. bind casts the view it is given to LinearLayout, so a layout with
   * any other root class fails with ClassCastException before this is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from R.id.cbAgree. Field names here differ from their ids: sizeList comes from
   * R.id.rvSize and selectSizeList from R.id.viewSelectSizeList, for example. Trace a field back
   * to the layout through the id used in bind, not through its name.
   */
  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final NiceTintImageView agreeArrow;

  @NonNull
  public final RemoteDraweeView goodsImage;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout goodsInfoLayout;

  @NonNull
  public final RelativeLayout totalInfoLayout;

  @NonNull
  public final NiceNestedScrollView rootScrollView;

  @NonNull
  public final RecyclerView sizeList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView agreeInfo;

  @NonNull
  public final TextView bidTips;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView sku;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView totalIncomeName;

  @NonNull
  public final TextView totalIncomeValue;

  @NonNull
  public final TextView totalNumName;

  @NonNull
  public final TextView totalNumValue;

  @NonNull
  public final TextView unit;

  @NonNull
  public final OrderReceiveDetailSizeListView selectSizeList;

  /**
   * Only stores references and does no lookup or checking. bind is its sole caller and has already
   * confirmed that every argument is non-null.
   */
  private ActivityOrderReceiveDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox agreeCheckBox, @NonNull NiceTintImageView agreeArrow,
      @NonNull RemoteDraweeView goodsImage, @NonNull LinearLayout agreeLayout,
      @NonNull LinearLayout container, @NonNull RelativeLayout goodsInfoLayout,
      @NonNull RelativeLayout totalInfoLayout, @NonNull NiceNestedScrollView rootScrollView,
      @NonNull RecyclerView sizeList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView agreeText, @NonNull TextView agreeInfo, @NonNull TextView bidTips,
      @NonNull TextView goodsName, @NonNull TextView sku, @NonNull TextView submit,
      @NonNull TextView totalIncomeName, @NonNull TextView totalIncomeValue,
      @NonNull TextView totalNumName, @NonNull TextView totalNumValue, @NonNull TextView unit,
      @NonNull OrderReceiveDetailSizeListView selectSizeList) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.agreeArrow = agreeArrow;
    this.goodsImage = goodsImage;
    this.agreeLayout = agreeLayout;
    this.container = container;
    this.goodsInfoLayout = goodsInfoLayout;
    this.totalInfoLayout = totalInfoLayout;
    this.rootScrollView = rootScrollView;
    this.sizeList = sizeList;
    this.refreshLayout = refreshLayout;
    this.agreeText = agreeText;
    this.agreeInfo = agreeInfo;
    this.bidTips = bidTips;
    this.goodsName = goodsName;
    this.sku = sku;
    this.submit = submit;
    this.totalIncomeName = totalIncomeName;
    this.totalIncomeValue = totalIncomeValue;
    this.totalNumName = totalNumName;
    this.totalNumValue = totalNumValue;
    this.unit = unit;
    this.selectSizeList = selectSizeList;
  }

  /**
   * Returns the same LinearLayout instance that was passed to bind, typed covariantly so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderReceiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderReceiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's LayoutParams are generated from it.
    // Attachment happens separately with addView below, because the inflater is told not to
    // attach.
    View root = inflater.inflate(R.layout.activity_order_receive_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks and binds a tree that is already inflated. Each id is looked up among rootView's
   * descendants with ViewBindings.findChildViewById, which returns null when the id is not found.
   * The generic result is cast on assignment, so a view of the wrong class at a known id throws
   * ClassCastException rather than breaking out.
   */
  @NonNull
  public static ActivityOrderReceiveDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A successful pass returns from inside the block. Control reaches the code after it only
    // through a break, with id still holding the id that failed.
    missingId: {
      id = R.id.cbAgree;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.ivAgreeArrow;
      NiceTintImageView agreeArrow = ViewBindings.findChildViewById(rootView, id);
      if (agreeArrow == null) {
        break missingId;
      }

      id = R.id.ivGoods;
      RemoteDraweeView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.llAgree;
      LinearLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rlGoodsInfo;
      RelativeLayout goodsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoLayout == null) {
        break missingId;
      }

      id = R.id.rlTotalInfo;
      RelativeLayout totalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalInfoLayout == null) {
        break missingId;
      }

      id = R.id.rootScrollView;
      NiceNestedScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.rvSize;
      RecyclerView sizeList = ViewBindings.findChildViewById(rootView, id);
      if (sizeList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tvAgreeInfo;
      TextView agreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (agreeInfo == null) {
        break missingId;
      }

      id = R.id.tvBidTips;
      TextView bidTips = ViewBindings.findChildViewById(rootView, id);
      if (bidTips == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.tvSku;
      TextView sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tvTotalIncomeName;
      TextView totalIncomeName = ViewBindings.findChildViewById(rootView, id);
      if (totalIncomeName == null) {
        break missingId;
      }

      id = R.id.tvTotalIncomeValue;
      TextView totalIncomeValue = ViewBindings.findChildViewById(rootView, id);
      if (totalIncomeValue == null) {
        break missingId;
      }

      id = R.id.tvTotalNumName;
      TextView totalNumName = ViewBindings.findChildViewById(rootView, id);
      if (totalNumName == null) {
        break missingId;
      }

      id = R.id.tvTotalNumValue;
      TextView totalNumValue = ViewBindings.findChildViewById(rootView, id);
      if (totalNumValue == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.viewSelectSizeList;
      OrderReceiveDetailSizeListView selectSizeList = ViewBindings.findChildViewById(rootView, id);
      if (selectSizeList == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The cast here is where a root of
      // another class would fail.
      return new ActivityOrderReceiveDetailBinding((LinearLayout) rootView, agreeCheckBox,
          agreeArrow, goodsImage, agreeLayout, container, goodsInfoLayout, totalInfoLayout,
          rootScrollView, sizeList, refreshLayout, agreeText, agreeInfo, bidTips, goodsName, sku,
          submit, totalIncomeName, totalIncomeValue, totalNumName, totalNumValue, unit,
          selectSizeList);
    }
    // getResourceName turns the numeric id into a "package:type/name" string. For example, if
    // every view up to tvGoodsName is found but tvSku is absent, id is R.id.tvSku and the message
    // ends with "id/tvSku". The later ids, tvSubmit onward, are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
