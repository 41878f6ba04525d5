/*
 * Subclass that inflates view_tips_recommend_brands_feed into the parent and wires its close
 * button. The constructor registers with a private notifier. onFinishInflate inflates once and
 * fires that notifier, and onViewChanged attaches onCloseClicked to btn_close. build inflates
 * instances made in code.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TipsRecommendBrandsView_ extends TipsRecommendBrandsView
    implements HasViews, OnViewChangedListener {

  /**
   * Set on the first onFinishInflate, so later calls skip inflation and binding.
   */
  private boolean viewInjected = false;
  private final OnViewChangedNotifier hierarchyNotifier = new OnViewChangedNotifier();

  public TipsRecommendBrandsView_(Context context, AttributeSet attr) {
    super(context, attr);
    registerViewChangeListener();
  }

  public static TipsRecommendBrandsView build(Context context, AttributeSet attrs) {
    TipsRecommendBrandsView_ instance = new TipsRecommendBrandsView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  private void registerViewChangeListener() {
    // Swaps in this instance's notifier only for registration, then restores the previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(hierarchyNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    View view_btn_close = hasViews.internalFindViewById(R.id.btn_close);
    // If the layout has no btn_close, no listener is attached and the close event is never posted
    // from here.
    if (view_btn_close != null) {
      view_btn_close.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TipsRecommendBrandsView_.this.onCloseClicked();
        }
      });
    }
  }

  @Override
  public void onFinishInflate() {
    if (!viewInjected) {
      viewInjected = true;
      // Inflates the layout's children into this view itself as their parent.
      View.inflate(getContext(), R.layout.view_tips_recommend_brands_feed, this);
      hierarchyNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast; a mismatched type fails with ClassCastException where the result is
    // assigned.
    return (T) findViewById(id);
  }
}
