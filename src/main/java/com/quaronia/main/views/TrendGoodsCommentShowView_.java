package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.views.autoscrollviewpager.MyAutoScrollViewPager;

import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;

public final class TrendGoodsCommentShowView_ extends TrendGoodsCommentShowView
  implements ViewFinder, InjectionTarget {
  private boolean inflated = false;
  private final ViewInjector injector = new ViewInjector();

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
      this.injector.notifyViewsFound(this);
    }
    super.onFinishInflate();
  }

  private void initInjection() {
    // This view's injector is current only while registering, and the previous one is put back
    // afterwards.
    ViewInjector previousInjector = ViewInjector.replaceCurrent(this.injector);
    ViewInjector.register(this);
    ViewInjector.replaceCurrent(previousInjector);
  }

  @Override
  public final void onViewsFound(ViewFinder finder) {
    titleText = ((TextView) finder.findViewById(2131624757));
    userPhotoLayout = ((TrendGoodsUserPhotoLayout) finder.findViewById(2131625525));
    noUgcLayout = ((TrendGoodsUserPhotoNoUGCLayout) finder.findViewById(2131625526));
    pageText = ((TextView) finder.findViewById(2131625520));
    pager = ((MyAutoScrollViewPager) finder.findViewById(2131625504));
    logoLayout = ((TrendGoodsLogoLayout) finder.findViewById(2131625521));
    countText = ((TextView) finder.findViewById(2131625524));
  }
}
