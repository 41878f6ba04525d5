/*
 * Gives typed, non-null access to the views of the fragment_user_profile_v3 layout, so calling
 * code never searches the tree itself. Either inflate overload builds the tree with LayoutInflater
 * and hands its root to bind, or a caller passes an already inflated root straight to bind. bind
 * looks up nineteen child ids in a fixed order and stops at the first one that is absent to report
 * it. Only when all are found does it call the private constructor, which stores each view in a
 * public final field. Each binding holds references into the one tree it was built from and shares
 * no state with other instances.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.profile.ProfileHeaderAvatarViewV2;
import com.quaronia.main.views.profile.ProfileHeaderInfoView_;
import com.quaronia.ui.ScrollableViewPager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentUserProfileV3Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind also stores this same object in
   * rootContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton behaviorBackContainer;

  @NonNull
  public final RelativeLayout behaviorBar;

  @NonNull
  public final RelativeLayout behaviorMoreContainer;

  @NonNull
  public final RelativeLayout behaviorNameContainer;

  @NonNull
  public final RelativeLayout behaviorQrcodeContainer;

  /**
   * Not looked up by id: bind casts the root itself to RelativeLayout and stores it here, so
   * rootContainer and getRoot() are the same object for every instance.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView limitImg;

  @NonNull
  public final RelativeLayout limitViewHolder;

  @NonNull
  public final View lineTab;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final ProfileHeaderAvatarViewV2 viewAvatar;

  @NonNull
  public final ProfileHeaderInfoView_ viewInfo;

  @NonNull
  public final ScrollableViewPager viewPager;

  @NonNull
  public final TabLayout viewTab;

  @NonNull
  public final View viewTitlePlaceholder;

  /**
   * Private so that instances come only from bind, which has already checked every looked-up view
   * for null; each field therefore stays non-null for the life of the binding.
   */
  private FragmentUserProfileV3Binding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton behaviorBackContainer, @NonNull RelativeLayout behaviorBar,
      @NonNull RelativeLayout behaviorMoreContainer, @NonNull RelativeLayout behaviorNameContainer,
      @NonNull RelativeLayout behaviorQrcodeContainer, @NonNull RelativeLayout rootContainer,
      @NonNull ImageView limitImg, @NonNull RelativeLayout limitViewHolder,
      @NonNull View lineTab, @NonNull MaterialHeader materialHeader,
      @NonNull ClassicsFooter refreshFooter, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvTip, @NonNull TextView txtUserName,
      @NonNull ProfileHeaderAvatarViewV2 viewAvatar, @NonNull ProfileHeaderInfoView_ viewInfo,
      @NonNull ScrollableViewPager viewPager, @NonNull TabLayout viewTab,
      @NonNull View viewTitlePlaceholder) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.behaviorBackContainer = behaviorBackContainer;
    this.behaviorBar = behaviorBar;
    this.behaviorMoreContainer = behaviorMoreContainer;
    this.behaviorNameContainer = behaviorNameContainer;
    this.behaviorQrcodeContainer = behaviorQrcodeContainer;
    this.rootContainer = rootContainer;
    this.limitImg = limitImg;
    this.limitViewHolder = limitViewHolder;
    this.lineTab = lineTab;
    this.materialHeader = materialHeader;
    this.refreshFooter = refreshFooter;
    this.refreshLayout = refreshLayout;
    this.tvTip = tvTip;
    this.txtUserName = txtUserName;
    this.viewAvatar = viewAvatar;
    this.viewInfo = viewInfo;
    this.viewPager = viewPager;
    this.viewTab = viewTab;
    this.viewTitlePlaceholder = viewTitlePlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build the root's LayoutParams from its
    // layout attributes, so the caller must supply suitable params when it later adds the root
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create LayoutParams that match the
    // parent, while the add itself happens on the next line; parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_profile_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, the exception comes from here, after the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step writes id before it searches, so on a break id names exactly the view that was
      // not found. A view found under the right id but of a different class fails with a
      // ClassCastException at the assignment instead of the missing-view error.
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.behavior_back_container;
      ImageButton behaviorBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorBackContainer == null) {
        break missingId;
      }

      id = R.id.behavior_bar;
      RelativeLayout behaviorBar = ViewBindings.findChildViewById(rootView, id);
      if (behaviorBar == null) {
        break missingId;
      }

      id = R.id.behavior_more_container;
      RelativeLayout behaviorMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorMoreContainer == null) {
        break missingId;
      }

      id = R.id.behavior_name_container;
      RelativeLayout behaviorNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorNameContainer == null) {
        break missingId;
      }

      id = R.id.behavior_qrcode_container;
      RelativeLayout behaviorQrcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorQrcodeContainer == null) {
        break missingId;
      }

      // This cast runs only after the first six lookups succeed; a root that is not a
      // RelativeLayout throws a ClassCastException here, before any of the later ids are checked.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.limit_img;
      ImageView limitImg = ViewBindings.findChildViewById(rootView, id);
      if (limitImg == null) {
        break missingId;
      }

      id = R.id.limit_view_holder;
      RelativeLayout limitViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (limitViewHolder == null) {
        break missingId;
      }

      id = R.id.line_tab;
      View lineTab = ViewBindings.findChildViewById(rootView, id);
      if (lineTab == null) {
        break missingId;
      }

      id = R.id.material_header;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      ProfileHeaderAvatarViewV2 viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      id = R.id.view_info;
      ProfileHeaderInfoView_ viewInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewInfo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_tab;
      TabLayout viewTab = ViewBindings.findChildViewById(rootView, id);
      if (viewTab == null) {
        break missingId;
      }

      id = R.id.view_title_placeholder;
      View viewTitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewTitlePlaceholder == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view. The argument order must match the
      // constructor's parameter list exactly, because many neighbouring arguments share the type
      // RelativeLayout, TextView or View, and a swap would still compile.
      return new FragmentUserProfileV3Binding((RelativeLayout) rootView, appBar,
          behaviorBackContainer, behaviorBar, behaviorMoreContainer, behaviorNameContainer,
          behaviorQrcodeContainer, rootContainer, limitImg, limitViewHolder, lineTab,
          materialHeader, refreshFooter, refreshLayout, tvTip, txtUserName, viewAvatar, viewInfo,
          viewPager, viewTab, viewTitlePlaceholder);
    }
    // Example: if txt_user_name is absent while the thirteen lookups before it succeed, the block
    // breaks with id equal to R.id.txt_user_name. getResourceName turns that id into its
    // package:id/txt_user_name form, and the message is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout that lacks a required id; a partial binding
    // is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
