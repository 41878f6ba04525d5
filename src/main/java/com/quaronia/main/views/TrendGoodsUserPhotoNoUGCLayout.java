/*
 * Holds a photo view, a title view and one click listener; notifyClick forwards to that listener
 * when one is set and otherwise does nothing. The two views are assigned only once a subclass
 * finds them in its layout.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.chat.view.chatmenu.ChatMenuItem;

public class TrendGoodsUserPhotoNoUGCLayout extends LinearLayout {

    protected SquareDraweeView photoView;

    protected TextView titleView;

    private ChatMenuItem.ChatMenuItemClickListener clickListener;

    public TrendGoodsUserPhotoNoUGCLayout(Context context) {
        super(context);
    }

    public TrendGoodsUserPhotoNoUGCLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendGoodsUserPhotoNoUGCLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setClickListener(ChatMenuItem.ChatMenuItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void notifyClick() {
        if (clickListener != null) {
            clickListener.onClick();
        }
    }
}
