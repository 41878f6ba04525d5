/*
 * Inflates view_sub_category_item into SubCategoryItemView and then runs its initViews once.
 * Constructors register the view with a notifier of its own. The first onFinishInflate inflates
 * the layout and fires that notifier, and onViewChanged resolves the logo, title and grid views
 * before calling initViews. Because initViews calls setLayoutManager on categoryList, the grid
 * must be looked up first, or setup would fail on a null list.
 */
package com.quaronia.main.shop.category.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SubCategoryItemView_ extends SubCategoryItemView
    implements HasViews, OnViewChangedListener {
  private boolean injected = false;

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public SubCategoryItemView_(Context context) {
    super(context);
    setupInjection();
  }

  /**
   * The factory runs onFinishInflate so that the layout and grid adapter exist before any
   * bindData, the same way SubCategoryItemView's own adapter relies on CategoryItemView_.build.
   */
  public static SubCategoryItemView build(Context context) {
    SubCategoryItemView_ instance = new SubCategoryItemView_(context);
    instance.onFinishInflate();
    return instance;
  }

  public static SubCategoryItemView build(Context context, AttributeSet attrs) {
    SubCategoryItemView_ instance = new SubCategoryItemView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static SubCategoryItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
    SubCategoryItemView_ instance = new SubCategoryItemView_(context, attrs, defStyleAttr);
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
    titleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title);
    logoView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_logo);
    categoryList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_category_item);
    initViews();
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps a second onFinishInflate from inflating the layout again and stacking a
    // duplicate header and grid.
    if (!injected) {
      injected = true;
      inflate(getContext(), R.layout.view_sub_category_item, this);
      notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public SubCategoryItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupInjection();
  }

  public SubCategoryItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupInjection();
  }
}
