/*
 * Shows one cell of an image picker grid: an add icon, a chosen image with its upload state, or a
 * failed state. bind resets the overlays and picks the case from the GridImageItem. For an image
 * with a file path, it shows the overlay matching the item's status flags and starts an
 * ImageUploader upload if the item is queued. Upload callbacks write a new status into the same
 * item, plus the URL on success, and call refreshState again. The item is therefore shared,
 * mutable state that the overlay follows. The shadow, delete area and top-left text are set apart
 * from the upload status.
 */
package com.quaronia.main.publish.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.publish.bean.GridImageItem;
import com.quaronia.main.shop.provider.ImageUploader;
import com.quaronia.main.views.ViewWrapper;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_grid_choose_image_item)
public class GridChooseImageItemView extends RelativeLayout implements ViewWrapper.ItemBinder<GridImageItem> {

    @ViewById(R.id.iv_choose_item)
    public SquareDraweeView imageView;

    @ViewById(R.id.tv_top_left_tips)
    TextView topLeftTips;

    @ViewById(R.id.fl_delete)
    FrameLayout deleteLayout;

    @ViewById(R.id.ll_failed)
    LinearLayout failedLayout;

    @ViewById(R.id.ll_progress)
    LinearLayout progressLayout;

    @ViewById(R.id.tv_progress_tips)
    TextView progressTips;

    @ViewById(R.id.view_shadow)
    View shadowView;

    public GridChooseImageItemView(Context context) {
        super(context);
    }

    public GridChooseImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridChooseImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindClickListener(final GridImageItem item) {
        this.progressLayout.setOnClickListener(GridChooseImageItemView::onItemClick);
    }

    private void bindItem(GridImageItem item) {
        // Both overlays are cleared first so a reused cell drops the previous item's state; each
        // case below then shows only what it needs.
        hideProgress();
        hideFailed();
        if (item.isAddIcon()) {
            this.imageView.setImageResource(R.drawable.grid_choose_image_add_more);
        } else if (!TextUtils.isEmpty(item.getFilePath())) {
            this.imageView.setUri(Uri.parse(item.getFilePath()));
            refreshState(item);
            uploadIfQueued(item);
        } else {
            showFailed();
        }
        deleteLayout.setVisibility(item.isDeletable() ? VISIBLE : GONE);
        // When an uploaded URL exists, its text is shown in the top-left label; otherwise the
        // label is hidden.
        if (item.hasUploadedUrl()) {
            topLeftTips.setVisibility(VISIBLE);
            topLeftTips.setText(item.getUploadedUrl());
        } else {
            topLeftTips.setVisibility(GONE);
        }
    }

    private void hideImage() {
        if (this.imageView != null) {
            imageView.setVisibility(GONE);
        }
    }

    private void hideFailed() {
        if (this.failedLayout != null) {
            failedLayout.setVisibility(GONE);
        }
    }

    private void hideProgress() {
        if (this.progressLayout != null) {
            progressLayout.setVisibility(GONE);
        }
    }

    /**
     * Each flag is checked in turn without else, so if several are true the last matching step
     * decides what is visible. For example, pending and failed together end with the failed
     * overlay, since showFailed hides the progress one.
     */
    private void refreshState(GridImageItem item) {
        if (item == null) {
            return;
        }
        if (item.isPending()) {
            // Pending shows this fixed literal label, while showProcessing passes an empty tip and
            // so gets the processing string resource.
            showProgress("\u7b49\u5f85\u5904\u7406");
        }
        if (item.isUploading()) {
            showProcessing();
        }
        if (item.isUploaded()) {
            hideProgress();
            hideFailed();
        }
        if (item.isFailed()) {
            showFailed();
        }
    }

    private void showImage() {
        hideProgress();
        hideFailed();
        if (this.imageView != null) {
            imageView.setVisibility(VISIBLE);
        }
    }

    private void showFailed() {
        hideProgress();
        if (this.failedLayout != null) {
            failedLayout.setVisibility(VISIBLE);
        }
    }

    private void showProcessing() {
        showProgress("");
    }

    /**
     * Hides the failed overlay first so only one overlay shows; a null or empty tip falls back to
     * the processing string resource.
     */
    private void showProgress(String tips) {
        hideFailed();
        if (this.progressLayout != null) {
            progressLayout.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(tips)) {
                progressTips.setText(tips);
            } else {
                progressTips.setText(R.string.processing);
            }
        }
    }

    /**
     * An upload starts only for a queued item; other states just keep their overlay.
     */
    private void uploadIfQueued(GridImageItem item) {
        if (item.isQueued()) {
            startUpload(item);
        }
    }

    @Override
    public void bind(GridImageItem item) {
        // A null item leaves the cell showing whatever it had before.
        if (item == null) {
            return;
        }
        bindClickListener(item);
        bindItem(item);
    }

    public void hideShadow() {
        if (this.shadowView != null) {
            shadowView.setVisibility(GONE);
        }
    }

    public void retryUpload(GridImageItem item) {
        // Writes status 100 and starts the upload only if the item then reports itself as queued.
        item.setUploadStatus(100);
        uploadIfQueued(item);
    }

    public void showShadow() {
        if (this.shadowView != null) {
            shadowView.setVisibility(VISIBLE);
        }
    }

    public void startUpload(GridImageItem item) {
        // Without a file path there is nothing to upload, and the status is left unchanged.
        if (item == null || TextUtils.isEmpty(item.getFilePath())) {
            return;
        }
        // onStart writes 101, onError writes 103, and a usable success stores the first URL and
        // writes 102; each then calls refreshState so the overlay follows.
        new ImageUploader(new ImageUploader.UploadCallbackAdapter() {
            @Override
            public void onError() {
                item.setUploadStatus(103);
                refreshState(item);
            }

            @Override
            public void onStart() {
                item.setUploadStatus(101);
                refreshState(item);
            }

            @Override
            public void onSuccess(List<String> out_urls) {
                // A success with no list, an empty list or an empty first URL is handled like an
                // error; when there are several URLs, only the first is kept.
                if (out_urls == null || out_urls.isEmpty() || TextUtils.isEmpty(out_urls.get(0))) {
                    item.setUploadStatus(103);
                } else {
                    item.setUrl(out_urls.get(0));
                    item.setUploadStatus(102);
                }
                refreshState(item);
            }
        }, 1).uploadImage(Uri.parse(item.getFilePath()));

    }

    private static void onItemClick(View view) {

    }
}
