/*
 * Binds a ranking screen with a LinearLayout root: a back ImageView and title text, a button
 * container, a search bar made of a layout, an icon and a text, a tips text, and a
 * ScrollableTabLayout above a ViewPager. bind resolves the nine required children in declaration
 * order and stops at the first absent ID, turning it into a resource name for a
 * NullPointerException. The tab layout and pager are only handed over here, and linking them is
 * left to the caller. inflate always goes through bind, so both entry points apply the same
 * checks.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.ScrollableTabLayout;

public final class ActivityGoatRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ScrollableTabLayout tabLayout;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager listPager;

  /**
   * The constructor is private, so instances come only from bind, after all nine children have
   * been found.
   */
  private ActivityGoatRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull LinearLayout searchLayout, @NonNull RelativeLayout buttonContainer,
      @NonNull ImageView searchImage, @NonNull TextView searchText,
      @NonNull ScrollableTabLayout tabLayout, @NonNull TextView tipsText,
      @NonNull TextView titleText, @NonNull ViewPager listPager) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.searchLayout = searchLayout;
    this.buttonContainer = buttonContainer;
    this.searchImage = searchImage;
    this.searchText = searchText;
    this.tabLayout = tabLayout;
    this.tipsText = tipsText;
    this.titleText = titleText;
    this.listPager = listPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoatRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoatRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for the root
    // without adding it. Adding happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_goat_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoatRankBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The search is repeated for each ID against the same root. The first ID it cannot find ends
      // the labelled block, and none of the later IDs are checked.
      ImageView backImage = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (backImage == null) {
        id = R.id.iv_back;
        break missingId;
      }

      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, R.id.ll_search);
      if (searchLayout == null) {
        id = R.id.ll_search;
        break missingId;
      }

      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, R.id.rl_btn_container);
      if (buttonContainer == null) {
        id = R.id.rl_btn_container;
        break missingId;
      }

      // The search icon and search text are separate required views. Missing either one fails the
      // bind even though the search layout itself was found.
      ImageView searchImage = ViewBindings.findChildViewById(rootView, R.id.search_image);
      if (searchImage == null) {
        id = R.id.search_image;
        break missingId;
      }

      TextView searchText = ViewBindings.findChildViewById(rootView, R.id.search_txt);
      if (searchText == null) {
        id = R.id.search_txt;
        break missingId;
      }

      // ScrollableTabLayout is a project class that is found and cast like the platform views. A
      // different view with R.id.tab_layout would throw ClassCastException.
      ScrollableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }

      TextView tipsText = ViewBindings.findChildViewById(rootView, R.id.tv_tips);
      if (tipsText == null) {
        id = R.id.tv_tips;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (titleText == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // This is the last lookup. If R.id.vp_list and R.id.tv_tips are both absent, the message
      // names tv_tips because it is checked earlier.
      ViewPager listPager = ViewBindings.findChildViewById(rootView, R.id.vp_list);
      if (listPager == null) {
        id = R.id.vp_list;
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, unlike the RelativeLayout roots
      // of the other screens.
      return new ActivityGoatRankBinding((LinearLayout) rootView, backImage, searchLayout,
          buttonContainer, searchImage, searchText, tabLayout, tipsText, titleText, listPager);
    }
    // The ID kept by the break is named here, so the exception identifies exactly one missing
    // view, never a list of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
