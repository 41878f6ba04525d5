/*
 * Inflates the show-view layout into itself and assigns the parent's seven child-view fields
 * through the AndroidAnnotations notifier. Each constructor registers this view with its own
 * notifier. onFinishInflate inflates once and notifies, which calls onViewChanged to look up the
 * views. create runs onFinishInflate immediately; without it, setData would find the fields null.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;

import android.view.View;
import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsCommentShowView_ extends TrendGoodsCommentShowView
  implements HasViews, OnViewChangedListener {
  /**
   * Keeps the layout from being inflated a second time when onFinishInflate runs again.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public TrendGoodsCommentShowView_(Context context) {
    super(context);
    initInjection();
  }

  public TrendGoodsCommentShowView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  public TrendGoodsCommentShowView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initInjection();
  }

  public static TrendGoodsCommentShowView create(Context context) {
    TrendGoodsCommentShowView_ view = new TrendGoodsCommentShowView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public final void onFinishInflate() {
    if (!this.inflated) {
      this.inflated = true;
      inflate(getContext(), R.layout.trend_goods_comment_show_view, this);
      // Runs after inflate so the lookups see the newly added children.
      this.injector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void initInjection() {
    // Replaces the current notifier just long enough to register this view, then puts the previous
    // one back.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    titleText = ((TextView) finder.internalFindViewById(R.id.title_text_3));
    userPhotoLayout = ((TrendGoodsUserPhotoLayout) finder.internalFindViewById(R.id.user_photo_layout));
    noUgcLayout = ((TrendGoodsUserPhotoNoUGCLayout) finder.internalFindViewById(R.id.no_ugc_layout));
    pageText = ((TextView) finder.internalFindViewById(R.id.page_text));
    pager = ((AutoScrollViewPager) finder.internalFindViewById(R.id.pager));
    logoLayout = ((TrendGoodsLogoLayout) finder.internalFindViewById(R.id.logo_layout));
    countText = ((TextView) finder.internalFindViewById(R.id.count_text_4));
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast; the type the caller assigns to decides the cast.
        return (T) findViewById(id);
    }
}
