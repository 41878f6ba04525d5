/*
 * Binds the shop account info form layout to typed fields: three emoji-capable text inputs, an
 * agreement row with checkbox, arrow and two labels, a next button and the included title bar.
 * inflate builds the tree from R.layout.fragment_set_honest_account_info and hands it to bind.
 * bind resolves each id in a fixed order, wraps the title bar in a TitlebarBinding, and throws
 * naming the first id it cannot find. Only a fully resolved set of views ever reaches the private
 * constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class FragmentSetHonestAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final NiceEmojiEditText etShopLink;

  @NonNull
  public final NiceEmojiEditText etShopName;

  @NonNull
  public final NiceEmojiEditText etWx;

  @NonNull
  public final NiceTintImageView ivAgreeArrow;

  @NonNull
  public final LinearLayout llAgree;

  /**
   * A nested binding, not a view. Children of the included title bar are read through its own
   * fields.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeInfo;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private FragmentSetHonestAccountInfoBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button btnNext, @NonNull CheckBox checkboxAgree,
      @NonNull NiceEmojiEditText etShopLink, @NonNull NiceEmojiEditText etShopName,
      @NonNull NiceEmojiEditText etWx, @NonNull NiceTintImageView ivAgreeArrow,
      @NonNull LinearLayout llAgree, @NonNull TitlebarBinding titleBar, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreeInfo) {
    this.rootLayout = rootLayout;
    this.btnNext = btnNext;
    this.checkboxAgree = checkboxAgree;
    this.etShopLink = etShopLink;
    this.etShopName = etShopName;
    this.etWx = etWx;
    this.ivAgreeArrow = ivAgreeArrow;
    this.llAgree = llAgree;
    this.titleBar = titleBar;
    this.tvAgree = tvAgree;
    this.tvAgreeInfo = tvAgreeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSetHonestAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetHonestAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the root's layout params come from it. Attaching
    // is decided by the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_set_honest_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws only after root has been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSetHonestAccountInfoBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order. If et_wx is missing, the loop leaves the block with id equal
      // to R.id.et_wx, and later views such as ll_agree are never checked.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.et_shop_link;
      NiceEmojiEditText etShopLink = ViewBindings.findChildViewById(rootView, id);
      if (etShopLink == null) {
        break missingId;
      }

      id = R.id.et_shop_name;
      NiceEmojiEditText etShopName = ViewBindings.findChildViewById(rootView, id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.et_wx;
      NiceEmojiEditText etWx = ViewBindings.findChildViewById(rootView, id);
      if (etWx == null) {
        break missingId;
      }

      id = R.id.iv_agree_arrow;
      NiceTintImageView ivAgreeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeArrow == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View so it can be wrapped by TitlebarBinding below.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Anything thrown by TitlebarBinding.bind propagates from here, before tv_agree and
      // tv_agree_info are looked up.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_info;
      TextView tvAgreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws a ClassCastException, even
      // though every child lookup has passed.
      return new FragmentSetHonestAccountInfoBinding((LinearLayout) rootView, btnNext, checkboxAgree,
          etShopLink, etShopName, etWx, ivAgreeArrow, llAgree, binding_titleBar, tvAgree,
          tvAgreeInfo);
    }
    // Turns the int id into its full resource name, e.g. "com.quaronia.main:id/tv_agree_info", for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks a required view, and no partial binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
