/*
 * Feed divider row: a full-width strip 1 pixel high, filled with R.color.eee and sized with
 * AbsListView.LayoutParams for use in a list. It holds the FeedDivider and position it is given
 * but renders nothing from them, and it ignores the listener and type.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.FeedDivider;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class LiteDividerView extends RelativeLayout implements FeedItemView<FeedDivider> {

    private int position = 0;
    private FeedDivider divider;

    public LiteDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageUtils.setBackground(this,new ColorDrawable(getResources().getColor(R.color.eee)));
        // The height of 1 is in pixels, so the line keeps that thickness on every screen density.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    public FeedDivider getData() {
        return this.divider;
    }

    @Override
    public void setData(FeedDivider divider) {
        // Stored only for getData; the divider's look never changes.
        this.divider = divider;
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
    public void setListener(CommentActionListenerAdapter listener) {
    }

    @Override
    public void setType(FeedType type) {
    }
}
