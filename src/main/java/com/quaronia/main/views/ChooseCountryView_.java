package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class ChooseCountryView_ extends ChooseCountryView
    implements ViewFinder, InjectionTarget {

  private boolean inflated = false;
  private final ViewInjector injector = new ViewInjector();

  public ChooseCountryView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection runs against this view's own injector, and the previous injector is put back
    // afterward.
    ViewInjector previous = ViewInjector.switchTarget(injector);
    ViewInjector.inject((InjectionTarget) this);
    ViewInjector.switchTarget(previous);
  }

  public static ChooseCountryView build(Context context, AttributeSet attrs) {
    // The attrs argument is ignored here; the view is built with null attributes.
    ChooseCountryView_ instance = new ChooseCountryView_(context, null);
    // A view built in code gets no framework onFinishInflate, so it is called here to inflate the
    // layout and bind label.
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public final void onFinishInflate() {
    // This flag keeps the layout from being inflated twice.
    if (!this.inflated) {
      this.inflated = true;
      ChooseCountryView_.inflate(this.getContext(), 2130903211, this);
      injector.notifyViewsChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewsChanged(ViewFinder finder) {
    label = (TextView) finder.findViewById(2131624604);
  }
}
