/*
 * Inflates one order notice item layout and binds four required children: a CountdownView, a
 * RemoteDraweeView icon, and two TextViews for the title and the description. bind tries
 * countdownView, ivIcon, tvDesc and tvTitle in that order and breaks out of the labeled block on
 * the first null. It builds the instance only when all four exist. Every field is public, final
 * and non-null, so holders can set text, image and countdown directly without checks.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.countdownview.CountdownView;

/**
 * Binds R.layout.view_my_profile_order_notice_banner_item, one order notice: icon, title, description and countdown.
 */
public final class ViewMyProfileOrderNoticeBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CountdownView; a view of another class under this id makes bind throw
   * ClassCastException instead of returning.
   */
  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final RemoteDraweeView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ViewMyProfileOrderNoticeBannerItemBinding(@NonNull LinearLayout rootView, @NonNull CountdownView countdownView, @NonNull RemoteDraweeView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileOrderNoticeBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileOrderNoticeBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_my_profile_order_notice_banner_item, parent, false);
    // Attaching is done with addView after inflation, so the root is appended to parent's
    // children; with attachToParent true, a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewMyProfileOrderNoticeBannerItemBinding bind(@NonNull View rootView) {
    // After a break, id holds the last value assigned, so the message names the view that failed;
    // for example, tvDesc when the countdown and icon are found but the description is not.
    int id;
    missingId: {
      id = R.id.countdownView;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RemoteDraweeView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewMyProfileOrderNoticeBannerItemBinding((LinearLayout) rootView, countdownView, ivIcon, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
