/*
 * Shows a horizontal row of square thumbnails, one per Show, for at most normalCount items.
 * setData clears the existing children, stores the list, caps showCount and requests layout. The
 * row is then built inside onMeasure, which passes the measured width to layoutChildren.
 * layoutChildren sizes every child from that width, spacing and normalCount. It creates a
 * ShortVideoView for video shows and a SquareDraweeView loaded through bindChildImage for the
 * rest, and wires an optional click callback that reports the child's index. Children are dropped
 * on detach, so a reattached view rebuilds them on its next measure pass.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

/**
 * 大图的小布局
 */
public class PhotoLayoutV2 extends LinearLayout {

    /**
     * Set by setData and may be null; only its first showCount entries get a child view.
     */
    private List<Show> shows;

    private int showCount; // 展示图片个数

    /**
     * Gap between neighbouring children. It starts as 8 dp and is converted to pixels in the
     * constructor, while setPadding stores its argument as given.
     */
    private int spacing = 8;

    /**
     * Upper bound for showCount and also the divisor for item width, so the row is always split
     * into this many slots even when fewer shows exist.
     */
    private int normalCount = 5;

    private static final int DEFAULT_SIZE = 62;

    /**
     * Used as both resize dimensions of the high-priority request built in bindChildImage's second
     * branch.
     */
    private int normalSize = DEFAULT_SIZE;

    /**
     * Color resource id for each thumbnail's background; -1 means the default background is left
     * alone.
     */
    private int childBackgroundColorId = -1;

    private int itemSize; // 每个元素的宽度和高度

    /**
     * 大图小布局默认点击事件
     */
    private OnPhotoItemClickListener itemClickListener;

    public PhotoLayoutV2(Context context) {
        this(context, null);
    }

    public PhotoLayoutV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so spacing and normalSize are converted from dp to pixels
     * exactly once; the setters take pixels.
     */
    public PhotoLayoutV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        spacing = ScreenUtils.dp2px(spacing);
        normalSize = ScreenUtils.dp2px((float) DEFAULT_SIZE);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds the children for the current data from the available width. It returns without work
     * if there is no data, no width yet, or the row is already built.
     */
    private void layoutChildren(int size) {
        if (shows == null || shows.size() <= 0) {
            return;
        }
        if (size == 0) {
            return;
        }
        // onMeasure can run several times per layout, so this guard keeps the same shows from
        // being added again; it relies on setData clearing the children first.
        if (getChildCount() == showCount) { // 已经排列过了
            return;
        }
        // The width left after the gaps is split evenly and rounded down. With a 1080 px row, 24
        // px spacing and 5 slots, this gives (1080 - 24 * 4) / 5 = 196 px per square.
        itemSize = (size - spacing * (normalCount - 1)) / normalCount;
        View child;
        for (int i = 0; i < showCount; i++) {
            Show s = shows.get(i);
            if (s.type == ShowTypes.VIDEO) { // 短视频，使用ShortVideoView渲染，而不是使用SquareDraweeView渲染
                ShortVideoView shortVideoView = ShortVideoView_.build(getContext(), null);
                child = shortVideoView;
                shortVideoView.applyIconSize();
                shortVideoView.setData(s);
            } else {
                SquareDraweeView draweeView = getChildView();
                child = draweeView;
                bindChildImage(draweeView, shows.get(i), i);
            }
            LayoutParams params = new LayoutParams(itemSize, itemSize);
            // Only the first child sits flush left; each later one is offset by spacing, matching
            // the gaps subtracted above.
            if (i == 0) {
                params.leftMargin = 0;
            } else {
                params.leftMargin = spacing;
            }
            child.setLayoutParams(params);
            addView(child);
            // The listener is read while the children are built, so setOnPhotoItemClickListener
            // must come before layout for clicks to be wired. finalI captures the index passed to
            // onItemClick.
            if (this.itemClickListener != null) {
                final int finalI = i;
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(finalI);
                    }
                });
            }
        }
    }

    /**
     * 加载图片
     */
    private void bindChildImage(SquareDraweeView draweeView, Show show, int pos) {
        if (draweeView == null) {
            return;
        }
        draweeView.setWebPEnabled(true);
        try {
            if (show.images != null && show.images.size() > 0) {
                final Image image = show.images.get(0);
                // Loads the first image's pic210Url and reports that image's shape ratio, image
                // ratio and white-border flag, with GIF support off and center cropping.
                draweeView.setUri(Uri.parse(show.images.get(0).pic210Url), new RemoteDraweeView.ExtraInfo() {

                    @Override
                    public boolean getSupportGif() {
                        return false;
                    }

                    @Override
                    public float getShapeRatio() {
                        return image.sharpRatio;
                    }

                    @Override
                    public float getImageRatio() {
                        return image.imageRatio;
                    }

                    @Override
                    public boolean hasWhiteBorder() {
                        return image.hasWhiteBorder;
                    }

                    @Override
                    public ScalingUtils.ScaleType getScaleType() {
                        return ScalingUtils.ScaleType.CENTER_CROP;
                    }
                });
            } else {
                draweeView.setUri(ImageRequestBuilder.newBuilderWithSource(Uri.parse(show.images.get(0).pic210Url))
                        .setRequestPriority(Priority.HIGH)
                        .setResizeOptions(new ResizeOptions(normalSize, normalSize)).build());
            }
        } catch (Exception ex) {
            // A failure while binding is printed and logged but not rethrown, so the child is
            // still added, just without an image.
            ex.printStackTrace();
            DebugUtils.log(ex);
        }
    }

    /**
     * Creates a fresh square thumbnail each time; nothing is reused, since setData removes all
     * children first.
     */
    private SquareDraweeView getChildView() {
        SquareDraweeView view = new SquareDraweeView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (childBackgroundColorId != -1) {
            view.setBackgroundColor(getResources().getColor(childBackgroundColorId));
        }
        return view;
    }

    /**
     * Called from setData and on detach; once the row is cleared, the next layoutChildren call
     * builds it again.
     */
    public void removeChildViews() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeChildViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width of the spec is used. A zero size leaves the row empty until a later pass
        // brings a width.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        layoutChildren(w);
    }

    public void setData(List<Show> shows) {
        removeChildViews();
        this.shows = shows;
        if (shows != null && shows.size() > 0) {
            showCount = this.shows.size();
            // For example, 8 shows with normalCount 5 give showCount 5, and 3 shows give 3.
            if (showCount > normalCount) {
                showCount = normalCount;
            }
            requestLayout();
        } else {
            // An empty or null list still requests layout so the cleared row is re-measured.
            // showCount keeps its old value, but layoutChildren returns before using it.
            requestLayout();
        }
    }

    public List<Show> getmShows() {
        return shows;
    }

    public void setChildViewBackgroundColorId(int id) {
        this.childBackgroundColorId = id;
    }

    public void setNormalSize(int size) {
        this.normalSize = size;
    }

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPadding(int padding) {
        this.spacing = padding;
    }

    public void setmNormalShowCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public interface OnPhotoItemClickListener {
        void onItemClick(int pos);
    }
}
