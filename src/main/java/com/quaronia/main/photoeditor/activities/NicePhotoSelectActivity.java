/*
 * Runs the media selection screen that comes before the photo editor, using a three-page pager:
 * gallery at page 0, a video recording page at 1 and a live-creation page at 2. Picks from the
 * pages arrive through a UriPickListener and are written into the shared ImageEditManager
 * singleton. On confirmation the editor opens at once, or once the manager reports that every
 * image has loaded, tracked by pendingRefresh. Tab state lives in currentTab, currentIndex and
 * switchingFlag, which taps, the page-change listener and delayed Rx switches all update. Closing
 * resets the shared managers, and a paster library fetch plus analytics logging run alongside.
 */
package com.quaronia.main.photoeditor.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.editor.activity.PhotoEditActivity_;
import com.quaronia.main.editor.adapter.PhotoSelectAdapter;
import com.quaronia.main.editor.bean.PublishGuideData;
import com.quaronia.main.editor.manager.BrandHistoryManager;
import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.editor.manager.ImageEditManager;
import com.quaronia.main.editor.manager.PasterCache;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.helpers.utils.PermissionUtils;
import com.quaronia.main.live.data.RankingType;
import com.quaronia.main.live.fragments.CreateLiveFmFragment;
import com.quaronia.main.live.utils.LiveHelper;
import com.quaronia.main.live.view.DialogRankPrizeIntro;
import com.quaronia.main.photoeditor.data.api.PasterApi;
import com.quaronia.main.photoeditor.data.api.PasterCallback;
import com.quaronia.main.photoeditor.data.model.MediaSourceType;
import com.quaronia.main.photoeditor.data.model.PasterLibrary;
import com.quaronia.main.photoeditor.data.model.PasterVisibility;
import com.quaronia.main.photoeditor.data.model.PastersList;
import com.quaronia.main.photoeditor.data.model.SignaturePaster;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.videoeditor.fragment.VideoRecordFragmentV1;
import com.quaronia.main.videoeditor.utils.VideoEditorHelper;
import com.quaronia.main.views.UnderlinePageIndicator;
import com.quaronia.main.views.dialog.NiceAlertDialog;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.keyboard.widget.KPSwitchRootRelativeLayout;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.quaronia.utils.storage.SharedPrefHelper;

import events.SelectionEvent;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import app.keyboard.KeyboardStatusListener;
import liveevents.BackPressedEvent;
import app.event.IntHolder;
import app.picker2.UriPickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_nice_photo_select_layout)
public class NicePhotoSelectActivity extends BaseActivity {
    private static final String TAG = NicePhotoSelectActivity.class.getName();
    /**
     * These values are sent under the Function_Tapped key of the Photo_Post_Tapped event by
     * logTapEvent and logNextStepEvent.
     */
    public static final String SELECT_NEXT_STEP = "Select_Next_Step";
    public static final String SELECT_CANCEL = "Select_Cancel";
    public static final String SELECT_BUTTON_CAMERA = "Select_Button_Camera";
    public static final String SELECT_SLIDE_CAMERA = "Select_Slide_Camera";
    public static final String SELECT_CAMERA_APPLY = "Select_Camera_Apply";
    /**
     * 最多图片个数
     */
    public static final int MAX_PHOTO_COUNT = 9;
    /**
     * Created on first use by showRankPrizeDialog, then reused with new data on later calls.
     */
    private DialogRankPrizeIntro rankPrizeDialog;
    /**
     * Intent extra key under which the editor returns its ImageOperationState list;
     * handleEditResult reads it.
     */
    public static final String EXTRA_IMAGE_OPERATION_STATE_LIST = "imageOperationStateList";
    public static final String EXTRA_ADD_PHOTO = "extra_add_photo";
    public static final String SHOW_RECOMMEND_PASTERS = "show_recommend_pasters";
    public static final String SELECT_ENTERED = "Select_Entered";
    /**
     * Request codes passed to startActivityForResult and told apart in handleEditResult.
     */
    public static final int REQUEST_EDIT_PHOTO = 100;
    public static final int REQUEST_RECORD_VIDEO = 101;

    /**
     * Pager page indices. TAB_SECOND + 1 (that is, 2) is used throughout for the live page.
     * TAB_NONE is only the starting value in initViewsAndPager, and every entry type overwrites
     * it.
     */
    protected static final int TAB_NONE = -1;
    protected static final int TAB_FIRST = 0;
    protected static final int TAB_SECOND = 1;
    @ViewById(R.id.main_view)
    protected KPSwitchRootRelativeLayout mainView;
    @ViewById(R.id.gallery_tv)
    protected TextView galleryTab;
    @ViewById(R.id.camera_tv)
    protected TextView cameraTab;
    @ViewById(R.id.create_live_tv)
    protected TextView createLiveTab;
    @ViewById(R.id.view_pager)
    protected ScrollableViewPager viewPager;
    @ViewById(R.id.tab_pager_indicator)
    protected UnderlinePageIndicator tabIndicator;
    @ViewById(R.id.tab_wrap)
    protected LinearLayout tabWrap;
    @ViewById(R.id.content_loading_progressbar)
    protected ContentLoadingProgressBar loadingProgressBar;
    @ViewById(R.id.viewpager_indicator_container)
    protected RelativeLayout viewPagerIndicatorContainer;
    @Extra
    protected int initialIndex = 0;
    /**
     * 业务标签
     */
    @Extra
    protected ArrayList<Tag> selectedTags = new ArrayList<>();
    /**
     * 贴纸
     */
    @Extra
    protected ArrayList<Sticker> selectedStickers = new ArrayList<>();
    /**
     * 商品标签
     */
    @Extra
    protected ArrayList<Sku> selectedSkus = new ArrayList<>();
    /**
     * Passed to the manager as hash tags by syncManagerParams.
     */
    @Extra
    protected ArrayList<String> selectedKeywords = new ArrayList<>();
    /**
     * 媒体文件入口源
     */
    @Extra
    protected MediaSourceType entryType = MediaSourceType.GALLERY;
    /**
     * Exposed to the pages through getPublishVisibility.
     */
    @Extra
    protected PasterVisibility publishVisibility = PasterVisibility.PUBLIC;
    /**
     * Passed to the manager by syncManagerParams through setModeFlag.
     */
    @Extra
    protected boolean singleMode;
    @Extra
    public String sourcePage;
    @Extra
    public String sourceId;
    /**
     * Passed on as the brand filter and sent with live-create logging. getSourceTypeOrOther
     * reports both the default "normal" and an empty value as "other".
     */
    @Extra
    protected String sourceType = "normal";

    public enum SelectMode {
        NORMAL,
        FM
    }

    public SelectMode selectMode = SelectMode.NORMAL;

    /**
     * Assigned in initViewsAndPager. The back handler, lifecycle hooks and tab switchers all call
     * getItem on it, so they depend on views having been bound first.
     */
    private PhotoSelectAdapter adapter;
    /**
     * Set from the editor's result. While this or editAddImageMode is true, back on the gallery or
     * video tab reopens the editor instead of closing. openPhotoEditor clears this one.
     */
    protected boolean addImageMode = false;
    protected boolean editAddImageMode = false;
    private long timestamp;
    /**
     * Mirrors the manager's selection after each pick or skip, and is rebuilt from the editor
     * result. The nine-photo checks on the camera tab and on page 0 read it.
     */
    private ArrayList<Uri> selectedUris = new ArrayList<>();
    /**
     * Filled by the editor result; logNextStepEvent sends its size as Photo_Count.
     */
    private ArrayList<ImageOperationState> operationStates = new ArrayList<>();
    /**
     * Null until initViewsAndPager sets it. onPageSelected, the tab switchers and startLiveCreate
     * update it, and onBackPressed switches on it.
     */
    private SelectTab currentTab;
    /**
     * Raised when a tab switch starts. It is lowered either in the same call or in the doFinally
     * of the switch's Single, so that step runs on success, on error or on disposal. Volatile so a
     * write from one thread is seen by the others.
     */
    private volatile boolean switchingFlag = false;
    /**
     * Set when the user confirms while images are still loading. managerListener.onAllImagesLoaded
     * then opens the editor and clears it.
     */
    private boolean pendingRefresh = false;
    // pager index seen when the last scroll settled
    private int currentIndex = 0;

    /**
     * Process-wide singletons shared with the editor screens; releaseAndFinish resets them when
     * this screen closes.
     */
    private final ImageEditManager photoManager = ImageEditManager.getInstance();
    private final PasterCache pasterManager = PasterCache.getInstance();
    /**
     * Given to the adapter in initViewsAndPager and exposed through getPhotoSelectListener, so the
     * pages report picks, confirmation and close through it.
     */
    private final UriPickListener selectListener = new UriPickListener() {
        @Override
        public void onUriReady(Uri uri) throws Exception {
            // The list is read back from the manager after each change, so selectedUris always
            // matches the manager's current selection.
            photoManager.addUri(uri);
            selectedUris = photoManager.getSelectedUris();
        }

        @Override
        public void onUriSkipped(Uri uri) {
            photoManager.removeUri(uri);
            selectedUris = photoManager.getSelectedUris();
        }

        @Override
        public void onUrisSelected(List<Uri> uris) {
            // With a template applied, the editor opens at once. Otherwise the spinner shows and
            // the open is deferred until the manager's listener reports that all images have
            // loaded.
            if (photoManager.isTemplateApplied()) {
                openPhotoEditor();
            } else {
                pendingRefresh = true;
                setLoadingVisible(true);
            }
        }

        @Override
        public void onClose() {
            // Closing is routed through onBackPressed so the same exit rules apply as for the back
            // key.
            onBackPressed();
        }

        @Override
        public void onError(Exception e) {

        }
    };

    /**
     * The tabs map to pager pages as set in onPageSelected: GALLERY is 0, VIDEO is 1 and LIVE is
     * 2.
     */
    public enum SelectTab {
        GALLERY,
        LIVE,
        VIDEO
    }

    /**
     * The page-change listener is detached first, so no tab-switch logic runs afterwards. The
     * indicator container then slides down by its layout-param height over 200 ms and is set GONE
     * when the animation ends, so it stops taking layout space.
     */
    public void hidePagerIndicator() {
        tabIndicator.setOnPageChangeListener(null);
        float height = viewPagerIndicatorContainer.getLayoutParams().height;
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewPagerIndicatorContainer, "translationY", 0.0f, height);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewPagerIndicatorContainer.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Opens a fixed address with ACTION_VIEW. onEvent uses it for IntHolder value 0 and as its
     * fallback when the other action throws.
     */
    private void openWebsite() {
        final Uri uri = Uri.parse("http://www.liveapp.example");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launch
     * activity, and in that case nothing happens.
     */
    private void launchLiveApp() {
        PackageManager packageManager = getPackageManager();
        String packName = "com.quaronia.live";
        Intent intent = packageManager.getLaunchIntentForPackage(packName);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Copies the launch extras into the shared manager so the editor screens read the same tags,
     * stickers, SKUs, keywords, mode and source. It must run after the manager's selection is
     * reset in initViewsAndPager.
     */
    private void syncManagerParams() {
        photoManager.setTags(selectedTags);
        photoManager.setStickers(selectedStickers);
        photoManager.setSkus(selectedSkus);
        photoManager.setHashTags(selectedKeywords);
        photoManager.setModeFlag(singleMode);
        photoManager.setBrandFilter(sourceType);
    }

    /**
     * Highlights the label at the given index and dims the other two. Any other index, such as
     * TAB_NONE (-1), leaves the colors as they are. For example, 2 paints the live label
     * main_color and the gallery and camera labels secondary_color_02.
     */
    private void updateTabColors(int index) {
        switch (index) {
            case 0:
                galleryTab.setTextColor(getResources().getColor(R.color.main_color));
                cameraTab.setTextColor(getResources().getColor(R.color.secondary_color_02));
                createLiveTab.setTextColor(getResources().getColor(R.color.secondary_color_02));
                break;
            case 1:
                cameraTab.setTextColor(getResources().getColor(R.color.main_color));
                galleryTab.setTextColor(getResources().getColor(R.color.secondary_color_02));
                createLiveTab.setTextColor(getResources().getColor(R.color.secondary_color_02));
                break;
            case 2:
                createLiveTab.setTextColor(getResources().getColor(R.color.main_color));
                galleryTab.setTextColor(getResources().getColor(R.color.secondary_color_02));
                cameraTab.setTextColor(getResources().getColor(R.color.secondary_color_02));
                break;
            default:
                break;
        }
    }

    /**
     * Resets the image, edit and paster singletons before finishing. onDestroy calls it too, so
     * the shared state is cleared however the screen closes.
     */
    private void releaseAndFinish() {
        photoManager.reset();
        EditManager.getInstance().reset();
        pasterManager.clear();
        finish();
    }

    /**
     * resultCode is not checked, so a cancelled editor that still returns data is handled the same
     * way. selectedUris is rebuilt from each returned state's original uri, in order. For example,
     * three returned states give three uris, which keeps the camera tab available because 3 <
     * MAX_PHOTO_COUNT.
     */
    private void handleEditResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_EDIT_PHOTO:
                if (data != null) {
                    // This is null when the editor sent no list. The rebuild below is then skipped
                    // and the previous selectedUris stays.
                    operationStates = data.getParcelableArrayListExtra(EXTRA_IMAGE_OPERATION_STATE_LIST);
                    addImageMode = data.getBooleanExtra("add_image_mode", false);
                    editAddImageMode = data.getBooleanExtra("edit_add_image_mode", false);
                    if (operationStates != null) {
                        selectedUris = new ArrayList<>();
                        for (ImageOperationState state : operationStates) {
                            selectedUris.add(state.getOriginalUri());
                        }
                    }
                }
                break;
            case REQUEST_RECORD_VIDEO:
                if (currentTab == SelectTab.VIDEO) {
                    VideoRecordFragmentV1 fragment = (VideoRecordFragmentV1) adapter.getItem(1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Any exception while reading the result, such as a bad cast or parcel, is printed
            // instead of crashing the screen.
            handleEditResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Source of the Single in switchToLiveTab. If page 2 is a CreateLiveFmFragment it resumes that
     * fragment's first page. It emits true in every case, so the subscriber always runs.
     */
    private void prepareLiveFragmentSingle(SingleEmitter<Boolean> emitter) throws Exception {
        Fragment fragment = adapter.getItem(2);
        if (fragment instanceof CreateLiveFmFragment) {
            ((CreateLiveFmFragment) fragment).resumeFirstPage();
        }
        emitter.onSuccess(true);
    }

    /**
     * Success consumer of switchToLiveTab; the emitted value is ignored.
     */
    private void setVideoTab(Boolean aBoolean) throws Exception {
        try {
            currentTab = SelectTab.VIDEO;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronous switch used when the pager settles on page 1 coming from any page other than 2.
     * It lowers the flag in finally.
     */
    public void selectVideoTab() {
        try {
            currentTab = SelectTab.VIDEO;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            switchingFlag = false;
        }
    }

    /**
     * Used when the pager settles on page 1 after being on page 2. It resumes page 2's first page
     * through an Rx Single and then sets currentTab to VIDEO. doFinally lowers switchingFlag, and
     * bindLifecycle ties the subscription to this activity's lifecycle.
     */
    public void switchToLiveTab() {
        Single.<Boolean>create(emitter ->
                prepareLiveFragmentSingle(emitter))
                .compose(RxHelper.singleTransformer())
                .doFinally(() -> resetSwitchingFlag()).as(RxHelper.bindLifecycle(this))
                .subscribe(aBoolean -> setVideoTab(aBoolean));
    }

    /**
     * doFinally action of switchToLiveTab.
     */
    private void resetSwitchingFlag() throws Exception {
        switchingFlag = false;
    }

    /**
     * Source of the Single in switchToGalleryTab, with the same body as prepareLiveFragmentSingle:
     * it resumes page 2's first page when that page is a CreateLiveFmFragment, then emits true.
     */
    private void prepareLiveFragmentDeferred(SingleEmitter<Boolean> emitter) throws Exception {
        Fragment fragment = adapter.getItem(2);
        if (fragment instanceof CreateLiveFmFragment) {
            ((CreateLiveFmFragment) fragment).resumeFirstPage();
        }
        emitter.onSuccess(true);
    }

    private void clearSwitchingFlag() throws Exception {
        switchingFlag = false;
    }

    /**
     * Success consumer of switchToGalleryTab; it ignores its argument.
     */
    private void setGalleryTab(Boolean aBoolean) throws Exception {
        currentTab = SelectTab.GALLERY;
    }

    /**
     * Pauses the recording preview on page 1 first. A failed cast or call is printed, and the
     * switch goes on. It then runs the same Rx sequence as the live-to-video switch, this time
     * ending with currentTab set to GALLERY and the flag lowered.
     */
    public void switchToGalleryTab() {
        try {
            VideoRecordFragmentV1 fragment = (VideoRecordFragmentV1) adapter.getItem(1);
            fragment.pausePreview();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Single.<Boolean>create(emitter ->
                prepareLiveFragmentDeferred(emitter))
                .compose(RxHelper.singleTransformer())
                .doFinally(() -> clearSwitchingFlag()).as(RxHelper.bindLifecycle(this))
                .subscribe(aBoolean -> setGalleryTab(aBoolean));
    }

    private void resetSwitchingFlagAfterDelay() throws Exception {
        switchingFlag = false;
    }

    /**
     * Runs when the 300 ms timer fires. If page 2 is a CreateLiveFmFragment, it pauses that
     * fragment's current page and logs "live_create"; otherwise it logs "fm_live_create". In both
     * cases it then marks the LIVE tab as current.
     */
    private void startLiveCreate(Long aLong) throws Exception {
        if (adapter.getItem(2) instanceof CreateLiveFmFragment) {
            ((CreateLiveFmFragment) adapter.getItem(2)).pauseCurrentPage();
            LiveHelper.logCreateTappedWithAuthorize(NicePhotoSelectActivity.this, "live_create", null, sourceType);
        } else {
            LiveHelper.logCreateTappedWithAuthorize(NicePhotoSelectActivity.this, "fm_live_create", null, sourceType);
        }
        currentTab = SelectTab.LIVE;
    }

    /**
     * Pauses the page 1 preview, then waits 300 ms on Single.timer, which emits 0L, before running
     * startLiveCreate. doFinally lowers the flag even if the subscription is disposed early.
     */
    public void switchToLiveAfterDelay() {
        try {
            VideoRecordFragmentV1 fragment = (VideoRecordFragmentV1) adapter.getItem(1);
            fragment.pausePreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Single.timer(300, java.util.concurrent.TimeUnit.MILLISECONDS)
                .compose(RxHelper.singleTransformer())
                .doFinally(() -> resetSwitchingFlagAfterDelay())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(aLong -> startLiveCreate(aLong));
    }

    /**
     * Logs the tap first. At MAX_PHOTO_COUNT or more selected, for example 9 uris, it shows the
     * limit alert and stays on the current page. Otherwise it moves to page 1. The flag is raised
     * and lowered within this call, and currentTab itself is updated by the page listener.
     */
    @Click(R.id.camera_tv)
    protected void onCameraTabClick() {
        switchingFlag = true;
        logTapEvent(SELECT_BUTTON_CAMERA);
        if (selectedUris != null && selectedUris.size() >= MAX_PHOTO_COUNT) {
            showMaxPhotosAlert();
            switchingFlag = false;
        } else {
            updateTabColors(1);
            viewPager.setCurrentItem(1);
            switchingFlag = false;
        }
    }

    /**
     * A tap on the already-active live tab is ignored. Otherwise this moves to page 2 and leaves
     * switchingFlag raised. When the page-change listener is attached, settling on page 2 starts
     * switchToLiveAfterDelay, whose doFinally lowers the flag.
     */
    @Click(R.id.create_live_tv)
    protected void onLiveTabClick() {
        if (currentTab == SelectTab.LIVE) {
            return;
        }
        switchingFlag = true;
        updateTabColors(TAB_SECOND + 1);
        viewPager.setCurrentItem(TAB_SECOND + 1);
    }

    /**
     * Same pattern as the live tab, with no photo-count check. Settling on page 0 starts
     * switchToGalleryTab through the listener.
     */
    @Click(R.id.gallery_tv)
    protected void onGalleryTabClick() {
        if (currentTab == SelectTab.GALLERY) {
            return;
        }
        switchingFlag = true;
        updateTabColors(0);
        viewPager.setCurrentItem(0);
    }


    public void requestCameraPermissions() {
        // Passes the camera and microphone permissions to
        // PermissionUtils.showPermissionDeniedDialog.
        PermissionUtils.showPermissionDeniedDialog(NicePhotoSelectActivity.this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
    }

    /**
     * The three loadCached calls report through the onCached callbacks. Each callback passes the
     * cached value to the matching fetch call on the same PasterApi. Fetched results then arrive
     * in onSignatureFetched, onLibraryFetched and onPastersFetched, which store them in the
     * PasterCache singleton.
     */
    public void loadPasterLibraries() {
        PasterApi pasterApi = new PasterApi();
        pasterApi.setCallback(new PasterCallback() {

            @Override
            public void onSignatureFetched(
                    SignaturePaster newSignature,
                    SignaturePaster oldSignature
            ) {
                // A signature without a package is dropped, and the cache keeps whatever it had.
                if (newSignature == null || newSignature.pasterPackage == null) {
                    return;
                }
                // selected is true when there was no earlier package or the package id changed.
                // For example, old id 5 and new id 7 give true, while 5 and 5 give false.
                boolean hasChanged;
                if (oldSignature == null || oldSignature.pasterPackage == null) {
                    hasChanged = true;
                } else {
                    hasChanged = newSignature.pasterPackage.id != oldSignature.pasterPackage.id;
                }
                newSignature.selected = hasChanged;
                pasterManager.setSignaturePaster(newSignature);
            }

            @Override
            public void onLibraryFetched(PasterLibrary library) {
                pasterManager.setPasterLibrary(library);
            }

            @Override
            public void onCachedLibrary(PasterLibrary library) {
                pasterApi.fetchLibrary(library);
            }

            @Override
            public void onPastersFetched(PastersList pasters) {
                // A null list is ignored, so a failed fetch does not wipe the stored pasters.
                if (pasters != null) {
                    pasterManager.setPastersList(pasters);
                }
            }

            @Override
            public void onCachedPasters(PastersList pastersList) {
                pasterApi.fetchPasterList(pastersList);
            }

            @Override
            public void onCachedSignature(SignaturePaster cachedSignature) {
                pasterApi.fetchSignature(cachedSignature);
            }
        });
        pasterApi.loadCachedPasterList();
        pasterApi.loadCachedLibrary();
        pasterApi.loadCachedSignature();
    }

    public void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingProgressBar.setVisibility(View.VISIBLE);
        } else {
            loadingProgressBar.setVisibility(View.GONE);
        }
    }

    public void showRankPrizeDialog(RankingType rankingType) {
        try {
            if (null == rankPrizeDialog) {
                // Built lazily with the activity from activityRef. setData below switches the
                // ranking type on later calls, so one dialog instance serves every type. Failures,
                // such as a window that is already gone, are printed.
                rankPrizeDialog = new DialogRankPrizeIntro(this.activityRef.get(), R.style.MyDialogStyle, rankingType);
            }
            rankPrizeDialog.setData(rankingType);
            rankPrizeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMaxPhotosAlert() {
        // Shown through the fragment manager with the tag "select_at_most_photos".
        new NiceAlertDialog.Builder()
                .setMessage(getString(R.string.select_at_most_photos))
                .setOkVisible(true)
                .setCancelable(true)
                .show(getSupportFragmentManager(), "select_at_most_photos");
    }

    /**
     * The live label is set GONE so only the gallery and camera labels remain.
     */
    public void showGalleryAndCameraTabs() {
        galleryTab.setVisibility(View.VISIBLE);
        cameraTab.setVisibility(View.VISIBLE);
        createLiveTab.setVisibility(View.GONE);
    }

    /**
     * Turns pager swiping and indicator taps on or off together. When disabled, the gallery label
     * is INVISIBLE, keeping its space so the layout does not shift. The live label is always GONE
     * here.
     */
    public void setTabsEnabled(boolean b) {
        viewPager.setScrollable(b);
        tabIndicator.setIsClickAble(b);
        if (b) {
            galleryTab.setVisibility(View.VISIBLE);
        } else {
            galleryTab.setVisibility(View.INVISIBLE);
        }
        createLiveTab.setVisibility(View.GONE);
    }

    /**
     * Empty, null and "normal" all map to "other"; any other value is returned as it is. For
     * example, "topic" gives "topic".
     */
    public String getSourceTypeOrOther() {
        if (!TextUtils.isEmpty(sourceType) && !"normal".equals(sourceType)) {
            return sourceType;
        }
        return "other";
    }

    /**
     * Pending tags are applied to the manager before the editor starts, so the editor sees them.
     * The result returns through REQUEST_EDIT_PHOTO. addImageMode is cleared so back does not
     * reopen the editor unless a new result sets it again.
     */
    public void openPhotoEditor() {
        photoManager.applyPendingTags();
        startActivityForResult(PhotoEditActivity_.intent(this).get(), REQUEST_EDIT_PHOTO);
        addImageMode = false;
        logNextStepEvent();
    }

    public boolean isLiveMode() {
        return entryType == MediaSourceType.LIVE;
    }

    /**
     * INVISIBLE keeps the gallery and camera labels' space, while the live label is GONE.
     */
    public void hideTabs() {
        galleryTab.setVisibility(View.INVISIBLE);
        cameraTab.setVisibility(View.INVISIBLE);
        createLiveTab.setVisibility(View.GONE);
    }

    /**
     * Runs once the views are bound. In order, it attaches the keyboard listener, resets the
     * shared selection, posts the sticky event and syncs the extras, builds the pager, picks the
     * indicator setup by entry type, and selects the start page. The paster fetch starts last.
     */
    @AfterViews
    protected void initViewsAndPager() {
        BrandHistoryManager.getInstance().loadBrands();
        // Forwards keyboard changes to the live fragment at page 2, but only while the pager's
        // current page is a CreateLiveFmFragment.
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardStatusListener(true, true, false,
                mainView, new KeyboardStatusListener.KeyboardListener() {
            private boolean keyboardVisible = false;

            @Override
            public void onKeyboardVisibilityChanged(boolean isVisible) {
                try {
                    // Remembered so onKeyboardHeightChanged forwards a height only after the
                    // keyboard has shown.
                    keyboardVisible = isVisible;
                    if (adapter.getItem(viewPager.getCurrentItem()) instanceof CreateLiveFmFragment && !isVisible) {
                        ((CreateLiveFmFragment) adapter.getItem(2)).setCurrentChannelState(false, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
                try {
                    if (keyboardVisible && adapter.getItem(viewPager.getCurrentItem()) instanceof CreateLiveFmFragment) {
                        ((CreateLiveFmFragment) adapter.getItem(2)).setCurrentChannelState(true, height);
                        // Only the first height after the keyboard shows is forwarded. For
                        // example, when it opens at height 800 the live fragment gets true and 800
                        // once, and later height changes are ignored until the next visibility
                        // event.
                        keyboardVisible = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        // The shared manager is emptied before the pages attach, so picks left from an earlier
        // session are not carried into this one.
        photoManager.setSelectedUris(new ArrayList<>());
        photoManager.setImageStates(new ArrayList<>());
        photoManager.setCount(0);
        // Posted sticky so subscribers that register later still receive it.
        EventBus.getDefault().postSticky(new SelectionEvent());
        syncManagerParams();
        adapter = new PhotoSelectAdapter(getSupportFragmentManager());
        adapter.setListener(selectListener);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps all three pages attached at once.
        viewPager.setOffscreenPageLimit(2);
        // Only gallery and video entries get the tab indicator and page listener. A live entry
        // hides the indicator and logs the create tap, with the stored choice deciding the
        // "fm_live_create" or "live_create" name.
        if (entryType == MediaSourceType.GALLERY || entryType == MediaSourceType.VIDEO) {
            createLiveTab.setVisibility(View.GONE);
            tabIndicator.setFades(false);
            tabIndicator.setViewPager(viewPager);
            tabIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Dragging while on page 0 is logged as a slide toward the camera.
                    if (viewPager.getCurrentItem() == 0 && state == ViewPager.SCROLL_STATE_DRAGGING) {
                        logTapEvent(SELECT_SLIDE_CAMERA);
                    }

                    // Only the idle state acts, so a switch runs once per settled scroll and not
                    // at each drag step.
                    if (state != ViewPager.SCROLL_STATE_IDLE) {
                        return;
                    }

                    // A drag that springs back to the same page does nothing.
                    if (viewPager.getCurrentItem() == currentIndex) {
                        Log.i(TAG, "viewPager.getCurrentItem() == currentIndex");
                        return;
                    }

                    final int newIndex = viewPager.getCurrentItem();
                    // currentIndex still holds the previous page here. Page 0 runs
                    // switchToGalleryTab. Page 1 runs switchToLiveTab when coming from 2 and
                    // selectVideoTab otherwise. Page 2 runs the delayed live switch. For example,
                    // a swipe from 2 to 1 takes the switchToLiveTab path.
                    switch (newIndex) {
                        case TAB_FIRST:
                            switchToGalleryTab();
                            break;
                        case TAB_SECOND:
                            if (currentIndex == TAB_SECOND + 1) {
                                switchToLiveTab();
                            } else {
                                selectVideoTab();
                            }
                            break;
                        case TAB_SECOND + 1:
                            Log.i(TAG, "currentIndex : " + currentIndex);
                            switchToLiveAfterDelay();
                            break;
                        default:
                            break;
                    }
                    // Recorded after the switch so the next idle event can tell which page it came
                    // from.
                    currentIndex = viewPager.getCurrentItem();
                }

                @Override
                public void onPageSelected(int position) {
                    // This runs as soon as a page is selected, before the scroll settles, so
                    // currentTab changes at once. The switch methods may set it again later.
                    updateTabColors(position);
                    if (position == 0 && selectedUris != null && selectedUris.size() >= MAX_PHOTO_COUNT) {
                        currentTab = SelectTab.GALLERY;
                        return;
                    }
                    switch (position) {
                        case TAB_FIRST:
                            currentTab = SelectTab.GALLERY;
                            break;
                        case TAB_SECOND:
                            currentTab = SelectTab.VIDEO;
                            break;
                        case TAB_SECOND + 1:
                            currentTab = SelectTab.LIVE;
                            break;
                        default:
                            break;
                    }
                }
            });
        } else if (entryType == MediaSourceType.LIVE) {
            viewPagerIndicatorContainer.setVisibility(View.GONE);
            tabIndicator.setOnPageChangeListener(null);
            // The stored value is compared case-insensitively with "fm"; anything else, including
            // no stored value, logs the live variant.
            if ("fm".equalsIgnoreCase(LocalDataPrvdr.get("key_select_live_or_fm"))) {
                LiveHelper.logCreateTappedWithAuthorize(NicePhotoSelectActivity.this, "fm_live_create", "yes", sourceType);
            } else {
                LiveHelper.logCreateTappedWithAuthorize(NicePhotoSelectActivity.this, "live_create", "yes", sourceType);
            }
        }
        // GALLERY entry starts on page 0, VIDEO on page 1, and any other entry on page 2 as LIVE.
        // currentIndex is set to the same page, so an idle event that does not leave the start
        // page is ignored.
        int index = TAB_NONE;
        if (entryType == MediaSourceType.GALLERY) {
            index = TAB_FIRST;
            currentTab = SelectTab.GALLERY;
        } else if (entryType == MediaSourceType.VIDEO) {
            index = TAB_SECOND;
            currentTab = SelectTab.VIDEO;
        } else {
            currentTab = SelectTab.LIVE;
            index = TAB_SECOND + 1;
        }
        currentIndex = index;
        updateTabColors(index);
        viewPager.setCurrentItem(index);
        loadPasterLibraries();
    }

    @Override
    public void onBackPressed() {
        // On a live entry, back goes to the fragment at adapter.getCount() - 1, page 2 for three
        // pages. If that fragment can handle back, a BackPressedEvent is posted for it. Otherwise
        // its current page is re-enabled and the screen closes. Any other fragment type leaves the
        // screen open.
        if (entryType == MediaSourceType.LIVE) {
            int count = adapter.getCount();
            int index = count - TAB_SECOND;
            Fragment fragment = adapter.getItem(index);
            if (fragment == null) {
                releaseAndFinish();
            } else if (fragment instanceof CreateLiveFmFragment) {
                CreateLiveFmFragment createLiveFragment = (CreateLiveFmFragment) fragment;
                if (!createLiveFragment.canHandleBackPress()) {
                    createLiveFragment.setCurrentPageEnabled(true);
                    releaseAndFinish();
                } else {
                    EventBus.getDefault().post(new BackPressedEvent());
                }
            }
            return;
        }

        // On gallery or video, an add-image flow returns to the editor instead of closing. The
        // live branch repeats the live-entry logic above.
        switch (currentTab) {
            case GALLERY:
            case VIDEO:
                if (addImageMode || editAddImageMode) {
                    openPhotoEditor();
                } else {
                    releaseAndFinish();
                }
                break;
            case LIVE:
                int lastIndex = adapter.getCount() - TAB_SECOND;
                Fragment fragment = adapter.getItem(lastIndex);
                if (fragment == null) {
                    releaseAndFinish();
                } else if (fragment instanceof CreateLiveFmFragment) {
                    CreateLiveFmFragment createLiveFragment = (CreateLiveFmFragment) fragment;
                    if (createLiveFragment.canHandleBackPress()) {
                        EventBus.getDefault().post(new BackPressedEvent());
                    } else {
                        createLiveFragment.setCurrentPageEnabled(true);
                        releaseAndFinish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // Keeps the display on while this screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A stored "yes", compared case-insensitively, turns on full logging in LogUtil.
        String key = LocalDataPrvdr.get("android_log_for_live");
        if (!TextUtils.isEmpty(key)) {
            if (key.equalsIgnoreCase("yes")) {
                LogUtil.setIsLogAll(true);
            }
        }
        // Page-enter logging and the guide image prefetch run on a worker thread, keeping disk and
        // network work off the main thread.
        Worker.postWorker(() -> logPostPageEnter());
        startSkuGuidePrefetch();
        VideoEditorHelper.init(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // The manager listener added in onResume is removed before the shared state is reset.
        super.onDestroy();
        photoManager.removeListener(managerListener);
        releaseAndFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder holder) {
        try {
            if (holder.getValue() == 0) {
                openWebsite();
            } else if (holder.getValue() == 1) {
                launchLiveApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
            openWebsite();
        }
    }

    /**
     * EventBus registration lasts only from onResume to onPause, so IntHolder events are handled
     * only while the screen is in front. The isRegistered checks avoid registering twice or
     * unregistering when not registered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPauseToBackground() {
        Log.i(TAG, " onPauseToBackgroud >>>>");
        int count = adapter.getCount();
        for (int i = TAB_FIRST; i < count; i++) {
            Object obj = adapter.getItem(i);
            if (obj instanceof BaseFragment) {
                BaseFragment fragment = (BaseFragment) obj;
                fragment.onPageHidden();
            }
        }
    }

    @Override
    protected void onRestart() {
        // On return to the screen, the live page is refreshed if it is the current page. Errors,
        // such as the adapter not yet being set, are printed.
        super.onRestart();
        try {
            Fragment fragment = adapter.getItem(viewPager.getCurrentItem());
            if (fragment instanceof CreateLiveFmFragment) {
                ((CreateLiveFmFragment) fragment).refreshCurrentPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Each resume re-attaches the manager listener, re-enables the manager and re-posts the
        // sticky SelectionEvent after the editor or another screen has been in front.
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            photoManager.addListener(managerListener);
            photoManager.setEnabled(true);
            EventBus.getDefault().postSticky(new SelectionEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResumeFromBackground() {
        Log.i(TAG, " onResumeFromBackgroud >>>>");
        int count = adapter.getCount();
        for (int i = TAB_FIRST; i < count; i++) {
            Object obj = adapter.getItem(i);
            if (obj instanceof BaseFragment) {
                BaseFragment fragment = (BaseFragment) obj;
                fragment.onPageShown();
            }
        }
    }

    public boolean isAddImageMode() {
        return addImageMode;
    }

    public boolean isEditAddImageMode() {
        return editAddImageMode;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setPagerScrollable(boolean scrollable) {
        viewPager.setScrollable(!scrollable);
    }

    /** A tap on one of the camera page's extras (beauty, night mode ...). */
    public static void logPhotographExtraTapped(android.content.Context context, String extra) {
        // Static, so the caller supplies the context, and the value goes under Function_Tapped.
        HashMap<String, String> map = new HashMap<>();
        map.put("Function_Tapped", extra);
        NiceLogAgent.onActionDelayEventByWorker(context, "Photograph_Extra_Tapped", map);
    }

    public void logTapEvent(String targetName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Function_Tapped", targetName);
        NiceLogAgent.onActionDelayEventByWorker(this, "Photo_Post_Tapped", map);
    }

    /**
     * Photo_Count is the size of the list from the last editor result, 0 before any result.
     * Failures are swallowed so logging never stops the editor from opening.
     */
    public void logNextStepEvent() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("Function_Tapped", SELECT_NEXT_STEP);
            map.put("Photo_Count", String.valueOf(operationStates.size()));
            NiceLogAgent.onActionDelayEventByWorker(this, "Photo_Post_Tapped", map);
        } catch (Exception e) {
        }
    }

    /**
     * Acts only when the new-style flag is on and the guide has not been shown. It parses the JSON
     * config with LoganSquare and, when show is set and pic is present, prefetches that image at
     * HIGH priority into Fresco's disk cache. It displays nothing itself.
     */
    private void showSkuTagGuide() {
        boolean skuTagGuideNewStyle = LocalDataPrvdr.getBoolean("KEY_SKU_TAG_GUIDE_NEW_STYLE", false);
        boolean skuTagGuideShowed = LocalDataPrvdr.getBoolean("KEY_SKU_TAG_GUIDE_SHOWED", false);
        if (skuTagGuideNewStyle && !skuTagGuideShowed) {
            String skuTagGuideData = CommonConfigStore.getValue("KEY_SKU_TAG_GUIDE_DATA");
            try {
                // An empty config returns early, and a parse failure is printed.
                if (TextUtils.isEmpty(skuTagGuideData)) {
                    return;
                }
                PublishGuideData publishGuideData = LoganSquare.parse(skuTagGuideData, PublishGuideData.class);
                if (publishGuideData != null && publishGuideData.show && !TextUtils.isEmpty(publishGuideData.pic)) {
                    Uri uri = Uri.parse(publishGuideData.pic);
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setRequestPriority(Priority.HIGH).build();
                    Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, this.getApplicationContext());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void startSkuGuidePrefetch() {
        Worker.postWorker(() -> showSkuTagGuide());
    }

    /**
     * Keys for the post_page_enter event. TEMP_KEY_POST_ID is a key in the event map, and
     * TEMP_KEY_POST_ID_SHR is the shared-preference key, both set to "post_id".
     */
    private static final String TEMP_KEY_ENTER = "enter_page";
    private static final String TEMP_KEY_POST_ID = "post_id";
    private static final String TEMP_ENTER_TYPE = "select_enter";
    private static final String TEMP_KEY_POST_ID_SHR = "post_id";

    /**
     * Each entry gets a new random UUID. It is saved in shared preferences and sent with the
     * event, so the stored id and the logged id match. Live entries skip the Select_Entered tap
     * log.
     */
    private void logPostPageEnter() {
        if (entryType != MediaSourceType.LIVE) {
            logTapEvent(SELECT_ENTERED);
        }
        UUID uuid = UUID.randomUUID();
        SharedPrefHelper.getInstance().putString(TEMP_KEY_POST_ID_SHR, uuid.toString());
        HashMap<String, String> map = new HashMap<>();
        map.put(TEMP_KEY_ENTER, TEMP_ENTER_TYPE);
        map.put(TEMP_KEY_POST_ID, uuid.toString());
        NiceLogAgent.onActionDelayEventByWorker(getApplicationContext(), "post_page_enter", map);
    }

    /**
     * Attached in onResume and detached in onDestroy; only onAllImagesLoaded acts.
     */
    private final ImageEditManager.EditListener managerListener = new ImageEditManager.EditListener() {
        @Override
        public void onUriAdded(Uri uri) {
        }

        @Override
        public void onAllImagesLoaded() {
            // Finishes the deferred open begun in onUrisSelected, then hides the spinner and
            // clears the flag so a later load does not reopen the editor.
            if (pendingRefresh) {
                openPhotoEditor();
                setLoadingVisible(false);
                pendingRefresh = false;
            }
        }

        @Override
        public void onLoadError(Uri uri, Throwable throwable) {
        }
    };

    public UriPickListener getPhotoSelectListener() {
        return selectListener;
    }

    public PasterVisibility getPublishVisibility() {
        return publishVisibility;
    }

    public SelectTab getCurrentTab() {
        return currentTab;
    }

    /**
     * Returns the field itself. Picks and editor results replace it with a new list, so a caller
     * holding an older reference does not see those changes.
     */
    public ArrayList<Uri> getSelectedUris() {
        return selectedUris;
    }

    public String getSourceType() {
        return sourceType;
    }

    public MediaSourceType getEntryType() {
        return entryType;
    }
}
