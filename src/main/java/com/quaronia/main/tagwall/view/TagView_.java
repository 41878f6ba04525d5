/*
 * Subclass that inflates tag_wall_tag_view into TagView and fills textView. Each of the three
 * constructors registers this object with its private notifier. onFinishInflate inflates the
 * layout once and fires the notifier, which runs onViewChanged. The create factories call
 * onFinishInflate themselves. When the view is inflated from XML, the framework makes that call
 * instead.
 */
package com.quaronia.main.tagwall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagView_ extends TagView implements HasViews, OnViewChangedListener {
  /**
   * Guards against a second inflation when onFinishInflate is called both by create and again
   * later.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public TagView_(Context context) {
    super(context);
    init_();
  }

  public TagView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public TagView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  public static TagView create(Context context) {
    TagView_ instance_ = new TagView_(context);
    instance_.onFinishInflate();
    return instance_;
  }

  public static TagView create(Context context, AttributeSet attrs) {
    TagView_ instance_ = new TagView_(context, attrs);
    instance_.onFinishInflate();
    return instance_;
  }

  public static TagView create(Context context, AttributeSet attrs, int defStyle) {
    TagView_ instance_ = new TagView_(context, attrs, defStyle);
    instance_.onFinishInflate();
    return instance_;
  }

  private void init_() {
    // Registration happens while this object's notifier is the static current one, and the earlier
    // notifier is restored afterwards. This keeps other views' registrations separate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The layout must contain a TextView with id text, or this cast fails.
    textView = (TextView) hasViews.internalFindViewById(R.id.text);
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.tag_wall_tag_view, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    // The superclass hook runs on every call, including repeated ones.
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}
