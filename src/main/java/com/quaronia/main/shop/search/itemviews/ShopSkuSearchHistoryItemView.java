/*
 * Builds a single past-search keyword chip entirely in code. The constructor adds one bold
 * NiceEmojiTextView with fixed padding, colour, size and background, and bindData puts the keyword
 * from the bound HistoryItemData into it. There is no layout file, so it can be made with new and
 * used at once.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

/**
 * Description:CardsView——历史搜索关键词选项view
 *
 */
public class ShopSkuSearchHistoryItemView extends BaseItemView {
  private TextView textView;
  public boolean hot;

  public ShopSkuSearchHistoryItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    textView = new NiceEmojiTextView(getContext());
    textView.setIncludeFontPadding(false);
    textView.setTextColor(Color.parseColor("#333333"));
    // setTextSize(float) takes scaled pixels, so this is 14 sp.
    textView.setTextSize(14);
    textView.setPadding(
        ScreenUtils.dp2px(12.0F),
        ScreenUtils.dp2px(4.0F),
        ScreenUtils.dp2px(12.0F),
        ScreenUtils.dp2px(4.0F));
    textView.setGravity(13);
    textView.setBackground(getContext().getResources()
        .getDrawable(R.drawable.background_sku_history_query_item));
    // Keeps the current typeface family and only adds bold.
    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    addView(textView);
  }

  @Override
  protected void bindData() {
    textView.setText(((HistoryItemData) data.getItem()).keyword);
  }

  public void setHot(boolean hot) {
    this.hot = hot;
  }


  /**
   * Holder for one keyword; the layout view wraps it in an IndexedItem before calling setData.
   */
  public static class HistoryItemData {
    public String keyword;
    public HistoryItemData(String keyword) {
      this.keyword = keyword;
    }
  }
}
