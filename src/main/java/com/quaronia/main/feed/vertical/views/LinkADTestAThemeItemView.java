/*
 * Feed item with a tips line taken from a Show's adExtraInfo and a more button. setData stores the
 * Show and renders the tips. The more button, wired once the views are bound, posts a
 * ShowSourceEvent for that Show on the default EventBus. AndroidAnnotations binds the layout
 * R.layout.view_feed_linkad_testa_item_view and the two views.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AdExtraInfo;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.events.ShowSourceEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.main.views.SingleClickListener;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_feed_linkad_testa_item_view)
public class LinkADTestAThemeItemView extends RelativeLayout implements FeedItemView<Show> {
    @ViewById(R.id.btn_more)
    protected ImageButton moreButton;

    @ViewById(R.id.linkad_testa_theme_tips)
    protected TextView tipsView;

    private Show show;
    private int position;
    /**
     * Held weakly so the item does not keep the listener alive.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;

    public LinkADTestAThemeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Without tips text the tips view is cleared, so a recycled view shows no earlier tips.
     */
    private void renderTips() {
        // Before any setData there is nothing to render, and the tips view is left as it is.
        if (show == null) {
            return;
        }
        AdExtraInfo adExtraInfo = show.adExtraInfo;
        if (adExtraInfo != null && !TextUtils.isEmpty(adExtraInfo.linkADTestAThemeTips)) {
            tipsView.setText(show.adExtraInfo.linkADTestAThemeTips);
        } else {
            tipsView.setText("");
        }
    }

    @Override
    public Show getData() {
        return this.show;
    }

    @Override
    public void setData(Show data) {
        this.show = data;
        renderTips();
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        listenerRef = new WeakReference<CommentActionListenerAdapter>(listener);
    }

    @AfterViews
    protected void setupClickListeners() {
        // The handler reads the show field at tap time, so later setData calls take effect without
        // rewiring.
        moreButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                try {
                    // The event carries source FEED, the bound Show and the hosting Context's
                    // toString; a failure to post is printed and swallowed.
                    EventBus.getDefault().post(new ShowSourceEvent(ShowSourceEvent.SourceType.FEED,
                            show, getContext().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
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
