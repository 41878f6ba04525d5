/*
 * Remote image view for chat message pictures whose height is always derived from its measured
 * width in the ratio 260 to 720.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.quaronia.common.image.RemoteDraweeView;

public class ChatMessageImageView extends RemoteDraweeView {

    public ChatMessageImageView(Context context) {
        super(context);
    }

    public ChatMessageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMessageImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatMessageImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 2.7692308 is 720 / 260, the same ratio used for the height below.
        this.setAspectRatio(2.7692308f);
        // Example: a width of 720 gives a height of 260, and a width of 540 gives 195. The result
        // is truncated to an int.
        this.setMeasuredDimension(this.getMeasuredWidth(),
                (int) (this.getMeasuredWidth() / 720.0 * 260.0));
    }
}
