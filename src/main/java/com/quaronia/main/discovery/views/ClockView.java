package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 时钟视图，逐位显示小时和分钟
 */
@EViewGroup
public class ClockView extends RelativeLayout {

    /**
     * Public and non-final, so any code can reassign this tag.
     */
    public static String TAG = ClockView.class.getSimpleName();

    private WeakReference<Context> contextRef;

    /**
     * The eight digit fields are set only by ClockView_ after inflation. A ClockView built
     * directly never assigns them, so they stay null.
     */
    @ViewById
    protected TextView hourTenFirst;
    @ViewById
    protected TextView hourTenSecond;
    @ViewById
    protected TextView hourSingleFirst;
    @ViewById
    protected TextView hourSingleSecond;
    @ViewById
    protected TextView minuteTenFirst;
    @ViewById
    protected TextView minuteTenSecond;
    @ViewById
    protected TextView minuteSingleFirst;
    @ViewById
    protected TextView minuteSingleSecond;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a weak reference is kept here, so this field adds no strong reference of its own to
        // the context.
        contextRef = new WeakReference<>(context);
    }
}
