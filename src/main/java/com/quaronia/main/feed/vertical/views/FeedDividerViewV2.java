/*
 * A fixed-height divider row for a feed list. It draws a background drawable, has no children or
 * data, ignores its listener and keeps only the position that FeedItemView asks for.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import org.androidannotations.annotations.EViewGroup;

import unnamed.AppUtils;
import com.quaronia.main.views.TrendGoodsCommentDividerView.DividerData;
import unnamed.DisplayUtils;
import unnamed.FeedItemListener;
import unnamed.FeedItemView;

@EViewGroup
public class FeedDividerViewV2 extends RelativeLayout implements FeedItemView<DividerData> {

    private int position;

    public FeedDividerViewV2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        position = 0;
        // Background and size are set once in the constructor, so every divider looks the same
        // whatever data it is given.
        AppUtils.setBackground(this, getResources().getDrawable(R.drawable.paper_plane_detail_activity_background_resource));
        // Full width and 12dp tall. AbsListView params because the row sits
        // in a list.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(12.0f)));
    }

    @Override
    public void setListener(FeedItemListener listener) {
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
    public void setData(DividerData data) {
    }
}
