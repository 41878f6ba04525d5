/*
 * Renders a titled list of square entries. setData fills the title and "more" label, then inflates
 * one row per item into the container and binds its avatar, name, optional icon, description and
 * unread badge. Each row is sized to 60dp with a 38dp avatar. While the data is not expanded, only
 * the first visibleCount rows are shown, and the more label appears when rows are hidden.
 * expandAll reveals every row kept in itemViews and marks the data expanded. The container, title
 * and more views must be assigned before setData runs; DiscoverSquareView_ assigns them after
 * inflating its layout.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DiscoverSquareData;
import unnamed.DiscoverSquareItem;
import unnamed.DiscoverSquareItemClickListener;
import unnamed.DisplayUtils;

/**
 * 发现页广场模块
 */
public class DiscoverSquareView extends RelativeLayout {

    private static final String TAG = DiscoverSquareView.class.getSimpleName();
    protected LinearLayout container;
    protected TextView moreView;
    protected TextView titleView;
    /**
     * Last object passed to setData. expandAll writes its expanded flag, so non-null data must be
     * set first.
     */
    private DiscoverSquareData data;
    /**
     * Rows built by the latest setData, in item order. The list is cleared together with the
     * container, so expandAll only touches current rows.
     */
    private List<View> itemViews = new ArrayList<>();

    public DiscoverSquareView(Context context) {
        super(context);
    }

    public DiscoverSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(DiscoverSquareData data) {
        this.data = data;
        // Null data leaves the previous rows, title and more label exactly as they were.
        if (this.data != null) {
            titleView.setText(this.data.title);
            moreView.setText(this.data.moreText);
            titleView.setVisibility(TextUtils.isEmpty(this.data.title) ? View.GONE : View.VISIBLE);

            // 清除之前动态添加的子view
            container.removeAllViews();
            itemViews.clear();

            // With an empty item list the loop never runs, so the more label keeps whatever
            // visibility it had before.
            final int size = this.data.items.size();
            for (int i = 0; i < size; i++) {
                final DiscoverSquareItem item = this.data.items.get(i);
                // Inflated without a parent, so the row has no layout params until addView gives
                // it the container's defaults. That is why the LinearLayout.LayoutParams cast
                // below works only after addView.
                View itemView = inflate(getContext(), R.layout.item_sqware_item_view, null);
                RemoteDraweeView avatarView = (RemoteDraweeView) itemView.findViewById(R.id.avatar);
                // Each row carries its own item as its tag, while every row shares the single
                // itemClickListener instance.
                itemView.setTag(item);
                avatarView.setUri(item.avatarUri);
                TextView textView = (TextView) itemView.findViewById(R.id.text);
                textView.setText(item.name);

                RemoteDraweeView extraIconView = (RemoteDraweeView) itemView.findViewById(R.id.icon);
                // Only a null iconUri hides the extra icon; an empty but non-null uri still shows
                // it.
                if (item.iconUri != null) {
                    extraIconView.setUri(item.iconUri);
                    extraIconView.setVisibility(VISIBLE);
                } else {
                    extraIconView.setVisibility(GONE);
                }

                TextView desTextView = (TextView) itemView.findViewById(R.id.description);
                desTextView.setText(item.description);
                desTextView.setVisibility(TextUtils.isEmpty(item.description) ? GONE : View.VISIBLE);

                TextView countView = (TextView) itemView.findViewById(R.id.unread_count);
                countView.setText(String.valueOf(item.unreadCount));
                // The badge is visible only for a positive count, so zero or negative counts hide
                // it even though the text is still set.
                countView.setVisibility(item.unreadCount > 0 ? View.VISIBLE : View.GONE);

                if (this.data.expanded) {
                    itemView.setVisibility(View.VISIBLE);
                    moreView.setVisibility(View.GONE);
                } else {
                    // Example: visibleCount 3 with 5 items shows rows 0–2, hides rows 3 and 4, and
                    // shows the more label because 5 > 3. With exactly 3 items the label stays
                    // hidden.
                    itemView.setVisibility(i < this.data.visibleCount ? View.VISIBLE : View.GONE);
                    moreView.setVisibility(size > this.data.visibleCount ? View.VISIBLE : View.GONE);
                }

                itemView.setOnClickListener(itemClickListener);
                itemViews.add(itemView);
                container.addView(itemView);

                // Read after addView, because only then does the row hold the container's
                // LinearLayout params.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                lp.height = DisplayUtils.dp2px(getContext(), 60.0f);
                itemView.setLayoutParams(lp);

                ViewGroup.LayoutParams lp2 = avatarView.getLayoutParams();
                lp2.width = DisplayUtils.dp2px(getContext(), 38.0f);
                lp2.height = DisplayUtils.dp2px(getContext(), 38.0f);
                avatarView.setLayoutParams(lp2);
            }
        }
    }

    public void setPosition(int position) {
    }

    /**
     * One listener is built with this view when it is constructed, and every row created by
     * setData shares it.
     */
    private View.OnClickListener itemClickListener = new DiscoverSquareItemClickListener(this);

    /**
     * 展开所有数据
     */
    public final void expandAll() {
        // Makes visible the rows that setData hid because their index was at or past visibleCount.
        for (View itemView : itemViews) {
            itemView.setVisibility(View.VISIBLE);
            invalidate();
        }
        // The flag is stored in the data, so a later setData with the same object shows every row
        // and hides the more label.
        this.data.expanded = true;
        moreView.setVisibility(View.GONE);
    }
}
