/*
 * A ListView that asks for more data when a scroll reaches the last item, showing a footer row
 * while loading. Its own scroll listener stays installed for the list's lifetime:
 * setOnScrollListener only stores the caller's listener, and the internal one forwards to it. The
 * loading flag blocks repeat requests until onLoadMoreFinished clears it and removes the footer
 * again. Scroll state changes are also reported to a context implementing ScrollStateCallback, and
 * non-fling states are posted on the default EventBus.
 */
package com.quaronia.main.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.quaronia.common.events.ListViewScrollStatusEvent;
import com.quaronia.main.R;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import org.greenrobot.eventbus.EventBus;

public class NiceListView extends ListView {
    protected static final String TAG = "NiceListView";
    private View footerView;
    private View headerView;
    private OnLoadMoreListener loadMoreListener;
    private OnScrollListener scrollListener;
    /**
     * When false, the load-more check in onScroll is skipped entirely, so no footer appears and
     * onLoadMore is never called.
     */
    private boolean footerShown = true;
    private boolean loading;
    private int scrollState;
    private OnScrollListener internalScrollListener = new OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            try {
                if (NiceListView.this.scrollListener != null) {
                    NiceListView.this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // hide the footer when all items are visible
                if (footerShown) {
                    // Everything fits on screen, so there is nothing more to load and the footer
                    // is removed.
                    if (visibleItemCount == totalItemCount) {
                        hideFooter();
                    } else if (!loading && firstVisibleItem + visibleItemCount >= totalItemCount && scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
                        showFooter();
                        loading = true;
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            } catch (OutOfMemoryError e) {
                System.gc();
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            try {
                // Stored so onScroll can tell whether the list is actually moving.
                NiceListView.this.scrollState = scrollState;
                Context context = getContext();
                // Only a context implementing ScrollStateCallback gets the fling flag, and the
                // EventBus event is posted only inside this branch, so other hosts receive
                // neither.
                if (context != null && context instanceof ScrollStateCallback) {
                    ScrollStateCallback flingCallback = (ScrollStateCallback) context;
                    if (scrollState == SCROLL_STATE_FLING) {
                        flingCallback.setFlinging(true);
                    } else {
                        flingCallback.setFlinging(false);
                        ListViewScrollStatusEvent listViewScrollStatusEvent =
                                new ListViewScrollStatusEvent();
                        listViewScrollStatusEvent.setScrollState(scrollState);
                        EventBus.getDefault().post(listViewScrollStatusEvent);
                    }
                }
                if (NiceListView.this.scrollListener != null) {
                    NiceListView.this.scrollListener.onScrollStateChanged(view, scrollState);
                }
            } catch (OutOfMemoryError e) {
                System.gc();
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    public NiceListView(Context context) {
        super(context);
        initView(context);
    }

    public NiceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NiceListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void hideFooter() {
        try {
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
                // The footer is detached, not just hidden, so it takes no row; showFooter adds it
                // back.
                removeFooterView(footerView);
            }
        } catch (Exception e) {
            Log.d(TAG, "hide footer view error");
        }
    }

    private void initView(Context context) {
        try {
            footerView = LayoutInflater.from(context).inflate(R.layout.load_more_footer, null);
            // Added and then removed at once, so a new list starts with no footer row.
            this.addFooterView(footerView);
            hideFooter();
        } catch (Throwable e) {
            Log.e(TAG, "init NicelistView error");
            DebugUtils.log(e);
        }
        // super is called because the overridden setOnScrollListener only stores the caller's
        // listener.
        super.setOnScrollListener(internalScrollListener);
    }

    private void showFooter() {
        try {
            if (footerView != null) {
                addFooterView(footerView);
            }
        } catch (Exception e) {
            Log.d(TAG, "show footer view error");
        }
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    public void onLoadMoreFinished() {
        loading = false;
        hideFooter();
    }

    @Override
    protected void layoutChildren() {
        try {
            // Exceptions from the base layout pass are logged instead of crashing, for example an
            // item count that no longer matches the adapter.
            super.layoutChildren();
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(new Exception("mItemCount != mAdapter.getCount()  exception"));

        }
    }

    public void setHeaderView(final View view) {
        try {
            if (headerView == null) {
                this.addHeaderView(view);
            } else {
                // The previous header is removed before the new one is added, so at most one
                // header set here stays in the list.
                this.removeHeaderView(headerView);
                this.addHeaderView(view);
            }
            this.headerView = view;

            if (headerView != null) {
                headerView.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            Log.d(TAG, "show header view error");
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setFooterViewShow(boolean isShow) {
        try {
            this.footerShown = isShow;
            if (!isShow && this.footerView != null) {
                this.removeFooterView(this.footerView);
            } else {
                // Showing re-adds the footer and then removes it through hideFooter, so it appears
                // only once onScroll starts a load.
                addFooterView(footerView);
                hideFooter();
            }
        } catch (Exception e) {
            Log.d(TAG, "setFooterViewShow error");
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
