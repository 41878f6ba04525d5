/*
 * Shows a square, blurred cover image for one story scene in a profile grid, and opens the scene
 * detail screen when tapped. Once the child view is found, adjustThumbnailSize sizes the image to
 * a third of the screen width. setData stores the scene data and starts loading the cover through
 * an image request whose postprocessor blurs the bitmap. The click handler reads the same stored
 * data and needs the Activity kept in contextRef.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.ShowThumbnailData;
import com.quaronia.main.story.activity.StorySceneDetailActivity_;
import com.quaronia.main.story.data.StoryScene;
import com.quaronia.main.story.fragments.NiceStoryDetailFragment;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.facebook.cache.common.CacheKey;
import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import unnamed.ImageBlurUtils;
import com.facebook.imagepipeline.request.ImageRequest;
import unnamed.PostprocessorCallback;
import app.story.StoryType;
import unnamed.StringCacheKey;

/**
 * 显示个人范式缩略图
 */
@EViewGroup
public class ThumbnailProfileStoryItemView extends com.quaronia.common.views.SquareRelativeLayout {
    @ViewById
    protected SquareDraweeView thumbnailView;

    private ShowThumbnailData data;
    /**
     * Held weakly so that the row does not keep its context from being collected; it is the
     * Activity later used to start the detail screen.
     */
    private WeakReference<Context> contextRef;

    public ThumbnailProfileStoryItemView(Context context) {
        this(context, null);
    }

    public ThumbnailProfileStoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbnailProfileStoryItemView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new WeakReference<Context>(context);
    }

    @AfterViews
    protected void adjustThumbnailSize() {
        float screenWidth = DensityUtils.getScreenWidth();
        // The width is truncated to whole pixels, e.g. a 1080 px wide screen gives 360 px per
        // side.
        int thumbnailSize = (int) (screenWidth / 3.0f);

        // Fresh params replace any that the layout set, so only the width and height remain.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(thumbnailSize, thumbnailSize);
        thumbnailView.setLayoutParams(params);
    }

    @Click
    protected void openStoryDetail() {
        // The stored context is cast straight to Activity, so the view must be created with an
        // Activity context; a click after that Activity is collected, or before setData, does
        // nothing.
        Activity ownerActivity = (Activity) contextRef.get();
        if (ownerActivity != null && this.data != null) {
            StoryScene storyScene = this.data.scene;
            long sceneId = storyScene.id;
            StoryType storyType = storyScene.type;
            // Opens the scene with its id and type, cell id -1 and the PROFILE entry point, then
            // slides the new screen in from the bottom with no exit animation for this one.
            ownerActivity.startActivity(StorySceneDetailActivity_.intent(ownerActivity)
                    .sceneId(sceneId)
                    .setSceneType(storyType)
                    .setCellId(-1L)
                    .setType(NiceStoryDetailFragment.EntryPoint.PROFILE)
                    .get());

            ownerActivity.overridePendingTransition(R.anim.activity_bottom_in,
                    0);
        }
    }

    public void setData(ShowThumbnailData data) {
        this.data = data;

        loadThumbnail();
    }

    private void loadThumbnail() {
        try {
            // A null data or scene throws here and is logged; an empty cover URL skips the
            // request, so any image from earlier data stays.
            String coverUrl = this.data.scene.coverUrl;
            if (!TextUtils.isEmpty(coverUrl)) {
                Uri parse = Uri.parse(coverUrl);
                ImageRequest imageRequest = buildImageRequest(parse);
                thumbnailView.setUri(imageRequest);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 构建postprocess图片后处理request
     */
    private ImageRequest buildImageRequest(final Uri uri) {
        final WeakReference<Context> appContextRef = new WeakReference<Context>(
                getContext().getApplicationContext());
        PostprocessorCallback postprocessor = new PostprocessorCallback() {
            @Override
            public String getName() {
                return "profile-story-thumbnail";
            }

            @Override
            public CacheKey getCacheKey() {
                // The suffixed URL gives the blurred result its own cache entry, separate from the
                // plain image at the same address.
                return new StringCacheKey(uri.toString() + "-profile-zoomed");
            }

            @Override
            public void process(Bitmap bitmap) {
                try {
                    // Blurs the given bitmap through ImageBlurUtils with the weakly held
                    // application context; any failure is logged instead of leaving this method.
                    ImageBlurUtils.blur(appContextRef.get(), bitmap, 15.0f);
                } catch (Throwable e) {
                    ErrorLogger.log(e);
                }
            }
        };

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(postprocessor).build();
        return imageRequest;
    }
}
