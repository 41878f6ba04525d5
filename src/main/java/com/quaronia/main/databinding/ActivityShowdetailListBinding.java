/*
 * Binds the views of the activity_showdetail_list layout to typed, non-null fields, so callers can
 * reach them without doing their own lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up each required child by ID, wraps the title bar in its own
 * TitlebarBinding, and only then calls the private constructor. A missing child stops bind with a
 * NullPointerException naming that ID, so a returned binding has every field set. The root must be
 * an InsetsRelativeLayout, and the same object backs both getRoot() and container.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.InsetsRelativeLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.keyboard.widget.KPSwitchRootLinearLayout;

public final class ActivityShowdetailListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(); the public container field refers to this
   * same object.
   */
  @NonNull
  private final InsetsRelativeLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBehaviorBack;

  /**
   * Held as a plain View, not an ImageView, so only View methods are reachable through this field.
   */
  @NonNull
  public final View ivCover;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final InsetsRelativeLayout container;

  @NonNull
  public final RelativeLayout pagerWrapper;

  @NonNull
  public final RelativeLayout rlBehaviorTitle;

  @NonNull
  public final RelativeLayout rlEvaluate;

  /**
   * The child with ID root_view; despite its name it is not the binding's root, which stays in the
   * private rootView field.
   */
  @NonNull
  public final KPSwitchRootLinearLayout rootView1;

  @NonNull
  public final ScrollableViewPager tabViewPager;

  /**
   * Holds the nested binding for the title bar, not the bar's View itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final NiceEmojiTextView tvBehaviorTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityShowdetailListBinding(@NonNull InsetsRelativeLayout rootView,
      @NonNull View border, @NonNull ImageView ivBack, @NonNull ImageView ivBehaviorBack,
      @NonNull View ivCover, @NonNull ImageView ivTopRight,
      @NonNull InsetsRelativeLayout container, @NonNull RelativeLayout pagerWrapper,
      @NonNull RelativeLayout rlBehaviorTitle, @NonNull RelativeLayout rlEvaluate,
      @NonNull KPSwitchRootLinearLayout rootView1, @NonNull ScrollableViewPager tabViewPager,
      @NonNull TitlebarBinding titlebar, @NonNull NiceEmojiTextView tvBehaviorTitle) {
    this.rootView = rootView;
    this.border = border;
    this.ivBack = ivBack;
    this.ivBehaviorBack = ivBehaviorBack;
    this.ivCover = ivCover;
    this.ivTopRight = ivTopRight;
    this.container = container;
    this.pagerWrapper = pagerWrapper;
    this.rlBehaviorTitle = rlBehaviorTitle;
    this.rlEvaluate = rlEvaluate;
    this.rootView1 = rootView1;
    this.tabViewPager = tabViewPager;
    this.titlebar = titlebar;
    this.tvBehaviorTitle = tvBehaviorTitle;
  }

  @Override
  @NonNull
  public InsetsRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowdetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowdetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand below, so root is the layout's own
    // root and not the parent; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_showdetail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowdetailListBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break it still names the view that was
    // missing.
    int id;
    // A break jumps past the return to the error path below; getting through every lookup returns
    // from inside the block.
    missingId: {
      id = R.id.border;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // which is why container is taken by casting below.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_behavior_back;
      ImageView ivBehaviorBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBehaviorBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      View ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      ImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException instead of the missing-ID error.
      InsetsRelativeLayout container = (InsetsRelativeLayout) rootView;

      id = R.id.pager_wrapper;
      RelativeLayout pagerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pagerWrapper == null) {
        break missingId;
      }

      id = R.id.rl_behavior_title;
      RelativeLayout rlBehaviorTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlBehaviorTitle == null) {
        break missingId;
      }

      id = R.id.rl_evaluate;
      RelativeLayout rlEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (rlEvaluate == null) {
        break missingId;
      }

      id = R.id.root_view;
      KPSwitchRootLinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.tabViewPager;
      ScrollableViewPager tabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewPager == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_behavior_title;
      NiceEmojiTextView tvBehaviorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBehaviorTitle == null) {
        break missingId;
      }

      return new ActivityShowdetailListBinding((InsetsRelativeLayout) rootView, border, ivBack,
          ivBehaviorBack, ivCover, ivTopRight, container, pagerWrapper, rlBehaviorTitle,
          rlEvaluate, rootView1, tabViewPager, binding_titlebar, tvBehaviorTitle);
    }
    // getResourceName gives the form package:type/entry, so a missing iv_back yields a message
    // ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
