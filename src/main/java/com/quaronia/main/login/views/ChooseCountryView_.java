/*
 * Concrete subclass that fills countryName. The constructor registers this view on its own
 * notifier, onFinishInflate inflates choose_country_view into the view once and fires that
 * notifier, and onViewChanged then looks up country_name. create calls onFinishInflate itself,
 * since a view built in code gets no inflater callback.
 */
package com.quaronia.main.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ChooseCountryView_ extends ChooseCountryView
    implements HasViews, OnViewChangedListener {

  private boolean isInflated = false;

  private final OnViewChangedNotifier componentHolder = new OnViewChangedNotifier();

  public ChooseCountryView_(Context context, AttributeSet attrs) {
    super(context , attrs);
    initComponents();
  }

  public static ChooseCountryView create(Context context, AttributeSet attrs) {
    ChooseCountryView_ instance = new ChooseCountryView_(context , attrs);
    instance.onFinishInflate();
    return instance;
  }

  private void initComponents() {
    // componentHolder is made current only while registering, and the prior notifier is restored
    // so other views are untouched.
    final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(componentHolder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps a repeat call from adding the layout's children twice.
    if (!isInflated) {
      isInflated = true;
      inflate(getContext(), R.layout.choose_country_view, this);
      componentHolder.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(HasViews finder) {
    this.countryName = (TextView) finder.internalFindViewById(R.id.country_name);
  }

  @Override
  public <T extends View> T internalFindViewById(int idRes) {
    return findViewById(idRes);
  }
}
