/*
 * Collects the seven views of the view_sku_discover_trade_item layout into typed, final fields so
 * callers do not look up ids themselves. inflate merges the layout into a parent the caller
 * supplies. It then binds that parent, so the parent becomes the root this binding reports. bind
 * checks the ids in a fixed order. It either returns an instance with every field set or throws an
 * exception naming the first id it could not find, so no instance ever holds a null view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

public final class ViewSkuDiscoverTradeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecycleBlockIndicator indicator;

  @NonNull
  public final NiceEmojiTextView tvContent;

  @NonNull
  public final NiceEmojiTextView tvDay;

  @NonNull
  public final NiceEmojiTextView tvMonth;

  @NonNull
  public final NiceEmojiTextView tvTip;

  @NonNull
  public final NiceEmojiTextView tvTitle;

  @NonNull
  public final AutoScrollViewPager viewpager;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ViewSkuDiscoverTradeItemBinding(@NonNull View rootView,
      @NonNull RecycleBlockIndicator indicator, @NonNull NiceEmojiTextView tvContent,
      @NonNull NiceEmojiTextView tvDay, @NonNull NiceEmojiTextView tvMonth,
      @NonNull NiceEmojiTextView tvTip, @NonNull NiceEmojiTextView tvTitle,
      @NonNull AutoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tvContent = tvContent;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuDiscoverTradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The whole method depends on a parent: the layout is added into it and it becomes the bound
    // root. This check fails early with the name parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. The
    // returned view is ignored because parent itself is bound.
    inflater.inflate(R.layout.view_sku_discover_trade_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSkuDiscoverTradeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break from this labeled block it still holds the id
    // that failed. findChildViewById searches below rootView, returns null rather than throwing,
    // and finds nothing if rootView is not a ViewGroup.
    missingId: {
      id = R.id.indicator;
      RecycleBlockIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_content;
      NiceEmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_day;
      NiceEmojiTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      NiceEmojiTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      NiceEmojiTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      AutoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ViewSkuDiscoverTradeItemBinding(rootView, indicator, tvContent, tvDay, tvMonth,
          tvTip, tvTitle, viewpager);
    }
    // Reached only by a break. Example: if indicator and tv_content are found but tv_day is not,
    // id is R.id.tv_day here. Its full resource name goes into the message, and tv_month and the
    // later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
