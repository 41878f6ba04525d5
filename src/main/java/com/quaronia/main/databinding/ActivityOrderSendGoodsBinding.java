/*
 * Binds R.layout.activity_order_send_goods under a RelativeLayout root and exposes its required
 * children. These include two fields typed as plain View and a nested TitlebarBinding for the
 * title bar. inflate delegates to bind, which resolves twenty-seven ids in a fixed order, stops at
 * the first missing one and reports it in a NullPointerException. The constructor is private and
 * runs only after every lookup succeeds, so each looked-up view stored in an instance is non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ActivityOrderSendGoodsBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so the layout's root must be that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Ids here are snake_case and do not match the field names: btn_order feeds orderButton and
   * checkbox_agree feeds agreeCheckBox, for example. Use the ids in bind when matching fields to
   * layout elements.
   */
  @NonNull
  public final Button orderButton;

  @NonNull
  public final Button permissionsConfirmButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final NiceTintImageView agreeArrow;

  @NonNull
  public final ImageView receiverIcon;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout coverLayout;

  @NonNull
  public final RelativeLayout receiverLayout;

  @NonNull
  public final RelativeLayout sendLayout;

  @NonNull
  public final RecyclerView feeList;

  /**
   * Holds a binding rather than a view. bind finds the view at R.id.title_bar, and
   * TitlebarBinding.bind resolves that view's own children, not this class.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView agreeInfo;

  /**
   * Several text fields are NiceEmojiTextView rather than TextView. The generic lookup in bind
   * casts on assignment, so a layout element of another class at these ids throws
   * ClassCastException.
   */
  @NonNull
  public final NiceEmojiTextView notice;

  @NonNull
  public final TextView permissionsTips;

  @NonNull
  public final NiceEmojiTextView receiverAddress;

  @NonNull
  public final NiceEmojiTextView receiverName;

  @NonNull
  public final TextView receiverPhone;

  @NonNull
  public final NiceEmojiTextView sendAddress;

  @NonNull
  public final NiceEmojiTextView sendName;

  @NonNull
  public final TextView sendPhone;

  @NonNull
  public final NiceEmojiTextView tips;

  @NonNull
  public final TextView totalAndTips;

  /**
   * Typed as plain View, so any view class at view_split_00 and view_split_01 satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View splitView00;

  @NonNull
  public final View splitView01;

  /**
   * Only stores references. bind is its sole caller and passes the already-built TitlebarBinding
   * rather than the raw title bar view.
   */
  private ActivityOrderSendGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button orderButton, @NonNull Button permissionsConfirmButton,
      @NonNull CheckBox agreeCheckBox, @NonNull NiceTintImageView agreeArrow,
      @NonNull ImageView receiverIcon, @NonNull ImageView sendIcon,
      @NonNull LinearLayout agreeLayout, @NonNull LinearLayout bottomContainer,
      @NonNull LinearLayout coverLayout, @NonNull RelativeLayout receiverLayout,
      @NonNull RelativeLayout sendLayout, @NonNull RecyclerView feeList,
      @NonNull TitlebarBinding titleBar, @NonNull TextView agreeText, @NonNull TextView agreeInfo,
      @NonNull NiceEmojiTextView notice, @NonNull TextView permissionsTips,
      @NonNull NiceEmojiTextView receiverAddress, @NonNull NiceEmojiTextView receiverName,
      @NonNull TextView receiverPhone, @NonNull NiceEmojiTextView sendAddress,
      @NonNull NiceEmojiTextView sendName, @NonNull TextView sendPhone,
      @NonNull NiceEmojiTextView tips, @NonNull TextView totalAndTips, @NonNull View splitView00,
      @NonNull View splitView01) {
    this.rootView = rootView;
    this.orderButton = orderButton;
    this.permissionsConfirmButton = permissionsConfirmButton;
    this.agreeCheckBox = agreeCheckBox;
    this.agreeArrow = agreeArrow;
    this.receiverIcon = receiverIcon;
    this.sendIcon = sendIcon;
    this.agreeLayout = agreeLayout;
    this.bottomContainer = bottomContainer;
    this.coverLayout = coverLayout;
    this.receiverLayout = receiverLayout;
    this.sendLayout = sendLayout;
    this.feeList = feeList;
    this.titleBar = titleBar;
    this.agreeText = agreeText;
    this.agreeInfo = agreeInfo;
    this.notice = notice;
    this.permissionsTips = permissionsTips;
    this.receiverAddress = receiverAddress;
    this.receiverName = receiverName;
    this.receiverPhone = receiverPhone;
    this.sendAddress = sendAddress;
    this.sendName = sendName;
    this.sendPhone = sendPhone;
    this.tips = tips;
    this.totalAndTips = totalAndTips;
    this.splitView00 = splitView00;
    this.splitView01 = splitView01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout instance that bind received, typed covariantly so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityOrderSendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate the root's LayoutParams. Attaching is
    // done separately with addView below.
    View root = inflater.inflate(R.layout.activity_order_send_goods, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSendGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_order;
      Button orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.btn_permissions_confirm;
      Button permissionsConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionsConfirmButton == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_agree_arrow;
      NiceTintImageView agreeArrow = ViewBindings.findChildViewById(rootView, id);
      if (agreeArrow == null) {
        break missingId;
      }

      id = R.id.iv_receiver_icon;
      ImageView receiverIcon = ViewBindings.findChildViewById(rootView, id);
      if (receiverIcon == null) {
        break missingId;
      }

      id = R.id.iv_send_icon;
      ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      LinearLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.rl_receiver;
      RelativeLayout receiverLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverLayout == null) {
        break missingId;
      }

      id = R.id.rl_send;
      RelativeLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.rv_fee;
      RecyclerView feeList = ViewBindings.findChildViewById(rootView, id);
      if (feeList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View so that it can be handed whole to TitlebarBinding.bind. This
      // check only confirms that the title bar's root is present.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the title bar is bound even if a later id, such as
      // tv_agree, is missing and the whole call then throws. Any exception raised inside this call
      // propagates out of bind unchanged.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_agree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tv_agree_info;
      TextView agreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (agreeInfo == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      NiceEmojiTextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.tv_permissions_tips;
      TextView permissionsTips = ViewBindings.findChildViewById(rootView, id);
      if (permissionsTips == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address;
      NiceEmojiTextView receiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (receiverAddress == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      NiceEmojiTextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.tv_receiver_phone;
      TextView receiverPhone = ViewBindings.findChildViewById(rootView, id);
      if (receiverPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_address;
      NiceEmojiTextView sendAddress = ViewBindings.findChildViewById(rootView, id);
      if (sendAddress == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      NiceEmojiTextView sendName = ViewBindings.findChildViewById(rootView, id);
      if (sendName == null) {
        break missingId;
      }

      id = R.id.tv_send_phone;
      TextView sendPhone = ViewBindings.findChildViewById(rootView, id);
      if (sendPhone == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      NiceEmojiTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_total_and_tips;
      TextView totalAndTips = ViewBindings.findChildViewById(rootView, id);
      if (totalAndTips == null) {
        break missingId;
      }

      id = R.id.view_split_00;
      View splitView00 = ViewBindings.findChildViewById(rootView, id);
      if (splitView00 == null) {
        break missingId;
      }

      id = R.id.view_split_01;
      View splitView01 = ViewBindings.findChildViewById(rootView, id);
      if (splitView01 == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups have succeeded. The nested binding, not the raw
      // title bar view, is what gets stored.
      return new ActivityOrderSendGoodsBinding((RelativeLayout) rootView, orderButton,
          permissionsConfirmButton, agreeCheckBox, agreeArrow, receiverIcon, sendIcon, agreeLayout,
          bottomContainer, coverLayout, receiverLayout, sendLayout, feeList, binding_titleBar,
          agreeText, agreeInfo, notice, permissionsTips, receiverAddress, receiverName,
          receiverPhone, sendAddress, sendName, sendPhone, tips, totalAndTips, splitView00,
          splitView01);
    }
    // getResourceName gives a "package:type/name" string. For example, if the lookups up to
    // tv_agree_info succeed and tv_notice is absent, id is R.id.tv_notice and the message ends
    // with "id/tv_notice". The later ids, tv_permissions_tips through view_split_01, are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
