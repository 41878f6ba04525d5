/*
 * Shows an empty-state card with a message, an icon and an action button, fed by an
 * EmptyTplWrapper. bindData takes the wrapped template and fills the title and icon.
 * notifyListener forwards an action to the DiscoverListener given at construction.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverEmptyTpl;
import com.quaronia.common.image.SquareDraweeView;

import java.lang.ref.WeakReference;

import unnamed.DiscoverListener;
import unnamed.EmptyTplWrapper;

public class DiscoverEmptyTplView extends SideSlipDiscoverItem {
    private static final String TAG = DiscoverEmptyTplView.class.getSimpleName();

    protected TextView titleView;
    protected SquareDraweeView iconView;
    protected Button actionButton;

    private DiscoverEmptyTpl tplData;

    private WeakReference<DiscoverListener> listenerRef;

    @Override
    public void bindData(Object o) {
        // The cast runs outside the try, so an object of any other type throws. A null tpl leaves
        // the views unchanged, and other failures while binding are only printed.
        EmptyTplWrapper emptyTplWrapper = (EmptyTplWrapper) o;
        try {
            this.tplData = emptyTplWrapper.tpl;
            if ( this.tplData != null ) {

                if ( this.tplData.message != null ) {
                    titleView.setText( this.tplData.message);
                }

                iconView.setUri(Uri.parse( this.tplData.title));
            }

        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    public DiscoverEmptyTplView(Context context, DiscoverListener listener) {
        super(context);
        setListener(listener);
        // The listener is also kept through a weak reference, so notifyListener does nothing once
        // the listener has been collected.
        this.listenerRef = new WeakReference<>(listener);
        int px10 = (int) getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
        // Adds horizontal padding only, taken from a dimension resource.
        setPadding(px10, 0, px10, 0);

    }

    /**
     * iconView must already be bound when this is called.
     */
    protected void enableWebP() {
        iconView.setWebPEnabled(true);
    }

    public void notifyListener() {
        if (listenerRef.get() != null) {
            listenerRef.get().onAction();
        }
    }

}
