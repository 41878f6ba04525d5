package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsCommentShowView_ extends TrendGoodsCommentShowView
  implements HasViews, OnViewChangedListener {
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
    // For views built in code: onFinishInflate is called by hand because nothing inflates this
    // view from XML.
    view.onFinishInflate();
    return view;
  }

  @Override
  public final void onFinishInflate() {
    // The flag keeps inflation to a single run even when both create() and the framework call
    // this.
    if (!this.inflated) {
      this.inflated = true;
      inflate(getContext(), 2130903605, this);
      // Child fields are null until onViewsFound runs here, so setData must come after inflation.
      this.injector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void initInjection() {
    // This view's injector is current only while registering, and the previous one is put back
    // afterwards.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    titleText = ((TextView) finder.internalFindViewById(2131624757));
    userPhotoLayout = ((TrendGoodsUserPhotoLayout) finder.internalFindViewById(2131625525));
    noUgcLayout = ((TrendGoodsUserPhotoNoUGCLayout) finder.internalFindViewById(2131625526));
    pageText = ((TextView) finder.internalFindViewById(2131625520));
    pager = ((AutoScrollViewPager) finder.internalFindViewById(2131625504));
    logoLayout = ((TrendGoodsLogoLayout) finder.internalFindViewById(2131625521));
    countText = ((TextView) finder.internalFindViewById(2131625524));
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
