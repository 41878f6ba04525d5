/*
 * Extends DetailCollapsePostView to inflate view_detail_collapse_post and wire its child views
 * into the parent class's fields. The constructors only register this instance with its own
 * notifier. The layout itself is inflated in onFinishInflate, which the build factories call
 * explicitly. Inflation fires the notifier, which calls onViewChanged to look up the two child
 * views and run initViews, so the adapter exists only after this whole sequence has run.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailCollapsePostView_ extends DetailCollapsePostView
    implements HasViews, OnViewChangedListener {

  /**
   * Makes sure repeated onFinishInflate calls inflate and bind the layout only once.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public DetailCollapsePostView_(Context context) {
    super(context);
    init_();
  }

  public DetailCollapsePostView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public DetailCollapsePostView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  /**
   * Use these factories instead of bare constructors, because they trigger inflation and view
   * binding.
   */
  public static DetailCollapsePostView build(Context context) {
    DetailCollapsePostView_ instance = new DetailCollapsePostView_(context);
    instance.onFinishInflate();
    return instance;
  }

  public static DetailCollapsePostView buildWithAttrs(Context context, AttributeSet attrs) {
    DetailCollapsePostView_ instance = new DetailCollapsePostView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static DetailCollapsePostView buildWithAttrsAndStyle(Context context, AttributeSet attrs,
      int defStyle) {
    DetailCollapsePostView_ instance = new DetailCollapsePostView_(context, attrs, defStyle);
    instance.onFinishInflate();
    return instance;
  }

  private void init_() {
    // Makes this instance's notifier the current one just long enough to register itself, then
    // restores the previous notifier so other views are not affected.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Child views have to be assigned before initViews runs, because initViews dereferences both
    // of them.
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_list);
    viewAllLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_view_all);
    initViews();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_detail_collapse_post, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}
