/*
 * Drives a photo selection screen with gallery, camera and live pages. Intent extras are copied
 * into the shared EditManager singleton, and tabType and swipeLockMode decide the pager and
 * indicator setup. currentMode and the volatile busy flag gate tab clicks. The screen either
 * switches to the in-app camera page or launches the system camera, and it forwards selections to
 * the editor activity. onActivityResult handles request 0 for the camera and request 100 for the
 * editor, rebuilds selectedUris and posts sticky events. Static accessors expose private fields to
 * callers outside the class.
 */
package com.quaronia.main.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.editor.event.UpdateSelectEvent;
import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.live.event.AskForEndEvent;
import com.quaronia.main.live.fragments.CreateLiveFragment;
import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity_;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;
import com.quaronia.main.photoeditor.event.ImageOperationsEvent;
import com.quaronia.main.photoeditor.event.TakePhotoEvent;
import com.quaronia.main.photoeditor.fragments.CameraFragmentV2;
import com.quaronia.main.photoeditor.imageoperation.AlbumOperationState;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.PhotoSelectViewPager;
import com.quaronia.main.views.UnderlinePageIndicator;
import com.qiniu.pili.droid.streaming.StreamingEnv;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.ActivityObserver;
import unnamed.AlbumManager;
import unnamed.AlbumStateTask;
import unnamed.AppUtils;
import unnamed.CameraFiles;
import unnamed.CameraLaunchTask;
import unnamed.CameraTimeoutTask;
import unnamed.ConfirmDialog;
import com.quaronia.main.utils.DeviceInfoUtils;
import unnamed.DialogCancelListener;
import unnamed.DialogConfirmListener;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.MainThreadPoster;
import unnamed.MaxCountDialogListener;
import unnamed.PageChangeListener2;
import unnamed.PhotoSelectOnSubscribe;
import unnamed.PhotoSubscriber;
import unnamed.PostStepTask;
import unnamed.PreferenceHelper;
import unnamed.PreferenceUtils;
import unnamed.ResumeDelayTask;
import unnamed.SavePhotoTask;
import unnamed.SelectPagerAdapter;
import unnamed.TimeFormatter;

/**
 * 照片选择界面
 */
@EActivity
public class PhotoSelectActivity extends BaseActivity {

    /**
     * Integer constants compared against currentMode in onResume, the tab clicks, onBackPressed
     * and onActivityResult.
     */
    public static final class SelectMode {
        public static final int GALLERY = 1, CAMERA = 2, LIVE = 3;

        private static final int[] ALL_VALUES = { GALLERY, CAMERA, LIVE };

        /**
         * Returns a clone, so callers cannot change ALL_VALUES through the result.
         */
        public static int[] copyValues() {
            return ALL_VALUES.clone();
        }

        protected SelectMode() {
        }
    }

    /**
     * Reused as the report tag when onActivityResult catches an exception.
     */
    private static final String TAG = NicePhotoSelectActivity.class.getCanonicalName();

    @ViewById
    public PhotoSelectViewPager viewPager;
    @ViewById
    protected TextView firstTab;
    @ViewById
    protected TextView secondTab;
    @ViewById
    protected TextView thirdTab;
    @ViewById
    protected UnderlinePageIndicator indicator;
    @ViewById
    RelativeLayout tabContainer;
    /**
     * Copied into editManager in initViews and passed again to the editor intent on the add-image
     * path.
     */
    @Extra
    protected boolean fromGoods = false;

    /**
     * Stays -1 when the intent has no gid extra.
     */
    @Extra
    protected long gid = -1;

    /**
     * Applied at most once, to the first operation state only, when back is pressed in an
     * add-image mode (guarded by hasAutoAddedTags).
     */
    @Extra
    protected ArrayList<Tag> autoAddTags = new ArrayList<Tag>();

    @Extra
    protected ArrayList<Sticker> autoAddStickers = new ArrayList<Sticker>();
    /**
     * Chooses the initial page and tab layout; LIVE hides the whole tab container and skips the
     * indicator setup.
     */
    @Extra
    protected TabType tabType = TabType.GALLERY_CAMERA_LIVE_FIRSTGALLERY;

    public enum TabType {
        GALLERY_CAMERA_LIVE_FIRSTGALLERY, GALLERY_CAMERA_LIVE_FIRSTLIVE, LIVE
    }

    public enum PrivacyType {
        PUBLIC, SECRET
    }

    @Extra
    protected String source = "normal";

    /**
     * -1 before any launch; onCameraClick sets 0 just before starting the system camera, and the
     * next onPause turns 0 into 1.
     */
    private int cameraLaunchState = -1;

    /**
     * Read back from the editor result; while this or editAddImageMode is true, back in gallery
     * mode reopens the editor instead of leaving.
     */
    private boolean addImageMode = false;

    private boolean editAddImageMode = false;

    private boolean hasAutoAddedTags = false;

    private boolean hasAutoAddedStickers = false;

    /**
     * Rebuilt from each returned state's originalUri after the editor finishes; nine or more
     * entries lock paging and block the camera.
     */
    private ArrayList<Uri> selectedUris = new ArrayList<>();

    public static EditManager getEditManager(PhotoSelectActivity instance) {
        return instance.editManager;
    }

    public static void selectTab(PhotoSelectActivity instance, int tabIndex) {
        instance.updateTabColors(tabIndex);
    }

    /**
     * Ignores isBusy, always sets busy to false and returns false.
     */
    public static boolean clearBusy(PhotoSelectActivity instance,
                                    boolean isBusy) {
        return instance.busy = false;
    }

    public static int getCurrentMode(PhotoSelectActivity instance) {
        return instance.currentMode;
    }

    /**
     * Returns the value just assigned.
     */
    public static int setCurrentMode(PhotoSelectActivity instance,
                                     int currentMode) {
        return instance.currentMode = currentMode;
    }

    public static boolean isBusy(PhotoSelectActivity instance) {
        return instance.busy;
    }

    public static SelectPagerAdapter getPagerAdapter(
            PhotoSelectActivity instance) {
        return null;
    }

    public static ArrayList getSelectedUris(PhotoSelectActivity instance) {
        return instance.selectedUris;
    }

    /**
     * Skipped while cameraLaunchState is 1, that is, after the activity paused following a system
     * camera launch.
     */
    public static void showLeaveDialog(PhotoSelectActivity instance) {
        if (instance.cameraLaunchState != 1) {
            ConfirmDialog dialog = new ConfirmDialog(
                    instance.getSupportFragmentManager());
            dialog.title = instance.getString(com.quaronia.main.R.string.photo_select_activity_dialog_title);
            dialog.message = instance.getString(com.quaronia.main.R.string.photo_select_activity_dialog_message);
            dialog.show();
        }
    }

    public int currentMode;

    public static int getSwipeLockMode(PhotoSelectActivity instance) {
        return instance.swipeLockMode;
    }

    public static Uri getOutputUri(PhotoSelectActivity instance) {
        return instance.outputUri;
    }

    public static ArrayList getOperationStates(
            PhotoSelectActivity instance) {
        return instance.operationStates;
    }

    /**
     * True for both three-tab types, false for LIVE.
     */
    private static boolean isGalleryTabType(TabType type) {
        return type == TabType.GALLERY_CAMERA_LIVE_FIRSTGALLERY
                || type == TabType.GALLERY_CAMERA_LIVE_FIRSTLIVE;
    }

    private Uri outputUri;
    private ArrayList<ImageOperationState> operationStates = new ArrayList<>();
    // 0：使用应用内相机页；1：锁住ViewPager并调用系统相机
    private int swipeLockMode = 1;
    /**
     * Holds the processPhotos subscriptions so onDestroy can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set true when a tab click starts a page change, and tab clicks are ignored until it is
     * cleared again. Volatile so a write made off the main thread is seen by the click handlers.
     */
    public volatile boolean busy = false;
    /**
     * Process-wide singleton; initViews overwrites its per-selection fields each time views are
     * bound.
     */
    private EditManager editManager = EditManager.getInstance();


    public PhotoSelectActivity() {
        PrivacyType privacyType = PrivacyType.PUBLIC;
        // Registers this activity with a new ActivityObserver at construction time.
        new ActivityObserver(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The streaming environment is initialised with this context before the parent's creation
        // logic runs.
        StreamingEnv.init(this);
        super.onCreate(savedInstanceState);
        // Written on every creation of this screen, not only the first.
        PreferenceHelper.getInstance().putBoolean("show_recommend_pasters", true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The entry event is logged for both gallery-first and live-first tab types, never for
        // LIVE alone.
        if (tabType != TabType.LIVE) {
            this.logSelectEvent("Select_Entered");
        }
        afterCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gallery mode defers its work by 1000 ms through ResumeDelayTask; camera mode tries to
        // resume the camera fragment and silently ignores any failure.
        if (currentMode == SelectMode.GALLERY) {
            MainThreadPoster.postDelayed(
                    new ResumeDelayTask(this), 1000);
        } else if (currentMode == SelectMode.CAMERA) {
            try {
                CameraFragmentV2 fragment = (CameraFragmentV2) ((SelectPagerAdapter) null)
                        .getFragment(1);
                fragment.resumeCamera();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Starting the system camera pauses this activity, so the first pause after a launch turns
        // state 0 into 1.
        if (cameraLaunchState == 0) {
            cameraLaunchState = 1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending photo processing so PhotoSubscriber is not called after destruction.
        subscriptions.unsubscribe();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @AfterViews
    protected final void initViews() {
        // Clears the previous selection's current state, URI and index before posting a sticky
        // UpdateSelectEvent, which is delivered even to subscribers that register later.
        editManager.currentState = null;
        editManager.currentUri = null;
        editManager.currentIndex = 0;
        EventBus.getDefault().postSticky(new UpdateSelectEvent());
        // Extras go into the shared manager so later screens can read them without the intent.
        editManager.fromGoods = fromGoods;
        editManager.gid = gid;
        editManager.autoAddTags = autoAddTags;
        editManager.autoAddStickers = autoAddStickers;
        editManager.source = source;
        // 决定是否锁住ViewPager
        if (TimeFormatter.isSupported()) {
            swipeLockMode = 0;
        } else {
            swipeLockMode = 1;
        }
        SelectPagerAdapter pagerAdapter = null;
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three pages (indices 0 to 2) alive whichever page is current.
        viewPager.setOffscreenPageLimit(2);
        if (isGalleryTabType(tabType)) {
            indicator.setOffset(20);
            thirdTab.setVisibility(View.VISIBLE);
        } else if (tabType == TabType.LIVE) {
            tabContainer.setVisibility(View.GONE);
        }
        if (isGalleryTabType(tabType)) {
            indicator.setFades(false);
            indicator.setSelectedColor(Color.parseColor("#ffd800"));
            indicator.setViewPager(viewPager);
            // With the system camera, indicator taps cannot switch pages either.
            if (swipeLockMode == 1) {
                indicator.setIsClickAble(false);
            }
            indicator.setOnPageChangeListener(new PageChangeListener2(this));
            // GALLERY_CAMERA_LIVE_FIRSTGALLERY opens page 0 in GALLERY mode;
            // GALLERY_CAMERA_LIVE_FIRSTLIVE opens page 2 in LIVE mode.
            if (tabType == TabType.GALLERY_CAMERA_LIVE_FIRSTGALLERY) {
                viewPager.setCurrentItem(0);
                updateTabColors(0);
                currentMode = SelectMode.GALLERY;
            } else if (tabType == TabType.GALLERY_CAMERA_LIVE_FIRSTLIVE) {
                viewPager.setCurrentItem(2);
                updateTabColors(2);
                currentMode = SelectMode.LIVE;
            } else if (tabType == TabType.LIVE) {
                viewPager.setCurrentItem(0);
                updateTabColors(0);
                currentMode = SelectMode.LIVE;
            }
            if (swipeLockMode == 1) {
                viewPager.setLocked(true);
            }
            AlbumManager.getInstance();
            // A saved album state is restored 500 ms later on the main thread through
            // AlbumStateTask.
            if (AlbumManager.hasAlbumState()) {
                AlbumOperationState albumState = AlbumManager.getInstance().getAlbumState();
                AlbumStateTask task = new AlbumStateTask(this,
                        albumState);
                MainThreadPoster.postDelayed(task, 500);
            }
        } else if (tabType == TabType.LIVE) {
            // The LIVE-only type gets no page listener, and its mode is fixed to LIVE.
            indicator.setOnPageChangeListener(null);
            currentMode = SelectMode.LIVE;
        }
    }

    /**
     * The selected tab becomes dark (#252525) and the other two grey (#999999); positions other
     * than 0, 1 and 2 change nothing.
     */
    private void updateTabColors(int position) {
        switch (position) {
            case 0: {
                firstTab.setTextColor(Color.parseColor("#252525"));
                secondTab.setTextColor(Color.parseColor("#999999"));
                thirdTab.setTextColor(Color.parseColor("#999999"));
                break;
            }
            case 1: {
                secondTab.setTextColor(Color.parseColor("#252525"));
                firstTab.setTextColor(Color.parseColor("#999999"));
                thirdTab.setTextColor(Color.parseColor("#999999"));
                break;
            }
            case 2: {
                thirdTab.setTextColor(Color.parseColor("#252525"));
                firstTab.setTextColor(Color.parseColor("#999999"));
                secondTab.setTextColor(Color.parseColor("#999999"));
                break;
            }
        }
    }

    /**
     * Ignored while busy or already in gallery mode; otherwise busy is set before the page change
     * and is cleared elsewhere, for example through clearBusy.
     */
    @Click
    public final void onGalleryTabClick() {
        if (busy) {
            return;
        }
        if (currentMode == SelectMode.GALLERY) {
            return;
        }
        busy = true;
        updateTabColors(0);
        viewPager.setCurrentItem(0);
    }

    @Click
    public final void onLiveTabClick() {
        if (busy) {
            return;
        }
        if (currentMode == SelectMode.LIVE) {
            return;
        }
        busy = true;
        updateTabColors(2);
        viewPager.setCurrentItem(2);
    }

    @Click
    public final void onCameraClick() {
        if (busy) {
            return;
        }
        if (currentMode == SelectMode.CAMERA) {
            return;
        }
        busy = true;
        logSelectEvent("Select_Button_Camera");
        // With nine or more photos selected, a dialog replaces the camera and busy is released at
        // once, because no page change follows.
        if (selectedUris != null && selectedUris.size() >= 9) {
            ConfirmDialog confirmDialog = new ConfirmDialog(
                    getSupportFragmentManager());
            confirmDialog.title = getString(com.quaronia.main.R.string.photo_select_activity_confirm_dialog_title_2);
            confirmDialog.positiveListener = new MaxCountDialogListener(this);
            confirmDialog.cancelable = true;
            confirmDialog.cancelOnTouchOutside = true;
            confirmDialog.show();
            busy = false;
        } else {
            // In-app camera: busy stays true while the pager moves to page 1.
            if (swipeLockMode == 0) {
                updateTabColors(1);
                viewPager.setCurrentItem(1);
            } else {
                // System camera path: busy is released immediately because the pager does not
                // move.
                busy = false;
                try {
                    // Leaving from the live page marks its fragment as a temporary leave; any
                    // failure is only printed.
                    if (currentMode == SelectMode.LIVE) {
                        CreateLiveFragment fragment = (CreateLiveFragment) ((SelectPagerAdapter) null)
                                .getFragment(2);
                        fragment.setTemporaryLeave(true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // 创建拍照输出的图片文件
                try {
                    // The file is created before the launch because the camera writes into
                    // outputUri, and onActivityResult request 0 reads that field back.
                    File outFile = CameraFiles.createImageFile();
                    if (!outFile.exists()) {
                        outFile.createNewFile();
                    }
                    this.outputUri = Uri.fromFile(outFile);
                } catch (Exception e) {
                    // If the file cannot be made, the system camera is not started.
                    e.printStackTrace();
                    outputUri = null;
                    return;
                }
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                intent.putExtra("android.intent.extra.videoQuality", 1);
                try {
                    // The launch happens only if some activity can handle the capture intent;
                    // otherwise a toast is shown. State 0 is set before starting, so the resulting
                    // onPause can flip it to 1.
                    if (DeviceInfoUtils.isIntentAvailable(
                            this, intent)) {
                        cameraLaunchState = 0;
                        startActivityForResult(intent, 0);

                        MainThreadPoster
                                .postDelayed(new CameraLaunchTask(
                                        this), 500);

                    } else {
                        Toast.makeText(this,
                                com.quaronia.main.R.string.photo_select_activity_make_text, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted whenever file creation succeeded, whether or not the camera actually
                // started.
                MainThreadPoster.postDelayed(new CameraTimeoutTask(
                        this), 500);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isGalleryTabType(tabType)) {
            switch (currentMode) {
                case SelectMode.GALLERY: {
                    // Back behaves differently in each mode. In gallery mode outside the add-image
                    // modes it exits at once unless some image has been edited.
                    if (!addImageMode && !editAddImageMode) {
                        // 如果没有编辑过图片，直接退出
                        if (!hasEditedImages()) {
                            finish();
                        } else {
                            // 两个按钮分别有各自的回调
                            ConfirmDialog confirmDialog = new ConfirmDialog(
                                    getSupportFragmentManager());
                            confirmDialog.title = getString(com.quaronia.main.R.string.photo_select_activity_confirm_dialog_title);
                            confirmDialog.positiveText = getString(com.quaronia.main.R.string.photo_select_activity_confirm_dialog_positive_text);
                            confirmDialog.positiveListener = new DialogConfirmListener(this);
                            confirmDialog.negativeText = getString(com.quaronia.main.R.string.photo_select_activity_confirm_dialog_negative_text);
                            confirmDialog.negativeListener = new DialogCancelListener(this);

                            // The dialog cannot be dismissed by back or an outside tap, so one of
                            // the two listeners always handles the choice.
                            confirmDialog.cancelable = false;
                            confirmDialog.cancelOnTouchOutside = false;
                            confirmDialog.show();
                        }
                    } else {
                        // operationStates.get(0) requires at least one state on this path.
                        if (autoAddTags != null && autoAddTags.size() > 0
                                && !hasAutoAddedTags) {
                            operationStates.get(0).tags = autoAddTags;
                            hasAutoAddedTags = true;
                        }
                        if (autoAddStickers != null && autoAddStickers.size() > 0
                                && !hasAutoAddedStickers) {
                            operationStates.get(0).stickers = autoAddStickers;
                            hasAutoAddedStickers = true;
                        }

                        // singleImage is true only when exactly one state is passed; the editor's
                        // result comes back as request 100.
                        Intent intent = NicePhotoEditorActivity_
                                .createIntentBuilder((Context) this)
                                .setImageOperationStateList(operationStates)
                                .setSingleImage(operationStates.size() == 1)
                                .setAddImageMode(addImageMode)
                                .setEditAddImageMode(editAddImageMode)
                                .fromGoods(fromGoods)
                                .gid(gid).get();

                        startActivityForResult(intent, 100);

                        // Cleared right after the launch; the editor's result can set it again.
                        addImageMode = false;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("Function_Tapped", "Select_Next_Step");
                        // Photo_Count is the number of operation states sent to the editor.
                        params.put("Photo_Count", String.valueOf(operationStates.size()));
                        NiceLogAgent.onActionDelayEventByWorker(this, "Photo_Post_Tapped", params);
                        MainThreadPoster.post(new PostStepTask(
                                this));
                    }
                    break;
                }
                // In camera mode, back always finishes the activity.
                case SelectMode.CAMERA: {
                    finish();
                    break;
                }
                // The live fragment is on the last page. If live has not started, the
                // temporary-leave mark is cleared and the activity finishes; once live has
                // started, back posts AskForEndEvent and stays.
                case SelectMode.LIVE: {
                    CreateLiveFragment fragment = (CreateLiveFragment) ((SelectPagerAdapter) null)
                            .getFragment(((SelectPagerAdapter) null)
                                    .getCount() - 1);
                    if (fragment == null) {
                        finish();
                    } else if (!fragment.liveStarted) {
                        fragment.setTemporaryLeave(false);
                        finish();
                    } else {
                        EventBus.getDefault().post(new AskForEndEvent());
                    }
                    break;
                }
            }
        } else if (tabType == TabType.LIVE) {
            // In the LIVE-only type, back follows the same started/not-started rule as the live
            // page.
            CreateLiveFragment fragment = (CreateLiveFragment) ((SelectPagerAdapter) null)
                    .getFragment(((SelectPagerAdapter) null)
                            .getCount() - 1);
            if (!fragment.liveStarted) {
                fragment.setTemporaryLeave(false);
                finish();
            } else {
                EventBus.getDefault().post(new AskForEndEvent());
            }
        }
    }

    /**
     * Locks the pager, then runs PhotoSelectOnSubscribe on a new thread and delivers the results
     * to PhotoSubscriber on the main thread. throttleFirst passes an emission and then drops any
     * that arrive within the next 300 ms. The subscription is kept for onDestroy.
     */
    public final void processPhotos() {

        // 此刻不允许横向滑动Pager
        viewPager.setLocked(true);
        // 在新线程中处理，结果回到主线程
        subscriptions.add(Observable.create(new PhotoSelectOnSubscribe(
                this)).throttleFirst(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhotoSubscriber(
                        this)));
    }

    /**
     * In system-camera mode the pager is always locked, whatever the argument. A lock request on
     * page 1 is ignored, but an unlock still applies there. Otherwise indicator clickability
     * mirrors the lock; for example, locked=true on page 0 locks both the pager and the indicator.
     */
    public final void setPagingLocked(boolean locked) {
        // 使用系统相机时始终锁住
        if (swipeLockMode == 1) {
            viewPager.setLocked(true);
        } else if (viewPager.getCurrentItem() == 1 && locked) {
            // 在相机页时不加锁
        } else {
            if (locked) {
                indicator.setIsClickAble(false);
            } else {
                indicator.setIsClickAble(true);
            }
            viewPager.setLocked(locked);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Any exception while handling a result is reported with TAG rather than thrown.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                // 编辑界面返回
                case 100: {
                    if (data != null) {
                        // The editor returns the full state list, and selectedUris is replaced
                        // with each state's originalUri in order. For example, nine returned
                        // states lock paging and eight unlock it.
                        operationStates = data
                                .getParcelableArrayListExtra("imageOperationStateList");
                        addImageMode = data.getBooleanExtra("add_image_mode",
                                false);
                        editAddImageMode = data.getBooleanExtra("edit_add_image_mode", false);
                        // 根据编辑结果更新已选图片
                        if (operationStates != null) {
                            selectedUris = new ArrayList<>();
                            for (Object stateObj : operationStates) {
                                ImageOperationState state = (ImageOperationState) stateObj;
                                selectedUris.add(state.originalUri);
                            }
                            if (selectedUris.size() >= 9) {
                                setPagingLocked(true);
                            } else {
                                setPagingLocked(false);
                            }
                            // Sticky, so subscribers that register later still receive the updated
                            // selection.
                            EventBus.getDefault().postSticky(
                                    new ImageOperationsEvent(
                                            operationStates, selectedUris, false));
                            // Returning from the editor while in camera mode resumes the camera
                            // fragment.
                            if (currentMode == SelectMode.CAMERA) {
                                CameraFragmentV2 fragment = (CameraFragmentV2) ((SelectPagerAdapter) null)
                                        .getFragment(1);
                                fragment.resumeCamera();
                            }
                        }
                    }
                    break;
                }
                // 拍照返回
                case 0: {
                    // On success the timestamp is formatted as yyyyMMdd_HHmmss with Locale.US, so
                    // the digits do not depend on the device locale, and is handed to
                    // SavePhotoTask. Any other result deletes the file created before the launch.
                    if (RESULT_OK == resultCode) {
                        if (outputUri != null) {
                            String timeStamp = new SimpleDateFormat(
                                    "yyyyMMdd_HHmmss", Locale.US).format(new Date());
                            new StringBuilder("Save pic uri: ").append(outputUri.getPath());
                            MainThreadPoster.post(new SavePhotoTask(
                                    this, timeStamp));
                            EventBus.getDefault().postSticky(new TakePhotoEvent(outputUri, 0));
                        }
                    } else {
                        // 如果失败删除图片文件
                        if (null != outputUri) {
                            AppUtils.deleteFile(outputUri.getPath());
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(PhotoSelectActivity.TAG, "onActivityResult Error: " + e.getMessage());
        }
    }

    /**
     * Logs a Photo_Post_Tapped event with a single Function_Tapped entry.
     */
    public final void logSelectEvent(String functionName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Function_Tapped", functionName);
        NiceLogAgent.onActionDelayEventByWorker(
                this, "Photo_Post_Tapped", params);
    }

    public final boolean isGalleryFlow() {
        return isGalleryTabType(tabType);
    }

    /**
     * Id 0 stores "no" and id 2 stores "yes"; any other id leaves the preference unchanged.
     */
    public static void saveDefaultLiveSetting(int checkedRadioButtonId) {
        if (checkedRadioButtonId == 0) {
            PreferenceUtils.putString("publish_default_live", "no");
        } else if (checkedRadioButtonId == 2) {
            PreferenceUtils.putString("publish_default_live", "yes");
        }
    }
    /**
     * An image counts as edited if it has any tag, any sticker, or a filter. Null or empty state
     * lists count as unedited.
     */
    private boolean hasEditedImages(){
        if (operationStates == null || operationStates.size() == 0){
            return false;
        } else {
            // Returns at the first edited state; for example, [no edits, one sticker] yields true
            // on the second entry.
            for (Object objStatus:operationStates) {
                ImageOperationState ios = (ImageOperationState) objStatus;
                if ((ios.tags != null && ios.tags.size() > 0)
                        || (ios.stickers != null && ios.stickers.size() > 0)
                        || ios.getCameraFilter() != null) {
                    return true;
                }
            }
            return false;
        }
    }
}
