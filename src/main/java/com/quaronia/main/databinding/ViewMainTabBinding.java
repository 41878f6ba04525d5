/*
 * Gives typed access to the seven views of the view_main_tab layout, which is inflated straight
 * into a caller-supplied parent rather than under a root of its own. inflate adds the layout's
 * content to parent and then binds against parent itself, so getRoot returns that parent and every
 * lookup searches parent's children. bind throws on the first of the seven IDs it cannot find, so
 * a returned instance has all fields set.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewMainTabBinding implements ViewBinding {
  /**
   * Typed as plain View, and bind applies no cast, because the root is whatever parent the content
   * was added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final View newNotice;

  @NonNull
  public final SquareDraweeView sdvIcon;

  @NonNull
  public final NiceTintImageView tabIcon;

  @NonNull
  public final ImageView tabIconNoTint;

  @NonNull
  public final TextView tabRed;

  @NonNull
  public final NiceEmojiTextView tabTitle;

  private ViewMainTabBinding(@NonNull View rootView, @NonNull LinearLayout llTab,
      @NonNull View newNotice, @NonNull SquareDraweeView sdvIcon, @NonNull NiceTintImageView tabIcon,
      @NonNull ImageView tabIconNoTint, @NonNull TextView tabRed,
      @NonNull NiceEmojiTextView tabTitle) {
    this.rootView = rootView;
    this.llTab = llTab;
    this.newNotice = newNotice;
    this.sdvIcon = sdvIcon;
    this.tabIcon = tabIcon;
    this.tabIconNoTint = tabIconNoTint;
    this.tabRed = tabRed;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is checked explicitly before any inflation, since the two-argument inflate attaches the
   * inflated content to it at once. The result is bound from parent, so other children already in
   * parent are searched for these IDs as well.
   */
  @NonNull
  public static ViewMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_main_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMainTabBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing ID by name, and no
    // partial binding is built.
    missingId: {
      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.new_notice;
      View newNotice = ViewBindings.findChildViewById(rootView, id);
      if (newNotice == null) {
        break missingId;
      }

      id = R.id.sdv_icon;
      SquareDraweeView sdvIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvIcon == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      NiceTintImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_icon_no_tint;
      ImageView tabIconNoTint = ViewBindings.findChildViewById(rootView, id);
      if (tabIconNoTint == null) {
        break missingId;
      }

      id = R.id.tab_red;
      TextView tabRed = ViewBindings.findChildViewById(rootView, id);
      if (tabRed == null) {
        break missingId;
      }

      id = R.id.tab_title;
      NiceEmojiTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the arguments follow the constructor's
      // parameter order.
      return new ViewMainTabBinding(rootView, llTab, newNotice, sdvIcon, tabIcon,
          tabIconNoTint, tabRed, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
