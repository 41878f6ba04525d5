/*
 * Binds the view_main_tabs layout, a LinearLayout holding seven MainTabView children, to named
 * fields. Both inflate overloads inflate a detached tree and end in bind. bind resolves the seven
 * tabs in a fixed order and hands them to the private constructor, or throws naming the first ID
 * it cannot find. This class sets no listeners or selection state on the tabs; it only stores
 * references.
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
import com.quaronia.main.views.MainTabView;

public final class ViewMainTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainTabView btnFashionArt;

  @NonNull
  public final MainTabView btnTabCommunity;

  @NonNull
  public final MainTabView btnTabDiscover;

  @NonNull
  public final MainTabView btnTabHome;

  @NonNull
  public final MainTabView btnTabPoka;

  @NonNull
  public final MainTabView btnTabProfile;

  @NonNull
  public final MainTabView btnTabTrading;

  /**
   * Private, so the only way to get an instance is through bind once every tab has been found.
   */
  private ViewMainTabsBinding(@NonNull LinearLayout rootView, @NonNull MainTabView btnFashionArt,
      @NonNull MainTabView btnTabCommunity, @NonNull MainTabView btnTabDiscover,
      @NonNull MainTabView btnTabHome, @NonNull MainTabView btnTabPoka,
      @NonNull MainTabView btnTabProfile, @NonNull MainTabView btnTabTrading) {
    this.rootView = rootView;
    this.btnFashionArt = btnFashionArt;
    this.btnTabCommunity = btnTabCommunity;
    this.btnTabDiscover = btnTabDiscover;
    this.btnTabHome = btnTabHome;
    this.btnTabPoka = btnTabPoka;
    this.btnTabProfile = btnTabProfile;
    this.btnTabTrading = btnTabTrading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachment off lets the parent's type produce the root's LayoutParams. The
   * root is then added by hand only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ViewMainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTabsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, with a layout missing only btnTabPoka, the
    // first four lookups succeed and the fifth breaks with id still set to R.id.btnTabPoka, so
    // btnTabProfile and btnTabTrading are never looked up.
    missingId: {
      id = R.id.btnFashionArt;
      MainTabView btnFashionArt = ViewBindings.findChildViewById(rootView, id);
      if (btnFashionArt == null) {
        break missingId;
      }

      id = R.id.btnTabCommunity;
      MainTabView btnTabCommunity = ViewBindings.findChildViewById(rootView, id);
      if (btnTabCommunity == null) {
        break missingId;
      }

      id = R.id.btnTabDiscover;
      MainTabView btnTabDiscover = ViewBindings.findChildViewById(rootView, id);
      if (btnTabDiscover == null) {
        break missingId;
      }

      id = R.id.btnTabHome;
      MainTabView btnTabHome = ViewBindings.findChildViewById(rootView, id);
      if (btnTabHome == null) {
        break missingId;
      }

      id = R.id.btnTabPoka;
      MainTabView btnTabPoka = ViewBindings.findChildViewById(rootView, id);
      if (btnTabPoka == null) {
        break missingId;
      }

      id = R.id.btnTabProfile;
      MainTabView btnTabProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnTabProfile == null) {
        break missingId;
      }

      id = R.id.btnTabTrading;
      MainTabView btnTabTrading = ViewBindings.findChildViewById(rootView, id);
      if (btnTabTrading == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other view type throws
      // ClassCastException here, even though all lookups succeeded.
      return new ViewMainTabsBinding((LinearLayout) rootView, btnFashionArt, btnTabCommunity,
          btnTabDiscover, btnTabHome, btnTabPoka, btnTabProfile, btnTabTrading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
