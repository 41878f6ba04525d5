/*
 * Shows a full-screen pager over photos from one gallery bucket, where the user toggles selection
 * before moving on to the editor. The first URIs and the bucket come from the PhotoSelection
 * singleton, which is then cleared, and the rest of the bucket loads from LocalMediaLoader when
 * the last page is reached. Selection toggles update the shared ImageEditManager and a local
 * counter shown on screen. Done opens PhotoEditActivity at once if the manager reports a template
 * applied; otherwise it shows a loading view until the manager's all-images-loaded callback
 * arrives. The manager listener is removed in onDestroy.
 */
package com.quaronia.main.editor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.common.data.enumerable.PhotoGalleryItem;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.editor.adapter.PreviewAdapter;
import com.quaronia.main.editor.bean.PhotoSelection;
import com.quaronia.main.editor.exception.ReachMaxException;
import com.quaronia.main.editor.manager.ImageEditManager;
import com.quaronia.main.editor.view.PreviewView;
import com.quaronia.main.helpers.gallery.GalleryType;
import com.quaronia.main.helpers.gallery.LocalMediaLoader;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.storage.SharedPrefHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 图片预览页面
 */
@EActivity(R.layout.activity_preview_layout)
public class PreviewActivity extends BaseActivity {

    private static final String TAG = "PreviewActivity";

    private static final int MAX_SELECT_COUNT = 9;

    @ViewById(R.id.photo_preview_container)
    protected RelativeLayout photoContainer;

    @ViewById(R.id.view_pager)
    protected ScrollableViewPager viewPager;

    @ViewById(R.id.already_select_number_tv)
    protected TextView selectedNumberText;

    @ViewById(R.id.content_loading_container)
    protected RelativeLayout loadingContainer;

    @Extra
    protected int position;

    protected ArrayList<Uri> uris = new ArrayList<>();

    private PhotoBucket bucket;

    /**
     * True while a load is running, which blocks a second concurrent load.
     */
    private boolean loading;

    /**
     * Set when the load of the remaining items ends, on success or failure, so no further load is
     * attempted.
     */
    private boolean loadFinished;

    /**
     * Seeded from the manager count and adjusted by one per toggle, so it stays in step only if
     * every change passes through onSelectChanged.
     */
    private int selectedCount = 0;

    private PreviewAdapter adapter;

    private final ImageEditManager editManager = ImageEditManager.getInstance();

    private final PreviewAdapter.PreviewActionListener adapterListener = new PreviewAdapter.PreviewActionListener() {

        @Override
        public void onSelectChanged(Uri uri, boolean selected) throws Exception {
            if (selected) {
                editManager.addUri(uri);
                selectedCount++;
            } else {
                editManager.removeUri(uri);
                selectedCount--;
            }
            updateSelectedCount(selectedCount);
        }

        @Override
        public void onError(Exception e) {
            // A null or other exception type is ignored; only ReachMaxException shows the limit
            // dialog.
            if (e == null) {
                return;
            }

            if (e instanceof ReachMaxException) {
                showMaxReachedDialog();
            }
        }
    };

    private boolean pendingPublish = false;

    private final ImageEditManager.EditListener managerListener = new ImageEditManager.EditListener() {

        @Override
        public void onUriAdded(Uri uri) {

        }

        @Override
        public void onAllImagesLoaded() {

            // Acts only if Done was pressed while images were still loading. It opens the editor,
            // which finishes this activity, then hides the loader.
            if (pendingPublish) {
                openEditor();
                pendingPublish = false;

                setLoadingVisible(false);
            }
        }

        @Override
        public void onLoadError(Uri uri, Throwable throwable) {

        }
    };

    @AfterViews
    protected void initViews() {
        selectedCount = editManager.getCount();
        updateSelectedCount(selectedCount);
        uris = PhotoSelection.getInstance().getUris();
        bucket = PhotoSelection.getInstance().getBucket();
        // Cleared right after reading, so a later preview does not reuse this selection.
        PhotoSelection.getInstance().clear(); // clean selected item after get data

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    PreviewView previewView = (PreviewView) viewPager.findViewWithTag(position);
                    // A page not found by its position tag counts as loadable, so the toast shows
                    // only for a found page whose image failed.
                    boolean canRedo = previewView == null || previewView.isImageLoaded();

                    if (!canRedo) {
                        Toaster.show(getString(R.string.photo_cannot_be_loaded));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the toast showed, so reaching the last page always checks
                // for more photos.
                loadMoreIfNeeded(position);
            }
        });
        adapter = new PreviewAdapter(uris);
        adapter.setListener(adapterListener);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        // Registered only after the pager is set up; onDestroy removes it.
        editManager.addListener(managerListener);
    }

    @Click(R.id.add_next_text_container)
    protected void onDoneClicked() {
        // Done is blocked only when nothing is selected and the current page's image failed to
        // load.
        if (isCurrentPhotoBroken()) {
            Toaster.show(getString(R.string.photo_cannot_be_loaded));
            return;
        }

        // With nothing selected, the current page's check action runs before moving on.
        if (editManager.getSelectedUris() == null
                || editManager.getSelectedUris().size() == 0) {
            resetCurrentView();
        }

        // Without an applied template, pendingPublish defers opening until onAllImagesLoaded and
        // shows the loader meanwhile.
        if (editManager.isTemplateApplied()) {
            openEditor();
        } else {
            pendingPublish = true;
            setLoadingVisible(true);
        }
    }

    public void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingContainer.setVisibility(View.VISIBLE);
        } else {
            loadingContainer.setVisibility(View.GONE);
        }
    }

    @Click(R.id.back_text_container)
    protected void onBackClicked() {
        onBackPressed();
    }

    private void resetCurrentView() {
        if (uris != null && uris.size() > 0 && viewPager.getCurrentItem() < uris.size()) {
            try {
                PreviewView view = (PreviewView) viewPager.findViewWithTag(viewPager.getCurrentItem());
                view.onCheckClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadMorePhotos() {
        loading = true;
        // Fetches every remaining item in one batch. For example, count 120 with 40 shown loads 80
        // items from offset 40. The subscription is bound to this activity's lifecycle.
        int remaining = bucket.count - uris.size();
        LocalMediaLoader.getInstance(this)
                .loadItems(GalleryType.IMAGE, bucket.id, uris.size(), remaining)
                .compose(RxHelper.singleTransformer())
                .doFinally(() -> onLoadFinished())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(list -> onPhotosLoaded(list));
    }

    private void openEditor() {
        // Pending tags are applied before the editor reads the manager. finish removes this
        // screen, so back from the editor does not return here.
        editManager.applyPendingTags();
        startActivity(PhotoEditActivity_.intent(this)
                .get());
        finish();
    }

    private void onLoadFinished() throws Exception {
        loading = false;
        loadFinished = true;
    }

    private void onPhotosLoaded(List<PhotoGalleryItem> list) throws Exception {
        // An empty result adds nothing, but doFinally still marks loading as finished.
        if (list.isEmpty()) {
            return;
        }
        try {
            // The local list shadows the field. New URIs are appended to the field list, and then
            // the adapter is notified.
            List<Uri> uris = new ArrayList<>();
            for (PhotoGalleryItem item : list) {
                uris.add(item.uri);
            }
            this.uris.addAll(uris);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMoreIfNeeded(int index) {
        // Triggers only on the last page. For example, with 10 items, index 9 starts a load unless
        // one is running, has finished, or there is no bucket.
        if (index == adapter.getCount() - 1
                && !loadFinished
                && !loading
                && bucket != null) {
            loadMorePhotos();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEnterPage();
    }

    private void logEnterPage() {
        String postId = SharedPrefHelper.getInstance().getString("post_id", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("enter_page", "select_preview");
        hashMap.put("post_type", "show");
        hashMap.put("post_id", postId);
        NiceLogAgent.onActionDelayEventByWorker(
                getApplicationContext(), "post_page_enter", hashMap);
    }

    private void updateSelectedCount(int count) {
        try {
            // Zero or a negative count clears the label instead of showing a number.
            if (count > 0) {
                selectedNumberText.setText(String.valueOf(count));
            } else {
                selectedNumberText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMaxReachedDialog() {
        new AlertDialogHelper.AlertDialogBuilder(getSupportFragmentManager())
                .setTitle(getString(R.string.select_at_most_photos))
                .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                .setCancelOnTouchOutside(true)
                .setCancelable(true)
                .show();
    }

    private boolean isCurrentPhotoBroken() {
        // True only when nothing is selected, the current index lies within uris, and the found
        // page's image has not loaded. A missing page throws inside the try and yields false.
        if (editManager.getSelectedUris() == null
                || editManager.getSelectedUris().size() == 0) {
            if (uris != null && uris.size() > 0 && viewPager.getCurrentItem() < uris.size()) {
                boolean canRedo;

                try {
                    PreviewView previewView = (PreviewView) viewPager.findViewWithTag(viewPager.getCurrentItem());
                    canRedo = previewView.isImageLoaded();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

                return !canRedo;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed so the singleton manager stops calling into this destroyed activity.
        editManager.removeListener(managerListener);
    }

}
