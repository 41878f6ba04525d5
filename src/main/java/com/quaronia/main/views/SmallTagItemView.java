/*
 * Cell showing the first image of a Show above a tag container, sized to a fixed width and height.
 * The size fields are set through static accessors before inflation, and onMeasure reports exactly
 * that size. initImage runs after binding to hook image load events, and each successful load
 * posts an ImageLoadPostTask through MainThreadPoster.
 */
package com.quaronia.main.views;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.data.enumerable.Show;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ImageChangeNotifier;
import unnamed.ImageLoadPostTask;
import unnamed.MainThreadPoster;

@EViewGroup
public class SmallTagItemView extends RelativeLayout implements ImageChangeNotifier.ImageChangeListener {

    /**
     * Read only in initImage, so it must be set before binding to take effect.
     */
    private boolean webPEnabled;
    private static final String TAG = SmallTagItemView.class.getSimpleName();
    @ViewById
    public SquareDraweeView photoView;
    public Show show;
    @ViewById
    public TagContainerLayout tagContainer;
    /**
     * Both sizes start at zero, which makes the cell measure to nothing until they are set.
     */
    private int itemWidth;
    private int itemHeight;

    public static int getItemHeight(SmallTagItemView view) {
        return view.itemHeight;
    }

    public static int setItemHeight(SmallTagItemView view, int itemHeight) {
        view.itemHeight = itemHeight;
        return itemHeight;
    }

    public static int getItemWidth(SmallTagItemView view) {
        return view.itemWidth;
    }

    public static int setItemWidth(SmallTagItemView view, int itemWidth) {
        view.itemWidth = itemWidth;
        return itemWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever the specs asked for; the parent call above still measured the
        // children.
        setMeasuredDimension(this.itemWidth, this.itemHeight);
    }

    public void setIsWebPEnabled(final boolean webPEnabled) {
        this.webPEnabled = webPEnabled;
    }

    @AfterViews
    protected final void initImage() {
        this.photoView.setOnImageChangeListener(this);
        this.photoView.setWebPEnabled(this.webPEnabled);
        this.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setData(Show show) {
        this.show = show;
        // Old tags are removed on each bind, and nothing here adds new ones.
        this.tagContainer.removeAllViews();
        System.currentTimeMillis();
        try {
            // Only the first image is shown. A show with no images or a null list throws, the
            // error is printed, and the previous picture stays.
            this.photoView.setUri(Uri.parse(this.show.images.get(0).picUrl));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onImageStart() {
    }

    @Override
    public final void onImageLoaded(final ImageInfo imageInfo) {
        // Follow-up work is handed to the main thread poster instead of running inside the
        // callback.
        MainThreadPoster.post(new ImageLoadPostTask(this));
    }

    @Override
    public final void onImageLoadError() {
        new StringBuilder(" onImage onImageLoadError >>>").append(this.show.id).append(";\turl=").append(this.show.images.get(0).picUrl);
    }

    protected SmallTagItemView() {
        super(null);
    }

    public SmallTagItemView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
