/*
 * Holds typed references to the views of the activity_support_upload layout, so callers can reach
 * each widget without calling findViewById themselves. Callers get an instance in one of two ways:
 * from inflate, which inflates the layout and hands the result to bind, or by calling bind
 * directly on a view that already holds this layout. bind looks up every required id beneath the
 * root, and if any one is absent it throws rather than returning a partly filled object, so every
 * field of a returned instance refers to a real view. The included title bar is exposed as its own
 * nested binding rather than as a plain view, and the root itself must be a RelativeLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

/**
 * Every field is final and set once in the private constructor, so the set of referenced views
 * never changes after bind returns. The binding only points at views that belong to the root's
 * hierarchy; it neither creates nor releases them.
 */
public final class ActivitySupportUploadBinding implements ViewBinding {
  /**
   * The top-level view of the layout. The same object is also stored in rlPage, because bind fills
   * both from one cast of rootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final Button btnSubmit;

  /**
   * An editable field, so its text is user input that can change between reads; read it from the
   * view when it is needed rather than caching it.
   */
  @NonNull
  public final EditText etDesc;

  @NonNull
  public final SquareDraweeView img;

  @NonNull
  public final RelativeLayout inputQuestion;

  @NonNull
  public final ImageView ivInfoExample;

  @NonNull
  public final ImageView ivPicExample;

  @NonNull
  public final LinearLayout linearPrice;

  @NonNull
  public final LinearLayout llContactPerson;

  @NonNull
  public final LinearLayout llContactPhone;

  @NonNull
  public final LinearLayout llContactTime;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final LinearLayout llShowContactPerson;

  @NonNull
  public final LinearLayout llShowContactPhone;

  @NonNull
  public final LinearLayout llShowContactTime;

  @NonNull
  public final LinearLayout llVideo;

  /**
   * Refers to the root itself, not to a child. bind fills it by casting rootView, because the
   * child lookup never matches the root view.
   */
  @NonNull
  public final RelativeLayout rlPage;

  @NonNull
  public final RelativeLayout rlContact;

  @NonNull
  public final RelativeLayout rlProduct;

  @NonNull
  public final RelativeLayout rlShowContact;

  /**
   * One of three RecyclerViews, together with rvPics and rvVideos; a RecyclerView shows no items
   * until the caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final RecyclerView rvPics;

  @NonNull
  public final RecyclerView rvVideos;

  /**
   * Typed as plain View, so only View methods are available on this and the other split lines
   * without a cast.
   */
  @NonNull
  public final View splitLine1;

  @NonNull
  public final View splitLine2;

  @NonNull
  public final View splitLineNew;

  /**
   * Bound to the view whose id is status, so the field name does not follow its id the way the
   * other fields do; search for R.id.status when tracing it in the layout.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subStatus;

  /**
   * A nested binding for the included title bar layout, built in bind by passing the title_bar
   * view to TitlebarBinding.bind; the title bar's own widgets are reached through this object.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvContactDes;

  @NonNull
  public final TextView tvContactPerson;

  /**
   * Although named with the tv prefix the label fields use, this field and tvContactPhone are
   * EditText, so their content is user input; the layout must keep an EditText under these ids or
   * bind fails with a cast error.
   */
  @NonNull
  public final EditText tvContactPersonName;

  @NonNull
  public final EditText tvContactPhone;

  @NonNull
  public final TextView tvContactPhoneTitle;

  @NonNull
  public final TextView tvContactTime;

  @NonNull
  public final TextView tvContactTimeTitle;

  @NonNull
  public final TextView tvContactTitle;

  @NonNull
  public final TextView tvDescSubtitle;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvInfoSubtitle;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvLengthLabel;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPicDesc;

  @NonNull
  public final TextView tvPicSubdesc;

  @NonNull
  public final TextView tvPicSubtitle;

  @NonNull
  public final TextView tvPicTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReasonTitle;

  @NonNull
  public final TextView tvShowContactPerson;

  @NonNull
  public final TextView tvShowContactPersonName;

  @NonNull
  public final TextView tvShowContactPhone;

  @NonNull
  public final TextView tvShowContactPhoneTitle;

  @NonNull
  public final TextView tvShowContactTime;

  @NonNull
  public final TextView tvShowContactTimeTitle;

  @NonNull
  public final TextView tvShowContactTitle;

  @NonNull
  public final TextView tvShowDescTitle;

  @NonNull
  public final TextView tvShowLastTime;

  @NonNull
  public final TextView tvShowRule;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Private, so bind is the only way to create an instance. It only stores references and checks
   * nothing, relying on bind to have rejected every missing view first. Many parameters share a
   * type, so the argument order in bind's final call must match this list exactly; a swap would
   * still compile but would wire the wrong view into a field.
   */
  private ActivitySupportUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowView, @NonNull Button btnSubmit, @NonNull EditText etDesc,
      @NonNull SquareDraweeView img, @NonNull RelativeLayout inputQuestion,
      @NonNull ImageView ivInfoExample, @NonNull ImageView ivPicExample,
      @NonNull LinearLayout linearPrice, @NonNull LinearLayout llContactPerson,
      @NonNull LinearLayout llContactPhone, @NonNull LinearLayout llContactTime,
      @NonNull LinearLayout llDesc, @NonNull LinearLayout llInfo, @NonNull LinearLayout llPic,
      @NonNull LinearLayout llReason, @NonNull LinearLayout llShowContactPerson,
      @NonNull LinearLayout llShowContactPhone, @NonNull LinearLayout llShowContactTime,
      @NonNull LinearLayout llVideo, @NonNull RelativeLayout rlPage,
      @NonNull RelativeLayout rlContact, @NonNull RelativeLayout rlProduct,
      @NonNull RelativeLayout rlShowContact, @NonNull RecyclerView rvInfo,
      @NonNull RecyclerView rvPics, @NonNull RecyclerView rvVideos, @NonNull View splitLine1,
      @NonNull View splitLine2, @NonNull View splitLineNew,
      @NonNull TextView statusText, @NonNull TextView subStatus,
      @NonNull TitlebarBinding titleBar, @NonNull TextView tvContactDes,
      @NonNull TextView tvContactPerson, @NonNull EditText tvContactPersonName,
      @NonNull EditText tvContactPhone, @NonNull TextView tvContactPhoneTitle,
      @NonNull TextView tvContactTime, @NonNull TextView tvContactTimeTitle,
      @NonNull TextView tvContactTitle, @NonNull TextView tvDescSubtitle,
      @NonNull TextView tvDescTitle, @NonNull TextView tvInfoSubtitle,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvLastTime, @NonNull TextView tvLength,
      @NonNull TextView tvLengthLabel, @NonNull TextView tvOrderNum, @NonNull TextView tvPicDesc,
      @NonNull TextView tvPicSubdesc, @NonNull TextView tvPicSubtitle,
      @NonNull TextView tvPicTitle, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvReason, @NonNull TextView tvReasonTitle,
      @NonNull TextView tvShowContactPerson, @NonNull TextView tvShowContactPersonName,
      @NonNull TextView tvShowContactPhone, @NonNull TextView tvShowContactPhoneTitle,
      @NonNull TextView tvShowContactTime, @NonNull TextView tvShowContactTimeTitle,
      @NonNull TextView tvShowContactTitle, @NonNull TextView tvShowDescTitle,
      @NonNull TextView tvShowLastTime, @NonNull TextView tvShowRule, @NonNull TextView tvSize,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.btnSubmit = btnSubmit;
    this.etDesc = etDesc;
    this.img = img;
    this.inputQuestion = inputQuestion;
    this.ivInfoExample = ivInfoExample;
    this.ivPicExample = ivPicExample;
    this.linearPrice = linearPrice;
    this.llContactPerson = llContactPerson;
    this.llContactPhone = llContactPhone;
    this.llContactTime = llContactTime;
    this.llDesc = llDesc;
    this.llInfo = llInfo;
    this.llPic = llPic;
    this.llReason = llReason;
    this.llShowContactPerson = llShowContactPerson;
    this.llShowContactPhone = llShowContactPhone;
    this.llShowContactTime = llShowContactTime;
    this.llVideo = llVideo;
    this.rlPage = rlPage;
    this.rlContact = rlContact;
    this.rlProduct = rlProduct;
    this.rlShowContact = rlShowContact;
    this.rvInfo = rvInfo;
    this.rvPics = rvPics;
    this.rvVideos = rvVideos;
    this.splitLine1 = splitLine1;
    this.splitLine2 = splitLine2;
    this.splitLineNew = splitLineNew;
    this.statusText = statusText;
    this.subStatus = subStatus;
    // Stores the nested binding, not the raw title_bar view, so the title bar's children are
    // available without further lookups.
    this.titleBar = titleBar;
    this.tvContactDes = tvContactDes;
    this.tvContactPerson = tvContactPerson;
    this.tvContactPersonName = tvContactPersonName;
    this.tvContactPhone = tvContactPhone;
    this.tvContactPhoneTitle = tvContactPhoneTitle;
    this.tvContactTime = tvContactTime;
    this.tvContactTimeTitle = tvContactTimeTitle;
    this.tvContactTitle = tvContactTitle;
    this.tvDescSubtitle = tvDescSubtitle;
    this.tvDescTitle = tvDescTitle;
    this.tvInfoSubtitle = tvInfoSubtitle;
    this.tvInfoTitle = tvInfoTitle;
    this.tvLastTime = tvLastTime;
    this.tvLength = tvLength;
    this.tvLengthLabel = tvLengthLabel;
    this.tvOrderNum = tvOrderNum;
    this.tvPicDesc = tvPicDesc;
    this.tvPicSubdesc = tvPicSubdesc;
    this.tvPicSubtitle = tvPicSubtitle;
    this.tvPicTitle = tvPicTitle;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvReason = tvReason;
    this.tvReasonTitle = tvReasonTitle;
    this.tvShowContactPerson = tvShowContactPerson;
    this.tvShowContactPersonName = tvShowContactPersonName;
    this.tvShowContactPhone = tvShowContactPhone;
    this.tvShowContactPhoneTitle = tvShowContactPhoneTitle;
    this.tvShowContactTime = tvShowContactTime;
    this.tvShowContactTimeTitle = tvShowContactTimeTitle;
    this.tvShowContactTitle = tvShowContactTitle;
    this.tvShowDescTitle = tvShowDescTitle;
    this.tvShowLastTime = tvShowLastTime;
    this.tvShowRule = tvShowRule;
    this.tvSize = tvSize;
    // The constructor calls no view methods, so building the binding has no effect on the view
    // hierarchy.
    this.tvVideoTitle = tvVideoTitle;
  }

  /**
   * Satisfies ViewBinding by returning the root; the return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. Because of that, the inflater cannot resolve
    // the root's layout attributes that depend on a parent, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true, so the inflater
    // returns the layout's own root rather than parent. parent is still supplied so the root gets
    // layout params that suit it.
    View root = inflater.inflate(R.layout.activity_support_upload, parent, false);
    // Attaching by hand keeps root as the view handed to bind. When attachToParent is true, parent
    // must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws here, after any requested attachment to parent has already
    // taken place.
    return bind(root);
  }

  /**
   * Builds a binding for a view that already holds this layout. rootView must be a RelativeLayout,
   * or a ClassCastException is thrown. It must contain every id looked up below, or a
   * NullPointerException is thrown. Each lookup is cast to the type of its local variable, so a
   * layout that uses a different view class for an id also fails with a ClassCastException.
   */
  @NonNull
  public static ActivitySupportUploadBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is set before each lookup, after a break
    // it names exactly the view that was not found.
    int id;
    // Leaving this labelled block with break skips the return and falls through to the error path
    // below. Finishing the block returns normally, so the error path runs only when a view is
    // missing.
    missingId: {
      id = R.id.arrow_view;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no descendant has the id.
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first failure, so when several views are missing only the first one in
      // this order is reported. For example, if both arrow_view and btn_submit are absent, the
      // message names arrow_view.
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.img;
      SquareDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.input_question;
      RelativeLayout inputQuestion = ViewBindings.findChildViewById(rootView, id);
      if (inputQuestion == null) {
        break missingId;
      }

      id = R.id.iv_info_example;
      ImageView ivInfoExample = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoExample == null) {
        break missingId;
      }

      id = R.id.iv_pic_example;
      ImageView ivPicExample = ViewBindings.findChildViewById(rootView, id);
      if (ivPicExample == null) {
        break missingId;
      }

      id = R.id.linear_price;
      LinearLayout linearPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearPrice == null) {
        break missingId;
      }

      id = R.id.ll_contact_person;
      LinearLayout llContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (llContactPerson == null) {
        break missingId;
      }

      id = R.id.ll_contact_phone;
      LinearLayout llContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (llContactPhone == null) {
        break missingId;
      }

      id = R.id.ll_contact_time;
      LinearLayout llContactTime = ViewBindings.findChildViewById(rootView, id);
      if (llContactTime == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = ViewBindings.findChildViewById(rootView, id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.ll_reason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.ll_show_contact_person;
      LinearLayout llShowContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (llShowContactPerson == null) {
        break missingId;
      }

      id = R.id.ll_show_contact_phone;
      LinearLayout llShowContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (llShowContactPhone == null) {
        break missingId;
      }

      id = R.id.ll_show_contact_time;
      LinearLayout llShowContactTime = ViewBindings.findChildViewById(rootView, id);
      if (llShowContactTime == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, and id is left unchanged. A wrong root type
      // therefore fails here with a ClassCastException rather than through the missing-id path.
      RelativeLayout rlPage = (RelativeLayout) rootView;

      id = R.id.rl_contact;
      RelativeLayout rlContact = ViewBindings.findChildViewById(rootView, id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.rl_product;
      RelativeLayout rlProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlProduct == null) {
        break missingId;
      }

      id = R.id.rl_show_contact;
      RelativeLayout rlShowContact = ViewBindings.findChildViewById(rootView, id);
      if (rlShowContact == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.rv_pics;
      RecyclerView rvPics = ViewBindings.findChildViewById(rootView, id);
      if (rvPics == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.split_line_1;
      View splitLine1 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine1 == null) {
        break missingId;
      }

      id = R.id.split_line_2;
      View splitLine2 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine2 == null) {
        break missingId;
      }

      id = R.id.split_line_new;
      View splitLineNew = ViewBindings.findChildViewById(rootView, id);
      if (splitLineNew == null) {
        break missingId;
      }

      // Feeds the statusText field; this is where the field name and the id part ways.
      id = R.id.status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.sub_status;
      TextView subStatus = ViewBindings.findChildViewById(rootView, id);
      if (subStatus == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because only the presence of the id is checked here; the title
      // bar's children are bound in the next step.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // TitlebarBinding.bind does its own work on the title bar's subtree, so any failure it
      // raises comes from that class and not from this method's missingId path.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_contact_des;
      TextView tvContactDes = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDes == null) {
        break missingId;
      }

      id = R.id.tv_contact_person;
      TextView tvContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPerson == null) {
        break missingId;
      }

      id = R.id.tv_contact_person_name;
      // This id holds an EditText although its name looks like the TextView ids around it; the
      // type of the local variable decides the cast.
      EditText tvContactPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPersonName == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      EditText tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone_title;
      TextView tvContactPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_time;
      TextView tvContactTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTime == null) {
        break missingId;
      }

      id = R.id.tv_contact_time_title;
      TextView tvContactTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      TextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc_subtitle;
      TextView tvDescSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_subtitle;
      TextView tvInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_length_label;
      TextView tvLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_pic_desc;
      TextView tvPicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPicDesc == null) {
        break missingId;
      }

      id = R.id.tv_pic_subdesc;
      TextView tvPicSubdesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPicSubdesc == null) {
        break missingId;
      }

      id = R.id.tv_pic_subtitle;
      TextView tvPicSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_pic_title;
      TextView tvPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_reason_title;
      TextView tvReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_contact_person;
      TextView tvShowContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvShowContactPerson == null) {
        break missingId;
      }

      id = R.id.tv_show_contact_person_name;
      TextView tvShowContactPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowContactPersonName == null) {
        break missingId;
      }

      id = R.id.tv_show_contact_phone;
      TextView tvShowContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShowContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_show_contact_phone_title;
      TextView tvShowContactPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowContactPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_contact_time;
      TextView tvShowContactTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowContactTime == null) {
        break missingId;
      }

      id = R.id.tv_show_contact_time_title;
      TextView tvShowContactTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowContactTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_contact_title;
      TextView tvShowContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowContactTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_desc_title;
      TextView tvShowDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_last_time;
      TextView tvShowLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLastTime == null) {
        break missingId;
      }

      id = R.id.tv_show_rule;
      TextView tvShowRule = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRule == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      // This is the last required lookup; reaching the return below means every view was found.
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. rootView goes in twice, once cast
      // as the root and once as rlPage, and the title bar goes in as its nested binding.
      return new ActivitySupportUploadBinding((RelativeLayout) rootView, arrowView, btnSubmit,
          etDesc, img, inputQuestion, ivInfoExample, ivPicExample, linearPrice, llContactPerson,
          llContactPhone, llContactTime, llDesc, llInfo, llPic, llReason, llShowContactPerson,
          llShowContactPhone, llShowContactTime, llVideo, rlPage, rlContact, rlProduct,
          rlShowContact, rvInfo, rvPics, rvVideos, splitLine1, splitLine2, splitLineNew,
          statusText, subStatus, binding_titleBar, tvContactDes, tvContactPerson,
          tvContactPersonName, tvContactPhone, tvContactPhoneTitle, tvContactTime,
          tvContactTimeTitle, tvContactTitle, tvDescSubtitle, tvDescTitle, tvInfoSubtitle,
          tvInfoTitle, tvLastTime, tvLength, tvLengthLabel, tvOrderNum, tvPicDesc, tvPicSubdesc,
          tvPicSubtitle, tvPicTitle, tvPrice, tvProductName, tvReason, tvReasonTitle,
          tvShowContactPerson, tvShowContactPersonName, tvShowContactPhone,
          tvShowContactPhoneTitle, tvShowContactTime, tvShowContactTimeTitle, tvShowContactTitle,
          tvShowDescTitle, tvShowLastTime, tvShowRule, tvSize, tvVideoTitle);
    }
    // Turns the numeric id of the failed lookup into its full resource name, in the
    // package:type/entry form, so the message points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to match the null that the lookup returned. Callers that
    // bind a view which may lack some of these ids must catch it, or make sure each id exists
    // first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
