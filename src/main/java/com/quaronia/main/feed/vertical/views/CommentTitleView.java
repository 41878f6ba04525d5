/*
 * Shows a comment-count heading in a list row, or an empty-state label instead when the count is
 * zero or below. bindItem takes a TitleItem and passes its data to setData. setData stores the
 * count, formats it into a string resource and chooses which of the two text views is visible. The
 * CommentTitleView_ subclass fills both text views after inflation, so setData must not run before
 * then. Position and the listener are stored for the FeedItemView contract.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;

import items.TitleItem;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_comment_title)
public class CommentTitleView extends RVItemView<TitleItem> implements FeedItemView<Integer> {

    @ViewById(R.id.tv_title)
    protected TextView title;

    @ViewById(R.id.tv_empty)
    protected TextView emptyView;

    /**
     * Held weakly, so this row does not keep the listener alive.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;
    private int position;

    private int count;

    @Override
    public Integer getData() {
        return count;
    }

    @Override
    public void setData(Integer data) {
        // data must not be null, because assigning it to the int field unboxes it.
        count = data;
        title.setText(String.format(getContext().getResources().getString(R.string.sku_detail_comment_num), count));

        // Exactly one of the two views is visible: a count of 3 shows the formatted title and
        // hides the empty label, while 0 hides the title and shows only the empty label.
        emptyView.setVisibility(count > 0 ? GONE : VISIBLE);
        title.setVisibility(count > 0 ? VISIBLE : GONE);

    }

    public CommentTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void bindItem(TitleItem data) {
        // A null item leaves the previous count and text in place, which matters when a recycled
        // row is rebound.
        if (data != null) {
            setData(data.data);
        }
    }

    @Override
    public void setType(FeedType type) {

    }

}
