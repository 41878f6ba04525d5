/*
 * Shows one image of a Show with a tag layer stacked over it. setData picks the image URL, and
 * loadImage hands a Fresco request to the drawee. The drawee reports back through the
 * OnImageChangeListener callbacks: an error reloads once, and the first full-quality load posts
 * updateViews to the main thread. updateViews fills the tag container from the first image's tags,
 * then notifies the pic-ready and tags-loaded listeners. onMeasure and onLayout give both children
 * the same bounds, so tag positions line up with the picture. The 320, index, inset and blur
 * settings are read in setData or loadImage, so they must be set before setData.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.tagdetail.util.BlurPostprocessor;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the drawee's image-change listener in initListeners, so the load callbacks
 * below drive retries and tag drawing.
 */
public class OneImgTagView extends MultiBaseView implements ImageDisplayer.OnImageChangeListener {

    /**
     * The drawee that shows the picture; initListeners also makes it the only entry of imageViews,
     * used to collect click locations.
     */
    protected SquareDraweeView imageView;
    /**
     * Tag layer laid over the image; onMeasure and onLayout give it exactly the image's size and
     * position.
     */
    protected TagContainerLayout tagContainer;
    /**
     * When set, height becomes width divided by the first image's sharpRatio instead of equal to
     * width, e.g. width 1080 and ratio 1.5 give height 720.
     */
    public boolean useSharpRatio = false;
    /**
     * Set by the tag detail cells that take the image's single tap (they set it before
     * setOnSingleClickListener); MultiBaseView passes single taps on in either case.
     */
    public boolean singleClickEnabled = false;
    /**
     * Set by the tag detail cell that shows the user name centred below the image; the image
     * itself is laid out the same either way.
     */
    public boolean isUserNameInCenter = false;
    /**
     * When set, only the brand tags of the image are drawn.
     */
    public boolean showBrandOnly = false;
    /**
     * Set by the screens that render this view off screen to capture it for sharing (the guest
     * feed and the profile collection share); the view is drawn the same either way.
     */
    public boolean isForShare = false;
    /**
     * Cleared by the profile collection share, whose off-screen copy takes no touches; its click
     * listeners are removed as well.
     */
    public boolean isInteractive = true;
    /**
     * Set by the new-session tag guide before applyGuideMode(): its copy of the image only shows
     * the tags and takes no touches.
     */
    public boolean guideMode = false;
    /**
     * URL chosen by the last setData; loadImage reads it again on every retry.
     */
    private Uri imageUri;
    /**
     * Set by setImageInsets and cleared only in initListeners, so while it is true every loadImage
     * reapplies the rounding.
     */
    private boolean hierarchyPending;
    /**
     * These four values end up as corner radii, not padding, in applyPlaceholderInsets.
     */
    private int insetTop;
    private int insetBottom;
    private int insetLeft;
    private int insetRight;
    private OnLongClickListener longClickListener;
    private static final String TAG = "OneImgTagView";
    /**
     * Counts failed loads for the current Show; setData resets it to 0.
     */
    private int errorRetryCount = 0;
    private PicReadyListener picReadyListener;
    /**
     * -1 means no blur; any value of 0 or more, including 0, makes loadImage use the blur
     * postprocessor.
     */
    private float blurRadius = -1;
    /**
     * When tagsPersistent is false, updateViews calls startTagViews after setting tags;
     * singleTagMode keeps only the first tag; use320Image prefers the 320 URL.
     */
    private boolean tagsPersistent = true, singleTagMode = false, use320Image = false;

    /**
     * When set, setData loads data.imageIndex instead of image 0; the tags and sharpRatio still
     * come from image 0.
     */
    private boolean showIndexImage;

    public OneImgTagView(Context context) {
        this(context, null);
    }


    public OneImgTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Guards against setting tags more than once per Show, since progressive rendering can report
     * a load several times; setData clears it.
     */
    private boolean tagsScheduled = false;

    @Override
    public void setData(Show data) {
        // Runs first because getData() is read later by onMeasure, onLayout and updateViews.
        super.setData(data);
        tagsScheduled = false;
        errorRetryCount = 0;
        // An empty image list leaves uri null, so loadImage returns and the drawee keeps whatever
        // it showed before.
        Uri uri = null;
        // If imageIndex is out of range, the exception is caught before imageUri is assigned, so
        // the previous URI stays and nothing new loads.
        try {
            if (data.images != null && data.images.size() > 0) {
                int index = 0;
                if (showIndexImage) {
                    index = data.imageIndex;
                }
                // Falls back to picUrl when the 320 URL is null or empty.
                if (use320Image && !TextUtils.isEmpty(data.images.get(index).pic320Url)) {
                    uri = Uri.parse(data.images.get(index).pic320Url);
                } else {
                    uri = Uri.parse(data.images.get(index).picUrl);
                }
            }

            imageUri = uri;
            loadImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The blur request is built from scratch, so it lacks the HIGH priority that the plain request
     * in loadImage sets.
     */
    private ImageRequest buildBlurRequest(Uri uri) {
        final WeakReference<Context> weakContext = new WeakReference<>(getContext());
        ImageRequest req = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(new BlurPostprocessor(weakContext.get(), uri, blurRadius))
                .build();
        return req;
    }

    private void loadImage() {
        if (imageUri == null) {
            return;
        }

        // The rounding goes onto the hierarchy before the request is set, so the placeholder and
        // the loaded image share the same corners.
        if (hierarchyPending) {
            applyPlaceholderInsets();
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setRequestPriority(Priority.HIGH)
                .build();

        // The plain request is built first and then replaced when blur is on.
        if (blurRadius >= 0) {
            request = buildBlurRequest(imageUri);
        }

        this.imageView.setUri(request);
    }

    private void applyPlaceholderInsets() {
        try {
            // Fresco reads the four values as top-left, top-right, bottom-right and bottom-left
            // radii, so left, top, right and bottom land on those corners in that order.
            RoundingParams parts = RoundingParams.fromCornersRadii(insetLeft, insetTop, insetRight, insetBottom);
            this.imageView.getHierarchy().setRoundingParams(parts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetViews() {
        try {
            tagContainer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onImageLoadError() {
        Log.e(TAG, "onImageLoadError " + errorRetryCount);
        if (++errorRetryCount < 2) {
            this.loadImage();
        }
    }

    @Override
    public void onImageLoading(int value) {
    }

    @Override
    public void onImageLoaded(ImageInfo animatedDrawableShow) {
        // Intermediate progressive scans are not full quality, so tags wait for the final image;
        // the tagsScheduled flag limits them to one post.
        if (animatedDrawableShow.getQualityInfo().isOfFullQuality() && !tagsScheduled) {
            tagsScheduled = true;
            Worker.postMain(new Runnable() {

                @Override
                public void run() {
                    updateViews();
                }
            });
        }
    }


    @Override
    protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
        int screenW = getMeasuredWidth();
        int screenH = screenW;
        if (getData() != null && useSharpRatio && getData().images != null && getData().images.size() > 0) {
            //防止ratio为0时出现异常
            float ratio = getData().images.get(0).sharpRatio > 0 ? getData().images.get(0).sharpRatio : 1;
            screenH = (int) (screenW / ratio);
        }
        for (int i = 0, size = this.getChildCount(); i < size; i++) {
            View child = this.getChildAt(i);
            child.layout(0, 0, screenW, screenH);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenW = MeasureSpec.getSize(widthMeasureSpec);
        int screenH = screenW;
        if (getData() != null && useSharpRatio && getData().images != null && getData().images.size() > 0) {
            List<Image> images = getData().images;
            float ratio = images.get(0).sharpRatio > 0 ? images.get(0).sharpRatio : 1;
            screenH = Math.round(screenW / ratio);
        }
        for (int i = 0, size = this.getChildCount(); i < size; i++) {
            View child = this.getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(screenW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(screenH, MeasureSpec.EXACTLY));
        }
        this.setMeasuredDimension(screenW, screenH);
    }

    @Override
    public void updateViews() {
        try {
            if (isNeedShowTag() && getData().images.size() > 0) {
                List<Tag> tags = getData().images.get(0).tags;
                if (tags != null && tags.size() > 0) {
                    if (singleTagMode) {
                        tags = tags.subList(0, 1);
                    }
                    if (showBrandOnly) {
                        List<Tag> brandTags = new java.util.ArrayList<>();
                        for (Tag tag : tags) {
                            if (tag.brand != null && tag.brand.type == com.quaronia.common.data.enumerable.Brand.Type.BRAND) {
                                brandTags.add(tag);
                            }
                        }
                        tags = brandTags;
                    }

                    // The tag area is sized width by width, a square coordinate space, even when
                    // useSharpRatio makes the view taller or shorter.
                    tagContainer.setTagSize(imageView.getWidth(), imageView
                            .getWidth())
                            .setOnTagClickListener(getOnTagClickListener())
                            .setTags(tags);

                    if (!tagsPersistent) {
                        tagContainer.startTagViews();
                    }
                }
            }
            // Reached even when no tags were drawn or isNeedShowTag() is false; any exception
            // above skips both listeners.
            if (picReadyListener != null) {
                picReadyListener.onPicReady();
            }
            if (this.getOnTagsLoadedListener() != null) {
                // The tags-loaded callback runs 20 ms later on the main thread, after the tags have been set.
                Worker.postMain(new Runnable() {

                    @Override
                    public void run() {

                        getOnTagsLoadedListener().onSuccess();
                    }
                }, 20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击图片对应的处理函数
     */
    public void onImageClick2(View v) {
        // Screen positions of the image views are gathered first, so handleClick can start from
        // where the image sits; every view id takes the default branch with image index 0.
        this.collectLocations(imageViews);
        switch (v.getId()) {
        default:
            this.handleClick(locations, v, 0);
        }
    }

    /**
     * Only the first Show is used; an empty list throws here, outside setData's catch.
     */
    public void setData(List<com.quaronia.main.data.enumerable.Show> animatedDrawableShows) {
        setData(animatedDrawableShows.get(0));
    }

    public void setImgPicVisiable(boolean visibaleFlag) {
        if (visibaleFlag) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 长按对应的处理函数
     */
    public void onImageLongClick() {
        // Forwards to the listener kept by the overridden setOnLongClickListener and passes the
        // image view, not this view.
        if (longClickListener != null && imageView != null) {
            longClickListener.onLongClick(imageView);
        }
    }

    protected void initListeners() {
        // A one-element list holding the image view, built only when the base class has not
        // supplied one.
        if (imageViews == null) {
            imageViews = Arrays.asList(new RemoteDraweeView[]{imageView});
        }
        this.imageView.setOnImageChangeListener(this);
        // Clears any earlier inset request, so setImageInsets only counts when called after
        // construction.
        this.hierarchyPending = false;
        this.imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onImageClick2(v);
            }
        });
        this.imageView.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                onImageLongClick();
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
    }

    public OneImgTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The image is added first and the tag layer second, so tags draw on top of it.
        this.imageView = new SquareDraweeView(context, attrs, defStyleAttr);
        this.imageView.setWebPEnabled(webPEnabled);
        this.imageView.setProgressiveRendering(true);
        // onLayout overrides the final bounds anyway.
        this.imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        this.addView(this.imageView);

        this.tagContainer = new TagContainerLayout(context, attrs, defStyleAttr);
        // The height of 1 is only a starting value; onMeasure gives the tag layer the image's full
        // size.
        this.tagContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        this.addView(this.tagContainer);

        this.initListeners();
    }

    public OneImgTagView setImageInsets(int left, int top, int right, int bottom) {
        // The values apply on the next loadImage, so call this before setData; it returns this so
        // calls can be chained.
        hierarchyPending = true;
        insetTop = top;
        insetBottom = bottom;
        insetLeft = left;
        insetRight = right;
        return this;
    }

    @Override
    public void refreshViews() {
        tagContainer.clearTags();
    }


    @Override
    public int getDisplayImageSize() {
        // This view shows exactly one image.
        return 1;
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        longClickListener = l;
    }

    public void setOnPicReadyWithTagsListener(PicReadyListener l) {
        picReadyListener = l;
    }

    public interface PicReadyListener {
        public void onPicReady();
    }

    public void applyGuideMode() {
        // Reads guideMode when called, so guideMode must be set first; with guideMode on,
        // isInteractive becomes false.
        isInteractive = !guideMode;
    }

    public void setShowImageWith320(boolean with320) {
        use320Image = with320;
    }

    public void setShowSingleTag(boolean singleTag) {
        this.singleTagMode = singleTag;
    }

    public void enableTagsPersistence() {
        // Sets tagsPersistent to false, so the next updateViews calls startTagViews on the tag
        // layer.
        this.tagsPersistent = false;
    }

    public void setIsShowIndexImage(boolean showIndexImage) {
        // Read in setData, so it must be set before the Show is passed in.
        this.showIndexImage = showIndexImage;
    }


    /**
     * Set by the discover trend-goods cell on its cover; the image is drawn the same either way.
     */
    public boolean isInDiscover = false;
}
