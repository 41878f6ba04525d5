/*
 * ScrollView whose scrolling can be switched off. While it is locked, which is the default, it
 * does not handle touch events; setLocked(false) brings back normal scrolling.
 */
package com.quaronia.main.photoeditor.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可以配置是否锁定的ScrollView
 *
 */
public class PublishScrollView extends ScrollView {
    /**
     * Starts true, so the view does not scroll until setLocked(false) is called.
     */
    private boolean locked = true;

    public PublishScrollView(Context context) {
        super(context);
    }

    public PublishScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PublishScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines the event instead of passing it to ScrollView, so no drag or
        // fling starts. A false return on the down event also means the rest of that gesture is
        // not sent here.
        if (isLocked()) {
            return false;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * 获取当前状态是否锁定
     *
     * @return true 锁定，false 未锁定
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * 设定当前ScrollView的锁定状态
     *
     * @param locked true 锁定，false 未锁
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

}
