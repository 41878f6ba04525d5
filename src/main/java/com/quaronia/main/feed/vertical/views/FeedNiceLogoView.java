/*
 * Feed row that shows one logo image from the view_nice_logo layout; FeedNiceLogoView_ inflates
 * the layout and fills logoImage. It only stores the data item, position and listener passed in
 * through FeedItemView and draws nothing from them, and setType is ignored.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.FeedNiceLogo;
import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_nice_logo)
public class FeedNiceLogoView extends RelativeLayout implements FeedItemView<FeedNiceLogo> {

    /**
     * Null until the subclass inflates the layout and looks up the header view.
     */
    @ViewById(R.id.header)
    protected ImageView logoImage;

    private FeedNiceLogo data;
    /**
     * Stays 0 until the adapter calls setPosition.
     */
    private int position = 0;
    private CommentActionListenerAdapter listener;

    public FeedNiceLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FeedNiceLogo getData() {
        return this.data;
    }

    @Override
    public void setData(FeedNiceLogo data) {
        this.data = data;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {
        // noop
    }

}
