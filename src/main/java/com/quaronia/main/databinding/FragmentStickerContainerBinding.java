/*
 * Binds the fragment_sticker_container layout: it inflates or wraps a RelativeLayout root,
 * resolves fourteen required children by id in a fixed order, and stores them in final fields. Two
 * fields, picView and closeButton, have no lookup of their own; the constructor gives them the
 * same objects as pic and ivClose, so either name reaches one view. The layout also has two
 * distinct pager ids, viewpager and view_pager, and bind requires both, filling fields that differ
 * only in case. The first child not found stops bind and is named in the exception.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mmin18.widget.RealtimeBlurView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.ui.ScrollableViewPager;

public final class FragmentStickerContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLoadingContainer;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressbar;

  @NonNull
  public final RelativeLayout headViewLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RemoteDraweeView pic;

  @NonNull
  public final RealtimeBlurView picBackground;

  @NonNull
  public final ImageView signatureChangeName;

  @NonNull
  public final ImageView stickerAdTip;

  @NonNull
  public final RelativeLayout stickerNameLayout;

  @NonNull
  public final TextView stickerPackageIntro;

  @NonNull
  public final TextView stickerPackageName;

  /**
   * Bound from the id viewpager; it is a different object from viewPager below, which comes from
   * view_pager.
   */
  @NonNull
  public final ViewPager2 viewpager;

  /** The view of pic, under the name its users give. */
  @NonNull
  public final RemoteDraweeView picView;

  /** The view of ivClose, under the name its users give. */
  @NonNull
  public final ImageView closeButton;

  /**
   * Bound from the id view_pager and passed as its own constructor argument, so it is not an alias
   * of viewpager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the root and fourteen children; picView and closeButton have no parameters and are set
   * from pic and ivClose.
   */
  private FragmentStickerContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLoadingContainer,
      @NonNull ContentLoadingProgressBar contentLoadingProgressbar,
      @NonNull RelativeLayout headViewLayout, @NonNull ImageView ivClose,
      @NonNull TextView loadingText, @NonNull RemoteDraweeView pic,
      @NonNull RealtimeBlurView picBackground, @NonNull ImageView signatureChangeName,
      @NonNull ImageView stickerAdTip, @NonNull RelativeLayout stickerNameLayout,
      @NonNull TextView stickerPackageIntro, @NonNull TextView stickerPackageName,
      @NonNull ViewPager2 viewpager, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentLoadingContainer = contentLoadingContainer;
    this.contentLoadingProgressbar = contentLoadingProgressbar;
    this.headViewLayout = headViewLayout;
    this.ivClose = ivClose;
    this.loadingText = loadingText;
    this.pic = pic;
    this.picBackground = picBackground;
    this.signatureChangeName = signatureChangeName;
    this.stickerAdTip = stickerAdTip;
    this.stickerNameLayout = stickerNameLayout;
    this.stickerPackageIntro = stickerPackageIntro;
    this.stickerPackageName = stickerPackageName;
    this.viewpager = viewpager;
    // Assigns the very object passed as pic, so picView == pic holds for every instance, and a
    // change made through one name is seen through the other.
    this.picView = pic;
    this.closeButton = ivClose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params based on parent
    // without adding it. The manual addView below then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sticker_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in field order. For example, if both iv_close and pic are absent, id still holds
    // iv_close when the block is left, so only that name appears in the message.
    missingId: {
      id = R.id.content_loading_container;
      RelativeLayout contentLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingContainer == null) {
        break missingId;
      }

      id = R.id.content_loading_progressbar;
      ContentLoadingProgressBar contentLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.head_view_layout;
      RelativeLayout headViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (headViewLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.pic;
      RemoteDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.pic_background;
      RealtimeBlurView picBackground = ViewBindings.findChildViewById(rootView, id);
      if (picBackground == null) {
        break missingId;
      }

      id = R.id.signature_change_name;
      ImageView signatureChangeName = ViewBindings.findChildViewById(rootView, id);
      if (signatureChangeName == null) {
        break missingId;
      }

      id = R.id.sticker_ad_tip;
      ImageView stickerAdTip = ViewBindings.findChildViewById(rootView, id);
      if (stickerAdTip == null) {
        break missingId;
      }

      id = R.id.sticker_name_layout;
      RelativeLayout stickerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerNameLayout == null) {
        break missingId;
      }

      id = R.id.sticker_package_intro;
      TextView stickerPackageIntro = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackageIntro == null) {
        break missingId;
      }

      id = R.id.sticker_package_name;
      TextView stickerPackageName = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackageName == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Both pager ids must resolve; a layout that keeps only one of viewpager or view_pager makes
      // bind throw here or just above.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only now, after all fourteen lookups succeed, so a root that is not a
      // RelativeLayout, with every child present, fails with ClassCastException.
      return new FragmentStickerContainerBinding((RelativeLayout) rootView,
          contentLoadingContainer, contentLoadingProgressbar, headViewLayout, ivClose, loadingText,
          pic, picBackground, signatureChangeName, stickerAdTip, stickerNameLayout,
          stickerPackageIntro, stickerPackageName, viewpager, viewPager);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
