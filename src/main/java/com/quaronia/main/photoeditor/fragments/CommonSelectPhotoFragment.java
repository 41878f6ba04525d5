/*
 * Shows the device's photo albums as a three-column grid and lets the user pick a photo or take a
 * new one. initGallery loads the album list off the UI thread and shows the first album. Each
 * album switch resets pageOffset and loads pages of 20 through loadMore, and pages that arrive for
 * an album no longer current are dropped. When needCamera is set, the first page gets a camera
 * tile at index 0. A tap either posts a SelectedPhotoEvent (preview mode) or hands the URI
 * straight to the editor activity, while a camera shot written to photoUri comes back through
 * onActivityResult and a sticky TakePhotoEvent that inserts it after the camera tile.
 */
package com.quaronia.main.photoeditor.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.fragments.AdapterRecyclerFragment;
import com.quaronia.main.p_camera.CameraActivity2_;
import com.quaronia.main.helpers.listeners.RecyclerItemClickListener;
import com.quaronia.main.photoeditor.activities.CommonPhotoEditorActivity;
import com.quaronia.main.photoeditor.event.TakePhotoEvent;
import com.quaronia.main.views.PhotoGalleryItemView;
import com.quaronia.main.views.PhotoGalleryItemView_;
import com.quaronia.main.views.PopupPhotoBucketsView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PhotoUris;
import com.quaronia.common.data.enumerable.PhotoGalleryItem;
import unnamed.ConfirmDialogBuilder;
import unnamed.PhotoStore;
import com.quaronia.main.helpers.utils.PermissionUtils;
import unnamed.TimeFormatter;
import unnamed.CrashReporter;
import com.quaronia.utils.FileUtils;
import unnamed.Logger;
import unnamed.DisplayUtils;
import unnamed.ConfigUtils;
import unnamed.ToastUtils2;
import unnamed.ThreadUtils;
import unnamed.TimeFormatter2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import unnamed.PermissionCallback;

/**
 * The view fields below are not assigned here; CommonSelectPhotoFragment_ binds them in
 * onViewChanged and then calls initGallery, so any method touching them must run after the view
 * exists.
 */
public class CommonSelectPhotoFragment extends AdapterRecyclerFragment<CommonSelectPhotoFragment.PhotoGalleryAdapter> {
    private static final String TAG = CommonSelectPhotoFragment.class.getSimpleName();
    protected NiceEmojiTextView titleView;
    protected PopupPhotoBucketsView bucketsView;
    protected RelativeLayout titleWrapper;
    protected View overlayList;

    /**
     * Written on a worker thread in initGallery and read back in the runnable posted to the UI
     * thread, hence volatile.
     */
    private volatile List<PhotoBucket> buckets;
    private Uri photoUri;

    /**
     * Stays -1 until the system camera is launched; showCameraError reads it 500 ms after launch
     * and stays silent only if updateCameraStartStatus has moved it from 0 to 1.
     */
    protected int cameraStatus = -1;//跳转系统拍照之前都为0(未定状态)，拍照返回后equal 1

    /**
     * Both default to true and are overwritten from the fragment arguments in
     * CommonSelectPhotoFragment_ before onAfterCreate runs.
     */
    protected boolean needCamera = true;
    protected boolean preview = true;
    /**
     * Null until initGallery shows the first album; loadMore and hasMore both treat null as
     * nothing to load.
     */
    private PhotoBucket currentBucket = null;
    /**
     * Offset passed to PhotoStore.getPhotos; when it is 0 the next page replaces the adapter
     * contents instead of being appended.
     */
    private int pageOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the TakePhotoEvent handler is live for the
        // fragment's whole create-to-destroy span.
        EventBus.getDefault().register(this);
        // Hook for subclasses; CommonSelectPhotoFragment_ overrides it to run a permission check
        // first.
        onAfterCreate();
    }

    public void onAfterCreate() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_select_photo, container, false);
        // Only rewinds pageOffset; no photos are loaded here, since loading starts when
        // initGallery shows the first album.
        onRefresh();
        return view;
    }

    protected void initGallery() {
        // Parks the album popup 350 dp above its resting place so that toggleBuckets sees a
        // negative translation and treats it as hidden.
        bucketsView.setTranslationY(DisplayUtils.dp2px(350.0f) * -1);
        ThreadUtils.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                //该方法的目的在于初始化相册类型。耗时操作EditPhotoLocalAlbumUtils.getAllPhotoBuckets，最好在子线程
                buckets = PhotoStore.getPhotoBuckets(getActivity());
                // A null or empty result is replaced by one default bucket, so the UI step below
                // always has an album to show and a title to set.
                if (buckets == null || buckets.size() == 0) {
                    buckets = new ArrayList<>();
                    buckets.add(PhotoBucket.createDefault());
                }
                //回UI线程
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Picking an album closes the popup and then reloads the grid; exceptions
                        // are caught so a failed switch does not escape the listener callback.
                        bucketsView.setListener(new PopupPhotoBucketsView.OnBucketSelectedListener() {
                            @Override
                            public void onBucketSelected(PhotoBucket bucket) {
                                try {
                                    hideBuckets();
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
                            CrashReporter.log(e);
                        }
                    }
                });
            }
        });

        this.adapter = new CommonSelectPhotoFragment.PhotoGalleryAdapter();
        // Taps are detected by a touch listener on the whole list that reports adapter positions
        // to itemClickListener, rather than by click handlers on the item views.
        this.getRecyclerView().addOnItemTouchListener(new RecyclerItemClickListener(this.getActivity(), this.itemClickListener));
        this.recyclerView.addItemDecoration(new SpacesItemDecoration());
    }

    @Override
    public void onRefresh() {
        // Only rewinds the paging cursor, so the next loadMore result replaces the list rather
        // than extending it.
        pageOffset = 0;
    }

    @Override
    public boolean hasMore() {
        // Each call advances pageOffset by one page as a side effect (0, 20, 40, ...), and it
        // reports more whenever an album is selected, regardless of how many photos the last page
        // held.
        pageOffset += PHOTOS_PER_PAGE;
        return currentBucket != null;
    }

    @Override
    public void loadMore() {
        if (currentBucket == null) {
            setRefreshing(false);
            return;
        }
        final CommonSelectPhotoFragment fragment = this;
        // Captured so the result can be compared with currentBucket on arrival; if the user
        // switched albums in the meantime, the page is discarded.
        final PhotoBucket requestedBucket = currentBucket;
        // The query runs on the RxJava io scheduler and the list is delivered on the main thread;
        // an error only stops the refresh indicator.
        addDisposable(Observable.create(new ObservableOnSubscribe<List<PhotoGalleryItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PhotoGalleryItem>> emitter) throws Exception {
                fragment.loadPage(emitter);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<PhotoGalleryItem>>() {
            @Override
            public void accept(List<PhotoGalleryItem> items) throws Exception {
                if (requestedBucket != fragment.currentBucket) {
                    return;
                }
                fragment.onPhotosLoaded(items);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                fragment.onLoadError(e);
            }
        }));
    }

    private void loadPage(ObservableEmitter<List<PhotoGalleryItem>> emitter) throws Exception {
        // Fetches at most PHOTOS_PER_PAGE items starting at pageOffset and emits them as a single
        // item without completing the stream.
        List<PhotoGalleryItem> items = PhotoStore.getPhotos(getActivity(), currentBucket, PHOTOS_PER_PAGE, pageOffset);
        emitter.onNext(items);
    }

    private void onPhotosLoaded(List<PhotoGalleryItem> items) throws Exception {
        setRefreshing(false);
        // First page: with needCamera a camera tile is put at index 0 and the list replaces the
        // adapter contents, so 20 photos become 21 items. The tile is skipped when items is null.
        // Later pages are appended.
        if (pageOffset == 0) {
            if (needCamera && items != null) {
                PhotoGalleryItem item = new PhotoGalleryItem();
                // This URI string marks the camera tile; both click paths compare against it to
                // start the camera instead of selecting a photo.
                item.uri = Uri.parse("nice://camera");
                items.add(0, item);
            }
            adapter.update(items);
        } else {
            adapter.append(items);
        }
    }

    private void onLoadError(Throwable e) throws Exception {
        setRefreshing(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Three columns, matching the position % 3 column logic in SpacesItemDecoration.
        return new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    private RecyclerItemClickListener.OnItemClickListener itemClickListener = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            try {
                // The position indexes the adapter list directly, so when the camera tile is
                // present the first real photo is at position 1.
                PhotoGalleryItem item = adapter.getItems().get(position);
                // Preview mode posts a SelectedPhotoEvent for others to handle; otherwise the URI
                // ends the editor directly, which is skipped when the host is not a
                // CommonPhotoEditorActivity.
                if (preview) {
                    onPhotoClicked(item);
                } else {
                    if (item.uri.toString().equals("nice://camera")) {
                        startCamera();
                    } else {
                        if (findEditorActivity() != null) {
                            findEditorActivity().finishPhotoEditor(item.uri);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    protected void cancelEditing() {
        // The cast is unchecked, so the host must be a CommonPhotoEditorActivity; null is passed
        // as the chosen photo.
        getEditorActivity().finishPhotoEditor(null);
    }

    protected void toggleBuckets() {
        // Any negative translationY counts as hidden (set by initGallery and hideBuckets), and 0
        // counts as shown.
        if (bucketsView.getTranslationY() < 0) {
            showBuckets();
        } else {
            hideBuckets();
        }
    }

    private void showBuckets() {
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(overlayList, "alpha", 1);
        alphaAnimation.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
                // The overlay is made visible as the fade-in starts and set GONE only when
                // hideBuckets' fade-out ends, so it stays on screen through both animations.
                overlayList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {

            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });
        alphaAnimation.start();

        // Slides the popup back to its laid-out position, which makes toggleBuckets treat it as
        // shown.
        ObjectAnimator translationYAnimation = ObjectAnimator.ofFloat(bucketsView, "translationY", 0);
        translationYAnimation.start();
    }

    private CommonPhotoEditorActivity getEditorActivity() {
        return ((CommonPhotoEditorActivity) getActivity());
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            view.getContext();
            // Every cell gets 1.5 dp above and below, and the horizontal insets depend on the
            // column given by position % 3, with outer edges getting 0. For example, position 4 is
            // column 1 and gets 1.5 dp on both sides, while position 5 is column 2 and gets left
            // 1.5 dp, right 0.
            int v = DisplayUtils.dp2px(1.5f);
            int h_left = 0;
            int h_right = 0;
            switch (parent.getChildPosition(view)%3) {
                case 0:
                    h_left = 0;
                    h_right=DisplayUtils.dp2px(1.5f);
                    break;
                case 1:
                    h_left=DisplayUtils.dp2px(1.5f);
                    h_right=DisplayUtils.dp2px(1.5f);
                    break;
                case 2:
                    h_left=DisplayUtils.dp2px(1.5f);
                    h_right = 0;
                    break;
            }
            outRect.left = h_left;
            outRect.right = h_right;
            outRect.top = v;
            outRect.bottom = v;
        }
    }

    /**
     * Adds only item-view creation; the item list and getItems, update and append come from
     * RecyclerViewAdapterBase.
     */
    public static class PhotoGalleryAdapter extends RecyclerViewAdapterBase<PhotoGalleryItem, PhotoGalleryItemView> {
        @Override
        public PhotoGalleryItemView onCreateItemView(ViewGroup parent, int viewType) {

            return createItemView(parent, viewType);
        }

        protected PhotoGalleryItemView createItemView(ViewGroup parent, int viewType) {
            final PhotoGalleryItemView itemVew = PhotoGalleryItemView_.build(
                    parent.getContext(), null);

            return itemVew;
        }
    }

    public void updateCameraStartStatus() {
        // Has effect only after launchCamera has set 0 for the system camera; at -1 or 1 the call
        // changes nothing.
        if (cameraStatus == 0) {
            cameraStatus = 1;
        }
    }

    /**
     * 当点击到具体的图片之后
     *
     * @param item
     */
    private void onPhotoClicked(PhotoGalleryItem item) {
        if (item.uri.toString().equals("nice://camera")) {
            this.startCamera();
        } else {
            EventBus.getDefault().post(new SelectedPhotoEvent(item.uri));
        }
    }

    /**
     * Used both as the query limit in loadPage and as the pageOffset step in hasMore.
     */
    private static final int PHOTOS_PER_PAGE = 20;

    /**
     * 当点击到具体的相册之后
     *
     * @param bucket
     */
    private void selectBucket(PhotoBucket bucket) {
        this.currentBucket = bucket;
        // Scrolls to the top and rewinds the offset before loading, so the new album's first page
        // replaces the old album's list.
        this.getRecyclerView().scrollToPosition(0);
        onRefresh();
        loadMore();
    }

    /**
     * 选择了相册之后显示相册
     *
     * @param bucket
     */
    private void showBucket(PhotoBucket bucket) {
        // The title is set before the reload, so it changes even if selectBucket throws.
        setTitle(bucket.name);
        try {
            selectBucket(bucket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideBuckets() {
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(overlayList, "alpha", 0);
        alphaAnimation.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                overlayList.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });
        alphaAnimation.start();

        // Slides up by the popup's own height, leaving a negative translation that toggleBuckets
        // reads as hidden.
        ObjectAnimator translationYAnimation = ObjectAnimator.ofFloat(bucketsView, "translationY", -bucketsView.getHeight());
        translationYAnimation.start();
    }

    private void setTitle(CharSequence string) {
        titleView.setText(string);
        titleWrapper.setVisibility(View.VISIBLE);
    }

    protected void launchCamera() {
        try {
            // The output uri is created before either camera path. If creation fails, photoUri is
            // null; the in-app camera still opens with it, the system camera does not.
            photoUri = PhotoUris.createPictureUri();
            // The CapturePhotoEvent carries the new URI and is posted before either camera opens.
            EventBus.getDefault().post(new CapturePhotoEvent(photoUri));
        } catch (Exception e) {
            e.printStackTrace();
            photoUri = null;
        }

        // 使用应用内相机，否则调用系统相机
        if (TimeFormatter.isCustomCameraEnabled()) {
            startActivityForResult(CameraActivity2_.intent(getActivity())
                    .uri(photoUri).get(), 0);
        } else if (photoUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The output location is the value PhotoUris.getOutputUri returns for photoUri, not
            // photoUri itself.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoUris.getOutputUri(contextRef.get(), photoUri));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            if (ConfigUtils.isIntentAvailable(getActivity(), intent)) {
                // Set to 0 just before launch; 500 ms later showCameraError shows the permission
                // dialog unless something has moved the status to 1.
                cameraStatus = 0;
                startActivityForResult(intent, 0);
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCameraError();
                    }
                }, 500);
            } else {
                ToastUtils2.makeText(getActivity(), R.string.open_camera_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showCameraError() {
        // Any value other than 1, including 0 from a launch that never reported back, shows the
        // camera-permission dialog.
        if (cameraStatus != 1) {
            ConfirmDialogBuilder.Builder builder = new ConfirmDialogBuilder.Builder(getFragmentManager());
            builder.setTitle(getString(R.string.error_starting_camera_permission_title))
                    .setMessage(getString(R.string.error_starting_camera_permission_desc)).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(TakePhotoEvent event) {
        // Removing the sticky event means each capture is handled once and is not delivered again
        // to a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        final CommonSelectPhotoFragment fragment = this;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.appendCapturedPhoto(event);
            }
        });
    }

    private void appendCapturedPhoto(TakePhotoEvent event) {
        if (event.uri != null) {
            // 更新当前图片列表的ui
            PhotoGalleryItem photoItem = new PhotoGalleryItem();
            photoItem.uri = event.uri;
            // Tags the shot with the album on screen and inserts it at index 1, right after the
            // camera tile when there is one. It then selects it exactly as a tap would.
            photoItem.bucketId = currentBucket.id;
            photoItem.bucketName = currentBucket.name;
            adapter.append(1, photoItem);
            EventBus.getDefault().post(new SelectedPhotoEvent(event.uri));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            onCaptureResult(requestCode, resultCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CommonPhotoEditorActivity findEditorActivity() {
        if (getActivity() != null && getActivity() instanceof CommonPhotoEditorActivity) {
            return ((CommonPhotoEditorActivity) getActivity());
        }
        return null;
    }

    private void onCaptureResult(int requestCode, int resultCode) {
        // Request code 0 is used by both launch paths in launchCamera.
        if (requestCode == 0) {
            if (Activity.RESULT_OK == resultCode) {
                if (photoUri != null) {
                    //使用厂商提供的API进行拍照存储，那么立刻通知媒体库来识别图片，以便能在相册找到。
                    final String name = TimeFormatter2.getInstance("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                    Logger.debug(TAG, "Save pic uri: " + photoUri.getPath());
                    final CommonSelectPhotoFragment fragment = this;
                    // The media-store insert runs off the UI thread, and the event or editor
                    // finish below does not wait for it.
                    ThreadUtils.runOnWorkerThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.saveToMediaStore(name);
                        }
                    });

                    // In preview mode the sticky TakePhotoEvent is received by this fragment's own
                    // onEvent, which adds the shot to the grid.
                    if (preview) {
                        EventBus.getDefault().postSticky(new TakePhotoEvent(photoUri, 0));
                    } else {
                        if (findEditorActivity() != null) {
                            findEditorActivity().finishPhotoEditor(photoUri);
                        }
                    }
                }
            } else {
                // 拍照未成功，删除预先创建的文件
                if (photoUri != null) {
                    // On cancel or failure the file pre-created for the shot is deleted.
                    FileUtils.deleteFile(photoUri.getPath());
                }
            }
        }
    }

    private void saveToMediaStore(String name) {
        // photoUri is read when the worker runs, not when the task was scheduled.
        PhotoUris.insertImage(getActivity().getContentResolver(), photoUri.getPath(), name, name);
    }

    public void requestReadStoragePermission(PermissionCallback callback) {
        PermissionUtils.requestPermissions(this.getActivity(), callback,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    }

    public void requestReadStoragePermission() {
        PermissionUtils.requestPermissions(this.getActivity(),
                new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    }

    public void startCamera() {
        launchCamera();
    }

    public void requestCameraPermission(PermissionCallback callback) {
        // Camera and write-storage permissions are requested together in one call.
        PermissionUtils.requestPermissions(this.getActivity(), callback,
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    public void requestCameraPermission() {
        PermissionUtils.requestPermissions(this.getActivity(),
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }
}
