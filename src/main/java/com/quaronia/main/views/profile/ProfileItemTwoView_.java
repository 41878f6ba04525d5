/*
 * Subclass of ProfileItemTwoView that inflates profile_item_two_view into itself on the first
 * onFinishInflate, binds the three @ViewById fields and then calls initClickListener. Each
 * constructor registers the view with its own notifier, which onFinishInflate fires once. The
 * build methods call onFinishInflate immediately, so a view created in code is ready without XML
 * inflation.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import com.quaronia.main.R;

public final class ProfileItemTwoView_ extends ProfileItemTwoView
    implements HasViews, OnViewChangedListener {

  /**
   * Stops a repeated onFinishInflate from adding the layout's children again.
   */
  private boolean viewsInjected = false;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public static ProfileItemTwoView build(Context context) {
    ProfileItemTwoView_ instance = new ProfileItemTwoView_(context);
    instance.onFinishInflate();
    return instance;
  }

  public static ProfileItemTwoView buildWithAttrs(Context context, AttributeSet attrs) {
    ProfileItemTwoView_ instance = new ProfileItemTwoView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static ProfileItemTwoView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
    ProfileItemTwoView_ instance = new ProfileItemTwoView_(context, attrs, defStyle);
    instance.onFinishInflate();
    return instance;
  }

  public ProfileItemTwoView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  public ProfileItemTwoView_(Context context) {
    super(context);
    initInjection();
  }

  public ProfileItemTwoView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initInjection();
  }

  private void initInjection() {
    // Registers this view against its own notifier and then restores the previous notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    descText = hasViews.internalFindViewById(R.id.profile_desc);
    usernameText = hasViews.internalFindViewById(R.id.username);
    sellerInfoText = hasViews.internalFindViewById(R.id.tv_seller_info);
    // Called after binding, so the whole-view click listener is attached once the children exist.
    initClickListener();
  }

  @Override
  public void onFinishInflate() {
    if (!viewsInjected) {
      viewsInjected = true;
      inflate(getContext(), R.layout.profile_item_two_view, this);
      notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}
