/*
 * Concrete DiscoverCardView that inflates view_discover_card into itself and wires its fields.
 * Each constructor registers the instance with its own notifier. onFinishInflate then inflates the
 * layout once and fires the notifier, and onViewChanged looks up the pager and indicator before
 * calling stopScrolling. The buildView factories call onFinishInflate themselves, so views created
 * in code have their pager ready before setData.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DiscoverCardView_ extends DiscoverCardView
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public DiscoverCardView_(Context context) {
    super(context);
    init();
  }

  public static DiscoverCardView buildView(Context context) {
    DiscoverCardView_ instance = new DiscoverCardView_(context);
    instance.onFinishInflate();
    return instance;
  }

  public static DiscoverCardView buildView(Context context, AttributeSet attrs) {
    DiscoverCardView_ instance = new DiscoverCardView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static DiscoverCardView buildViewWithStyle(Context context, AttributeSet attrs, int defStyle) {
    DiscoverCardView_ instance = new DiscoverCardView_(context, attrs, defStyle);
    instance.onFinishInflate();
    return instance;
  }

  private void init() {
    // The static current notifier is swapped only for the registration, so this view listens on
    // its own notifier and the previous one is put back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    viewPager = hasViews.internalFindViewById(R.id.viewpager);
    indicator = hasViews.internalFindViewById(R.id.indicator);
    stopScrolling();
  }

  /**
   * The inflated flag keeps a repeated call from inflating the layout twice; later calls only
   * reach the superclass.
   */
  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      View.inflate(getContext(), R.layout.view_discover_card, this);
      notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public DiscoverCardView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public DiscoverCardView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}
