/*
 * Binds the dialog_live_privacy_select layout. inflate creates the view tree and passes its root
 * to bind, which finds one arrow image and four text views by ID and wraps them together with the
 * root. The container field is not looked up: it is the root view itself, so container and getRoot
 * return the same object. Binding stops with a NullPointerException at the first missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogLivePrivacySelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView mutualFansText;

  @NonNull
  public final TextView publicText;

  @NonNull
  public final TextView wechatFansText;

  private DialogLivePrivacySelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull RelativeLayout container,
      @NonNull TextView fansText, @NonNull TextView mutualFansText,
      @NonNull TextView publicText, @NonNull TextView wechatFansText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.container = container;
    this.fansText = fansText;
    this.mutualFansText = mutualFansText;
    this.publicText = publicText;
    this.wechatFansText = wechatFansText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivePrivacySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePrivacySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, so bind gets the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_live_privacy_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePrivacySelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The container needs no lookup and no null check because it is the root cast to
      // RelativeLayout; a root of another type throws ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      // The text views are looked up in this fixed order, and that order decides which ID is
      // reported when more than one is absent.
      id = R.id.tv_fans;
      TextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.tv_mutual_fans;
      TextView mutualFansText = ViewBindings.findChildViewById(rootView, id);
      if (mutualFansText == null) {
        break missingId;
      }

      id = R.id.tv_public;
      TextView publicText = ViewBindings.findChildViewById(rootView, id);
      if (publicText == null) {
        break missingId;
      }

      id = R.id.tv_wechat_fans;
      TextView wechatFansText = ViewBindings.findChildViewById(rootView, id);
      if (wechatFansText == null) {
        break missingId;
      }

      return new DialogLivePrivacySelectBinding((RelativeLayout) rootView, arrowIcon, container,
          fansText, mutualFansText, publicText, wechatFansText);
    }
    // Reached only by a break, while id still holds the ID whose lookup returned null. For
    // example, a layout lacking tv_public reports tv_public, and tv_wechat_fans is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
