/*
 * Deprecated remote drawee that forces itself square: after the normal measure, the height is set
 * to the measured width.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class SquareImageView extends RemoteDraweeView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For example, a measured width of 320 gives 320 by 320, whatever the height spec asked
        // for.
        this.setMeasuredDimension(width, width);
    }

}
