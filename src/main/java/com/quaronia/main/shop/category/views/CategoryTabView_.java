/*
 * Sets up CategoryTabView from the view_category_tab layout and runs its initViews once. Each
 * constructor registers the view with its own notifier. The first onFinishInflate inflates the
 * layout into this view, then fires the notifier so onViewChanged can look up tv_title and call
 * initViews. Inflation has to come first, otherwise the lookup finds nothing and titleView stays
 * null, which both bind and setSelected dereference.
 */
package com.quaronia.main.shop.category.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class CategoryTabView_ extends CategoryTabView
    implements HasViews, OnViewChangedListener {
  private boolean injected = false;

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public CategoryTabView_(Context context) {
    super(context);
    setupInjection();
  }

  public static CategoryTabView build(Context context) {
    CategoryTabView_ instance = new CategoryTabView_(context);
    instance.onFinishInflate();
    return instance;
  }

  public static CategoryTabView build(Context context, AttributeSet attrs) {
    CategoryTabView_ instance = new CategoryTabView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static CategoryTabView build(Context context, AttributeSet attrs, int defStyleAttr) {
    CategoryTabView_ instance = new CategoryTabView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }

  /**
   * Uses the four-argument constructor, which passes through to the RelativeLayout constructor
   * that requires Lollipop or later.
   */
  public static CategoryTabView build(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    CategoryTabView_ instance = new CategoryTabView_(context, attrs, defStyleAttr, defStyleRes);
    instance.onFinishInflate();
    return instance;
  }

  // Registers this view with its own notifier, then restores the previous one
  private void setupInjection() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Assigning titleView here, before initViews, is what makes it available to bind and
    // setSelected.
    titleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title);
    initViews();
  }

  @Override
  public void onFinishInflate() {
    if (!injected) {
      injected = true;
      // Guarded by injected, so a second onFinishInflate does not inflate a duplicate title.
      inflate(getContext(), R.layout.view_category_tab, this);
      notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public CategoryTabView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupInjection();
  }

  public CategoryTabView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupInjection();
  }

  public CategoryTabView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setupInjection();
  }
}
