/*
 * Runs the screen where the user picks gallery photos and crops each one to a square. Gallery
 * buckets appear as a three-column grid in a sliding panel below a square photo view. Picking an
 * item loads it, scaled, into the native holder `clipper`, and refreshClipView shows that bitmap
 * at a scale where its shorter side fills the crop square. Rotation and fit-to-square change the
 * holder and then redisplay it; saveClipPhoto maps the crop square onto bitmap pixels, crops a
 * copy and passes it to BitmapSaver with an ImageClipRec. The `busy` flag keeps one long operation
 * at a time, and the static accessors that take the activity as their first argument let code
 * outside the class read and change its private state.
 */
package com.quaronia.main.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.glcamera.CameraActivity_;
import com.quaronia.main.photoeditor.imageoperation.AlbumOperationState;
import com.quaronia.main.photoeditor.imageoperation.ImageClipRec;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.views.PopupPhotoBucketsView;
import com.quaronia.main.views.SlidingUpPanelLayout;
import com.quaronia.common.views.photoview.extendsbounds.PhotoViewExtendsBounds;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.ActionEventTracker;
import unnamed.AlbumStateStore;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.BitmapSaver;
import unnamed.CameraFileUtils;
import unnamed.CameraLaunchedRunnable;
import unnamed.ClipBitmapLoadCallback;
import unnamed.ConfirmDialogClickListener;
import unnamed.DialogBuilder;
import unnamed.DisplayUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.HandlerUtils;
import unnamed.HideMaskAnimatorListener;
import unnamed.ImageSizeReader;
import unnamed.ImageViewUtils;
import unnamed.JniBitmapHolder;
import unnamed.KeyboardUtils;
import unnamed.LoadBucketsRunnable;
import unnamed.LoadPageRunnable;
import unnamed.PhotoImageBoundsListener;
import unnamed.PhotoItem;
import unnamed.PhotoItemListener;
import unnamed.PhotoListScrollListener;
import unnamed.PhotoPanelSlideListener;
import com.quaronia.main.editor.adapter.PhotoSelectAdapter;
import unnamed.PhotoTapListener;
import unnamed.PopupSlideAnimation;
import unnamed.RestoreAlbumStateRunnable;
import unnamed.SaveCameraPhotoRunnable;
import unnamed.SelectPhotoRunnable;
import unnamed.ShowMaskAnimatorListener;
import unnamed.SwitchBucketRunnable;
import unnamed.SwitchPhotoRunnable;
import unnamed.TimeFormatter;

/**
 * 从拍照或相册选择然后截图的页面
 *
 */
public class PhotoSelectAndCropActivity extends BaseActivity {
    /**
     * Log tag passed to every AppLogger call in this class.
     */
    public static final String TAG = PhotoSelectAndCropActivity.class.getSimpleName();
    protected TextView confirmTextView;
    protected NiceEmojiconTextView titleView;
    protected PhotoViewExtendsBounds photoView;
    public SlidingUpPanelLayout slidingPanel;
    public PopupPhotoBucketsView bucketsPopup;
    public View maskView;
    public ImageButton zoomButton;
    public ImageButton albumButton;
    protected RelativeLayout bottomBar;
    public RelativeLayout rootLayout;
    protected View dragView;
    protected RecyclerView recyclerView;
    /**
     * This field and the next three keep their defaults unless the matching intent extras are
     * present.
     */
    public boolean addImageMode = false;
    /**
     * Added to the selection count on the confirm label and subtracted from the adapter's limit of
     * 9 in setupViews.
     */
    protected int alreadyAddNumber = 0;
    public boolean fromGoods = false;
    public long gid = -1L;
    /**
     * After any selection change this refers to the adapter's own selectedUris list rather than a
     * copy, so the two always hold the same entries.
     */
    public List<Uri> selectedUris;
    /**
     * Set by loadImage to the image now in clipper; toggleZoomMode reloads it when leaving fit
     * mode, and a bucket change sets it to null.
     */
    public Uri rawUri;
    private GridLayoutManager gridLayoutManager;
    private List<PhotoBucket> bucketList;
    private PhotoBucket currentBucket;
    private PhotoSelectAdapter adapter;
    private List<PhotoItem> items;
    public boolean busy = false;//如果在加载或者裁剪中等耗时操作，则不允许其他操作

    /**
     * Equals the screen width, because the photo area is a square that spans the screen.
     */
    private int topOffset;
    private int panelHeight;
    private int panelBaseOffset;

    /**
     * Clockwise degrees; rotatePhoto keeps it at 0, 90, 180 or 270.
     */
    private int rotation;
    /**
     * Static, so it is shared by every instance; it stays 1080 until setupViews replaces it with
     * the screen width, and it is both the crop square's side and the load target size.
     */
    private static int screenSize = 1080;
    /**
     * True while the photo is fitted into the square with zoom turned off; it is static and is
     * saved into ImageClipRec.
     */
    private static boolean zoomDisabled = false;
    /**
     * Native holder of the working bitmap; its bitmap is freed before each load and again in
     * onDestroy.
     */
    private JniBitmapHolder clipper;
    private Drawable clipDrawable;
    /**
     * Bitmap now shown in the photo view; refreshClipView recycles it before showing the next one.
     */
    private Bitmap clipBitmap;
    /**
     * Minimum photo view scale, chosen so the shorter side of the bitmap covers the crop square.
     */
    private float clipScale = 1f;
    /**
     * While non-null, clicking or selecting a different photo goes through a posted runnable
     * instead of loading it at once.
     */
    private Uri selectedUri;
    private Uri cameraOutputUri;
    /**
     * Static and -1 until setClipMode runs; it is passed to fitToSquare and stored in
     * ImageClipRec.
     */
    private static int clipMode = -1;
    private int outputWidth;
    private int outputHeight;
    /**
     * Static square at the top-left with sides of screenSize, set in setupViews.
     */
    private static Rect cropRect;
    /**
     * recordOperation adds the same new entry to this list and to operationStateList, and
     * deselecting removes it from both; this list's size is the photo count sent by trackNextStep.
     */
    private ArrayList<ImageOperationState> operationStates = new ArrayList<>();
    /**
     * recordOperation and hasOperation search this list by raw URI.
     */
    private ArrayList<ImageOperationState> operationStateList = new ArrayList<>();
    private String effectName = "unknown";
    private ImageClipRec clipRec;
    /**
     * Two values, read by saveClipPhoto as the X and Y offsets; it must be set through
     * setClipOffset first, because a null array there ends in the catch block, which logs and
     * clears busy.
     */
    private float[] clipOffset;

    // 0 once the system camera has been started, 1 after this page was paused for it
    private int cameraResultState = -1;

    public static int getPanelBaseOffset(PhotoSelectAndCropActivity activity) {
        return activity.panelBaseOffset;
    }

    /**
     * Like the other static setters here, it stores the value and returns it unchanged.
     */
    public static String setEffectName(PhotoSelectAndCropActivity activity, String effectName) {
        activity.effectName = effectName;
        return effectName;
    }

    public static List<PhotoBucket> setBucketList(PhotoSelectAndCropActivity activity, List<PhotoBucket> list) {
        activity.bucketList = list;
        return list;
    }

    /**
     * If a different photo is being edited, the switch is left to SwitchPhotoRunnable. Otherwise,
     * including a click on the photo already being edited, the item is loaded right away, the
     * panel collapses and the grid scrolls that item to the top.
     */
    public static void onPhotoItemClick(PhotoSelectAndCropActivity activity, int i) {
        if (activity.selectedUri != null && !activity.selectedUri.equals(activity.items.get(i).uri)) {
            HandlerUtils.post(new SwitchPhotoRunnable(activity, i));
        } else {
            activity.loadImage(activity.items.get(i).uri, false);
            activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            activity.gridLayoutManager.scrollToPositionWithOffset(i, 0);
        }
    }

    /**
     * Deselecting drops the photo's recorded crop state and its adapter selection; selecting
     * either posts SelectPhotoRunnable, when another photo is being edited, or loads it at once.
     * Any exception is only logged.
     */
    public static void onPhotoItemSelect(PhotoSelectAndCropActivity activity, int i, boolean selected) {
        try {
            if (!selected) {
                // Only the first entry with a matching raw URI is removed from each list, because
                // of the break.
                for (int j = 0; j < activity.operationStates.size(); j++) {
                    if (activity.operationStates.get(j).rawUri.equals(activity.items.get(i).uri)) {
                        activity.operationStates.remove(j);
                        break;
                    }
                }
                for (int j = 0; j < activity.operationStateList.size(); j++) {
                    if (activity.operationStateList.get(j).rawUri.equals(activity.items.get(i).uri)) {
                        activity.operationStateList.remove(j);
                        break;
                    }
                }
                if (activity.items.get(i).uri.equals(activity.selectedUri)) {
                    activity.selectedUri = null;
                }
                PhotoSelectAdapter photoAdapter = activity.adapter;
                int indexOf = photoAdapter.selectedUris.indexOf(photoAdapter.items.get(i).uri);
                photoAdapter.selectedUris.remove(indexOf);
                photoAdapter.notifyDataSetChanged();
                // Deselection clears busy here without checking whether a load is still running.
                activity.busy = false;
            } else if (activity.selectedUri != null) {
                HandlerUtils.post(new SelectPhotoRunnable(activity, i));
            } else {
                activity.loadImage(activity.items.get(i).uri, false);
                activity.adapter.select(i, activity.items.get(i).uri);
                // The panel collapses only when this is the single selected photo; with another
                // already selected (size 2) the grid stays open.
                if (activity.adapter.selectedUris.size() == 1) {
                    activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    activity.gridLayoutManager.scrollToPositionWithOffset(i, 0);
                }
                activity.selectedUri = activity.items.get(i).uri;
            }
            // Takes the adapter's list itself, so later changes the adapter makes show up here
            // without another assignment.
            activity.selectedUris = activity.adapter.selectedUris;
            activity.selectedUris.size();
            activity.updateConfirmText();
        } catch (Exception e) {
            AppLogger.log(TAG, "Something wrong2: " + e.getMessage());
        }
    }

    public static void loadSelectedImage(PhotoSelectAndCropActivity activity, Uri uri) {
        activity.loadImage(uri, false);
    }

    public static void requestSaveClipPhoto(PhotoSelectAndCropActivity activity, Uri uri, BitmapSaver.Callback callback) {
        activity.saveClipPhoto(uri, callback);
    }

    /**
     * Hides the popup and clears rawUri, then switches bucket only if nothing is busy; any
     * exception is swallowed.
     */
    public static void onBucketSelected(PhotoSelectAndCropActivity activity, PhotoBucket bucket) {
        try {
            activity.hideBucketsPopup();
            activity.rawUri = null;
            activity.loadBucketIfIdle(bucket);
        } catch (Exception e) {
            // ignored
        }
    }

    public static float[] setClipOffset(PhotoSelectAndCropActivity activity, float[] clipOffset) {
        activity.clipOffset = clipOffset;
        return clipOffset;
    }

    /**
     * Static, so the mode applies to every instance of this screen.
     */
    public static int setClipMode(int mode) {
        clipMode = mode;
        return mode;
    }

    public static int setOutputWidth(PhotoSelectAndCropActivity activity, int width) {
        activity.outputWidth = width;
        return width;
    }

    public static Uri setSelectedUri(PhotoSelectAndCropActivity activity, Uri uri) {
        activity.selectedUri = uri;
        return uri;
    }

    public static List<PhotoItem> setItems(PhotoSelectAndCropActivity activity, List<PhotoItem> list) {
        activity.items = list;
        return list;
    }

    public static void selectBucketIfIdle(PhotoSelectAndCropActivity activity, PhotoBucket bucket) {
        activity.loadBucketIfIdle(bucket);
    }

    public static boolean isBusy(PhotoSelectAndCropActivity activity) {
        return activity.busy;
    }

    public static int setOutputHeight(PhotoSelectAndCropActivity activity, int height) {
        activity.outputHeight = height;
        return height;
    }

    public static Uri getRawUri(PhotoSelectAndCropActivity activity) {
        return activity.rawUri;
    }

    public static List<PhotoItem> getItems(PhotoSelectAndCropActivity activity) {
        return activity.items;
    }

    public static void loadPage(PhotoSelectAndCropActivity activity, int i) {
        activity.reloadPage(i);
    }

    /**
     * The int argument is not read; rotation goes back to 0 and 0 is returned.
     */
    public static int resetRotation(PhotoSelectAndCropActivity activity, int i) {
        activity.rotation = 0;
        return 0;
    }

    public static ImageClipRec getClipRec(PhotoSelectAndCropActivity activity) {
        return activity.clipRec;
    }

    public static void clearBusy(PhotoSelectAndCropActivity activity) {
        activity.busy = false;
    }

    /**
     * Cancelable dialog with both buttons; only the positive button has a listener,
     * ConfirmDialogClickListener.
     */
    public static void showConfirmDialog(PhotoSelectAndCropActivity activity) {
        DialogBuilder builder = new DialogBuilder(activity.getSupportFragmentManager());
        builder.title = activity.getString(R.string.photo_select_and_crop_activity_builder_title);
        builder.onPositiveClickListener = new ConfirmDialogClickListener(activity);
        builder.showNegativeButton = true;
        builder.cancelable = true;
        builder.show();
    }

    public static Uri getSelectedUri(PhotoSelectAndCropActivity activity) {
        return activity.selectedUri;
    }

    public static ArrayList<ImageOperationState> getOperationStates(PhotoSelectAndCropActivity activity) {
        return activity.operationStates;
    }

    public static ArrayList<ImageOperationState> getOperationStateList(PhotoSelectAndCropActivity activity) {
        return activity.operationStateList;
    }

    public static List<PhotoBucket> getBucketList(PhotoSelectAndCropActivity activity) {
        return activity.bucketList;
    }

    public static GridLayoutManager getGridLayoutManager(PhotoSelectAndCropActivity activity) {
        return activity.gridLayoutManager;
    }

    public static PhotoSelectAdapter getAdapter(PhotoSelectAndCropActivity activity) {
        return activity.adapter;
    }

    public static void refreshConfirmText(PhotoSelectAndCropActivity activity) {
        activity.updateConfirmText();
    }

    public static Uri getCameraOutputUri(PhotoSelectAndCropActivity activity) {
        return activity.cameraOutputUri;
    }

    /**
     * The tip appears unless cameraResultState is 1, the value onPause sets once this page has
     * paused after the system camera was started.
     */
    public static void showCameraTipDialog(PhotoSelectAndCropActivity activity) {
        if (activity.cameraResultState != 1) {
            DialogBuilder builder = new DialogBuilder(activity.getSupportFragmentManager());
            builder.title = activity.getString(R.string.paper_plane_detail_activity_dialog_builder_title);
            builder.message = activity.getString(R.string.paper_plane_detail_activity_dialog_builder_message);
            builder.show();
        }
    }

    public static void markBusy(PhotoSelectAndCropActivity activity) {
        activity.busy = true;
    }

    public static Rect getCropRect() {
        return cropRect;
    }

    public static JniBitmapHolder getClipper(PhotoSelectAndCropActivity activity) {
        return activity.clipper;
    }

    public static int getRotationDegrees(PhotoSelectAndCropActivity activity) {
        return activity.rotation;
    }

    public static boolean isZoomDisabled() {
        return zoomDisabled;
    }

    public static int getClipMode() {
        return clipMode;
    }

    public static void showClipBitmap(PhotoSelectAndCropActivity activity) {
        activity.refreshClipView();
    }

    public static int getScreenSize() {
        return screenSize;
    }

    /**
     * The delayed event reports the number of entries in operationStates as Photo_Count.
     */
    public static void trackNextStep(PhotoSelectAndCropActivity activity) {
        HashMap<String, String> extraInfo = new HashMap<>();
        extraInfo.put("Function_Tapped", "Select_Next_Step");
        extraInfo.put("Photo_Count", String.valueOf(activity.operationStates.size()));
        ActionEventTracker.onActionDelayEvent(activity, "Photo_Post_Tapped", extraInfo);
    }

    public static List<Uri> getSelectedUris(PhotoSelectAndCropActivity activity) {
        return activity.selectedUris;
    }

    public static PhotoBucket getCurrentBucket(PhotoSelectAndCropActivity activity) {
        return activity.currentBucket;
    }

    /**
     * Clears the shown image and busy, then shows a long toast.
     */
    public static void onLoadFailed(PhotoSelectAndCropActivity activity) {
        activity.photoView.setImageDrawable(null);
        activity.busy = false;
        Toast.makeText(activity, activity.getString(R.string.photo_select_and_crop_activity_string_2), Toast.LENGTH_LONG).show();
    }

    /**
     * Only the change from 0 to 1 happens here; openCamera sets 0 just before starting the system
     * camera.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (cameraResultState == 0) {
            cameraResultState = 1;
        }
    }

    /**
     * Native bitmap memory is freed before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        if (clipper != null) {
            clipper.freeBitmap();
        }
        super.onDestroy();
    }

    /**
     * All view fields must be assigned before this runs, since they are used without null checks.
     * On a 1080x1920 screen where 50dp is 150px, panelHeight = 1920 - 1080 - 150 = 690 and
     * panelBaseOffset = 1230.
     */
    protected final void setupViews() {
        topOffset = DisplayUtils.getScreenWidth((Context) this);
        panelHeight = DisplayUtils.getScreenHeight((Context) this) - topOffset - DisplayUtils.dp2px(this, 50);

        slidingPanel.setPanelHeight(panelHeight);
        slidingPanel.setDragView(dragView);
        slidingPanel.setScrollableView(recyclerView);

        {
            panelBaseOffset = topOffset + DisplayUtils.dp2px(this, 50);
        }

        slidingPanel.setPanelSlideListener(new PhotoPanelSlideListener(this));

        // Three columns; each cell is a third of the screen width, 360px on a 1080px screen.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DisplayUtils.dp2px(this, 3)), -1);


        items = new ArrayList<>();
        // The third argument is how many more photos may be picked, for example 9 - 2 = 7 when two
        // were already added.
        adapter = new PhotoSelectAdapter(items, (int) (DisplayUtils.getScreenWidth((Context) this) / 3f), 9 - alreadyAddNumber);
        adapter.listener = new PhotoItemListener(this);

        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        bucketList = new ArrayList<>();

        // Buckets load in a posted runnable, so setup finishes first.
        HandlerUtils.post(new LoadBucketsRunnable(this));

        // For a 1080px-wide screen this gives cropRect = (0, 0, 1080, 1080).
        screenSize = DisplayUtils.getScreenWidth((Context) this);
        cropRect = new Rect(0, 0, screenSize, screenSize);

        photoView.setImageBoundsListener(new PhotoImageBoundsListener(this));

        photoView.setOnPhotoTapListener(new PhotoTapListener(this));

        clipper = new JniBitmapHolder();

        // The selection must be reset before updateConfirmText, which reads selectedUris.size().
        selectedUris = new ArrayList<>();
        selectedUri = null;
        updateConfirmText();
        AlbumStateStore.getInstance();
        // When a saved album state exists, RestoreAlbumStateRunnable restores it 500 ms later
        // rather than during setup.
        if (AlbumStateStore.hasState()) {
            AlbumOperationState albumOperationState = AlbumStateStore.getInstance().getAlbumOperationState();
            HandlerUtils.postDelayed(new RestoreAlbumStateRunnable(this, albumOperationState), 500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // Any result other than RESULT_OK deletes the temp file the camera was told to write.
        if (Activity.RESULT_OK != resultCode) {
            if (cameraOutputUri != null) {
                AppUtils.deleteFile(cameraOutputUri.getPath());
            }
            return;
        }
        switch (requestCode) {
            // Request code 0 is used for both the custom and the system camera in openCamera.
            case 0:
                try {
                    if (cameraOutputUri != null) {
                        // A US-locale timestamp such as 20240101_120000 is given to
                        // SaveCameraPhotoRunnable.
                        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
                        String format = s.format(new Date());
                        new StringBuilder("Save pic uri: ").append(cameraOutputUri.getPath());
                        HandlerUtils.post(new SaveCameraPhotoRunnable(this, format));
                        selectedUri = cameraOutputUri;
                        // 放入列表中
                        PhotoItem cameraItem = new PhotoItem();
                        cameraItem.uri = Uri.parse(selectedUri.toString());
                        String bucketId = currentBucket.id;
                        String bucketName = currentBucket.name;
                        {
                            // The new photo goes in at index 1, so index 0 keeps its item and the
                            // rest shift down one place; it is also added to the selection.
                            adapter.items.add(1, cameraItem);
                            adapter.selectedUris.add(cameraItem.uri);
                            adapter.notifyDataSetChanged();
                        }
                        loadImage(selectedUri, false);
                        selectedUris = adapter.selectedUris;
                        updateConfirmText();
                    }
                } catch (Exception e) {
                    AppLogger.log(TAG, "onActivityResult Error: " + e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 记录原始照片(rawPhotoUri)与裁剪后照片的对应关系
     */
    public final void recordOperation(Uri rawPhotoUri, Uri clipPhotoUri, ImageClipRec clipRec) {
        // Each raw URI has at most one entry. An existing entry only gains another clip URI and
        // keeps its first clip record; the clipRec argument is stored only on a new entry.
        boolean isFound = false;
        for (ImageOperationState operationState : operationStateList) {
            if (operationState.rawUri.equals(rawPhotoUri)) {//已有，则添加操作
                operationState.addClipUri(clipPhotoUri);
                isFound = true;
                break;
            }
        }
        if (!isFound) {//否则新建一个
            ImageOperationState operationState = new ImageOperationState(rawPhotoUri);
            operationState.addClipUri(clipPhotoUri);
            operationState.setClipRec(clipRec);
            operationStates.add(operationState);
            operationStateList.add(operationState);
        }
    }

    /**
     * 是否执行过这张图片的操作
     */
    public final boolean hasOperation(Uri imageUri) {
        // A linear search by raw URI of operationStateList only.
        for (ImageOperationState operationState : operationStateList) {
            if (operationState.rawUri.equals(imageUri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 弹出相机
     */
    public final void openCamera() {
        // If creating the file fails, cameraOutputUri becomes null: the custom camera is still
        // started, the system camera is not.
        try {
            // If createOutputFile returns a path that does not exist yet, the file is created so
            // the URI points to a real file.
            File tempPhoto = CameraFileUtils.createOutputFile();
            if (!tempPhoto.exists()) {
                tempPhoto.createNewFile();
            }
            cameraOutputUri = Uri.fromFile(tempPhoto);
        } catch (Exception e) {
            AppLogger.log(TAG, "openCamera error: " + e.getMessage());
            cameraOutputUri = null;
        }
        {
            HashMap<String, String> extraInfo = new HashMap<>();
            extraInfo.put("Function_Tapped", "Album_Camera");
            // The custom camera starts even when cameraOutputUri is null. The system camera needs
            // a non-null URI and an app able to handle the intent, and only that path sets
            // cameraResultState to 0.
            if (TimeFormatter.isCustomCameraEnabled()) {
                extraInfo.put("Camera_Type", "Custom");
                ActionEventTracker.onActionEvent(this, "Photo_Post_Tapped", extraInfo);
                startActivityForResult(CameraActivity_.intent((Context) this).outputUri(cameraOutputUri).get(), 0);
            } else if (cameraOutputUri != null) {
                extraInfo.put("Camera_Type", "System");
                ActionEventTracker.onActionEvent(this, "Photo_Post_Tapped", extraInfo);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                intent.putExtra("android.intent.extra.videoQuality", 1);
                if (KeyboardUtils.isIntentAvailable(this, intent)) {
                    cameraResultState = 0;
                    startActivityForResult(intent, 0);
                    HandlerUtils.postDelayed(new CameraLaunchedRunnable(this), 500);
                } else {
                    Toast.makeText(this, R.string.photo_select_and_crop_activity_make_text, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public final void toggleBucketsPopup() {
        // A GONE popup is shown by fading the mask to full alpha over 200 ms and sliding the popup
        // in mode 0; a visible one is hidden.
        if (bucketsPopup.getVisibility() == View.GONE) {
            ObjectAnimator mask = ObjectAnimator.ofFloat(maskView, "alpha", 1.0f);
            mask.setDuration(200);
            mask.addListener(new ShowMaskAnimatorListener(this));
            PopupSlideAnimation animation = new PopupSlideAnimation(bucketsPopup, 200, 0);
            mask.start();
            bucketsPopup.startAnimation(animation);
        } else {
            hideBucketsPopup();
        }
    }

    /**
     * Does nothing while busy. Each call adds 90 degrees modulo 360, so 270 becomes 0. Without a
     * native handle busy is cleared at once, though rotation has already advanced.
     */
    public final void rotatePhoto() {
        if (!busy) {
            busy = true;
            rotation = (rotation + 90) % 360;
            if (clipper.getHandle() != null) {
                clipper.rotateBitmapCw90();
                refreshClipView();
            } else {
                busy = false;
            }
        }
    }

    /**
     * Entering fit mode fits the bitmap into the square and redisplays it, and refreshClipView
     * clears busy. Leaving it reloads rawUri from the source, which also sets zoomDisabled back to
     * false.
     */
    public final void toggleZoomMode() {
        if (!busy) {
            busy = true;
            if (!zoomDisabled) {
                photoView.setDisableZoomMode(true);
                clipper.fitToSquare(screenSize, clipMode);
                zoomButton.setImageResource(R.drawable.photo_select_and_crop_activity_image_resource);
                refreshClipView();
                zoomDisabled = true;
            } else {
                photoView.setDisableZoomMode(false);
                zoomButton.setImageResource(R.drawable.photo_select_and_crop_activity_image_resource_2);
                loadImage(rawUri, true);
                zoomDisabled = false;
            }
        }
    }

    /**
     * Does nothing while busy, and on success busy stays true until other code clears it. For a
     * 540px-wide bitmap drawn 1080px wide, scaleX is 0.5, so a 1080px crop square becomes 540
     * bitmap pixels.
     */
    public void saveClipPhoto(Uri uri, BitmapSaver.Callback callback) {
        try {
            if (!busy) {
                busy = true;
                Bitmap bitmap = ImageViewUtils.getBitmap(photoView);
                Rect bitmapRect = ImageViewUtils.getBitmapRect(bitmap, photoView);
                // map the visible crop square onto the bitmap's pixels
                float scaleX = (float) bitmap.getWidth() / bitmapRect.width();
                float scaleY = (float) bitmap.getHeight() / bitmapRect.height();
                // Crop offsets are measured from the bitmap's on-screen rectangle; a bitmap drawn
                // from top -300 gives top = 300.
                float left = cropRect.left - bitmapRect.left;
                float top = cropRect.top - bitmapRect.top;
                float width = cropRect.width();
                float height = cropRect.height();
                RectF displayRect = photoView.attacher.getDisplayRect();
                float scale = photoView.attacher.getScale();
                JniBitmapHolder holder = new JniBitmapHolder();
                holder.storeBitmap(bitmap);
                // Unless the view still draws it, the bitmap is recycled right after storeBitmap;
                // everything after this works from holder.
                if (bitmap != clipBitmap) {
                    bitmap.recycle();
                }
                // Offsets and sizes are cut to whole pixels; with scaleY 1 and top 300, rows 300
                // to 1379 are kept from a 1080px square.
                holder.cropBitmap((int) (left * scaleX), (int) (top * scaleY), (int) (scaleX * width), (int) (scaleY * height));
                // The md5 of the current time plus the path gives each save its own name in the
                // ".tmp" app folder.
                File file = new File(AppUtils.getAppDir(".tmp"),
                        AppUtils.md5(System.currentTimeMillis() + uri.getPath()) + "-temp-for-clip.jpg");
                // Each display-rect edge is divided by the current scale; a top of -300 at scale
                // 1.5 is stored as -200. The order is top, left, bottom, right.
                clipRec = new ImageClipRec(zoomDisabled, clipMode, (int) (displayRect.top / scale),
                        (int) (displayRect.left / scale), (int) (displayRect.bottom / scale),
                        (int) (displayRect.right / scale));
                // width and height swap when the photo is turned sideways
                if (rotation != 90 && rotation != 270) {
                    clipRec.outputWidth = outputWidth;
                    clipRec.outputHeight = outputHeight;
                } else {
                    clipRec.outputWidth = outputHeight;
                    clipRec.outputHeight = outputWidth;
                }
                clipRec.offsetX = clipOffset[0];
                clipRec.offsetY = clipOffset[1];
                clipRec.effectName = effectName;
                // Saved at quality 100; the callback receives the result.
                BitmapSaver.getInstance().save(holder, file, 100, callback);
            }
        } catch (Exception e) {
            AppLogger.log(TAG, "saveClipPhoto error: " + e.getMessage());
            busy = false;
        }
    }

    /**
     * 隐藏照片列表
     */
    public final void hideMask() {
        // The mask disappears at once while the popup still animates out.
        maskView.setVisibility(View.GONE);
        hideBucketsPopup();
    }

    /**
     * The load runs in a posted LoadPageRunnable; page 0 is the first page.
     */
    private void reloadPage(int i) {

        HandlerUtils.post(new LoadPageRunnable(this, i));
    }

    /**
     * Ignored completely while busy; if a photo is being edited the switch is posted to
     * SwitchBucketRunnable, otherwise it happens at once.
     */
    private void loadBucketIfIdle(PhotoBucket bucket) {
        if (!busy) {
            if (selectedUri != null) {
                HandlerUtils.post(new SwitchBucketRunnable(this, bucket));
            } else {
                showBucket(bucket);
            }
        }
    }

    /**
     * 切换相册
     */
    public final void showBucket(PhotoBucket bucket) {
        currentBucket = bucket;
        {
            titleView.setText(bucket.name);
        }
        recyclerView.b();
        recyclerView.a(new PhotoListScrollListener(this));
        recyclerView.a(0);
        // The new bucket always starts loading from page 0.
        reloadPage(0);
    }

    /**
     * 更新文字
     */
    private void updateConfirmText() {
        {
            // The button is always enabled; the label shows a count only when there is one, so 2
            // selected plus 3 already added shows the label followed by 5.
            confirmTextView.setEnabled(true);
            confirmTextView.setTextColor(getResources().getColor(R.color.trend_goods_user_action_view_color));
        }
        {
            if (alreadyAddNumber + selectedUris.size() == 0) {
                confirmTextView.setText(getString(R.string.photo_select_and_crop_activity_string));
            } else {
                confirmTextView.setText(getString(R.string.photo_select_and_crop_activity_string) + " " + (selectedUris.size() + alreadyAddNumber));
            }
        }
    }

    private void hideBucketsPopup() {
        // The reverse of toggleBucketsPopup's show step: the mask fades to alpha 0 over 200 ms and
        // the popup slides in mode 1.
        ObjectAnimator mask = ObjectAnimator.ofFloat(maskView, "alpha", 0.0f);
        mask.setDuration(200);
        mask.addListener(new HideMaskAnimatorListener(this));
        PopupSlideAnimation animation = new PopupSlideAnimation(bucketsPopup, 200, 1);
        mask.start();
        bucketsPopup.startAnimation(animation);
    }

    /**
     * Leaves fit mode, records rawUri and sets busy, then frees the old native bitmap and loads a
     * readable form of the URI scaled to screenSize. The result arrives in ClipBitmapLoadCallback;
     * a synchronous failure goes to onLoadFailed, which clears busy.
     */
    private void loadImage(Uri imagePath, boolean isReloadRaw) {
        zoomDisabled = false;
        photoView.setDisableZoomMode(false);

        this.rawUri = imagePath;

        busy = true;
        try {
            clipper.freeBitmap();
            Uri readImageUri = Uri.parse(ImageSizeReader.getUriString(this, imagePath));
            clipper.loadScaledBitmap(readImageUri, screenSize, new ClipBitmapLoadCallback(this, imagePath, isReloadRaw, readImageUri));
        } catch (Exception e) {
            if (clipper == null) {
                AppLogger.log(TAG, "refreshClipViewFromRawUri Wrong! jniBitmapHolder is null");
            }
            if (weakActivityReference.get() == null) {
                AppLogger.log(TAG, "refreshClipViewFromRawUri Wrong! weakActivityReference is null");
            }
            onLoadFailed(this);
        }
    }

    /**
     * The bitmap shown before is recycled only after the photo view has switched to the new one,
     * at the end of this method.
     */
    private void refreshClipView() {
        if (clipBitmap != null) {
            clipBitmap.recycle();
            System.gc();
        }
        clipBitmap = clipper.getBitmap();
        {
            clipDrawable = new BitmapDrawable(getResources(), clipBitmap);
        }

        int h = clipDrawable.getIntrinsicHeight();
        int w = clipDrawable.getIntrinsicWidth();
        float mw = screenSize;
        float mh = mw;

        // The shorter side sets the scale, plus one pixel: a 1080x720 bitmap on a 1080 screen
        // gives 1081 / 720 ≈ 1.501, a medium scale of about 2.40 and a maximum of about 3.00.
        if (h <= w) {
            clipScale = (mh + 1) / h;
        } else if (w < h) {
            clipScale = (mw + 1) / w;
        }

        photoView.setMaximumScale(clipScale * 2);
        photoView.setMediumScale(clipScale * 1.6f);
        photoView.setMinimumScale(clipScale);

        photoView.setImageDrawable(clipDrawable);
        photoView.setScale(clipScale);
        // This ends the busy period for rotations, entering fit mode, and any load that finishes
        // here.
        busy = false;
    }
}
