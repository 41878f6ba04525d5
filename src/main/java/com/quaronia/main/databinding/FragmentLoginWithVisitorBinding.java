/*
 * Wraps the views of the fragment_login_with_visitor layout in final, typed fields so callers skip
 * repeated id lookups. Both inflate methods inflate that layout and pass the root to bind, which
 * can also be called directly on an existing root. bind finds seven descendants by id and reuses
 * the root itself as rootLayout.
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
import com.quaronia.main.views.LoginWithVisitorButtonView_;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class FragmentLoginWithVisitorBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as rootLayout too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final BannerViewPager fullViewPager;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LoginWithVisitorButtonView_ loginButtons;

  /**
   * Not looked up by id: bind sets it to the root view, so rootLayout and getRoot() are the same
   * object in every instance, because the private constructor is only called from bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView niceLogo;

  @NonNull
  public final TextView tvLoginCancel;

  /**
   * A different BannerViewPager from fullViewPager, bound to R.id.viewpager rather than
   * R.id.full_view_pager.
   */
  @NonNull
  public final BannerViewPager viewPager;

  private FragmentLoginWithVisitorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull BannerViewPager fullViewPager,
      @NonNull IndicatorView indicatorView, @NonNull LoginWithVisitorButtonView_ loginButtons,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView niceLogo,
      @NonNull TextView tvLoginCancel, @NonNull BannerViewPager viewPager) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.fullViewPager = fullViewPager;
    this.indicatorView = indicatorView;
    this.loginButtons = loginButtons;
    this.rootLayout = rootLayout;
    this.niceLogo = niceLogo;
    this.tvLoginCancel = tvLoginCancel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters generated from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; passing parent still lets it build matching layout
    // parameters, and attachment is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_with_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides a missing id, bind fails with ClassCastException if the root is not a RelativeLayout,
   * but that check is reached only after the first four lookups succeed.
   */
  @NonNull
  public static FragmentLoginWithVisitorBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks out of the labeled block with id still holding the id that failed; a
    // full pass returns inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.background_image_view;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.full_view_pager;
      BannerViewPager fullViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fullViewPager == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.loginButtons;
      LoginWithVisitorButtonView_ loginButtons = ViewBindings.findChildViewById(rootView, id);
      if (loginButtons == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.nice_logo;
      ImageView niceLogo = ViewBindings.findChildViewById(rootView, id);
      if (niceLogo == null) {
        break missingId;
      }

      id = R.id.tv_login_cancel;
      TextView tvLoginCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCancel == null) {
        break missingId;
      }

      id = R.id.viewpager;
      BannerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentLoginWithVisitorBinding((RelativeLayout) rootView, backgroundImageView,
          fullViewPager, indicatorView, loginButtons, rootLayout, niceLogo, tvLoginCancel,
          viewPager);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
