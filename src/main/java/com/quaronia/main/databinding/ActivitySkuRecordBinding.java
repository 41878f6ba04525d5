/*
 * Binds the activity_sku_record layout, whose root is a LinearLayout, to typed fields for a search
 * bar, a filter text, a cover image, an indicator, a title bar and a view pager. inflate creates
 * the tree without attaching it, optionally adds it to a parent, and passes the root to bind. bind
 * looks up ten ids in order and throws a NullPointerException that names the first one it does not
 * find. Five fields hold existing views again under names taken from their ids, so two fields can
 * refer to one view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

public final class ActivitySkuRecordBinding implements ViewBinding {
  /**
   * Private; reach it through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView searchDeleteIcon;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final SquareDraweeView coverImage;

  /**
   * A nested binding for the title bar view rather than the View itself.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ViewPager viewPager;

  /** The view of filterText, under the name its id gives (tv_filter). */
  @NonNull
  public final TextView tvFilter;

  /** The view of searchEditText, under the name its id gives (et_search). */
  @NonNull
  public final EditText etSearch;

  /** The view of searchText, under the name its id gives (tv_search). */
  @NonNull
  public final TextView tvSearch;

  /** The view of searchDeleteIcon, under the name its id gives (iv_search_delete). */
  @NonNull
  public final ImageView ivSearchDelete;

  /** The view of searchLayout, under the name its id gives (ll_search). */
  @NonNull
  public final LinearLayout llSearch;

  /**
   * Private, so only bind can create an instance, and only after every lookup succeeds. It also
   * fills the five id-named fields from the same arguments.
   */
  private ActivitySkuRecordBinding(@NonNull LinearLayout rootLayout,
      @NonNull EditText searchEditText, @NonNull IndicatorLayout indicatorLayout,
      @NonNull ImageView searchIcon, @NonNull ImageView searchDeleteIcon,
      @NonNull LinearLayout searchLayout, @NonNull SquareDraweeView coverImage,
      @NonNull TitlebarBinding titleBar, @NonNull TextView filterText, @NonNull TextView searchText,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.searchEditText = searchEditText;
    this.indicatorLayout = indicatorLayout;
    this.searchIcon = searchIcon;
    this.searchDeleteIcon = searchDeleteIcon;
    this.searchLayout = searchLayout;
    this.coverImage = coverImage;
    this.titleBar = titleBar;
    this.filterText = filterText;
    this.searchText = searchText;
    this.viewPager = viewPager;
    // Each assignment from here on repeats an earlier one under a second name. For example,
    // tvFilter and filterText are the same TextView, so text set through one shows through the
    // other.
    this.tvFilter = filterText;
    this.etSearch = searchEditText;
    this.tvSearch = searchText;
    this.ivSearchDelete = searchDeleteIcon;
    this.llSearch = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySkuRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkuRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; the branch below does any attaching, while a non-null parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_sku_record, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkuRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out with id still naming that view, and the views found before it are
    // dropped. For example, if tv_filter is absent, the first seven lookups succeed, id is
    // R.id.tv_filter at the break, and the message names tv_filter.
    missingId: {
      id = R.id.et_search;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_delete;
      ImageView searchDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchDeleteIcon == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SquareDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is wrapped before the last three lookups, so TitlebarBinding.bind runs even
      // if tv_filter, tv_search or view_pager turns out to be absent.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_filter;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, which matches the return type of getRoot;
      // any other root type throws ClassCastException.
      return new ActivitySkuRecordBinding((LinearLayout) rootView, searchEditText, indicatorLayout,
          searchIcon, searchDeleteIcon, searchLayout, coverImage, binding_titleBar, filterText,
          searchText, viewPager);
    }
    // Reached only through a break, so id always holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
