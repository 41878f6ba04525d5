/*
 * Binds view_promise_sell_home_header, a LinearLayout-rooted layout with a banner image, an icon,
 * two LinearLayouts and a text view, all required. Inflation and binding are split so an already
 * inflated view can be passed straight to bind, which checks the five ids in order and throws on
 * the first that is missing. Fields are final and public, so callers read the child views directly
 * instead of calling findViewById.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewPromiseSellHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView bannerImage;

  @NonNull
  public final ImageView promiseIcon;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final LinearLayout promiseRuleLayout;

  @NonNull
  public final TextView promiseRuleText;

  private ViewPromiseSellHomeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDraweeView bannerImage, @NonNull ImageView promiseIcon,
      @NonNull LinearLayout labelLayout, @NonNull LinearLayout promiseRuleLayout,
      @NonNull TextView promiseRuleText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.promiseIcon = promiseIcon;
    this.labelLayout = labelLayout;
    this.promiseRuleLayout = promiseRuleLayout;
    this.promiseRuleText = promiseRuleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromiseSellHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached header whose root layout_ attributes were not turned into LayoutParams;
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromiseSellHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned root, not parent, is bound; addView below
    // does the attaching when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_promise_sell_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromiseSellHomeHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps past the return to the throw; id then holds the failing
    // lookup, for example ll_promise_rule if the banner, icon and ll_label were all found but that
    // layout was not.
    missingId: {
      id = R.id.iv_banner;
      RemoteDraweeView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.iv_promise_icon;
      ImageView promiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (promiseIcon == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.ll_promise_rule;
      LinearLayout promiseRuleLayout = ViewBindings.findChildViewById(rootView, id);
      if (promiseRuleLayout == null) {
        break missingId;
      }

      id = R.id.tv_promise_rule;
      TextView promiseRuleText = ViewBindings.findChildViewById(rootView, id);
      if (promiseRuleText == null) {
        break missingId;
      }

      // Reached only after all five views were found; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ViewPromiseSellHomeHeaderBinding((LinearLayout) rootView, bannerImage, promiseIcon,
          labelLayout, promiseRuleLayout, promiseRuleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
