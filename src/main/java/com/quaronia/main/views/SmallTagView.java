/*
 * Base for a small tag label: subclasses inflate a layout into it and assign the protected icon
 * and text fields, which bindTag and callers then use. The constructor computes a padding in
 * pixels once per process and keeps it in a static field shared by every instance.
 * removeFromParent detaches the view from whatever parent holds it.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;

import java.lang.ref.WeakReference;

import unnamed.DisplayUtils;

public class SmallTagView extends RelativeLayout {
    protected ImageView leftIcon;
    protected ImageView arrowIcon;
    protected ImageView closeIcon;
    protected NiceEmojiTextView textView;
    private int offsetX;
    private int offsetY;
    /**
     * -1 marks "not computed yet"; the first constructed tag fills it from 7.5 dp, and every later
     * instance reuses that value.
     */
    private static int defaultPadding = -1;

    public SmallTagView(Context context) {
        this(context, null);
    }

    public SmallTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.offsetX = 0;
        this.offsetY = 0;
        new WeakReference<>(context);
        if (defaultPadding == -1) {
            defaultPadding = DisplayUtils.dp2px(7.5F);
        }
    }

    private Point lastPoint = new Point();

    public final void removeFromParent() {
        // A failure while removing is printed and swallowed, so callers never see an exception;
        // with no parent the call does nothing.
        try {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the tag's brand name as this view's text (TrenderShowItem's tag over its picture).
     */
    public void bindTag(com.quaronia.common.data.enumerable.Tag tag) {
        // Relies on a subclass constructor having assigned textView. When the brand or its name is
        // null the text becomes empty, yet the view is still made visible below.
        textView.setText(tag.brand == null || tag.brand.name == null ? "" : tag.brand.name);
        textView.setVisibility(VISIBLE);
    }
}
