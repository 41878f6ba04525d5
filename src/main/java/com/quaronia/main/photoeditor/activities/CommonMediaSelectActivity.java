/*
 * Hosts one fragment container in which a media picker, a photo edit page, a video record page and
 * a video preview page take turns, and currentPage records which of them was shown last. The
 * picker stays added and is only hidden when another page opens, while the other pages are removed
 * whenever a different page is shown. Picking a photo or video stores its Uri and then either
 * finishes at once or opens the edit or preview page, depending on the needEditPhoto and
 * videoNeedPreview extras. finishWithResult posts a chosen image on the EventBus and hands the
 * chosen Uri back to the caller through setResult. In the isNewPublish flow, a multi-select from
 * the picker is posted as a UriListHolder and the activity finishes without setting a result.
 */
package com.quaronia.main.photoeditor.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.picker2.UriPickListener;
import app.publish.model.UriListHolder;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.editor.fragment.SelectMediaFragment;
import com.quaronia.main.photoeditor.fragments.CommonEditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.CommonEditPhotoFragment_;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.fragment.VideoPreviewFragmentV2;
import com.quaronia.main.videoeditor.fragment.VideoRecordFragmentV3;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;

/**
 * app 内部多媒体模块的集成页面
 * 可以选择，录制，编辑，预览多媒体
 */
@EActivity(R.layout.activity_common_photo_editor)
public class CommonMediaSelectActivity
        extends BaseActivity {

    public static final String TAG = "CommonMediaSelectActivity";

    /**
     * Fragment-manager tags for the four pages. Each page's back-stack entry is named after its
     * tag, and setupSelectFragment looks fragments up by these tags after the activity is
     * recreated.
     */
    public static final String PHOTO_EDIT_TAG = "photo_edit_and_preview_tag";

    public static final String SELECT_VIDEO_TAG = "select_video_fragment_tag";

    public static final String RECORD_VIDEO_TAG = "record_video_fragment_tag";

    public static final String PREVIEW_VIDEO_TAG = "preview_video_fragment_tag";

    private CommonEditPhotoFragment photoEditFragment;

    private SelectMediaFragment selectFragment;

    private VideoRecordFragmentV3 recordFragment;

    private VideoPreviewFragmentV2 previewFragment;

    /**
     * Page set by the last show method called. It is null until showSelectFragment first runs, and
     * onBackPressed ignores the back key while it is null.
     */
    private PageType currentPage;

    /**
     * 选择到的图片
     */
    private Uri selectedImageUri;

    /**
     * 选择到的视频
     */
    private Uri selectedVideoUri;

    /**
     * Passed to the picker as the minimum video duration, and multiplied by 1000 for the record
     * page, so 3 becomes 3000.
     */
    @Extra
    protected long minTimes;

    /**
     * Passed to the picker as the maximum video duration, and multiplied by 1000 for the record
     * page, so 15 becomes 15000.
     */
    @Extra
    protected long maxTimes;

    @Extra
    protected long maxSize;

    /**
     * When true, finishWithResult returns RESULT_CANCELED unless a video Uri was chosen. The same
     * value also goes to the picker and to the record page.
     */
    @Extra
    protected boolean onlyVideo;

    /**
     * When true, finishWithResult returns RESULT_CANCELED unless an image Uri was chosen. It is
     * checked after onlyVideo.
     */
    @Extra
    protected boolean onlyImage;

    /**
     * onVideoPicked opens the preview page only when this is true and the caller did not ask to
     * skip; otherwise it finishes at once.
     */
    @Extra
    protected boolean videoNeedPreview = false;

    @Extra
    protected boolean needMultiSelect = false;

    /**
     * Forwarded unchanged to the edit page builder in showPhotoEditFragment, together with
     * preCrop.
     */
    @Extra
    protected boolean preScaleInBox = false;

    @Extra
    protected boolean preCrop = false;

    @Extra
    protected boolean forAvatar = false;

    /**
     * onPhotoPicked opens the edit page only when this is true and the caller did not ask to skip;
     * otherwise it finishes at once.
     */
    @Extra
    protected boolean needEditPhoto = false;

    @Extra
    protected int maxSelectCount = 1;

    /**
     * Also decides whether the picker's multi-select callback posts the list and finishes, or is
     * ignored.
     */
    @Extra
    protected boolean isNewPublish = false;

    @Extra
    protected boolean needCamera = true;

    @Extra
    protected boolean showTvCancel = false;

    public enum PageType {
        /**
         * 选择图片或视频的页面
         */
        SELECT,

        /**
         * 录制视频的页面
         */
        RECORD,

        /**
         * 预览视频的页面
         */
        PREVIEW,

        /**
         * 预览图片的页面
         */
        PHOTO_PREVIEW,
    }

    /**
     * Listener handed to the picker; only onUrisSelected and onClose act. onClose goes through
     * onBackPressed, so closing from the picker page clears both Uris and finishes cancelled.
     */
    private final UriPickListener selectCallback = new UriPickListener() {

        @Override
        public void onUriReady(Uri source) {

        }

        @Override
        public void onUriSkipped(Uri skipped) {

        }

        @Override
        public void onUrisSelected(List<Uri> uris) {
            // Outside the isNewPublish flow the multi-select list is dropped here, and single
            // picks reach onPhotoPicked or onVideoPicked instead.
            if (isNewPublish) {
                postSelectedUris(uris);
                finish();
            }
        }

        @Override
        public void onClose() {
            onBackPressed();
        }

        @Override
        public void onError(Exception e) {

        }

    };

    private void setupSelectFragment() {
        // After recreation the restored select fragment is reused and any restored page above it
        // is tracked, so showSelectFragment removes it instead of stacking a new page on top.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(SELECT_VIDEO_TAG);
        selectFragment = restored instanceof SelectMediaFragment ? (SelectMediaFragment) restored : new SelectMediaFragment();
        restored = getSupportFragmentManager().findFragmentByTag(PHOTO_EDIT_TAG);
        photoEditFragment = restored instanceof CommonEditPhotoFragment ? (CommonEditPhotoFragment) restored : null;
        restored = getSupportFragmentManager().findFragmentByTag(RECORD_VIDEO_TAG);
        recordFragment = restored instanceof VideoRecordFragmentV3 ? (VideoRecordFragmentV3) restored : null;
        restored = getSupportFragmentManager().findFragmentByTag(PREVIEW_VIDEO_TAG);
        previewFragment = restored instanceof VideoPreviewFragmentV2 ? (VideoPreviewFragmentV2) restored : null;
        // The extras are pushed into the picker on every call, whether it was restored or newly
        // created.
        selectFragment.setListener(selectCallback);
        selectFragment.setMinVideoDuration(minTimes);
        selectFragment.setMaxVideoDuration(maxTimes);
        selectFragment.setMaxVideoSize(maxSize);
        selectFragment.setVideoOnly(onlyVideo);
        selectFragment.setImageOnly(onlyImage);
        selectFragment.setSelectMultiple(needMultiSelect);
        selectFragment.setMaxSelectCount(maxSelectCount);
        selectFragment.setNewPublish(isNewPublish);
        selectFragment.setShowCamera(needCamera);
        selectFragment.setShowCancel(showTvCancel);
        currentPage = null;
        showSelectFragment();
    }

    /**
     * Posts two events for an image, a one-element UriListHolder and then a SelectedPhotoEvent,
     * but only when the Uri is non-null and its string form is non-empty. When back is pressed on
     * the picker page both Uris are cleared first, so nothing is posted.
     */
    private void postSelectedPhotoEvent() {
        if (selectedImageUri != null && !TextUtils.isEmpty(selectedImageUri.toString())) {
            postSingleUri(selectedImageUri);
            EventBus.getDefault().post(new SelectedPhotoEvent(selectedImageUri));
        }
    }

    private void postSingleUri(Uri uri) {
        List<Uri> imageList = new ArrayList<>();
        imageList.add(uri);
        postSelectedUris(imageList);
    }

    /**
     * Posts any chosen image before the result checks, then always finishes. Example: if onlyVideo
     * is true and a photo was picked, the image events are still posted, but selectedVideoUri is
     * null, so the result is RESULT_CANCELED.
     */
    public void finishWithResult() {
        postSelectedPhotoEvent();
        // 只选择视频的情况下 (onlyVideo = true)，没有视频地址时不返回任何地址
        if (onlyVideo && selectedVideoUri == null) {
            setResult(RESULT_CANCELED);
        } else if (onlyImage && selectedImageUri == null) {
            // 只选择图片的情况下 (onlyImage = true)，没有图片地址时不返回任何地址
            setResult(RESULT_CANCELED);
        } else if (selectedImageUri == null && selectedVideoUri == null) {
            // 图片，视频地址都没有或都空的时候不返回任何地址
            setResult(RESULT_CANCELED);
        } else {
            // onPhotoPicked and onVideoPicked each clear the other Uri, so only one is set here.
            // The Uri is placed both as a named extra and as the Intent data.
            if (selectedVideoUri != null) {
                Intent intent = new Intent();
                intent.putExtra("select_video_uri", selectedVideoUri);
                intent.setData(selectedVideoUri);
                setResult(RESULT_OK, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("select_image_uri", selectedImageUri);
                intent.setData(selectedImageUri);
                setResult(RESULT_OK, intent);
            }
        }
        finish();
    }

    /**
     * The picked video as an operation state, for the preview page (VideoPreviewFragment).
     */
    public VideoOperationState getVideoOperationState() {
        // Builds a fresh state on each call, with only videoUri filled in from the current pick.
        VideoOperationState state = new VideoOperationState();
        state.videoUri = selectedVideoUri;
        return state;
    }

    /**
     * 选择图片回调
     *
     * @param uri            图片URI
     * @param skipPhotoEdit  true 表示跳过编辑
     */
    public void onPhotoPicked(Uri uri, boolean skipPhotoEdit) {
        // The video Uri is cleared so that finishWithResult returns the image. Example: with
        // needEditPhoto false, the activity finishes right away even when skipPhotoEdit is false.
        selectedImageUri = uri;
        selectedVideoUri = null;
        if (skipPhotoEdit || !needEditPhoto) {
            finishWithResult();
        } else {
            showPhotoEditFragment(uri);
        }
    }

    /**
     * 选择视频回调
     *
     * @param uri               视频URI
     * @param skipVideoPreview  true 表示跳过预览
     */
    public void onVideoPicked(Uri uri, boolean skipVideoPreview) {
        // The image Uri is cleared so that finishWithResult returns the video and posts no image
        // event.
        selectedImageUri = null;
        selectedVideoUri = uri;
        if (skipVideoPreview || !videoNeedPreview) {
            finishWithResult();
        } else {
            showVideoPreview();
        }
    }

    /**
     * 显示编辑图片页面
     */
    public void showPhotoEditFragment(Uri photoUri) {
        Log.e(PHOTO_EDIT_TAG, "preScaleInBox " + preScaleInBox);
        Log.e(PHOTO_EDIT_TAG, "preCrop " + preCrop);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A new edit fragment is built on each call, titled with the crop_cover string and given
        // the photo Uri and the two pre-processing flags.
        this.photoEditFragment = CommonEditPhotoFragment_.builder()
                .withProcessUri(photoUri)
                .title(getResources().getString(R.string.crop_cover))
                .preScaleInBox(preScaleInBox)
                .preCrop(preCrop)
                .build();
        // The edit page is added above the picker, which is hidden rather than removed so it keeps
        // its state. Any preview or record page is removed in the same transaction.
        fragmentTransaction.add(R.id.fragment_container, photoEditFragment, PHOTO_EDIT_TAG)
                .addToBackStack(PHOTO_EDIT_TAG);

        if (selectFragment != null && selectFragment.isAdded()) {
            fragmentTransaction.hide(selectFragment);
        }

        if (previewFragment != null && previewFragment.isAdded()) {
            fragmentTransaction.remove(previewFragment);
        }

        if (recordFragment != null && recordFragment.isAdded()) {
            fragmentTransaction.remove(recordFragment);
        }

        // Unlike commit, this does not throw when the activity's state has already been saved; in
        // that case the page change may not survive recreation.
        fragmentTransaction.commitAllowingStateLoss();
        currentPage = PageType.PHOTO_PREVIEW;
    }

    /**
     * 显示选择多媒体的页面
     */
    public void showSelectFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The picker is only added and given a back-stack entry the first time; after that it is
        // shown again, and whichever other pages are added get removed.
        if (selectFragment.isAdded()) {
            fragmentTransaction.show(selectFragment);
        } else {
            fragmentTransaction.add(R.id.fragment_container, selectFragment, SELECT_VIDEO_TAG)
                    .addToBackStack(SELECT_VIDEO_TAG);
        }

        if (photoEditFragment != null && photoEditFragment.isAdded()) {
            fragmentTransaction.remove(photoEditFragment);
        }

        if (recordFragment != null && recordFragment.isAdded()) {
            fragmentTransaction.remove(recordFragment);
        }

        if (previewFragment != null && previewFragment.isAdded()) {
            fragmentTransaction.remove(previewFragment);
        }

        fragmentTransaction.commitAllowingStateLoss();
        currentPage = PageType.SELECT;
    }

    /**
     * 显示视频预览页面
     */
    public void showVideoPreview() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // With no video picked, the transaction that was just begun is never committed, so nothing
        // changes and currentPage keeps its value.
        if (selectedVideoUri == null) {
            return;
        }
        // The preview page receives the video Uri as a string, not as a Uri.
        this.previewFragment = VideoPreviewFragmentV2.Companion.newInstance(selectedVideoUri.toString());
        fragmentTransaction.add(R.id.fragment_container, previewFragment, PREVIEW_VIDEO_TAG)
                .addToBackStack(PREVIEW_VIDEO_TAG);

        if (selectFragment != null && selectFragment.isAdded()) {
            fragmentTransaction.hide(selectFragment);
        }

        if (photoEditFragment != null && photoEditFragment.isAdded()) {
            fragmentTransaction.remove(photoEditFragment);
        }

        if (recordFragment != null && recordFragment.isAdded()) {
            fragmentTransaction.remove(recordFragment);
        }

        fragmentTransaction.commitAllowingStateLoss();
        currentPage = PageType.PREVIEW;
    }

    /**
     * 显示视频录制页面
     */
    public void showVideoRecord() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Durations are multiplied by 1000 here. Any fragment still held under the record tag is
        // removed first, so only one record page is ever added.
        recordFragment = VideoRecordFragmentV3.newInstance(onlyVideo, onlyImage, maxTimes * 1000, minTimes * 1000);
        Fragment prev = getSupportFragmentManager().findFragmentByTag(RECORD_VIDEO_TAG);
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.add(R.id.fragment_container, recordFragment, RECORD_VIDEO_TAG)
                .addToBackStack(RECORD_VIDEO_TAG);

        if (selectFragment != null && selectFragment.isAdded()) {
            fragmentTransaction.hide(selectFragment);
        }

        if (photoEditFragment != null && photoEditFragment.isAdded()) {
            fragmentTransaction.remove(photoEditFragment);
        }

        if (previewFragment != null && previewFragment.isAdded()) {
            fragmentTransaction.remove(previewFragment);
        }

        fragmentTransaction.commitAllowingStateLoss();
        currentPage = PageType.RECORD;
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the default back handling and fragment back-stack popping do
        // not happen here; page changes go through showSelectFragment.
        if (null == currentPage) {
            return;
        }

        switch (currentPage) {
            case SELECT:
                // Both Uris are cleared so that finishWithResult takes a RESULT_CANCELED branch
                // and posts no image.
                selectedImageUri = null;
                selectedVideoUri = null;
                finishWithResult();
                break;
            case RECORD:
            case PREVIEW:
            case PHOTO_PREVIEW:
                showSelectFragment();
                break;
            default:
                break;
        }
    }

    private void postSelectedUris(List<Uri> uris) {
        // The list is wrapped and posted as given, with no check for null or empty.
        EventBus.getDefault().post(new UriListHolder(uris));
    }

    /**
     * Runs once the content view is set, through onViewChanged in the subclass. Because that
     * subclass loads the extras before setting the layout, the picker is configured with the
     * launch values.
     */
    @AfterViews
    public void initViews() {
        setupSelectFragment();
    }

}
