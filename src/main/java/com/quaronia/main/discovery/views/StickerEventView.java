/*
 * Shows one sticker event. bindData stores the event, loads its image, and sets the type markers
 * and texts. Each of the three click handlers passes the stored event's action URL to the listener
 * held in weakListener. A subclass fills the child view fields before bindData runs, and bindData
 * must run before any click handler, because the handlers read event.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverStickerEvent;
import com.quaronia.common.image.SquareDraweeView;

import unnamed.DiscoverItemListener;
import unnamed.StickerEventItem;

public class StickerEventView extends SideSlipDiscoverItem<StickerEventItem> {
    private static final String TAG = StickerEventView.class.getSimpleName();

    protected TextView typeIcon;

    protected TextView typeBadge;

    protected TextView indexView;

    protected SquareDraweeView image;

    protected TextView titleView;

    private DiscoverStickerEvent event;

    public StickerEventView(Context context, DiscoverItemListener listener) {
        super(context);
        setListener(listener);
        // Only horizontal padding is set; casting the dimension to int drops its fraction.
        int margin = (int) getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
        setPadding(margin, 0, margin, 0);
    }

    @Override
    public final void bindData(StickerEventItem bean) {
        this.event = bean.event;
        image.setUri(Uri.parse(event.imageUrl));
        // Action type 1 hides both markers, 2 shows only the badge, and 3 shows only the icon; any
        // other value leaves both as the previous binding set them.
        if (event.actionType == 1) {
            typeIcon.setVisibility(GONE);
            typeBadge.setVisibility(GONE);
        } else if (event.actionType == 2) {
            typeIcon.setVisibility(GONE);
            typeBadge.setVisibility(VISIBLE);
        } else if (event.actionType == 3) {
            typeIcon.setVisibility(VISIBLE);
            typeBadge.setVisibility(GONE);
        }
        // For example, an actionName of "cats" is shown as "#cats".
        indexView.setText("#" + event.actionName);
        titleView.setText(event.actionDesc);
    }

    protected final void enableWebP() {
        image.setWebPEnabled(true);
    }

    public final void onClickImage() {
        weakListener.get().handleUrl(event.actionUrl);
    }

    public final void onClickTitle() {
        weakListener.get().handleUrl(event.actionUrl);
    }

    public final void onClickAction() {
        weakListener.get().handleUrl(event.actionUrl);
    }

}
