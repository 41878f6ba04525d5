/*
 * Shows up to three square thumbnails of Show items in one row and reports taps on them. The
 * constructor inflates the layout, sizes the row and adds three ThumbnailItemView children, each
 * held by weak reference. setData stores the list and binds the first three shows, hiding unused
 * slots and logging each shown item as an ad display. A tap finds the slot's index, logs an item
 * click and passes that single show to the weakly held listener.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowThumbnailView extends LinearLayout {
    private static final String TAG = ShowThumbnailView.class.getSimpleName();
    /**
     * Static, so thumbSize and thumbMargin are computed once from the screen width and shared by
     * every instance.
     */
    private static int thumbMargin;
    private static int thumbSize;
    private LinearLayout container;
    private WeakReference<CommentActionListenerAdapter> listenerRef;
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {
                CommentActionListenerAdapter listener = null;
                listener = listenerRef.get();
                // Only the first min(3, shows.size()) slots are matched, so a slot without a show
                // triggers nothing. The chosen show is sent as a one-item list with position 0.
                int size = Math.min(3, shows.size());
                for (int i = 0; i < size; ++i) {
                    if (view == itemViews.get(i).get()) {
                        AdLogAgent.getInstance().click(shows.get(i), AdLogAgent.ClickType.ITEM);
                        listener.onShowsClick(Collections.singletonList(shows.get(i)), 0);
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    /**
     * Weak references; bindItems skips any entry whose view has been cleared.
     */
    private List<WeakReference<ThumbnailItemView>> itemViews;
    private List<Show> shows;

    public ShowThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.itemViews = new ArrayList<>();
        LayoutInflater.from(context).inflate(R.layout.show_thumbnail_view, this);
        this.container = findViewById(R.id.container);
        if(thumbSize == 0) {
            thumbSize = ScreenUtils.dp2px(
                    ((int) ScreenUtils.px2dp(ScreenUtils.getScreenWidthPx()) - 3) / 3);
            thumbMargin = 3;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbSize);
        params.setMargins(0, 0, 0, thumbMargin);
        container.setLayoutParams(params);
        for (int i = 0; i < 3; ++i) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    thumbSize,
                    thumbSize);
            // The last thumbnail gets no right margin, so the row is three thumbnails plus two
            // gaps.
            lp.setMargins(0, 0, i == 2 ? 0 : thumbMargin, 0);
            ThumbnailItemView iv = ThumbnailItemView_.create(this.getContext(), null);
            iv.setLayoutParams(lp);
            this.container.addView(iv);
            iv.setOnClickListener(this.itemClickListener);
            iv.setVisibility(View.VISIBLE);
            this.itemViews.add(new WeakReference<>(iv));
        }
    }

    private void bindItems() {
        try {
            // Nothing happens when shows is null; an empty list leaves all three slots invisible.
            if (this.itemViews.size() > 0 && this.shows != null) {
                int size = this.itemViews.size();
                int showSize = this.shows.size();
                for (int i = 0; i < size; ++i) {
                    ThumbnailItemView iv = this.itemViews.get(i).get();
                    if (iv == null) {
                        continue;
                    }

                    if (i < showSize) {
                        iv.setData(this.shows.get(i));
                    }

                    if (i < showSize) {
                        iv.setVisibility(View.VISIBLE);
                        iv.setBackgroundColor(Color.parseColor("#fafafa"));
                        AdLogAgent.getInstance().display(shows.get(i));
                    } else {
                        // INVISIBLE rather than GONE keeps the empty slot's space, so the
                        // remaining thumbnails stay at their column positions.
                        iv.setVisibility(INVISIBLE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setData(List<Show> data) {
        this.shows = data;
        this.bindItems();
    }

    public List<Show> getData() {
        return this.shows;
    }

    public void setListener(CommentActionListenerAdapter listener) {
        this.listenerRef = new WeakReference<>(listener);
    }
}
