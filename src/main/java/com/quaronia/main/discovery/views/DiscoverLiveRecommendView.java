/*
 * Horizontal strip of recommended lives inside a feed item. setupViews sizes the RecyclerView and
 * fills it with three placeholder cards; bindData later swaps in the LiveRecommendData items taken
 * from the bound item. Card clicks, the more button and the end of scrolling are reported through
 * OnLiveRecommendListener. While attached, the view listens on the EventBus for LiveBlockMeEvent
 * and drops the blocking user's lives from the list the adapter shows. Touch interception keeps
 * horizontal drags in the strip and hands vertical ones to the parent.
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
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveRecommendData;
import unnamed.RecommendItem;
import unnamed.SpacingItemDecoration;

@EViewGroup
public class DiscoverLiveRecommendView extends BaseItemView {

    /**
     * The last payload cast from data. Its items list becomes the adapter's list, so removals in
     * onEvent change it too.
     */
    private LiveRecommendData recommendData;
    private DiscoverRecommendAdapter adapter;
    /**
     * Optional; every callback site checks for null, so events are dropped until a listener is
     * set.
     */
    private OnLiveRecommendListener listener;
    @ViewById
    protected RecyclerView recyclerView;
    @ViewById
    protected RelativeLayout container;
    @ViewById
    protected RelativeLayout titleLayout;
    /**
     * Where the current gesture went down. Move events compare against it, so the direction test
     * uses the total displacement since touch-down.
     */
    private float lastTouchX;
    private float lastTouchY;


    public DiscoverLiveRecommendView(Context context) {
        super(context);
    }

    public DiscoverLiveRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverLiveRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupViews() {
        // All three placeholders share one freshly constructed Live, so the strip has three cards
        // before any data is bound.
        List<RecommendItem> placeholders = new ArrayList<>();
        Live live = new Live();
        for (int i = 0; i < 3; i++) {
            RecommendItem placeHolder = new RecommendItem(live);
            placeholders.add(placeHolder);
        }
        adapter = new DiscoverRecommendAdapter(placeholders);
        // height of one item (width / 2.5) plus spacing
        recyclerView.getLayoutParams().height = (int) ((DensityUtils.getScreenWidthPx() - DensityUtils.dp2px(40.0f)) / 2.5f + DensityUtils.dp2px(20.0f) + 32.0f);
        // Example for the height set above: with a 1080-pixel screen, and dp2px(40) and dp2px(20)
        // giving 120 and 60, it is (1080 - 120) / 2.5 + 60 + 32 = 476 pixels.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(12.0f)));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports each time the strip comes to rest, whether after a drag, a fling or a
                // programmatic smooth scroll.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE) && listener != null) {
                    listener.onScrollIdle();
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when the same subscriber registers twice, so the check lets repeated
        // attaches pass. Events posted while the view is detached are not received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void bindData() {
        try {
            // With no data the view keeps what it shows. With data but an empty item list, the
            // adapter keeps its previous list, placeholders included, yet the strip still scrolls
            // back to the start.
            if (data != null) {
                recommendData = (LiveRecommendData) data.getItem();
                if (recommendData != null && recommendData.items != null && recommendData.items.size() > 0) {
                    // Hands over the list itself, so the adapter and recommendData share it from
                    // here on.
                    adapter.updateData(recommendData.items);
                }
                recyclerView.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
            // A payload of another type fails the cast and is logged here, leaving the adapter
            // unchanged.
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void onAllLivesClick() {
        if (listener != null) {
            listener.onMoreClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBlockMeEvent event) {
        try {
            List<RecommendItem> data = adapter.getItems();
            // The event names the user who blocked this one; a userId of 0 names no one and is
            // ignored. Every live of that user goes, walking back so removals keep the indexes.
            if (data == null || data.size() == 0 || event == null || event.userId == 0L) {
                return;
            }
            for (int position = data.size() - 1; position >= 0; position--) {
                RecommendItem o = data.get(position);
                // The instanceof check skips items whose payload is not a Live, so the cast runs
                // only where it succeeds.
                if (o.data instanceof Live && ((Live) o.data).uid == event.userId) {
                    adapter.remove(position);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    // keep horizontal drags inside this view, let the parent take vertical ones
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                // Claims the gesture at touch-down, before its direction is known, so the parent
                // cannot take it early.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float nowX = event.getX();
                float nowY = event.getY();
                // Example: moving 30 across and 10 down keeps the gesture here, while 10 across
                // and 10 down is a tie and lets the parent intercept.
                if (Math.abs(nowX - lastTouchX) > Math.abs(nowY - lastTouchY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // This view only steers its parent and returns its superclass's decision, so events still
        // reach the RecyclerView.
        return super.onInterceptTouchEvent(event);
    }

    public void setLiveRecommendViewListener(OnLiveRecommendListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host. onLiveItemClick receives the position captured when the card was last
     * bound.
     */
    public interface OnLiveRecommendListener {
        void onMoreClick();

        void onLiveItemClick(Live live, int position);

        void onScrollIdle();
    }

    class DiscoverRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Held by reference: the placeholder list at first, then recommendData.items after
         * bindData.
         */
        private List<RecommendItem> items;

        public DiscoverRecommendAdapter() {
            this.items = new ArrayList<>();
        }

        public DiscoverRecommendAdapter(List<RecommendItem> items) {
            this.items = items;
        }

        public void updateData(List<RecommendItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public List<RecommendItem> getItems() {
            return this.items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored because every card is the same kind; build inflates and binds
            // the card before the holder sizes it.
            DiscoverLiveRecommendItemView view = DiscoverLiveRecommendItemView_.build(parent.getContext(), null);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (items != null && items.size() > 0) {
                // The click listener keeps the position from this bind. remove keeps it current by
                // rebinding the items after a removal.
                final int listPosition = holder.getAdapterPosition();
                final Live live = (Live) items.get(listPosition).data;
                ((DiscoverLiveRecommendItemView) holder.itemView).bindLive(live);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onLiveItemClick(live, listPosition);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        public void remove(int position) {
            items.remove(position);
            notifyItemRemoved(position);
            // Rebinds the items after the removed one so their captured click positions shift down
            // by one. Example: removing position 1 of five leaves four and rebinds positions 1 to
            // 3. Removing the last item makes position equal the new size, and nothing needs
            // rebinding.
            if (position != items.size()) {
                notifyItemRangeChanged(position, items.size() - position);
            }
        }
    }


    /**
     * Sizes each card so that two and a half fit across the screen width after dp2px(40) is
     * subtracted.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public DiscoverLiveRecommendItemView recommendItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            recommendItem = (DiscoverLiveRecommendItemView) itemView;
            ViewGroup.LayoutParams params = recommendItem.getLayoutParams();
            // A view built in code has no layout params until it is added to a parent, so new ones
            // are made. MATCH_PARENT makes the card fill the strip height set in setupViews.
            if (params == null) {
                // Example: a 1080-pixel screen with dp2px(40) giving 120 makes each card (1080 -
                // 120) / 2.5 = 384 pixels wide.
                params = new ViewGroup.LayoutParams((int) ((DensityUtils.getScreenWidthPx() - DensityUtils.dp2px(40.0f)) / 2.5), ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                params.width = (int) ((DensityUtils.getScreenWidthPx() - DensityUtils.dp2px(40.0f)) / 2.5);
            }
            recommendItem.setLayoutParams(params);
        }
    }
}
