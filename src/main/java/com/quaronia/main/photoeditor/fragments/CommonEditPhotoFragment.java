/*
 * Edits one photo for the hosting media-select activity. It loads the image through an image
 * pipeline and shows it in a CropView, where the user can rotate it, switch between square, 3:4
 * portrait and 4:3 landscape frames or a bordered square, and then export the crop to a temporary
 * JPEG. Loading runs the pipeline first, then prepareEditBitmaps decodes and scales on a worker
 * thread, and applyEditState updates the view on the main thread. The handlers share
 * originalBitmap, editBitmap, aspectRatio, cropMode, hasEditState, pending and the idle flag.
 * While idle is true, the reset, ratio, rotate and confirm handlers return early.
 */
package com.quaronia.main.photoeditor.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.imageprocessor.scissors.CropView;
import com.quaronia.imageprocessor.scissors.EditState;
import com.quaronia.imageprocessor.util.LogUtils;
import com.quaronia.main.R;
import com.quaronia.main.editor.operation.BitmapOperations;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity;
import com.quaronia.main.photoeditor.imageoperation.ImageClipRec;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.imagepipeline.EditRequest;
import com.quaronia.main.photoeditor.imagepipeline.ImageProducer;
import com.quaronia.media.widget.AspectFrameLayout;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.MD5Utils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.Worker;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import config.AppDirs;

/**
 * 图片编辑的 Fragment，放在 CommonMediaSelectActivity 中
 */
@EFragment(R.layout.fragment_common_edit_photo)
public class CommonEditPhotoFragment extends BaseFragment {

    /**
     * 屏幕宽度
     */
    static private int screenWidth;
    /**
     * Side length in pixels of the square frame. onViewsReady replaces the initial 1080 with the
     * screen width, so every frame size below follows the device width. The field is static, so
     * all instances share it.
     */
    private static int squareSize = 1080;
    /**
     * Height of the 3:4 frame, squareSize * 4/3; for example, 1080 gives 1440.
     */
    private static int portraitHeight;
    /**
     * Height of the 4:3 frame, squareSize * 3/4; for example, 1080 gives 810.
     */
    private static int landscapeHeight;


    /**
     * Shows editBitmap. Each mode change sets its layout height and its viewport height ratio
     * together.
     */
    @ViewById(R.id.crop_view)
    protected CropView cropView;

    /**
     * Taps on this mask are consumed by onLoadingClick.
     */
    @ViewById(R.id.mask_container)
    protected LinearLayout maskContainer;

    /**
     * Made visible by setLoading(true) and hidden by setLoading(false).
     */
    @ViewById(R.id.content_loading_container)
    protected RelativeLayout loadingContainer;

    /**
     * updateBorderAndResizeButtons enables or disables this button, and onRatioClick returns early
     * while it is disabled.
     */
    @ViewById(R.id.edit_photo_panel_crop)
    protected ImageButton cropButton;

    @ViewById(R.id.edit_photo_panel_border)
    protected ImageButton borderButton;

    @ViewById(R.id.rl_border)
    protected RelativeLayout borderLayout;

    @ViewById(R.id.rl_crop)
    protected RelativeLayout cropLayout;

    /**
     * Sized in onViewsReady to 4/3 of the screen width, the same as portraitHeight, so the tallest
     * frame fits.
     */
    @ViewById(R.id.afl_crop_container)
    protected AspectFrameLayout cropContainer;

    /**
     * Source of the image for loadOriginalImage. Its path also goes into the hash that names the
     * temp file.
     */
    @FragmentArg
    protected Uri imageUri;

    @FragmentArg
    protected String imagePath;

    /**
     * 原始图片
     */
    private Bitmap originalBitmap;


    /**
     * 裁剪框中显示的图片
     */
    private Bitmap editBitmap;

    /**
     * When true, applyEditState calls onResetClick as soon as the image is shown.
     */
    @FragmentArg
    protected boolean cropOnStart = false;

    /**
     * When true and cropOnStart is false, applyEditState calls onRatioClick as soon as the image
     * is shown.
     */
    @FragmentArg
    protected boolean rotateOnStart = false;

    /**
     * When true, onViewsReady hides the border and crop rows.
     */
    @FragmentArg
    protected boolean hidePanels = false;

    /**
     * 为 true 时（加载中）忽略操作按钮的点击
     */
    private boolean idle = true;

    /**
     * 图片当前的宽高比
     */
    private float aspectRatio;

    /**
     * 图片的原始宽高比
     */
    private float originalAspectRatio;

    /**
     * 图片的高度
     */
    private int bitmapHeight;

    /**
     * 图片的宽度
     */
    private int bitmapWidth;

    /**
     * 裁剪框的缩放比例
     */
    private float scale = 1.0f;

    /**
     * 加边框的颜色索引
     */
    private int clipIndex = -1;

    /**
     * 编辑、裁剪模式
     */
    private ImageOperationState.AspectRatio cropMode = null;

    /**
     * 旋转的角度
     */
    private int rotation;

    /**
     * 是否已切换过裁剪比例
     */
    private boolean pending = false;

    /**
     * Holds the rotate and export subscriptions and is cleared in onDestroyView. The pipeline and
     * ratio Singles are bound with RxHelper.bindLifecycle instead.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 是否为加边框（图片缩放进方框）模式
     */
    private boolean hasEditState = false;

    /**
     * Rebuilds editBitmap as the original placed in a squareSize box with border colour index
     * clipIndex, then switches to the bordered square mode. The old editBitmap is recycled first,
     * so two edit bitmaps never sit in memory at once. This runs on the calling thread.
     */
    private void resetToSquare() {
        if (this.editBitmap != null) {
            this.editBitmap.recycle();
            this.editBitmap = null;
        }
        // The result is checked before it is handed to the view, so a null or recycled bitmap is
        // never shown.
        this.editBitmap = BitmapOperations.borderBitmap(this.originalBitmap, squareSize, clipIndex);
        hasEditState = true;
        this.cropView.getLayoutParams().height = squareSize;
        applyLayoutHeight();
        this.cropView.requestLayout();
        this.cropMode = ImageOperationState.AspectRatio.SQUARE;
        this.cropView.setViewportHeightRatio(1.0f);
        if (this.editBitmap != null && !this.editBitmap.isRecycled()) {
            this.cropView.setImageBitmap(this.editBitmap);
        }
        setLoading(false);
    }

    /**
     * If building the bordered bitmap throws, the loading overlay is still released, so the
     * buttons do not stay blocked.
     */
    private void resetToSquareSafely() {
        try {
            this.resetToSquare();
        } catch (Exception e) {
            setLoading(false);
        }
    }

    /**
     * Returns null when another activity hosts this fragment. onConfirmClick then skips the
     * export.
     */
    private CommonMediaSelectActivity getSelectActivity() {
        if (getActivity() instanceof CommonMediaSelectActivity) {
            return (CommonMediaSelectActivity) getActivity();
        } else {
            return null;
        }
    }

    /**
     * Runs inside Single.create. It scales the original to height squareSize and width squareSize
     * * aspectRatio; for example, 1080 with a ratio of 1.5 gives 1620x1080.
     */
    private void emitScaledBitmap(SingleEmitter<Bitmap> emitter) throws Exception {
        Bitmap scaledBitmap = Bitmap
                .createScaledBitmap(this.originalBitmap, (int) (squareSize * this.aspectRatio), squareSize, true);
        emitter.onSuccess(scaledBitmap);
    }

    /**
     * Applies the bitmap produced by emitScaledBitmap and returns the view to a square frame. The
     * previous editBitmap is recycled as soon as the field points at the new one. That call needs
     * a non-null editBitmap, which onRatioClick checks before it starts the Single.
     */
    private void applyLandscapeBitmap(FrameLayout.LayoutParams layoutParams, Bitmap bitmap) throws Exception {
        Bitmap la = this.editBitmap;
        this.editBitmap = bitmap;
        la.recycle();
        if (this.editBitmap == null || this.editBitmap.isRecycled()) {
            return;
        }
        this.cropView.setLayoutParams(layoutParams);
        cropView.getLayoutParams().height = squareSize;
        applyLayoutHeight();
        this.cropView.requestLayout();
        this.cropView.setViewportHeightRatio(1.0f);
        this.cropView.setImageBitmap(this.editBitmap);
        this.cropMode = ImageOperationState.AspectRatio.SQUARE;
        setLoading(false);
    }

    /**
     * Performs the same scaling as emitScaledBitmap. It is used when switching from SQUARE to
     * LANDSCAPE43.
     */
    private void emitScaledBitmapCopy(SingleEmitter<Bitmap> emitter) throws Exception {
        Bitmap scaledBitmap = Bitmap
                .createScaledBitmap(this.originalBitmap, (int) (squareSize * this.aspectRatio), squareSize, true);
        emitter.onSuccess(scaledBitmap);
    }

    /**
     * Applies the scaled bitmap in a 4:3 landscape frame: view height landscapeHeight and viewport
     * ratio 0.75. The previous editBitmap is recycled once it is replaced.
     */
    private void applyLandscape43Bitmap(Bitmap bitmap) throws Exception {
        Bitmap la = this.editBitmap;
        this.editBitmap = bitmap;
        la.recycle();
        if (this.editBitmap == null || this.editBitmap.isRecycled()) {
            return;
        }
        this.cropView.getLayoutParams().height = landscapeHeight;
        applyLayoutHeight();
        this.cropView.requestLayout();
        this.cropView.setViewportHeightRatio(0.75f);
        this.cropView.setImageBitmap(this.editBitmap);
        this.cropMode = ImageOperationState.AspectRatio.LANDSCAPE43;
        setLoading(false);
    }

    /**
     * The rotated original is created before its source is recycled. The old editBitmap is left
     * for the caller to recycle on the main thread once it is no longer shown. Both fields are
     * replaced here, and the caller only needs the new editBitmap.
     */
    private Bitmap rotateBothBitmaps() throws Exception {
        Bitmap tempOriginal = this.originalBitmap;
        Bitmap tempEdit = this.editBitmap;
        this.originalBitmap = BitmapOperations.rotateBitmap(tempOriginal, 90.0f);
        tempOriginal.recycle();
        this.editBitmap = BitmapOperations.rotateBitmap(tempEdit, 90.0f);
        return this.editBitmap;
    }

    /**
     * Rotates only the original by 90 degrees and returns the unchanged editBitmap. The caller
     * then rebuilds the displayed bitmap from the rotated original through refreshRotatedCropView.
     */
    private Bitmap rotateOriginalBitmap() throws Exception {
        Bitmap tempOriginal = this.originalBitmap;
        this.originalBitmap = BitmapOperations.rotateBitmap(this.originalBitmap, 90.0f);
        tempOriginal.recycle();
        return this.editBitmap;
    }

    /**
     * Shows an error dialog that cannot be cancelled. Its OK button finishes the activity. The
     * throwable is never read, which is why prepareEditBitmaps can pass null.
     */
    private void showLoadError(Throwable e) throws Exception {
        this.setLoading(false);
        final CommonEditPhotoFragment self = this;
        AlertDialogHelper.builderWithManager(getChildFragmentManager())
                .setContent(getContext().getResources().getString(R.string.error))
                .setCancelable(false)
                .setPositiveText(getContext().getResources().getString(R.string.ok))
                .setPositiveListener(self::finishActivity).show();
    }

    /**
     * 初始化各尺寸并加载图片
     */
    @AfterViews
    protected void onViewsReady() {
        // The screen width sets squareSize and, through it, every frame height used later.
        screenWidth = ScreenUtils.getScreenWidthPx();
        ScreenUtils.getScreenHeightPx();

        squareSize = screenWidth;
        portraitHeight = (int) (squareSize * (4.0f / 3.0f));
        landscapeHeight = (int) (squareSize * 3.0f / 4.0f);
        ScreenUtils.dp2px(50.0f);

        // 初始化裁剪框大小
        int targetHeight = (int) ((double) screenWidth * 4.0 / 3.0);
        final ViewGroup.LayoutParams lp = this.cropContainer.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = targetHeight;
        this.cropView.requestLayout();
        this.cropView.setViewportHeightRatio(1.0f);
        // Starts the asynchronous load. The hidePanels check below runs right away, without
        // waiting for the load.
        loadOriginalImage();

        if (hidePanels) {
            borderLayout.setVisibility(View.GONE);
            cropLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Leaving a bordered or already switched state, this rebuilds the frame from the current
     * aspectRatio through refreshRotatedCropView. From any other state it switches to the bordered
     * square. Either way, pending is cleared afterwards. Unlike onRatioClick, this handler keeps
     * the current aspectRatio rather than restoring the original one.
     */
    @Click(R.id.edit_photo_panel_reverse)
    public void onResetClick() {
        if (idle || this.originalBitmap == null) {
            return;
        }

        setLoading(true);
        if (hasEditState || pending) {
            hasEditState = false;
            refreshRotatedCropView();
        } else {
            resetToSquareSafely();
        }
        pending = false;
    }

    /**
     * Steps through the frames. If the view is bordered or has already been switched, it restores
     * the original ratio and rebuilds the frame. Otherwise, PORTRAIT34 or LANDSCAPE43 goes to
     * SQUARE, and SQUARE goes to PORTRAIT34 for tall images or LANDSCAPE43 for wide ones. Setting
     * pending at the end sends the next click down the restore branch.
     */
    @Click(R.id.edit_photo_panel_crop)
    public void onRatioClick() {
        if (idle || this.originalBitmap == null || !cropButton.isEnabled()) {
            return;
        }
        setLoading(true);
        if (hasEditState || pending) {
            pending = false;
            hasEditState = false;
            this.aspectRatio = this.originalAspectRatio;
            refreshRotatedCropView();
            return;
        }

        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.cropView.getLayoutParams();
        // 竖图、横图比例下，切换为正方形
        if (cropMode == ImageOperationState.AspectRatio.PORTRAIT34 || cropMode == ImageOperationState.AspectRatio.LANDSCAPE43) {
            // Wide images are rescaled in the background to height squareSize. Tall or square
            // images keep their bitmap and only change the frame height.
            if (this.aspectRatio > 1) {
                // applyLandscapeBitmap recycles the current editBitmap, so it must exist before
                // the Single starts.
                if (this.editBitmap == null) {
                    setLoading(false);
                    return;
                }
                CommonEditPhotoFragment self = this;
                Single.create(this::emitScaledBitmap)
                        .compose(RxHelper.singleTransformer())
                        .as(RxHelper.bindLifecycle(this))
                        .subscribe(bitmap -> self.applyLandscapeBitmap(layoutParams, bitmap));
            } else {
                this.cropView.setLayoutParams(layoutParams);
                this.cropView.getLayoutParams().height = squareSize;
                applyLayoutHeight();
                this.cropView.requestLayout();
                this.cropView.setViewportHeightRatio(1.0f);
                cropMode = ImageOperationState.AspectRatio.SQUARE;
                setLoading(false);
            }
        } else if (cropMode == ImageOperationState.AspectRatio.SQUARE) {
            // With aspectRatio below 1 (a tall image), the frame becomes 3:4 and the bitmap stays
            // unchanged.
            if (this.aspectRatio < 1) {
                this.cropView.getLayoutParams().height = portraitHeight;
                applyLayoutHeight();
                this.cropView.requestLayout();
                this.cropView.setViewportHeightRatio(4.0f / 3.0f);
                cropMode = ImageOperationState.AspectRatio.PORTRAIT34;
                setLoading(false);
            } else if (this.aspectRatio > 1) {
                CommonEditPhotoFragment self = this;
                Single.create(this::emitScaledBitmapCopy)
                        .compose(RxHelper.singleTransformer())
                        .as(RxHelper.bindLifecycle(this))
                        .subscribe(self::applyLandscape43Bitmap);
            } else if (this.aspectRatio == 1) {
                setLoading(false);
            }
        }
        pending = true;
    }

    /**
     * Sets idle directly instead of calling setLoading, so no overlay appears while the rotation
     * runs. onNext or onError clears idle again.
     */
    @Click(R.id.edit_photo_panel_rotate)
    public void onRotateClick() {
        if (this.idle || this.originalBitmap == null) {
            return;
        }
        this.idle = true;

        // In bordered or switched mode, both bitmaps are rotated as they are and the current frame
        // is kept. Otherwise only the original is rotated and the frame is rebuilt from it.
        if (hasEditState || pending) {
            CommonEditPhotoFragment editPhotoFragment = this;
            // Captured before the rotation so the old bitmap can be recycled after the view
            // switches to the new one.
            final Bitmap shownBitmap = this.editBitmap;

            addDisposable2(Observable.fromCallable(editPhotoFragment::rotateBothBitmaps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Bitmap>() {
                        @Override
                        public void onNext(Bitmap editBitmap) {
                            // The rotation steps through 0, 90, 180 and 270; after 270 it wraps
                            // back to 0.
                            CommonEditPhotoFragment.this.rotation = (CommonEditPhotoFragment.this.rotation + 90) % 360;

                            // A 90-degree turn swaps width and height and inverts both ratios; for
                            // example, 1.5 becomes about 0.667. The zero checks avoid dividing by
                            // zero.
                            int temp = CommonEditPhotoFragment.this.bitmapHeight;
                            CommonEditPhotoFragment.this.bitmapHeight = CommonEditPhotoFragment.this.bitmapWidth;
                            CommonEditPhotoFragment.this.bitmapWidth = temp;
                            if (aspectRatio != 0) {
                                CommonEditPhotoFragment.this.aspectRatio = (1f / CommonEditPhotoFragment.this.aspectRatio);
                            }
                            if (originalAspectRatio != 0) {
                                CommonEditPhotoFragment.this.originalAspectRatio = (1f / CommonEditPhotoFragment.this.originalAspectRatio);
                            }
                            if (CommonEditPhotoFragment.this.editBitmap != null
                                    && !CommonEditPhotoFragment.this.editBitmap.isRecycled()) {
                                CommonEditPhotoFragment.this.cropView.setImageBitmap(CommonEditPhotoFragment.this.editBitmap);
                                // The old bitmap is recycled only after cropView has been given
                                // the rotated one.
                                shownBitmap.recycle();
                            }
                            CommonEditPhotoFragment.this.idle = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            CommonEditPhotoFragment.this.idle = false;
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));

        } else {
            CommonEditPhotoFragment editPhotoFragment = this;
            addDisposable2(Observable.fromCallable(editPhotoFragment::rotateOriginalBitmap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Bitmap>() {
                        @Override
                        public void onNext(Bitmap bitmap) {
                            rotation = (rotation + 90) % 360;
                            int temp = bitmapHeight;
                            bitmapHeight = bitmapWidth;
                            bitmapWidth = temp;
                            if (aspectRatio != 0) {
                                aspectRatio = (1f / aspectRatio);
                            }
                            if (originalAspectRatio != 0) {
                                originalAspectRatio = (1f / originalAspectRatio);
                            }
                            // Rebuilds editBitmap and the frame from the rotated original. When a
                            // scaled bitmap exists, that call ends with setLoading(false), which
                            // also clears idle.
                            refreshRotatedCropView();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            idle = false;
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }
    }

    /**
     * Consumes taps on the mask and the loading overlay so they do not reach the views underneath.
     */
    @Click({R.id.mask_container, R.id.content_loading_container})
    public void onLoadingClick() {
        // do nothing
    }

    /**
     * This handler does not check idle, so back works even while the editor is loading.
     */
    @Click(R.id.content_back)
    protected void onBackClick() {
        getActivity().onBackPressed();
    }

    /**
     * Crops the visible CropView region into a randomly named JPEG at quality 100 in the tmp
     * directory and hands its file Uri to the host activity. After success the overlay stays on;
     * only the error path hides it.
     */
    @Click(R.id.content_confirm)
    protected void onConfirmClick() {
        if (idle || getSelectActivity() == null) {
            return;
        }
        setLoading(true);
        File dir = StorageUtils.getFileDir(getContext(), "tmp");
        File output = new File(dir, FileUtils.getRandomFileName("-temp-common-edit.jpg"));
        // Observable.fromFuture blocks the io thread until the crop has been written to the file.
        Observable<File> crop = Observable
                .fromFuture(cropView
                        .extensions()
                        .crop()
                        .quality(100)
                        .format(Bitmap.CompressFormat.JPEG)
                        .into(output, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        disposables.add(crop
                .subscribeWith(new DisposableObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        // The host is checked again because the fragment may have left it by the
                        // time the write finishes.
                        if (getSelectActivity() != null) {
                            getSelectActivity()
                                    .onPhotoPicked(Uri.fromFile(file), true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Skipped when the fragment is detached, because getResources needs an
                        // attached fragment.
                        if (getActivity() != null) {
                            Toaster.show(getResources().getString(R.string.error));
                            setLoading(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Returns idle, which is true while loading, exporting or rotating.
     */
    public boolean onBackPressed() {
        return this.idle;
    }

    /**
     * 加载原始图片
     */
    public void loadOriginalImage() {
        this.setLoading(true);
        File tempFile = new File(AppDirs.TEMP_DIR,
                MD5Utils.calc(System.currentTimeMillis() + imageUri.getPath()) + "-temp-for-clip.jpg");
        int width = squareSize;
        CommonEditPhotoFragment self = this;
        ImageProducer
                .createPipeline(new EditRequest(imageUri, tempFile.getPath(), 100, width))
                .as(RxHelper.bindLifecycle(this))
                .subscribe(self::onEditStateLoaded, self::showLoadError);
    }
    /**
     * 应用加载完成的编辑状态
     *
     * @param state 加载的状态
     */
    public void onEditStateLoaded(ImageOperationState state) {
        if (state == null) {
            return;
        }


        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }

        if (editBitmap != null) {
            editBitmap.recycle();
            editBitmap = null;
        }

        try {
            updateBorderAndResizeButtons(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonEditPhotoFragment self = this;
        Worker.postWorker(() -> self.prepareEditBitmaps(state));
    }

    /**
     * Runs on a worker thread. The frame height h is screenWidth * 3/4 for LANDSCAPE43,
     * screenWidth for SQUARE and screenWidth * 4/3 for PORTRAIT34; for example, 1080 gives 810,
     * 1080 or 1440. A state that has not been exported gets a new EditState built from the screen
     * width and the image ratio. An exported state reuses its saved one.
     */
    private void prepareEditBitmaps(ImageOperationState state) {
        originalBitmap = BitmapOperations.loadBitmap(state.getOriginalUri());
        if (originalBitmap == null) {
            Worker.postMainNow(() -> {
                try {
                    showLoadError(null);
                } catch (Exception e) {
                    setLoading(false);
                }
            });
            return;
        }
        ImageClipRec rec = state.getClipRec();
        int h = screenWidth;
        EditState myEditState = null;
        if (state.getAspectRatio() == ImageOperationState.AspectRatio.LANDSCAPE43) {
            h = (int) (screenWidth / (4.0f / 3.0f));

        } else if (state.getAspectRatio() == ImageOperationState.AspectRatio.SQUARE) {
            h = screenWidth;
        } else if (state.getAspectRatio() == ImageOperationState.AspectRatio.PORTRAIT34) {
            h = (int) (screenWidth / (3.0f / 4.0f));
        }

        if (!state.getExported()) {
            // Ratio of the decoded image; for example, 4000x3000 gives 1.333, so the EditState
            // bitmap becomes 1080x810 on a 1080 screen.
            double sre = (double) originalBitmap.getWidth() / originalBitmap.getHeight();
            myEditState = EditState.getInstance(screenWidth, (int) (screenWidth / sre), screenWidth, h);
            state.getClipRec().setEditState(myEditState);
        } else {
            myEditState = rec.getEditState();
        }

        // The rest of the editor reads these fields, taken from the EditState and the clip record.
        bitmapHeight = myEditState.getBitmapHeight();
        bitmapWidth = myEditState.getBitmapWidth();
        aspectRatio = myEditState.getBitmapRatio();
        originalAspectRatio = aspectRatio;
        rotation = state.getSelectedIndex();
        cropMode = state.getAspectRatio();
        hasEditState = rec.getScaleInBox();
        pending = rec.getAutoCrop();
        clipIndex = rec.getScaleInBoxColor();
        // The saved rotation is applied to the original before editBitmap is built, so later
        // 90-degree steps start from the orientation on screen.
        if (hasEditState) {
            if (rotation != 0) {
                Bitmap temp = originalBitmap;
                originalBitmap = BitmapOperations.rotateBitmap(temp, rotation);
                temp.recycle();
                editBitmap = BitmapOperations.borderBitmap(originalBitmap, squareSize, clipIndex);
            } else {
                editBitmap = BitmapOperations.borderBitmap(originalBitmap, squareSize, clipIndex);
            }
        } else {
            if (rotation != 0) {
                Bitmap temp = originalBitmap;
                originalBitmap = BitmapOperations.rotateBitmap(temp, rotation);
                temp.recycle();
                editBitmap = BitmapOperations.scaleBitmap(originalBitmap, myEditState.getBitmapWidth(),
                        myEditState.getBitmapHeight());
            } else {
                editBitmap = BitmapOperations.scaleBitmap(originalBitmap, myEditState.getBitmapWidth(),
                        myEditState.getBitmapHeight());
            }

        }
        // The view is updated back on the main thread.
        Worker.postMainNow(() -> applyEditState(state));
    }

    /**
     * In bordered mode, shows the bordered bitmap in a square view. Otherwise it sizes the view
     * from the state's ratio and has CropView restore the saved position through loadEditState.
     * The 4:3 height is used only when the image is wider than 4:3; for example, a ratio of 1.2 in
     * LANDSCAPE43 gets squareSize.
     */
    private void applyEditState(ImageOperationState state) {
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.cropView.getLayoutParams();
        if (hasEditState) {
            layoutParams.height = squareSize;
            cropView.setLayoutParams(layoutParams);
            cropView.requestLayout();
            cropView.setViewportHeightRatio(state.getRatioValue());
            if (editBitmap != null && !editBitmap.isRecycled()) {
                cropView.setImageBitmap(editBitmap);
            }
        } else {
            if (aspectRatio > 4.0f / 3.0f && state.getAspectRatio() == ImageOperationState.AspectRatio.LANDSCAPE43) {
                layoutParams.height = landscapeHeight;
            } else if (state.getAspectRatio() == ImageOperationState.AspectRatio.PORTRAIT34) {
                layoutParams.height = portraitHeight;
            } else {
                layoutParams.height = squareSize;
            }
            cropView.setLayoutParams(layoutParams);
            cropView.requestLayout();
            cropView.setViewportHeightRatio(state.getRatioValue());
            cropView.loadEditState(editBitmap, state.getClipRec().getEditState());
        }
        this.cropView.setScaleX(scale);
        this.cropView.setScaleY(scale);
        setLoading(false);

        // At most one start action runs, and cropOnStart takes priority. Both run after
        // setLoading(false), so their idle checks pass.
        if (cropOnStart) {
            onResetClick();
        } else if (rotateOnStart) {
            onRatioClick();
        }
    }

    /**
     * 根据原图和当前宽高比，重新生成裁剪框中的图片并更新裁剪框
     */
    private void refreshRotatedCropView() {
        try {
            if (editBitmap != null) {
                editBitmap.recycle();
                editBitmap = null;
            }
            this.editBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
        } catch (OutOfMemoryError e) {
            // out of memory error, try to refresh after gc
            LogUtils.d("EditCropView" + "   refreshRotatedCropView  OOM");
            // After an OutOfMemoryError, the copy is retried once after asking for GC and
            // finalization. If that fails too, the buttons are released and nothing is redrawn.
            System.gc();
            System.runFinalization();
            try {
                this.editBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
            } catch (OutOfMemoryError e2) {
                LogUtils.d("EditCropView" + "   refreshRotatedCropView  OOM");
            }
            if (this.editBitmap == null) {
                setLoading(false);
                return;
            }
        } catch (Exception e) {
            // ignore
            LogUtils.d("EditCropView" + "   refreshRotatedCropView error");
        }
        int width = squareSize;
        int height = squareSize;
        // On a 1080 screen: above 4/3, ratio 2 gives 1620x810 in landscape; up to 4/3, ratio 1.25
        // gives 1080x864 in landscape; up to 7/6, ratio 1.1 gives 1188x1080 in square; up to 1,
        // ratio 0.9 gives 1080x1200 in square; up to 7/8, ratio 0.8 gives 1152x1440 in portrait;
        // at or below 3/4, ratio 0.5 gives 1080x2160 in portrait. In each band both sides reach
        // the frame.
        if (this.aspectRatio > 4.0f / 3.0f) {
            height = (int) (squareSize * 3.0f / 4.0f);
            width = (int) (height * this.aspectRatio);
            cropMode = ImageOperationState.AspectRatio.LANDSCAPE43;
        } else if (this.aspectRatio <= 4.0f / 3.0f && this.aspectRatio > 7.0f / 6.0f) {
            height = (int) (width / this.aspectRatio);
            cropMode = ImageOperationState.AspectRatio.LANDSCAPE43;
        } else if (this.aspectRatio > 1 && this.aspectRatio <= 7.0f / 6.0f) {
            width = (int) (height * this.aspectRatio);
            cropMode = ImageOperationState.AspectRatio.SQUARE;
        } else if (this.aspectRatio <= 1 && this.aspectRatio > 7.0f / 8.0f) {
            height = (int) (width / this.aspectRatio);
            cropMode = ImageOperationState.AspectRatio.SQUARE;
        } else if (this.aspectRatio > 3.0f / 4.0f && this.aspectRatio <= 7.0f / 8.0f) {
            height = (int) (squareSize * (4.0f / 3.0f));
            width = (int) (height * this.aspectRatio);
            cropMode = ImageOperationState.AspectRatio.PORTRAIT34;
        } else if (this.aspectRatio <= 3.0f / 4.0f) {
            height = (int) (width / this.aspectRatio);
            cropMode = ImageOperationState.AspectRatio.PORTRAIT34;
        }
        if (this.editBitmap != null && !this.editBitmap.isRecycled()) {
            Bitmap temp = this.editBitmap;
            // The scaled copy replaces editBitmap, and the full-size copy is recycled.
            this.editBitmap = BitmapOperations.scaleBitmap(this.editBitmap, width, height);
            temp.recycle();
            if (this.editBitmap != null && !this.editBitmap.isRecycled()) {
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.cropView.getLayoutParams();
                if (cropMode == ImageOperationState.AspectRatio.PORTRAIT34) {
                    this.cropView.getLayoutParams().height = portraitHeight;
                    applyLayoutHeight();
                    this.cropView.setViewportHeightRatio(4.0f / 3.0f);
                } else if (cropMode == ImageOperationState.AspectRatio.SQUARE) {
                    this.cropView.getLayoutParams().height = squareSize;
                    applyLayoutHeight();
                    this.cropView.setViewportHeightRatio(1.0f);
                } else {
                    this.cropView.getLayoutParams().height = landscapeHeight;
                    applyLayoutHeight();
                    this.cropView.setViewportHeightRatio(3.0f / 4.0f);
                }
                this.cropView.setLayoutParams(layoutParams);
                this.cropView.setImageBitmap(this.editBitmap);
            }
            setLoading(false);
        }
    }

    /**
     * 控制控件的可用 / 不可用
     */
    private void setLoading(boolean t) {
        this.loadingContainer.setVisibility(t ? View.VISIBLE : View.GONE);
        this.idle = t;
    }

    /**
     * 控制底部控制面板的边框和裁剪按钮，当图片接近正方形且为正方形模式时，禁用加边框和裁剪操作
     */
    public void updateBorderAndResizeButtons(ImageOperationState state) {
        if (state == null) {
            return;
        }
        if (state.getClipRec().getEditState().getBitmapRatio() <= 7.0f / 6.0f
                && state.getClipRec().getEditState().getBitmapRatio() > 7.0f / 8.0f
                && state.getAspectRatio() == ImageOperationState.AspectRatio.SQUARE) {
            borderButton.setEnabled(false);
            borderButton.setImageResource(R.drawable.edit_border_unavailable);
            cropButton.setEnabled(false);
            cropButton.setImageResource(R.drawable.edit_resize_unavailable);
        } else {
            borderButton.setEnabled(true);
            borderButton.setImageResource(R.drawable.edit_border);
            cropButton.setEnabled(true);
            cropButton.setImageResource(R.drawable.edit_resize);
        }
    }

    /**
     * Adds the rotate subscriptions to the composite that onDestroyView clears.
     */
    private void addDisposable2(Disposable d) {
        disposables.add(d);
    }

    /**
     * clear() disposes the pending rotate and export work while leaving the composite usable if
     * the view is created again.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    private void applyLayoutHeight() {

    }

    /**
     * Listener for the OK button of the load error dialog.
     */
    private void finishActivity(View view) {
        getActivity().finish();
    }
}
