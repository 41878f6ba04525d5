package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;

public final class TrendGoodsCommentHeaderView_ extends TrendGoodsCommentHeaderView
  implements ViewFinder, InjectionTarget {
  private boolean inflated = false;
  private final ViewInjector injector = new ViewInjector();

  public TrendGoodsCommentHeaderView_(Context context) {
    super(context);
    initInjection();
  }

  public TrendGoodsCommentHeaderView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  public TrendGoodsCommentHeaderView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initInjection();
  }

  /**
   * For views built in code: nothing inflates them from XML, so onFinishInflate is called by hand
   * to load the layout and find the child views.
   */
  public static TrendGoodsCommentHeaderView create(Context context) {
    TrendGoodsCommentHeaderView_ view = new TrendGoodsCommentHeaderView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public final void onFinishInflate() {
    // The flag keeps inflation to a single run, whether create() or the framework calls this
    // first.
    if (!this.inflated) {
      this.inflated = true;
      inflate(getContext(), 2130903603, this);
      // countText and labelText stay null until this point, so setData must not run earlier.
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
    labelText = ((TextView) finder.findViewById(2131625515));
    countText = ((TextView) finder.findViewById(2131624759));
  }
}
