/*
 * Binds ChooseCountryCharView's label through AndroidAnnotations view injection. The constructor
 * registers this object with its own injector. onFinishInflate inflates choose_country_char_view
 * once and notifies that injector, and the resulting onViewChanged call looks up the label by id.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseCountryCharView_ extends ChooseCountryCharView
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public ChooseCountryCharView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The global notifier is replaced by this view's injector only while registering. The previous
    // notifier is then restored so other views keep theirs.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  public static ChooseCountryCharView build(Context context, AttributeSet attrs) {
    // attrs is not passed on. onFinishInflate is called here because a view built in code does not
    // get that callback from an inflater.
    ChooseCountryCharView_ instance = new ChooseCountryCharView_(context, null);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public final void onFinishInflate() {
    // The flag makes any later call skip inflation and go straight to the parent callback.
    if (!this.inflated) {
      this.inflated = true;
      ChooseCountryCharView_.inflate(this.getContext(), R.layout.choose_country_char_view, this);
      injector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    label = (TextView) finder.internalFindViewById(R.id.label);
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
