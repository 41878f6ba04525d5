/*
 * Base for full-size side-slip feed items. The first construction computes an item width and
 * height from the screen and shares them. Every instance then sizes itself with those values as
 * RecyclerView layout params. It holds the context and listener weakly and stores the position;
 * getData and setData do nothing here.
 */
package com.quaronia.main.views.feedview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import unnamed.Bindable;
import unnamed.DisplayUtils;
import unnamed.ItemListener;

public abstract class IndexShowSideslipItemView extends RelativeLayout implements Bindable {
  private static final String TAG = IndexShowSideslipItemView.class.getSimpleName();

  /**
   * Computed once from the first context and kept for all later instances; -1 means not yet
   * computed.
   */
  private static int itemWidth = -1;
  private static int itemHeight = -1;
  public WeakReference<Context> contextRef;
  public WeakReference<ItemListener> listenerRef;

  @Override
  public Object getData() {
    return null;
  }

  @Override
  public void setData(Object data) {

  }

  public IndexShowSideslipItemView(Context context) {
    this(context, null, 0);
  }

  public IndexShowSideslipItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }


  public IndexShowSideslipItemView(final Context context, AttributeSet attr_, int defStyle) {
    super(context, attr_, defStyle);
    if (IndexShowSideslipItemView.itemWidth == -1) {
      // Screen width minus 30dp, e.g. 1080 - 90 = 990px at density 3.
      IndexShowSideslipItemView.itemWidth = DisplayUtils.getScreenWidth(context)
          - DisplayUtils.dp2px(context, 30.0F);
    }
    // Only the first construction reaches this block, and it casts the context to Activity to read
    // the visible window frame.
    if (IndexShowSideslipItemView.itemHeight == -1) {
      // 这里根据可视区域计算高度
      Rect r = new Rect();
      ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
      // E.g. a frame bottom of 2200px, 55dp = 165px and a 72px status bar give 2200 - 165 - 72 =
      // 1963px.
      IndexShowSideslipItemView.itemHeight = (r.bottom - DisplayUtils.dp2px(context, 55.0F))
          - DisplayUtils.getStatusBarHeight(context);
    }
    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
        IndexShowSideslipItemView.itemWidth, IndexShowSideslipItemView.itemHeight);
    this.setLayoutParams(params);
    this.contextRef = new WeakReference<Context>(context);
  }

  @Override
  public void setListener(ItemListener listener) {
    this.listenerRef = new WeakReference<ItemListener>(listener);
  }

  @Override
  public int getPosition() {
    return position;
  }

  @Override
  public void setPosition(int position) {
    this.position = position;
  }

  private int position = -1;

}
