/*
 * Renders a comment-section header from a HeaderInfo: a count label and a title label whose text
 * and count visibility depend on the header type. bind accepts any object but passes only
 * HeaderInfo instances to setData, which writes into the two TextViews. Those fields are assigned
 * from outside this class after inflation, so setData needs them set before it runs.
 * HeaderInfo.fromEntity builds the data from a goods detail entity and a caller-chosen type.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.TrendGoodsDetail;

import java.lang.ref.WeakReference;


/**
 * 评论headerView
 */
public class TrendGoodsCommentHeaderView extends RelativeLayout implements ViewWrapper.Bindable<Object> {
  /**
   * Null until assigned after inflation; setData dereferences it without a check.
   */
  protected TextView countText;

  protected TextView labelText;
  private HeaderInfo data;
  /**
   * Held weakly so the view does not keep its Context alive; setData does nothing once the Context
   * has been collected.
   */
  private WeakReference<Context> contextRef;

  public TrendGoodsCommentHeaderView(Context context) {
    super(context);
    contextRef = new WeakReference<>(context);
  }

  public TrendGoodsCommentHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    contextRef = new WeakReference<>(context);
  }

  public TrendGoodsCommentHeaderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    contextRef = new WeakReference<>(context);
  }

  public void setData(HeaderInfo headerInfo) {
    data = headerInfo;
    if (data != null && contextRef.get() != null) {
      // The count text is always written, even for types that then hide it; a count of 12 gives
      // "12" followed by the suffix string.
      countText.setText(String.valueOf(data.count) + contextRef.get().getString(R.string.trend_goods_comment_header_view_string_3));
      // Only type 2 shows the count and uses its own label; type 1 and every other value,
      // including the default 0, hide the count and share one label.
      switch (data.type) {
        case 1:
          countText.setVisibility(View.GONE);
          labelText.setText(contextRef.get().getString(R.string.trend_goods_comment_header_view_string_2));
          break;
        case 2:
          countText.setVisibility(View.VISIBLE);
          labelText.setText(contextRef.get().getString(R.string.trend_goods_comment_header_view_string));
          break;
        default:
          countText.setVisibility(View.GONE);
          labelText.setText(contextRef.get().getString(R.string.trend_goods_comment_header_view_string_2));
          break;
      }
    }
  }

  @Override
  public final void bind(Object item) {
    // Items of any other type are ignored, so the previously bound data stays on screen.
    if ((item instanceof HeaderInfo)) {
      setData((HeaderInfo) item);
    }
  }

  public static final class HeaderInfo {
    public int count = 0;
    public int type = 0;

    /**
     * Returns null for a null entity; for a non-null one it reads goods.commentNum, so
     * entity.goods must be non-null.
     */
    public static HeaderInfo fromEntity(TrendGoodsDetail.DataEntity entity, int type) {
      HeaderInfo headerInfo;
      if (entity != null) {
        headerInfo = new HeaderInfo();
        headerInfo.count = entity.goods.commentNum;
        headerInfo.type = type;
      } else {
        headerInfo = null;
      }
      return headerInfo;
    }
  }
}
