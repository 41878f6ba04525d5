/*
 * Serves two callers. As a Universal Image Loader listener for EditPhotoFragment, it turns the
 * loaded bitmap into a centred sticker or reports the failure. As a bitmap-holder listener for
 * EditPhotoFragmentV2, it passes success or failure to the editor on the main thread. Each
 * instance is built for one caller, and the other caller's field stays null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quaronia.main.fragments.EditPhotoFragment;
import com.quaronia.main.views.StickerView;
import com.quaronia.main.views.StickerView_;

/**
 * The loaded picture of the photo editor's selected sticker: a new StickerView showing it is put in
 * the middle of the sticker area, and the editor leaves its loading state.
 */
public class ImageLoadCallback extends SimpleImageLoadingListener implements com.quaronia.imageprocessor.JniBitmapHolder.OnLoadBitmapListener {
    private final EditPhotoFragment fragment;

    public ImageLoadCallback(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The fragment may have lost its activity or its sticker area while the load ran; in that
        // case nothing is added and the editor is not told.
        if (fragment.getActivity() == null || fragment.stickerArea == null) {
            return;
        }
        StickerView_ stickerView = new StickerView_(fragment.getActivity(), null);
        // Called directly, before stickerImage is touched, because no inflater calls it for a view
        // made with new.
        stickerView.onFinishInflate();
        stickerView.stickerImage.setImageBitmap(bitmap);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        fragment.stickerArea.addView(stickerView, params);
        EditPhotoFragment.setStickerView(fragment, stickerView);
        // Called last, once the sticker is in the area and set on the fragment.
        fragment.onContentReady();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The fail reason becomes the exception's message.
        EditPhotoFragment.onProcessError(fragment, new Exception(String.valueOf(failReason)));
    }

    /** EditPhotoFragmentV2's photo decoded into its bitmap holder: shown on the main thread. */
    private com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2 editor;

    public ImageLoadCallback(com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2 editor) {
        this.fragment = null;
        this.editor = editor;
    }

    @Override
    public void onJniBitmapSaved() {
        // Posted so that the editor's handler runs on the main thread, whatever thread the holder
        // calls from.
        MainThreadPoster.post(editor::onImageLoaded);
    }

    @Override
    public void onFailure(Exception e) {
        MainThreadPoster.post(() -> editor.onImageLoadFailed(e));
    }
}
