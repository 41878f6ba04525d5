/*
 * Grid cell for taking a picture that shows no item data and always measures as tall as it is
 * wide. The constructing Context is kept weakly as host when it implements GoodsDetailListener.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import com.quaronia.main.views.ViewWrapper;
import unnamed.GoodsDetailListener;

public class TrendGoodsTakePicView extends RelativeLayout implements ViewWrapper.ItemBinder<Object> {

    private WeakReference<GoodsDetailListener> hostRef;

    public TrendGoodsTakePicView(Context context) {
        super(context);
        bindContext(context);
    }

    public TrendGoodsTakePicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindContext(context);
    }

    public TrendGoodsTakePicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindContext(context);
    }

    /**
     * 保存宿主的弱引用
     */
    private void bindContext(Context context) {
        WeakReference<Context> contextRef = new WeakReference<>(context);
        if (context instanceof GoodsDetailListener) {
            hostRef = new WeakReference<>((GoodsDetailListener) context);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度沿用宽度的测量规格
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public final void bind(Object o) {

    }

    public static final class Placeholder {
    }
}
