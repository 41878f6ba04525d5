/*
 * Blank feed item that serves as a full-width, 16 dp tall spacer row in a list. It keeps only the
 * FeedDivider it was given and its list position, and ignores the listener and the feed type.
 */
package com.quaronia.main.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.FeedDivider;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class ChooseCountryDividerView extends RelativeLayout implements
        FeedItemView<FeedDivider> {

    /**
     * Stored only to be handed back by getData; nothing in this view draws it.
     */
    private FeedDivider data;
    private int position = 0;

    public ChooseCountryDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row has no child content, so these params alone set its size: the full list width,
        // and 16 dp converted to pixels by ScreenUtils.dp2px.
        this.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(16.0f)));
    }

    @Override
    public FeedDivider getData() {
        return this.data;
    }

    @Override
    public void setData(FeedDivider data) {
        this.data = data;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {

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
    public void setType(FeedType type) {

    }
}
