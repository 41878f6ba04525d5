/*
 * Horizontal strip showing the first photo of each Show, up to maxCount square cells. setData
 * clears the old children, takes image views from a shared pool or creates new ones, and starts
 * loading each image. The field childCount is shared state: setData caps it at maxCount,
 * dispatchDraw resets it to the real child count, and onMeasure and onLayout use it to size and
 * place the cells. Because cell width is always computed from maxCount slots, fewer photos leave
 * empty space at the right end.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

import unnamed.ErrorReporter;
import unnamed.DisplayUtils;
import unnamed.HierarchyChangeListener;
import unnamed.ImageLoadListener;
import unnamed.PhotoItemClickListener;
import com.quaronia.streamlib.pool.ObjectPool;
import unnamed.PoolHolder;

public class PhotoLayout extends LinearLayout {

    /**
     * Holds a dp value until the constructor converts it to pixels; setPadding later stores pixels
     * as given, with no conversion.
     */
    private int spacing = 2;
    private int maxCount = 6;
    private List<Show> shows;
    private NavigationView.a photoClickListener;
    private int imageSize = 53;
    private int childCount;
    private int childSize;
    private int childBackgroundColorId = -1;
    private ObjectPool<SquareDraweeView> viewPool;

    public PhotoLayout(Context context) {
        this(context, null);
    }

    public PhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Converts the default 2 dp gap to pixels; this runs once, so values passed to setPadding
        // are expected to be pixels already.
        this.spacing = DisplayUtils.dpToPx(spacing);
        this.imageSize = DisplayUtils.floatDpToPx(53.0F);

        // shared pool of photo views, created on first use
        PoolHolder poolHolder = PoolHolder.getInstance();
        // The pool lives in a process-wide holder, so every PhotoLayout shares the same view pool,
        // built with the first layout's context.
        if (poolHolder.viewPool == null) {
            poolHolder.viewPool = new ObjectPool<>(new PoolHolder.SquareViewFactory(context), 6, 0);
        }
        viewPool = poolHolder.viewPool;

        setOnHierarchyChangeListener(new HierarchyChangeListener(this));
    }

    public void setPadding(int spacing) {
        this.spacing = spacing;
    }

    public void setNormalSize(int size) {
        this.imageSize = size;
    }

    public void setmNormalShowCount(int count) {
        this.maxCount = count;
    }

    public void setChildViewBackgroundColorId(int resId) {
        childBackgroundColorId = resId;
    }

    public void setData(List<Show> shows) {
        clearViews();

        this.shows = shows;

        // A null or empty list skips the loop; the else branch sets childCount to 0, so onMeasure
        // reports a size of 0 by 0.
        if (this.shows != null && this.shows.size() > 0) {
            childCount = this.shows.size();

            // Example: 9 shows with maxCount 6 gives 6 cells; the remaining 3 shows get no view.
            if (childCount > maxCount) {
                childCount = maxCount;
            }

            for (int i = 0; i < childCount; i++) {
                SquareDraweeView childView = null;
                if (viewPool != null) {
                    childView = viewPool.acquire();
                }

                // A pooled view that still has a parent cannot be added here, so a fresh view is
                // made instead. Only fresh views get CENTER_CROP scaling and the optional
                // background color; reused views keep whatever settings they had.
                if (childView == null || childView.getParent() != null) {
                    childView = new SquareDraweeView(getContext());
                    childView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (this.childBackgroundColorId != -1) {
                        childView.setBackgroundColor(getResources().getColor(childBackgroundColorId));
                    }
                }

                this.addView(childView);

                final Show mshow = this.shows.get(i);

                if (childView != null) {
                    childView.setWebPEnabled(true);

                    try {
                        if (mshow.o != null && mshow.o.size() > 0) {
                            final Image image = mshow.o.get(0);

                            // Only the first Image of each Show is loaded, and the listener is
                            // given this layout and that image.
                            childView.setUri(Uri.parse(mshow.o.get(0).d), new ImageLoadListener(this, image));
                        } else {
                            childView.setUri(ImageRequestBuilder.newBuilderWithSource(Uri.parse(mshow.o.get(0).d))
                                    .setRequestPriority(Priority.HIGH)
                                    .setResizeOptions(new ResizeOptions(imageSize, imageSize))
                                    .build());
                        }
                    } catch (Exception e) {
                        // Any load failure is printed and reported, and the loop moves on, so the
                        // cell stays in the strip without an image.
                        e.printStackTrace();
                        ErrorReporter.report(e);
                    }
                }

                // The listener is attached only if it was set before setData, so it should be set
                // first; each click handler gets the cell's index i.
                if (this.photoClickListener != null) {
                    childView.setOnClickListener(new PhotoItemClickListener(this, i));
                }
            }

            requestLayout();
            invalidate();
        } else {
            childCount = 0;
            requestLayout();
            invalidate();
        }
    }

    public void setOnPhotoItemClickListener(NavigationView.a clickListener) {
        photoClickListener = clickListener;
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
    }

    private void clearViews() {

        // Remove all the images
        if (getChildCount() > 0) {
            // Removing the children fires the hierarchy change listener set in the constructor for
            // each removed view.
            removeAllViews();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Children are dropped on detach, so a reattached layout stays empty until setData is
        // called again.
        clearViews();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Nothing is drawn unless shows is non-empty; every current child is drawn in index order
        // and cast to SquareDraweeView.
        if (shows != null && shows.size() > 0) {
            childCount = getChildCount();
            if (childCount == 0) {
                return;
            }

            final long drawingTime = getDrawingTime();
            for (int i = 0; i < childCount; ++i) {
                SquareDraweeView child = (SquareDraweeView) getChildAt(i);
                drawChild(canvas, child, drawingTime);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (childCount == 0) {
            setMeasuredDimension(0, 0);
        } else {
            // Example: width 1080 px, spacing 6 px, maxCount 6 gives (1080 - 5*6) / 6 = 175, so
            // every cell is 175 px square and the strip is 175 px tall.
            childSize = (width - (spacing * (maxCount - 1))) / maxCount;
            setMeasuredDimension(width, childSize);

            for (int i = 0; i < childCount; i++) {
                SquareDraweeView child = (SquareDraweeView) getChildAt(i);
                if (child == null || child.getLayoutParams() == null) {
                    continue;
                }
                // childSize is passed directly where parent measure specs are expected, for both
                // width and height.
                measureChild(child, childSize, childSize);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // LinearLayout first places the children its own way; the loop below then moves each one
        // into its fixed slot.
        super.onLayout(changed, left, top, right, bottom);

        if (childCount == 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {

            SquareDraweeView child = (SquareDraweeView) getChildAt(i);
            // Cell i starts after i cells and i gaps. Example: childSize 175 and spacing 6 give
            // cell 2 a left edge of 362 and a right edge of 537.
            int childLeft = (i * childSize) + (i * spacing);
            int childRight = ((i + 1) * childSize) + (i * spacing);
            // it can only happen when the index out of range.
            if (child == null || child.getLayoutParams() == null) {
                continue;
            }
            // Each cell is as tall as this layout, which onMeasure set to childSize.
            child.layout(childLeft, 0, childRight, (bottom - top));
        }
    }

}
