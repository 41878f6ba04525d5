/*
 * Binds the dialog_shoe_withraw_share layout to typed fields: a RelativeLayout root holding share
 * targets, a card container and an open-push prompt. bind looks up seventeen views by id in a
 * fixed order, takes the root itself as rootLayout, and passes everything to the private
 * constructor. Several views are then stored in two fields each, once under a descriptive name and
 * once under a name formed from the layout id. Both fields of a pair hold the same object, so
 * either name can be used interchangeably. As in the other bindings, a single missing view makes
 * bind throw instead of returning.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.SkuShareContainerInsideView;
import com.quaronia.main.views.SkuShareContainerOutsideView;

public final class DialogShoeWithrawShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The declared type is ImageView even though the name says button, so the btn_cancel view must
   * be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView ignoreText;

  @NonNull
  public final TextView toOpenButton;

  @NonNull
  public final LinearLayout openPushContainer;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Typed as the custom SkuShareContainerOutsideView, found under the id outSideContainer.
   */
  @NonNull
  public final SkuShareContainerOutsideView outsideContainer;

  /**
   * Typed as SkuShareContainerInsideView and found under rdv_shoe_share.
   */
  @NonNull
  public final SkuShareContainerInsideView shareContainer;

  @NonNull
  public final RelativeLayout shareCardContainer;

  /**
   * Holds the same object as root, because bind passes rootView both as root and as rootLayout. It
   * is never found by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView cardShareText;

  @NonNull
  public final TextView popContextText;

  @NonNull
  public final TextView saveLocalText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final TextView wechatMomentText;

  @NonNull
  public final TextView weiboText;

  /** The view of cancelButton, under the name its id gives (btn_cancel). */
  @NonNull
  public final ImageView btnCancel;

  /**
   * Unlike rootLayout, this field is not the root view itself. bind fills it by searching for
   * rl_sku_share_dialog_root under rootView.
   */
  @NonNull
  public final RelativeLayout rlSkuShareDialogRoot;

  /** The view of toOpenButton, under the name its id gives (btn_to_open). */
  @NonNull
  public final TextView btnToOpen;

  /** The view of openPushContainer, under the name its id gives (ll_open_push). */
  @NonNull
  public final LinearLayout llOpenPush;

  /** The view of ignoreText, under the name its id gives (btn_ignore). */
  @NonNull
  public final TextView btnIgnore;

  /** The view of weiboText, under the name its id gives (tv_weibo). */
  @NonNull
  public final TextView tvWeibo;

  /** The view of wechatMomentText, under the name its id gives (tv_wechat_moment). */
  @NonNull
  public final TextView tvWechatMoment;

  /** The view of wechatText, under the name its id gives (tv_wechat). */
  @NonNull
  public final TextView tvWechat;

  /** The view of saveLocalText, under the name its id gives (tv_save_local). */
  @NonNull
  public final TextView tvSaveLocal;

  /** The view of titleText, under the name its id gives (tv_title). */
  @NonNull
  public final TextView tvTitle;

  /**
   * Each alias field is assigned from the same parameter as its descriptive counterpart. A change
   * made through one name, such as setText on tvWechat, is therefore visible through the other
   * (wechatText).
   */
  private DialogShoeWithrawShareBinding(@NonNull RelativeLayout root,
      @NonNull ImageView cancelButton, @NonNull TextView ignoreText,
      @NonNull TextView toOpenButton, @NonNull LinearLayout openPushContainer,
      @NonNull LinearLayout textContainer, @NonNull SkuShareContainerOutsideView outsideContainer,
      @NonNull SkuShareContainerInsideView shareContainer,
      @NonNull RelativeLayout shareCardContainer, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout titleLayout, @NonNull TextView cardShareText,
      @NonNull TextView popContextText, @NonNull TextView saveLocalText,
      @NonNull TextView titleText, @NonNull TextView wechatText,
      @NonNull TextView wechatMomentText, @NonNull TextView weiboText, @NonNull RelativeLayout rlSkuShareDialogRoot) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.ignoreText = ignoreText;
    this.toOpenButton = toOpenButton;
    this.openPushContainer = openPushContainer;
    this.textContainer = textContainer;
    this.outsideContainer = outsideContainer;
    this.shareContainer = shareContainer;
    this.shareCardContainer = shareCardContainer;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.cardShareText = cardShareText;
    this.popContextText = popContextText;
    this.saveLocalText = saveLocalText;
    this.titleText = titleText;
    this.wechatText = wechatText;
    this.wechatMomentText = wechatMomentText;
    this.weiboText = weiboText;
    // The alias assignments reuse the constructor parameters rather than doing new lookups, so
    // they add no failure cases.
    this.btnCancel = cancelButton;
    this.rlSkuShareDialogRoot = rlSkuShareDialogRoot;
    this.btnToOpen = toOpenButton;
    this.llOpenPush = openPushContainer;
    this.btnIgnore = ignoreText;
    this.tvWeibo = weiboText;
    this.tvWechatMoment = wechatMomentText;
    this.tvWechat = wechatText;
    this.tvSaveLocal = saveLocalText;
    this.tvTitle = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogShoeWithrawShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShoeWithrawShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation goes through parent for LayoutParams, but attachment is deferred to the explicit
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_shoe_withraw_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShoeWithrawShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw below with id holding that view's id. Lookups after the
    // failing one are never attempted.
    missingId: {
      id = R.id.btn_cancel;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      TextView ignoreText = ViewBindings.findChildViewById(rootView, id);
      if (ignoreText == null) {
        break missingId;
      }

      id = R.id.btn_to_open;
      TextView toOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (toOpenButton == null) {
        break missingId;
      }

      id = R.id.ll_open_push;
      LinearLayout openPushContainer = ViewBindings.findChildViewById(rootView, id);
      if (openPushContainer == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.outSideContainer;
      // A view under outSideContainer that is not a SkuShareContainerOutsideView fails here with a
      // ClassCastException rather than a break.
      SkuShareContainerOutsideView outsideContainer = ViewBindings.findChildViewById(rootView, id);
      if (outsideContainer == null) {
        break missingId;
      }

      id = R.id.rdv_shoe_share;
      SkuShareContainerInsideView shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.rl_share_card_container;
      RelativeLayout shareCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareCardContainer == null) {
        break missingId;
      }

      // No lookup is made, so this step cannot break. The cast does fail with a ClassCastException
      // if the root is not a RelativeLayout, and that happens before the remaining nine lookups
      // run. id still holds R.id.rl_share_card_container here, but it is reassigned before the
      // next possible break.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_card_share;
      TextView cardShareText = ViewBindings.findChildViewById(rootView, id);
      if (cardShareText == null) {
        break missingId;
      }

      id = R.id.tv_pop_context;
      TextView popContextText = ViewBindings.findChildViewById(rootView, id);
      if (popContextText == null) {
        break missingId;
      }

      id = R.id.tv_save_local;
      TextView saveLocalText = ViewBindings.findChildViewById(rootView, id);
      if (saveLocalText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      id = R.id.tv_wechat_moment;
      TextView wechatMomentText = ViewBindings.findChildViewById(rootView, id);
      if (wechatMomentText == null) {
        break missingId;
      }

      id = R.id.tv_weibo;
      TextView weiboText = ViewBindings.findChildViewById(rootView, id);
      if (weiboText == null) {
        break missingId;
      }

      // This is the last lookup, so it is the only view still checked after all the text views
      // have been found.
      id = R.id.rl_sku_share_dialog_root;
      RelativeLayout rlSkuShareDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlSkuShareDialogRoot == null) {
        break missingId;
      }

      // rootView is cast a second time, which yields the same object already held in rootLayout.
      return new DialogShoeWithrawShareBinding((RelativeLayout) rootView, cancelButton, ignoreText,
          toOpenButton, openPushContainer, textContainer, outsideContainer, shareContainer,
          shareCardContainer, rootLayout, titleLayout, cardShareText, popContextText,
          saveLocalText, titleText, wechatText, wechatMomentText, weiboText, rlSkuShareDialogRoot);
    }
    // The message names the first missing view in lookup order, in the package:type/entry form
    // returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
