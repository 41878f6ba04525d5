/*
 * Subclass that gives NiceStreamingStickerView its view pager. Each constructor registers the
 * instance with its own notifier; the first onFinishInflate inflates
 * nice_streaming_sticker_view_layout into the view and fires that notifier, whose onViewChanged
 * binds viewPager by id and then calls setupPager. The static build methods, one per constructor,
 * construct and call onFinishInflate at once for creation from code.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceStreamingStickerView_
  extends NiceStreamingStickerView
  implements HasViews, OnViewChangedListener
{
  /**
   * Keeps inflating and binding to a single run even if onFinishInflate is called again.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  public NiceStreamingStickerView_(Context context)
  {
    super(context);
    init_();
  }
  
  public static NiceStreamingStickerView build(Context context)
  {
    NiceStreamingStickerView_ instance = new NiceStreamingStickerView_(context);
    instance.onFinishInflate();
    return instance;
  }
  
  public static NiceStreamingStickerView buildWithAttrs(Context context, AttributeSet attrs)
  {
    NiceStreamingStickerView_ instance = new NiceStreamingStickerView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }
  
  public static NiceStreamingStickerView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr)
  {
    NiceStreamingStickerView_ instance = new NiceStreamingStickerView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }
  
  public static NiceStreamingStickerView buildWithStyleAndRes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    NiceStreamingStickerView_ instance = new NiceStreamingStickerView_(context, attrs, defStyleAttr, defStyleRes);
    instance.onFinishInflate();
    return instance;
  }
  
  private void init_()
  {
    // Swaps this instance's notifier in, registers on it, then puts the previous one back, so only
    // this instance's notifier holds the registration.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    viewPager = ((ViewPager)hasViews.internalFindViewById(R.id.view_pager));
    // setupPager runs after the field is set, since it calls setAdapter on viewPager.
    setupPager();
  }
  
  @Override
  public void onFinishInflate()
  {
    if (!alreadyInflated_)
    {
      alreadyInflated_ = true;
      // Inflation must come before the notifier fires, or the lookup in onViewChanged would find
      // no pager.
      inflate(getContext(), R.layout.nice_streaming_sticker_view_layout, this);
      viewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Lookups search this view's own tree.
    return findViewById(id);
  }
  
  public NiceStreamingStickerView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }
  
  public NiceStreamingStickerView_(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init_();
  }
  
  public NiceStreamingStickerView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
    init_();
  }
}
