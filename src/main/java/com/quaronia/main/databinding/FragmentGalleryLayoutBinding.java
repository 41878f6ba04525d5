/*
 * Binds the fragment_gallery_layout layout, exposing its RelativeLayout root and ten required
 * children. These include a RecyclerView, the custom PopupPhotoBucketsView_ and
 * PermissionsAllowView, a Button, two TextViews, two ImageViews and two RelativeLayouts. The
 * inflate overloads create the tree and call bind, which resolves the ten IDs one after another
 * and only then calls the private constructor. The first ID with no matching view ends binding
 * with a NullPointerException that carries its resource name, so no instance has a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.editor.view.PermissionsAllowView;
import com.quaronia.main.views.PopupPhotoBucketsView_;

public final class FragmentGalleryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alreadySelectNumberTv;

  @NonNull
  public final ImageView dropdownIcon;

  @NonNull
  public final PopupPhotoBucketsView_ dropdownWrapper;

  @NonNull
  public final RelativeLayout galleryTitleBar;

  @NonNull
  public final PermissionsAllowView noPermissionView;

  @NonNull
  public final RecyclerView photoThumbRv;

  @NonNull
  public final TextView titlebarCenterTitle;

  @NonNull
  public final RelativeLayout titlebarCenterWrapper;

  @NonNull
  public final ImageView titlebarClose;

  @NonNull
  public final Button titlebarNext;

  private FragmentGalleryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alreadySelectNumberTv, @NonNull ImageView dropdownIcon,
      @NonNull PopupPhotoBucketsView_ dropdownWrapper, @NonNull RelativeLayout galleryTitleBar,
      @NonNull PermissionsAllowView noPermissionView, @NonNull RecyclerView photoThumbRv,
      @NonNull TextView titlebarCenterTitle, @NonNull RelativeLayout titlebarCenterWrapper,
      @NonNull ImageView titlebarClose, @NonNull Button titlebarNext) {
    this.rootView = rootView;
    this.alreadySelectNumberTv = alreadySelectNumberTv;
    this.dropdownIcon = dropdownIcon;
    this.dropdownWrapper = dropdownWrapper;
    this.galleryTitleBar = galleryTitleBar;
    this.noPermissionView = noPermissionView;
    this.photoThumbRv = photoThumbRv;
    this.titlebarCenterTitle = titlebarCenterTitle;
    this.titlebarCenterWrapper = titlebarCenterWrapper;
    this.titlebarClose = titlebarClose;
    this.titlebarNext = titlebarNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the parent only shapes the root's layout params. The
    // explicit addView does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gallery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.already_select_number_tv;
      TextView alreadySelectNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadySelectNumberTv == null) {
        break missingId;
      }

      id = R.id.dropdown_icon;
      ImageView dropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIcon == null) {
        break missingId;
      }

      id = R.id.dropdown_wrapper;
      // The view carrying dropdown_wrapper must be a PopupPhotoBucketsView_ or a subclass, since
      // the unchecked lookup result is assigned to that type and a mismatch throws
      // ClassCastException.
      PopupPhotoBucketsView_ dropdownWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dropdownWrapper == null) {
        break missingId;
      }

      id = R.id.gallery_title_bar;
      // Each lookup calls findViewById on every direct child of the root, which searches the whole
      // subtree. A view nested inside gallery_title_bar, such as the title bar's own children, is
      // therefore still found regardless of depth.
      RelativeLayout galleryTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (galleryTitleBar == null) {
        break missingId;
      }

      id = R.id.no_permission_view;
      // Like the dropdown wrapper, this view must be of the custom type PermissionsAllowView, or
      // the assignment fails before the null check.
      PermissionsAllowView noPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionView == null) {
        break missingId;
      }

      id = R.id.photo_thumb_rv;
      RecyclerView photoThumbRv = ViewBindings.findChildViewById(rootView, id);
      if (photoThumbRv == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      TextView titlebarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterTitle == null) {
        break missingId;
      }

      id = R.id.titlebar_center_wrapper;
      RelativeLayout titlebarCenterWrapper = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterWrapper == null) {
        break missingId;
      }

      id = R.id.titlebar_close;
      ImageView titlebarClose = ViewBindings.findChildViewById(rootView, id);
      if (titlebarClose == null) {
        break missingId;
      }

      id = R.id.titlebar_next;
      Button titlebarNext = ViewBindings.findChildViewById(rootView, id);
      if (titlebarNext == null) {
        break missingId;
      }

      // Throws ClassCastException unless the view passed to bind is a RelativeLayout.
      return new FragmentGalleryLayoutBinding((RelativeLayout) rootView, alreadySelectNumberTv,
          dropdownIcon, dropdownWrapper, galleryTitleBar, noPermissionView, photoThumbRv,
          titlebarCenterTitle, titlebarCenterWrapper, titlebarClose, titlebarNext);
    }
    // For example, if only titlebar_next is absent, nine views are found and then discarded before
    // this throw, and the message names titlebar_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
