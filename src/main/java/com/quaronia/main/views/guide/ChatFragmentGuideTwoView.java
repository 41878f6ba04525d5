/*
 * Base layout for the second chat guide screen. It holds two public listener fields, a message
 * container and a package-private button, all bound or set later, and its constructors defer to
 * RelativeLayout.
 */
package com.quaronia.main.views.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quaronia.main.chat.view.MessageContainerLayout;

import unnamed.AnimationHelper;

public class ChatFragmentGuideTwoView extends RelativeLayout{

    public AnimationHelper.Listener firstListener;

    public AnimationHelper.Listener secondListener;

    public MessageContainerLayout messageContainer;

    /**
     * Package-private so the generated subclass in this package can assign it after inflation.
     */
    Button button;


    public ChatFragmentGuideTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatFragmentGuideTwoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatFragmentGuideTwoView(Context context) {
        super(context);
    }

}
