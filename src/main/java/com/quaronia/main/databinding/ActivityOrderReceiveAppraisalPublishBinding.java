/*
 * Inflates or wraps the appraisal-publish layout and collects its required child views into public
 * final fields, one per id. Both inflate overloads end in bind. bind looks each id up in a fixed
 * order and then either builds the binding through the private constructor or throws, naming the
 * first id it could not find. An instance holds nothing but the view references set once at
 * construction, so a binding stays tied to the one view tree it was built from.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.activity_order_receive_appraisal_publish for OrderReceiveAppraisalPublishActivity.
 */
public final class ActivityOrderReceiveAppraisalPublishBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout, so a root of any
   * other class fails with ClassCastException, and only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnScan;

  @NonNull
  public final EditText etBarCode;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final RemoteDraweeView ivGoods;

  /**
   * Typed as plain View, like layoutContent, layoutGoods, layoutSupPic and scrollView, so callers
   * get only View methods on it unless they cast.
   */
  @NonNull
  public final View layoutBarCode;

  @NonNull
  public final View layoutContent;

  @NonNull
  public final View layoutGoods;

  @NonNull
  public final View layoutSupPic;

  @NonNull
  public final LinearLayout llExtraInfo;

  @NonNull
  public final RecyclerView rvDetailPic;

  @NonNull
  public final RecyclerView rvSupPic;

  @NonNull
  public final View scrollView;

  @NonNull
  public final TextView tvBarCodeAttr;

  @NonNull
  public final TextView tvBarCodeTitle;

  @NonNull
  public final TextView tvDetailAttr;

  @NonNull
  public final TextView tvDetailTips;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsSubTitle;

  @NonNull
  public final TextView tvGuideTips;

  @NonNull
  public final TextView tvRemarkAttr;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSupAttr;

  @NonNull
  public final TextView tvSupTips;

  @NonNull
  public final TextView tvSupTitle;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field is ever null.
   * The arguments arrive in the same order as the fields are declared.
   */
  private ActivityOrderReceiveAppraisalPublishBinding(@NonNull LinearLayout rootView, @NonNull TextView btnScan, @NonNull EditText etBarCode, @NonNull EditText etRemark, @NonNull RemoteDraweeView ivGoods, @NonNull View layoutBarCode, @NonNull View layoutContent, @NonNull View layoutGoods, @NonNull View layoutSupPic, @NonNull LinearLayout llExtraInfo, @NonNull RecyclerView rvDetailPic, @NonNull RecyclerView rvSupPic, @NonNull View scrollView, @NonNull TextView tvBarCodeAttr, @NonNull TextView tvBarCodeTitle, @NonNull TextView tvDetailAttr, @NonNull TextView tvDetailTips, @NonNull TextView tvDetailTitle, @NonNull TextView tvGoodsDesc, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsSubTitle, @NonNull TextView tvGuideTips, @NonNull TextView tvRemarkAttr, @NonNull TextView tvRemarkTitle, @NonNull TextView tvSubmit, @NonNull TextView tvSupAttr, @NonNull TextView tvSupTips, @NonNull TextView tvSupTitle) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.etBarCode = etBarCode;
    this.etRemark = etRemark;
    this.ivGoods = ivGoods;
    this.layoutBarCode = layoutBarCode;
    this.layoutContent = layoutContent;
    this.layoutGoods = layoutGoods;
    this.layoutSupPic = layoutSupPic;
    this.llExtraInfo = llExtraInfo;
    this.rvDetailPic = rvDetailPic;
    this.rvSupPic = rvSupPic;
    this.scrollView = scrollView;
    this.tvBarCodeAttr = tvBarCodeAttr;
    this.tvBarCodeTitle = tvBarCodeTitle;
    this.tvDetailAttr = tvDetailAttr;
    this.tvDetailTips = tvDetailTips;
    this.tvDetailTitle = tvDetailTitle;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsSubTitle = tvGoodsSubTitle;
    this.tvGuideTips = tvGuideTips;
    this.tvRemarkAttr = tvRemarkAttr;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvSubmit = tvSubmit;
    this.tvSupAttr = tvSupAttr;
    this.tvSupTips = tvSupTips;
    this.tvSupTitle = tvSupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, the view whose descendants all the fields
    // point into.
    return rootView;
  }

  @NonNull
  public static ActivityOrderReceiveAppraisalPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the inflater generates no LayoutParams from the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderReceiveAppraisalPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // passed only so the root gets layout params generated from it, and the attaching is done
    // below by addView.
    View root = inflater.inflate(R.layout.activity_order_receive_appraisal_publish, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required id is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ActivityOrderReceiveAppraisalPublishBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed, which the lines after the block turn into a resource name.
    int id;
    // Each step sets id first, searches beneath rootView, and breaks out of this block on null.
    // The return inside the block is reached only when every view was found. The generic result is
    // cast to the declared local type, so a view of the wrong class throws ClassCastException
    // instead of being reported as missing.
    missingId: {
      id = R.id.btn_scan;
      TextView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      // Example: if btn_scan is present and et_bar_code is absent, the break leaves id equal to
      // R.id.et_bar_code and no lookup below runs. Only that first gap is named, even if later ids
      // are missing too.
      id = R.id.et_bar_code;
      EditText etBarCode = ViewBindings.findChildViewById(rootView, id);
      if (etBarCode == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      RemoteDraweeView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.layout_bar_code;
      View layoutBarCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarCode == null) {
        break missingId;
      }

      id = R.id.layout_content;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_goods;
      View layoutGoods = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoods == null) {
        break missingId;
      }

      id = R.id.layout_sup_pic;
      View layoutSupPic = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupPic == null) {
        break missingId;
      }

      id = R.id.ll_extra_info;
      LinearLayout llExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (llExtraInfo == null) {
        break missingId;
      }

      id = R.id.rv_detail_pic;
      RecyclerView rvDetailPic = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailPic == null) {
        break missingId;
      }

      id = R.id.rv_sup_pic;
      RecyclerView rvSupPic = ViewBindings.findChildViewById(rootView, id);
      if (rvSupPic == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_bar_code_attr;
      TextView tvBarCodeAttr = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCodeAttr == null) {
        break missingId;
      }

      id = R.id.tv_bar_code_title;
      TextView tvBarCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_detail_attr;
      TextView tvDetailAttr = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAttr == null) {
        break missingId;
      }

      id = R.id.tv_detail_tips;
      TextView tvDetailTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTips == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_desc;
      TextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_sub_title;
      TextView tvGoodsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_guide_tips;
      TextView tvGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTips == null) {
        break missingId;
      }

      id = R.id.tv_remark_attr;
      TextView tvRemarkAttr = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkAttr == null) {
        break missingId;
      }

      id = R.id.tv_remark_title;
      TextView tvRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_sup_attr;
      TextView tvSupAttr = ViewBindings.findChildViewById(rootView, id);
      if (tvSupAttr == null) {
        break missingId;
      }

      id = R.id.tv_sup_tips;
      TextView tvSupTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSupTips == null) {
        break missingId;
      }

      id = R.id.tv_sup_title;
      TextView tvSupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSupTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, so a missing child is reported before a root
      // of the wrong class.
      return new ActivityOrderReceiveAppraisalPublishBinding((LinearLayout) rootView, btnScan, etBarCode, etRemark, ivGoods, layoutBarCode, layoutContent, layoutGoods, layoutSupPic, llExtraInfo, rvDetailPic, rvSupPic, scrollView, tvBarCodeAttr, tvBarCodeTitle, tvDetailAttr, tvDetailTips, tvDetailTitle, tvGoodsDesc, tvGoodsName, tvGoodsSubTitle, tvGuideTips, tvRemarkAttr, tvRemarkTitle, tvSubmit, tvSupAttr, tvSupTips, tvSupTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/et_bar_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
