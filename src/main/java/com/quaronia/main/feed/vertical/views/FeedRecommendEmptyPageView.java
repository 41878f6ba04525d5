/*
 * Placeholder feed card shown when recommendations are empty. It carries no data, has a white
 * background, and its "more" button opens the friend search screen. Position and listener are
 * stored, but setData and setType ignore their input.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.activities.SearchMyFriendsActivity_;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_recommend_for_feed_empty_view)
public class FeedRecommendEmptyPageView extends RelativeLayout implements FeedItemView {
    private static final String TAG = "FeedRecommendEmptyPageView";

    private int position;
    private WeakReference<CommentActionListenerAdapter> listenerRef;
    /**
     * Held weakly and used only to build and start the search activity. If the context has been
     * cleared, the resulting exception is caught and printed.
     */
    private WeakReference<Context> contextRef;

    public FeedRecommendEmptyPageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        contextRef = new WeakReference<>(context);
        setBackgroundResource(R.color.white);
    }

    /**
     * Always null, because this card has no data.
     */
    @Override
    public Object getData() {
        return null;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setData(Object data) {
        // do nothing
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Click(R.id.btn_more)
    protected void onMoreClick() {
        // The intent is built from contextRef and started on that same context.
        try {
            Intent intent = SearchMyFriendsActivity_.intentBuilder(contextRef.get()).get();
            contextRef.get().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }
}
