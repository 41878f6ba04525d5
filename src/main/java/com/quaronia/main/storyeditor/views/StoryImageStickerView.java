package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.StoryStickerState;

/**
 * An image sticker (such as a captured sketch): its bitmap at the sticker's origin, placed on the
 * canvas by the sticker's matrix.
 */
public class StoryImageStickerView extends StoryBaseStickerView {

    private final ImageView imageView;

    public StoryImageStickerView(Context context) {
        this(context, null);
    }

    public StoryImageStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(imageView);
    }

    @Override
    public void setStoryStickerState(StoryStickerState s) {
        sticker = s;
        imageView.setImageBitmap(s.getBitmap());
        prepare();
    }

    @Override
    public void prepare() {
        // The content bounds are the bitmap's own rectangle; the matrix places it.
        Bitmap bitmap = sticker.getBitmap();
        if (bitmap != null) {
            bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            bounds.setEmpty();
        }
        sticker.updateBounds(bounds);
    }
}
