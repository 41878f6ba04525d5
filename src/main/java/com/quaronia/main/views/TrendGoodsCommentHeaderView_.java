/*
 * Inflates the header layout into itself and assigns the parent's two TextView fields through the
 * AndroidAnnotations OnViewChangedNotifier. Each constructor registers this instance with its own
 * notifier. onFinishInflate inflates once and then notifies, which runs onViewChanged to look up
 * the views. create calls onFinishInflate directly, so a view built in code is ready to bind.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import android.view.View;
import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsCommentHeaderView_ extends TrendGoodsCommentHeaderView
  implements HasViews, OnViewChangedListener {
  /**
   * Keeps the layout from being added twice when onFinishInflate is called both by create and by
   * the framework.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public TrendGoodsCommentHeaderView_(Context context) {
    super(context);
    initInjection();
  }

  public TrendGoodsCommentHeaderView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  public TrendGoodsCommentHeaderView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initInjection();
  }

  public static TrendGoodsCommentHeaderView create(Context context) {
    TrendGoodsCommentHeaderView_ view = new TrendGoodsCommentHeaderView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public final void onFinishInflate() {
    if (!this.inflated) {
      this.inflated = true;
      inflate(getContext(), R.layout.trend_goods_comment_header_view, this);
      // Must follow inflate so the lookups in onViewChanged find the new child views.
      this.injector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void initInjection() {
    // Swaps in this view's notifier only for the registration, then restores the previous one so
    // other views keep theirs.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    labelText = ((TextView) finder.internalFindViewById(R.id.label_text));
    countText = ((TextView) finder.internalFindViewById(R.id.count_text_2));
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view of the wrong type fails with ClassCastException where the result
        // is assigned.
        return (T) findViewById(id);
    }
}
