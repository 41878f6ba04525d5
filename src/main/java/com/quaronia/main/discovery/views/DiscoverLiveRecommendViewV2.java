/*
 * Shows a horizontal row of live-stream recommendations inside a discovery list item, with row
 * height and cell width both derived from the screen width. The generated subclass inflates the
 * layout, assigns titleLayout and recyclerView, then calls setupViews, which builds the inner
 * adapter; bindData later swaps in the items of the bound LiveRecommendData. While attached, the
 * view listens on the default EventBus, and each LiveBlockMeEvent removes the named user's items
 * from the adapter's current list. Item taps, idle scrolls and the all-lives tap go to the
 * listener set through setLiveRecommendViewListener.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.event.LiveBlockMeEvent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import unnamed.LiveRecommendData;
import unnamed.RecommendItem;
import unnamed.SpacingItemDecoration;
import org.greenrobot.eventbus.EventBus;

/**
 * 发现页直播推荐
 *
 */
@EViewGroup
public class DiscoverLiveRecommendViewV2 extends BaseItemView {

    @ViewById
    protected RelativeLayout titleLayout;

    /**
     * Assigned by the generated subclass from R.id.recommend_live_rv before setupViews runs, which
     * needs it non-null.
     */
    @ViewById
    protected RecyclerView recyclerView;

    /**
     * Set in bindData. Its items list is handed to the adapter by reference, so removals made in
     * onEvent also change data.items.
     */
    private LiveRecommendData data;

    private DiscoverRecommendAdapter adapter;

    private DiscoverLiveRecommendView.OnLiveRecommendListener listener;

    /**
     * Coordinates of the last ACTION_DOWN, measured against on each ACTION_MOVE to tell a
     * horizontal drag from a vertical one.
     */
    private float touchDownX;

    private float touchDownY;
    public DiscoverLiveRecommendViewV2(Context context) {
        super(context);

    }

    public DiscoverLiveRecommendViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DiscoverLiveRecommendViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @AfterViews
    protected void setupViews() {
        // Three items, all pointing at the same new Live, fill the row until bindData supplies
        // real data.
        List<RecommendItem> list = new ArrayList<>();
        Live live = new Live();
        for (int i = 0; i < 3; i++) {
            RecommendItem item = new RecommendItem(live);
            list.add(item);
        }
        adapter = new DiscoverRecommendAdapter(list);
        // Row height is a fixed share of screen width. With a 1080 px screen and dp2px(40) = 120
        // px, the height is (1080 - 120) / 2.5 = 384 px, the same value ItemViewHolder gives each
        // cell's width.
        recyclerView.getLayoutParams().height = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(40.0F)) / 2.5F);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(12.0F)));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only the change into SCROLL_STATE_IDLE reaches the listener, once per settled
                // scroll, not on every drag or fling frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (listener != null) {
                        listener.onScrollIdle();
                    }
                }
            }
        });

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // attach from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from holding and calling a view that has left the
        // window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly. Every item whose Live
     * is the event's user's is dropped, and a userId of 0 is ignored. Any exception is logged,
     * not thrown.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEvent(LiveBlockMeEvent event) {
        try {
            List<RecommendItem> list = adapter.getItems();
            // The event names the user who blocked this one (0: no one); every live of that
            // user goes, walking back so removals keep the indexes.
            if (list == null || list.size() == 0 || event == null || event.userId == 0L) {
                return;
            }
            for (int index = list.size() - 1; index >= 0; index--) {
                RecommendItem item = list.get(index);
                // With uids [5, 7, 5] and userId 5, index 2 and then index 0 are removed, leaving
                // [7].
                if (item.data instanceof Live && ((Live) item.data).uid == event.userId) {
                    adapter.remove(index);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * A null or empty items list keeps the current adapter contents. The scroll back to position 0
     * still runs whenever super.data is set. A failed cast is logged and ends the bind.
     */
    @Override
    protected void bindData() {
        try {
            if (super.data != null) {
                data = (LiveRecommendData) super.data.getItem();
                if (data != null && data.items != null && data.items.size() > 0) {
                    adapter.updateData(data.items);
                }

                recyclerView.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void onAllLivesClick() {
        if (listener != null) {
            listener.onMoreClick();
        }
    }

    /**
     * ACTION_DOWN stops the parent from intercepting. Each ACTION_MOVE then compares the total
     * offset since the down: 30 px sideways and 10 px down keeps the parent out, while 10 px
     * sideways and 30 px down, or equal offsets, gives vertical scrolling back to the parent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                float absX = Math.abs(curX - touchDownX);
                float absY = Math.abs(curY - touchDownY);
                if (absX > absY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setLiveRecommendViewListener(DiscoverLiveRecommendView.OnLiveRecommendListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter is an inner class, not a static one, so item taps can read the outer view's
     * listener.
     */
    class DiscoverRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<RecommendItem> items;

        public DiscoverRecommendAdapter() {
            items = new ArrayList<>();
        }

        public DiscoverRecommendAdapter(List<RecommendItem> items) {
            this.items = items;
        }

        public List<RecommendItem> getItems() {
            return items;
        }

        public void updateData(List<RecommendItem> list) {
            this.items = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            DiscoverLiveRecommendItemViewV2 itemAdItem = DiscoverLiveRecommendItemViewV2_.build(parent.getContext(), null);
            return new ItemViewHolder(itemAdItem);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
            if (this.items != null && this.items.size() > 0) {
                // The position is captured by the click listener at bind time; remove rebinds
                // shifted items so their captured positions stay current.
                final int position = viewHolder.getAdapterPosition();
                final Live live = (Live) this.items.get(position).data;
                ((DiscoverLiveRecommendItemViewV2) viewHolder.itemView).bindLive(live);

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onLiveItemClick(live, position);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return this.items != null ? this.items.size() : 0;
        }

        /**
         * Removing index 1 of 5 items leaves 4 and rebinds positions 1 to 3. Removing the last
         * index makes index equal to the new size and skips the range update.
         */
        public void remove(int index) {
            items.remove(index);
            notifyItemRemoved(index);
            if (index != items.size()) {
                notifyItemRangeChanged(index, items.size() - index);
            }
        }

    }

    /**
     * Each cell is (screen width - 40 dp) / 2.5 wide. If the view already has LayoutParams, only
     * their width changes; otherwise it gets that width with a MATCH_PARENT height.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public DiscoverLiveRecommendItemViewV2 liveItemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            liveItemView = (DiscoverLiveRecommendItemViewV2) itemView;
            ViewGroup.LayoutParams lp = liveItemView.getLayoutParams();
            if (lp != null) {
                lp.width = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(40.0F)) / 2.5);
            } else {
                int width = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(40.0F)) / 2.5);
                lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            liveItemView.setLayoutParams(lp);
        }
    }
}
