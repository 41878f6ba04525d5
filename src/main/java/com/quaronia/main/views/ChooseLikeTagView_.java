package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseLikeTagView_ extends ChooseLikeTagView
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  /**
   * All three constructors install the injector the same way. The views stay null until
   * onFinishInflate inflates the layout.
   */
  public ChooseLikeTagView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  public ChooseLikeTagView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  public ChooseLikeTagView_(Context context) {
    super(context);
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public final void onFinishInflate() {
    // This flag keeps the layout from being inflated and injected a second time.
    if (!this.inflated) {
      this.inflated = true;
      ChooseLikeTagView_.inflate(this.getContext(), 2130903652, this);
      injector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    // These must be assigned before bindTag or setChooseListener runs, since both dereference
    // them.
    container = (RelativeLayout) finder.internalFindViewById(2131625664);
    iconView = (ImageView) finder.internalFindViewById(2131625666);
    primaryText = (TextView) finder.internalFindViewById(2131625665);
    secondaryText = (TextView) finder.internalFindViewById(2131625667);
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
