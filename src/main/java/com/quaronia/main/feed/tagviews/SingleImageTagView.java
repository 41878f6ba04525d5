/*
 * Shows one remote image and overlays its tags and SKU marks on the rectangle the image actually
 * fills inside the view. setData stores the Image, clears old tags, resets the retry count and
 * passes the parsed URL to refreshImage. refreshImage builds a high-priority request, or a
 * blurring one once a blur radius is set, and gives the image's ratios to the drawee. When a
 * full-quality image loads, bindTags and updateSkus run on the main thread and size both overlays
 * to the fitted rectangle. onMeasure and onLayout size and center those overlays with
 * computeFitSize and computeOffset, while clicks on the image, tags and SKUs are forwarded to
 * listeners set from outside.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.FromToDataConfig;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.tagdetail.util.BlurPostprocessor;
import com.quaronia.main.views.AbstractSkuView;
import com.quaronia.main.views.SkuContainerLayout;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.TagView;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标签图片
 */
public class SingleImageTagView extends RelativeLayout implements ViewWrapper.ItemBinder<Image>,
        ImageDisplayer.OnImageChangeListener {
    private static final String TAG = "SingleImageTagView";

    public boolean showPicture = true;

    protected boolean webpEnabled = true;

    private int unusedSize;

    protected RemoteDraweeView imageView;

    private View.OnClickListener clickListener;

    private View.OnLongClickListener longClickListener;

    protected TagContainerLayout tagContainer;

    private SkuContainerLayout skuContainer;

    private OnPicReadyListener picReadyListener;

    private boolean showIndexImage;

    private int radiusTopLeft;
    private int radiusTopRight;
    private int radiusBottomLeft;
    private int radiusBottomRight;
    /**
     * Set by setRoundingRadii so that the next refreshImage pushes the new corner radii into the
     * drawee hierarchy; initListeners starts it at false.
     */
    private boolean hierarchyDirty;
    /**
     * The bound image: its sharpRatio drives the overlay geometry, and its ratios and URL feed the
     * request. Null until the first non-null setData.
     */
    private Image data;

    /**
     * Negative means no blur; any value of 0 or more makes refreshImage use buildRequest instead.
     */
    private float blurRadius = -1;

    /**
     * When false (see disableTagAutoHide), bindTags starts the tag views right after setting them.
     */
    private boolean autoHideTags = true;

    /**
     * When false, bindTags and updateSkus put nothing in the overlays, but the picture-ready
     * listener is still called.
     */
    private boolean isNeedShowTag = true;

    protected List<RemoteDraweeView> drawees;

    protected ArrayList<String> imageUrls;

    /**
     * Failed loads since the last setData; refreshImage is retried only while this stays below 2.
     */
    private int loadErrorCount = 0;

    /**
     * Parsed from data.picUrl in setData; null when that URL is empty, and then refreshImage
     * issues no request.
     */
    private Uri imageUri;

    /**
     * Held weakly, so the caller must keep its own reference to the listener; once it is
     * collected, tag clicks are dropped silently.
     */
    private WeakReference<TagView.TagClickListener> tagClickListenerRef;

    /**
     * Registered on the tag container in bindTags; forwards click and long press to the listener
     * in tagClickListenerRef while it is still alive.
     */
    private TagView.TagClickListener internalOnTagClickListener = new TagView.TagClickListener() {
        private static final String TAG = "internalOnTagClickListener";

        @Override
        public void onClick(View v) {
            Log.e(TAG, "onClickListener " + v);
            if (tagClickListenerRef != null && tagClickListenerRef.get() != null) {
                tagClickListenerRef.get().onClick(v);
            }
        }

        @Override
        public void onLongPress(View v) {
            Log.e(TAG, "onLongClickListener " + v);
            if (tagClickListenerRef != null && tagClickListenerRef.get() != null) {
                tagClickListenerRef.get().onLongPress(v);
            }
        }
    };

    /**
     * Weak, like tagClickListenerRef: SKU clicks are forwarded only while the caller keeps the
     * listener reachable.
     */
    private WeakReference<AbstractSkuView.SkuClickListener> skuClickListenerRef;

    /**
     * Given to the SKU container in updateSkus. A click sends an analytics event with the show id,
     * image id and goods id before forwarding; a long click is only forwarded.
     */
    private AbstractSkuView.SkuClickListener internalSkuClickListener = new AbstractSkuView.SkuClickListener() {
        @Override
        public void onSkuClick(AbstractSkuView skuView) {
            // A SKU view with no bound goods is ignored entirely, with no event and no forward.
            if (skuView == null || skuView.getData() == null) {
                return;
            }
            long sid = data.sid;
            long imgId = data.id;
            long goodsId = skuView.getData().id;
            logTagClick(skuView.getContext(), sid, imgId, goodsId);
            if (null != skuClickListenerRef && null != skuClickListenerRef.get()) {
                skuClickListenerRef.get().onSkuClick(skuView);
            }
        }

        @Override
        public void onSkuLongClick(AbstractSkuView skuView) {
            if (null != skuClickListenerRef && null != skuClickListenerRef.get()) {
                skuClickListenerRef.get().onSkuLongClick(skuView);
            }
        }
    };

    /**
     * Builds the request used when blurRadius is 0 or more, handing the context, URI and radius to
     * BlurPostprocessor. Unlike the default request in refreshImage, it sets no HIGH priority.
     */
    private ImageRequest buildRequest(Uri uri) {
        Reference<Context> contextRef = new WeakReference<>(this.getContext());
        return ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(new BlurPostprocessor(contextRef.get(), uri, blurRadius))
                .build();
    }

    public SingleImageTagView(Context context) {
        this(context, null);
    }

    public SingleImageTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children are added as image, tag overlay, then SKU overlay, so SKUs draw above tags and both
     * draw above the image. onMeasure and onLayout tell the overlays apart from the image by their
     * type.
     */
    public SingleImageTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        imageView = new RemoteDraweeView(context, attrs, defStyle);
        // webpEnabled is already true here, because field initializers run before the rest of the
        // constructor body.
        imageView.setWebPEnabled(webpEnabled);
        imageView.setProgressiveRendering(true);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        addView(imageView);

        // Clicks on the image go to the listener given to setOnClickListener, which this class
        // stores instead of attaching to itself; the view passed on is the image view.
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        tagContainer = new TagContainerLayout(context, attrs, defStyle);
        // The 1x1 size is only a placeholder, because onMeasure measures the overlay at the fitted
        // image size.
        LayoutParams tagParams = new LayoutParams(1, 1);
        tagContainer.setLayoutParams(tagParams);
        addView(tagContainer);
        
        skuContainer = new SkuContainerLayout(context, attrs);
        skuContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(skuContainer);

        initListeners();
    }

    /**
     * Protected so a subclass can set drawees first; otherwise the single image view is the only
     * drawee. It also registers this view for load callbacks, which drive tag binding and retries.
     */
    protected void initListeners() {
        if (drawees == null) {
            drawees = Arrays.asList(imageView);
        }

        imageView.setOnImageChangeListener(this);

        hierarchyDirty = false;

        // Returning true consumes the long press even when no listener is set, so the press does
        // not also fire a click.
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                notifyLongClick();
                return true;
            }
        });
    }

    protected void notifyLongClick() {
        if (this.longClickListener != null && imageView != null) {
            this.longClickListener.onLongClick(imageView);
        }
    }

    /**
     * Only records the radii and marks the hierarchy dirty. They reach the drawee on the next
     * refreshImage, which runs from setData or a load retry. Returns this for chaining.
     */
    public SingleImageTagView setRoundingRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {

        this.hierarchyDirty = true;
        this.radiusTopLeft = topLeft;
        this.radiusTopRight = topRight;
        this.radiusBottomLeft = bottomLeft;
        this.radiusBottomRight = bottomRight;
        return this;
    }

    /**
     * The image view's size from its last layout; before the first layout it is 0x0.
     */
    private Point getTotalSize() {
        return new Point(imageView.getWidth(), imageView.getHeight());
    }

    /**
     * Shrinks one side of the view so the box has the image's shape ratio and still fits inside.
     * For a 1000x500 view (ratio0 2.0) with sharpRatio 1.0, width becomes 500*1.0 = 500, giving
     * 500x500. With sharpRatio 4.0, height becomes 1000/4 = 250, giving 1000x250. With no data the
     * box is the whole view.
     */
    private Point computeFitSize(Point totalSize) {
        int width = totalSize.x;
        int height = totalSize.y;
        // For a 0x0 view this is 0/0 = NaN, so both comparisons below are false and the box stays
        // 0x0.
        float ratio0 = (float) width / height;
        float ratio = data != null ? data.sharpRatio : ratio0;
        if (ratio < ratio0) {
            width = (int) (height * ratio);
        } else if (ratio > ratio0) {
            height = (int) (width / ratio);
        }
        return new Point(width, height);
    }

    /**
     * The image view fills the whole view. Each overlay is placed at the fitted box's offset and
     * keeps its measured size, so tag and SKU positions line up with the visible picture rather
     * than the empty margins.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int childCount = getChildCount();
        Point totalSize = null;
        Point offset = null;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView instanceof TagContainerLayout 
                    || childView instanceof  SkuContainerLayout) {

                if (totalSize == null) {
                    totalSize = getTotalSize();
                }

                int childW = childView.getMeasuredWidth();
                int childH = childView.getMeasuredHeight();
                // Computed once and shared by both overlays.
                if (offset == null) {
                    offset = computeOffset(totalSize, computeFitSize(totalSize));
                }

                childView.layout(offset.x, offset.y, offset.x + childW, offset.y + childH);
            } else {
                childView.layout(0, 0, width, height);
            }
        }
    }

    /**
     * Centers the fitted box along the side that computeFitSize shrank. In the 1000x500 example, a
     * 500x500 box gets x = (1000-500)/2 = 250 and y = 0, and a 1000x250 box gets x = 0 and y =
     * (500-250)/2 = 125. The ratio test here matches computeFitSize's, so the two methods must
     * stay in step.
     */
    private Point computeOffset(Point totalSize, Point fitSize) {
        int totalWidth = totalSize.x;
        int totalHeight = totalSize.y;
        float ratio0 = (float) totalWidth / totalHeight;
        float ratio = data != null ? data.sharpRatio : ratio0;

        int fithWidth = fitSize.x;
        int fitHeight = fitSize.y;

        int x = 0;
        int y = 0;
        if (ratio < ratio0) {
            x = (totalWidth - fithWidth) / 2;
        } else if (ratio > ratio0) {
            y = (totalHeight - fitHeight) / 2;
        }
        return new Point(x, y);
    }

    /**
     * Takes the sizes from the specs whatever their mode. Overlays are measured at the fitted box,
     * which is computed once from the image view's previous size, so on the first pass they get
     * 0x0; the image view gets the full size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        int count = getChildCount();
        Point totalSize = null;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);

            int size1;
            int size2;
            if (childView instanceof TagContainerLayout 
                    || childView instanceof SkuContainerLayout) {

                if (totalSize == null) {
                    totalSize = getTotalSize();
                    totalSize = computeFitSize(totalSize);
                }

                size1 = totalSize.x;
                size2 = totalSize.y;
            } else {
                size1 = measuredWidth;
                size2 = measuredHeight;
            }
            childView.measure(size1, size2);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Sends goods_tag_click through NiceLogAgent with the show, image and goods ids plus the
     * current scene trace and module. If reading the trace or module throws, the error is printed
     * and the event still goes out with the entries added so far.
     */
    public static void logTagClick(Context context, long sid, long imgId, long goodsId) {
        Map<String, String> param = new HashMap<String, String>();
        try {
            param.put("function_tapped", "tag_click");
            param.put("sid", String.valueOf(sid));
            param.put("imgid", String.valueOf(imgId));
            param.put("goods_id", String.valueOf(goodsId));
            param.put("position", "photo");
            param.put("scene_trace", FromToDataConfig.getSceneTrace());
            param.put("module_cur", FromToDataConfig.getCurrModule());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_tag_click", param);
    }

    /**
     * Does nothing without a URI. Otherwise it applies pending corner radii and loads imageUri,
     * telling the drawee to fit-center the image, skip GIF support and draw no white border. data
     * is always set when imageUri is, because setData assigns both.
     */
    private void refreshImage() {
        if (imageUri != null) {
            if (hierarchyDirty) {
                applyRoundingParams();
            }
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setRequestPriority(Priority.HIGH).build();
            if (this.blurRadius >= 0) {
                request = this.buildRequest(imageUri);
            }

            Log.e(TAG, "refreshImage imageRatio:" + data.imageRatio + " shapeRatio:" + data.sharpRatio + " "
                    + data.picUrl);
            imageView.setUri(request, new RemoteDraweeView.ExtraInfo() {
                @Override
                public boolean getSupportGif() {
                    return false;
                }

                @Override
                public float getImageRatio() {
                    return data.imageRatio;
                }

                @Override
                public float getShapeRatio() {
                    return data.sharpRatio;
                }

                @Override
                public ScalingUtils.ScaleType getScaleType() {
                    return ScalingUtils.ScaleType.FIT_CENTER;
                }

                @Override
                public boolean hasWhiteBorder() {
                    return false;
                }
                
            });
        }
    }

    /**
     * Skipped when tags are hidden; otherwise sets the SKU overlay's design size to the fitted box
     * and gives it the image's SKUs.
     */
    private void updateSkus() {
        if (!isNeedShowTag) {
            return;
        }
        Point point = getTotalSize();
        Point fitSize = computeFitSize(point);
        if (skuContainer == null) {
            return;
        }
        skuContainer.setOnSkuClickListener(internalSkuClickListener);
        skuContainer.setDesignSize(fitSize.x, fitSize.y);
        skuContainer.setData(data.skus);
    }
    /**
     * Sets tags only when showing is allowed and the list is non-empty, using the fitted box as
     * the tag area. The picture-ready listener is called afterwards even with no tags, but not if
     * an earlier step throws; any exception is printed and swallowed.
     */
    private void bindTags() {
        try {
            if (isNeedShowTag) {
                List<Tag> tags = data.tags;
                if (tags != null && tags.size() > 0) {
                    Point point = getTotalSize();
                    Point fitSize = computeFitSize(point);

                    TagContainerLayout layout = tagContainer.setTagSize(fitSize.x, fitSize.y);
                    layout.setOnTagClickListener(internalOnTagClickListener).setTags(tags);
                    if (!autoHideTags) {
                        tagContainer.startTagViews();
                    }
                }
            }
            if (picReadyListener != null) {
                picReadyListener.onPicReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fresco's fromCornersRadii takes top-left, top-right, bottom-right, bottom-left, which is why
     * the last two arguments appear in swapped order.
     */
    private void applyRoundingParams() {
        try {
            RoundingParams params = RoundingParams.fromCornersRadii(radiusTopLeft, radiusTopRight, radiusBottomRight,
                    radiusBottomLeft);
            this.imageView.getHierarchy().setRoundingParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the tag views directly; setData calls this before loading a new image.
     */
    public void clearTags() {
        try {
            tagContainer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        Log.e(TAG, "destroy");
        tagContainer.clearTags();
        skuContainer.clearSkuViews();
    }

    @Override
    public void onImageLoading(int progress) {
    }

    /**
     * Only a full-quality result binds the overlays, so partial results from progressive rendering
     * are skipped. The work is posted to the main thread because it touches views and reads the
     * current layout size.
     */
    @Override
    public void onImageLoaded(final ImageInfo imageInfo) {
        if (imageInfo != null && imageInfo.getQualityInfo().isOfFullQuality()) {
            Worker.postMain(new Runnable() {
                public void run() {
                    bindTags();
                    updateSkus();
                }
            });
        }
    }

    /**
     * Allows one retry per setData: the first error raises the count to 1 and reloads, and the
     * second raises it to 2 and stops.
     */
    @Override
    public void onImageLoadError() {
        Log.e("SingleImageTagView", "onImageLoadError " + this.loadErrorCount);
        this.loadErrorCount++;
        if (this.loadErrorCount < 2) {
            refreshImage();
        }
    }

    /**
     * Stored instead of registered on this layout; the image view's own click handler forwards to
     * it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    /**
     * Stored for notifyLongClick, which passes it the image view.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        longClickListener = l;
    }

    public void setIsShowIndexImage(boolean isShowIndexImage) {
        this.showIndexImage = isShowIndexImage;
    }

    /**
     * Takes effect on the next refreshImage; a negative value turns blur off.
     */
    public void setBlurRadius(float radius) {
        this.blurRadius = radius;
    }

    public interface OnPicReadyListener {
        public void onPicReady();
    }

    public void setOnPicReadyWithTagsListener(SingleImageTagView.OnPicReadyListener listener) {
        picReadyListener = listener;
    }

    public void setOnTagClickListener(TagView.TagClickListener listener) {

        this.tagClickListenerRef = new WeakReference<TagView.TagClickListener>(listener);
    }

    /**
     * Returns null when no listener was set or when the one set has been collected.
     */
    public TagView.TagClickListener getOnTagClickListener() {
        if (tagClickListenerRef == null) {
            return null;
        }
        return tagClickListenerRef.get();
    }

    /**
     * A null image is ignored and the previous one stays bound. Otherwise old tags are removed at
     * once, while new ones appear only after the new image loads at full quality. A parse or load
     * exception is printed and swallowed.
     */
    public void setData(Image data) {
        if (data == null) {
            return;
        }
        this.data = data;
        clearTags();
        this.loadErrorCount = 0;

        try {
            imageUri = !TextUtils.isEmpty(data.picUrl) ? Uri.parse(data.picUrl) : null;
            refreshImage();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void bind(Image item) {
        this.setData(item);
    }

    public Image getData() {
        return data;
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the image view takes no space while hidden.
     */
    public void setImgPicVisiable(boolean isVisiable) {
        if (isVisiable) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Read when tags and SKUs are bound, so it must be set before the image finishes loading to
     * take effect.
     */
    public void setNeedShowTag(boolean show) {
        isNeedShowTag = show;
    }

    public void disableTagAutoHide() {
        this.autoHideTags = false;
    }

    public void setOnSkuClickListener(AbstractSkuView.SkuClickListener listener) {
        skuClickListenerRef = new WeakReference<AbstractSkuView.SkuClickListener>(listener);
    }

    public void onPhotoItemsChanged(ArrayList<String> urls, View imageView, int index) {
    }

}
