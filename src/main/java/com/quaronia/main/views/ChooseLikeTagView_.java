package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class ChooseLikeTagView_ extends ChooseLikeTagView
    implements ViewFinder, InjectionTarget {

  private boolean inflated = false;
  private final ViewInjector injector = new ViewInjector();

  /**
   * All three constructors install the injector the same way. The views stay null until
   * onFinishInflate inflates the layout.
   */
  public ChooseLikeTagView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ViewInjector previous = ViewInjector.switchTarget(injector);
    ViewInjector.inject((InjectionTarget) this);
    ViewInjector.switchTarget(previous);
  }

  public ChooseLikeTagView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    ViewInjector previous = ViewInjector.switchTarget(injector);
    ViewInjector.inject((InjectionTarget) this);
    ViewInjector.switchTarget(previous);
  }

  public ChooseLikeTagView_(Context context) {
    super(context);
    ViewInjector previous = ViewInjector.switchTarget(injector);
    ViewInjector.inject((InjectionTarget) this);
    ViewInjector.switchTarget(previous);
  }

  @Override
  public final void onFinishInflate() {
    // This flag keeps the layout from being inflated and injected a second time.
    if (!this.inflated) {
      this.inflated = true;
      ChooseLikeTagView_.inflate(this.getContext(), 2130903652, this);
      injector.notifyViewsChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewsChanged(ViewFinder finder) {
    // These must be assigned before bindTag or setChooseListener runs, since both dereference
    // them.
    container = (RelativeLayout) finder.findViewById(2131625664);
    iconView = (ImageView) finder.findViewById(2131625666);
    primaryText = (TextView) finder.findViewById(2131625665);
    secondaryText = (TextView) finder.findViewById(2131625667);
  }
}
