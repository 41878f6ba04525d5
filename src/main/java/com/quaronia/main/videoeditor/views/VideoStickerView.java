/*
 * Shows one downloaded sticker image inside a rotatable, scalable frame and reports where it ends
 * up. The caller sets the outer container size with setOutContainerSize, then calls setSticker,
 * which starts loading the sticker's local file through Fresco. When the image arrives, the load
 * callback fits the image and the frame to the container, saves that as the base size and fixes
 * maxScale. Later scale events reach onScale, which rescales from the base size. getCurrentSticker
 * reads the view's centre, size and rotation back into the sticker data.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.data.enumerable.StickerPositionInfo;
import com.quaronia.common.image.FrescoImageView;
import com.quaronia.main.R;
import com.quaronia.main.videoeditor.bean.StickerItemData;
import com.quaronia.main.videoeditor.utils.StickerDownloader;
import com.quaronia.ui.RotateScaleLayout;

import java.io.File;

/**
 * 视频贴纸
 */
public class VideoStickerView extends RotateScaleLayout {
    private StickerItemData stickerData;
    private final FrescoImageView stickerImageView;
    /**
     * Running products of all onScale factors so far, clamped after every step; the constructor
     * starts both at 1.
     */
    private double scaleX;
    private double scaleY;
    /**
     * Upper limit for both scale factors; it is reset to 2 on each image load and recomputed when
     * the image is small.
     */
    public float maxScale = 2.0f;
    public float minScaleX = 0.2f;
    public float minScaleY = 0.2f;
    private RelativeLayout.LayoutParams containerLayoutParams;
    /**
     * Fitted image size saved by the load callback; onScale multiplies these rather than the
     * current size, so rounding does not build up over many steps.
     */
    private int baseWidth;
    private int baseHeight;
    private int imageWidth;
    private int imageHeight;
    private RelativeLayout.LayoutParams imageLayoutParams;
    private Pair<Integer, Integer> outContainerSize;

    public VideoStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_custom_sticker_edit, this);
        stickerImageView = findViewById(R.id.sticker_image_view);
        this.setDragView(findViewById(R.id.drag_view));
        this.setDeleteView(findViewById(R.id.delete_view));
        this.setBorderIV(findViewById(R.id.edit_tag_board));
        stickerImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        scaleX = 1;
        scaleY = 1;
    }

    public VideoStickerView(Context context) {
        this(context, null);
    }


    /**
     * stickerData is null until setSticker has been called.
     */
    public long getCurrentStickerId() {
        return stickerData.stickerId;
    }

    /**
     * 设置贴纸对象 图片资源由StickerDownloader下载提供
     *
     * @param stickerData 贴纸对象
     */
    public void setSticker(StickerItemData stickerData, final StickerLoadListener listener) {
        this.stickerData = stickerData;
        // Both casts need the view and its image to already have RelativeLayout parameters; the
        // load callback and onScale later change these same objects.
        this.containerLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        imageLayoutParams = (RelativeLayout.LayoutParams) stickerImageView.getLayoutParams();
        stickerImageView.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String s, Throwable throwable) {
                setVisibility(GONE);
                listener.onFailed();
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo image, Animatable animatable) {
                imageWidth = image.getWidth();
                imageHeight = image.getHeight();
                float scale = imageWidth * 1.0f / imageHeight;
                // Example with a 1080x1920 container and borderWidth 2 (frame padding 48):
                // maxWidth = (1080-48)/2 = 516 and maxHeight = 936; an 800x600 image is wider than
                // 540 but not taller than 960, so the second branch gives 516x387, keeping 4:3.
                int maxWidth = (outContainerSize.first - borderWidth * 24) / 2;
                int maxHeight = (outContainerSize.second - borderWidth * 24) / 2;
                maxScale = 2;
                if (imageWidth > outContainerSize.first / 2 && imageHeight > outContainerSize.second / 2) {
                    if (imageWidth > imageHeight) {
                        imageLayoutParams.width = maxWidth;
                        imageLayoutParams.height = (int) (maxWidth / scale);
                    } else {
                        imageLayoutParams.width = (int) (maxHeight * scale);
                        imageLayoutParams.height = maxHeight;
                    }
                } else if (imageWidth > outContainerSize.first / 2) {
                    imageLayoutParams.width = maxWidth;
                    imageLayoutParams.height = (int) (maxWidth / scale);
                } else if (imageHeight > outContainerSize.second / 2) {
                    imageLayoutParams.width = (int) (maxHeight * scale);
                    imageLayoutParams.height = maxHeight;
                } else {
                    // Small images keep their pixel size, and maxScale lets their longer side grow
                    // to twice the fitted limit, e.g. 200x100 gives 516*2/200 = 5.16.
                    imageLayoutParams.width = imageWidth;
                    imageLayoutParams.height = imageHeight;
                    if (imageWidth > imageHeight) {
                        maxScale = maxWidth * 2f / imageWidth;
                    } else {
                        maxScale = maxHeight * 2f / imageHeight;
                    }
                }
                baseWidth = imageLayoutParams.width;
                baseHeight = imageLayoutParams.height;
                stickerImageView.setLayoutParams(imageLayoutParams);
                stickerImageView.requestLayout();
                //边框缩放
                containerLayoutParams.width = imageLayoutParams.width + borderWidth * 24;
                containerLayoutParams.height = imageLayoutParams.height + borderWidth * 24;
                containerLayoutParams.setMargins(-borderWidth * 20, -borderWidth * 20, -borderWidth * 20, -borderWidth * 20);
                setLayoutParams(containerLayoutParams);

                requestLayout();
                setVisibility(VISIBLE);
                listener.onLoaded();
                show();
            }
        });
        File data = StickerDownloader.getInstance().getStickerFile(stickerData.stickerId);
        stickerImageView.setImageUri(Uri.fromFile(data).toString());
        // outContainerSize must be set before setSticker, since it is dereferenced here at once.
        setOffsetHeight(outContainerSize.second);
        setOffsetWidth(outContainerSize.first);


    }

    public StickerItemData getCurrentSticker() {
        StickerPositionInfo info = new StickerPositionInfo();
        info.picHeight = stickerImageView.getHeight();
        info.picWidth = stickerImageView.getWidth();

        // Stored as the frame's centre in parent coordinates, e.g. x 100 and width 200 give picX
        // 200; the size is the inner image's, and the rotation is in degrees.
        info.picX = (long) (getX() + getWidth() / 2);
        info.picY = (long) (getY() + getHeight() / 2);
        info.picRotation = getRotation();

        // Updates and returns the same StickerItemData object that was passed to setSticker.
        this.stickerData.positionInfo = info;
        return this.stickerData;
    }

    @Override
    public void onScale(double scaleFactor) {
        //贴纸缩放代码
        scaleX = scaleX * scaleFactor;
        // Each factor is kept within [minimum, maxScale]; e.g. scaleY 1 times a factor of 3 gives
        // 3, then 2.
        scaleX = Math.max(minScaleX, scaleX);
        scaleX = Math.min(maxScale, scaleX);
        scaleY = scaleY * scaleFactor;
        scaleY = Math.max(minScaleY, scaleY);
        scaleY = Math.min(maxScale, scaleY);
        // 视图缩放代码
        if (containerLayoutParams != null && imageLayoutParams != null) {
            imageLayoutParams.height = (int) (baseHeight * scaleY);
            imageLayoutParams.width = (int) (baseWidth * scaleY);
            // The border terms cancel, so this compares the new image size with the minimum size;
            // at the default 0.2 floors the two are equal, and the else branch yields the same
            // frame size.
            if (borderWidth * 24 + imageLayoutParams.width > borderWidth * 24 + (int) (baseWidth * minScaleX)
                    && borderWidth * 24 + imageLayoutParams.height > borderWidth * 24 + (int) (baseHeight * minScaleX)
            ) {
                //边框缩放
                containerLayoutParams.width = imageLayoutParams.width + borderWidth * 24;
                containerLayoutParams.height = imageLayoutParams.height + borderWidth * 24;
            } else {
                containerLayoutParams.width = (int) (baseWidth * minScaleX) + borderWidth * 24;
                containerLayoutParams.height = (int) (baseHeight * minScaleX) + borderWidth * 24;
            }

            requestLayout();
        }
    }

    public void setOutContainerSize(@NonNull Pair<Integer, Integer> size) {
        this.outContainerSize = size;
    }

    public interface StickerLoadListener {
        void onLoaded();

        void onFailed();
    }
}
