/*
 * Wraps the order-receive layout: a LinearLayout root with required TextView and plain View
 * children found by id. inflate builds the tree and hands it to bind. bind checks each id in
 * declaration order and returns a binding only when all of them are present.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.activity_order_receive for OrderReceiveActivity.
 */
public final class ActivityOrderReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  /**
   * tabHandle, tabProcessed and tabReceive are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View tabHandle;

  @NonNull
  public final View tabProcessed;

  @NonNull
  public final View tabReceive;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final TextView tvPendingNum;

  @NonNull
  public final TextView tvTitle;

  private ActivityOrderReceiveBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack, @NonNull View tabHandle, @NonNull View tabProcessed, @NonNull View tabReceive, @NonNull TextView titleBar, @NonNull TextView tvPendingNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tabHandle = tabHandle;
    this.tabProcessed = tabProcessed;
    this.tabReceive = tabReceive;
    this.titleBar = titleBar;
    this.tvPendingNum = tvPendingNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when attachToParent is true. The parent only supplies layout params,
    // and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ActivityOrderReceiveBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup, so the first null breaks out with that id. For
    // example, if btn_back and tab_handle are found but tab_processed is absent, id is left as
    // R.id.tab_processed.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tab_handle;
      View tabHandle = ViewBindings.findChildViewById(rootView, id);
      if (tabHandle == null) {
        break missingId;
      }

      id = R.id.tab_processed;
      View tabProcessed = ViewBindings.findChildViewById(rootView, id);
      if (tabProcessed == null) {
        break missingId;
      }

      id = R.id.tab_receive;
      View tabReceive = ViewBindings.findChildViewById(rootView, id);
      if (tabReceive == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_pending_num;
      TextView tvPendingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after every lookup has succeeded.
      return new ActivityOrderReceiveBinding((LinearLayout) rootView, btnBack, tabHandle, tabProcessed, tabReceive, titleBar, tvPendingNum, tvTitle);
    }
    // Turns the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
