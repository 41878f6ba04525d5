/*
 * Holds typed references to the root LinearLayout of
 * R.layout.fragment_customer_service_complain_fake_send_dialog and nine child views, including a
 * RecyclerView, a SmartRefreshLayout, three TextViews and an ImageView. inflate inflates the
 * layout and hands the root to bind. bind resolves each child by ID in a fixed order and throws
 * for the first absent one, so every public field of a built instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCustomerServiceComplainFakeSendDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View tempView;

  private FragmentCustomerServiceComplainFakeSendDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout titleBarLayout, @NonNull RecyclerView orderList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView buttonText,
      @NonNull TextView emptyText, @NonNull TextView titleText, @NonNull View tempView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.titleBarLayout = titleBarLayout;
    this.orderList = orderList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.buttonText = buttonText;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.tempView = tempView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServiceComplainFakeSendDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the root's layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServiceComplainFakeSendDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_customer_service_complain_fake_send_dialog,
        parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServiceComplainFakeSendDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // Every failed lookup breaks to the code after this block, which reports the id from that
    // lookup; the constructor call runs only after all nine succeed.
    missingId: {
      // Field names here do not follow the IDs: closeIcon is bound from R.id.iv_close and
      // orderList from R.id.rv_order, so search by ID when tracing a view back to the layout.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A plain View lookup, so any view type carrying this ID passes.
      id = R.id.view_temp;
      View tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown rather than the missing-view error.
      return new FragmentCustomerServiceComplainFakeSendDialogBinding((LinearLayout) rootView,
          closeIcon, contentLayout, titleBarLayout, orderList, smartRefreshLayout, buttonText,
          emptyText, titleText, tempView);
    }
    // If, say, both tv_title and view_temp are absent, the message names only tv_title, the
    // earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
