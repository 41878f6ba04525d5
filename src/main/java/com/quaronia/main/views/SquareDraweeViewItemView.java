/*
 * Loads one remote image URL into a square drawee and uses loadingView as a failure marker: the
 * image listener shows it on a load error and hides it once loading starts or finishes. setData
 * stores the URL and loads it, and onItemClick loads it again. The image and loadingView fields
 * are assigned by a subclass before initViews runs.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.SquareDraweeView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.common.image.ImageDisplayer;

@EViewGroup
public class SquareDraweeViewItemView extends RelativeLayout implements ImageDisplayer.OnImageChangeListener {
    private static final String TAG = SquareDraweeViewItemView.class.getSimpleName();

    @ViewById
    protected SquareDraweeView image;

    @ViewById
    protected ImageView loadingView;

    private String data;
    /**
     * Applied to the drawee on every loadImage, so a change through setWebPEnabled only affects
     * the next load.
     */
    private boolean webPEnabled = true;

    public SquareDraweeViewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new WeakReference<>(context);
    }

    @AfterViews
    protected final void initViews() {
        // Without this registration none of the three callbacks at the bottom would be called, and
        // loadingView would never change.
        this.image.setOnImageChangeListener(this);
    }

    public void setData(String imgUrl) {
        // The URL is held strongly in data, so it stays available for loadImage and later clicks.
        this.data = imgUrl;
        this.loadImage();
    }

    public void setWebPEnabled(boolean value) {
        webPEnabled = value;
    }

    @Click
    public final void onItemClick() {
        // After a failed load the same Uri would only replay the error, so it is forgotten first.
        if (this.loadingView.getVisibility() == View.VISIBLE) {
            this.image.clearOldUri();
        }
        this.loadImage();
    }

    private void loadImage() {
        // Any exception from the drawee calls is printed and swallowed; the view keeps what it
        // showed before.
        try {
            // If setData has not run yet, data is null and nothing is loaded.
            if (data != null) {
                this.image.setWebPEnabled(webPEnabled);
                this.image.setUri(Uri.parse(data));
                new StringBuilder(" set uri >>").append(this.data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public final void onImageLoading(int loadType) {
        // The visibility check skips the call when the marker is already hidden.
        if (this.loadingView.getVisibility() == View.VISIBLE) {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onImageLoaded(ImageInfo imageInfo) {
        if (this.loadingView.getVisibility() == View.VISIBLE) {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onImageLoadError() {
        // Shown on every error; this is the state onItemClick tests before clearing the old Uri.
        this.loadingView.setVisibility(View.VISIBLE);
    }
}
