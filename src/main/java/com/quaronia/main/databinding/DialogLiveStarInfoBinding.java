/*
 * Binds the dialog_live_star_info layout to 21 typed views plus its RelativeLayout root. inflate
 * builds the tree from the layout, and bind finds each view by ID and passes them all to the
 * private constructor. The views are eight image views, three linear layouts, one
 * NiceEmojiTextView, eight plain text views and a ViewPager. Callers get either a fully bound
 * instance or a NullPointerException naming the first missing ID, so no public field is null once
 * an instance exists.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class DialogLiveStarInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firIcon;

  @NonNull
  public final ImageView monIcon;

  @NonNull
  public final ImageView processIcon;

  @NonNull
  public final ImageView satIcon;

  @NonNull
  public final ImageView sunIcon;

  @NonNull
  public final ImageView thursIcon;

  @NonNull
  public final ImageView tuesIcon;

  @NonNull
  public final ImageView wedIcon;

  @NonNull
  public final LinearLayout dateIconLayout;

  @NonNull
  public final LinearLayout dateNameLayout;

  @NonNull
  public final LinearLayout ruleLayout;

  /**
   * Declared as NiceEmojiTextView rather than TextView, so the view with the tv_desc ID in the
   * layout must be of that class.
   */
  @NonNull
  public final NiceEmojiTextView descText;

  @NonNull
  public final TextView firText;

  @NonNull
  public final TextView monText;

  @NonNull
  public final TextView satText;

  @NonNull
  public final TextView sunText;

  @NonNull
  public final TextView thursText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tuesText;

  @NonNull
  public final TextView wedText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The argument order must match the call in bind exactly. Eight arguments are ImageViews and
   * eight are TextViews, so swapping two neighbours would still compile and would quietly bind the
   * wrong views.
   */
  private DialogLiveStarInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firIcon,
      @NonNull ImageView monIcon, @NonNull ImageView processIcon, @NonNull ImageView satIcon,
      @NonNull ImageView sunIcon, @NonNull ImageView thursIcon, @NonNull ImageView tuesIcon,
      @NonNull ImageView wedIcon, @NonNull LinearLayout dateIconLayout,
      @NonNull LinearLayout dateNameLayout, @NonNull LinearLayout ruleLayout,
      @NonNull NiceEmojiTextView descText, @NonNull TextView firText, @NonNull TextView monText,
      @NonNull TextView satText, @NonNull TextView sunText, @NonNull TextView thursText,
      @NonNull TextView titleText, @NonNull TextView tuesText, @NonNull TextView wedText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.firIcon = firIcon;
    this.monIcon = monIcon;
    this.processIcon = processIcon;
    this.satIcon = satIcon;
    this.sunIcon = sunIcon;
    this.thursIcon = thursIcon;
    this.tuesIcon = tuesIcon;
    this.wedIcon = wedIcon;
    this.dateIconLayout = dateIconLayout;
    this.dateNameLayout = dateNameLayout;
    this.ruleLayout = ruleLayout;
    this.descText = descText;
    this.firText = firText;
    this.monText = monText;
    this.satText = satText;
    this.sunText = sunText;
    this.thursText = thursText;
    this.titleText = titleText;
    this.tuesText = tuesText;
    this.wedText = wedText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveStarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveStarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root and lets the parent only supply
    // layout parameters; the manual addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.dialog_live_star_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveStarInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: the eight icons, then the three layouts, then the text
      // views, then the pager. That order decides which ID is reported when several are missing.
      id = R.id.iv_fir;
      ImageView firIcon = ViewBindings.findChildViewById(rootView, id);
      if (firIcon == null) {
        break missingId;
      }

      id = R.id.iv_mon;
      ImageView monIcon = ViewBindings.findChildViewById(rootView, id);
      if (monIcon == null) {
        break missingId;
      }

      id = R.id.iv_process;
      ImageView processIcon = ViewBindings.findChildViewById(rootView, id);
      if (processIcon == null) {
        break missingId;
      }

      id = R.id.iv_sat;
      ImageView satIcon = ViewBindings.findChildViewById(rootView, id);
      if (satIcon == null) {
        break missingId;
      }

      id = R.id.iv_sun;
      ImageView sunIcon = ViewBindings.findChildViewById(rootView, id);
      if (sunIcon == null) {
        break missingId;
      }

      id = R.id.iv_thurs;
      ImageView thursIcon = ViewBindings.findChildViewById(rootView, id);
      if (thursIcon == null) {
        break missingId;
      }

      id = R.id.iv_tues;
      ImageView tuesIcon = ViewBindings.findChildViewById(rootView, id);
      if (tuesIcon == null) {
        break missingId;
      }

      id = R.id.iv_wed;
      ImageView wedIcon = ViewBindings.findChildViewById(rootView, id);
      if (wedIcon == null) {
        break missingId;
      }

      id = R.id.ll_date_ic;
      LinearLayout dateIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateIconLayout == null) {
        break missingId;
      }

      id = R.id.ll_date_name;
      LinearLayout dateNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateNameLayout == null) {
        break missingId;
      }

      id = R.id.ll_rule;
      LinearLayout ruleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // Assigning the lookup result to a NiceEmojiTextView casts it, so a plain TextView under
      // tv_desc throws ClassCastException here instead of taking the missing-ID path.
      NiceEmojiTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_fir;
      TextView firText = ViewBindings.findChildViewById(rootView, id);
      if (firText == null) {
        break missingId;
      }

      id = R.id.tv_mon;
      TextView monText = ViewBindings.findChildViewById(rootView, id);
      if (monText == null) {
        break missingId;
      }

      id = R.id.tv_sat;
      TextView satText = ViewBindings.findChildViewById(rootView, id);
      if (satText == null) {
        break missingId;
      }

      id = R.id.tv_sun;
      TextView sunText = ViewBindings.findChildViewById(rootView, id);
      if (sunText == null) {
        break missingId;
      }

      id = R.id.tv_thurs;
      TextView thursText = ViewBindings.findChildViewById(rootView, id);
      if (thursText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_tues;
      TextView tuesText = ViewBindings.findChildViewById(rootView, id);
      if (tuesText == null) {
        break missingId;
      }

      id = R.id.tv_wed;
      TextView wedText = ViewBindings.findChildViewById(rootView, id);
      if (wedText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The same cast rule applies: the view_pager ID must belong to an androidx ViewPager or a
      // subclass, or the assignment throws ClassCastException.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; the 21 child views
      // follow in constructor order.
      return new DialogLiveStarInfoBinding((RelativeLayout) rootView, firIcon, monIcon, processIcon,
          satIcon, sunIcon, thursIcon, tuesIcon, wedIcon, dateIconLayout, dateNameLayout,
          ruleLayout, descText, firText, monText, satText, sunText, thursText, titleText, tuesText,
          wedText, viewPager);
    }
    // Reached only through a break, with id naming the lookup that returned null. For example, if
    // iv_mon and tv_title are both absent, iv_mon is reported because it is looked up first, and
    // no later ID is checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name rather than a bare
    // number, so a crash log shows which layout entry is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
