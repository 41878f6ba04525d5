/*
 * Shows the device's photos as a three-column grid, one album (bucket) at a time, with a drop-down
 * list for switching albums and an optional camera cell at the start of the first page. Albums are
 * read on a background thread and the first one is shown. Each album is paged in 20 photos at a
 * time through loadData, whose results are applied on the UI thread only if that album is still
 * selected. Tapping a photo posts a SelectedPhotoEvent, and tapping the camera cell launches
 * either the in-app camera or the system capture intent, writing to pictureUri. The view fields
 * and needCamera must be filled in before initView runs.
 */
package com.quaronia.main.register.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.fragments.AdapterRecyclerFragment;
import com.quaronia.main.helpers.listeners.RecyclerItemClickListener;
import com.quaronia.main.p_camera.CameraActivity2_;
import com.quaronia.main.views.PhotoGalleryItemView;
import com.quaronia.main.views.PhotoGalleryItemView_;
import com.quaronia.main.views.PopupPhotoBucketsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PhotoUris;
import com.quaronia.common.data.enumerable.PhotoGalleryItem;
import unnamed.ConfirmDialogBuilder;
import unnamed.PhotoStore;
import com.quaronia.main.helpers.utils.PermissionUtils;
import unnamed.TimeFormatter;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.DisplayUtils;
import unnamed.ConfigUtils;
import unnamed.ToastUtils2;
import unnamed.ThreadUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.PermissionCallback;

public class SelectPhotoFragment extends AdapterRecyclerFragment<SelectPhotoFragment.PhotoGalleryAdapter> {
    protected NiceEmojiTextView titleText;
    protected PopupPhotoBucketsView bucketsView;
    protected RelativeLayout titleWrapper;
    protected View overlayView;

    private ReturnListener returnListener;
    private List<PhotoBucket> buckets;
    private Uri pictureUri;

    // -1: idle, 0: system camera launched, 1: camera start confirmed
    protected int cameraStatus = -1;

    /**
     * When true, the first page of every album gets a camera cell inserted at index 0; set from
     * the fragment arguments.
     */
    protected boolean needCamera = false;

    public RecyclerView.LayoutManager getLayoutManager() {
        return createLayoutManager();
    }

    public interface ReturnListener {
        void onReturn();
    }

    public void setOnReturnListener(ReturnListener listener) {
        this.returnListener = listener;
    }

    protected void onReturn() {
        if (returnListener != null) {
            returnListener.onReturn();
        }
    }

    protected void onTitleBarClick() {

    }

    /**
     * The list is hidden by moving it up (first by 350dp, later by its own height), so any
     * negative translation means it is hidden and a tap shows it; at 0 it is shown and a tap hides
     * it.
     */
    protected void toggleBucketList() {
        if (bucketsView.getTranslationY() < 0) {
            showBucketList();
        } else {
            hideBucketList();
        }
    }

    /**
     * Hides the overlay at once rather than waiting for the fade, then slides the list away.
     */
    protected void dismissOverlay() {
        overlayView.setVisibility(View.GONE);
        hideBucketList();
    }

    /**
     * The overlay becomes visible as its fade-in starts, so it can catch touches while the list
     * slides down to translation 0.
     */
    private void showBucketList() {
        ObjectAnimator oa = ObjectAnimator.ofFloat(overlayView, "alpha", 1.0f);
        oa.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                overlayView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        oa.start();

        ObjectAnimator.ofFloat(bucketsView, "translationY", 0).start();
    }

    /**
     * The overlay stays visible until its fade-out ends and is only then set to GONE; the list
     * slides up by its full measured height.
     */
    private void hideBucketList() {
        ObjectAnimator oa = ObjectAnimator.ofFloat(overlayView, "alpha", 0.0f);
        oa.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                overlayView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        oa.start();

        ObjectAnimator.ofFloat(bucketsView, "translationY", -bucketsView.getHeight()).start();
    }

    /**
     * Must run after the view fields are bound, since it moves bucketsView. Starting the list
     * 350dp above its place makes toggleBucketList treat it as hidden. It ends by loading the
     * albums, which in turn loads the first album's first page.
     */
    protected void initView() {
        bucketsView.setTranslationY(DisplayUtils.dp2px(350.0f) * -1);
        adapter = new PhotoGalleryAdapter();

        getRecyclerView().addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), itemClickListener));

        recyclerView.addItemDecoration(new SpacesItemDecoration());

        loadBuckets();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout and resets paging; the views inside are looked up later by id.
        View rootView = inflater.inflate(R.layout.fragment_photo_gallery_v2, container, false);
        onRefresh();

        return rootView;
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
        titleWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Null until capturePhoto runs, and reset to null if capture setup throws.
     */
    public Uri getPictureUri() {
        return pictureUri;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.e("SelectPhotoFragment", "onHiddenChanged " + hidden);
        // A null adapter means initView has not run yet, so there is nothing to refresh; otherwise
        // albums are reloaded each time the fragment is shown again.
        if (!hidden && adapter != null) {
            loadBuckets();
        }
    }

    /**
     * Index of the first photo of the page being loaded, in steps of 20 to match the page size in
     * loadData.
     */
    private int offset = 0;

    @Override
    public void onRefresh() {
        offset = 0;
    }

    /**
     * Moves to the next page, e.g. from 20 to 40, and reports whether a load should follow; the
     * offset advances even when no album is selected.
     */
    public boolean onLoadNext() {
        offset += 20;

        return selectedBucket != null;
    }

    @Override
    protected boolean hasMore() {
        return selectedBucket != null;
    }

    /** The base's next-page step: advance the offset, then load that page. */
    @Override
    protected void loadMore() {
        if (onLoadNext()) {
            loadData();
        }
    }

    private PhotoBucket selectedBucket = null;

    /**
     * The album and offset are read when the background task runs, not when loadData is called.
     * They are kept in locals so that the UI-thread step compares against the album the page was
     * actually fetched for.
     */
    public void loadData() {
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                final PhotoBucket bucket = selectedBucket;
                final int pageOffset = offset;
                List photos = PhotoStore.getPhotos(getActivity(), bucket, 20, pageOffset);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // a page of a bucket that is no longer selected is dropped
                        if (bucket != selectedBucket) {
                            return;
                        }
                        // the first page starts with a camera entry when requested
                        if (needCamera && pageOffset == 0) {
                            PhotoGalleryItem cameraItem = new PhotoGalleryItem();
                            cameraItem.uri = Uri.parse("nice://camera");
                            photos.add(0, cameraItem);
                        }
                        setRefreshing(false);
                        // Offset 0 replaces the adapter's items, e.g. after switching albums;
                        // later offsets such as 20 are appended after the existing items.
                        if (pageOffset == 0) {
                            adapter.update(photos);
                        } else {
                            adapter.append(photos);
                        }
                    }
                });
            }
        });
    }

    public static class PhotoGalleryAdapter extends RecyclerViewAdapterBase<PhotoGalleryItem, PhotoGalleryItemView> {

        @Override
        public PhotoGalleryItemView onCreateItemView(ViewGroup parent, int position) {
            return createItemView(parent, position);
        }

        protected PhotoGalleryItemView createItemView(ViewGroup parent, int viewType) {
            return PhotoGalleryItemView_.build(parent.getContext(), null);
        }
    }

    private RecyclerItemClickListener.OnItemClickListener itemClickListener = new RecyclerItemClickListener.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            try {
                // The position comes from the touch listener; an out-of-range index or any failure
                // in the click handling is caught and only printed.
                PhotoGalleryItem item = adapter.getItems().get(position);
                onPhotoClicked(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void loadBuckets() {
        loadBucketsAsync();
    }

    private void loadBucketsAsync() {
        ThreadUtils.runOnBackground(new Runnable() {

            @Override
            public void run() {
                buckets = PhotoStore.getPhotoBuckets(getActivity());
                // With no albums found, a single empty placeholder album is used, so the list
                // always has an entry and a first album is always shown.
                if (buckets == null || buckets.size() == 0) {
                    PhotoBucket bucket = new PhotoBucket();
                    bucket.id = "";
                    bucket.name = "Camera";
                    bucket.count = 0;
                    buckets = new ArrayList<>();
                    buckets.add(bucket);
                }

                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Picking an album closes the list before switching, so the overlay fades
                        // out while the grid reloads.
                        bucketsView.setListener(new PopupPhotoBucketsView.OnBucketSelectedListener() {

                            @Override
                            public void onBucketSelected(PhotoBucket bucket) {
                                try {
                                    hideBucketList();
                                    showBucket(bucket);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        try {
                            bucketsView.setPhotoBuckets(buckets);
                            if (buckets.size() > 0) {
                                showBucket(buckets.get(0));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReporter.report(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * The title is set first, so the title area becomes visible even if loading the album fails.
     */
    private void showBucket(PhotoBucket bucket) {
        setTitle(bucket.name);
        try {
            setPhotoBucket(bucket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only moves a launched state (0) to confirmed (1), so a call while idle has no effect.
     */
    public void updateCameraStartStatus() {
        if (cameraStatus == 0) {
            cameraStatus = 1;
        }
    }

    public void openCamera() {
        capturePhoto();
        logTap("Album_Camera");
    }

    /**
     * The camera cell is recognised by the marker URI set in loadData. Any other item is posted as
     * a SelectedPhotoEvent for whoever subscribes.
     */
    private void onPhotoClicked(PhotoGalleryItem photo) {
        if (photo.uri.toString().equals("nice://camera")) {
            openCamera();
        } else {
            logTap("Album_Item");
            EventBus.getDefault().post(new SelectedPhotoEvent(photo.uri));
        }
    }

    protected void capturePhoto() {
        try {
            // A new target URI is made for each capture and announced with a CapturePhotoEvent
            // before any camera opens.
            pictureUri = PhotoUris.createPictureUri();
            EventBus.getDefault().post(new CapturePhotoEvent(pictureUri));
            if (TimeFormatter.isCustomCameraEnabled()) {
                Intent intent = CameraActivity2_.intent(getContext()).uri(pictureUri).get();
                getActivity().startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoUris.getOutputUri(contextRef.get(), pictureUri));
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                if (ConfigUtils.isIntentAvailable(getActivity(), intent)) {
                    // Status 0 marks a pending launch. Only this branch arms the 500 ms check; the
                    // in-app camera branch does not.
                    this.cameraStatus = 0;
                    getActivity().startActivityForResult(intent, 0);
                    // if the camera has not reported its start by then, permission is likely missing
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showCameraPermissionError();
                        }
                    }, 500);
                } else {
                    ToastUtils2.make(getActivity(), R.string.open_camera_error, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            pictureUri = null;
        }
    }

    /**
     * The dialog appears only if the start was not confirmed and the fragment is still attached:
     * e.g. status 0 after 500 ms gives the dialog, and status 1 does not.
     */
    private void showCameraPermissionError() {
        if (this.cameraStatus != 1 && getActivity() != null) {
            new ConfirmDialogBuilder.Builder(getFragmentManager())
                    .title(getString(R.string.error_starting_camera_permission_title))
                    .message(getString(R.string.error_starting_camera_permission_desc))
                    .show();
        }
    }

    /**
     * Every tap is logged under one event name, with the tapped control as the Function_Tapped
     * value.
     */
    private void logTap(String where) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("Function_Tapped", where);
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "Photo_Post_Tapped", analyticsData);
    }

    /**
     * Assigning selectedBucket first makes any page still in flight for the previous album be
     * dropped; the grid then scrolls to the top and page 0 is loaded.
     */
    public void setPhotoBucket(PhotoBucket photoBucket) {
        this.selectedBucket = photoBucket;
        getRecyclerView().scrollToPosition(0);
        onRefresh();
        loadData();
    }

    /**
     * Three columns, matching the modulo 3 column test in SpacesItemDecoration.
     */
    protected LinearLayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * Makes 1.5dp gutters between the three columns and 1.5dp above and below each cell.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            view.getContext();

            int hSpace = DisplayUtils.dp2px(1.5f);
            int left = 0, right = 0, bottom = hSpace;

            // The column comes from position modulo 3: e.g. position 4 gives 1, a middle cell with
            // 1.5dp on both sides, while positions 3 and 5 get space only on the side facing the
            // middle.
            switch (parent.getChildPosition(view) % 3) {
                case 0:
                    right = DisplayUtils.dp2px(1.5f);
                    left = 0;
                    break;

                case 1:
                    left = DisplayUtils.dp2px(1.5f);
                    right = DisplayUtils.dp2px(1.5f);
                    break;

                case 2:
                    left = DisplayUtils.dp2px(1.5f);
                    right = 0;
                    break;
            }

            outRect.left = left;
            outRect.right = right;
            outRect.top = bottom;
            outRect.bottom = bottom;
        }
    }

    /**
     * These ask for the permissions and report the result to the callback. The two Access methods
     * below only show the denied dialog for the same permission sets.
     */
    public void requestStoragePermission(PermissionCallback callback) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissions(getActivity(), callback, permissions);
    }

    public void requestCameraPermission(PermissionCallback callback) {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissions(getActivity(), callback, permissions);
    }

    public void requestStorageAccess() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtils.showPermissionDeniedDialog(getActivity(), permissions);
    }

    public void requestCameraAccess() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.showPermissionDeniedDialog(getActivity(), permissions);
    }
}
