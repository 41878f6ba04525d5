/*
 * Inflates a layout into itself and assigns the parent's zanView and countText through the
 * AndroidAnnotations notifier. The constructors register this view with its own notifier.
 * onFinishInflate inflates once and then notifies, so onViewChanged can run its lookups. create
 * calls onFinishInflate directly for views built in code.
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

public final class TrendGoodsCommentZanView_ extends TrendGoodsCommentZanView
  implements HasViews, OnViewChangedListener
{
  /**
   * Set on the first inflation, so later onFinishInflate calls skip both the inflate and the
   * notification.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public TrendGoodsCommentZanView_(Context context)
  {
    super(context);
    initInjection();
  }

  public TrendGoodsCommentZanView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initInjection();
  }

  public TrendGoodsCommentZanView_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initInjection();
  }

  public static TrendGoodsCommentZanView create(Context context)
  {
    TrendGoodsCommentZanView_ view = new TrendGoodsCommentZanView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public final void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.tag_wall_hide_tag_num_view, this);
      // Must come after inflate; the lookups in onViewChanged search the children it just added.
      this.injector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void initInjection()
  {
    // Registration reaches this view's notifier only while it is swapped in; the earlier notifier
    // is then restored.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public final void onViewChanged(HasViews finder)
  {
    this.zanView = ((TrendGoodsZanView)finder.internalFindViewById(R.id.zan_view));
    this.countText = ((TextView)finder.internalFindViewById(R.id.count_text_5));
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever view type the caller expects.
        return (T) findViewById(id);
    }
}
