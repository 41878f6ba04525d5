/*
 * Shows one image of a Show with its tags inside a box bounded by maxValue and shifted right by
 * leftOffset. setData chooses the URL, loadImage sends the Fresco request, and the drawee
 * callbacks retry once on error and post updateViews after the first full-quality load.
 * updateViews draws the first image's tags over the picture and then notifies the pic-ready and
 * tags-loaded listeners. The longer side of the box is maxValue and the shorter side is scaled by
 * the first image's sharpRatio when useSharpRatio is set. Settings read by setData or loadImage
 * must be in place before setData.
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
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.tagdetail.util.BlurPostprocessor;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own drawee listener, so the image load callbacks drive retries and tag drawing.
 */
public class OneImgTagWxView extends MultiBaseView implements ImageDisplayer.OnImageChangeListener {

    /**
     * The drawee for the picture and, via initListeners, the only entry of imageViews.
     */
    protected SquareDraweeView imageView;
    protected TagContainerLayout tagContainer;
    /**
     * When set, the box keeps the first image's sharpRatio instead of being a maxValue square.
     */
    public boolean useSharpRatio = false;
    /**
     * Set by the view pool for WeChat-style feeds.
     */
    public boolean useWxStyle = false;
    /**
     * How far the children are shifted right, in px; 0 unless set.
     */
    protected int leftOffset = 0;
    /**
     * URL picked by the last setData; loadImage reuses it on retries.
     */
    private Uri imageUri;
    /**
     * True after setImageInsets until initListeners clears it; while true, each loadImage applies
     * the rounding.
     */
    private boolean hierarchyPending;
    private int insetTop;
    private int insetBottom;
    private int insetLeft;
    private int insetRight;
    private OnLongClickListener longClickListener;
    private static final String TAG = "OneImgTagWxView";
    /**
     * Computed once per instance from the screen width, e.g. 1080 px gives 648; setMaxValue
     * replaces it.
     */
    private int maxValue = (int) (ScreenUtils.getScreenWidthPx() * 0.6);
    /**
     * Failed-load count for the current Show, reset by setData.
     */
    private int errorRetryCount = 0;
    private PicReadyListener picReadyListener;
    /**
     * -1 turns blur off; 0 or more switches loadImage to the blur request.
     */
    private float blurRadius = -1;
    /**
     * When tagsPersistent is false, updateViews calls startTagViews; singleTagMode keeps only the
     * first tag; use320Image prefers the 320 URL.
     */
    private boolean tagsPersistent = true, singleTagMode = false, use320Image = false;

    /**
     * Selects data.imageIndex instead of 0 for the loaded image; tags and ratio still use image 0.
     */
    private boolean showIndexImage;

    public OneImgTagWxView(Context context) {
        this(context, null);
    }


    public OneImgTagWxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Keeps updateViews to a single post per Show across repeated progressive load reports.
     */
    private boolean tagsScheduled = false;

    @Override
    public void setData(Show animatedDrawableShow) {
        // Called first so getData() is ready for measuring, layout and tag drawing.
        super.setData(animatedDrawableShow);
        tagsScheduled = false;
        errorRetryCount = 0;
        // An empty image list leaves imageUri null, so nothing is requested.
        Uri uri = null;
        // An out-of-range imageIndex throws before imageUri is assigned, so the old URI is kept
        // and no load starts.
        try {
            if (animatedDrawableShow.images != null && animatedDrawableShow.images.size() > 0) {
                int index = 0;
                if (showIndexImage) {
                    index = animatedDrawableShow.imageIndex;
                }
                // Uses picUrl when the 320 URL is empty or null.
                if (use320Image && !TextUtils.isEmpty(animatedDrawableShow.images.get(index).pic320Url)) {
                    uri = Uri.parse(animatedDrawableShow.images.get(index).pic320Url);
                } else {
                    uri = Uri.parse(animatedDrawableShow.images.get(index).picUrl);
                }
            }

            imageUri = uri;
            loadImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built without the HIGH priority the plain request carries.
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

        // The rounding goes on before the request, so it also covers the placeholder.
        if (hierarchyPending) {
            applyPlaceholderInsets();
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setRequestPriority(Priority.HIGH)
                .build();
        // The blur request replaces the plain one whenever blurRadius is 0 or more.
        if (blurRadius >= 0) {
            request = buildBlurRequest(imageUri);
        }

        this.imageView.setUri(request);
    }

    private void applyPlaceholderInsets() {
        try {
            // Fresco takes these as top-left, top-right, bottom-right and bottom-left radii.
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
        // Reloads only when the count goes from 0 to 1; a second error stops.
        if (++errorRetryCount < 2) {
            this.loadImage();
        }
    }

    @Override
    public void onImageLoading(int value) {
    }

    @Override
    public void onImageLoaded(ImageInfo animatedDrawableShow) {
        // Only the final, full-quality image triggers tags, and only once per Show.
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
        int screenW = maxValue;
        int screenH = maxValue;
        if (getData() != null && useSharpRatio && getData().images != null && !getData().images.isEmpty()) {
            // A sharpRatio of 0 or less counts as 1, which keeps the box square.
            double ratio = getData().images.get(0).sharpRatio > 0 ? getData().images.get(0).sharpRatio : 1;
            if (ratio < 1) {
                screenW = (int) (maxValue * ratio);
            } else {
                screenH = (int) Math.round(maxValue / ratio);
            }
        }
        for (int i = 0, size = this.getChildCount(); i < size; i++) {
            View child = this.getChildAt(i);
            child.layout(leftOffset, 0, screenW + leftOffset, screenH);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenW = maxValue;
        int screenH = maxValue;
        if (getData() != null && useSharpRatio && getData().images != null && !getData().images.isEmpty()) {
            double ratio = getData().images.get(0).sharpRatio > 0 ? getData().images.get(0).sharpRatio : 1;
            if (ratio < 1) {
                screenW = (int) (maxValue * ratio);
            } else {
                screenH = (int) Math.round(maxValue / ratio);
            }
        }
        for (int i = 0, size = this.getChildCount(); i < size; i++) {
            View child = this.getChildAt(i);
            child.measure(View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.EXACTLY));
        }
        // The offset is added to the width so the parent reserves room for the shift.
        this.setMeasuredDimension(screenW + leftOffset, screenH);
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

                    tagContainer.setTagSize(imageView.getWidth(), imageView
                            .getWidth())
                            .setOnTagClickListener(getOnTagClickListener())
                            .setTags(tags);

                    if (!tagsPersistent) {
                        tagContainer.startTagViews();
                    }
                }
            }
            // Called even when no tags were set; an exception above skips it.
            if (picReadyListener != null) {
                picReadyListener.onPicReady();
            }
            if (this.getOnTagsLoadedListener() != null) {
                // The tags-loaded callback runs 20 ms later on the main thread.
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
    protected void onImageClick3(View v) {
        // Locations are collected before handleClick, which receives image index 0.
        this.collectLocations(imageViews);
        this.handleClick(locations, v, 0);
    }

    public void setData(List<com.quaronia.main.data.enumerable.Show> animatedDrawableShows) {
        // Uses only the first Show; an empty list throws outside any catch.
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
    protected void onImageLongClick() {
        // Passes the image view to the listener stored by setOnLongClickListener.
        if (longClickListener != null && imageView != null) {
            longClickListener.onLongClick(imageView);
        }
    }

    protected void initListeners() {
        // Builds a one-element list only when the base class has none.
        if (imageViews == null) {
            imageViews = Arrays.asList(new RemoteDraweeView[]{imageView});
        }
        this.imageView.setOnImageChangeListener(this);
        // Resets the inset request, so setImageInsets must come after construction.
        this.hierarchyPending = false;
        this.imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onImageClick3(v);
            }
        });
        this.imageView.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                onImageLongClick();
                // Returning true consumes the press so no click follows.
                return true;
            }
        });
    }

    public OneImgTagWxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Added before the tag layer, so tags draw above the image.
        this.imageView = new SquareDraweeView(context, attrs, defStyleAttr);
        this.imageView.setWebPEnabled(webPEnabled);
        this.imageView.setProgressiveRendering(true);
        this.imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        this.addView(this.imageView);

        this.tagContainer = new TagContainerLayout(context, attrs, defStyleAttr);
        // The starting height of 1 is replaced in onMeasure by the image's size.
        this.tagContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        this.addView(this.tagContainer);

        this.initListeners();
    }

    public OneImgTagWxView setImageInsets(int left, int top, int right, int bottom) {
        // Takes effect on the next loadImage; returns this for chaining.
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

    public void setShowImageWith320(boolean with320) {
        use320Image = with320;
    }

    public void setShowSingleTag(boolean singleTag) {
        this.singleTagMode = singleTag;
    }

    public void enableTagsPersistence() {
        // Sets tagsPersistent to false, so updateViews then calls startTagViews.
        this.tagsPersistent = false;
    }

    public void setIsShowIndexImage(boolean showIndexImage) {
        this.showIndexImage = showIndexImage;
    }

    /**
     * Only affects later measure and layout passes; call requestLayout for it to show.
     */
    public void setMaxValue(int maxValue){
        this.maxValue = maxValue;
    }
}
