/*
 * Gives typed access to the views of the about-settings screen built from
 * R.layout.activity_setting_about. The inflate methods create the tree and pass it to bind; bind
 * can also be called directly on a tree inflated elsewhere. bind finds each required row layout,
 * arrow image and description text under the root, turns the title bar's view into a nested
 * TitlebarBinding, and calls the private constructor only when every lookup has succeeded. A
 * missing view ends bind with an exception naming the first absent ID, so a returned binding never
 * has a null field.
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

import com.quaronia.main.R;

/**
 * Immutable once built: every reference is final and points into the single tree given to bind.
 */
public final class ActivitySettingAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.img_arrow_about_recommend.
   */
  @NonNull
  public final ImageView arrowAboutRecommend;

  /**
   * Bound from R.id.img_arrow_nice_version.
   */
  @NonNull
  public final ImageView arrowNiceVersion;

  /**
   * Bound from R.id.layout_privacy_history, which is why it is looked up before the
   * layout_setting_ rows.
   */
  @NonNull
  public final RelativeLayout privacyHistoryLayout;

  /**
   * The about* row layouts below are each bound from the matching R.id.layout_setting_about_ ID,
   * for example aboutMijiLayout from layout_setting_about_miji.
   */
  @NonNull
  public final RelativeLayout aboutAgreementLayout;

  @NonNull
  public final RelativeLayout aboutBuyLayout;

  @NonNull
  public final RelativeLayout aboutJicunLayout;

  @NonNull
  public final RelativeLayout aboutLicenceLayout;

  @NonNull
  public final RelativeLayout aboutLiveAgreementLayout;

  @NonNull
  public final RelativeLayout aboutMijiLayout;

  @NonNull
  public final RelativeLayout aboutPrivacyLayout;

  @NonNull
  public final RelativeLayout aboutRecommendLayout;

  @NonNull
  public final RelativeLayout aboutSellLayout;

  /**
   * Bound from R.id.layout_setting_card_trend; conventionLayout and niceVersionLayout come from
   * layout_setting_convention and layout_setting_nice_version.
   */
  @NonNull
  public final RelativeLayout cardTrendLayout;

  @NonNull
  public final RelativeLayout conventionLayout;

  @NonNull
  public final RelativeLayout niceVersionLayout;

  /**
   * Not found by ID; bind casts the root itself into it, so it is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * A nested binding made from the view with R.id.titlebar, not the View itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Bound from R.id.txt_setting_about_recommend_desc; niceVersionDesc comes from
   * txt_setting_nice_version_desc.
   */
  @NonNull
  public final TextView aboutRecommendDesc;

  @NonNull
  public final TextView niceVersionDesc;

  private ActivitySettingAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowAboutRecommend, @NonNull ImageView arrowNiceVersion,
      @NonNull RelativeLayout privacyHistoryLayout,
      @NonNull RelativeLayout aboutAgreementLayout, @NonNull RelativeLayout aboutBuyLayout,
      @NonNull RelativeLayout aboutJicunLayout, @NonNull RelativeLayout aboutLicenceLayout,
      @NonNull RelativeLayout aboutLiveAgreementLayout,
      @NonNull RelativeLayout aboutMijiLayout, @NonNull RelativeLayout aboutPrivacyLayout,
      @NonNull RelativeLayout aboutRecommendLayout, @NonNull RelativeLayout aboutSellLayout,
      @NonNull RelativeLayout cardTrendLayout, @NonNull RelativeLayout conventionLayout,
      @NonNull RelativeLayout niceVersionLayout, @NonNull RelativeLayout rootContainer,
      @NonNull TitlebarBinding titlebar, @NonNull TextView aboutRecommendDesc,
      @NonNull TextView niceVersionDesc) {
    this.rootView = rootView;
    this.arrowAboutRecommend = arrowAboutRecommend;
    this.arrowNiceVersion = arrowNiceVersion;
    this.privacyHistoryLayout = privacyHistoryLayout;
    this.aboutAgreementLayout = aboutAgreementLayout;
    this.aboutBuyLayout = aboutBuyLayout;
    this.aboutJicunLayout = aboutJicunLayout;
    this.aboutLicenceLayout = aboutLicenceLayout;
    this.aboutLiveAgreementLayout = aboutLiveAgreementLayout;
    this.aboutMijiLayout = aboutMijiLayout;
    this.aboutPrivacyLayout = aboutPrivacyLayout;
    this.aboutRecommendLayout = aboutRecommendLayout;
    this.aboutSellLayout = aboutSellLayout;
    this.cardTrendLayout = cardTrendLayout;
    this.conventionLayout = conventionLayout;
    this.niceVersionLayout = niceVersionLayout;
    this.rootContainer = rootContainer;
    this.titlebar = titlebar;
    this.aboutRecommendDesc = aboutRecommendDesc;
    this.niceVersionDesc = niceVersionDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes of the layout root produce no LayoutParams until
    // the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always requested as false so that the layout root itself, not the parent,
    // reaches bind. The parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_setting_about, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The view is attached before bind
      // checks its children, so a missing ID throws after the view is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAboutBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the failing ID is still readable after break.
    int id;
    missingId: {
      id = R.id.img_arrow_about_recommend;
      // findChildViewById searches below the root only and returns null when no descendant has the
      // ID.
      ImageView arrowAboutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (arrowAboutRecommend == null) {
        break missingId;
      }

      id = R.id.img_arrow_nice_version;
      ImageView arrowNiceVersion = ViewBindings.findChildViewById(rootView, id);
      if (arrowNiceVersion == null) {
        break missingId;
      }

      id = R.id.layout_privacy_history;
      RelativeLayout privacyHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyHistoryLayout == null) {
        break missingId;
      }

      id = R.id.layout_setting_about_agreement;
      RelativeLayout aboutAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutAgreementLayout == null) {
        break missingId;
      }

      id = R.id.layout_setting_about_buy;
      RelativeLayout aboutBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutBuyLayout == null) {
        break missingId;
      }

      id = R.id.layout_setting_about_jicun;
      RelativeLayout aboutJicunLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutJicunLayout == null) {
        break missingId;
      }

      id = R.id.layout_setting_about_licence;
      RelativeLayout aboutLicenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLicenceLayout == null) {
        break missingId;
      }

      id = R.id.layout_setting_about_live_agreement;
      RelativeLayout aboutLiveAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLiveAgreementLayout == null) {
        break missingId;
      }

      id = R.id.layout_setting_about_miji;
      RelativeLayout aboutMijiLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutMijiLayout == null) {
        break missingId;
      }

      id = R.id.layout_setting_about_privacy;
      RelativeLayout aboutPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.layout_setting_about_recommend;
      RelativeLayout aboutRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutRecommendLayout == null) {
        break missingId;
      }

      id = R.id.layout_setting_about_sell;
      RelativeLayout aboutSellLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutSellLayout == null) {
        break missingId;
      }

      id = R.id.layout_setting_card_trend;
      RelativeLayout cardTrendLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardTrendLayout == null) {
        break missingId;
      }

      id = R.id.layout_setting_convention;
      RelativeLayout conventionLayout = ViewBindings.findChildViewById(rootView, id);
      if (conventionLayout == null) {
        break missingId;
      }

      id = R.id.layout_setting_nice_version;
      RelativeLayout niceVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (niceVersionLayout == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById skips the root view; a root
      // that is not a RelativeLayout throws ClassCastException here, before the remaining lookups
      // run.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.titlebar;
      // Only its presence is checked here; TitlebarBinding.bind then turns it into the nested
      // binding.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.txt_setting_about_recommend_desc;
      TextView aboutRecommendDesc = ViewBindings.findChildViewById(rootView, id);
      if (aboutRecommendDesc == null) {
        break missingId;
      }

      id = R.id.txt_setting_nice_version_desc;
      TextView niceVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (niceVersionDesc == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the first argument and rootContainer are the
      // same object.
      return new ActivitySettingAboutBinding((RelativeLayout) rootView, arrowAboutRecommend,
          arrowNiceVersion, privacyHistoryLayout, aboutAgreementLayout, aboutBuyLayout,
          aboutJicunLayout, aboutLicenceLayout, aboutLiveAgreementLayout, aboutMijiLayout,
          aboutPrivacyLayout, aboutRecommendLayout, aboutSellLayout, cardTrendLayout,
          conventionLayout, niceVersionLayout, rootContainer, binding_titlebar, aboutRecommendDesc,
          niceVersionDesc);
    }
    // Example: with both layout_setting_about_buy and txt_setting_nice_version_desc absent, the
    // buy row breaks first, so the message names R.id.layout_setting_about_buy in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
