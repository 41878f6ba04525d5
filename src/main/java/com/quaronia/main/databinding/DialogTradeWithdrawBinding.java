/*
 * Binds the dialog_trade_withdraw layout to typed fields for eight named child views under a
 * RelativeLayout root. The inflate overloads inflate the layout and hand its root to bind. bind
 * resolves the views in a fixed order and throws on the first one it cannot find, so a returned
 * binding is always complete.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class DialogTradeWithdrawBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot. It is the view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final RelativeLayout rlAlipay;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final NiceEmojiTextView tvTitle;

  @NonNull
  public final View viewSplit2;

  @NonNull
  public final View viewSplit3;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private DialogTradeWithdrawBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivWechat, @NonNull RelativeLayout rlAlipay,
      @NonNull RelativeLayout rlWechat, @NonNull NiceEmojiTextView tvTitle,
      @NonNull View viewSplit2, @NonNull View viewSplit3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivAlipay = ivAlipay;
    this.ivWechat = ivWechat;
    this.rlAlipay = rlAlipay;
    this.rlWechat = rlWechat;
    this.tvTitle = tvTitle;
    this.viewSplit2 = viewSplit2;
    this.viewSplit3 = viewSplit3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradeWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root, which is what
    // bind expects. Any attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_trade_withdraw, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradeWithdrawBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id. Lookups run
    // top to bottom, so if btn_cancel and view_split_3 are both absent, btn_cancel is reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.rl_alipay;
      RelativeLayout rlAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rlAlipay == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_split_2;
      View viewSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit2 == null) {
        break missingId;
      }

      id = R.id.view_split_3;
      View viewSplit3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit3 == null) {
        break missingId;
      }

      // Only reached after all eight views were found. A root that is not a RelativeLayout makes
      // this cast throw ClassCastException.
      return new DialogTradeWithdrawBinding((RelativeLayout) rootView, btnCancel, ivAlipay,
          ivWechat, rlAlipay, rlWechat, tvTitle, viewSplit2, viewSplit3);
    }
    // Converts the failing numeric id into its resource name so that the error names the view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
