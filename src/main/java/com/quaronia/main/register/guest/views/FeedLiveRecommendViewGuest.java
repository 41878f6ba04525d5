/*
 * Shows a titled two-column staggered grid of recommended live cards to guest users. Tapping any
 * card only calls the listener's guest action with the hosting Activity. The RecyclerView and
 * title view are bound before initViews runs, and initViews sets up the layout manager, adapter
 * and item spacing. setData then wraps each Live for the adapter and applies the title.
 */
package com.quaronia.main.register.guest.views;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.feed.vertical.adapter.FeedLiveRecommendAdapter;
import com.quaronia.main.feed.vertical.views.FeedLiveRecommendView;
import com.quaronia.main.feed.views.FeedLiveRecommendCardView;
import com.quaronia.main.live.data.Live;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedActionListener;
import com.quaronia.main.feed.data.FeedType;
import unnamed.PositionedDataView;
import unnamed.ViewTypedItem;

@EViewGroup
public class FeedLiveRecommendViewGuest extends RelativeLayout implements PositionedDataView<List<Live>> {

    /**
     * Read only when setData renders, so it must be assigned before setData. An empty title leaves
     * the title shown before.
     */
    public String title;

    @ViewById
    protected TextView titleText;
    @ViewById
    protected RecyclerView recyclerView;

    /**
     * Created in initViews; calling setData before the views are bound would dereference null
     * here.
     */
    private FeedLiveRecommendAdapter adapter;

    private int position;

    public List<Live> lives;

    private WeakReference<FeedActionListener> listenerRef;

    private WeakReference<Context> contextRef;

    @Override
    public List<Live> getData() {
        return this.getLives();
    }

    public FeedLiveRecommendViewGuest(Context contextt, AttributeSet attrs) {
        super(contextt, attrs);
        contextRef = new WeakReference<>(contextt);
    }

    @AfterViews
    public void initViews() {
        // Two columns laid out vertically. The anonymous subclass makes f() and e() return false.
        StaggeredGridLayoutManager gaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean f() {
                return false;
            }
            @Override
            public boolean e() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gaggeredGridLayoutManager);
        adapter = new FeedLiveRecommendAdapter();
        recyclerView.setAdapter(adapter);
        // Uses the same item spacing as the regular feed's live recommendation view.
        recyclerView.addItemDecoration(new FeedLiveRecommendView.LiveItemDecoration());
        adapter.setLiveCardClickListener(new FeedLiveRecommendCardView.OnLiveCardClickListener() {
            @Override
            public void onLiveCardClick(Live live) {
                if(contextRef != null && contextRef.get() != null && listenerRef != null
                        && listenerRef.get() != null) {
                    listenerRef.get().onGuestAction((Activity) contextRef.get());
                }
            }
        });
    }

    public List<Live> getLives() {
        return lives;
    }

    @Override
    public void setData(List<Live> lives) {
        this.lives = lives;
        renderLives();
    }

    private void renderLives() {
        // A null list leaves the grid and title unchanged.
        if (lives != null) {
            List<ViewTypedItem> items = new ArrayList<>();
            for (Live live : lives) {
                // Every live is wrapped with view type 1 for the adapter.
                items.add(new ViewTypedItem(1, live));
            }
            adapter.update(items);
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(this.title);
            }
        }
    }

    @Override
    public void setListener(FeedActionListener listener) {
        // Held weakly, so the caller must keep the listener alive for card taps to work.
        this.listenerRef = new WeakReference<>(listener);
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
