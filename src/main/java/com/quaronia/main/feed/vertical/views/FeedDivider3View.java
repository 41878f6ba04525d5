/*
 * A one-pixel, full-width divider for list feeds, painted in the split-line colour. It stores the
 * FeedDivider and position it is given, but draws nothing from them and ignores type and listener.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.quaronia.common.data.enumerable.FeedDivider;
import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;

public class FeedDivider3View extends View implements FeedItemView<FeedDivider> {

    private FeedDivider data;

    /**
     * Size and colour are fixed at construction: the height is one raw pixel at any density, and
     * setData never changes the look.
     */
    public FeedDivider3View(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // AbsListView params are the type a list parent expects from its children.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        setBackgroundResource(R.color.split_line_color);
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
     * Starts at 0 and only changes through setPosition.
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
