/*
 * A divider row for a comment list that accepts its data through bindData and keeps it as a
 * DividerData. The dividerText field is assigned by the TrendGoodsCommentDividerView_ subclass
 * after inflation. The context is held weakly, and setData stops early when the data is null or
 * the context has been collected.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;



public class TrendGoodsCommentDividerView extends RelativeLayout implements ViewWrapper.ItemBinder<Object> {
    private DividerData data;
    protected TextView dividerText;

    /**
     * Weak, so the row does not keep its context alive.
     */
    private WeakReference<Context> contextRef;

    public TrendGoodsCommentDividerView(Context context) {
        super(context);
        this.contextRef = new WeakReference<Context>(context);
    }

    public TrendGoodsCommentDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<Context>(context);
    }

    public TrendGoodsCommentDividerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.contextRef = new WeakReference<Context>(context);
    }

    public void setData(DividerData data) {
        // The reference is replaced even when data is null, and the displayed text is not changed
        // here.
        this.data = data;
        if (this.data == null) {
            return;
        }

        Context context = this.contextRef.get();
        if (context == null) {
            return;
        }
    }

    @Override
    public final void bindData(Object data) {
        // Objects of any other type are ignored, and the previously bound data stays in place.
        if (data instanceof DividerData) {
            this.setData((DividerData) data);
        }
    }

    /**
     * Carries no fields; only its type is checked by bindData.
     */
    public static final class DividerData {
    }
}
