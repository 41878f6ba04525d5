/*
 * Wraps an inflated activity_certify_verify layout and holds its seventeen identified views as
 * final fields. bind looks up each id in a fixed order and builds the instance only when all of
 * them are present. Otherwise it throws a NullPointerException naming the first missing id. The
 * title_bar view is found as a plain View and handed to TitlebarBinding.bind, so that field holds
 * a nested binding rather than the view. The root is cast to RelativeLayout only at the end.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer_;

public final class ActivityCertifyVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCertify;

  @NonNull
  public final CheckBox checkboxAgree;

  /**
   * Typed as CommonCroutonContainer_, so the view under crouton_container must be of that class;
   * any other class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llUnVerify;

  @NonNull
  public final LinearLayout llUnderCertification;

  @NonNull
  public final LinearLayout llVerified;

  /**
   * Holds a TitlebarBinding built from the title_bar view rather than the view itself, so the
   * title bar's children are reached through that binding's fields.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnderReviewDesc;

  @NonNull
  public final TextView tvUnderReviewTitle;

  @NonNull
  public final TextView tvVerify;

  /**
   * Private; only bind calls it, with every argument already checked non-null.
   */
  private ActivityCertifyVerifyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCertify,
      @NonNull CheckBox checkboxAgree, @NonNull CommonCroutonContainer_ croutonContainer,
      @NonNull EditText etIdCard, @NonNull EditText etName,
      @NonNull LinearLayout llAgree, @NonNull LinearLayout llUnVerify,
      @NonNull LinearLayout llUnderCertification, @NonNull LinearLayout llVerified,
      @NonNull TitlebarBinding titleBar,
      @NonNull TextView tvAgreement, @NonNull TextView tvIdCard, @NonNull TextView tvRealName,
      @NonNull TextView tvTips, @NonNull TextView tvUnderReviewDesc,
      @NonNull TextView tvUnderReviewTitle, @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.btnCertify = btnCertify;
    this.checkboxAgree = checkboxAgree;
    this.croutonContainer = croutonContainer;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.llAgree = llAgree;
    this.llUnVerify = llUnVerify;
    this.llUnderCertification = llUnderCertification;
    this.llVerified = llVerified;
    this.titleBar = titleBar;
    this.tvAgreement = tvAgreement;
    this.tvIdCard = tvIdCard;
    this.tvRealName = tvRealName;
    this.tvTips = tvTips;
    this.tvUnderReviewDesc = tvUnderReviewDesc;
    this.tvUnderReviewTitle = tvUnderReviewTitle;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertifyVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same inflate-then-bind steps as the other bindings: inflation never attaches, and
   * attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static ActivityCertifyVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_certify_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifyVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Same labeled-block pattern: id is set before every lookup, so a break leaves it holding the
    // first id not found.
    missingId: {
      id = R.id.btn_certify;
      Button btnCertify = ViewBindings.findChildViewById(rootView, id);
      if (btnCertify == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.crouton_container;
      CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_un_verify;
      LinearLayout llUnVerify = ViewBindings.findChildViewById(rootView, id);
      if (llUnVerify == null) {
        break missingId;
      }

      id = R.id.ll_under_certification;
      LinearLayout llUnderCertification = ViewBindings.findChildViewById(rootView, id);
      if (llUnderCertification == null) {
        break missingId;
      }

      id = R.id.ll_verified;
      LinearLayout llVerified = ViewBindings.findChildViewById(rootView, id);
      if (llVerified == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because its children are bound through their own binding class;
      // only its presence is checked here.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before tv_agreement and the later ids are checked, so any exception from
      // TitlebarBinding.bind surfaces ahead of those checks. By contrast, if only tv_verify is
      // absent, sixteen lookups succeed and the message names tv_verify.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_under_review_desc;
      TextView tvUnderReviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderReviewDesc == null) {
        break missingId;
      }

      id = R.id.tv_under_review_title;
      TextView tvUnderReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderReviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // Passes binding_titleBar, not the raw view, into the titleBar slot; the RelativeLayout cast
      // happens only once every lookup has passed.
      return new ActivityCertifyVerifyBinding((RelativeLayout) rootView, btnCertify, checkboxAgree,
          croutonContainer, etIdCard, etName, llAgree, llUnVerify,
          llUnderCertification, llVerified, binding_titleBar, tvAgreement, tvIdCard, tvRealName,
          tvTips, tvUnderReviewDesc, tvUnderReviewTitle, tvVerify);
    }
    // getResourceName gives the package:type/entry form, so the message names the view by its
    // layout id rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
