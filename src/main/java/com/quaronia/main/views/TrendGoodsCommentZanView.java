/*
 * Shows the like/dislike summary for goods: a total count label and an embedded TrendGoodsZanView.
 * bind passes ZanData to setData, which adds likes and dislikes, writes the label when the sum is
 * positive, and gives the data and a click listener to the inner view. The static getters let that
 * listener reach this view's data and Context.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import java.lang.ref.WeakReference;

import unnamed.ZanClickListener;

/**
 * 评论赞踩View
 */
public class TrendGoodsCommentZanView extends RelativeLayout implements ViewWrapper.Bindable<Object> {
  protected TrendGoodsZanView zanView;

  public TextView countText;
  private TrendGoodsZanView.ZanData data;
  private WeakReference<Context> contextRef;

  public static WeakReference getContextRef(TrendGoodsCommentZanView view) {
    return view.contextRef;
  }

  public static TrendGoodsZanView.ZanData getData(TrendGoodsCommentZanView view) {
    return view.data;
  }

  public TrendGoodsCommentZanView(Context context) {
    super(context);
    contextRef = new WeakReference<>(context);
  }

  public TrendGoodsCommentZanView(Context context, AttributeSet attrs) {
    super(context, attrs);
    contextRef = new WeakReference<>(context);
  }

  public TrendGoodsCommentZanView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    contextRef = new WeakReference<>(context);
  }

  public void setData(TrendGoodsZanView.ZanData zanData) {
    data = zanData;
    if (data != null) {
      // 7 likes and 3 dislikes give 10, shown with the suffix string; a sum of zero leaves the
      // label unchanged.
      int i = data.likeCount + data.unlikeCount;
      if (i > 0)
        countText.setText(String.valueOf(i) + contextRef.get().getString(R.string.trend_goods_comment_zan_view_string));
      zanView.setOnZanClickListener(new ZanClickListener(this));
      zanView.setData(data);
    }
  }

  @Override
  public final void bind(Object item) {
    // Other item types are ignored, so the previous data stays bound.
    if ((item instanceof TrendGoodsZanView.ZanData))
      setData((TrendGoodsZanView.ZanData) item);
  }
}
