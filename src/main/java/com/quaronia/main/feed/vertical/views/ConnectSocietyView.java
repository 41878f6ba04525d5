/*
 * Feed row that shows one society entry in a side-slip feed item. bindItem takes the SocietyData
 * out of a SocietyItem and getData hands it back. The row's position and listener are stored for
 * whoever manages the row. The constructor applies horizontal padding from a dimension resource
 * and sets no vertical padding.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;

import com.quaronia.main.R;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import java.lang.ref.WeakReference;

import unnamed.ItemListener;
import unnamed.SocietyData;
import unnamed.SocietyItem;

public class ConnectSocietyView extends SideSlipFeedItem {
    private int position = 0;
    private SocietyData data;
    private WeakReference<ItemListener> listener;
    @Override
    public final void bindItem(Object item) {
        // The cast throws ClassCastException if the item is not a SocietyItem, and nothing here
        // catches it.
        SocietyItem societyItem = (SocietyItem) item;
        this.data = societyItem.data;
    }
    @Override
    public final Object getData() {
        return this.data;
    }

    public ConnectSocietyView(Context context, ItemListener listener) {
        super(context);
        this.setListener(listener);
        int padding = (int) this.getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
        this.setPadding(padding, 0, padding, 0);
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
    public void setListener(ItemListener listener) {
        // The listener is kept through a weak reference.
        this.listener = new WeakReference<ItemListener>(listener);
    }
}
