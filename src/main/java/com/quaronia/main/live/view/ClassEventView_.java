package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Generated-style subclass used by the layouts; ClassEventView builds its children in code, so
 * there is nothing to bind.
 */
public final class ClassEventView_ extends ClassEventView {

    public ClassEventView_(Context context) {
        super(context);
    }

    public ClassEventView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ClassEventView build(Context context) {
        ClassEventView_ instance = new ClassEventView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ClassEventView build(Context context, AttributeSet attrs) {
        ClassEventView_ instance = new ClassEventView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }
}
