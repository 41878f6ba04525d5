/*
 * Shows a Show as a cover image with a muted looping video player and an overlay of tags. setData
 * stores the Show, picks and loads the cover URI and posts a visibility change; setVideoPath
 * resolves the path to a local file or a proxy URL and hands it to the player; showTags lays out
 * tags from the first image. Option setters such as rounding, the 320 image or the index image are
 * read inside setData, loadImage and showTags, so they must be set before those calls. onMeasure
 * sizes the view from the first image's ratio, so the stored Show also drives layout.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.app.NiceApplicationForMainProcess;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.feed.tagviews.VideoTagView;
import com.quaronia.main.video.views.NicePLVideoTextureView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ImageChangeNotifier;
import unnamed.ImgPicVisibilityRunnable;
import unnamed.MainThreadPoster;
import unnamed.ShowImageRunnable;
import unnamed.VideoErrorListener;
import unnamed.VideoInfoListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoProxy;

@EViewGroup
public class VideoTagBaseView extends RelativeLayout implements ImageChangeNotifier.ImageChangeListener {
    private static final String TAG = VideoTagBaseView.class.getSimpleName();

    @ViewById
    protected TagContainerLayout tagContainer;

    @ViewById
    public RemoteDraweeView coverImage;

    @ViewById
    public NicePLVideoTextureView videoView;

    private Uri imageUri;
    private int radiusTopLeft;
    private int radiusTopRight;
    private int radiusBottomLeft;
    private int radiusBottomRight;
    /**
     * Set to true by setRoundingParams and never cleared here, so once rounding is requested every
     * later load reapplies the four radii.
     */
    private boolean hasRounding;

    private Show show;
    private boolean autoHideTags = true;
    public int playCount = 0;
    private boolean loop;

    private PLMediaPlayer.OnPreparedListener preparedListener;

    private boolean showSingleTag;
    private String videoPath = null;

    private TagView.OnTagClickListener onTagClickListener;
    private boolean showImageWith320;
    private boolean webPEnabled = true;
    /**
     * Counts cover load failures for the whole life of the view; setData does not reset it.
     */
    private int loadErrorCount = 0;

    /**
     * When true, setData shows the image at show.imageIndex instead of the first one.
     */
    private boolean showIndexImage = false;
    /**
     * showTags does nothing until this is set to true.
     */
    private boolean isNeedShowTag = false;

    public VideoTagBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    protected final void initViews() {
        // Makes this view receive onImageLoaded and onImageLoadError from the cover.
        this.coverImage.setOnImageChangeListener(this);
        // Player options are collected here and applied all at once by setAVOptions below.
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10000);
        options.setInteger("get-av-frame-timeout", 10000);
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 0);

        options.setInteger("start-on-prepared", 0);
        options.setInteger("cache-buffer-duration", 12 * 1000);
        options.setInteger("max-cache-buffer-duration", 24 * 1000);

        // Looping with both volumes at 0 gives a silent, repeating preview.
        this.videoView.setLooping(true);
        this.videoView.setVolume(0, 0);

        this.getContext().getSystemService(Context.AUDIO_SERVICE);
        this.videoView.setAVOptions(options);

        // The listeners are given this view so their callbacks can act on it.
        this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        this.videoView.setOnErrorListener(new VideoErrorListener(this));

        this.videoView.setOnInfoListener(infoListener);


    }

    /**
     * A field initializer runs as soon as the RelativeLayout constructor returns, so this listener
     * exists before initViews passes it to the player.
     */
    private PLMediaPlayer.OnInfoListener infoListener = new VideoInfoListener(this);

    public void setData(Show show) {

        this.show = show;
        try {

            this.coverImage.setWebPEnabled(webPEnabled);
            Uri uri = null;
            if (this.show.images != null && this.show.images.size() != 0 && !TextUtils.isEmpty(this.show.images.get(0).picUrl)) {
                uri = Uri.parse(this.show.images.get(0).picUrl);
            }

            // With showIndexImage on and imageIndex 2 the third image is used, otherwise index 0;
            // its 320 URL wins only when requested and non-empty, else picUrl.
            if (this.show.images != null && this.show.images.size() > 0) {
                int index = 0;
                if (showIndexImage) {
                    index = this.show.imageIndex;
                }
                if (showImageWith320 && !TextUtils.isEmpty(this.show.images.get(index).pic320Url)) {
                    uri = Uri.parse(this.show.images.get(index).pic320Url);
                } else {
                    uri = Uri.parse(this.show.images.get(index).picUrl);
                }
            }
            this.imageUri = uri;

            this.loadImage();
            setImgPicVisible(true);

        } catch (Exception ex) {
            // An out-of-range imageIndex or a null entry lands here; imageUri then keeps its
            // earlier value and no load or visibility change happens.
            ex.printStackTrace();
        }
    }

    private void loadImage() {
        // A null URI, as with a Show without images, loads nothing and leaves the cover as it was.
        if (this.imageUri != null) {
            // Rounding is set on the hierarchy before the request so the new image is drawn with
            // it.
            if (hasRounding) {
                try {
                    // fromCornersRadii takes the corners clockwise from top-left, so bottom-right
                    // comes before bottom-left, unlike this class's setter order.
                    RoundingParams roundingParams =
                            RoundingParams.fromCornersRadii(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft);
                    this.coverImage.getHierarchy().setRoundingParams(roundingParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // HIGH priority asks the pipeline to fetch the cover ahead of normal-priority
            // requests.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setRequestPriority(Priority.HIGH)
                    .build();


            this.coverImage.setUri(request);
        }
    }

    /**
     * Takes effect only on the next loadImage, that is the next setData or retry.
     */
    public void setRoundingParams(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        hasRounding = true;
        radiusTopLeft = topLeft;
        radiusTopRight = topRight;
        radiusBottomLeft = bottomLeft;
        radiusBottomRight = bottomRight;
    }

    public final void showTags() {
        if (isNeedShowTag) {
            // Needs setData to have run with a Show whose images list is non-empty; tags always
            // come from the first image, even when showIndexImage chose another for the cover.
            List<Tag> tags = this.show.images.get(0).tags;
            if (tags != null && tags.size() > 0) {
                if (this.showSingleTag) {
                    // With three tags and showSingleTag on, only the first is passed on.
                    tags = tags.subList(0, 1);
                }

                // Both sides use the cover's width, so tags are placed in a square as wide as the
                // cover; before layout that width is 0.
                this.tagContainer.setSize(this.coverImage.getWidth(), this.coverImage.getWidth())
                        .setOnTagClickListener(onTagClickListener)
                        .setTags(tags);
                if (!this.autoHideTags) {
                    tagContainer.cancelAutoHide();
                }
            }
        }
    }

    public void setIsNeedShowTag(boolean isNeedShowTag) {
        this.isNeedShowTag = isNeedShowTag;
    }

    @Override
    public final void onImageRequest() {

    }

    @Override
    public final void onImageLoaded(ImageInfo imageInfo) {
        // Work is handed to ShowImageRunnable through MainThreadPoster rather than done inside the
        // image callback.
        MainThreadPoster.post(new ShowImageRunnable(this));
    }

    @Override
    public final void onImageLoadError() {
        new StringBuilder("onImageLoadError ").append(loadErrorCount);
        // First failure moves the count from 0 to 1, and 1 < 2 reloads; the second moves it to 2
        // and stops, for this view's whole life.
        loadErrorCount++;
        // retry loading the cover once
        if (loadErrorCount < 2) {
            loadImage();
        }
    }


    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;

        String proxyVideoPath = this.videoPath;
        // An empty or null path clears the player by passing null.
        if (TextUtils.isEmpty(this.videoPath)) {
            proxyVideoPath = null;
        } else {
            VideoTagView.PathType type = VideoTagView.PathType.fromPath(this.videoPath);
            switch (type) {
                case FILE:
                    // Local files are converted by the FILE path type and played directly,
                    // bypassing the proxy.
                    proxyVideoPath = VideoTagView.PathType.FILE.toLocalPath(this.videoPath);
                    break;
                default:
                    // Any other path goes through the proxy, which is initialised first; if no
                    // proxy is available the raw path is played.
                    NiceApplication.getApplication().initVideoProxy();
                    VideoProxy proxy = NiceApplicationForMainProcess.getVideoProxy(this.getContext());
                    if (proxy != null) {
                        proxyVideoPath = proxy.getProxyUrl(this.videoPath);
                    }
            }
        }

        this.videoView.setVideoPath(proxyVideoPath);

    }

    public void setImgPicVisible(boolean visible) {
        // Posted through MainThreadPoster with the requested state rather than applied here.
        MainThreadPoster.post(new ImgPicVisibilityRunnable(this, visible));
    }

    public void setOnTagClickListener(TagView.OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setShowSingleTag(boolean showSingleTag) {
        this.showSingleTag = showSingleTag;
    }

    public void setShowImageWith320(boolean showImageWith320) {
        this.showImageWith320 = showImageWith320;
    }

    public void setIsShowIndexImage(boolean showIndexImage) {
        this.showIndexImage = showIndexImage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the spec alone and height is derived from it; both are then forced
        // EXACTLY.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width;
        if (show != null && show.images != null && show.images.size() > 0) {
            float ratio = 1.0f;
            if (show.images.get(0).imageRatio > 0) {
                ratio = show.images.get(0).imageRatio;
            }
            // Width 1080 with ratio 1.5 gives 720; a ratio of 0 or less falls back to 1, giving
            // 1080 by 1080, as does a Show with no images.
            height = Math.round(width / ratio);
        }
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
