/*
 * Wraps the activity_webview_v2 layout so callers get typed references to its title bar, progress
 * bar, image views, share container and web view wrapper without calling findViewById themselves.
 * Either inflate overload builds the view tree and hands the root to bind. bind looks up each
 * required child by id, one at a time, and only returns a binding when every one is found. If any
 * lookup fails, bind throws instead of returning a partial binding, so every public field of a
 * returned binding is non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

/**
 * Immutable holder: every reference is assigned once in the constructor. The binding does not
 * re-check the hierarchy later, so views removed or replaced afterwards are not reflected here.
 */
public final class ActivityWebviewV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the ViewBinding contract method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final TextView noticeNumber;

  @NonNull
  public final RemoteDraweeView rdvBg;

  @NonNull
  public final RemoteDraweeView rdvQr;

  @NonNull
  public final RelativeLayout skuShareContainer;

  @NonNull
  public final Button titlebarActionBtn;

  @NonNull
  public final LinearLayout titlebarActionContainer;

  @NonNull
  public final LinearLayout titlebarCenterContainer;

  /**
   * Holds the ViewStub itself. Inflating the stub swaps it out of the layout, and this field keeps
   * pointing at the stub rather than at what it inflated.
   */
  @NonNull
  public final ViewStub titlebarCenterIcon;

  @NonNull
  public final NiceEmojiTextView titlebarCenterTitle;

  @NonNull
  public final RelativeLayout titlebarContainer;

  @NonNull
  public final ImageView titlebarIcon;

  @NonNull
  public final TextView titlebarNextBtn;

  @NonNull
  public final LinearLayout titlebarReturn;

  @NonNull
  public final NiceEmojiTextView titlebarTitle;

  @NonNull
  public final FrameLayout webviewWrapper;

  /**
   * Private, so bind is the only way to get an instance, and bind only calls this after every
   * lookup has returned non-null.
   */
  private ActivityWebviewV2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivQr, @NonNull ProgressBar loadProgress,
      @NonNull TextView noticeNumber, @NonNull RemoteDraweeView rdvBg,
      @NonNull RemoteDraweeView rdvQr, @NonNull RelativeLayout skuShareContainer,
      @NonNull Button titlebarActionBtn, @NonNull LinearLayout titlebarActionContainer,
      @NonNull LinearLayout titlebarCenterContainer, @NonNull ViewStub titlebarCenterIcon,
      @NonNull NiceEmojiTextView titlebarCenterTitle, @NonNull RelativeLayout titlebarContainer,
      @NonNull ImageView titlebarIcon, @NonNull TextView titlebarNextBtn,
      @NonNull LinearLayout titlebarReturn, @NonNull NiceEmojiTextView titlebarTitle,
      @NonNull FrameLayout webviewWrapper) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivQr = ivQr;
    this.loadProgress = loadProgress;
    this.noticeNumber = noticeNumber;
    this.rdvBg = rdvBg;
    this.rdvQr = rdvQr;
    this.skuShareContainer = skuShareContainer;
    this.titlebarActionBtn = titlebarActionBtn;
    this.titlebarActionContainer = titlebarActionContainer;
    this.titlebarCenterContainer = titlebarCenterContainer;
    this.titlebarCenterIcon = titlebarCenterIcon;
    this.titlebarCenterTitle = titlebarCenterTitle;
    this.titlebarContainer = titlebarContainer;
    this.titlebarIcon = titlebarIcon;
    this.titlebarNextBtn = titlebarNextBtn;
    this.titlebarReturn = titlebarReturn;
    this.titlebarTitle = titlebarTitle;
    this.webviewWrapper = webviewWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller places it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityWebviewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but attachToRoot
    // is false so inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_webview_v2, parent, false);
    // parent is only used here, so a caller passing attachToParent true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or a view with the same ids, and must be a
   * RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityWebviewV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the id being looked up, so after a break it names the view that was not
    // found. Lookups run in a fixed order, so if several views are missing only the first in this
    // order is reported.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.load_progress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.notice_number;
      TextView noticeNumber = ViewBindings.findChildViewById(rootView, id);
      if (noticeNumber == null) {
        break missingId;
      }

      id = R.id.rdv_bg;
      RemoteDraweeView rdvBg = ViewBindings.findChildViewById(rootView, id);
      if (rdvBg == null) {
        break missingId;
      }

      id = R.id.rdv_qr;
      RemoteDraweeView rdvQr = ViewBindings.findChildViewById(rootView, id);
      if (rdvQr == null) {
        break missingId;
      }

      id = R.id.sku_share_container;
      RelativeLayout skuShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuShareContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_action_btn;
      Button titlebarActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarActionBtn == null) {
        break missingId;
      }

      id = R.id.titlebar_action_container;
      LinearLayout titlebarActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarActionContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_center_container;
      LinearLayout titlebarCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_center_icon;
      // The stub is looked up like any other child, so it has to still be in the hierarchy when
      // bind runs.
      ViewStub titlebarCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterIcon == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      NiceEmojiTextView titlebarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterTitle == null) {
        break missingId;
      }

      id = R.id.titlebar_container;
      RelativeLayout titlebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_icon;
      ImageView titlebarIcon = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIcon == null) {
        break missingId;
      }

      id = R.id.titlebar_next_btn;
      TextView titlebarNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarNextBtn == null) {
        break missingId;
      }

      id = R.id.titlebar_return;
      LinearLayout titlebarReturn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarReturn == null) {
        break missingId;
      }

      id = R.id.titlebar_title;
      NiceEmojiTextView titlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarTitle == null) {
        break missingId;
      }

      id = R.id.webview_wrapper;
      FrameLayout webviewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (webviewWrapper == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of any other type fails here with
      // ClassCastException even when all children were found.
      return new ActivityWebviewV2Binding((RelativeLayout) rootView, ivBg, ivQr, loadProgress,
          noticeNumber, rdvBg, rdvQr, skuShareContainer, titlebarActionBtn,
          titlebarActionContainer, titlebarCenterContainer, titlebarCenterIcon, titlebarCenterTitle,
          titlebarContainer, titlebarIcon, titlebarNextBtn, titlebarReturn, titlebarTitle,
          webviewWrapper);
    }
    // Turns the numeric id into its full resource name (package:type/entry form), so a failure for
    // R.id.iv_bg names iv_bg instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException because the missing view would otherwise have become a null
    // in a field declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
