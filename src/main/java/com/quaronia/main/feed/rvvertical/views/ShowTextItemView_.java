/*
 * Inflates view_show_text_item_view into ShowTextItemView and fills titleView. The constructor
 * registers the view with its own OnViewChangedNotifier. onFinishInflate then inflates the layout
 * and fires that notifier, which calls onViewChanged to look up the title. build creates the view
 * from code and calls onFinishInflate itself, because no XML inflation will do so.
 */
package com.quaronia.main.feed.rvvertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowTextItemView_ extends ShowTextItemView
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public ShowTextItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerNotifier();
  }

  public static ShowTextItemView build(Context context, AttributeSet attrs) {
    ShowTextItemView_ view = new ShowTextItemView_(context, attrs);
    view.onFinishInflate();
    return view;
  }

  private void registerNotifier() {
    // Swaps the static current notifier only long enough to register, then restores it so that
    // other views' registrations are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps a repeated onFinishInflate call from inflating the layout a second time.
    if (!inflated) {
      inflated = true;
      View.inflate(getContext(), R.layout.view_show_text_item_view, this);
      viewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(HasViews view) {
    titleView = (TextView) view.internalFindViewById(R.id.title);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}
