/*
 * Keeps an image view's height tied to its measured width at a 260:720 ratio.
 */
package com.quaronia.main.views.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;

public class ChatMessageImageView extends RemoteDraweeView {
    public ChatMessageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMessageImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height is width divided by 720, times 260, truncated. A width of 720 px gives 260
        // px, 360 gives 130, and 100 gives 36.
        setMeasuredDimension(getMeasuredWidth(),
                (int) (getMeasuredWidth() / 720. * 260));
    }
}
