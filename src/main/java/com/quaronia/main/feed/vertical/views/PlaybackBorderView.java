/*
 * Placeholder feed item for LiveReplay data whose content is only the playback_border layout. Each
 * FeedItemView method does nothing, getData returns null and getPosition returns 0.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;

import org.androidannotations.annotations.EViewGroup;

/**
 * The annotation names the layout, but PlaybackBorderView_ does the inflating, so instances should
 * come from that class or from XML that names it.
 */
@EViewGroup(R.layout.playback_border)
public class PlaybackBorderView extends RelativeLayout implements FeedItemView<LiveReplay> {

    public PlaybackBorderView(Context context, AttributeSet attrs) {
        // Inflates nothing itself; a bare instance of this class stays empty.
        super(context, attrs);
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {

    }

    @Override
    public LiveReplay getData() {
        return null;
    }

    @Override
    public void setData(LiveReplay data) {

    }

    @Override
    public void setType(FeedType type) {

    }
}
