/*
 * Binds the fragment_promise_sell_home layout, whose LinearLayout root holds several views. These
 * are a title bar with a tintable back image and an emoji-capable title, a SmartRefreshLayout, a
 * deal RecyclerView and an apply text. inflate produces the tree and passes it to bind. bind looks
 * up six children by ID, keeps them in locals, and hands them to the private constructor only when
 * all six exist. Field names differ from their IDs, for example dealList is rv_deal and
 * swipeRefreshLayout is smart_refresh, so search the layout by ID rather than by field name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPromiseSellHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final RecyclerView dealList;

  @NonNull
  public final NiceTintImageView ivBack;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NiceEmojiTextView title;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Parameter order follows bind's lookup order, not the field declarations. A new view must go in
   * the same position both here and in the constructor call at the end of bind.
   */
  private FragmentPromiseSellHomeBinding(@NonNull LinearLayout rootView,
      @NonNull NiceTintImageView ivBack, @NonNull RelativeLayout titleBar,
      @NonNull RecyclerView dealList, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView applyBtn, @NonNull NiceEmojiTextView title) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.dealList = dealList;
    this.ivBack = ivBack;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromiseSellHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromiseSellHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; when attachToParent is true it is added to parent just below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_promise_sell_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromiseSellHomeBinding bind(@NonNull View rootView) {
    // Carries the ID of the current lookup out of the labeled block so the throw can name it.
    int id;
    missingId: {
      id = R.id.iv_back;
      NiceTintImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      // The field is titleBar but the ID is rl_title_bar. If that ID is on a view that is not a
      // RelativeLayout, this assignment throws ClassCastException.
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rv_deal;
      RecyclerView dealList = ViewBindings.findChildViewById(rootView, id);
      if (dealList == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      // ViewBindings walks the root's descendants, so the refresh layout may sit anywhere below
      // the root, not only as a direct child.
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_apply_btn;
      TextView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which puts ivBack before titleBar and
      // applyBtn before title.
      return new FragmentPromiseSellHomeBinding((LinearLayout) rootView, ivBack, titleBar, dealList,
          swipeRefreshLayout, applyBtn, title);
    }
    // If rv_deal is missing, for example, id still holds R.id.rv_deal, so the message ends with
    // that resource name and names the view that stopped the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
