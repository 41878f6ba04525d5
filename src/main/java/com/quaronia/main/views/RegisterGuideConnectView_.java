/*
 * Adds layout inflation and view binding to the connect banner. The constructor registers this
 * view with its own notifier. onFinishInflate inflates the layout into this view once and fires
 * that notifier, which calls onViewChanged to fill line1View and line2View and attach the connect
 * and close click listeners.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.CloseClickListener2;
import unnamed.ConnectClickListener;
import org.androidannotations.api.view.HasViews;

public final class RegisterGuideConnectView_ extends RegisterGuideConnectView implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public RegisterGuideConnectView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The current notifier is swapped out only while registering, so this listener attaches to
        // viewInjector and the previous notifier is restored for other views.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops a repeated onFinishInflate from inflating the layout again and adding
        // duplicate children.
        if (viewInflated == false) {
            viewInflated = true;
            inflate(getContext(), R.layout.register_guide_connect_view, this);
            viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        line1View = (TextView) finder.internalFindViewById(R.id.txt_line_1);
        line2View = (TextView) finder.internalFindViewById(R.id.txt_line_2);
        View id_connect_btn = finder.internalFindViewById(R.id.btn_connect);
        // A missing button is skipped instead of failing, so a layout without either button still
        // binds.
        if(id_connect_btn != null) {
            id_connect_btn.setOnClickListener(new ConnectClickListener(this));
        }
        View id_close_btn = finder.internalFindViewById(R.id.btn_close);
        if(id_close_btn != null) {
            id_close_btn.setOnClickListener(new CloseClickListener2(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
