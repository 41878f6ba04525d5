/*
 * A guest feed cell that holds no data of its own: getData returns null, and setData and setType
 * ignore their input, so beyond its Context it keeps only the list position and the action
 * listener. The constructor sets a white background, and onEmptyClick passes the creating Context,
 * as an Activity, to the listener.
 */
package com.quaronia.main.register.guest.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

import unnamed.FeedActionListener;
import com.quaronia.main.feed.data.FeedType;
import unnamed.PositionedDataView;

/**
 * Empty page of the guest feed
 */
@EViewGroup
public class FeedRecommendEmptyPageViewGuest extends RelativeLayout implements PositionedDataView {

    private int position;
    /**
     * Held weakly, so the cell does not keep the listener alive; clicks do nothing before
     * setListener is called or after the listener is collected.
     */
    private WeakReference<FeedActionListener> listener;
    private WeakReference<Context> context;

    public FeedRecommendEmptyPageViewGuest(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = new WeakReference<>(context);
        setBackgroundResource(R.color.white);
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setListener(FeedActionListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }

    @Click
    protected void onEmptyClick() {
        if (context != null && context.get() != null && listener != null && listener.get() != null) {
            // The constructor's Context must be an Activity for this cast to succeed.
            listener.get().onAction((Activity) context.get());
        }

    }

}
