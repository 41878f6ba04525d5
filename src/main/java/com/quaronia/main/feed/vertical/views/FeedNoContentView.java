/*
 * Feed row shown when there is no content. Its only behavior is the btn_select click, which opens
 * the brand recommendation screen. It keeps the adapter position but ignores data, listener and
 * type, and getData always returns null.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.register.activities.RecommendBrandActivity_;
import com.quaronia.main.views.FeedItemView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_feed_no_content)
public class FeedNoContentView extends RelativeLayout
        implements FeedItemView<String> {

    private int position;

    public FeedNoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Bound to btn_select in FeedNoContentView_.onViewChanged; the activity starts from this
     * view's context.
     */
    @Click(R.id.btn_select)
    protected void openBrandRecommend() {
        RecommendBrandActivity_.intentBuilder(getContext()).start();
    }

    @Override
    public String getData() {
        return null;
    }

    @Override
    public void setData(String data) {
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {

    }

    @Override
    public void setType(FeedType type) {
        // noop
    }
}
