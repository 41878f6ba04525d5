/*
 * Binds the brand tab switch: a horizontal pair of tabs, each with a title and a number text, held
 * in left and right RelativeLayout containers under a LinearLayout root. The inflate overloads
 * create it detached or attached on request and then call bind. bind treats the root itself as the
 * tab container, resolves the six child views, and builds the binding only if all are present.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewBrandTabSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final RelativeLayout tabLeftContainer;

  @NonNull
  public final RelativeLayout tabRightContainer;

  @NonNull
  public final TextView leftNumText;

  @NonNull
  public final TextView leftTitleText;

  @NonNull
  public final TextView rightNumText;

  @NonNull
  public final TextView rightTitleText;

  private ViewBrandTabSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabContainer, @NonNull RelativeLayout tabLeftContainer,
      @NonNull RelativeLayout tabRightContainer, @NonNull TextView leftNumText,
      @NonNull TextView leftTitleText, @NonNull TextView rightNumText,
      @NonNull TextView rightTitleText) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.tabLeftContainer = tabLeftContainer;
    this.tabRightContainer = tabRightContainer;
    this.leftNumText = leftNumText;
    this.leftTitleText = leftTitleText;
    this.rightNumText = rightNumText;
    this.rightTitleText = rightTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrandTabSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation. The caller decides where the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBrandTabSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_brand_tab_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrandTabSwitchBinding bind(@NonNull View rootView) {
    // The tab container is the root itself, not a child found by id. This cast throws
    // ClassCastException before any lookup if the root is not a LinearLayout.
    LinearLayout tabContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      // The search runs below rootView, so the root's own id is not matched by these lookups.
      id = R.id.tabLeftContainer;
      RelativeLayout tabLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLeftContainer == null) {
        break missingId;
      }

      id = R.id.tabRightContainer;
      RelativeLayout tabRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabRightContainer == null) {
        break missingId;
      }

      id = R.id.txtLeftNum;
      TextView leftNumText = ViewBindings.findChildViewById(rootView, id);
      if (leftNumText == null) {
        break missingId;
      }

      id = R.id.txtLeftTitle;
      TextView leftTitleText = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleText == null) {
        break missingId;
      }

      id = R.id.txtRightNum;
      TextView rightNumText = ViewBindings.findChildViewById(rootView, id);
      if (rightNumText == null) {
        break missingId;
      }

      id = R.id.txtRightTitle;
      TextView rightTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleText == null) {
        break missingId;
      }

      // rootView and tabContainer refer to the same LinearLayout, so changes made through either
      // field affect the same view.
      return new ViewBrandTabSwitchBinding((LinearLayout) rootView, tabContainer, tabLeftContainer,
          tabRightContainer, leftNumText, leftTitleText, rightNumText, rightTitleText);
    }
    // Names the first absent child in the order txtLeftNum, txtLeftTitle, txtRightNum,
    // txtRightTitle, after the two containers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
