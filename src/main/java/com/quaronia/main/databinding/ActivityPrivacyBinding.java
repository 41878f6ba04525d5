/*
 * Binds the views of the activity_privacy resource: two check boxes, three row containers with
 * their text views and an included title bar, all under a LinearLayout root. inflate creates the
 * tree and delegates to bind, which resolves each id in turn and stops at the first absent one.
 * The included title bar is found as a plain View and kept as a nested TitlebarBinding in the
 * titleBar field rather than as a raw view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAnalytics;

  @NonNull
  public final CheckBox cbPersonalizedPush;

  @NonNull
  public final RelativeLayout rlAccountPrivacy;

  @NonNull
  public final RelativeLayout rlSysPermission;

  @NonNull
  public final RelativeLayout rlWithdrawPrivacy;

  /**
   * A nested binding built in bind from the view with id title_bar.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvAccountPrivacy;

  @NonNull
  public final TextView tvSysPermission;

  @NonNull
  public final TextView tvWithdrawPrivacy;

  /**
   * bind must pass arguments in exactly this order. Swapping two arguments of the same type, such
   * as the two check boxes or the three text views, would still compile but would bind the wrong
   * views.
   */
  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAnalytics,
      @NonNull CheckBox cbPersonalizedPush, @NonNull RelativeLayout rlAccountPrivacy,
      @NonNull RelativeLayout rlSysPermission, @NonNull RelativeLayout rlWithdrawPrivacy,
      @NonNull TitlebarBinding titleBar, @NonNull TextView tvAccountPrivacy,
      @NonNull TextView tvSysPermission, @NonNull TextView tvWithdrawPrivacy) {
    this.rootView = rootView;
    this.cbAnalytics = cbAnalytics;
    this.cbPersonalizedPush = cbPersonalizedPush;
    this.rlAccountPrivacy = rlAccountPrivacy;
    this.rlSysPermission = rlSysPermission;
    this.rlWithdrawPrivacy = rlWithdrawPrivacy;
    this.titleBar = titleBar;
    this.tvAccountPrivacy = tvAccountPrivacy;
    this.tvSysPermission = tvSysPermission;
    this.tvWithdrawPrivacy = tvWithdrawPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the LinearLayout root of
    // activity_privacy, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, so when several views are absent only the first one,
    // starting from cb_analytics, is named in the exception.
    missingId: {
      id = R.id.cb_analytics;
      CheckBox cbAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (cbAnalytics == null) {
        break missingId;
      }

      id = R.id.cb_personalized_push;
      CheckBox cbPersonalizedPush = ViewBindings.findChildViewById(rootView, id);
      if (cbPersonalizedPush == null) {
        break missingId;
      }

      id = R.id.rl_account_privacy;
      RelativeLayout rlAccountPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_sys_permission;
      RelativeLayout rlSysPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlSysPermission == null) {
        break missingId;
      }

      id = R.id.rl_withdraw_privacy;
      RelativeLayout rlWithdrawPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlWithdrawPrivacy == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Typed as View because only the included layout's root is needed here. TitlebarBinding.bind
      // receives it next, and anything that call throws propagates out of this method.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_account_privacy;
      TextView tvAccountPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_sys_permission;
      TextView tvSysPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvSysPermission == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_privacy;
      TextView tvWithdrawPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawPrivacy == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((LinearLayout) rootView, cbAnalytics, cbPersonalizedPush,
          rlAccountPrivacy, rlSysPermission, rlWithdrawPrivacy, binding_titleBar, tvAccountPrivacy,
          tvSysPermission, tvWithdrawPrivacy);
    }
    // Reached only through a break. The resource name of the missing id goes into the message of a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
