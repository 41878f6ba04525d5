/*
 * Binds the activity_personal_medal_list layout to final fields. The views are an AppBarLayout, a
 * SimpleDraweeView avatar, a back ImageView, a MaterialHeader, a RecyclerView, a ClassicsFooter, a
 * SmartRefreshLayout, a RelativeLayout under rl_appbar_root and two TextViews. inflate creates the
 * tree and defers to bind, which resolves ten ids in a fixed order and builds the binding only if
 * every one is found. The back image is published under two field names that refer to one
 * ImageView.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.main.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPersonalMedalListBinding implements ViewBinding {
  /**
   * Holds the layout root, which bind casts to RelativeLayout. It is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout appbarRootLayout;

  @NonNull
  public final TextView nameAttrText;

  @NonNull
  public final TextView userNameText;

  /** The view of backImage, under the name its id gives (iv_back). */
  @NonNull
  public final ImageView ivBack;

  private ActivityPersonalMedalListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SimpleDraweeView avatarView,
      @NonNull ImageView backImage, @NonNull MaterialHeader materialHeader,
      @NonNull RecyclerView recyclerView, @NonNull ClassicsFooter refreshFooter,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout appbarRootLayout,
      @NonNull TextView nameAttrText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarView = avatarView;
    this.backImage = backImage;
    this.materialHeader = materialHeader;
    this.recyclerView = recyclerView;
    this.refreshFooter = refreshFooter;
    this.refreshLayout = refreshLayout;
    this.appbarRootLayout = appbarRootLayout;
    this.nameAttrText = nameAttrText;
    this.userNameText = userNameText;
    // ivBack gets the same object as backImage, so a listener or image set through either name
    // affects the one view.
    this.ivBack = backImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalMedalListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalMedalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attachment happens next, on request, and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_medal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalMedalListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; the last tried id names it in the exception.
    int id;
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // iv_back is found once, and the constructor stores it in both backImage and ivBack.
      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.material_header;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The footer is required like every other view, so a layout without refresh_footer cannot be
      // bound at all.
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

      // rl_appbar_root is found by child lookup. It is a separate RelativeLayout from the root
      // returned by getRoot.
      id = R.id.rl_appbar_root;
      RelativeLayout appbarRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarRootLayout == null) {
        break missingId;
      }

      id = R.id.tv_name_attr;
      TextView nameAttrText = ViewBindings.findChildViewById(rootView, id);
      if (nameAttrText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Needs a RelativeLayout root, or this cast throws a ClassCastException.
      return new ActivityPersonalMedalListBinding((RelativeLayout) rootView, appBarLayout,
          avatarView, backImage, materialHeader, recyclerView, refreshFooter, refreshLayout,
          appbarRootLayout, nameAttrText, userNameText);
    }
    // With avatar_view missing, appbarlayout has already been found and the message ends in
    // id/avatar_view. The eight later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
