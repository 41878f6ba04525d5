package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.ActivityInjectListener;
import unnamed.ActivityInjector;
import unnamed.CloseClickListener2;
import unnamed.ConnectClickListener;
import unnamed.ViewFinder;

public final class RegisterGuideConnectView_ extends RegisterGuideConnectView implements ViewFinder, ActivityInjectListener {
    private boolean viewInflated = false;
    private final ActivityInjector viewInjector = new ActivityInjector();

    public RegisterGuideConnectView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view's own injector is installed only around registerListener and the previous
        // notifier is put back. This view registers with viewInjector, and other views keep the
        // notifier they had.
        ActivityInjector old = ActivityInjector.replaceNotifier(viewInjector);
        ActivityInjector.registerListener(this);
        ActivityInjector.replaceNotifier(old);
    }

    @Override
    public final void onFinishInflate() {
        // onFinishInflate can be called more than once. The flag makes the layout inflate and the
        // views bind only on the first call.
        if (viewInflated == false) {
            viewInflated = true;
            inflate(getContext(), R.layout.register_guide_connect_view, this);
            // Binding runs after inflate so the child views can be found.
            viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        line1View = (TextView) finder.findViewById(R.id.txt_line_1);
        line2View = (TextView) finder.findViewById(R.id.txt_line_2);
        View id_connect_btn = finder.findViewById(R.id.btn_connect);
        // Either button may be absent from the layout; a missing one just gets no listener.
        if(id_connect_btn != null) {
            id_connect_btn.setOnClickListener(new ConnectClickListener(this));
        }
        View id_close_btn = finder.findViewById(R.id.btn_close);
        if(id_close_btn != null) {
            id_close_btn.setOnClickListener(new CloseClickListener2(this));
        }
    }
}
