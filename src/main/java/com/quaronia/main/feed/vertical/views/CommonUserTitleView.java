/*
 * Single-line title row for user lists that shows a string, given directly or by resource id.
 * CommonUserTitleView_ fills titleView after inflation, so setData must come after that. Position
 * is always reported as 0, and listener, position and type calls are ignored.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.common_user_title_item)
public class CommonUserTitleView extends FrameLayout implements FeedItemView<String> {

    @ViewById(R.id.title)
    TextView titleView;

    private String text;

    @Override
    public String getData() {
        return text;
    }

    @Override
    public void setData(String data) {
        text = data;
        titleView.setText(data);

    }

    /**
     * Resolves the resource id to its string and delegates, so getData returns the resolved text
     * and not the id.
     */
    public void setData(int id) {
        setData(getContext().getResources().getString(id));
    }

    public CommonUserTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {

    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public void setType(FeedType type) {

    }

}
