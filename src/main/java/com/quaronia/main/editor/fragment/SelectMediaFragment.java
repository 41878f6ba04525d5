/*
 * Shows the device's local photos and videos in a three-column grid, grouped into buckets picked
 * from a dropdown, and passes chosen items to a UriPickListener and the host
 * CommonMediaSelectActivity. When the view is created it checks storage permission; once it is
 * granted, loadGallery fetches the bucket list and the first bucket goes through setBucket.
 * loadPage then chains page loads (50 first, then 100 each) until a page comes back empty. In
 * single-select mode a tap hands one item to the activity after video duration and size checks. In
 * multi-select mode the adapter reports selection changes, selectedUris and selectedCount track
 * them, and the finish button copies the list into the shared ImageEditManager. The layout flags
 * (selectMultiple, showCancel, maxSelectCount, newPublish) are read once in initViews, so their
 * setters must run before the view is created.
 */
package com.quaronia.main.editor.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.common.data.enumerable.PhotoGalleryItem;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.GuidePicInfo;
import com.quaronia.main.editor.adapter.GalleryAdapter;
import com.quaronia.main.editor.exception.ReachMaxException;
import com.quaronia.main.editor.manager.ImageEditManager;
import com.quaronia.main.editor.view.PermissionsAllowView;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.gallery.LocalMediaLoader;
import com.quaronia.main.helpers.gallery.GalleryType;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.PermissionUtils;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity;
import com.quaronia.main.publish.view.MultiImageDetailDialog;
import com.quaronia.main.utils.MediaPermissionUtils;
import com.quaronia.main.views.PopupPhotoBucketsView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.ui.animationUtils.animations.ExpandCollapseAnimation;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import app.date.DateUtils2;
import app.picker2.UriPickListener;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectMediaFragment extends BaseFragment {
    private static final String TAG = "SelectMediaFragment";

    //首屏加载的图片数量
    private static final int FIRST_PAGE_SIZE = 50;
    //分页加载每页的图片数量
    private static final int PAGE_SIZE = 100;

    private LinearLayout closeButton;
    private RelativeLayout centerWrapper;
    private NiceEmojiTextView titleView;
    private Button nextButton;
    protected TextView selectedCountText;
    private View progressContainer;

    private RecyclerView thumbRecyclerView;
    private PopupPhotoBucketsView bucketsView;
    private ImageView dropdownIcon;
    private PermissionsAllowView noPermissionView;

    /**
     * The adapter's item list, camera tile included; reassigned after every page so positions from
     * onItemClick index the same list the adapter shows.
     */
    private List<PhotoGalleryItem> galleryItems;
    private GalleryAdapter galleryAdapter;

    /**
     * Counted up and down by onSelectChanged alone, separately from selectedUris; it drives the
     * number in selectedCountText.
     */
    private int selectedCount = 0;
    /**
     * Selected items in the order they were picked; compared by string form, and copied into
     * selectionManager by confirmSelection.
     */
    private final List<Uri> selectedUris = new ArrayList<>();
    /**
     * Shared instance from getInstance, so reset here clears the selection for every other user of
     * that manager.
     */
    private final ImageEditManager selectionManager = ImageEditManager.getInstance();

    /**
     * Compared by reference in setBucket to decide whether a reload is needed.
     */
    private PhotoBucket currentBucket;
    /**
     * The page load in flight; disposed before each new page so an old bucket's chain stops
     * feeding the adapter.
     */
    private Disposable loadDisposable;

    private UriPickListener listener;

    /**
     * Duration limits are in seconds and are checked in selectItem; a maxVideoSize of -1, or any
     * non-positive value, turns the size check off.
     */
    private long minVideoDuration = 3;
    private long maxVideoDuration = 300;
    private long maxVideoSize = -1;

    private boolean showCamera = true;
    private boolean selectMultiple = false;
    private int maxSelectCount = 1;
    private boolean newPublish = false;

    private boolean imageOnly = false;
    private boolean videoOnly = false;

    private boolean showCancel = false;

    /**
     * Passed to XXPermissions in requestStoragePermission; onViewCreated narrows it to image or
     * video permissions when one of those modes is on.
     */
    private String[] permissions = MediaPermissionUtils.getMediaPermissions();

    private final GalleryAdapter.GalleryListener galleryListener = new GalleryAdapter.GalleryListener() {

        @Override
        public void onSelectChanged(Uri uri, boolean selected) throws Exception {
            // With no listener the change is ignored entirely, so selectedUris and the count stay
            // as they were.
            if (!hasCallback()) {
                return;
            }
            // Deselecting removes the first entry with the same string form; the listener and
            // count are updated even if no entry matched.
            if (!selected) {
                int index = -1;
                for (int i = 0, c = selectedUris.size(); i < c; i++) {
                    if (selectedUris.get(i).toString().equals(uri.toString())) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    selectedUris.remove(index);
                }
                listener.onUriSkipped(uri);
                selectedCount--;
                updateSelectedCount(selectedCount);
            } else {
                // Selecting notifies the listener before the URI joins selectedUris, and
                // duplicates are not checked here.
                listener.onUriReady(uri);
                selectedCount++;
                updateSelectedCount(selectedCount);
                selectedUris.add(uri);
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            // Clicks only act inside a CommonMediaSelectActivity, since both the camera tile and
            // single picks are handed to it.
            if (!(getActivity() instanceof CommonMediaSelectActivity)) return;
            PhotoGalleryItem item = galleryItems.get(position);
            // The camera tile is recognised by the sentinel URI set in onGalleryItemsLoaded.
            if ("nice://camera".equals(item.uri.toString())) {
                ((CommonMediaSelectActivity) getActivity()).showVideoRecord();
            } else {
                // In multi-select mode a tap previews instead of picking. A selected item opens
                // the dialog over every selected URI at its own index; for example, with [a, b, c]
                // selected, tapping b gives index 1 of three. An unselected item opens alone at
                // index 0.
                if (selectMultiple) {
                    int index = indexOfUri(item.uri);
                    List<GuidePicInfo> guidePicInfos = new ArrayList<>();
                    if (index >= 0) {
                        for (Uri uri : selectedUris) {
                            GuidePicInfo guidePicInfo = new GuidePicInfo();
                            guidePicInfo.imgUrl = uri.toString();
                            guidePicInfo.summary = "";
                            guidePicInfos.add(guidePicInfo);
                        }
                    } else {
                        GuidePicInfo guidePicInfo = new GuidePicInfo();
                        guidePicInfo.imgUrl = item.uri.toString();
                        guidePicInfo.summary = "";
                        guidePicInfos.add(guidePicInfo);
                        index = 0;
                    }
                    MultiImageDetailDialog.show(getChildFragmentManager(), index, guidePicInfos);
                } else {
                    selectItem(item);
                }
            }
        }

        @Override
        public void onUnselectableClick(int position) {
            // Shown for items the adapter marks as not selectable.
            Toaster.show(getString(R.string.photo_cannot_be_loaded));
        }

        @Override
        public void onError(Exception e) {
            // Only ReachMaxException gets a response; null and other errors are dropped.
            if (e == null) {
                return;
            }
            if (e instanceof ReachMaxException) {
                showMaxSelectDialog();
            }
        }
    };

    /**
     * Linear search matching by string form rather than object identity; returns -1 for a null URI
     * or an empty selection.
     */
    private int indexOfUri(Uri uri) {
        if (uri == null || selectedUris.isEmpty()) {
            return -1;
        }
        int index = -1;
        for (int i = 0, c = selectedUris.size(); i < c; i++) {
            Uri u = selectedUris.get(i);
            if (u.toString().equals(uri.toString())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Reloads from offset 0 only when a different bucket object is passed. The title update, the
     * cleared scroll listeners and the jump back to the top happen either way.
     */
    public void setBucket(PhotoBucket bucket) {
        if (currentBucket != bucket) {
            currentBucket = bucket;
            loadPage(bucket, 0, FIRST_PAGE_SIZE);
        }
        titleView.setText(bucket.name);
        thumbRecyclerView.clearOnScrollListeners();
        thumbRecyclerView.scrollToPosition(0);
    }

    /**
     * Empties the shared manager so a selection held there does not carry into this screen.
     */
    public void clearPendingSelection() {
        if (selectionManager != null && !selectionManager.getSelectedUris().isEmpty()) {
            selectionManager.reset();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because bindClickListeners and loadGallery use the views it
        // looks up.
        this.initViews();
        this.bindClickListeners();
        this.clearPendingSelection();
        // imageOnly wins when both modes are set; with neither, the default media permissions
        // remain.
        if (imageOnly) {
            permissions = MediaPermissionUtils.getImagePermissions();
        } else if (videoOnly) {
            permissions = MediaPermissionUtils.getVideoPermissions();
        }
        // Without read permission the rationale is shown, and accepting it requests the
        // permissions chosen above.
        if (MediaPermissionUtils.hasReadStoragePermission(getContext())) {
            this.loadGallery();
        } else {
            PermissionUtils.showPermissionRationale(requireActivity(),
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                    () -> startPermissionRequest(this));
        }
    }

    private boolean hasCallback() {
        return listener != null;
    }

    private void loadGallery() {
        // Skipped when detached, because LocalMediaLoader needs a context.
        if (getContext() == null) {
            return;
        }
        // 隐藏不可见，显示图片列表
        noPermissionView.setVisibility(View.GONE);
        // Same type choice as loadPage: image before video before all.
        GalleryType type = GalleryType.All;
        if (imageOnly) {
            type = GalleryType.IMAGE;
        } else if (videoOnly) {
            type = GalleryType.VIDEO;
        }
        Log.i(TAG, "load start : " + System.currentTimeMillis());
        // The subscription is tied to the fragment lifecycle; onBucketsLoaded then starts paging.
        LocalMediaLoader.getInstance(getContext())
                .loadBuckets(type)
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::onBucketsLoaded);
    }

    private void bindClickListeners() {
        this.closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                if (hasCallback()) {
                    listener.onClose();
                }
            }
        });

        this.centerWrapper.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                if (bucketsView.getVisibility() == View.GONE) {
                    SelectMediaFragment.this.hideBucketDropdown();
                } else {
                    SelectMediaFragment.this.showBucketDropdown();
                }
            }
        });

        this.nextButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View view) {
                // The progress overlay is shown first; confirmSelection hides it on both the empty
                // and the filled path.
                showProgress();
                confirmSelection();
            }
        });
    }

    /**
     * An empty bucket list returns early and leaves the grid empty; otherwise the first bucket is
     * opened, which starts page loading.
     */
    private void onBucketsLoaded(List<PhotoBucket> buckets) throws Exception {
        Log.i(TAG, "loadBuckets : " + buckets.size());
        if (buckets.isEmpty()) {
            return;
        }
        this.bucketsView.setPhotoBuckets(buckets);
        this.setBucket(buckets.get(0));
    }

    private void onGalleryItemsLoaded(int offset, PhotoBucket bucket, List<PhotoGalleryItem> photoGalleryItems) throws Exception {
        // Counted before the camera tile is inserted, so the tile never shifts the next page
        // offset.
        int loadedCount = photoGalleryItems.size();
        if (offset == 0) {
            // The camera tile goes first only on the first page, where update replaces the adapter
            // contents; later pages are appended.
            if (showCamera) {
                PhotoGalleryItem camera = new PhotoGalleryItem();
                camera.uri = Uri.parse("nice://camera");
                if (photoGalleryItems.isEmpty()) {
                    photoGalleryItems.add(camera);
                } else {
                    photoGalleryItems.add(0, camera);
                }
            }
            this.galleryAdapter.update(photoGalleryItems);
        } else {
            this.galleryAdapter.append(photoGalleryItems);
        }
        this.galleryItems = this.galleryAdapter.getGalleryItems();

        // Paging continues until a page comes back empty. For a bucket of 120 items, offset 0
        // loads 50, offset 50 loads 70 (page size 100), and offset 120 loads 0 and stops.
        int nextPosition = offset + loadedCount;
        if (loadedCount > 0) {
            this.loadPage(bucket, nextPosition, PAGE_SIZE);
        } else {
            Log.i(TAG, "load end : " + System.currentTimeMillis());
        }
    }

    @SuppressLint("AutoDispose")
    private synchronized void loadPage(PhotoBucket bucket, int offset, int pageSize) {
        if (getContext() == null) {
            return;
        }
        // Disposing the previous load keeps a single chain alive, so switching buckets stops the
        // old bucket's pages; synchronized keeps the dispose-and-replace from interleaving between
        // callers.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        GalleryType type = GalleryType.All;
        if (imageOnly) {
            type = GalleryType.IMAGE;
        } else if (videoOnly) {
            type = GalleryType.VIDEO;
        }
        // Each page's callback schedules the next one, carrying the same offset and bucket it was
        // requested with.
        loadDisposable = LocalMediaLoader.getInstance(getContext())
                .loadItems(type, bucket.id, offset, pageSize)
                .compose(RxHelper.singleTransformer())
                .subscribe(items -> onGalleryItemsLoaded(offset, bucket, items));
        addDisposable(loadDisposable);
    }

    private void showBottomViews() {
        nextButton.setVisibility(View.VISIBLE);
        selectedCountText.setVisibility(View.VISIBLE);
    }

    /**
     * Zero or below shows an empty label rather than a number.
     */
    private void updateSelectedCount(int count) {
        if (count > 0) {
            selectedCountText.setText(String.valueOf(count));
        } else {
            selectedCountText.setText("");
        }
    }

    private void confirmSelection() {
        // With nothing selected the user gets a tip, and the overlay is removed without touching
        // the manager.
        if (this.selectedUris.isEmpty()) {
            this.showNoPicTip();
            this.hideProgress();
            return;
        }
        // The manager is rebuilt from selectedUris with notifications off. A URI that addUri
        // rejects is logged and skipped, and the listener gets the manager's own list, not
        // selectedUris.
        selectionManager.reset();
        selectionManager.setNotifyEnabled(false);
        for (Uri selectedUri : this.selectedUris) {
            try {
                selectionManager.addUri(selectedUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (hasCallback()) {
            listener.onUrisSelected(selectionManager.getSelectedUris());
        }
        this.hideProgress();
    }

    private void selectItem(PhotoGalleryItem selectedItem) {
        // Needs a live CommonMediaSelectActivity, since the pick is handed to it.
        if (!(getActivity() instanceof CommonMediaSelectActivity)) return;

        if (getActivity().isFinishing()) {
            return;
        }

        // Photos skip every check and also clear the shared manager's selection.
        if (!selectedItem.isVideo) {
            ((CommonMediaSelectActivity) getActivity()).onPhotoPicked(selectedItem.uri, false);
            selectionManager.reset();
            return;
        }

        // Duration arrives in milliseconds and is truncated to whole seconds. For example, 2500 ms
        // becomes 2, which is below the default minimum of 3, so the tip is built from 3000 ms and
        // reads in seconds.
        long duration = (int) (selectedItem.duration / 1000);

        if (duration < minVideoDuration) {
            ToastUtils.show(minVideoDurationTip(minVideoDuration * 1000));
            return;
        }

        // With the default maximum of 300 seconds the tip gets 300000 ms, which takes the minutes
        // branch of maxVideoDurationTip.
        if (duration > maxVideoDuration) {
            ToastUtils.show(maxVideoDurationTip(maxVideoDuration * 1000));
            return;
        }

        // Size is only checked when a positive limit was set; the limit is shown divided by 1024.
        if (maxVideoSize > 0 && selectedItem.size > maxVideoSize) {
            String tip = getString(R.string.choose_video_max_size, new DecimalFormat("#.##").format((maxVideoSize / 1024)));
            ToastUtils.show(tip);
            return;
        }

        ((CommonMediaSelectActivity) getActivity())
                .onVideoPicked(selectedItem.uri, false);
    }


    private void onBucketSelected(PhotoBucket bucket) {
        // Errors from switching buckets are logged and not rethrown.
        try {
            showBucketDropdown();
            this.setBucket(bucket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show and hide differ in the animation's last argument and the arrow icon; showing also
     * brings back the close button and bottom views that hiding makes invisible.
     */
    private void showBucketDropdown() {
        this.closeButton.setVisibility(View.VISIBLE);
        this.showBottomViews();
        ExpandCollapseAnimation animation = new ExpandCollapseAnimation(bucketsView, 200, 1);
        bucketsView.startAnimation(animation);
        this.dropdownIcon.setImageResource(R.drawable.common_dropdown_arrow_icon);
    }

    private void hideBucketDropdown() {
        this.closeButton.setVisibility(View.INVISIBLE);
        this.nextButton.setVisibility(View.INVISIBLE);
        this.selectedCountText.setVisibility(View.INVISIBLE);
        ExpandCollapseAnimation animation = new ExpandCollapseAnimation(bucketsView, 200, 0);
        bucketsView.startAnimation(animation);
        this.dropdownIcon.setImageResource(R.drawable.common_pullup_arrow_icon);
    }

    private void showProgress() {
        // The null check lets this run before initViews has found the overlay.
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_select_media, inflater, container, savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        ViewGroup rootView = (ViewGroup) this.getView();
        if (rootView == null) return;
        this.closeButton = rootView.findViewById(R.id.titlebar_close);
        View tvCancel = rootView.findViewById(R.id.tv_cancel);
        View ivBack = rootView.findViewById(R.id.iv_back);
        // showCancel picks between the cancel text and the back arrow, so only one of them is
        // visible.
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        ivBack.setVisibility(showCancel ? View.GONE : View.VISIBLE);
        this.centerWrapper = rootView.findViewById(R.id.titlebar_center_wrapper);
        this.titleView = rootView.findViewById(R.id.titlebar_center_title);
        this.nextButton = rootView.findViewById(R.id.titlebar_next);
        this.nextButton.setText(R.string.finish);
        this.selectedCountText = rootView.findViewById(R.id.already_select_number_tv);
        // Makes the finish button visible; single-select mode hides it again at the end of this
        // method.
        showBottomViews();

        this.progressContainer = rootView.findViewById(R.id.rl_progressbar_container);

        // An empty listener makes the overlay clickable, so taps during progress don't reach the
        // grid beneath.
        this.progressContainer.setOnClickListener(view -> {
        });

        this.thumbRecyclerView = rootView.findViewById(R.id.photo_thumb_rv);

        this.bucketsView = rootView.findViewById(R.id.dropdown_wrapper);
        this.dropdownIcon = rootView.findViewById(R.id.dropdown_icon);
        this.noPermissionView = rootView.findViewById(R.id.no_permission_view);
        this.noPermissionView.setContent(getString(R.string.use_nice_pub_pic), getString(R.string.permisson_your_album), getString(R.string.permisson_your_album));
        this.noPermissionView.setListener(new PermissionAllowListener(this));
        // Consuming every touch keeps taps on the panel from reaching the grid behind it.
        this.noPermissionView.setOnTouchListener((v, event) -> true);
        // Three columns; each cell is a third of the screen width, which is passed to the adapter
        // below.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getActivity(), 3);
        this.thumbRecyclerView.setHasFixedSize(true);
        this.thumbRecyclerView.setLayoutManager(gridLayoutManager);
        this.galleryItems = new ArrayList<>();
        this.galleryAdapter = new GalleryAdapter(
                this.galleryItems, (int) (ScreenUtils.getScreenWidthPx() / 3f),
                selectedCount, !selectMultiple);
        this.galleryAdapter.setListener(this.galleryListener);
        this.galleryAdapter.setHasStableIds(true);
        this.galleryAdapter.setMaxSelectCount(this.maxSelectCount);
        this.galleryAdapter.setNewPublish(newPublish);
        this.thumbRecyclerView.setAdapter(this.galleryAdapter);

        if (selectMultiple) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }
        this.bucketsView.setListener(this::onBucketSelected);
    }

    /**
     * Asks for the permissions chosen in onViewCreated. A grant loads the gallery whatever the all
     * flag says, and a denial shows the denied dialog.
     */
    final void requestStoragePermission() {
        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        loadGallery();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        PermissionUtils.showPermissionDeniedDialog(
                                SelectMediaFragment.this.getActivity(),
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                    }
                });
    }

    /**
     * Zero gets a fixed message without a number. Under one minute the limit is shown in whole
     * seconds (45000 ms gives 45); otherwise it is shown in minutes through DateUtils2.
     */
    private String maxVideoDurationTip(long millis) {
        if (millis == 0) {
            return "视频时长过短，请重新选择";
        }
        if (millis < 60 * 1000L) {
            return String.format(Locale.CHINA,
                    "视频时长过长，请选择%d秒以内的视频",
                    millis / 1000);
        }
        return String.format(Locale.CHINA,
                "视频时长过长，请选择%d分钟以内的视频",
                DateUtils2.toMinutes(millis));

    }

    /**
     * Same branches as maxVideoDurationTip with lower-bound wording; the default minimum of 3
     * seconds arrives as 3000 ms and takes the seconds branch.
     */
    private String minVideoDurationTip(long millis) {
        if (millis == 0) {
            return "视频时长过短，请重新选择";
        }
        if (millis < 60 * 1000L) {
            return String.format(Locale.CHINA,
                    "视频时长过短，请选择%d秒以上的视频",
                    millis / 1000);
        }
        return String.format(Locale.CHINA,
                "视频时长过短，请选择%d分钟以上的视频",
                DateUtils2.toMinutes(millis));
    }

    /**
     * Triggered from onError when the adapter reports ReachMaxException.
     */
    private void showMaxSelectDialog() {
        new AlertDialogHelper.AlertDialogBuilder(getChildFragmentManager())
                .setTitle(getString(R.string.select_at_most_photos))
                .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                .setCancelOnTouchOutside(true)
                .setCancelable(true).show();
    }

    /**
     * Static entry used by the rationale callback in onViewCreated; it only forwards to
     * requestStoragePermission.
     */
    public static void startPermissionRequest(SelectMediaFragment fragment) {
        fragment.requestStoragePermission();
    }

    public void setListener(UriPickListener listener) {
        this.listener = listener;
    }

    /**
     * Non-positive values are ignored, keeping the previous limit (1 by default).
     */
    public void setMaxSelectCount(int maxSelectCount) {
        if (maxSelectCount > 0) {
            this.maxSelectCount = maxSelectCount;
        }
    }

    /**
     * Like the duration setters below, non-positive input is ignored, so the earlier value stays.
     */
    public void setMaxVideoSize(long maxVideoSize) {
        if (maxVideoSize <= 0) {
            return;
        }
        this.maxVideoSize = maxVideoSize;
    }

    public void setMaxVideoDuration(long maxVideoDuration) {
        if (maxVideoDuration <= 0) {
            return;
        }
        this.maxVideoDuration = maxVideoDuration;
    }

    public void setMinVideoDuration(long minVideoDuration) {
        if (minVideoDuration <= 0) {
            return;
        }
        this.minVideoDuration = minVideoDuration;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setSelectMultiple(boolean selectMultiple) {
        this.selectMultiple = selectMultiple;
    }

    public void setNewPublish(boolean newPublish) {
        this.newPublish = newPublish;
    }

    public void setImageOnly(boolean imageOnly) {
        this.imageOnly = imageOnly;
    }

    public void setVideoOnly(boolean videoOnly) {
        this.videoOnly = videoOnly;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    /**
     * Used by confirmSelection when nothing is selected; the dialog has one button and can be
     * dismissed by tapping outside.
     */
    public void showNoPicTip() {
        new AlertDialogHelper.AlertDialogBuilder(getChildFragmentManager())
                .setTitle(getString(R.string.select_no_pic_tip))
                .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                .setCancelOnTouchOutside(true)
                .setCancelable(true).show();
    }
}
