/*
 * A feed row implementing FeedItemView that keeps only its position; setData and setListener store
 * nothing. Its layout and tap handling come from the FeedConnectPeopleView_ subclass, which
 * inflates the layout and attaches a click listener.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;

import unnamed.ConnectPeopleData;
import unnamed.FeedItemListener;
import unnamed.FeedItemView;

@EViewGroup
public class FeedConnectPeopleView extends RelativeLayout implements FeedItemView<ConnectPeopleData> {

    private int position;

    public FeedConnectPeopleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        position = 0;
    }

    @Override
    public void setListener(FeedItemListener listener) {
        WeakReference weakRef = new WeakReference(listener);
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setData(ConnectPeopleData data) {

    }
}
