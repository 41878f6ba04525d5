/*
 * Provides a feed entry for guest users whose register button only triggers the listener's guest
 * action with the hosting Activity. The bound data and feed position are stored but not rendered
 * here. Context and listener are held weakly, so a tap does nothing once either has been released.
 */
package com.quaronia.main.register.guest.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

import unnamed.FeedActionListener;
import com.quaronia.main.feed.data.FeedType;
import unnamed.NiceLogoData;
import unnamed.PositionedDataView;

@EViewGroup
public class FeedNiceLogoViewForGuest extends RelativeLayout
        implements PositionedDataView<NiceLogoData> {

    /**
     * Stored and returned only; setData does not change any view.
     */
    private NiceLogoData data;
    private WeakReference<FeedActionListener> listenerRef;
    private int position = 0;
    private WeakReference<Context> contextRef;

    @Override
    public NiceLogoData getData() {
        return this.getLogoData();
    }

    public FeedNiceLogoViewForGuest(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
    }

    public NiceLogoData getLogoData() {
        return data;
    }

    @Override
    public void setData(NiceLogoData data) {
        this.data = data;
    }

    @Override
    public void setListener(FeedActionListener listener) {
        // Weak reference; the caller must keep the listener reachable.
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }

    // bound to R.id.register_btn by name
    @Click
    protected void registerBtnClicked() {
        // Both references must still be alive, and the context must be an Activity for the cast.
        if(contextRef != null && contextRef.get() != null && listenerRef != null
                && listenerRef.get() != null) {
            listenerRef.get().onGuestAction((Activity) contextRef.get());
        }
    }
}
