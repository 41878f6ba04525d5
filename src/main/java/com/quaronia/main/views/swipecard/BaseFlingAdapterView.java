/*
 * Abstract AdapterView base that keeps the values handed to its latest measure pass and exposes
 * them through getters. Selecting an item by index is refused with an
 * UnsupportedOperationException.
 */
package com.quaronia.main.views.swipecard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

abstract class BaseFlingAdapterView extends AdapterView {
    private int cardHeight;
    private int cardWidth;

    public BaseFlingAdapterView(Context context) {
        super(context);
    }

    public BaseFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFlingAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the raw MeasureSpec ints, which pack a mode and a size, not pixel sizes. They
        // stay 0 until the first measure.
        this.cardWidth = widthMeasureSpec;
        this.cardHeight = heightMeasureSpec;
    }

    public int getCardWidth() {
        return this.cardWidth;
    }

    public int getCardHeight() {
        return this.cardHeight;
    }

    @Override
    public void setSelection(int index) {
        throw new UnsupportedOperationException("Not supported");
    }
}
