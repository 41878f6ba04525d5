/*
 * Photo preview tile that loads one image into a CropView off the main thread and later exports
 * the cropped result as a JPEG. setData chooses between two pipelines: a fresh decode when there
 * is no edit state or clipping is disabled, or a decode, edit and save that replays a saved
 * ImageOperationState. Both pipelines run on a shared scheduler and deliver results on the main
 * thread. Their subscription is stored in a public field so the work can be cancelled. exportImage
 * writes the crop into tempFile, the file setData chose, so setData must run before exportImage.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.scissors.CropView;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.imageoperation.ImageClipRec;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.io.File;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AppUtils;
import unnamed.SelectedImage;
import unnamed.ViewCallbackProvider;
import unnamed.ClipDecodeFunc;
import unnamed.ClipSaveFunc;
import unnamed.ClipSubscriber;
import unnamed.ImageDecodeFunc;
import unnamed.ImageEditFunc;
import unnamed.ImageSaveFunc;
import unnamed.EditSubscriber;
import unnamed.ExportSuccessAction;
import unnamed.ExportErrorAction;
import unnamed.DisplayUtils;
import unnamed.MainThreadPoster;

@EViewGroup
public class PhotoPreView extends RelativeLayout {
    @ViewById
    public CropView cropView;
    @ViewById
    protected RelativeLayout backgroundView;
    @ViewById
    public RelativeLayout previewLayout;
    /**
     * Static, so every preview shares one scheduler built on the executor that MainThreadPoster
     * supplies.
     */
    private static Scheduler ioScheduler = Schedulers.from(MainThreadPoster.getExecutor());
    public Subscription subscription;
    public ImageOperationState operationState;
    public Uri imageUri;

    private int imageHeight;
    private int imageWidth;
    private int jpegQuality = 95;

    private float bitmapRatio;
    /**
     * volatile so the holder set on the scheduler's thread is visible to releaseBitmap;
     * releaseBitmap is synchronized so two calls do not free it at the same moment.
     */
    private volatile JniBitmapHolder bitmapHolder;
    private ImageOperationState.a operationCallback;
    private File tempFile;
    private ImageClipRec clipRec;
    private List<Uri> selectedUris;

    public PhotoPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectPhotoUriList(List<Uri> uris) {
        selectedUris = uris;
    }

    public void setData(final SelectedImage photoInfo, final ImageOperationState operationState,
                        final ViewCallbackProvider.ViewCallback callback) {
        // The callback is marked ready at once, before any image work has started.
        callback.setReady(true);

        // Gives the checked background to a photo that is already in the selected list; otherwise
        // the layout's default background stays.
        if (selectedUris != null && selectedUris.size() > 0 && selectedUris.contains(photoInfo.uri)) {
            // checked background
            backgroundView.setBackgroundDrawable(getResources().getDrawable(R.drawable.photo_pre_view_drawable_2));
        }

        getContext();
        final int previewSize = DisplayUtils.getScreenWidth();

        imageUri = photoInfo.uri;

        // A null operationState or one with clipping disabled starts a fresh decode; otherwise the
        // saved state supplies the source file, clip rectangle, callback and bitmap ratio.
        if (operationState == null || operationState.clipRec.clipDisabled) {
            final Uri uri = imageUri;
            // The temp name hashes the current time plus the image path, so repeated opens of the
            // same image get different files in the ".tmp" directory.
            tempFile = new File(AppUtils.getDirectory(".tmp"),
                    AppUtils.hash(System.currentTimeMillis() + uri.getPath()) + "-temp-for-clip.jpg");

            // Decode at screen-width size, then save, on ioScheduler; the subscriber runs on the
            // main thread and is also given the view, the callback and the preview size.
            subscription = JniBitmapHolder.ObservableEditRequest.setUri(imageUri)
                    .flatMap(new ClipDecodeFunc(this, previewSize))
                    .flatMap(new ClipSaveFunc(this))
                    .subscribeOn(ioScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ClipSubscriber(this, callback, previewSize));
        } else {
            this.operationState = operationState;
            tempFile = new File(this.operationState.sourceFile.getPath());
            operationCallback = this.operationState.callback;
            clipRec = this.operationState.clipRec;
            bitmapRatio = this.operationState.clipRec.bitmapInfo.getBitmapRatio();
            // Decode reads the state's own uri, not photoInfo.uri, and then runs edit and save
            // before the result reaches the main thread.
            subscription = JniBitmapHolder.ObservableEditRequest.setUri(this.operationState.uri)
                    .flatMap(new ImageDecodeFunc(this))
                    .flatMap(new ImageEditFunc(this))
                    .flatMap(new ImageSaveFunc(this))
                    .subscribeOn(ioScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EditSubscriber(this, callback, previewSize));
        }
    }

    /**
     * Swaps between the checked and unchecked background drawables; it does not change
     * selectedUris.
     */
    public void setChecked(final boolean isChecked) {
        // checked / unchecked background
        backgroundView.setBackgroundDrawable(getResources().getDrawable(isChecked ?
                R.drawable.photo_pre_view_drawable_2 : R.drawable.photo_pre_view_drawable));
    }

    public final synchronized void releaseBitmap() {
        if (bitmapHolder != null) {
            bitmapHolder.freeBitmap();
        }
    }

    public final void exportImage(final Subscriber<ImageOperationState> subscriber) {
        // Quality stays 95 unless image_quality_enhance is on and operationState is set; then its
        // quality is read.
        int quality = 95;
        // operationState is set only by the saved-state path of setData, so images on the
        // fresh-decode path always export at 95.
        if (AppUtils.isEnabled("image_quality_enhance") && operationState != null) {
            quality = operationState.quality;
        }

        // The crop is written as JPEG into tempFile on ioScheduler; success and error both reach
        // the caller's subscriber through helper actions on the main thread.
        Observable.from(cropView.extensions()
                .crop()
                .quality(quality)
                .format(Bitmap.CompressFormat.JPEG)
                .into(tempFile, true))
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ExportSuccessAction(this, subscriber),
                        new ExportErrorAction(this, subscriber)
                );
    }
}
