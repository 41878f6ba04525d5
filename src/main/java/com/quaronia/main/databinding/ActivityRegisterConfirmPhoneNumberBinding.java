/*
 * Binds the phone-number confirmation layout to typed view references. inflate builds the tree
 * from activity_register_confirm_phone_number and passes it to bind. bind fetches nine views by ID
 * in a fixed order, stops at the first one that is missing, and throws an exception naming it. The
 * title bar is an included layout that bind wraps in its own TitlebarBinding, so callers reach its
 * children through that nested holder.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer_;
import com.quaronia.main.views.listview.AreaCodeBlockView;

public final class ActivityRegisterConfirmPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final AreaCodeBlockView areaCodeView;

  @NonNull
  public final RemoteDraweeView bg;

  @NonNull
  public final RelativeLayout bindBg;

  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Nested binding for the included title bar, not the bare View found under R.id.title_bar.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvMobileCanNotUse;

  private ActivityRegisterConfirmPhoneNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreement, @NonNull AreaCodeBlockView areaCodeView,
      @NonNull RemoteDraweeView bg, @NonNull RelativeLayout bindBg,
      @NonNull CommonCroutonContainer_ croutonContainer, @NonNull EditText phoneNumber,
      @NonNull ScrollView scrollView, @NonNull TitlebarBinding titleBar,
      @NonNull TextView tvMobileCanNotUse) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.areaCodeView = areaCodeView;
    this.bg = bg;
    this.bindBg = bindBg;
    this.croutonContainer = croutonContainer;
    this.phoneNumber = phoneNumber;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvMobileCanNotUse = tvMobileCanNotUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterConfirmPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterConfirmPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to derive layout params; attaching is left to the flag below, so the
    // view is added at most once. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_register_confirm_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterConfirmPhoneNumberBinding bind(@NonNull View rootView) {
    // Leaves the block for the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.area_code_view;
      AreaCodeBlockView areaCodeView = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeView == null) {
        break missingId;
      }

      id = R.id.bg;
      RemoteDraweeView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bind_bg;
      RelativeLayout bindBg = ViewBindings.findChildViewById(rootView, id);
      if (bindBg == null) {
        break missingId;
      }

      id = R.id.crouton_container;
      CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because only the included layout's root is needed, to hand to
      // TitlebarBinding.bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wraps the title bar root in its own binding partway through the sequence, before
      // tv_mobile_can_not_use is checked.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_mobile_can_not_use;
      TextView tvMobileCanNotUse = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileCanNotUse == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityRegisterConfirmPhoneNumberBinding((RelativeLayout) rootView, agreement,
          areaCodeView, bg, bindBg, croutonContainer, phoneNumber, scrollView, binding_titleBar,
          tvMobileCanNotUse);
    }
    // getResourceName maps the numeric ID back to its package:type/entry name, so the message ends
    // in something like id/phone_number rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
