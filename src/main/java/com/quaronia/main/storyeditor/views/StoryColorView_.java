/*
 * Adds layout inflation and view binding to StoryColorView. Each constructor registers this view
 * with its own OnViewChangedNotifier. onFinishInflate inflates story_color_view into this view
 * once and then notifies, which binds colorLayout in onViewChanged. create builds an instance in
 * code and calls onFinishInflate itself, because no layout inflater does so for such a view.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryColorView_
  extends StoryColorView
  implements HasViews, OnViewChangedListener
{
  private boolean initialized = false;
  
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  public StoryColorView_(Context context)
  {
    super(context);
    initViews();
  }
  
  public StoryColorView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViews();
  }
  
  public StoryColorView_(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initViews();
  }
  
  public static StoryColorView create(Context context)
  {
    StoryColorView_ view = new StoryColorView_(context);
    view.onFinishInflate();
    return view;
  }
  
  @Override
  public final void onFinishInflate()
  {
    // The flag stops a second inflation when onFinishInflate runs more than once.
    if (!this.initialized)
    {
      this.initialized = true;
      inflate(getContext(), R.layout.story_color_view, this);
      this.viewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  private void initViews()
  {
    // Swaps in this view's notifier only for the registration call, then restores the previous one
    // so other views are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    this.colorLayout = ((HorizontalColorLayout)hasViews.internalFindViewById(R.id.menu_layout));
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
