/*
 * Inflates the activity_setting_v2 layout and binds it to typed fields: setting rows, their labels
 * and arrow icons, a logout button, an account container and a title bar. inflate always leads to
 * bind, which checks 27 child ids one after another in field order and stops at the first that is
 * missing. The constructor is private and takes 29 views, so instances exist only after every
 * lookup has succeeded. The root is stored twice, as rootView for getRoot and as rootView1, and
 * the title bar is wrapped in a nested TitlebarBinding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivitySettingV2Binding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. It is the same object as rootView1.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every layout* field, it is typed RelativeLayout. The lookup result is cast to that type
   * in bind, so the layout must declare a RelativeLayout or a subclass under this id.
   */
  @NonNull
  public final RelativeLayout addressManager;

  @NonNull
  public final Button btnSettingLogout;

  @NonNull
  public final ImageView ivPravicyArrow;

  @NonNull
  public final ImageView ivSettingAboutArrow;

  @NonNull
  public final ImageView ivSettingAboutTip;

  @NonNull
  public final RelativeLayout layoutInfoList;

  @NonNull
  public final RelativeLayout layoutPrivacyPolicySummary;

  @NonNull
  public final RelativeLayout layoutSdkList;

  @NonNull
  public final RelativeLayout layoutSettingAbout;

  @NonNull
  public final RelativeLayout layoutSettingAccount;

  @NonNull
  public final RelativeLayout layoutSettingCommon;

  @NonNull
  public final RelativeLayout layoutSettingFeedback;

  @NonNull
  public final RelativeLayout layoutSettingNotice;

  @NonNull
  public final RelativeLayout layoutSettingPraised;

  @NonNull
  public final RelativeLayout layoutSettingPrivacy;

  @NonNull
  public final RelativeLayout layoutSettingPrivate;

  @NonNull
  public final RelativeLayout layoutSettingSku;

  /**
   * The only LinearLayout among the fields. Changing its tag in the layout without changing this
   * type makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llAccountRoot;

  /**
   * Not a separate child: bind fills it by casting the root itself, so it always refers to the
   * same view as rootView.
   */
  @NonNull
  public final RelativeLayout rootView1;

  /**
   * Holds the nested binding made from the view with id titlebar, not that view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView txtSettingAbout;

  @NonNull
  public final TextView txtSettingAccount;

  @NonNull
  public final TextView txtSettingAccountDesc;

  @NonNull
  public final TextView txtSettingCommon;

  @NonNull
  public final TextView txtSettingFeedback;

  @NonNull
  public final TextView txtSettingNotice;

  @NonNull
  public final TextView txtSettingPrivate;

  @NonNull
  public final TextView txtSettingSku;

  /**
   * The parameter order must match the argument order in bind. The view types differ, but many
   * neighbours share a type, such as the RelativeLayout rows and the TextView labels, so two
   * swapped arguments of one type would still compile and would bind the wrong views.
   */
  private ActivitySettingV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addressManager, @NonNull Button btnSettingLogout,
      @NonNull ImageView ivPravicyArrow, @NonNull ImageView ivSettingAboutArrow,
      @NonNull ImageView ivSettingAboutTip, @NonNull RelativeLayout layoutInfoList,
      @NonNull RelativeLayout layoutPrivacyPolicySummary, @NonNull RelativeLayout layoutSdkList,
      @NonNull RelativeLayout layoutSettingAbout, @NonNull RelativeLayout layoutSettingAccount,
      @NonNull RelativeLayout layoutSettingCommon, @NonNull RelativeLayout layoutSettingFeedback,
      @NonNull RelativeLayout layoutSettingNotice, @NonNull RelativeLayout layoutSettingPraised,
      @NonNull RelativeLayout layoutSettingPrivacy, @NonNull RelativeLayout layoutSettingPrivate,
      @NonNull RelativeLayout layoutSettingSku, @NonNull LinearLayout llAccountRoot,
      @NonNull RelativeLayout rootView1, @NonNull TitlebarBinding titlebar,
      @NonNull TextView txtSettingAbout, @NonNull TextView txtSettingAccount,
      @NonNull TextView txtSettingAccountDesc, @NonNull TextView txtSettingCommon,
      @NonNull TextView txtSettingFeedback, @NonNull TextView txtSettingNotice,
      @NonNull TextView txtSettingPrivate, @NonNull TextView txtSettingSku) {
    this.rootView = rootView;
    this.addressManager = addressManager;
    this.btnSettingLogout = btnSettingLogout;
    this.ivPravicyArrow = ivPravicyArrow;
    this.ivSettingAboutArrow = ivSettingAboutArrow;
    this.ivSettingAboutTip = ivSettingAboutTip;
    this.layoutInfoList = layoutInfoList;
    this.layoutPrivacyPolicySummary = layoutPrivacyPolicySummary;
    this.layoutSdkList = layoutSdkList;
    this.layoutSettingAbout = layoutSettingAbout;
    this.layoutSettingAccount = layoutSettingAccount;
    this.layoutSettingCommon = layoutSettingCommon;
    this.layoutSettingFeedback = layoutSettingFeedback;
    this.layoutSettingNotice = layoutSettingNotice;
    this.layoutSettingPraised = layoutSettingPraised;
    this.layoutSettingPrivacy = layoutSettingPrivacy;
    this.layoutSettingPrivate = layoutSettingPrivate;
    this.layoutSettingSku = layoutSettingSku;
    this.llAccountRoot = llAccountRoot;
    this.rootView1 = rootView1;
    this.titlebar = titlebar;
    this.txtSettingAbout = txtSettingAbout;
    this.txtSettingAccount = txtSettingAccount;
    this.txtSettingAccountDesc = txtSettingAccountDesc;
    this.txtSettingCommon = txtSettingCommon;
    this.txtSettingFeedback = txtSettingFeedback;
    this.txtSettingNotice = txtSettingNotice;
    this.txtSettingPrivate = txtSettingPrivate;
    this.txtSettingSku = txtSettingSku;
  }

  /**
   * Returns the root as RelativeLayout, the type the layout's top view must have for the cast in
   * bind to work.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams. The caller
    // sets these when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done unattached so that the returned view is the layout's own root, which bind
    // needs. Attachment, if asked for, follows as a separate addView.
    View root = inflater.inflate(R.layout.activity_setting_v2, parent, false);
    if (attachToParent) {
      // Here the parent receives the root with the layout params produced by inflating against it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingV2Binding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. If both iv_setting_about_tip and
      // txt_setting_sku were absent, the break at the earlier one means the message names
      // iv_setting_about_tip.
      id = R.id.address_manager;
      RelativeLayout addressManager = ViewBindings.findChildViewById(rootView, id);
      if (addressManager == null) {
        break missingId;
      }

      id = R.id.btn_setting_logout;
      Button btnSettingLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingLogout == null) {
        break missingId;
      }

      id = R.id.iv_pravicy_arrow;
      // findChildViewById is generic, so this assignment casts to ImageView. A view of another
      // class under this id throws ClassCastException, not the missing-view error below.
      ImageView ivPravicyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPravicyArrow == null) {
        break missingId;
      }

      id = R.id.iv_setting_about_arrow;
      ImageView ivSettingAboutArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingAboutArrow == null) {
        break missingId;
      }

      id = R.id.iv_setting_about_tip;
      ImageView ivSettingAboutTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingAboutTip == null) {
        break missingId;
      }

      id = R.id.layout_info_list;
      RelativeLayout layoutInfoList = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoList == null) {
        break missingId;
      }

      id = R.id.layout_privacy_policy_summary;
      // Each missing view ends the block at once. The lookups after it never run, so only one id
      // is ever reported per call.
      RelativeLayout layoutPrivacyPolicySummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicySummary == null) {
        break missingId;
      }

      id = R.id.layout_sdk_list;
      RelativeLayout layoutSdkList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSdkList == null) {
        break missingId;
      }

      id = R.id.layout_setting_about;
      RelativeLayout layoutSettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingAbout == null) {
        break missingId;
      }

      id = R.id.layout_setting_account;
      RelativeLayout layoutSettingAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingAccount == null) {
        break missingId;
      }

      id = R.id.layout_setting_common;
      RelativeLayout layoutSettingCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingCommon == null) {
        break missingId;
      }

      id = R.id.layout_setting_feedback;
      RelativeLayout layoutSettingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingFeedback == null) {
        break missingId;
      }

      id = R.id.layout_setting_notice;
      RelativeLayout layoutSettingNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingNotice == null) {
        break missingId;
      }

      id = R.id.layout_setting_praised;
      RelativeLayout layoutSettingPraised = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingPraised == null) {
        break missingId;
      }

      id = R.id.layout_setting_privacy;
      RelativeLayout layoutSettingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_setting_private;
      RelativeLayout layoutSettingPrivate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingPrivate == null) {
        break missingId;
      }

      id = R.id.layout_setting_sku;
      RelativeLayout layoutSettingSku = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingSku == null) {
        break missingId;
      }

      id = R.id.ll_account_root;
      LinearLayout llAccountRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAccountRoot == null) {
        break missingId;
      }

      // The root is reused here without any lookup, so no id of the root is checked and it can
      // never be the cause of the missing-view error.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.titlebar;
      // Looked up as a plain View because only TitlebarBinding.bind needs to know its inner
      // structure.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining TextView lookups, so anything it throws comes
      // before any check of the txt_ ids.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.txt_setting_about;
      TextView txtSettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingAbout == null) {
        break missingId;
      }

      id = R.id.txt_setting_account;
      TextView txtSettingAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingAccount == null) {
        break missingId;
      }

      id = R.id.txt_setting_account_desc;
      TextView txtSettingAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingAccountDesc == null) {
        break missingId;
      }

      id = R.id.txt_setting_common;
      TextView txtSettingCommon = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingCommon == null) {
        break missingId;
      }

      id = R.id.txt_setting_feedback;
      TextView txtSettingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingFeedback == null) {
        break missingId;
      }

      id = R.id.txt_setting_notice;
      TextView txtSettingNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingNotice == null) {
        break missingId;
      }

      id = R.id.txt_setting_private;
      TextView txtSettingPrivate = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingPrivate == null) {
        break missingId;
      }

      // The last of the 27 checks. Only after it passes is the object built.
      id = R.id.txt_setting_sku;
      TextView txtSettingSku = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingSku == null) {
        break missingId;
      }

      // rootView is cast again here even though rootView1 already holds the same cast view. Both
      // constructor slots receive the same object.
      return new ActivitySettingV2Binding((RelativeLayout) rootView, addressManager,
          btnSettingLogout, ivPravicyArrow, ivSettingAboutArrow, ivSettingAboutTip, layoutInfoList,
          layoutPrivacyPolicySummary, layoutSdkList, layoutSettingAbout, layoutSettingAccount,
          layoutSettingCommon, layoutSettingFeedback, layoutSettingNotice, layoutSettingPraised,
          layoutSettingPrivacy, layoutSettingPrivate, layoutSettingSku, llAccountRoot, rootView1,
          binding_titlebar, txtSettingAbout, txtSettingAccount, txtSettingAccountDesc,
          txtSettingCommon, txtSettingFeedback, txtSettingNotice, txtSettingPrivate, txtSettingSku);
    }
    // The id still holds the value set by the step that broke out, so the resource name matches
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
