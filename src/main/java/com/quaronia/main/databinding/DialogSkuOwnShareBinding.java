/*
 * Binds the dialog_sku_own_share layout, whose root is a RelativeLayout, to typed references.
 * These cover a cancel image, views of the project types SkuOwnShareInsideView_ and
 * SkuOwnShareOutsideView_, a share-card container, a LinearLayout and six text views. The inflate
 * overloads build the tree and hand it to bind. bind looks up twelve children in a fixed order and
 * stops at the first one missing. Only when all twelve are found does the private constructor
 * store them, together with the root, which is also exposed through the public field rootView1.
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
import com.quaronia.main.shop.views.ownshare.SkuOwnShareInsideView_;
import com.quaronia.main.shop.views.ownshare.SkuOwnShareOutsideView_;

public final class DialogSkuOwnShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  /**
   * Declared as the project view type. A view with this id of any other type makes bind fail with
   * a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final SkuOwnShareInsideView_ insideContainer;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final SkuOwnShareOutsideView_ outsideContainer;

  @NonNull
  public final RelativeLayout rlShareCardContainer;

  /**
   * The same RelativeLayout object as the private root, so callers can reach the root through this
   * field as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout rootView1;

  @NonNull
  public final TextView tvCardShare;

  @NonNull
  public final TextView tvSaveLocal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatMoment;

  @NonNull
  public final TextView tvWeibo;

  /**
   * Found by id among the root's descendants, so unlike rootView1 it is never the root view
   * itself.
   */
  @NonNull
  public final RelativeLayout rlSkuShareDialogRoot;

  private DialogSkuOwnShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCancel,
      @NonNull SkuOwnShareInsideView_ insideContainer, @NonNull LinearLayout llText,
      @NonNull SkuOwnShareOutsideView_ outsideContainer,
      @NonNull RelativeLayout rlShareCardContainer, @NonNull RelativeLayout rootView1,
      @NonNull TextView tvCardShare, @NonNull TextView tvSaveLocal, @NonNull TextView tvTitle,
      @NonNull TextView tvWechat, @NonNull TextView tvWechatMoment, @NonNull TextView tvWeibo, @NonNull RelativeLayout rlSkuShareDialogRoot) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.insideContainer = insideContainer;
    this.llText = llText;
    this.outsideContainer = outsideContainer;
    this.rlShareCardContainer = rlShareCardContainer;
    this.rootView1 = rootView1;
    this.tvCardShare = tvCardShare;
    this.tvSaveLocal = tvSaveLocal;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
    this.tvWechatMoment = tvWechatMoment;
    this.tvWeibo = tvWeibo;
    this.rlSkuShareDialogRoot = rlSkuShareDialogRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkuOwnShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkuOwnShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the root's layout parameters. Attaching is done by hand
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sku_own_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkuOwnShareBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Each lookup searches the descendants of rootView and yields null when the id is absent,
      // which leaves the block with id naming this view.
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.inside_container;
      SkuOwnShareInsideView_ insideContainer = ViewBindings.findChildViewById(rootView, id);
      if (insideContainer == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.outside_container;
      SkuOwnShareOutsideView_ outsideContainer = ViewBindings.findChildViewById(rootView, id);
      if (outsideContainer == null) {
        break missingId;
      }

      id = R.id.rl_share_card_container;
      RelativeLayout rlShareCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlShareCardContainer == null) {
        break missingId;
      }

      // No lookup is done here: the root is taken as is, so this step cannot fail and leaves id
      // unchanged.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.tv_card_share;
      TextView tvCardShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShare == null) {
        break missingId;
      }

      id = R.id.tv_save_local;
      TextView tvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLocal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_moment;
      TextView tvWechatMoment = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatMoment == null) {
        break missingId;
      }

      id = R.id.tv_weibo;
      TextView tvWeibo = ViewBindings.findChildViewById(rootView, id);
      if (tvWeibo == null) {
        break missingId;
      }

      id = R.id.rl_sku_share_dialog_root;
      // Checked last, so a layout without rl_sku_share_dialog_root fails only after the other
      // eleven lookups have succeeded, and the error names this id.
      RelativeLayout rlSkuShareDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlSkuShareDialogRoot == null) {
        break missingId;
      }

      // rootView is cast twice, once above for rootView1 and once here, so a root that is not a
      // RelativeLayout throws a ClassCastException at the earlier cast.
      return new DialogSkuOwnShareBinding((RelativeLayout) rootView, btnCancel, insideContainer,
          llText, outsideContainer, rlShareCardContainer, rootView1, tvCardShare, tvSaveLocal,
          tvTitle, tvWechat, tvWechatMoment, tvWeibo, rlSkuShareDialogRoot);
    }
    // The id is reported by its full resource name, for example "com.quaronia.main:id/tv_weibo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
