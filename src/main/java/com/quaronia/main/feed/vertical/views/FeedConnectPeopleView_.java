package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import unnamed.ConnectPeopleClickListener;
import unnamed.ivu;
import unnamed.ivv;
import unnamed.ivw;

/**
 * Inflates the connect-people layout and attaches the click handler to its container.
 */
public final class FeedConnectPeopleView_ extends FeedConnectPeopleView implements ivu, ivv {
    private boolean inflated;

    public FeedConnectPeopleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        ivw viewHolder = ivw.a(this.notifier);
        ivw.a((ivv) this);
        ivw.a(viewHolder);
    }

    /**
     * Built in code without attributes. onFinishInflate is called by hand since nothing inflates
     * this view from XML.
     */
    public static FeedConnectPeopleView create(Context context, AttributeSet attrs) {
        AttributeSet noAttrs = null;
        FeedConnectPeopleView_ view = new FeedConnectPeopleView_(context, noAttrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), 2130903668, this);
            this.notifier.a((ivu) this);
        }
        super.onFinishInflate();
    }

    private final ivw notifier = new ivw();

    @Override
    public final void a(ivu hasViews) {
        View view_connect = hasViews.findViewById(R.id.layout_connect);
        // The listener is attached only when the layout contains this view.
        if (view_connect != null) {
            view_connect.setOnClickListener(new ConnectPeopleClickListener(this));
        }
    }
}
