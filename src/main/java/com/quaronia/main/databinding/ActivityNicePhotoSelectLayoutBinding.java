/*
 * Maps the activity_nice_photo_select_layout tree to typed fields under a
 * KPSwitchRootRelativeLayout root. These cover three text labels, a loading bar, a tab strip with
 * its underline indicator and container, and a scrollable pager. bind checks eight child IDs in a
 * fixed order, takes the root itself by cast as switchRootLayout, and builds the holder only if
 * every lookup succeeds. Both inflate overloads reach bind the same way, so a view missing from
 * the layout fails at inflation time rather than at first use.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.UnderlinePageIndicator;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.keyboard.widget.KPSwitchRootRelativeLayout;

/**
 * Generated class from resource file res/layout/activity_nice_photo_select_layout.xml.
 */
public final class ActivityNicePhotoSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final KPSwitchRootRelativeLayout rootLayout;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView createLiveText;

  @NonNull
  public final TextView galleryText;

  /**
   * The root again under another name; getRoot and this field refer to one object.
   */
  @NonNull
  public final KPSwitchRootRelativeLayout switchRootLayout;

  @NonNull
  public final UnderlinePageIndicator pagerIndicator;

  @NonNull
  public final LinearLayout tabWrapLayout;

  @NonNull
  public final ScrollableViewPager viewPager;

  @NonNull
  public final RelativeLayout indicatorContainer;

  private ActivityNicePhotoSelectLayoutBinding(@NonNull KPSwitchRootRelativeLayout rootLayout,
      @NonNull TextView cameraText, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TextView createLiveText, @NonNull TextView galleryText,
      @NonNull KPSwitchRootRelativeLayout switchRootLayout,
      @NonNull UnderlinePageIndicator pagerIndicator, @NonNull LinearLayout tabWrapLayout,
      @NonNull ScrollableViewPager viewPager, @NonNull RelativeLayout indicatorContainer) {
    this.rootLayout = rootLayout;
    this.cameraText = cameraText;
    this.progressBar = progressBar;
    this.createLiveText = createLiveText;
    this.galleryText = galleryText;
    this.switchRootLayout = switchRootLayout;
    this.pagerIndicator = pagerIndicator;
    this.tabWrapLayout = tabWrapLayout;
    this.viewPager = viewPager;
    this.indicatorContainer = indicatorContainer;
  }

  @Override
  @NonNull
  public KPSwitchRootRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNicePhotoSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first absent ID. For a layout lacking both
    // tab_wrap and view_pager, the error names tab_wrap because it is checked first.
    missingId: {
      id = R.id.camera_tv;
      TextView cameraText = ViewBindings.findChildViewById(rootView, id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.content_loading_progressbar;
      // Assigning to the declared class inserts a cast, so a view found under
      // content_loading_progressbar that is not a ContentLoadingProgressBar throws
      // ClassCastException rather than the missing-view error.
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.create_live_tv;
      TextView createLiveText = ViewBindings.findChildViewById(rootView, id);
      if (createLiveText == null) {
        break missingId;
      }

      id = R.id.gallery_tv;
      TextView galleryText = ViewBindings.findChildViewById(rootView, id);
      if (galleryText == null) {
        break missingId;
      }

      // The cast sits after gallery_tv and before tab_pager_indicator. A root of another class
      // fails here even if later children are also missing, yet earlier missing labels are still
      // reported first.
      KPSwitchRootRelativeLayout switchRootLayout = (KPSwitchRootRelativeLayout) rootView;

      id = R.id.tab_pager_indicator;
      UnderlinePageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.tab_wrap;
      LinearLayout tabWrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabWrapLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewpager_indicator_container;
      RelativeLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      return new ActivityNicePhotoSelectLayoutBinding((KPSwitchRootRelativeLayout) rootView,
          cameraText, progressBar, createLiveText, galleryText, switchRootLayout, pagerIndicator,
          tabWrapLayout, viewPager, indicatorContainer);
    }
    // Reached only through a break; getResourceName turns id into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityNicePhotoSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNicePhotoSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then attaches by hand; passing parent still lets the
    // inflater build layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_nice_photo_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
