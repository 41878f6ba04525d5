/*
 * Composites the editor's overlays onto a rendered, filtered photo and saves the result as the
 * shareable image. response hands the bitmap to render inside an Observable subscribed on the main
 * thread, because render builds, measures and draws views. render's Uri or exception then becomes
 * onSuccess or onError on the optional callback. The stickers come from state, the fragment
 * restores the tags, and the written file's Uri is stored on target.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.imageprocessor.NiceGPUImage;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.editor.view.StickerCacheView;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagClassicLeftEditViewV2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The filtered photo of EditPhotoFragmentV2 as rendered: its stickers and then its tags are drawn
 * over it on the main thread, and it is written as a JPEG (quality 95) to the editor's output folder
 * and kept as the state's edited-with-tag (and watermark) image, which the publish page shares. The
 * edited image itself stays the base the editor reloads. Then the callback is told.
 */
public final class FilterRenderCallback implements NiceGPUImage.ResponseListener<Bitmap> {

    private final EditPhotoFragmentV2 fragment;
    private final ImageOperationState state;
    private final EditPhotoFragment.BitmapCallback callback;
    private final ImageOperationState target;

    public FilterRenderCallback(EditPhotoFragmentV2 fragment, ImageOperationState state,
                                EditPhotoFragment.BitmapCallback callback, ImageOperationState target) {
        this.fragment = fragment;
        this.state = state;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public void response(final Bitmap bitmap) {
        Observable.fromCallable(() -> render(bitmap))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }, e -> {
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
    }

    private Uri render(Bitmap filtered) throws Exception {
        if (filtered == null) {
            throw new IllegalStateException("no filtered bitmap");
        }
        // A Canvas needs a mutable bitmap, so an immutable input is drawn on an ARGB_8888 copy.
        // Only that copy is recycled later; the input stays the caller's.
        Bitmap bitmap = filtered.isMutable() ? filtered : filtered.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        RelativeLayout layer = new RelativeLayout(NiceApplication.getApplication());
        layer.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        List<StickerCacheView> stickers = state.stickerViews;
        if (stickers != null) {
            for (StickerCacheView sticker : stickers) {
                // A view can have only one parent, so each sticker is detached from its current
                // layout before it joins the off-screen layer.
                if (sticker.getParent() instanceof ViewGroup) {
                    ((ViewGroup) sticker.getParent()).removeView(sticker);
                }
                layer.addView(sticker);
            }
        }
        List<TagClassicEditView> tags = fragment.restoreTagsTo(state, layer);
        // The layer is never attached to a window, so it is measured and laid out by hand at
        // exactly the bitmap's size. Without this its children would have no size or position when
        // drawn.
        layer.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
        layer.draw(canvas);
        // Once drawn, each tag goes back to one of the fragment's pools, chosen by whether it is
        // the left-style class. The layer is then emptied so the stickers are free to be added
        // elsewhere.
        for (TagClassicEditView tag : tags) {
            EditPhotoFragmentV2.getTagPool(fragment, tag instanceof TagClassicLeftEditViewV2).recycle(tag);
        }
        layer.removeAllViews();

        File dir = fragment.outputDir;
        dir.mkdirs();
        // The name depends only on the thumb id, so rendering the same photo again overwrites its
        // earlier file.
        File file = new File(dir, target.createThumbId() + "-edit-with-tag.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        if (bitmap != filtered) {
            bitmap.recycle();
        }
        Uri uri = Uri.fromFile(file);
        target.setEditedImageUriWithTag(uri);
        target.setEditedImageUriWithTagWithWatermark(uri);
        return uri;
    }
}
