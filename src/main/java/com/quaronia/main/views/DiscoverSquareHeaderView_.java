package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class DiscoverSquareHeaderView_ extends DiscoverSquareHeaderView
    implements ViewFinder, InjectionTarget {

  private boolean inflated = false;
  private final ViewInjector injector = new ViewInjector();

  /**
   * The constructors only install the injector; the layout is inflated in onFinishInflate.
   */
  public DiscoverSquareHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ViewInjector previous = ViewInjector.switchTarget(injector);
    ViewInjector.inject((InjectionTarget) this);
    ViewInjector.switchTarget(previous);
  }

  public DiscoverSquareHeaderView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    ViewInjector previous = ViewInjector.switchTarget(injector);
    ViewInjector.inject((InjectionTarget) this);
    ViewInjector.switchTarget(previous);
  }

  public DiscoverSquareHeaderView_(Context context) {
    super(context);
    ViewInjector previous = ViewInjector.switchTarget(injector);
    ViewInjector.inject((InjectionTarget) this);
    ViewInjector.switchTarget(previous);
  }

  @Override
  public final void onFinishInflate() {
    // This flag keeps a second onFinishInflate call from inflating the layout again.
    if (!this.inflated) {
      this.inflated = true;
      DiscoverSquareHeaderView_.inflate(this.getContext(), 2130903266, this);
      injector.notifyViewsChanged(this);
    }
    super.onFinishInflate();
  }

  public static DiscoverSquareHeaderView build(Context context) {
    // A view built in code gets no framework onFinishInflate, so it is called here. Without it
    // bannerView stays null.
    DiscoverSquareHeaderView_ instance = new DiscoverSquareHeaderView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public final void onViewsChanged(ViewFinder finder) {
    bannerView = (CarouselImagesView) finder.findViewById(2131624734);
  }
}
