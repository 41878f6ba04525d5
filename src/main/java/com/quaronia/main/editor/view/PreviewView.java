/*
 * Shows one image for preview, with a checkbox that toggles its selection in the shared
 * ImageEditManager. The layout is bound by AndroidAnnotations; afterViews hides the image until
 * the displayer reports it loaded and pushes the checkbox down by a margin derived from the screen
 * size. setData binds a Uri, reads its selected state from the manager and starts loading. A
 * checkbox tap asks the OnCheckListener first and flips the local state only if that call does not
 * throw.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.main.R;
import com.quaronia.main.editor.manager.ImageEditManager;
import com.quaronia.main.editor.view.crop.CropImageView;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.photo_edit_preview_layout)
public class PreviewView extends RelativeLayout {

    private static final String TAG = "PreviewView";

    /**
     * Defaults until computeTopMargin overwrites them with the real screen size; being static,
     * they are shared by every instance.
     */
    public static int screenWidthPx = 1080;
    public static int screenHeightPx = 1920;

    @ViewById(R.id.iv_content)
    protected CropImageView contentView;

    @ViewById(R.id.checkbox)
    protected ImageView checkBox;

    @ViewById(R.id.content_loading_container)
    protected RelativeLayout loadingContainer;

    private OnCheckListener listener;

    private ImageEditManager selectionManager = ImageEditManager.getInstance();
    private boolean imageLoaded;
    private Uri imageUri = null;
    private boolean checked = false;
    /**
     * An error hides the checkbox and clears imageLoaded; success sets it and reveals the image
     * hidden by setData.
     */
    private ImageDisplayer.OnImageChangeListener imageChangeListener = new ImageDisplayer.OnImageChangeListener() {
        @Override
        public void onImageLoading(int progress) {
        }

        @Override
        public void onImageLoadError() {
            //加载错误，隐藏打勾的checkbox
            checkBox.setVisibility(View.GONE);
            imageLoaded = false;
            Log.e(TAG, "onImageLoadError  uri = " + imageUri);
        }

        @Override
        public void onImageLoaded(ImageInfo bitmap) {
            imageLoaded = true;
            contentView.setVisibility(View.VISIBLE);
        }
    };

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Centres a 4:3 portrait box below a 48 dp bar and adds 16 dp, e.g. 1080x1920 at density 3:
     * box 1440, bar 144, (1920 - 144 - 1440) / 2 + 48 = 168 + 48 = 216 px. Falls back to 15 dp if
     * a screen query throws.
     */
    private static int computeTopMargin() {
        int margin = 0;
        try {
            screenWidthPx = ScreenUtils.getScreenWidthPx();
            screenHeightPx = ScreenUtils.getScreenHeightPx();
            int usual = ScreenUtils.dp2px(48);
            int maxHeightPx = (int) (screenWidthPx * 4.0 / 3.0);
            margin = (int) ((screenHeightPx - usual - maxHeightPx) / 2.0 + ScreenUtils
                    .dp2px(16));
        } catch (Exception e) {
            e.printStackTrace();
            margin = ScreenUtils.dp2px(15);
        }
        return margin;
    }

    @AfterViews
    protected void afterViews() {
        contentView.setVisibility(INVISIBLE);
        contentView.setOnImageChangeListener(imageChangeListener);

        // The cast expects the checkbox to sit directly in a RelativeLayout; if anything here
        // fails, the checkbox keeps its layout margin.
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) checkBox
                    .getLayoutParams();
            layoutParams.topMargin = computeTopMargin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.checkbox)
    public void onCheckClick() {
        if (listener != null) {
            try {
                // The listener receives the target state before the field changes; if it throws,
                // checked and the icon stay as they were and onError gets the exception.
                listener.onCheckChanged(this.imageUri, !this.checked);
                this.checked = !this.checked;
                setChecked(this.checked);
            } catch (Exception e) {
                listener.onError(e);
            }
        }
    }

    public void setData(Uri imageUri) {
        this.imageUri = imageUri;
        this.checked = selectionManager.getSelectedUris().contains(imageUri);
        // Re-shows a checkbox that an earlier load error may have hidden; imageLoaded is set true
        // up front and only the error callback clears it.
        this.checkBox.setVisibility(VISIBLE);
        this.imageLoaded = true;
        // Kept invisible until onImageLoaded, so the view shows nothing while the new Uri loads.
        this.contentView.setVisibility(INVISIBLE);
        this.contentView.setImageURI(imageUri);
        setChecked(checked);
    }

    private void setChecked(boolean checked) {
        this.checkBox.setImageResource(
                checked ? R.drawable.common_view_checkbox_selected : R.drawable.common_checkbox_1);
    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }

    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public interface OnCheckListener {

        /**
         * Throwing rejects the change; the thrown exception is then handed to onError.
         */
        void onCheckChanged(Uri uri, boolean checked) throws Exception;

        void onError(Exception e);
    }

}
