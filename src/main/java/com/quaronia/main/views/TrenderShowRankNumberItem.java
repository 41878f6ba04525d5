/*
 * Shows a rank number. Only a Show whose id is -1000 updates the stored rank, taken from its
 * zanNum. Any other Show redisplays the last stored rank.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.Show;



public class TrenderShowRankNumberItem extends DiscoverItemView implements ViewWrapper.Bindable {

    private static final String TAG = TrenderShowRankNumberItem.class.getSimpleName();

    /**
     * Starts at -1, which is displayed until a Show with id -1000 is bound.
     */
    private int rank = -1;

    protected TextView rankNumber;

    @Override
    public final void bindData(Object item) {
        // A non-null item that is not a Show throws ClassCastException here.
        setData((Show) item);
    }

    public TrenderShowRankNumberItem(Context context) {
        super(context);
    }

    public TrenderShowRankNumberItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(Object item) {
        if (item instanceof Show) {
            if (((Show) item).id == -1000) {
                rank = ((Show) item).zanNum;
            }
            rankNumber.setText(String.valueOf(rank));
        }
    }
}
