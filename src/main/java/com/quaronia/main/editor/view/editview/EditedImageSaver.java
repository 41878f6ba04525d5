/*
 * Takes the filtered bitmap from the GPU image view and, on an I/O thread, writes two JPEG files
 * for the state: one with stickers drawn in, and one that also carries tags and SKUs. Stickers
 * come from the cache views already stored in state.stickerViews, and EditPhotoView lays tags and
 * SKUs out in a detached RelativeLayout sized to the bitmap. The file URIs are stored on the
 * state, and SaveObserver reports success or failure to the listener on the main thread.
 */
package com.quaronia.main.editor.view.editview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.utils.AppHolder;
import com.quaronia.common.utils.BitmapUtils;
import com.quaronia.imageprocessor.NiceGPUImage;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.editor.view.StickerCacheView;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.views.SkuEditView;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.utils.FileUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.util.List;

class EditedImageSaver implements NiceGPUImage.ResponseListener<Bitmap> {
    final EditPhotoView.OnEditListener listener;
    final ImageOperationState state;
    final EditPhotoView editPhotoView;

    private void saveEditedImages(final ImageOperationState state, final Bitmap bitmap, CompletableEmitter emitter) throws Exception {
        try {
            File targetFile = null;
            File targetFileWithTag = null;

            // An existing edited URI is reused only when it differs from the source URI, so the
            // source image is never picked as the output; a URI that cannot become a File leaves
            // the target null, and a temp file is used instead.
            if (state.getEditedImageUri() != null && !state.getEditedImageUri().equals(state.getSourceImageUri())) {
                try {
                    targetFile = new File((new URI(state.getEditedImageUri().toString())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (state.getEditedImageUriWithTag() != null && !state.getEditedImageUriWithTag().equals(state.getSourceImageUri())) {
                try {
                    targetFileWithTag = new File((new URI(state.getEditedImageUriWithTag().toString())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Fallback targets get random names in the view's temp directory, with different
            // suffixes for the plain and tagged outputs.
            if (targetFile == null) {
                String fileName = FileUtils.getRandomFileName("-temp-edit.jpg");
                targetFile = new File(editPhotoView.tempDir, fileName);
            }

            if (targetFileWithTag == null) {
                String fileName = FileUtils.getRandomFileName("-temp-edit-with-tag.jpg");
                targetFileWithTag = new File(editPhotoView.tempDir, fileName);
            }
            // Quality is 95 unless the enhancement flag is on, in which case the state's own JPEG
            // quality is used.
            int imageQuality = 95;
            if (AppHolder.isTrue("image_quality_enhance")) {
                imageQuality = state.getJpegQuality();
            }
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            // The canvas draws straight into the filtered bitmap, so the plain file has to be
            // written before tags and SKUs are drawn into the same pixels.
            Canvas canvas= new Canvas(bitmap);
            RelativeLayout savelayoutContainer = new RelativeLayout(NiceApplication.getApplication());
            savelayoutContainer.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            List<StickerCacheView> stickerCacheViews = state.stickerViews;
            if (stickerCacheViews!=null && stickerCacheViews.size() > 0) {
                for (StickerCacheView stickerCacheView : stickerCacheViews) {
                    savelayoutContainer.addView(stickerCacheView);
                }
            }
            // The container is never attached to a window, so it is measured and laid out by hand
            // at exactly the bitmap's size; otherwise its children would have no size to draw at.
            savelayoutContainer.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.EXACTLY));
            savelayoutContainer.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
            savelayoutContainer.draw(canvas);

            BitmapUtils.saveBitmap2File(bitmap, format, imageQuality, targetFile, false);
            state.setEditedImageUri(Uri.fromFile(targetFile));
            savelayoutContainer.removeAllViews();
            // This writes the shared static ratio, so createTagViews places tags without scaling,
            // and the value stays 1 afterwards.
            if (EditPhotoView.screenWidth >= bitmap.getWidth())
                EditPhotoView.scaleRatio = 1;
            //绘制标签
            List<TagClassicEditView> classicTags = this.editPhotoView.createTagViews(state, savelayoutContainer);
            List<SkuEditView> skuTags = editPhotoView.drawSkuLayout(state, savelayoutContainer);
            savelayoutContainer.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.EXACTLY));
            savelayoutContainer.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Tags and SKUs are drawn over the pixels that already hold the stickers.
            savelayoutContainer.draw(canvas);
            BitmapUtils.saveBitmap2File(bitmap, format, imageQuality, targetFileWithTag, false);
            state.setEditedImageUriWithTag(Uri.fromFile(targetFileWithTag));
            state.setEditedImageUriWithTagWithWatermark(Uri.fromFile(targetFileWithTag));
            // Clearing the callbacks detaches the sticker drawables from the throwaway cache
            // views.
            if (stickerCacheViews != null) {
                for (StickerCacheView stickerCacheView:stickerCacheViews){
                    Drawable tmpDrawable = stickerCacheView.getDrawable();
                    if (tmpDrawable != null){
                        tmpDrawable.setCallback(null);
                    }
                }
            }
            for (SkuEditView skuView : skuTags){
                savelayoutContainer.removeView(skuView);
                skuView.recycleLogo();
            }
            skuTags.clear();
            // These views were borrowed from the pool in createTagViews.
            for (TagClassicEditView tagClassicEditView : classicTags) {
                this.editPhotoView.tagViewPool.returnTagView(tagClassicEditView);
            }
            state.stickerViews = null;
            // The bitmap handed over by the GPU view is recycled on the I/O thread once both files
            // are written.
            bitmap.recycle();
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    @Override
    public void response(final Bitmap bitmap) {
        // Saving runs on the io scheduler and is observed on the main thread, so the listener's
        // callbacks arrive on the UI thread.
        Completable.create(emitter -> saveEditedImages(state, bitmap, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveObserver(this));
    }

    EditedImageSaver(EditPhotoView view, ImageOperationState imageOperationState, EditPhotoView.OnEditListener onEditListener) {
        this.editPhotoView = view;
        this.state = imageOperationState;
        this.listener = onEditListener;
    }
}
