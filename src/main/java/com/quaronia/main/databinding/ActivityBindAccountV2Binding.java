/*
 * Binds the views of the activity_bind_account_v2 layout to typed, non-null fields so callers can
 * reach them without repeated lookups. Callers get an instance from one of the two inflate
 * methods, which inflate the layout and pass its root to bind, or they call bind directly on a
 * root they already have. bind looks up each required child by id in a fixed order and wraps the
 * title bar in its own nested binding. Only then does it call the private constructor, so an
 * instance never exists with a missing view. The root must be a RelativeLayout, because bind casts
 * it to one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Holds one final reference per required view. All of them are set once in the constructor and
 * never reassigned, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityBindAccountV2Binding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind casts the view it receives to
   * RelativeLayout, so a root of another type fails with ClassCastException, but only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout accountProtect;

  @NonNull
  public final TextView bindAccountStatus;

  @NonNull
  public final Button btnBindAlipay;

  @NonNull
  public final Button btnBindPhone;

  @NonNull
  public final Button btnBindQq;

  @NonNull
  public final Button btnBindWeibo;

  @NonNull
  public final Button btnBindWx;

  @NonNull
  public final Button btnBindXiaomi;

  @NonNull
  public final RelativeLayout changePassword;

  @NonNull
  public final ImageView imgAlipay;

  @NonNull
  public final ImageView imgArrowAccountProtect;

  @NonNull
  public final ImageView imgArrowNiceAuth;

  @NonNull
  public final ImageView imgLiveArror;

  @NonNull
  public final ImageView imgQq;

  @NonNull
  public final ImageView imgWechat;

  @NonNull
  public final ImageView imgWeibo;

  @NonNull
  public final ImageView imgXiaomi;

  @NonNull
  public final ImageView ivArrowPassword;

  @NonNull
  public final ImageView ivL2pwd;

  @NonNull
  public final ScrollView layoutContainer;

  @NonNull
  public final RelativeLayout liveVerifyContainer;

  @NonNull
  public final TextView liveVerifyStatus;

  @NonNull
  public final RelativeLayout niceAuthContainer;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneName;

  @NonNull
  public final TextView protect;

  @NonNull
  public final RelativeLayout rlCancellation;

  @NonNull
  public final RelativeLayout secondPassword;

  @NonNull
  public final TextView tipAlipay;

  @NonNull
  public final TextView tipPhone;

  @NonNull
  public final TextView tipQq;

  @NonNull
  public final TextView tipWechat;

  @NonNull
  public final TextView tipWeibo;

  @NonNull
  public final TextView tipXiaomi;

  /**
   * Unlike the other fields, this is a nested binding rather than a View. bind finds the view with
   * id titlebar and passes it to TitlebarBinding.bind, so the title bar's own children are reached
   * through this object.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvL2pwdStatus;

  @NonNull
  public final TextView tvPasswordTips;

  @NonNull
  public final TextView tvSecondPassword;

  @NonNull
  public final TextView txtAuthStatus;

  @NonNull
  public final TextView txtPassword;

  /**
   * Private so that only bind can create instances, after it has checked that every argument is
   * non-null. The argument order must match the call at the end of bind. Many parameters share a
   * type, so a swap there would still compile but would bind the wrong view to a field.
   */
  private ActivityBindAccountV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountProtect, @NonNull TextView bindAccountStatus,
      @NonNull Button btnBindAlipay, @NonNull Button btnBindPhone, @NonNull Button btnBindQq,
      @NonNull Button btnBindWeibo, @NonNull Button btnBindWx, @NonNull Button btnBindXiaomi,
      @NonNull RelativeLayout changePassword, @NonNull ImageView imgAlipay,
      @NonNull ImageView imgArrowAccountProtect, @NonNull ImageView imgArrowNiceAuth,
      @NonNull ImageView imgLiveArror, @NonNull ImageView imgQq, @NonNull ImageView imgWechat,
      @NonNull ImageView imgWeibo, @NonNull ImageView imgXiaomi, @NonNull ImageView ivArrowPassword,
      @NonNull ImageView ivL2pwd, @NonNull ScrollView layoutContainer,
      @NonNull RelativeLayout liveVerifyContainer, @NonNull TextView liveVerifyStatus,
      @NonNull RelativeLayout niceAuthContainer, @NonNull TextView phone,
      @NonNull TextView phoneName, @NonNull TextView protect,
      @NonNull RelativeLayout rlCancellation, @NonNull RelativeLayout secondPassword,
      @NonNull TextView tipAlipay, @NonNull TextView tipPhone, @NonNull TextView tipQq,
      @NonNull TextView tipWechat, @NonNull TextView tipWeibo, @NonNull TextView tipXiaomi,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvCancellation,
      @NonNull TextView tvL2pwdStatus, @NonNull TextView tvPasswordTips,
      @NonNull TextView tvSecondPassword, @NonNull TextView txtAuthStatus,
      @NonNull TextView txtPassword) {
    this.rootView = rootView;
    this.accountProtect = accountProtect;
    this.bindAccountStatus = bindAccountStatus;
    this.btnBindAlipay = btnBindAlipay;
    this.btnBindPhone = btnBindPhone;
    this.btnBindQq = btnBindQq;
    this.btnBindWeibo = btnBindWeibo;
    this.btnBindWx = btnBindWx;
    this.btnBindXiaomi = btnBindXiaomi;
    this.changePassword = changePassword;
    this.imgAlipay = imgAlipay;
    this.imgArrowAccountProtect = imgArrowAccountProtect;
    this.imgArrowNiceAuth = imgArrowNiceAuth;
    this.imgLiveArror = imgLiveArror;
    this.imgQq = imgQq;
    this.imgWechat = imgWechat;
    this.imgWeibo = imgWeibo;
    this.imgXiaomi = imgXiaomi;
    this.ivArrowPassword = ivArrowPassword;
    this.ivL2pwd = ivL2pwd;
    this.layoutContainer = layoutContainer;
    this.liveVerifyContainer = liveVerifyContainer;
    this.liveVerifyStatus = liveVerifyStatus;
    this.niceAuthContainer = niceAuthContainer;
    this.phone = phone;
    this.phoneName = phoneName;
    this.protect = protect;
    this.rlCancellation = rlCancellation;
    this.secondPassword = secondPassword;
    this.tipAlipay = tipAlipay;
    this.tipPhone = tipPhone;
    this.tipQq = tipQq;
    this.tipWechat = tipWechat;
    this.tipWeibo = tipWeibo;
    this.tipXiaomi = tipXiaomi;
    this.titlebar = titlebar;
    this.tvCancellation = tvCancellation;
    this.tvL2pwdStatus = tvL2pwdStatus;
    this.tvPasswordTips = tvPasswordTips;
    this.tvSecondPassword = tvSecondPassword;
    this.txtAuthStatus = txtAuthStatus;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAccountV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAccountV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is still
    // passed so the inflater can create layout params for the root, and the explicit addView below
    // does the attaching. This keeps the inflated view as the returned root instead of the parent.
    View root = inflater.inflate(R.layout.activity_bind_account_v2, parent, false);
    if (attachToParent) {
      // A caller that passes true must also pass a non-null parent. The root is added as that
      // parent's last child.
      parent.addView(root);
    }
    // The root is already attached at this point. If bind throws for a missing id, the view stays
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBindAccountV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.account_protect;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to the
      // declared type on assignment, so a view with this id but a different class throws
      // ClassCastException instead of yielding null.
      RelativeLayout accountProtect = ViewBindings.findChildViewById(rootView, id);
      if (accountProtect == null) {
        break missingId;
      }

      id = R.id.bind_account_status;
      TextView bindAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountStatus == null) {
        break missingId;
      }

      id = R.id.btn_bind_alipay;
      Button btnBindAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnBindAlipay == null) {
        break missingId;
      }

      id = R.id.btn_bind_phone;
      Button btnBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnBindPhone == null) {
        break missingId;
      }

      id = R.id.btn_bind_qq;
      Button btnBindQq = ViewBindings.findChildViewById(rootView, id);
      if (btnBindQq == null) {
        break missingId;
      }

      id = R.id.btn_bind_weibo;
      Button btnBindWeibo = ViewBindings.findChildViewById(rootView, id);
      if (btnBindWeibo == null) {
        break missingId;
      }

      id = R.id.btn_bind_wx;
      Button btnBindWx = ViewBindings.findChildViewById(rootView, id);
      if (btnBindWx == null) {
        break missingId;
      }

      id = R.id.btn_bind_xiaomi;
      Button btnBindXiaomi = ViewBindings.findChildViewById(rootView, id);
      if (btnBindXiaomi == null) {
        break missingId;
      }

      id = R.id.change_password;
      RelativeLayout changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.img_alipay;
      ImageView imgAlipay = ViewBindings.findChildViewById(rootView, id);
      if (imgAlipay == null) {
        break missingId;
      }

      id = R.id.img_arrow_account_protect;
      ImageView imgArrowAccountProtect = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowAccountProtect == null) {
        break missingId;
      }

      id = R.id.img_arrow_nice_auth;
      ImageView imgArrowNiceAuth = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowNiceAuth == null) {
        break missingId;
      }

      id = R.id.img_live_arror;
      ImageView imgLiveArror = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveArror == null) {
        break missingId;
      }

      id = R.id.img_qq;
      ImageView imgQq = ViewBindings.findChildViewById(rootView, id);
      if (imgQq == null) {
        break missingId;
      }

      id = R.id.img_wechat;
      ImageView imgWechat = ViewBindings.findChildViewById(rootView, id);
      if (imgWechat == null) {
        break missingId;
      }

      id = R.id.img_weibo;
      ImageView imgWeibo = ViewBindings.findChildViewById(rootView, id);
      if (imgWeibo == null) {
        break missingId;
      }

      id = R.id.img_xiaomi;
      ImageView imgXiaomi = ViewBindings.findChildViewById(rootView, id);
      if (imgXiaomi == null) {
        break missingId;
      }

      id = R.id.iv_arrow_password;
      ImageView ivArrowPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowPassword == null) {
        break missingId;
      }

      id = R.id.iv_l2pwd;
      ImageView ivL2pwd = ViewBindings.findChildViewById(rootView, id);
      if (ivL2pwd == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ScrollView layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.live_verify_container;
      RelativeLayout liveVerifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveVerifyContainer == null) {
        break missingId;
      }

      id = R.id.live_verify_status;
      TextView liveVerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveVerifyStatus == null) {
        break missingId;
      }

      id = R.id.nice_auth_container;
      RelativeLayout niceAuthContainer = ViewBindings.findChildViewById(rootView, id);
      if (niceAuthContainer == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_name;
      TextView phoneName = ViewBindings.findChildViewById(rootView, id);
      if (phoneName == null) {
        break missingId;
      }

      id = R.id.protect;
      TextView protect = ViewBindings.findChildViewById(rootView, id);
      if (protect == null) {
        break missingId;
      }

      id = R.id.rl_cancellation;
      RelativeLayout rlCancellation = ViewBindings.findChildViewById(rootView, id);
      if (rlCancellation == null) {
        break missingId;
      }

      id = R.id.second_password;
      RelativeLayout secondPassword = ViewBindings.findChildViewById(rootView, id);
      if (secondPassword == null) {
        break missingId;
      }

      id = R.id.tip_alipay;
      TextView tipAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tipAlipay == null) {
        break missingId;
      }

      id = R.id.tip_phone;
      TextView tipPhone = ViewBindings.findChildViewById(rootView, id);
      if (tipPhone == null) {
        break missingId;
      }

      id = R.id.tip_qq;
      TextView tipQq = ViewBindings.findChildViewById(rootView, id);
      if (tipQq == null) {
        break missingId;
      }

      id = R.id.tip_wechat;
      TextView tipWechat = ViewBindings.findChildViewById(rootView, id);
      if (tipWechat == null) {
        break missingId;
      }

      id = R.id.tip_weibo;
      TextView tipWeibo = ViewBindings.findChildViewById(rootView, id);
      if (tipWeibo == null) {
        break missingId;
      }

      id = R.id.tip_xiaomi;
      TextView tipXiaomi = ViewBindings.findChildViewById(rootView, id);
      if (tipXiaomi == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Fetched as a plain View because only the nested binding built from it is kept. A missing
      // title bar breaks out of the block like any other view, before TitlebarBinding.bind is
      // reached.
      View titlebar;
      titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested binding is built partway through the sequence, so an exception from
      // TitlebarBinding.bind propagates before the remaining views of this layout are checked.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_cancellation;
      TextView tvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellation == null) {
        break missingId;
      }

      id = R.id.tv_l2pwd_status;
      TextView tvL2pwdStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvL2pwdStatus == null) {
        break missingId;
      }

      id = R.id.tv_password_tips;
      TextView tvPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTips == null) {
        break missingId;
      }

      id = R.id.tv_second_password;
      TextView tvSecondPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPassword == null) {
        break missingId;
      }

      id = R.id.txt_auth_status;
      TextView txtAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthStatus == null) {
        break missingId;
      }

      id = R.id.txt_password;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null. The cast is the
      // one check made on the root's own type.
      return new ActivityBindAccountV2Binding((RelativeLayout) rootView, accountProtect,
          bindAccountStatus, btnBindAlipay, btnBindPhone, btnBindQq, btnBindWeibo, btnBindWx,
          btnBindXiaomi, changePassword, imgAlipay, imgArrowAccountProtect, imgArrowNiceAuth,
          imgLiveArror, imgQq, imgWechat, imgWeibo, imgXiaomi, ivArrowPassword, ivL2pwd,
          layoutContainer, liveVerifyContainer, liveVerifyStatus, niceAuthContainer, phone,
          phoneName, protect, rlCancellation, secondPassword, tipAlipay, tipPhone, tipQq,
          tipWechat, tipWeibo, tipXiaomi, binding_titlebar, tvCancellation, tvL2pwdStatus,
          tvPasswordTips, tvSecondPassword, txtAuthStatus, txtPassword);
    }
    // Every break follows an assignment to id, so id here names the view that was not found.
    // getResourceName turns the integer into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. A caller that wants to recover from a layout mismatch
    // must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
