/*
 * Shows a row of fixed-size thumbnails for a list of time points. loadFrames fetches a YUV entity
 * for each point from the CoverManager singleton, adds an ImageView for each non-null entity, and
 * asks the CoverFrameLoader to fill that view asynchronously. Each bitmap is set on the UI thread
 * through ThreadUtils. The listener fires at once when no entity is found, otherwise from the
 * callback whose index equals the highest index that had an entity. The removeAllViews override
 * recycles the children's bitmaps, and loadFrames calls it first, so each load replaces the
 * previous thumbnails.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.main.videoeditor.bean.YUVEntity;

import java.util.List;

import unnamed.CoverFrameLoader;
import unnamed.CoverManager;
import unnamed.DisplayUtils;
import unnamed.ThreadUtils;

/**
 * 封面截图显示视图
 */
public class CoverFrameView extends LinearLayout {
    /**
     * Every thumbnail is 30x40 dp and uses CENTER_CROP, so frames of any size fill the cell.
     */
    public static final int THUMB_WIDTH = DisplayUtils.dp2px(30.0F);
    public static final int THUMB_HEIGHT = DisplayUtils.dp2px(40.0F);

    public CoverFrameView(Context context) {
        super(context);
    }

    public CoverFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoverFrameView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void removeAllViews() {
        // Child bitmaps are recycled here, so a bitmap handed to a thumbnail must not still be
        // drawn anywhere else after this call.
        int childCount = getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                // Each child has its own try block, so a failure on one child does not stop the
                // cleanup of the others.
                try {
                    View view = getChildAt(i);
                    if (view instanceof ImageView) {
                        ImageView imageView = (ImageView) view;
                        Drawable drawable = imageView.getDrawable();
                        if (drawable instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                        // Clearing the drawable stops the ImageView from drawing the bitmap that
                        // was just recycled.
                        imageView.setImageDrawable(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.removeAllViews();
    }

    public void loadFrames(List<Long> pointsUs, final CoverFrameLoader coverFrameLoader, final OnFramesLoadedListener listener) {
        // A null list or loader does nothing, and the listener is not called.
        if (pointsUs != null && coverFrameLoader != null) {
            removeAllViews();
            final int count = pointsUs.size();
            final YUVEntity[] entities = new YUVEntity[count];
            int last = -1;
            for (int j = 0; j < count; j++) {
                long p = pointsUs.get(j);
                // A negative time point ends the scan; the entries for it and for every later
                // point stay null.
                if (p < 0) {
                    break;
                }
                // The entity can be null for a point. last tracks the highest index with an
                // entity; for entities [A, null, B, null], lastIndex is 2.
                entities[j] = CoverManager.getInstance().getYuvEntity(p);
                if (entities[j] != null) {
                    last = j;
                }
            }
            final int lastIndex = last;
            // With no entity at all, the listener is called here and the loop below does not run.
            if (lastIndex < 0 && listener != null) {
                listener.onFramesLoaded();
            }
            // No point after lastIndex has an entity.
            for (int i = 0; i <= lastIndex; i++) {
                YUVEntity entity = entities[i];
                if (entity == null) {
                    continue;
                }
                // Points without an entity get no view, so a child's position in the row can
                // differ from its index i in pointsUs.
                LayoutParams layoutParams = new LayoutParams(THUMB_WIDTH, THUMB_HEIGHT);
                final ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(layoutParams);
                // The index passed in is i, and the callback's index is compared with lastIndex to
                // detect completion.
                coverFrameLoader.loadFrame(i, entity, new CoverFrameLoader.FrameLoadCallback() {
                    @Override
                    public void onFrameLoaded(final int index, final Bitmap bitmap) {
                        // The load callback may arrive off the UI thread, so the view update is
                        // posted to it.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                                // Completion is tied to the callback for the last loaded index only.
                                // Earlier frames may still be pending if callbacks arrive out of
                                // order.
                                if (index == lastIndex) {
                                    if (listener != null) {
                                        listener.onFramesLoaded();
                                    }
                                }
                            }
                        });
                    }
                });
                // Views are added at once, in index order, before their bitmaps arrive, so the row
                // is in order even if loads finish out of order.
                addView(imageView);
            }
        }
    }

    /**
     * 所有帧加载监听器
     */
    public interface OnFramesLoadedListener {
        void onFramesLoaded();
    }
}
