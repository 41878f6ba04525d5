/*
 * Shows a channel as a square icon, a title and a horizontal HListView of image cells. The bound
 * subclass calls configureIcon after finding the views. setData then stores the channel, installs
 * a ChannelAdapter created on first use, resets the title, icon and list contents, and sets an
 * item click listener. ChannelAdapter builds or reuses RemoteDraweeView cells and sizes every cell
 * as a square except the last.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.quaronia.common.emoji.NiceEmojiconTextView;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelItemClickListener;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import unnamed.DisplayUtils;

public class DiscoverChannelView extends RelativeLayout {
    private static final String TAG = DiscoverChannelView.class.getSimpleName();

    public DiscoverChannelData.Channel data;

    private ChannelAdapter adapter;

    protected SquareDraweeView iconView;
    protected NiceEmojiconTextView titleView;
    protected HListView listView;

    public DiscoverChannelView(Context context) {
        super(context);
    }

    public DiscoverChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs iconView bound. It gives the icon a new hierarchy with the pressed-state overlay
     * drawable, replacing whatever hierarchy it had.
     */
    protected final void configureIcon() {
        Resources res = getContext().getResources();
        Drawable overlay = res.getDrawable(com.quaronia.main.R.drawable.discover_channel_view_overlay);
        GenericDraweeHierarchyBuilder builder
                = new GenericDraweeHierarchyBuilder(res);
        GenericDraweeHierarchy hierarchy = builder.setPressedStateOverlay(overlay).build();
        iconView.setHierarchy(hierarchy);
    }

    public void setPosition(int position) {
    }

    public void setData(DiscoverChannelData.Channel data) {
        this.data = data;
        // The adapter is made once and reused by later calls, while the HListView is given it
        // again on each call.
        if (adapter == null) {
            adapter = new ChannelAdapter(getContext());
        }
        listView.setAdapter(adapter);
        titleView.setText(null);
        // A fresh empty list replaces the adapter's items, and notifyDataSetChanged then makes the
        // list redraw with zero cells.
        adapter.items = new ArrayList<DiscoverChannelData.Channel>();
        adapter.notifyDataSetChanged();
        iconView.setUri((Uri) null);
        listView.setOnItemClickListener(new ChannelItemClickListener(this));
    }

    final class ChannelAdapter extends BaseAdapter {
        List<DiscoverChannelData.Channel> items;
        /**
         * Held weakly so the adapter does not keep the context alive; each getView reads it back
         * through get().
         */
        private WeakReference<Context> contextRef;
        /**
         * The resources and both drawables are loaded once per adapter and shared by every cell
         * hierarchy it builds.
         */
        private Resources resources;
        private Drawable background;
        private Drawable pressedOverlay;

        public ChannelAdapter(Context context) {
            this.contextRef = new WeakReference<Context>(context);
            this.items = new ArrayList<DiscoverChannelData.Channel>();
            this.resources = context.getResources();
            pressedOverlay = resources.getDrawable(com.quaronia.main.R.drawable.discover_channel_view_overlay);
            background = resources.getDrawable(com.quaronia.main.R.drawable.discover_channel_view_background);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        private DiscoverChannelData.Channel getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView must be a RemoteDraweeView made by this method. Only a new
            // cell gets a hierarchy built with the shared background and pressed overlay.
            RemoteDraweeView itemView = (RemoteDraweeView) convertView;
            DiscoverChannelData.Channel item = getItemAt(position);
            if (itemView == null) {
                itemView = new RemoteDraweeView(contextRef.get());
                GenericDraweeHierarchy hierarchy =
                        new GenericDraweeHierarchyBuilder(resources)
                                .setPressedStateOverlay(pressedOverlay)
                                .setBackground(background)
                                .build();
                itemView.setHierarchy(hierarchy);
            }
            AbsHListView.LayoutParams lp;
            int w = DisplayUtils.dpToPx(contextRef.get(), 100.0F);
            // The last position gets a cell 30 dp wide and 100 dp tall with WebP off; all other
            // cells are 100 dp squares with WebP on. Recycled cells are resized every time,
            // because position decides their shape.
            if (position == getCount() - 1) {
                lp = new AbsHListView.LayoutParams(DisplayUtils.dpToPx(contextRef.get(), 30.0F), w);
                itemView.setWebPEnabled(false);
            } else {
                lp = new AbsHListView.LayoutParams(w, w);
                itemView.setWebPEnabled(true);
            }
            itemView.setLayoutParams(lp);
            // The channel is kept as the cell's tag, and the image URI is cleared.
            itemView.setTag(item);
            itemView.setUri((Uri)null);
            return itemView;
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }
}
