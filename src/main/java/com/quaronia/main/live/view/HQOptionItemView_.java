/*
 * Subclass that fills this view from view_hq_option_item and then wires the two option text
 * fields. The constructor's init_ registers this view with its own notifier by swapping it in as
 * the current static notifier and then restoring the previous one. onFinishInflate inflates only
 * once, guarded by alreadyInflated_, and then fires that notifier. Its onViewChanged callback
 * looks up option_text and option_number and stores them in the inherited fields.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HQOptionItemView_ extends HQOptionItemView implements HasViews, OnViewChangedListener {

  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public HQOptionItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      // Passing this as the root attaches the layout's views as children of this view before the
      // notifier looks them up.
      inflate(getContext(), R.layout.view_hq_option_item, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    optionText = (TextView) hasViews.internalFindViewById(R.id.option_text);
    optionNumber = (TextView) hasViews.internalFindViewById(R.id.option_number);
  }

}
