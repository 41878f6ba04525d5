/*
 * Holds typed references to the root LinearLayout of
 * R.layout.fragment_customer_service_question_list, a ScrollableTabLayout and a
 * ScrollableViewPager. inflate inflates the layout and passes the root to bind. bind looks up the
 * tab layout, then the pager, and throws on the first ID it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.ScrollableViewPager;

public final class FragmentCustomerServiceQuestionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollableTabLayout tabLayout;

  @NonNull
  public final ScrollableViewPager vpList;

  private FragmentCustomerServiceQuestionListBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollableTabLayout tabLayout, @NonNull ScrollableViewPager vpList) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpList = vpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServiceQuestionListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServiceQuestionListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; attaching is left to addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customer_service_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServiceQuestionListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // Either failed lookup breaks out of this block to the throw, with id still naming that view;
    // the constructor is reached only if both are found.
    missingId: {
      id = R.id.tab_layout;
      ScrollableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_list;
      ScrollableViewPager vpList = ViewBindings.findChildViewById(rootView, id);
      if (vpList == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new FragmentCustomerServiceQuestionListBinding((LinearLayout) rootView, tabLayout,
          vpList);
    }
    // If both views are absent, only tab_layout is reported because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
