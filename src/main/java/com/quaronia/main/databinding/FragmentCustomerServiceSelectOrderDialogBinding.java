/*
 * Binds the order selection dialog layout to typed references for its close icon, content
 * container, title bar, title text, segment tab control, a plain view and a ViewPager. inflate
 * builds the tree from R.layout.fragment_customer_service_select_order_dialog and always goes
 * through bind. bind resolves the seven views in a fixed order and either returns a binding with
 * every field set or throws, so no caller ever sees a partly filled instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;

public final class FragmentCustomerServiceSelectOrderDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final SegmentController tabLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View tempView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentCustomerServiceSelectOrderDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout titleBar, @NonNull SegmentController tabLayout,
      @NonNull TextView titleView, @NonNull View tempView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.tempView = tempView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServiceSelectOrderDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root then has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServiceSelectOrderDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here. Attaching is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customer_service_select_order_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServiceSelectOrderDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // Each step writes id before searching, so when break leaves the block, id names the view that
    // was not found and the later IDs are never looked up.
    missingId: {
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
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // tab_layout must be a SegmentController or a subclass in the layout; the typed lookup does
      // no conversion.
      id = R.id.tab_layout;
      SegmentController tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_temp;
      // view_temp is held only as View, so any widget type under that ID satisfies the lookup.
      View tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of the layout is not a LinearLayout.
      return new FragmentCustomerServiceSelectOrderDialogBinding((LinearLayout) rootView, closeIcon,
          contentLayout, titleBar, tabLayout, titleView, tempView, viewPager);
    }
    // getResourceName turns the numeric ID into its full resource name, such as the one for
    // vp_container, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
