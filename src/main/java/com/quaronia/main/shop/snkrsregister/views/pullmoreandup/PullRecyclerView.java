package com.quaronia.main.shop.snkrsregister.views.pullmoreandup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.shop.snkrsregister.bean.SnkrsRegisterListResponse;

import java.util.List;

import unnamed.RefreshLoadListener;

/**
 * RecyclerView with a pull-down head (an AbRefreshHeadView shown as row 0 above the adapter's
 * rows). Pulling at the top grows the head; releasing past its threshold starts a refresh and
 * calls RefreshLoadListener.onRefresh. refreshComplete closes the head and hands the loaded rows
 * to the head's AnimationEndListener when the close animation ends. With load-more on,
 * reaching the last row calls onLoadMore.
 */
public class PullRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 0.5f;

    private AbRefreshHeadView headView;
    private RefreshLoadListener refreshLoadListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean refreshDone;
    private float lastY = -1;

    public PullRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PullRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PullRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PullRecyclerView refreshHeadView(AbRefreshHeadView headView) {
        this.headView = headView;
        return this;
    }

    public PullRecyclerView loadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    public PullRecyclerView pullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
        return this;
    }

    public PullRecyclerView layoutManager(LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
        return this;
    }

    public PullRecyclerView refreshLoadListener(RefreshLoadListener listener) {
        this.refreshLoadListener = listener;
        return this;
    }

    public PullRecyclerView itemAnimator(ItemAnimator animator) {
        setItemAnimator(animator);
        return this;
    }

    /**
     * Sets the adapter, wrapped so that the head (when one was given) is row 0.
     */
    public PullRecyclerView adapter(Adapter adapter) {
        setAdapter(headView == null ? adapter : new HeadWrapAdapter(adapter));
        return this;
    }

    /**
     * true: nothing is left to refresh. The head still opens on a pull to show its tip, but no
     * further refresh starts.
     */
    public void setRefershDone(boolean done) {
        this.refreshDone = done;
    }

    /**
     * Ends a refresh (refresh true) or a load-more. The head closes and, once closed, its
     * AnimationEndListener receives list (null after a failure).
     */
    public void refreshComplete(boolean refresh, List<SnkrsRegisterListResponse.ActivityListBean> list) {
        loadingMore = false;
        if (headView == null) {
            return;
        }
        refreshing = false;
        headView.stopRefreshing();
        headView.animateHeightAndEnd(0, list);
    }

    private boolean isHeadAtTop() {
        return headView != null && headView.getParent() != null && !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && isHeadAtTop()
                        && (deltaY > 0 || headView.getVisibleHeight() > 0)) {
                    int height = (int) (headView.getVisibleHeight() + deltaY * DRAG_RATE);
                    headView.setVisibleHeight(height);
                    headView.showTip();
                    headView.onPull(Math.max(height, 0));
                    if (headView.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && isHeadAtTop() && headView.getVisibleHeight() > 0) {
                    onRelease();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private void onRelease() {
        if (!refreshDone && headView.getVisibleHeight() >= headView.getRefreshHeight()) {
            refreshing = true;
            headView.animateHeight(headView.getRefreshHeight());
            headView.startRefreshing();
            if (refreshLoadListener != null) {
                refreshLoadListener.onRefresh();
            }
        } else {
            headView.animateHeightAndNotify(0, 0);
            headView.resetState();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is asked for once the list rests with its last row in view.
        if (state == SCROLL_STATE_IDLE && loadMoreEnabled && !loadingMore && !refreshing
                && refreshLoadListener != null && !canScrollVertically(1)) {
            loadingMore = true;
            refreshLoadListener.onLoadMore();
        }
    }

    /**
     * Shows the head as row 0 and the wrapped adapter's rows after it; the wrapped adapter's
     * change notices are passed on shifted by that one row.
     */
    private class HeadWrapAdapter extends Adapter<ViewHolder> {
        private static final int TYPE_HEAD = Integer.MIN_VALUE;
        private final Adapter inner;

        HeadWrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyItemRangeChanged(positionStart + 1, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEAD : inner.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEAD) {
                headView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(headView) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position > 0) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }
    }
}
