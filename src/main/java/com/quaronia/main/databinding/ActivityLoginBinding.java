/*
 * Gives the login activity typed, final references to the views of the activity_login layout: the
 * RelativeLayout root and 25 public fields, 24 of them looked up by id and one, rootContainer,
 * that is the root itself. Construction goes only through inflate or bind; inflate builds the
 * hierarchy and then calls bind. bind resolves every view before calling the private constructor,
 * so a binding never exists with a view missing. The four ViewStub fields hold placeholders for
 * alternative platform layouts rather than inflated content, so callers choose and inflate one
 * themselves.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer_;
import com.quaronia.main.views.listview.AreaCodeTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as AreaCodeTextView; if the view with id area_code_view in the layout is of another
   * class, bind fails with ClassCastException at the lookup, not with the missing-view exception.
   */
  @NonNull
  public final AreaCodeTextView areaCodeView;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final Button login;

  @NonNull
  public final TextView loginHelpBtn;

  /**
   * The same object as the root that getRoot returns, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final FrameLayout platformContainer;

  /**
   * Each of the four ViewStub fields refers to the stub itself; inflating a stub removes it from
   * its parent and puts the new view in its place, and this field is not updated to that view.
   */
  @NonNull
  public final ViewStub platformContainerQqWb;

  @NonNull
  public final ViewStub platformContainerQqWxWbXm;

  @NonNull
  public final ViewStub platformContainerWb;

  @NonNull
  public final ViewStub platformContainerWxWb;

  @NonNull
  public final View split1;

  @NonNull
  public final View split2;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titlebarIcon;

  @NonNull
  public final TextView tvBottomPrivacy;

  @NonNull
  public final TextView tvLoginInfo;

  @NonNull
  public final TextView tvOtherPlatform;

  @NonNull
  public final TextView tvTitle;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AreaCodeTextView areaCodeView, @NonNull CheckBox checkboxAgree,
      @NonNull CommonCroutonContainer_ croutonContainer, @NonNull TextView forgetPassword,
      @NonNull ImageView ivClear, @NonNull LinearLayout llMobile, @NonNull LinearLayout llPassword,
      @NonNull Button login, @NonNull TextView loginHelpBtn,
      @NonNull RelativeLayout rootContainer, @NonNull EditText password,
      @NonNull EditText phoneNumber, @NonNull FrameLayout platformContainer,
      @NonNull ViewStub platformContainerQqWb, @NonNull ViewStub platformContainerQqWxWbXm,
      @NonNull ViewStub platformContainerWb, @NonNull ViewStub platformContainerWxWb,
      @NonNull View split1, @NonNull View split2, @NonNull RelativeLayout titleBar,
      @NonNull ImageView titlebarIcon, @NonNull TextView tvBottomPrivacy,
      @NonNull TextView tvLoginInfo, @NonNull TextView tvOtherPlatform, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.areaCodeView = areaCodeView;
    this.checkboxAgree = checkboxAgree;
    this.croutonContainer = croutonContainer;
    this.forgetPassword = forgetPassword;
    this.ivClear = ivClear;
    this.llMobile = llMobile;
    this.llPassword = llPassword;
    this.login = login;
    this.loginHelpBtn = loginHelpBtn;
    this.rootContainer = rootContainer;
    this.password = password;
    this.phoneNumber = phoneNumber;
    this.platformContainer = platformContainer;
    this.platformContainerQqWb = platformContainerQqWb;
    this.platformContainerQqWxWbXm = platformContainerQqWxWbXm;
    this.platformContainerWb = platformContainerWb;
    this.platformContainerWxWb = platformContainerWxWb;
    this.split1 = split1;
    this.split2 = split2;
    this.titleBar = titleBar;
    this.titlebarIcon = titlebarIcon;
    this.tvBottomPrivacy = tvBottomPrivacy;
    this.tvLoginInfo = tvLoginInfo;
    this.tvOtherPlatform = tvOtherPlatform;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while the parent still shapes the root's layout
    // params; attaching is done by addView below, so the returned root is the inflated view, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching beneath the root, so breaking out of this
    // labeled block leaves id holding the failing view. Lookups run in the order below and stop at
    // the first miss: with both split_1 and tv_title absent, the exception names split_1 and
    // tv_title is never checked.
    missingId: {
      id = R.id.area_code_view;
      AreaCodeTextView areaCodeView = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeView == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.crouton_container;
      CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_mobile;
      LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_help_btn;
      TextView loginHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginHelpBtn == null) {
        break missingId;
      }

      // No lookup follows this cast, so id still holds login_help_btn here, but every later lookup
      // sets id again before any break; a non-RelativeLayout root throws ClassCastException
      // instead.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.platform_container;
      FrameLayout platformContainer = ViewBindings.findChildViewById(rootView, id);
      if (platformContainer == null) {
        break missingId;
      }

      // The stubs are found by their own ids, so bind expects a hierarchy whose stubs have not yet
      // been inflated, since an inflated stub is no longer in the hierarchy.
      id = R.id.platform_container_qq_wb;
      ViewStub platformContainerQqWb = ViewBindings.findChildViewById(rootView, id);
      if (platformContainerQqWb == null) {
        break missingId;
      }

      id = R.id.platform_container_qq_wx_wb_xm;
      ViewStub platformContainerQqWxWbXm = ViewBindings.findChildViewById(rootView, id);
      if (platformContainerQqWxWbXm == null) {
        break missingId;
      }

      id = R.id.platform_container_wb;
      ViewStub platformContainerWb = ViewBindings.findChildViewById(rootView, id);
      if (platformContainerWb == null) {
        break missingId;
      }

      id = R.id.platform_container_wx_wb;
      ViewStub platformContainerWxWb = ViewBindings.findChildViewById(rootView, id);
      if (platformContainerWxWb == null) {
        break missingId;
      }

      id = R.id.split_1;
      View split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.split_2;
      View split2 = ViewBindings.findChildViewById(rootView, id);
      if (split2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titlebar_icon;
      ImageView titlebarIcon = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIcon == null) {
        break missingId;
      }

      id = R.id.tv_bottom_privacy;
      TextView tvBottomPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_login_info;
      TextView tvLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginInfo == null) {
        break missingId;
      }

      id = R.id.tv_other_platform;
      TextView tvOtherPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPlatform == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the constructor just copies each reference
      // into its final field.
      return new ActivityLoginBinding((RelativeLayout) rootView, areaCodeView, checkboxAgree,
          croutonContainer, forgetPassword, ivClear, llMobile, llPassword, login, loginHelpBtn,
          rootContainer, password, phoneNumber, platformContainer, platformContainerQqWb,
          platformContainerQqWxWbXm, platformContainerWb, platformContainerWxWb, split1, split2,
          titleBar, titlebarIcon, tvBottomPrivacy, tvLoginInfo, tvOtherPlatform, tvTitle);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // which the message appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
