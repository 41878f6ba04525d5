/*
 * Base layout for the first chat guide screen. It only declares two public fields, which callers
 * or the generated subclass fill in after inflation, and its three constructors pass straight to
 * RelativeLayout.
 */
package com.quaronia.main.views.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.chat.view.MessageContainerLayout;

import unnamed.AnimationHelper;

public class ChatFragmentGuideOneView extends RelativeLayout {

    private static final String TAG = ChatFragmentGuideOneView.class.getSimpleName();

    /**
     * Public and never assigned here, so it stays null until a caller sets it.
     */
    public AnimationHelper.Listener listener;

    /**
     * Bound by the subclass from the inflated layout and null until then.
     */
    public MessageContainerLayout messageContainer;

    public ChatFragmentGuideOneView(Context context) {
        super(context);
    }

    public ChatFragmentGuideOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatFragmentGuideOneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
