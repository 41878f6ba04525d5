/*
 * Shows one picture or video slot bound to a PicItem and drives that item's upload. bind stores
 * the item and calls refreshPic. refreshPic picks a display URI from the upload status and the
 * local and remote fields, sets the add and delete buttons, and posts refreshStatus to update the
 * failed, progress and video-icon overlays. upload marks the item ING and sends videos through a
 * QiniuUploadRequest and pictures through an ImageUploader. Both listeners write the new status
 * and remote key back into the same PicItem and post a refresh to the main thread.
 */
package com.quaronia.main.shop.sale.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.PicItem;
import com.quaronia.main.shop.provider.ImageUploader;
import com.quaronia.main.utils.qiniu.QiniuUploadListeners;
import com.quaronia.main.utils.qiniu.QiniuUploadRequest;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.Worker;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_defect_pic)
public class PicItemView extends RelativeLayout implements ViewWrapper.ItemBinder<PicItem> {

    public static final String TAG = "PicItemView";
    @ViewById(R.id.img)
    protected SquareDraweeView pic;

    @ViewById(R.id.iv_add)
    protected ImageView addButton;

    @ViewById(R.id.iv_delete)
    protected ImageView deleteButton;

    @ViewById(R.id.text)
    protected TextView descText;

    @ViewById(R.id.iv_video)
    protected ImageView videoIcon;

    @ViewById(R.id.ll_failed)
    protected LinearLayout failedLayout;

    @ViewById(R.id.ll_progress)
    protected LinearLayout progressLayout;

    /**
     * The bound model. Upload callbacks change it in place, so anyone holding the same PicItem
     * sees the new status and userPic.
     */
    private PicItem item;

    /**
     * Read only inside refreshPic, so a change takes effect on the next bind or reset, not right
     * away.
     */
    private boolean onlyRead;

    public PicItemView(Context context) {
        this(context, null);
    }

    public PicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the video path keeps a request. onDestroy releases it, and clearing the field makes
     * startQiniuUpload build a new one next time. Picture uploads through ImageUploader are not
     * held here.
     */
    private void cancelUpload() {
        if (uploadRequest != null) {
            uploadRequest.onDestroy();
            uploadRequest = null;
        }
    }

    /**
     * Each overlay follows one status: FAILED shows the failed layout, ING shows progress, and the
     * video icon appears only for a video whose status is SUCCESS. IDLE hides all three.
     */
    private void refreshStatus() {
        failedLayout.setVisibility(item.uploadStatus == PicItem.UploadStatus.FAILED ? View.VISIBLE : View.GONE);
        progressLayout.setVisibility(item.uploadStatus == PicItem.UploadStatus.ING ? View.VISIBLE : View.GONE);
        videoIcon.setVisibility(item.isVideo && item.uploadStatus == PicItem.UploadStatus.SUCCESS ? View.VISIBLE : View.GONE);
    }

    private void refreshPic() {
        if (item == null) {
            return;
        }

        // Example: a picture with SUCCESS, an empty local path and userDisplayPic set shows the
        // remote image. A video with SUCCESS always uses localUri; when that is null, the slot
        // falls through to the add state.
        Uri uri = null;
        if (item.uploadStatus == PicItem.UploadStatus.SUCCESS) {
            if (item.isVideo) {
                // 是视频，直接显示本地资源
                uri = item.localUri;
            } else {
                // 不是视频，如果有本地图，显示本地图
                // 如果没有本地图，显示网络图
                if (item.localUri != null && !TextUtils.isEmpty(item.localUri.getPath())) {
                    uri = item.localUri;
                } else if (!TextUtils.isEmpty(item.userDisplayPic)) {
                    uri = Uri.parse(item.userDisplayPic);
                }
            }
        } else {
            // 上传状态不成功，直接显示本地图
            if (item.localUri != null && !TextUtils.isEmpty(item.localUri.getPath())) {
                uri = item.localUri;
            }
        }

        pic.clearOldUri(); // 先清除老的
        // With a URI, the add button is hidden and delete shows only when the view is not
        // read-only and the item is editable. Without one, the slot goes back to the add state
        // with a placeholder background.
        if (uri != null) {
            pic.setUri(uri);
            if (!onlyRead) {
                if (item.ableEdit) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
            } else {
                deleteButton.setVisibility(View.GONE);
            }
            addButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            pic.setImageResource(R.drawable.bg_f7_corner4);
        }
        descText.setText(item.text);

        // Overlay visibility is posted, not set inline, so it is applied on the main thread after
        // this pass.
        refreshLater();
    }

    @Override
    public void bind(PicItem model) {
        // A null model keeps the previous binding and item.
        if (model == null) {
            return;
        }
        // Exceptions from refreshing are printed and swallowed, so they never reach the caller of
        // bind.
        try {
            this.item = model;
            refreshPic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picture-upload callback. Success counts only when the first entry is non-null; that entry
     * becomes userPic. A full refreshPic is posted because the shown URI can change. With a null
     * or empty list the status is left as it was. onStart and onError change only the status, so
     * only the overlays are refreshed.
     */
    private final ImageUploader.UploadCallbackAdapter uploadCallback = new ImageUploader.UploadCallbackAdapter() {
        @Override
        public void onSuccess(List<String> pics) {
            if (pics != null && !pics.isEmpty() && pics.get(0) != null) {
                item.userPic = pics.get(0);
                item.uploadStatus = PicItem.UploadStatus.SUCCESS;
                Worker.postMain(this::refresh);
            }
        }

        @Override
        public void onError() {
            item.uploadStatus = PicItem.UploadStatus.FAILED;
            refreshLater();
        }

        @Override
        public void onStart() {
            item.uploadStatus = PicItem.UploadStatus.ING;
            refreshLater();
        }

        private void refresh() {
            refreshPic();
        }
    };

    /**
     * Sends nothing without a non-empty local path. A new ImageUploader is made on each call and
     * is not kept, so cancelUpload cannot stop it.
     */
    public void uploadPic() {
        if (item != null && item.localUri != null && !TextUtils.isEmpty(item.localUri.getPath())) {
            ImageUploader uploader = new ImageUploader(uploadCallback, 1);
            uploader.uploadImage(item.localUri);
        }
    }

    /**
     * Kept across calls so a video upload can be restarted or cancelled.
     */
    private QiniuUploadRequest uploadRequest;

    /**
     * Progress is passed to QiniuUploadListeners with this listener as the key. On success the
     * video key becomes userPic and the image key is not stored.
     */
    private final QiniuUploadRequest.UploadListener qiniuListener = new QiniuUploadRequest.UploadListener() {
        @Override
        public void onStart() {
            item.uploadStatus = PicItem.UploadStatus.ING;
            refreshLater();
        }

        @Override
        public void onProgress(double progress) {
            QiniuUploadListeners.notifyProgress(this, progress);
        }

        @Override
        public void onSuccess(String videoKey, String imageKey) {
            item.userPic = videoKey;
            item.uploadStatus = PicItem.UploadStatus.SUCCESS;
            Worker.postMain(this::refresh);
        }

        @Override
        public void onError() {
            item.uploadStatus = PicItem.UploadStatus.FAILED;
            refreshLater();
        }

        private void refresh() {
            refreshPic();
        }
    };

    /**
     * An existing request is reused. A second call after a failure restarts the same request for
     * the same URI, and a changed localUri is picked up only after cancelUpload.
     */
    private void startQiniuUpload() {
        if (item != null && item.localUri != null && !TextUtils.isEmpty(item.localUri.getPath())) {
            if (uploadRequest == null) {
                uploadRequest = new QiniuUploadRequest(item.localUri);
                uploadRequest.setListener(qiniuListener);
            }
            uploadRequest.start();
        }
    }

    /**
     * The status is set to ING before dispatch, but no refresh is posted here. The overlays update
     * when the uploader's onStart or a later callback posts one.
     */
    public void upload() {
        if (item == null) {
            return;
        }

        item.uploadStatus = PicItem.UploadStatus.ING;
        if (item.isVideo) {
            startQiniuUpload();
        } else {
            uploadPic();
        }
    }

    /**
     * Posting lets callbacks from any thread update views on the main thread.
     */
    private void refreshLater() {
        Worker.postMain(this::refreshStatus);
    }

    /**
     * Needs a bound item. The fields are cleared and IDLE is set first, so the refreshPic at the
     * end finds no URI and shows the add state.
     */
    public void reset() {
        item.localUri = null;
        item.userPic = "";
        item.uploadStatus = PicItem.UploadStatus.IDLE;
        cancelUpload(); // 重置时，停止上传
        refreshPic();
    }

    /**
     * 设置只读，只读模式下不显示删除按钮
     */
    public void setOnlyRead(boolean onlyRead) {
        // Only stored. Call bind or reset afterwards for the delete button to follow it.
        this.onlyRead = onlyRead;
    }

}
