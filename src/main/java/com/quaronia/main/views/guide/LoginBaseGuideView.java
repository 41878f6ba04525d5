/*
 * Abstract RelativeLayout base for the login guide pages, where each subclass implements
 * playEntrance for its own entrance animation.
 */
package com.quaronia.main.views.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.ViewInjectionMarker;

/**
 * 登陆引导页
 */
public abstract class LoginBaseGuideView extends RelativeLayout {

    /**
     * The marker argument is not used here, and both constructors pass only context and attrs to
     * RelativeLayout.
     */
    public LoginBaseGuideView(Context context, AttributeSet attrs, ViewInjectionMarker marker) {
        super(context, attrs);
    }

    public LoginBaseGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 播放入场动画
     */
    public abstract void playEntrance();
}
