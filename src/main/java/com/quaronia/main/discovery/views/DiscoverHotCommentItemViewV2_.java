/*
 * Concrete DiscoverHotCommentItemViewV2 that inflates view_discover_hot_comment_item_v2 into
 * itself. The constructors register the view on a private notifier. onFinishInflate inflates the
 * layout once and fires the notifier, so onViewChanged binds cover, content and count and then
 * attaches the click listener. setData must come after that, since bindData writes to those
 * fields. The buildView factories run onFinishInflate before returning.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DiscoverHotCommentItemViewV2_ extends DiscoverHotCommentItemViewV2
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public DiscoverHotCommentItemViewV2_(Context context) {
    super(context);
    init();
  }

  public static DiscoverHotCommentItemViewV2 buildView(Context context) {
    DiscoverHotCommentItemViewV2_ instance = new DiscoverHotCommentItemViewV2_(context);
    instance.onFinishInflate();
    return instance;
  }

  public static DiscoverHotCommentItemViewV2 buildView(Context context, AttributeSet attrs) {
    DiscoverHotCommentItemViewV2_ instance = new DiscoverHotCommentItemViewV2_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static DiscoverHotCommentItemViewV2 buildViewWithStyle(Context context, AttributeSet attrs, int defStyle) {
    DiscoverHotCommentItemViewV2_ instance = new DiscoverHotCommentItemViewV2_(context, attrs, defStyle);
    instance.onFinishInflate();
    return instance;
  }

  private void init() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    // Registration goes to this view's own notifier while it is temporarily current, and the
    // previous notifier is restored afterwards.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    cover = hasViews.internalFindViewById(R.id.sdv_cover);
    content = hasViews.internalFindViewById(R.id.tv_content);
    count = hasViews.internalFindViewById(R.id.tv_num);
    setupListeners();
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      // Because of the guard flag, a second onFinishInflate call only reaches the superclass.
      View.inflate(getContext(), R.layout.view_discover_hot_comment_item_v2, this);
      notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public DiscoverHotCommentItemViewV2_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public DiscoverHotCommentItemViewV2_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: if the found view's type differs from the target field, the assignment in
    // onViewChanged throws a ClassCastException.
    return (T) findViewById(id);
  }
}
