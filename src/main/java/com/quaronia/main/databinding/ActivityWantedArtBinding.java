/*
 * Binds the activity_wanted_art layout, with its title bar, search row, app bar and list, to typed
 * final fields. The inflate methods create the layout and pass its root to bind. bind looks up
 * thirteen child ids in order and throws, naming the first absent one, unless all of them exist.
 * Seven of the views are exposed twice: once under a descriptive name and once under a name that
 * echoes the id. Both fields of each pair are set from the same constructor argument, so they
 * always refer to one view object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Six views have no id-style alias and appear only once: appBarLayout, coordinatorLayout,
 * searchIcon, recyclerView, titleBar and centerTitleText.
 */
public final class ActivityWantedArtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RemoteDraweeView coverImage;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView searchDeleteIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found under rl_title_bar, which is a child of the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView centerTitleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView submitText;

  /** The view of cancelText, under the name its id gives (tv_cancel). */
  @NonNull
  public final TextView tvCancel;

  /** The view of searchEdit, under the name its id gives (et_search). */
  @NonNull
  public final EditText etSearch;

  /** The view of searchText, under the name its id gives (tv_search). */
  @NonNull
  public final TextView tvSearch;

  /** The view of searchDeleteIcon, under the name its id gives (iv_search_delete). */
  @NonNull
  public final ImageView ivSearchDelete;

  /** The view of submitText, under the name its id gives (tv_submit). */
  @NonNull
  public final TextView tvSubmit;

  /** The view of descText, under the name its id gives (tv_desc). */
  @NonNull
  public final TextView tvDesc;

  /** The view of coverImage, under the name its id gives (iv_cover). */
  @NonNull
  public final RemoteDraweeView ivCover;

  /**
   * Takes each view once and fills both fields of every alias pair from that single argument. Five
   * parameters share the TextView type, so their order must match the call in bind.
   */
  private ActivityWantedArtBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditText searchEdit, @NonNull RemoteDraweeView coverImage,
      @NonNull ImageView searchIcon, @NonNull ImageView searchDeleteIcon,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout titleBar,
      @NonNull TextView cancelText, @NonNull TextView centerTitleText, @NonNull TextView descText,
      @NonNull TextView searchText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.searchEdit = searchEdit;
    this.coverImage = coverImage;
    this.searchIcon = searchIcon;
    this.searchDeleteIcon = searchDeleteIcon;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.cancelText = cancelText;
    this.centerTitleText = centerTitleText;
    this.descText = descText;
    this.searchText = searchText;
    this.submitText = submitText;
    // Because each alias is assigned from the same parameter as its descriptive field, tvCancel ==
    // cancelText holds by reference in every binding, and the same is true for each other pair.
    this.tvCancel = cancelText;
    this.etSearch = searchEdit;
    this.tvSearch = searchText;
    this.ivSearchDelete = searchDeleteIcon;
    this.tvSubmit = submitText;
    this.tvDesc = descText;
    this.ivCover = coverImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWantedArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWantedArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params. With attachToParent true it must be non-null, since
    // addView is called on it below.
    View root = inflater.inflate(R.layout.activity_wanted_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWantedArtBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with id set for the error below.
    int id;
    // Lookups run in order from appbarlayout to tv_submit. A layout missing both et_search and
    // tv_submit reports et_search, because it is checked earlier.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RemoteDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_delete;
      ImageView searchDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchDeleteIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView centerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (centerTitleText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // Only the thirteen found views are passed, and the constructor derives the aliases from
      // them. The root is not checked before this cast, so a root other than a RelativeLayout
      // throws ClassCastException after all lookups succeed.
      return new ActivityWantedArtBinding((RelativeLayout) rootView, appBarLayout,
          coordinatorLayout, searchEdit, coverImage, searchIcon, searchDeleteIcon, recyclerView,
          titleBar, cancelText, centerTitleText, descText, searchText, submitText);
    }
    // The resource name gives the absent id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
