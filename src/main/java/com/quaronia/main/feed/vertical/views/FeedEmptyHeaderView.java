/*
 * A placeholder header for an empty feed; all of its content comes from the view_feed_empty_header
 * layout. It takes no data: getData always returns null and setData ignores its argument, so only
 * the list position is kept.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;

import org.androidannotations.annotations.EViewGroup;

/**
 * The layout named here is inflated by FeedEmptyHeaderView_, not by this class.
 */
@EViewGroup(R.layout.view_feed_empty_header)
public class FeedEmptyHeaderView extends RelativeLayout implements FeedItemView<String> {
    public FeedEmptyHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public String getData() {
        return null;
    }

    @Override
    public void setData(String str) {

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
