/*
 * An 8dp, full-width, light-grey gap that separates feed items in a list. It keeps the FeedDivider
 * and position it receives without rendering either, and ignores type and listener.
 * FeedDividerView_ is the subclass used to build it.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.FeedDivider;
import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;

/**
 * No layout id is given, so the subclass inflates nothing into this group and the view is just its
 * own background.
 */
@EViewGroup
public class FeedDividerView extends RelativeLayout implements FeedItemView<FeedDivider> {
    private FeedDivider data;

    public FeedDividerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The colour is resolved from resources once here; data changes do not restyle it.
        setBackgroundColor(getContext().getResources().getColor(R.color.nice_color_f7f7f7));
        // AbsListView params match a list parent.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(8.0f)));
    }

    @Override
    public FeedDivider getData() {
        return data;
    }

    @Override
    public void setData(FeedDivider data) {
        this.data = data;
    }

    @Override
    public void setType(FeedType type) {

    }

    /**
     * Stays 0 until the adapter calls setPosition.
     */
    private int position = 0;

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter l) {

    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }
}
