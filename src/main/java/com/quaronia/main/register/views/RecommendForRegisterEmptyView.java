/*
 * Empty-state panel whose layout is attached by its underscore subclass; construction only keeps a
 * weak reference to the context and sets the low background color.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_recommend_for_register_empty_view)
public class RecommendForRegisterEmptyView extends RelativeLayout {
    private WeakReference<Context> contextRef;

    public RecommendForRegisterEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        setBackgroundResource(R.color.low_background_color);
    }
}
