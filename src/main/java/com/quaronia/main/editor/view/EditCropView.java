/*
 * A crop panel that loads the operation's original image on a worker thread and keeps two bitmaps:
 * the rotated source and a derived bitmap shown in cropView. The user can switch between a square
 * bordered view and 4:3 landscape or 3:4 portrait viewports, can rotate by 90 degrees, and can
 * export the crop as a JPEG. setImageOperation must run first, because it resets the flags,
 * restores ratios and sizes from the saved EditState and lays out cropView. The click handlers and
 * RxJava jobs then read and replace that shared state. A busy flag makes the handlers return early
 * while earlier bitmap work is still pending. Results leave through Listener, and bitmaps are
 * recycled when the view is detached or hidden.
 */
package com.quaronia.main.editor.view;

import analytics.PostTapLogger;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.quaronia.imageprocessor.scissors.CropView;
import com.quaronia.imageprocessor.scissors.EditState;
import com.quaronia.imageprocessor.util.LogUtils;
import com.quaronia.main.R;
import com.quaronia.main.editor.operation.BitmapOperations;
import com.quaronia.main.photoeditor.imageoperation.ImageClipRec;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import events.CropTipEvent;

@EViewGroup(R.layout.view_edit_edit_crop)
public class EditCropView extends FrameLayout {

    private static final String TAG = "EditCropView";

    /**
     * Its enabled state is set by updateControlStates, and onBorderClick checks it before
     * switching ratios.
     */
    @ViewById(R.id.icon_crop)
    ImageView iconCrop;
    /**
     * onFrameClick checks its enabled state, but only to post the tip event; unlike onBorderClick,
     * it carries on afterwards.
     */
    @ViewById(R.id.icon_border)
    ImageView iconBorder;

    @ViewById(R.id.layout_confirm)
    RelativeLayout layoutConfirm;
    /**
     * Resized in onViewsReady to fill the screen height left below the 3:4 edit area and the 50dp
     * confirm bar.
     */
    @ViewById(R.id.layout_menu)
    RelativeLayout layoutMenu;

    @ViewById(R.id.crop_view)
    CropView cropView;
    /**
     * rotated, framed and bordered are set by the rotate, frame and border handlers and reset by
     * setImageOperation. onConfirmClick reports them as "1" or "0".
     */
    private boolean rotated;
    private boolean framed;
    private boolean bordered;
    //整个屏幕宽度
    private static int screenWidth = 0;
    // 整个屏幕高度
    private static int screenHeight = 0;
    //截取的正方形宽高
    private static int squareSize = 0;
    // 竖片默认高度
    private static int portraitHeight = 0;
    // 横片默认高度
    private static int landscapeHeight = 0;

    /**
     * Source of every displayed bitmap; the rotate handlers replace it with a rotated copy and
     * recycle the old one.
     */
    private Bitmap originalBitmap;
    /**
     * The bitmap currently given to cropView; each change builds a new one and recycles the
     * previous one.
     */
    private Bitmap croppedBitmap;

    /**
     * bitmapHeight and bitmapWidth come from the EditState, are swapped on every rotation, and are
     * written back to the saved state only when the bordered square is shown.
     */
    private int bitmapHeight;
    private int bitmapWidth;
    /**
     * Accumulated rotation in degrees, kept in 0..270 by the modulo in the rotate handlers and
     * stored as the operation's selected index.
     */
    private int rotation;
    /**
     * Flipped by a single tap on cropView, stored in the clip record on confirm and restored from
     * it on load.
     */
    private int backgroundColor = Color.WHITE; //图片边框背景颜色，白色或黑色

    /**
     * Aspect ratio the viewport currently shows; it stays null until the worker in
     * setImageOperation assigns it.
     */
    private ImageOperationState.AspectRatio ratioType = null;
    /**
     * Width-to-height ratio of the image as placed in the viewport: above 1 is landscape, below 1
     * is portrait. It is inverted on each rotation and chooses the bands in
     * refreshRotatedCropView.
     */
    private float viewportRatio;
    /**
     * Ratio as loaded, inverted alongside viewportRatio on rotation; onBorderClick copies it back
     * into viewportRatio when returning from a changed state.
     */
    private float initialRatio;
    private boolean busy = false;
    /**
     * Set by onBorderClick after a ratio switch and saved as the clip's auto-crop flag. While it
     * is true, frame, border and rotate rebuild the view from originalBitmap.
     */
    private boolean ratioChanged = false;
    /**
     * True while the bordered square image is shown; saved as the clip's scale-in-box flag and
     * restored on load.
     */
    private boolean hasCroppedBitmap = false;

    private Listener listener;
    private ImageOperationState imageOperation;

    /**
     * Held weakly so the view does not keep its context alive; it is only checked in onViewsReady
     * before reading screen sizes.
     */
    private WeakReference<Context> contextRef;
    //裁图框比例大小
    private float scale = 1.0f;
    /**
     * Holds every Rx job started by confirm, border and rotate, so all of them end together on
     * detach.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each constructor only records the context; the layout and injected views arrive later
     * through the generated subclass.
     */
    public EditCropView(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    public EditCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    public EditCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EditCropView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        contextRef = new WeakReference<>(context);
    }

    private void addDisposable(Disposable d) {
        disposables.add(d);
    }

    private void clearDisposables() {
        // dispose() rather than clear(): afterwards RxJava disposes any newly added Disposable at
        // once, so jobs started after detaching are cancelled immediately.
        disposables.dispose();
    }

    /**
     * Each bitmap sits in its own try, so an exception while recycling one does not stop the other
     * from being released and nulled.
     */
    private void recycleBitmaps() {
        try {
            if (this.originalBitmap != null) {
                originalBitmap.recycle();
                originalBitmap = null;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        try {
            if (this.croppedBitmap != null) {
                croppedBitmap.recycle();
                croppedBitmap = null;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the square bordered view. A squareSize image is made from originalBitmap in
     * backgroundColor, the viewport is set to 1:1, and the top margin becomes a sixth of the
     * screen width times scale.
     */
    private void applySquareCrop() {
        if (croppedBitmap != null) {
            croppedBitmap.recycle();
            croppedBitmap = null;
        }

        // Always rebuilt from originalBitmap rather than the shown bitmap, so changing the colour
        // or rotating does not stack borders.
        this.croppedBitmap = BitmapOperations.borderBitmap(this.originalBitmap, this.squareSize, backgroundColor);
        this.hasCroppedBitmap = true;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
        // Example: screenWidth 1080 gives (int)(1080/6d) = 180, and with scale 1.0 the top margin
        // is 180 px.
        params.setMargins(0,(int)((int)(this.screenWidth / 6d) * this.scale), 0, 0);

        cropView.getLayoutParams().height = this.squareSize;
        cropView.requestLayout();

        this.ratioType = ImageOperationState.AspectRatio.SQUARE;
        this.cropView.setViewportHeightRatio(1);
        // Guards against borderBitmap returning null or a recycled bitmap; the layout change above
        // still applies.
        if (croppedBitmap != null && !croppedBitmap.isRecycled()){
            cropView.setImageBitmap(croppedBitmap);
        }

        // busy is cleared only when every step succeeds; applySquareCropSafely clears it when an
        // exception escapes.
        this.busy = false;
    }

    /**
     * Wrapper used by the frame handler and the tap toggle, so a failure while building the square
     * does not leave busy set and lock every handler.
     */
    private void applySquareCropSafely() {
        try {
            applySquareCrop();
        } catch (Exception ex) {
            this.busy = false;
        }
    }

    /**
     * Rebuilds the native-ratio view. It copies originalBitmap, picks a target size and ratioType
     * from viewportRatio in six bands, scales the copy, then sets the cropView height, margin and
     * viewport ratio to match.
     */
    private void refreshRotatedCropView() {
        try {
            if(croppedBitmap != null){
                croppedBitmap.recycle();
                croppedBitmap = null;
            }
            // A mutable copy, so scaling and recycling below never touch originalBitmap.
            croppedBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
        } catch (OutOfMemoryError e1) {
            LogUtils.d(TAG +"   refreshRotatedCropView  OOM" );
            System.gc();
            System.runFinalization();
            try {
                croppedBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
            } catch (OutOfMemoryError e2) {
                LogUtils.d(TAG +"   refreshRotatedCropView  OOM" );
            }
            if (croppedBitmap == null) {
                busy = false;
                return;
            }
        } catch (Exception ex) {
            LogUtils.d(TAG +"   refreshRotatedCropView error");
        }

        // Examples with squareSize 1080: ratio 1.5 gives 810 then 1215x810 (LANDSCAPE43); 1.25
        // gives 1080x864; 1.1 gives 1188x1080 (SQUARE); 0.9 gives 1080x1200 (SQUARE); 0.8 gives
        // height 1440 and width 1152 (PORTRAIT34); 0.5 gives 1080x2160.
        final float ratio = viewportRatio;
        int width = this.squareSize;
        int height = this.squareSize;

        if (ratio > 4f / 3f) {
            // Landscape (4:3)
            width = (int) (this.squareSize * 3.0f / 4.0f);
            height = width;
            width = (int) (width * ratio);
            this.ratioType = ImageOperationState.AspectRatio.LANDSCAPE43;
        } else if (ratio <= 4f / 3f && ratio > 7f / 6f) {
            // Landscape (4:3)
            height = (int) (width / ratio);
            ratioType = ImageOperationState.AspectRatio.LANDSCAPE43;
        } else if (ratio > 1.0f && ratio <= 7f / 6f) {
            // Landscape (1:1)
            height = width;
            width = (int) (width * ratio);
            this.ratioType = ImageOperationState.AspectRatio.SQUARE;
        } else if (ratio <= 1f && ratio > 0.875f) {
            // Portrait (1:1)
            height = (int) (width / ratio);
            this.ratioType = ImageOperationState.AspectRatio.SQUARE;
        } else if (ratio > 0.75f && ratio <= 0.875f) {
            // Portrait (3:4)
            height = (int) (width * (4f / 3f));
            width = height;
            width = (int) (width * ratio);
            this.ratioType = ImageOperationState.AspectRatio.PORTRAIT34;
        } else if (ratio <= 0.75f) {
            // Portrait (3:4)
            height = (int) (width / ratio);
            this.ratioType = ImageOperationState.AspectRatio.PORTRAIT34;
        }

        if (croppedBitmap != null && !croppedBitmap.isRecycled()){
            final Bitmap oldBitmap = croppedBitmap;
            // The copied bitmap is scaled into a new one, and the intermediate copy is recycled
            // right away to keep only one large bitmap alive.
            croppedBitmap = BitmapOperations.scaleBitmap(croppedBitmap, width, height);
            oldBitmap.recycle();

            if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
                int margin = 0;
                // Layout per type for a 1080 px screen: portrait uses height 1440, margin 0 and
                // viewport ratio 4/3; square uses 1080, margin 180 and ratio 1; landscape uses
                // 810, margin 315 (7/24 of the width) and ratio 3/4.
                if (this.ratioType == ImageOperationState.AspectRatio.PORTRAIT34) {
                    margin = 0; // 竖片适配图片
                    cropView.getLayoutParams().height = this.portraitHeight;
                    cropView.setViewportHeightRatio(4f / 3f);
                } else if (this.ratioType == ImageOperationState.AspectRatio.SQUARE) {
                    margin = (int) (screenWidth / 6d);
                    cropView.getLayoutParams().height = this.squareSize;
                    cropView.setViewportHeightRatio(1f);
                } else {
                    margin = (int) (screenWidth * 7d / 24d);
                    cropView.getLayoutParams().height = this.landscapeHeight;
                    cropView.setViewportHeightRatio(3f / 4f);
                }

                // Scaled like the cropView itself and clamped at 0 so a negative scale cannot
                // produce a negative margin.
                margin = (int) Math.max(0, margin * scale);
                params.setMargins(0, margin, 0, 0);
                cropView.setLayoutParams(params);

                cropView.setImageBitmap(croppedBitmap);
            }

            busy = false;
        }
    }

    /**
     * Maps the viewport height ratio back to an enum by exact float equality. This works because
     * every setter uses the same constants (0.75f equals 3f / 4f). Any other value, including 1,
     * reads as SQUARE.
     */
    private ImageOperationState.AspectRatio getCropViewRatioType() {
        if (cropView.getViewportHeightRatio() == 3f / 4f) {
            return ImageOperationState.AspectRatio.LANDSCAPE43;
        } else if (cropView.getViewportHeightRatio() == 4f / 3f) {
            return ImageOperationState.AspectRatio.PORTRAIT34;
        }

        return ImageOperationState.AspectRatio.SQUARE;
    }

    @AfterViews
    public void onViewsReady() {
        // The screen sizes are static and are filled only when the context is still reachable;
        // otherwise the values from an earlier instance, or 0, remain.
        Reference contextRef = this.contextRef;
        if (contextRef != null && contextRef.get() != null) {
            screenWidth = ScreenUtils.getScreenWidthPx();
            screenHeight = ScreenUtils.getScreenHeightPx();
            // Example on a 1080x1920 screen: squareSize 1080, portraitHeight 1440, landscapeHeight
            // 810.
            squareSize = screenWidth;
            portraitHeight = (int) (screenWidth * 4f / 3f);
            landscapeHeight = (int) (screenWidth * 3f / 4f);
        }

        // 整个控制条高度
        int layoutConfirmHeight = ScreenUtils.dp2px(50);
        // 页面控件和图片的总长度
        int editHeight = (int) (screenWidth * 4d / 3);

        // 菜单控件的布局
        int height = screenHeight - editHeight - layoutConfirmHeight;
        // The menu takes the height left after the 3:4 edit area and the confirm bar. With 50dp at
        // 150 px: 1920 - 1440 - 150 = 330 px, pinned to the bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutMenu.setLayoutParams(params);
        requestLayout();

        // A single tap flips the border colour between white and black. The square is rebuilt only
        // while it is shown; otherwise the new colour waits for the next square build or for
        // confirm.
        cropView.setOnControlListener(new CropView.OnControlListener() {
            @Override
            public void onSingleTapConfirmed() {
                if (backgroundColor == Color.WHITE){
                    backgroundColor = Color.BLACK;
                }else {
                    backgroundColor = Color.WHITE;
                }

                if(hasCroppedBitmap)
                    applySquareCropSafely();
            }
        });
    }

    /**
     * Binding a click handler makes both views clickable, so taps on them are consumed there; the
     * handler itself does nothing.
     */
    @Click({R.id.ignored, R.id.ignored_2})
    public void onIgnoredClick() {
    }

    /**
     * Toggles between the bordered square and the native-ratio view. From the square or a changed
     * ratio it calls refreshRotatedCropView; otherwise it builds the square.
     */
    @Click(R.id.frame)
    public void onFrameClick() {
        if (this.busy || originalBitmap == null)
            return;

        // Posts the sticky tip event when the border icon is disabled, but unlike onBorderClick it
        // does not return, so the toggle still happens.
        if (!iconBorder.isEnabled()){
            EventBus.getDefault().postSticky(new CropTipEvent());
        }
        this.framed = true;
        this.busy = true;

        // hasCroppedBitmap is cleared before the refresh, so the view is no longer treated as the
        // bordered square while the ratio view is rebuilt.
        if (hasCroppedBitmap || ratioChanged){
            hasCroppedBitmap = false;
            refreshRotatedCropView();
            this.ratioChanged = false;
            return;
        }

        applySquareCropSafely();
        this.ratioChanged = false;
    }

    @Click(R.id.cancel_2)
    public void onCancelClick() {
        if (this.listener != null)
            this.listener.onCancel();
    }

    /**
     * Logs the tap, then exports the current crop as a quality-100 JPEG on an io thread. Back on
     * the main thread it records the crop in a new ImageClipRec on imageOperation and hands that
     * to the listener.
     */
    @Click(R.id.confirm)
    public void onConfirmClick() { 
        if (busy)
            return;

        this.busy = true;

        HashMap<String, String> postData = new HashMap<>();
        // Each flag is sent as "1" when the matching handler ran since the last setImageOperation,
        // otherwise "0".
        postData.put("Cut_Rorate", rotated ? "1" : "0");
        postData.put("Cut_Frame", framed ? "1" : "0");
        postData.put("Cut_Cut", bordered ? "1" : "0");
        postData.put("Function_Tapped", "Edit_Cut_Apply");
        PostTapLogger.logPhotoPostTapped(postData);
        // The export targets the file at the source image URI's path, so that file is written with
        // the cropped output.
        addDisposable(Observable.fromFuture(cropView.extensions()
                .crop()
                .quality(100)
                .format(Bitmap.CompressFormat.JPEG)
                .into(new File(this.imageOperation.getSourceImageUri().getPath()), true)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) {
                // Captures cropView's current edit state so a later setImageOperation with
                // exported set can restore the same crop.
                EditState editState = cropView.saveEditState();
                imageOperation.setAspectRatio(getCropViewRatioType());
                // Only in the bordered case are the tracked bitmap dimensions written into the
                // state, including any swap made by rotation.
                if (hasCroppedBitmap) {
                    editState.setBitmapHeight(bitmapHeight);
                    editState.setBitmapWidth(bitmapWidth);
                }

                // The saved flags and colour are the ones setImageOperation reads back on the next
                // load, restoring the same view mode.
                ImageClipRec clipRec = ImageClipRec.createFromEditState(ratioType, hasCroppedBitmap, ratioChanged, backgroundColor, editState);
                imageOperation.setClipRec(clipRec);
                imageOperation.setAspectRatio(getCropViewRatioType());
                // The exported file becomes the operation's image URI; the original URI still
                // stays the source that setImageOperation loads from.
                imageOperation.setImageUris(Uri.fromFile(file));
                imageOperation.setSelectedIndex(EditCropView.this.rotation);
                imageOperation.setExported(true);

                if (listener != null) {
                    listener.onApply(imageOperation);
                }
            }
        }, new Consumer<Throwable>() {
            // On failure the error is only logged and the listener is not called.
            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
                 DebugUtils.log(e);
            }
        }));

        // busy is cleared as soon as the export is subscribed; the export itself continues in the
        // background.
        this.busy = false;
    }

    /**
     * Switches the viewport between the square and the image's own ratio without borders. The
     * bitmap is rescaled only where the new height differs, and ratioChanged is set at the end.
     */
    @Click(R.id.border)
    public void onBorderClick() {
        if (this.busy || originalBitmap == null)
            return;

        // When the crop icon is disabled, a tip event is posted and nothing changes.
        if (!iconCrop.isEnabled()){
            EventBus.getDefault().postSticky(new CropTipEvent());
            return;
        }
        this.bordered = true;
        this.busy = true;

        // From the bordered square or a changed ratio, viewportRatio is reset to the loaded ratio
        // and the native-ratio view is rebuilt.
        if (hasCroppedBitmap || ratioChanged) {
            ratioChanged = false;
            hasCroppedBitmap = false;
            this.viewportRatio = this.initialRatio;
            refreshRotatedCropView();
            return;
        }

        final RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) cropView.getLayoutParams();

        // From 4:3 or 3:4 to square. A landscape image is rescaled to squareSize high (ratio 1.5
        // at 1080 gives 1620x1080). A portrait image keeps its bitmap and only changes the
        // viewport.
        if (this.ratioType == ImageOperationState.AspectRatio.PORTRAIT34 ||
                this.ratioType == ImageOperationState.AspectRatio.LANDSCAPE43) {
            if (viewportRatio > 1) {
                // landscape
                if (this.croppedBitmap == null) {
                    busy = false;
                    return;
                }

                addDisposable(Observable.fromCallable(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() throws Exception {
                        return BitmapOperations.scaleBitmap(
                                originalBitmap,
                                (int) (squareSize * viewportRatio),
                                squareSize
                        );
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        // The old bitmap is recycled only after the field points at the new one;
                        // cropView receives the new bitmap inside the check that follows.
                        final Bitmap oldBitmap = croppedBitmap;
                        croppedBitmap = bitmap;
                        oldBitmap.recycle();

                        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                            int margin = (int) (screenWidth / 6d);
                            margin = (int) (margin * scale);
                            params.setMargins(0, margin, 0, 0);
                            cropView.setLayoutParams(params);
                            cropView.getLayoutParams().height = squareSize;
                            cropView.requestLayout();
                            cropView.setViewportHeightRatio(1f);
                            cropView.setImageBitmap(croppedBitmap);

                            ratioType = ImageOperationState.AspectRatio.SQUARE;
                            busy = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        busy = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
            } else {
                // portrait
                int margin = (int) (screenWidth / 6d);
                margin = (int) (margin * scale);
                params.setMargins(0, margin, 0, 0);
                cropView.setLayoutParams(params);
                cropView.getLayoutParams().height = squareSize;
                cropView.requestLayout();
                cropView.setViewportHeightRatio(1f);

                ratioType = ImageOperationState.AspectRatio.SQUARE;
                busy = false;
            }
        } else if (this.ratioType == ImageOperationState.AspectRatio.SQUARE) {
            if (viewportRatio < 1.0f) {
                // portrait
                params.setMargins(0, 0, 0, 0);
                cropView.getLayoutParams().height = portraitHeight;
                cropView.requestLayout();
                cropView.setViewportHeightRatio(4f / 3f);

                ratioType = ImageOperationState.AspectRatio.PORTRAIT34;
                busy = false;
            } else if (viewportRatio > 1) {
                // landscape
                addDisposable(Observable.fromCallable(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() throws Exception {
                        Bitmap bitmap = BitmapOperations.scaleBitmap(
                                originalBitmap,
                                (int) (squareSize * viewportRatio),
                                squareSize
                        );

                        return bitmap;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        final Bitmap oldBitmap = croppedBitmap;
                        croppedBitmap = bitmap;
                        oldBitmap.recycle();

                        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                            int margin = (int) (screenWidth * 7d / 24d);
                            margin = (int) (margin * scale);

                            params.setMargins(0, margin, 0, 0);

                            cropView.getLayoutParams().height = landscapeHeight;
                            cropView.requestLayout();
                            cropView.setViewportHeightRatio(0.75f);
                            cropView.setImageBitmap(croppedBitmap);
                            ratioType = ImageOperationState.AspectRatio.LANDSCAPE43;
                            busy = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        busy = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
            } else if (viewportRatio == 1) {
                busy = false;
            }
        }

        // Set as soon as a switch has started, before any background rescale finishes, so the next
        // frame, border or rotate click rebuilds from originalBitmap.
        ratioChanged = true;
    }

    /**
     * Rotates by 90 degrees. In the square or changed-ratio state, both bitmaps are rotated on an
     * io thread and the rotated crop is shown. Otherwise only originalBitmap is rotated, and
     * refreshRotatedCropView rebuilds the view from the inverted ratio.
     */
    @Click(R.id.rotate)
    public void onRotateClick() {
        if (busy || originalBitmap == null)
            return;
        rotated = true;
        busy = true;
        if (hasCroppedBitmap || ratioChanged) {
            // The displayed bitmap is kept aside and recycled only after its rotated replacement
            // is on screen, so cropView never draws a recycled bitmap.
            final Bitmap shownBitmap = croppedBitmap;
            addDisposable(Observable.fromCallable(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    Bitmap oldBitmap = originalBitmap;
                    final Bitmap oldCroppedBitmap = croppedBitmap;
                    // The fields are reassigned on the io thread; onNext then reads them on the
                    // main thread.
                    originalBitmap = BitmapOperations.rotateBitmap(oldBitmap, 90);
                    oldBitmap.recycle();

                    croppedBitmap = BitmapOperations.rotateBitmap(oldCroppedBitmap, 90);

                    return croppedBitmap;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Bitmap>() {
                @Override
                public void onNext(Bitmap bitmap) {
                    // Example: 270 + 90 gives 0, so the stored rotation stays within 0..270.
                    rotation = (rotation + 90) % 360;

                    // swap
                    final int tempHeight = bitmapHeight;
                    bitmapHeight = bitmapWidth;
                    bitmapWidth = tempHeight;

                    // Inverting turns 1.5 into about 0.667, so later band checks treat the image
                    // as portrait; zero is skipped to avoid dividing by it.
                    if (viewportRatio != 0)
                        viewportRatio = 1.0f / viewportRatio;
                    if (initialRatio != 0)
                        initialRatio = 1.0f / initialRatio;

                    if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                        cropView.setImageBitmap(croppedBitmap);
                        shownBitmap.recycle();
                    }
                    busy = false;
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    busy = false;
                }

                @Override
                public void onComplete() {
                }
            }));
        } else {
            addDisposable(Observable.fromCallable(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    Bitmap oldBitmap = originalBitmap;
                    originalBitmap = BitmapOperations.rotateBitmap(oldBitmap, 90);
                    oldBitmap.recycle();
                    // onNext ignores the emitted bitmap; refreshRotatedCropView rebuilds the
                    // display from the rotated originalBitmap.
                    return croppedBitmap;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Bitmap>() {
                @Override
                public void onNext(Bitmap bitmap) {
                    rotation = (rotation + 90) % 360;

                    // swap
                    final int tempHeight = bitmapHeight;
                    bitmapHeight = bitmapWidth;
                    bitmapWidth = tempHeight;

                    if (viewportRatio != 0)
                        viewportRatio = 1.0f / viewportRatio;
                    if (initialRatio != 0)
                        initialRatio = 1.0f / initialRatio;

                    // The refresh clears busy once the new bitmap is scaled and laid out.
                    refreshRotatedCropView();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    busy = false;
                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host: onCancel for the cancel button and onApply with the updated
     * operation after a successful export.
     */
    public interface Listener {
        void onCancel();

        void onApply(ImageOperationState imageOperation);
    }

    //更新控件状态
    public void updateControlStates(ImageOperationState imageClip) {
        if (imageClip == null) {
            return;
        }

        // Both icons are disabled for a saved square crop whose bitmap ratio is in (0.875, 7/6],
        // the band refreshRotatedCropView also maps to SQUARE. For example, 1.0 or 1.1 disables
        // them and 1.2 enables them.
        if (imageClip.getClipRec().getEditState().getBitmapRatio() > 0.875f &&
                imageClip.getClipRec().getEditState().getBitmapRatio() <= 7f / 6f &&
                imageClip.getAspectRatio() == ImageOperationState.AspectRatio.SQUARE) {
            iconBorder.setEnabled(false);
            iconBorder.setImageResource(R.drawable.edit_border_unavailable);
            iconCrop.setEnabled(false);
            iconCrop.setImageResource(R.drawable.edit_resize_unavailable);
        } else {
            iconBorder.setEnabled(true);
            iconBorder.setImageResource(R.drawable.edit_border);
            iconCrop.setEnabled(true);
            iconCrop.setImageResource(R.drawable.edit_resize);
        }
    }

    /**
     * 退出裁剪回收 origin 和 crop
     */
    @Override
    protected void onDetachedFromWindow() {
        // Pending Rx jobs are disposed before the bitmaps are recycled, so no onNext runs
        // afterwards against recycled bitmaps.
        super.onDetachedFromWindow();
        Log.e(TAG, "onDetachedFromWindow");
        clearDisposables();
        recycleBitmaps();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Log.e(TAG, "onVisibilityChanged " + visibility);
        // Android also calls this when an ancestor changes visibility. Any state other than
        // VISIBLE frees both bitmaps, and only another setImageOperation loads them again.
        if (visibility != View.VISIBLE){
            recycleBitmaps();
        }
    }

    /**
     * 设置当前图片状态并加载位图
     * @param operationState 当前图片状态
     */
    public void setImageOperation(ImageOperationState operationState) {
        // A null state is ignored and the current bitmaps stay on screen.
        if (operationState == null) {
            return;
        }

        this.imageOperation = operationState;
        // The tap-log flags restart for every new operation.
        this.rotated = false;
        this.framed = false;
        this.bordered = false;

        if (this.originalBitmap != null) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
        }

        if (this.croppedBitmap != null) {
            this.croppedBitmap.recycle();
            this.croppedBitmap = null;
        }

        // An exception while updating the icons is printed and loading still continues.
        try {
            updateControlStates(operationState);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 在工作线程加载和处理位图，完成后在主线程更新视图
        this.busy = true;
        // Loading, rotating and scaling run on a worker thread; busy stays set until the
        // main-thread layout below finishes.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {

                originalBitmap = BitmapOperations.loadBitmap(imageOperation.getOriginalUri());

                // On a failed load, busy is cleared and the view keeps whatever layout it already
                // had.
                if (originalBitmap == null) {
                    busy = false;
                    return;
                }

                ImageClipRec clipRec = imageOperation.getClipRec();

                // Viewport height from the saved aspect at width 1080: LANDSCAPE43 gives 810,
                // SQUARE 1080, PORTRAIT34 1440.
                int height = screenWidth;
                if (imageOperation.getAspectRatio() == ImageOperationState.AspectRatio.LANDSCAPE43) {
                    height = (int) (screenWidth / (4f / 3f));
                } else if (imageOperation.getAspectRatio() == ImageOperationState.AspectRatio.SQUARE) {
                    // Square
                    height = screenWidth;
                } else if (imageOperation.getAspectRatio() == ImageOperationState.AspectRatio.PORTRAIT34) {
                    // Portrait (3:4)
                    height = (int) (screenWidth / 0.75f);
                }
                final EditState editState;
                // A never-exported operation gets a fresh EditState that fits the image to the
                // screen width. For example, a 4000x3000 image gives a 1080x810 bitmap inside a
                // 1080-wide viewport, and this state is stored on the clip record.
                if (!imageOperation.getExported()) {
                    editState = EditState.getInstance(screenWidth, (int) (screenWidth / ((double) originalBitmap.getWidth() / originalBitmap.getHeight())), screenWidth,
                            height);

                    imageOperation.getClipRec().setEditState(editState);
                } else {
                    editState = clipRec.getEditState();
                }
                bitmapHeight = editState.getBitmapHeight();
                bitmapWidth = editState.getBitmapWidth();

                // Both ratios start from the saved bitmap ratio; rotation handling later inverts
                // them together.
                initialRatio = editState.getBitmapRatio();
                viewportRatio = initialRatio;
                rotation = imageOperation.getSelectedIndex();

                ratioType = imageOperation.getAspectRatio();

                // Restores the view mode saved on confirm: bordered square, changed ratio and
                // border colour.
                hasCroppedBitmap = clipRec.getScaleInBox();
                ratioChanged = clipRec.getAutoCrop();
                backgroundColor = clipRec.getScaleInBoxColor();

                // The saved rotation is applied again because the original URI loads unrotated.
                // The bitmap is then scaled to the EditState size, or bordered at squareSize when
                // the square was saved.
                if (!hasCroppedBitmap) {
                    if (rotation != 0) {
                        Bitmap oldBitmap = originalBitmap;
                        originalBitmap = BitmapOperations.rotateBitmap(originalBitmap, rotation);
                        oldBitmap.recycle();

                        croppedBitmap = BitmapOperations.scaleBitmap(originalBitmap, editState.getBitmapWidth(), editState.getBitmapHeight());
                    } else {
                        croppedBitmap = BitmapOperations.scaleBitmap(originalBitmap, editState.getBitmapWidth(), editState.getBitmapHeight());
                    }
                } else {
                    if (rotation != 0) {
                        Bitmap oldBitmap = originalBitmap;
                        originalBitmap = BitmapOperations.rotateBitmap(originalBitmap, rotation);
                        oldBitmap.recycle();

                        croppedBitmap = BitmapOperations.borderBitmap(originalBitmap, squareSize, backgroundColor);
                    } else {
                        croppedBitmap = BitmapOperations.borderBitmap(originalBitmap, squareSize, backgroundColor);
                    }
                }

                // cropView is laid out on the main thread once the bitmaps are ready.
                Worker.postMainNow(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropView.getLayoutParams();

                        int margin = 0;
                        // PORTRAIT34 has no case here and keeps a margin of 0, matching the
                        // portrait layout elsewhere.
                        switch (imageOperation.getAspectRatio()) {
                            case LANDSCAPE43:
                                margin = (int) (screenWidth * 7d / 24d);
                                break;
                            case SQUARE:
                                margin = (int) (screenWidth / 6d);
                                break;
                        }
                        if (!hasCroppedBitmap) {
                            params.setMargins(0, (int) (Math.max(0, margin) * scale), 0, 0);
                            cropView.setLayoutParams(params);
                            // A LANDSCAPE43 crop gets the shorter landscape height only when the
                            // ratio is above 4/3; flatter-than-square images below that keep
                            // squareSize.
                            if (viewportRatio > (4f / 3f) && imageOperation.getAspectRatio() == ImageOperationState.AspectRatio.LANDSCAPE43) {
                                cropView.getLayoutParams().height = landscapeHeight;
                            } else if (imageOperation.getAspectRatio() == ImageOperationState.AspectRatio.PORTRAIT34) {
                                cropView.getLayoutParams().height = portraitHeight;
                            } else {
                                cropView.getLayoutParams().height = squareSize;
                            }
                            cropView.requestLayout();
                            cropView.setViewportHeightRatio(imageOperation.getRatioValue());
                            // The bitmap is given together with the EditState stored on the clip
                            // record, which is either the fresh one built above or the one saved
                            // on confirm.
                            cropView.loadEditState(croppedBitmap, imageOperation.getClipRec().getEditState());
                        } else {
                            margin = (int) (screenWidth / 6d);
                            margin = (int) (margin * scale);
                            params.setMargins(0, margin, 0, 0);
                            cropView.setLayoutParams(params);

                            cropView.getLayoutParams().height = squareSize;
                            cropView.requestLayout();
                            cropView.setViewportHeightRatio(imageOperation.getRatioValue());
                            // 位图可能已被回收
                            if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                                cropView.setImageBitmap(croppedBitmap);
                            }
                        }

                        // 屏幕适配宽度缩放
                        cropView.setScaleX(scale);
                        cropView.setScaleY(scale);
                        // busy is cleared only here, so every click handler stays blocked until
                        // loading and layout are done.
                        busy = false;
                    }
                });

            }
        });
    }
}
