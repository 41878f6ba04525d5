/*
 * Shows one second-level card: a title, a subtitle and a vertical list of item rows. initAdapter
 * runs once the views exist and builds the list adapter. Each row view it creates receives the
 * current from value. bind stores a SettingSecondCard and refreshes the title, subtitle, title
 * colour and list contents. bind needs initAdapter to have run first, because updateViews calls
 * the adapter.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.SkuSetting;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_setting_second_card)
public class SkuSettingSecondCardView extends LinearLayout implements
    ViewWrapper.ViewBinder<SkuSetting.SettingSecondCard> {

  @ViewById(R.id.tv_title)
  protected TextView titleView;

  @ViewById(R.id.tv_sub_title)
  protected TextView subTitleView;

  @ViewById(R.id.rv_item)
  protected RecyclerView itemsView;

  private SkuSetting.SettingSecondCard card;
  private RecyclerViewAdapterBase<SkuSetting.SettingCardItem, SkuSettingCardItemView> adapter;
  /**
   * Read when each row view is created, so rows that already exist keep the value they were built
   * with.
   */
  private String from;

  public SkuSettingSecondCardView(Context context) {
    super(context);
  }

  public SkuSettingSecondCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SkuSettingSecondCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Call this before items are bound; only row views created after this call receive the new
   * value.
   */
  public void setFrom(String from) {
    this.from = from;
  }

  private void updateViews() {
    // Binding null leaves whatever the previous card put on screen unchanged.
    if (card == null) {
      return;
    }

    if (!TextUtils.isEmpty(card.title)) {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(card.title);
    } else {
      titleView.setVisibility(View.GONE);
    }
    // card.color is hex without the leading '#', for example "ff6600" becomes "#ff6600"; an empty
    // value falls back to 333333, and a malformed one makes Color.parseColor throw
    // IllegalArgumentException.
    titleView.setTextColor(Color.parseColor("#" + (TextUtils.isEmpty(card.color) ? "333333"
        : card.color)));
    if (!TextUtils.isEmpty(card.subTitle)) {
      subTitleView.setVisibility(View.VISIBLE);
      subTitleView.setText(card.subTitle);
    } else {
      subTitleView.setVisibility(View.GONE);
    }

    // A null or empty list clears the adapter, so rows from a previously bound card do not stay
    // visible.
    if (card.itemList != null && !card.itemList.isEmpty()) {
      adapter.update(card.itemList);
    } else {
      adapter.clear();
    }
  }

  @Override
  public void bind(SkuSetting.SettingSecondCard data) {
    // adapter must already exist (set in initAdapter); otherwise a non-null card fails in
    // updateViews.
    card = data;
    updateViews();
  }

  @AfterViews
  protected void initAdapter() {
    adapter = new RecyclerViewAdapterBase<SkuSetting.SettingCardItem, SkuSettingCardItemView>() {

      @Override
      protected SkuSettingCardItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Each new row copies the from value current at creation time.
        SkuSettingCardItemView view = SkuSettingCardItemView_.build(parent.getContext(), null);
        view.setFrom(from);
        return view;
      }
    };
    // The adapter is set last, after the layout manager and the 16dp decoration are in place.
    itemsView.setLayoutManager(new LinearLayoutManager(getContext()));
    itemsView.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(), 0, ScreenUtils.dp2px(16)));
    itemsView.setAdapter(adapter);
  }
}
