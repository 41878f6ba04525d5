/*
 * Binds the fragment_edit_multiple_send_info layout, a RelativeLayout root with twenty-five
 * required child views. These include an emoji-capable input field, a radio group with two radio
 * buttons, views for a receiver and a rollback entry, several text views and three divider views.
 * Callers get a binding from inflate or bind. bind walks every child in a fixed order and either
 * builds the holder in one constructor call or throws naming the first absent id. The binding
 * holds only references and keeps no other state.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

/**
 * Every field is final and assigned once in the private constructor, so the references cannot be
 * swapped after binding. To add a view, change the field, the constructor parameter, its
 * assignment, the lookup in bind and the constructor call together.
 */
public final class FragmentEditMultipleSendInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NiceEmojiEditText etInputSendCode;

  @NonNull
  public final RelativeLayout express;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReceiverIcon;

  @NonNull
  public final ImageView ivRollbackIcon;

  @NonNull
  public final RadioButton rbjd;

  @NonNull
  public final RadioButton rbsf;

  @NonNull
  public final RadioGroup rgselect;

  @NonNull
  public final RelativeLayout rlReceiver;

  @NonNull
  public final RelativeLayout rlRollback;

  @NonNull
  public final TextView select;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final NiceEmojiTextView tvOrderTips;

  @NonNull
  public final NiceEmojiTextView tvReceiverAddress;

  @NonNull
  public final NiceEmojiTextView tvReceiverName;

  @NonNull
  public final TextView tvReceiverPhone;

  @NonNull
  public final NiceEmojiTextView tvRollbackAddress;

  @NonNull
  public final NiceEmojiTextView tvRollbackName;

  @NonNull
  public final TextView tvRollbackPhone;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSplit00;

  @NonNull
  public final View viewSplit01;

  @NonNull
  public final View viewSplit02;

  /**
   * Parameters are positional and many share a type, such as the seven TextView and five
   * NiceEmojiTextView arguments, so swapping two of them still compiles. The order here must match
   * the call at the end of bind.
   */
  private FragmentEditMultipleSendInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull NiceEmojiEditText etInputSendCode, @NonNull RelativeLayout express,
      @NonNull ImageView ivClose, @NonNull ImageView ivReceiverIcon,
      @NonNull ImageView ivRollbackIcon, @NonNull RadioButton rbjd, @NonNull RadioButton rbsf,
      @NonNull RadioGroup rgselect, @NonNull RelativeLayout rlReceiver,
      @NonNull RelativeLayout rlRollback, @NonNull TextView select, @NonNull TextView tvNext,
      @NonNull TextView tvOrder, @NonNull NiceEmojiTextView tvOrderTips,
      @NonNull NiceEmojiTextView tvReceiverAddress, @NonNull NiceEmojiTextView tvReceiverName,
      @NonNull TextView tvReceiverPhone, @NonNull NiceEmojiTextView tvRollbackAddress,
      @NonNull NiceEmojiTextView tvRollbackName, @NonNull TextView tvRollbackPhone,
      @NonNull TextView tvScan, @NonNull TextView tvTitle, @NonNull View viewSplit00,
      @NonNull View viewSplit01, @NonNull View viewSplit02) {
    this.rootView = rootView;
    this.etInputSendCode = etInputSendCode;
    this.express = express;
    this.ivClose = ivClose;
    this.ivReceiverIcon = ivReceiverIcon;
    this.ivRollbackIcon = ivRollbackIcon;
    this.rbjd = rbjd;
    this.rbsf = rbsf;
    this.rgselect = rgselect;
    this.rlReceiver = rlReceiver;
    this.rlRollback = rlRollback;
    this.select = select;
    this.tvNext = tvNext;
    this.tvOrder = tvOrder;
    this.tvOrderTips = tvOrderTips;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverName = tvReceiverName;
    this.tvReceiverPhone = tvReceiverPhone;
    this.tvRollbackAddress = tvRollbackAddress;
    this.tvRollbackName = tvRollbackName;
    this.tvRollbackPhone = tvRollbackPhone;
    this.tvScan = tvScan;
    this.tvTitle = tvTitle;
    this.viewSplit00 = viewSplit00;
    this.viewSplit01 = viewSplit01;
    this.viewSplit02 = viewSplit02;
  }

  /**
   * Returns the same object passed to the constructor, which is the view that inflate created or
   * that bind was given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMultipleSendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMultipleSendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params. The attach flag passed to it is
    // always false and attaching happens in the next step, so attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_edit_multiple_send_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMultipleSendInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step first stores the id and then looks it up, so when a lookup returns null and breaks
    // out, id names exactly that view. Checks stop at the first failure: with both tv_next and
    // tv_title absent, only tv_next is reported.
    missingId: {
      id = R.id.et_input_send_code;
      // The assignment casts the found view to the declared type, so a view with this id but
      // another class throws ClassCastException rather than reaching the missing-id message.
      NiceEmojiEditText etInputSendCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputSendCode == null) {
        break missingId;
      }

      id = R.id.express;
      RelativeLayout express = ViewBindings.findChildViewById(rootView, id);
      if (express == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_receiver_icon;
      ImageView ivReceiverIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiverIcon == null) {
        break missingId;
      }

      id = R.id.iv_rollback_icon;
      ImageView ivRollbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRollbackIcon == null) {
        break missingId;
      }

      id = R.id.rbjd;
      RadioButton rbjd = ViewBindings.findChildViewById(rootView, id);
      if (rbjd == null) {
        break missingId;
      }

      id = R.id.rbsf;
      RadioButton rbsf = ViewBindings.findChildViewById(rootView, id);
      if (rbsf == null) {
        break missingId;
      }

      // The radio group is checked after its two buttons rbjd and rbsf, so a missing group is
      // reported only when both buttons were found.
      id = R.id.rgselect;
      RadioGroup rgselect = ViewBindings.findChildViewById(rootView, id);
      if (rgselect == null) {
        break missingId;
      }

      id = R.id.rl_receiver;
      RelativeLayout rlReceiver = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiver == null) {
        break missingId;
      }

      id = R.id.rl_rollback;
      RelativeLayout rlRollback = ViewBindings.findChildViewById(rootView, id);
      if (rlRollback == null) {
        break missingId;
      }

      id = R.id.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_tips;
      NiceEmojiTextView tvOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address;
      NiceEmojiTextView tvReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      NiceEmojiTextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_receiver_phone;
      TextView tvReceiverPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverPhone == null) {
        break missingId;
      }

      id = R.id.tv_rollback_address;
      NiceEmojiTextView tvRollbackAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRollbackAddress == null) {
        break missingId;
      }

      id = R.id.tv_rollback_name;
      NiceEmojiTextView tvRollbackName = ViewBindings.findChildViewById(rootView, id);
      if (tvRollbackName == null) {
        break missingId;
      }

      id = R.id.tv_rollback_phone;
      TextView tvRollbackPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRollbackPhone == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_split_00;
      // Declared as plain View, so any view class carrying this id is accepted.
      View viewSplit00 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit00 == null) {
        break missingId;
      }

      id = R.id.view_split_01;
      View viewSplit01 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit01 == null) {
        break missingId;
      }

      id = R.id.view_split_02;
      View viewSplit02 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit02 == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed. The root cast requires the layout's
      // top view to be a RelativeLayout.
      return new FragmentEditMultipleSendInfoBinding((RelativeLayout) rootView, etInputSendCode,
          express, ivClose, ivReceiverIcon, ivRollbackIcon, rbjd, rbsf, rgselect, rlReceiver,
          rlRollback, select, tvNext, tvOrder, tvOrderTips, tvReceiverAddress, tvReceiverName,
          tvReceiverPhone, tvRollbackAddress, tvRollbackName, tvRollbackPhone, tvScan, tvTitle,
          viewSplit00, viewSplit01, viewSplit02);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name rather than as
    // a null return, so callers never see a partly bound result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
