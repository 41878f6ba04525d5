/*
 * Shows the photos of one bucket in a three-column grid, loading them in pages of 20 on a
 * background thread and posting a select event when a cell is tapped. setPhotoBucket resets the
 * state and loads the first page; that page gets a camera entry in front unless the host activity
 * is in QR scan mode. loadOffset is shared across calls: onRefresh zeroes it, hasMore adds 20 to
 * it, and loadMore snapshots it for its query. A page that arrives after the bucket has changed is
 * discarded.
 */
package com.quaronia.main.fragments;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.common.data.enumerable.PhotoGalleryItem;
import com.quaronia.common.events.PhotoGallerySelectEvent;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.activities.PhotoGalleryActivity;
import com.quaronia.main.helpers.listeners.RecyclerItemClickListener;
import com.quaronia.main.views.PhotoGalleryItemView;
import com.quaronia.main.views.PhotoGalleryItemView_;

import java.util.List;

import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.PhotoStore;
import unnamed.ThreadUtils;

public class PhotoGalleryFragment extends AdapterRecyclerFragment<PhotoGalleryFragment.PhotoGalleryAdapter> {
    /**
     * The tapped position indexes the adapter's current list, so the camera entry at index 0 is
     * posted like any photo; a position outside the list throws, and the exception is caught and
     * printed with no event posted.
     */
    private RecyclerItemClickListener.OnItemClickListener itemClickListener = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View childView, int position) {
            try {
                PhotoGalleryItem photo = adapter.getItems().get(position);
                PhotoGallerySelectEvent selectEvent = new PhotoGallerySelectEvent();
                selectEvent.data = photo;
                EventBus.getDefault().post(selectEvent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    /**
     * Null until setPhotoBucket is called; while null, hasMore reports false.
     */
    private PhotoBucket photoBucket = null;
    private int loadOffset = 0;

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return this.createGridLayoutManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.inflateLayout(R.layout.fragment_photo_gallery, inflater, container, savedInstanceState);
        this.onRefresh();
        return view;
    }

    protected void setupViews() {
        // The adapter is created here, so it exists only after setupViews has run.
        adapter = new PhotoGalleryAdapter();
        this.getRecyclerView().addOnItemTouchListener(new RecyclerItemClickListener(this.getActivity(), itemClickListener));
        recyclerView.addItemDecoration(new SpacesItemDecoration());
    }

    @Override
    protected void onRefresh() {
        // Zero marks the next loadMore as a first page, which both adds the camera entry and
        // replaces the adapter's list.
        loadOffset = 0;
    }

    @Override
    protected boolean hasMore() {
        // The offset moves forward by one page every time this is asked, whatever the last page
        // returned; the result depends only on a bucket being set.
        loadOffset += 20;
        return photoBucket != null;
    }

    @Override
    protected void loadMore() {
        // The query runs off the UI thread. loadOffset is read once here and used there and on the
        // UI thread; both the camera entry and the choice between update and append depend on it being 0.
        final int offset = loadOffset;
        // Snapshotting the bucket lets the UI-thread step compare it with the current one; for
        // example, if the user switches from bucket A to B while A's page is loading, bucket is A,
        // photoBucket is B, and the page is dropped.
        final PhotoBucket bucket = photoBucket;
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Requests at most 20 items starting at offset; inserting the camera entry below
                // requires the returned list to allow insertion.
                final List<PhotoGalleryItem> items = PhotoStore.getPhotos(
                        getActivity(),
                        bucket,
                        20,
                        offset);
                // Any host other than PhotoGalleryActivity counts as not scanning, so it gets the
                // camera entry.
                boolean isQrcodeScan = getActivity() instanceof PhotoGalleryActivity
                        ? ((PhotoGalleryActivity) getActivity())
                        .isQrcodeScan
                        : false;
                // the first page starts with a camera entry, except when picking a QR code image
                if (offset == 0) {
                    if (!isQrcodeScan) {
                        PhotoGalleryItem item = new PhotoGalleryItem();
                        item.uri = Uri.parse("nice://camera");
                        items.add(0, item);
                    }
                }

                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // a page of a bucket that is no longer shown is dropped
                        if (bucket != photoBucket) {
                            return;
                        }
                        setRefreshing(false);

                        // Offsets run 0, 20, 40 and so on; only 0 replaces the list, and every
                        // later page is appended after the previous ones.
                        if (offset == 0) {
                            adapter.update(items);
                        } else {
                            adapter.append(items);
                        }
                    }
                });
            }
        });
    }

    /**
     * The bucket is set before loading so the bucket check in loadMore passes; loadMore is called
     * directly, bypassing hasMore, so the offset stays 0 and the list is replaced from the top.
     */
    public void setPhotoBucket(PhotoBucket photoBucket) {
        this.photoBucket = photoBucket;

        getRecyclerView().scrollToPosition(0);
        onRefresh();
        loadMore();
    }

    protected LinearLayoutManager createGridLayoutManager() {
        // Three columns, matching spancount in SpacesItemDecoration; predictive item animations
        // are turned off.
        return new GridLayoutManager(this.getActivity(), 3) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
    }

    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * Spaces the grid by 1.5 dp per side; neighbouring cells each add their share, so inner gaps
     * are 3 dp and the outer left and right edges get none.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            view.getContext();
            int mGap = DisplayUtils.dp2px(1.5f);
            int top = DisplayUtils.dp2px(1.5f);
            int bottom = DisplayUtils.dp2px(1.5f);
            int spancount = 3;
            // For example, position 4 gives 4 % 3 = 1, a middle cell with a gap on both sides; a
            // position of -1 (no position) gives -1, which falls to the default case with no side
            // insets.
            int column = parent.getChildPosition(view) % spancount;
            switch (column) {
                case 0:
                    outRect.left = 0;
                    outRect.right = mGap;
                    break;
                case 1:
                    outRect.left = mGap;
                    outRect.right = mGap;
                    break;
                case 2:
                    outRect.left = mGap;
                    outRect.right = 0;
                    break;
                default:
                    outRect.left = 0;
                    outRect.right = 0;
            }
            // Top and bottom are set on every cell, so rows end up 3 dp apart and the first and
            // last rows get 1.5 dp at the edge.
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }

    public static class PhotoGalleryAdapter extends RecyclerViewAdapterBase<PhotoGalleryItem, PhotoGalleryItemView> {

        @Override
        public PhotoGalleryItemView onCreateItemView(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        /**
         * Subclasses can override this hook to change the cell view while onCreateItemView stays
         * the same.
         */
        protected PhotoGalleryItemView createItemView(ViewGroup parent, int viewType) {
            return PhotoGalleryItemView_.build(parent.getContext(), null);
        }
    }
}
