/*
 * Shows a horizontal row of live-stream recommendations inside a discovery list item, built from
 * DiscoverLiveRecommendItemViewV3 cells whose width comes from the screen width. The generated
 * subclass inflates the layout, assigns titleLayout and recyclerView, then calls setupViews, which
 * builds the inner adapter; bindData later replaces its list with the items of the bound
 * LiveRecommendData. While attached, the view listens on the default EventBus, and each
 * LiveBlockMeEvent removes the named user's items from the adapter's current list. Item taps, idle
 * scrolls and the all-lives tap go to the listener set through setLiveRecommendViewListener.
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
public class DiscoverLiveRecommendViewV3 extends BaseItemView {

    @ViewById
    protected RelativeLayout titleLayout;

    /**
     * Assigned by the generated subclass from R.id.recommend_live_rv before setupViews runs, which
     * needs it non-null.
     */
    @ViewById
    protected RecyclerView recyclerView;

    /**
     * Set in bindData. Its items list becomes the adapter's list by reference, so removals made in
     * onEvent also change data.items.
     */
    private LiveRecommendData data;

    /**
     * Created in setupViews; bindData and onEvent both dereference it, so they rely on setupViews
     * having run first.
     */
    private DiscoverRecommendAdapter adapter;

    private DiscoverLiveRecommendView.OnLiveRecommendListener listener;

    /**
     * Coordinates of the last ACTION_DOWN, compared on each ACTION_MOVE to decide whether the drag
     * is mostly horizontal.
     */
    private float touchDownX;

    private float touchDownY;
    public DiscoverLiveRecommendViewV3(Context context) {
        super(context);

    }

    public DiscoverLiveRecommendViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DiscoverLiveRecommendViewV3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @AfterViews
    protected void setupViews() {
        List<RecommendItem> list = new ArrayList<>();
        Live live = new Live();
        // Five items, all sharing one new Live, fill the row until bindData supplies real data.
        for (int i = 0; i < 5; i++) {
            RecommendItem item = new RecommendItem(live);
            list.add(item);
        }
        adapter = new DiscoverRecommendAdapter(list);
        // No row height is set in code here, so the row keeps the height the inflated layout gives
        // it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Cells are spaced 16 dp apart, converted to pixels, along the horizontal axis.
        recyclerView.addItemDecoration(new SpacingItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(16.0F)));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The listener hears only about scrolls that have settled to idle, once each, not
                // about every frame of a drag or fling.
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
        // EventBus throws when the same subscriber registers twice, so this check keeps a second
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
     * Runs on the main thread, so the adapter can be changed here. All items whose Live is the
     * event's user's are removed, and a userId of 0 is ignored. Exceptions are logged.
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
                // With uids [3, 9, 3] and userId 3, index 2 and then index 0 are removed, leaving
                // [9].
                if (item.data instanceof Live && ((Live) item.data).uid == event.userId) {
                    adapter.remove(index);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * A null or empty items list leaves the adapter's list as it was. The scroll to position 0
     * runs whenever super.data is set. A failed cast is logged and ends the bind.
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
     * ACTION_DOWN keeps the parent from intercepting. On ACTION_MOVE, a total offset of 40 px
     * across and 15 px down keeps it out, while 15 px across and 40 px down, or a tie, lets the
     * parent take the vertical scroll.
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
     * The adapter is an inner class, so click handlers reach the outer view's listener. It keeps
     * the list it was given rather than a copy.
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
            DiscoverLiveRecommendItemViewV3 itemAdItem = DiscoverLiveRecommendItemViewV3_.build(parent.getContext(), null);
            return new ItemViewHolder(itemAdItem);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
            if (this.items != null && this.items.size() > 0) {
                // The position is fixed into the click listener at bind time; remove rebinds the
                // items after a removed one so their positions refresh.
                final int position = viewHolder.getAdapterPosition();
                final Live live = (Live) this.items.get(position).data;
                ((DiscoverLiveRecommendItemViewV3) viewHolder.itemView).bindLive(live);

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
         * Removing index 2 of 5 items leaves 4 and rebinds positions 2 and 3. Removing index 4
         * makes index equal to the new size and skips the range update.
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
     * Each cell is (screen width - 40 dp) / 2.5 wide. When the view already has LayoutParams,
     * their width is changed in place; when it has none, new params of that width and MATCH_PARENT
     * height are set on it.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public DiscoverLiveRecommendItemViewV3 liveItemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            liveItemView = (DiscoverLiveRecommendItemViewV3) itemView;
            ViewGroup.LayoutParams lp = liveItemView.getLayoutParams();
            if (lp != null) {
                lp.width = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(40.0F)) / 2.5);
            } else {
                int width = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(40.0F)) / 2.5);
                lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                liveItemView.setLayoutParams(lp);
            }
        }
    }
}
