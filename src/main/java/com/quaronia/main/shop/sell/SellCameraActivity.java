/*
 * Drives a camera screen that fills a seller's list of product photo slots, one slot at a time.
 * initViews loads the slots from the sellInfo extra, starts a CameraX back-camera preview once
 * permission is granted, and shows the slots in a horizontal list. selectedIndex names the slot
 * that every update method reads. A photo comes either from takePhoto, where it is watermarked and
 * then stored, or from the gallery picker, where it is cropped to a square; both paths store the
 * Uri on the selected slot, may append an optional slot, then refresh actions, images, tips and
 * the next button. The slot list is returned under EXTRA_PICS_DATA with RESULT_OK on finish or
 * back.
 */
package com.quaronia.main.shop.sell;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.util.concurrent.ListenableFuture;

import com.blankj.utilcode.util.PathUtils;
import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.common.util.UriUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.GuidePicInfo;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.helpers.utils.PermissionUtils;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;
import com.quaronia.main.publish.view.MultiImageDetailDialog;
import com.quaronia.main.shop.enumerable.SHSkuWatermark;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;
import com.quaronia.main.shop.helper.SkuWatermarkSaver;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.shop.sell.adapter.SellCameraAdapter;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 拍摄出售商品图片的相机页
 */
@EActivity(R.layout.activity_sell_camera)
public class SellCameraActivity extends BaseActivity {

    @ViewById(R.id.tv_retake)
    protected TextView retakeText;

    @ViewById(R.id.tv_next)
    protected TextView nextText;

    @ViewById(R.id.ll_image_action)
    protected LinearLayout imageActionLayout;

    @ViewById(R.id.ll_gallery)
    protected LinearLayout galleryLayout;

    @ViewById(R.id.preview)
    protected PreviewView previewView;

    @ViewById(R.id.pic_above)
    protected RemoteDraweeView aboveImage;

    @ViewById(R.id.pic_result)
    protected RemoteDraweeView resultImage;

    @ViewById(R.id.img_camera_guide)
    protected RemoteDraweeView cameraGuideImage;

    @ViewById(R.id.tv_take_photo)
    protected TextView takePhotoText;

    @ViewById(R.id.tv_top_tips)
    protected TextView topTipsText;

    @ViewById(R.id.tv_bottom_tips)
    protected TextView bottomTipsText;

    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @ViewById(R.id.img_gallery)
    protected RemoteDraweeView galleryImage;

    @ViewById(R.id.iv_flash_light)
    protected ImageView flashLightImage;

    /**
     * Carries the slot list and the extend pictures; when it or its pics list is null, initPics
     * finishes the activity.
     */
    @Extra
    protected SkuSecSellInfo sellInfo;

    /**
     * Slot to select at start when at least one slot already has a photo; otherwise slot 0 is
     * used.
     */
    @Extra
    protected int initialPosition;

    // SkuSecSellInfo 中的图片列表
    protected ArrayList<SkuSecSellInfo.PicsBean> pics;

    /**
     * Upper bound on the slot count, taken from picsMaxNum; appendExtendItem stops adding slots
     * once the adapter holds this many.
     */
    protected int maxPicCount;

    private SellCameraAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Index into the adapter of the slot that all update methods read and that photo results are
     * written to.
     */
    private int selectedIndex;

    /**
     * Set by bindCamera; it stays null if binding fails, and takePhoto then does nothing.
     */
    private ImageCapture imageCapture;

    /**
     * Bound camera used for torch control; onFlashLightClick returns early while it is null.
     */
    private Camera camera;

    /**
     * Mirrors the torch state last requested through enableTorch.
     */
    private boolean flashOn = false;

    // 除去选中的全部照片
    private int picCount;

    // 水印
    private SHSkuWatermark watermark;

    public static final int SELECT_IMAGE_REQUEST = 1000;

    /**
     * Checked and requested as one batch; setupCamera starts the camera only when all of them are
     * granted.
     */
    final String[] permissions = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.CAMERA
    };

    /**
     * Result key for the adapter's slot list, used by both finishWithResult and onBackPressed.
     */
    public static String EXTRA_PICS_DATA = "extra_pics_data";

    /**
     * Clears the selected slot's photo, drops the slot if it is a removable extra one, and
     * refreshes every dependent view.
     */
    private final SingleClickListener retakeClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(@NonNull View v) {
            SkuSecSellInfo.PicsBean item = adapter.getItem(selectedIndex);
            item.picUri = null;
            adapter.update(selectedIndex, item);

            // Runs after the Uri is cleared, because removeEmptyPic only removes slots whose
            // picUri is null.
            removeEmptyPic();
            updateActionVisibility();
            updateImages();
            updateNextButton();
            updateTips();
        }
    };

    private final SingleClickListener nextClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(@NonNull View v) {
            if (isAllPicsFilled()) {
                finishWithResult();
            } else {
                // Finds the first slot without a photo, but stops at the last slot whether or not
                // it is filled. With three slots where only slot 0 has a photo, selection moves to
                // 1; with slots 0 and 1 filled, it moves to 2.
                int count = adapter.getItemCount();
                for (int i = 0; i < count; i++) {
                    SkuSecSellInfo.PicsBean item = adapter.getItem(i);
                    if (i == count - 1) {
                        selectedIndex = i;
                        break;
                    }
                    if (item.picUri == null || TextUtils.isEmpty(item.picUri.getPath())) {
                        selectedIndex = i;
                        break;
                    }
                }
                adapter.setSelectedSingle(selectedIndex);
                scrollToSelected();
                updateActionVisibility();
                updateImages();
                updateNextButton();
                updateTips();
            }
        }
    };

    private final SingleClickListener takePhotoClickListener = new TakePhotoClickListener(this);

    private final SellCameraAdapter.OnItemClickListener itemClickListener = new SellCameraAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, SkuSecSellInfo.PicsBean item) {
            selectedIndex = position;
            adapter.setSelectedSingle(selectedIndex);
            updateActionVisibility();
            updateImages();
            updateTips();
            updateNextButton();
        }
    };

    @AfterViews
    public void initViews() {
        initPics();
        // initPics may have called finish and left pics null; the camera and list are then not set
        // up.
        if (pics == null) {
            return;
        }
        setupCamera();

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SellCameraAdapter.ItemDecoration());

        // Zero durations make adapter updates, appends and removals redraw at once instead of
        // animating.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setAddDuration(0);
            animator.setChangeDuration(0);
            animator.setMoveDuration(0);
            animator.setRemoveDuration(0);
        }

        adapter = new SellCameraAdapter();
        adapter.addAll(pics);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);

        retakeText.setOnClickListener(retakeClickListener);
        nextText.setOnClickListener(nextClickListener);

        // These calls run after the adapter is set, because each one reads the selected slot from
        // it.
        updateActionVisibility();

        updateImages();

        updateNextButton();

        updateTips();

        scrollToSelected();
    }

    @Click(R.id.img_camera_guide)
    public void imgCameraGuide(View v) {
        // Opens the selected slot's egBigPic as a one-image detail dialog; a missing slot or an
        // empty URL does nothing, and any exception is only printed.
        try {
            if (adapter == null || adapter.getItem(selectedIndex) == null) {
                return;
            }

            SkuSecSellInfo.PicsBean item = adapter.getItem(selectedIndex);
            String egBigPic = item.egBigPic;
            if (TextUtils.isEmpty(egBigPic)) {
                return;
            }

            List<GuidePicInfo> guidePicInfoList = new ArrayList<>();
            GuidePicInfo guidePicInfo = new GuidePicInfo();
            guidePicInfo.imgUrl = egBigPic;
            guidePicInfo.summary = "";
            guidePicInfoList.add(guidePicInfo);
            MultiImageDetailDialog.showAtAlpha(getSupportFragmentManager(), 0, guidePicInfoList, 1.0F);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click({R.id.img_gallery, R.id.iv_complete})
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.img_gallery) {
            // Opens the single-image picker; its result comes back under SELECT_IMAGE_REQUEST and
            // is handled in onActivityResult.
            startActivityForResult(CommonMediaSelectActivity_.createIntentBuilder(this)
                    .onlyImage(true)
                    .setOnlyVideo(false)
                    .needCamera(false)
                    .needMultiSelect(false)
                    .get(), SELECT_IMAGE_REQUEST);
        } else if (id == R.id.iv_complete) {
            finishWithResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here without touching the selected slot.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SELECT_IMAGE_REQUEST) {
            handleSelectedImage(data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back press also returns RESULT_OK with the current slots, so captured photos are handed
        // back the same way as in finishWithResult.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PICS_DATA, adapter.getDatas());
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public int getFinishEnterAnim() {
        return 0;
    }

    @Override
    public int getFinishExitAnim() {
        return R.anim.popup_bottom_out;
    }

    @Click(R.id.iv_flash_light)
    public void onFlashLightClick(View v) {
        // Until bindCamera succeeds there is no camera to drive, so the tap is ignored and flashOn
        // stays unchanged.
        if (previewView == null || camera == null) {
            return;
        }
        flashOn = !flashOn;
        flashLightImage.setImageResource(flashOn ? R.drawable.identify_light_on_icon : R.drawable.identify_light_off_icon);
        camera.getCameraControl().enableTorch(flashOn);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PICS_DATA, adapter.getDatas());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Switches between two states by fading. With a photo in the selected slot, the gallery button
     * and the shutter fade out over 100 ms and are set GONE at the end, while the retake and next
     * row fades in over 400 ms and is set VISIBLE at the start. Without a photo the roles swap.
     */
    private void updateActionVisibility() {
        Uri uri = adapter.getItem(selectedIndex).picUri;
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            galleryLayout.animate().alpha(0.0F).setDuration(100L).setListener(new AnimatorListenerAdapter() {
                                                                                  @Override
                                                                                  public void onAnimationEnd(Animator animation) {
                                                                                      galleryLayout.setVisibility(View.GONE);
                                                                                  }
                                                                              }

            ).start();

            takePhotoText.animate().alpha(0.0F).setDuration(100L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    takePhotoText.setVisibility(View.GONE);
                }
            }).start();

            imageActionLayout.animate().alpha(1.0F).setDuration(400L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    imageActionLayout.setVisibility(View.VISIBLE);
                }
            }).start();
        } else {
            galleryLayout.animate().alpha(1.0F).setDuration(400L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    galleryLayout.setVisibility(View.VISIBLE);
                }
            }).start();

            takePhotoText.animate().alpha(1.0F).setDuration(400L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    takePhotoText.setVisibility(View.VISIBLE);
                }
            }).start();

            imageActionLayout.animate().alpha(0.0F).setDuration(100L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    imageActionLayout.setVisibility(View.GONE);
                }
            }).start();
        }
    }

    /**
     * Offsets the selected position by half of the screen width minus 52 dp. On a 1080 px screen
     * at density 3 that is (1080 - 156) / 2 = 462 px, which centers a 52 dp wide cell.
     */
    private void scrollToSelected() {
        int padding = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(52)) / 2;
        layoutManager.scrollToPositionWithOffset(selectedIndex, padding);
    }

    /**
     * A filled slot shows its photo and hides the example image. An empty slot hides the photo and
     * shows its dottedPic overlay and its egPic example, each only when that string is non-empty.
     */
    private void updateImages() {
        SkuSecSellInfo.PicsBean item = adapter.getItem(selectedIndex);

        Uri picUri = item.picUri;
        if (picUri != null && !TextUtils.isEmpty(picUri.getPath())) {
            resultImage.setUri(picUri);
            resultImage.setVisibility(View.VISIBLE);
            cameraGuideImage.setVisibility(View.GONE);
        } else {
            resultImage.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.dottedPic)) {
                aboveImage.setVisibility(View.GONE);
            } else {
                aboveImage.setUri(Uri.parse(item.dottedPic));
                aboveImage.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(item.egPic)) {
                cameraGuideImage.setVisibility(View.GONE);
            } else {
                cameraGuideImage.setUri(Uri.parse(item.egPic));
                cameraGuideImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The label reads complete once every required slot has a photo, using the same check
     * nextClickListener uses to finish.
     */
    private void updateNextButton() {
        if (isAllPicsFilled()) {
            nextText.setText(R.string.complete);
        } else {
            nextText.setText(R.string.next_pic);
        }
    }

    /**
     * An empty slot shows its own text and tips; a filled slot shows fixed preview hints instead.
     */
    private void updateTips() {
        SkuSecSellInfo.PicsBean item = adapter.getItem(selectedIndex);
        Uri picUri = item.picUri;
        if (picUri != null && !TextUtils.isEmpty(picUri.getPath())) {
            topTipsText.setText("正在预览照片");
            bottomTipsText.setText("点击”下一步”可进行后续商品图拍摄");
        } else {
            topTipsText.setText(item.text);
            bottomTipsText.setText(item.tips);
        }
    }

    /**
     * Validates sellInfo, starts loading the gallery thumbnail, counts slots and picks the
     * starting selection.
     */
    private void initPics() {
        if (sellInfo == null || sellInfo.pics == null) {
            finish();
            return;
        }

        // The gallery button shows the latest image path returned by getLatestImagePath, or the
        // album icon if the lookup fails.
        SneakerApiProvider.getLatestImagePath(this)
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(path -> {
                    showGalleryPreview(path);
                }, error -> {
                    showDefaultGallery(error);
                });

        this.pics = sellInfo.pics;
        this.maxPicCount = sellInfo.picsMaxNum;
        this.picCount = 0;
        boolean firstEmpty = true;
        // Resets localFlag on every slot, notes whether any slot already has a photo, and counts
        // the slots whose selected flag is false into picCount.
        for (int i = 0, max = pics.size(); i < max; i++) {
            SkuSecSellInfo.PicsBean item = pics.get(i);
            item.localFlag = false;
            Uri picUri = item.picUri;
            if (picUri != null && !TextUtils.isEmpty(picUri.getPath())) {
                firstEmpty = false;
            }
            if (!item.selected) {
                picCount++;
            }
        }
        // After the loop, localFlag is true on exactly one slot, the starting selection.
        if (firstEmpty) {
            pics.get(0).localFlag = true;
            selectedIndex = 0;
        } else {
            pics.get(initialPosition).localFlag = true;
            selectedIndex = initialPosition;
        }

        // Watermark loading runs on a worker thread, so watermark can still be null when the first
        // photo is taken.
        Worker.postWorker(() -> {
            loadWatermark();
        });
    }

    /**
     * Only slots whose require equals yes are checked; with no required slots the result is true.
     */
    private boolean isAllPicsFilled() {
        for (SkuSecSellInfo.PicsBean item : pics) {
            if (!TextUtils.isEmpty(item.require) && TextUtils.equals(item.require, "yes")) {
                Uri picUri = item.picUri;
                if (picUri == null || TextUtils.isEmpty(picUri.getPath())) {
                    return false;
                }
            }
        }
        return true;
    }

    private void handleSelectedImage(Intent data) {
        // The picker returns its choice under select_image_uri; a null Uri or one without a path
        // is ignored.
        Uri uri = data.getParcelableExtra("select_image_uri");
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            // The image is cropped to a square off the main thread before it is stored, in line
            // with the 1080 x 1080 capture target.
            SneakerApiProvider.cropToSquareAsync(uri)
                    .compose(RxHelper.singleTransformer())
                    .as(RxHelper.bindLifecycle(this))
                    .subscribe(croppedUri -> {
                        setSelectedImage(croppedUri);
                    });
        }
    }

    /**
     * Stores the picked image on the selected slot the same way onPhotoTaken does, and also shows
     * it as the gallery thumbnail.
     */
    private void setSelectedImage(Uri uri) throws Exception {
        SkuSecSellInfo.PicsBean item = adapter.getItem(selectedIndex);
        item.picUri = uri;
        // userPic is reset to empty whenever a new local image is set, here and in onPhotoTaken.
        item.userPic = "";
        galleryImage.setUri(uri);
        adapter.update(selectedIndex, item);
        // May add a trailing optional slot when the last slot was just filled.
        appendExtendItem();
        updateActionVisibility();
        updateImages();
        updateTips();
        updateNextButton();
    }

    private void setupCamera() {
        takePhotoText.setOnClickListener(takePhotoClickListener);
        // The preview is made as tall as the screen is wide, which gives a square viewport.
        previewView.getLayoutParams().height = ScreenUtils.getScreenWidthPx();
        if (XXPermissions.isGranted(this, permissions)) {
            startCamera();
        } else {
            PermissionUtils.showPermissionRationale(this, permissions, new SellCameraGrantListener(this));
        }
    }

    /**
     * Static entry to the package-private requestCameraPermission, for callers that hold only the
     * activity.
     */
    public static void requestCameraPermissionFor(SellCameraActivity activity) {
        activity.requestCameraPermission();
    }

    /**
     * Called on the main executor after CameraX has saved the file. The watermark is applied to
     * that file before its Uri is stored on the selected slot.
     */
    public void onPhotoTaken(Uri uri) {
        applyWatermark(uri);
        SkuSecSellInfo.PicsBean item = adapter.getItem(selectedIndex);
        item.picUri = uri;
        item.userPic = "";
        adapter.update(selectedIndex, item);
        appendExtendItem();
        updateActionVisibility();
        updateImages();
        updateTips();
        updateNextButton();
    }

    private void startCamera() {
        // The provider future completes asynchronously; binding runs on the main thread once it
        // does.
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(() -> {
            bindCamera(future);
        }, ContextCompat.getMainExecutor(this));
    }

    private void loadWatermark() {
        try {
            // The watermark comes from a JSON config value; an empty value or a parse error leaves
            // watermark null.
            String json = CommonConfigStore.getValue("key_sh_sku_watermark");
            if (TextUtils.isEmpty(json)) {
                return;
            }
            watermark = LoganSquare.parse(json, SHSkuWatermark.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the selected slot only if it has no photo, its selected flag is set (as on the extra
     * slots made by appendExtendItem), and it is not the last slot. Selection then moves back one,
     * not below 0. For slots [a, b, extend_1, extend_2] with extend_1 retaken, that slot is
     * removed and slot 1 becomes selected.
     */
    private void removeEmptyPic() {
        SkuSecSellInfo.PicsBean item = adapter.getItem(selectedIndex);
        if (item == null) {
            return;
        }
        if (item.picUri == null && item.selected && selectedIndex != adapter.getItemCount() - 1) {
            try {
                adapter.remove(selectedIndex);
                selectedIndex = Math.max(selectedIndex - 1, 0);
                adapter.setSelectedSingle(selectedIndex);
                scrollToSelected();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds a preview and an image-capture use case, both targeting 1080 x 1080, to the back
     * camera for this activity's lifecycle.
     */
    private void bindCamera(ListenableFuture<ProcessCameraProvider> future) {
        try {
            // get does not block here, because the listener runs only after the future is done.
            ProcessCameraProvider cameraProvider = future.get();
            Size targetSize = new Size(1080, 1080);
            Preview preview = new Preview.Builder()
                    .setTargetResolution(targetSize)
                    .build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            // Capture rotation follows the current display, so saved photos are oriented like the
            // preview.
            imageCapture = new ImageCapture.Builder()
                    .setTargetResolution(targetSize)
                    .setTargetRotation(previewView.getDisplay().getRotation())
                    .build();

            // Clears earlier bindings so that a repeated bind does not conflict with use cases
            // already bound.
            cameraProvider.unbindAll();

            camera = cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the permissions the rationale listed; a denial shows the denied dialog for CAMERA alone.
     */
    final void requestCameraPermission() {
        XXPermissions.with(SellCameraActivity.this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        startCamera();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        PermissionUtils.showPermissionDeniedDialog(SellCameraActivity.this, new String[]{
                                Manifest.permission.CAMERA
                        });
                    }
                });
    }

    /**
     * Saves a JPEG named by the current time in milliseconds under a photo folder of the cache
     * path; it does nothing until bindCamera has created imageCapture.
     */
    final void takePhoto() {
        if (previewView == null || imageCapture == null) {
            return;
        }
        File dir = new File(PathUtils.getCachePathExternalFirst(), "photo");
        dir.mkdirs();

        File photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
        // The main executor lets the callback update views directly; a failure only shows a toast
        // and leaves the slot unchanged.
        imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                Uri uri = Uri.fromFile(photoFile);
                onPhotoTaken(uri);
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                Toaster.show(R.string.operate_failed);
            }
        });
    }

    private void applyWatermark(Uri uri) {
        SkuWatermarkSaver.saveImage(uri, watermark);
    }

    private void showGalleryPreview(String path) throws Exception {
        Uri uri = UriUtil.getUriForFile(new File(path));
        galleryImage.setUri(uri);
    }

    private void showDefaultGallery(Throwable error) throws Exception {
        Uri uri = UriUtil.getUriForResourceId(R.drawable.tab_chat_input_icon_album);
        galleryImage.setUri(uri);
    }

    /**
     * Adds an optional slot after the last one when the last slot is selected and the list is
     * below maxPicCount. Its key is extend_ plus the item count minus picCount, bumped until
     * unused. With 5 slots of which 4 are not flagged selected, it tries extend_1, then extend_2
     * if that key exists.
     */
    private void appendExtendItem() {
        if (selectedIndex == adapter.getItemCount() - 1 && adapter.getItemCount() < maxPicCount) {
            int index = adapter.getItemCount() - picCount;
            while (hasItemKey("extend_" + index)) {
                index++;
            }
            SkuSecSellInfo.PicsBean item = new SkuSecSellInfo.PicsBean();
            item.key = "extend_" + index;
            item.require = "no";
            // The new slot takes the extend pictures from sellInfo and is flagged selected, so
            // removeEmptyPic may drop it once it is emptied.
            item.pic = sellInfo.extendPic;
            item.cameraPic = sellInfo.extendCameraPic;
            item.text = getString(R.string.extend_camera_text);
            item.tips = getString(R.string.extend_camera_tips);
            item.selected = true;
            adapter.append(item);
        }
    }

    /**
     * Linear scan over the adapter; null items are skipped.
     */
    private boolean hasItemKey(String key) {
        for (int i = 0, n = adapter.getItemCount(); i < n; i++) {
            SkuSecSellInfo.PicsBean item = adapter.getItem(i);
            if (item != null && TextUtils.equals(item.key, key)) {
                return true;
            }
        }
        return false;
    }
}
