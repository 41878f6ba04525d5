/*
 * Runs the video editor's cover-picking screen: it extracts frames through the CoverManager
 * singleton, shows them as a scrollable thumbnail strip, and renders the frame under a draggable
 * clip window onto a SurfaceView. Setup runs surface sizing, then asynchronous frame extraction;
 * the CoverManager callback loads sticker bitmaps, starts a CoverFrameLoader whose completion
 * fills the strip, and starts a CoverRenderer. The renderer needs both a created surface and
 * finished extraction, so the surfaceReady flag lets whichever event comes second start it. Scroll
 * and clip-drag callbacks convert the clip window's centre to a time and redraw that frame.
 * Confirming decodes the chosen frame, saves it as the cover into the shared VideoOperationState,
 * and moves to the publish page.
 */
package com.quaronia.main.videoeditor.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.videoeditor.activities.NiceVideoEditorActivity;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.bean.YUVEntity;
import com.quaronia.main.videoeditor.views.CoverClipView;
import com.quaronia.main.videoeditor.views.CoverFrameView;
import com.quaronia.main.videoeditor.views.CoverHorizontalScrollView;
import com.quaronia.main.videoeditor.views.CoverMaskView;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.nicevideo.gpuimage.AbstractTexturePostProcessEngine;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BitmapDecodeOptions;
import unnamed.CoverFrameLoader;
import unnamed.CoverImageHelper;
import unnamed.CoverManager;
import unnamed.CoverPositionHelper;
import unnamed.CoverRenderer;
import unnamed.ConfirmDialogBuilder;
import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.StickerHelper;
import unnamed.ThreadUtils;
import unnamed.TimeFormatter;
import unnamed.UriUtils;

/**
 * A subclass binds the protected view fields and calls initialize() once views exist, so every
 * protected field here is assumed non-null from initialize() onward.
 */
public class EditCoverFragment extends BaseFragment {

    private static final String TAG = "EditCoverFragment";

    protected FrameLayout surfaceContainer;

    protected RelativeLayout operationLayout;

    protected CoverHorizontalScrollView scrollView;

    protected CoverFrameView frameView;

    protected CoverMaskView leftMask;

    protected CoverMaskView rightMask;

    protected CoverClipView clipView;

    protected ContentLoadingProgressBar loadingProgressBar;

    protected TextView loadingTip;

    protected View surfaceBackground;

    private SurfaceView surfaceView;

    private VideoOperationState operationState;

    /**
     * Set while CoverManager extraction is pending and cleared by the success or error callback.
     */
    private volatile boolean loadingFrames;

    /**
     * Maps between strip pixel offsets and frame times; until its init runs inside loadFrames,
     * isReady() is false and most user actions return early.
     */
    private volatile CoverPositionHelper positionHelper;

    /**
     * Draws frames onto the SurfaceView; created only once both the surface and the extracted
     * frames exist, and released when the surface is destroyed or the fragment is hidden.
     */
    private volatile CoverRenderer coverRenderer;

    /**
     * Decodes thumbnails for the strip and the final cover bitmap; onConfirmClick does nothing
     * while it is null.
     */
    private volatile CoverFrameLoader frameLoader;

    // set before scrolling to the saved cover position, so the clip view is placed once the scroll lands
    private AtomicBoolean scrollPending = new AtomicBoolean(false);

    /**
     * Rendezvous flag between surfaceCreated and extraction success; each path calls
     * getAndSet(true), so only the one that arrives second sees true and starts the renderer.
     */
    private AtomicBoolean surfaceReady = new AtomicBoolean(false);

    /**
     * True while the placeholder background covers the surface; the first drawn frame clears it so
     * the placeholder is hidden only once per setup.
     */
    private AtomicBoolean surfaceBgVisible = new AtomicBoolean(false);

    /**
     * Guards against starting a second cover generation while one is still decoding or saving.
     */
    private AtomicBoolean generating = new AtomicBoolean(false);

    /**
     * Sticker images drawn over frames by both the renderer and the frame loader; recycled when
     * the fragment is hidden.
     */
    private List<Bitmap> stickerBitmaps;

    /**
     * Order matters: setupSurface reads the operation state loaded first, and scrolling stays
     * disabled until loadFrames has built the strip.
     */
    protected void initialize() {
        loadOperationState();
        setupSurface();
        setupScrollView();
        showLoading();
    }

    private void setupScrollView() {
        scrollView.setOnStateChangedListener(scrollListener);
        scrollView.setCanScroll(false);
    }

    private void loadOperationState() {
        operationState = getEditActivity().getVideoOperationState();
        positionHelper = new CoverPositionHelper();
    }

    /**
     * Sizes the preview to the crop's aspect ratio, adds a fresh transparent SurfaceView, resets
     * the per-setup flags and starts frame extraction; it runs again each time the fragment is
     * shown.
     */
    private void setupSurface() {
        final int height = operationState.getCropRect().height();
        final int width = operationState.getCropRect().width();
        // Height over width, e.g. a 720x1280 crop gives 1.777…, so a 984 px wide container becomes
        // 1749 px tall.
        double scale = height / (width * 1d);
        final ViewGroup.LayoutParams params = surfaceContainer
                .getLayoutParams();
        params.width = DisplayUtils.getScreenWidth()
                - DisplayUtils.dp2px(32.0F);
        params.height = (int) (params.width * scale);
        surfaceContainer.setLayoutParams(params);

        surfaceView = new SurfaceView(getContext());
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A transparent format lets the placeholder background behind the surface show until the
        // first frame is drawn.
        surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        surfaceView.getHolder().addCallback(surfaceCallback);

        // Re-arms the one-time placeholder hide in loadFrameAt for this new surface.
        surfaceBgVisible.set(true);
        surfaceBackground.setVisibility(View.VISIBLE);
        surfaceContainer.addView(surfaceView);
        loadingFrames = true;
        surfaceReady.set(false);

        // Keeps any operation state CoverManager already holds and only supplies this one when
        // none is set.
        if (CoverManager.getInstance().getOperationState() == null) {
            CoverManager.getInstance().setOperationState(operationState);
        }

        CoverManager.getInstance().setCallback(frameListener);
        CoverManager.getInstance().extractFrames(true, false);
    }

    /**
     * Runs on the UI thread after the frame loader finishes; an empty or null frame list leaves
     * the strip unbuilt, scrolling disabled and the loading bar showing.
     */
    private void loadFrames() {
        final List<YUVEntity> frames = CoverManager.getInstance().getFrames();
        if (frames != null && frames.size() > 0) {
            scrollView.setCanScroll(false);
            setScrollEnabled(false);
            // Collects each frame's presentation time in microseconds, the keys frameView uses to
            // request thumbnails.
            final List<Long> framePoints = new ArrayList<>();
            for (YUVEntity frame : frames) {
                framePoints.add(frame.getPtsUs());
            }
            frameView.loadFrames(framePoints, frameLoader,
                    () -> {
                        // Total strip width is one thumbnail per frame, e.g. 30 frames at
                        // THUMB_WIDTH 60 px span 1800 px.
                        positionHelper.init(
                                frames.size() * CoverFrameView.THUMB_WIDTH,
                                frameView, operationState);
                        scrollView.setCanScroll(true);
                        setScrollEnabled(true);
                        final YUVEntity entity = operationState.yuvFrame;
                        if (entity != null) {
                            // A cover time chosen earlier wins over the frame's own pts, so
                            // reopening the screen returns to the previously picked spot.
                            final long posMs = entity.getCoverTime() > 0L ? entity
                                    .getCoverTime() : entity
                                    .getPts();
                            final int position = positionHelper.timeToPosition(posMs);
                            // A positive offset needs a scroll, and the clip view is placed from
                            // onScrolled once it lands, or directly if the scroll cannot move.
                            // Position 0 needs no scroll, so the clip view is placed directly.
                            if (position > 0) {
                                scrollPending.set(true);
                                final int oldScrollX = scrollView.getScrollX();
                                scrollView.scrollTo(position, 0);
                                // If the scroll position did not change, onScrolled will not fire,
                                // so the clip view is placed here; compareAndSet makes sure only
                                // one of this branch and onScrolled consumes the pending flag.
                                if (scrollView.getScrollX() == oldScrollX
                                        && scrollPending.compareAndSet(true, false)) {
                                    showClipView();
                                }
                            } else {
                                showClipView();
                            }
                        } else {
                            showClipView();
                        }
                        hideLoading();
                    });
        }
    }

    /**
     * Places the clip window at the current cover time and sizes the two dimming masks on either
     * side of it; the window spans 46 dp with its centre at the time's pixel offset.
     */
    private void showClipView() {
        if (!positionHelper.isReady()) {
            return;
        }
        long posMs;
        final YUVEntity entity = operationState.yuvFrame;
        if (entity == null) {
            // With no chosen frame, a reversed clip starts at its start offset, otherwise at time
            // zero.
            posMs = operationState.reversed ? operationState.startOffset : 0L;
        } else {
            posMs = operationState.yuvFrame.getCoverTime() > 0L ? operationState.yuvFrame
                    .getCoverTime() : operationState.yuvFrame.getPts();
        }
        final int position = positionHelper.timeToPosition(posMs);
        clipView.setOnScrollListener(clipScrollListener);
        // Limits dragging to the visible operation width or the strip width, whichever is smaller.
        clipView.setBounds(0,
                Math.min(DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(32.0F),
                        positionHelper.getMaxWidth()));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) clipView
                .getLayoutParams();
        // Shifts left by half the 46 dp window so its centre sits on the position, clamped at 0;
        // with 2x density, position 200 gives margin 154 while position 10 gives 0.
        params.leftMargin = Math.max(0, position
                - DisplayUtils.dp2px(23.0F));
        clipView.setLayoutParams(params);
        clipView.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams maskParams = (RelativeLayout.LayoutParams) leftMask
                .getLayoutParams();
        maskParams.leftMargin = 0;
        // The left mask covers everything from the strip start to the window's left edge.
        maskParams.width = params.leftMargin;
        leftMask.setLayoutParams(maskParams);
        leftMask.setVisibility(View.VISIBLE);

        final RelativeLayout.LayoutParams rightMaskParams = (RelativeLayout.LayoutParams) rightMask
                .getLayoutParams();
        // The right mask starts at the window's right edge (margin plus 46 dp) and is given the
        // whole operation width, running past the visible area.
        rightMaskParams.leftMargin = params.leftMargin
                + DisplayUtils.dp2px(46.0F);
        rightMaskParams.width = operationLayout.getWidth();
        rightMask.setLayoutParams(rightMaskParams);
        rightMask.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves without saving anything, but only once the strip has been laid out.
     */
    protected void onCancelClick() {
        // go to publish page
        if (positionHelper.isReady()) {
            gotoPublish();
        }
    }

    /**
     * Ignored until the strip and frame loader exist, and while a generation is already in
     * progress; any exception is only printed.
     */
    protected void onConfirmClick() {
        try {
            if (!positionHelper.isReady()
                    || frameLoader == null) {
                return;
            }
            if (generating.get()) {
                return;
            }
            generateCover();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped when the activity is gone or finishing, since the dialog needs its fragment manager.
     */
    private void showErrorDialog() {
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new ConfirmDialogBuilder.Builder(getActivity().getSupportFragmentManager()).
                setMessage(getString(R.string.error_cover)).
                setCancelable(false).
                setOnConfirmListener(v -> {
                    // Releasing CoverManager drops the failed extraction so a later visit starts
                    // fresh.
                    CoverManager.getInstance().release();
                    getEditActivity().gotoFragment(NiceVideoEditorActivity.PageType.PUBLISH);
                }).show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding tears down everything per-visit: thumbnails, the surface, the renderer, the frame
        // loader and sticker bitmaps, and restores the placeholder and hidden clip and masks.
        if (hidden) {
            generating.set(false);
            frameView.removeAllViews();
            surfaceContainer.removeView(surfaceView);
            surfaceView = null;
            surfaceBackground.setVisibility(View.VISIBLE);
            clipView.setVisibility(View.INVISIBLE);
            leftMask.setVisibility(View.INVISIBLE);
            rightMask.setVisibility(View.INVISIBLE);
            if (frameLoader != null) {
                frameLoader.release();
                frameLoader = null;
            }
            if (coverRenderer != null) {
                coverRenderer.release();
                coverRenderer = null;
            }
            // Recycles each still-live sticker bitmap; the list itself stays assigned.
            if (stickerBitmaps != null && stickerBitmaps.size() > 0) {
                for (Bitmap bitmap : stickerBitmaps) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } else {
            // Showing again re-reads the operation state, which may have changed on other pages,
            // and rebuilds the surface, which restarts extraction.
            showLoading();
            surfaceReady.set(false);
            operationState = getEditActivity()
                    .getVideoOperationState();
            setupSurface();
        }
    }

    /**
     * Returns null when there is no sticker filter or texture list; otherwise one bitmap per
     * sticker that decoded, skipping nulls, and stops at the first exception while keeping those
     * already loaded.
     */
    private List<Bitmap> loadStickerBitmaps(NiceVideoGPUStickerFilter stickerFilter) {
        List<Bitmap> bitmaps = null;
        if (stickerFilter != null && stickerFilter.getStickerFilterTextureList() != null) {
            bitmaps = new ArrayList<>();
            try {
                int stickCount = stickerFilter.getStickerFilterTextureList().size();
                Bitmap item;
                AbstractTexturePostProcessEngine engine = StickerHelper.getEngine();
                for (int i = 0; i < stickCount; i++) {
                    Uri uri = stickerFilter.getStickerFilterTextureList().get(i).getStickerFilter();
                    Logger.info("TEST_ENGINE", "engine bitmap uri = " + uri);
                    if (UriUtils.isAssetUri(uri)) {
                        Logger.info("TEST_ENGINE", "engine local bitmap ");
                        // local sticker
                        String filePath = uri.getPath().substring(1);
                        try (InputStream in = NiceApplication.getApplication().getAssets()
                                .open(filePath)) {
                            item = BitmapFactory.decodeStream(in, null,
                                    BitmapDecodeOptions.create());
                        }
                    } else {
                        // remote sticker
                        Logger.info("TEST_ENGINE", "engine remote bitmap ");
                        // Non-asset stickers are fetched through the shared post-process engine.
                        item = engine.loadBitmap(uri);
                    }
                    Logger.info("TEST_ENGINE", "engine bitmap = " + (item == null));
                    if (item != null) {
                        bitmaps.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmaps;
    }

    /**
     * Builds a fresh filter sized to the crop from a copy of the recorder's sticker textures; null
     * when the recorder config is absent or has no sticker.
     */
    private NiceVideoGPUStickerFilter createStickerFilter(StoryRecorderConfiguration recorderConfig, int width, int height) {
        if (recorderConfig != null && recorderConfig.hasSticker()) {
            NiceVideoGPUStickerFilter filterTexture;
            List<StickerFilterTexture> stickerFilterTextureList = new ArrayList<>();
            if (recorderConfig.getNiceVideoGPUStickerFilter() != null) {
                // Copies the texture list, so the new filter does not share the recorder filter's
                // list object.
                stickerFilterTextureList.addAll(recorderConfig.getNiceVideoGPUStickerFilter().getStickerFilterTextureList());
            }
            filterTexture = new NiceVideoGPUStickerFilter(width, height, stickerFilterTextureList);
            return filterTexture;
        }
        return null;
    }

    /**
     * Called on each scroll or clip drag step: previews the frame under the clip window's centre,
     * then stretches the masks to its new edges.
     */
    private void updateMasks() {
        if (!positionHelper.isReady()) {
            return;
        }
        loadFrameAt(positionHelper.positionToTime(clipView.getCenterX()));

        // Calls layout() directly instead of updating layout params, moving the masks immediately
        // for each step.
        leftMask.layout(0, leftMask.getTop(), clipView.getLeft(),
                leftMask.getBottom());
        rightMask.layout(clipView.getRight(), rightMask.getTop(), operationLayout.getWidth(),
                rightMask.getBottom());
    }

    /**
     * Frame lookup and drawing run on a worker thread; only the field update and the placeholder
     * hide go back to the UI thread.
     */
    private void loadFrameAt(final long position) {
        ThreadUtils.runOnWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    final YUVEntity entity = CoverManager.getInstance()
                            .getFrame(position);
                    ThreadUtils.runOnUi(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Records the last looked-up frame for surface logging.
                                    yuvEntity = entity;
                                }
                            });
                    if (entity != null && coverRenderer != null) {
                        coverRenderer.drawFrame(
                                entity,
                                new CoverRenderer.FrameCallback() {
                                    @Override
                                    public void onFrameDrawn(byte[] data) {
                                        // Only the first drawn frame hides the placeholder, later
                                        // frames skip the UI post.
                                        if (surfaceBgVisible.get()) {
                                            surfaceBgVisible.set(false);
                                            ThreadUtils.runOnUi(new Runnable() {
                                                @Override
                                                public void run() {
                                                    surfaceBackground.setVisibility(View.INVISIBLE);
                                                }
                                            });
                                        }
                                    }
                                });
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Extraction callbacks; onError and onSuccess both end the loading phase, on error with a
     * dialog that leads to the publish page.
     */
    private final CoverManager.Callback frameListener = new CoverManager.Callback() {
        @Override
        public void onSuccess() {
            loadingFrames = false;
            final NiceVideoGPUStickerFilter stickerFilter = createStickerFilter(operationState.getRecorderConfig(),
                    operationState.getCropRect().width(),
                    operationState.getCropRect().height());
            Logger.debug(TAG, "the filter width is : " + operationState.getCropRect().width() + ",the height is : " + operationState.getCropRect().height());
            stickerBitmaps = loadStickerBitmaps(stickerFilter);
            // Starts the renderer only if the surface was already created; otherwise
            // surfaceCreated starts it later with the same parameters.
            if (surfaceReady.getAndSet(true)) {
                coverRenderer = new CoverRenderer();
                coverRenderer.start(operationState, stickerBitmaps, stickerFilter, surfaceView.getHolder().getSurface(), new CoverRenderer.ReadyCallback() {
                    @Override
                    public void onReady() {
                        // Initial preview uses the stored frame's pts, or the reversed start
                        // offset, or zero.
                        final long posMs = operationState.yuvFrame == null ? operationState.reversed ?
                                operationState.startOffset : 0L : operationState.yuvFrame.getPts();
                        loadFrameAt(posMs);
                    }
                });
            }
            // Built regardless of the surface state, since thumbnails do not need the surface.
            frameLoader = new CoverFrameLoader();
            frameLoader.start(operationState, stickerBitmaps, new CoverFrameLoader.DoneCallback() {
                @Override
                public void onDone() {
                    ThreadUtils.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            // loadFrames touches views, so it is posted to the UI thread.
                            loadFrames();
                        }
                    });
                }
            });
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(final Throwable throwable) {
            loadingFrames = false;
            ThreadUtils.runOnUi(
                    new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showErrorDialog();
                        }
                    });
            throwable.printStackTrace();
        }
    };

    /**
     * Strip scroll events; the first scroll after a pending jump places the clip view, any later
     * horizontal change just updates the preview and masks.
     */
    private final CoverHorizontalScrollView.OnStateChangedListener scrollListener = new CoverHorizontalScrollView.OnStateChangedListener() {
        @Override
        public void onScrolled(int left, int top, int oldLeft, int oldTop) {
            Logger.trace(TAG, "======== [onScrollChanged] ========");
            if (left != oldLeft) {
                if (scrollPending.get()) {
                    scrollPending.set(false);
                    showClipView();
                } else {
                    updateMasks();
                }
            }
        }

        @Override
        public void onTap(int x, int y) {
            // Tapping the strip moves the clip window to the tapped x.
            clipView.animateTo(x);
        }
    };

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Logger.info(TAG, String.format("[surfaceCreated] SurfaceHolder > " + holder
                    + ";\t mCurrentYuvEntity = " + yuvEntity));
            // Pairs with the extraction callback: the renderer starts here only if extraction has
            // already succeeded, rebuilding the sticker filter and bitmaps itself.
            if (surfaceReady.getAndSet(true)) {
                coverRenderer = new CoverRenderer();
                final NiceVideoGPUStickerFilter stickerFilter = createStickerFilter(operationState.getRecorderConfig(),
                        operationState.getCropRect().width(),
                        operationState.getCropRect().height());
                stickerBitmaps = loadStickerBitmaps(stickerFilter);
                coverRenderer.start(operationState, stickerBitmaps, stickerFilter, surfaceView.getHolder().getSurface(), new CoverRenderer.ReadyCallback() {
                    @Override
                    public void onReady() {
                        final long posMs = operationState.yuvFrame == null ? operationState.reversed ?
                                operationState.startOffset : 0L : operationState.yuvFrame.getPts();
                        Logger.info("TEST_DRAW", "surfaceCreated , loadFrame");
                        loadFrameAt(posMs);
                    }
                });
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            Logger.info(TAG, String.format("[surfaceChanged] SurfaceHolder > " + holder));
        }

        // The renderer holds this surface, so it is released with it.
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Logger.info(TAG, String.format("[surfaceDestroyed] SurfaceHolder > " + holder));
            if (coverRenderer != null) {
                coverRenderer.release();
                coverRenderer = null;
            }
        }
    };

    /**
     * Dragging the clip window updates the preview and masks at each step.
     */
    private CoverClipView.OnScrollListener clipScrollListener = new CoverClipView.OnScrollListener() {
        @Override
        public void onScrollStep() {
            updateMasks();
        }
    };

    private NiceVideoEditorActivity getEditActivity() {
        return (NiceVideoEditorActivity) getActivity();
    }

    private YUVEntity yuvEntity;

    private void showLoading() {
        if (loadingProgressBar.getVisibility() != View.VISIBLE) {
            loadingProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The hide is posted to the UI thread because this is also called from loader callbacks.
     */
    private void hideLoading() {
        if (loadingProgressBar.getVisibility() == View.VISIBLE) {
            ThreadUtils.runOnUi(
                    new Runnable() {
                        @Override
                        public void run() {
                            loadingProgressBar.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    private void showLoadingTip() {
        if (loadingTip.getVisibility() != View.VISIBLE) {
            loadingTip.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoadingTip() {
        if (loadingTip.getVisibility() == View.VISIBLE) {
            ThreadUtils.runOnUi(
                    new Runnable() {
                        @Override
                        public void run() {
                            loadingTip.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    /**
     * Scroll permission is toggled together for the clip window and both masks.
     */
    private void setScrollEnabled(boolean enabled) {
        clipView.setCanScroll(enabled);
        leftMask.setCanScroll(enabled);
        rightMask.setCanScroll(enabled);
    }

    /**
     * Decodes the frame under the clip centre into a bitmap, saves it as the cover image and
     * records it in the operation state before opening publish; if that frame has no data, it
     * opens publish without saving a new cover.
     */
    private void generateCover() {
        showLoading();
        showLoadingTip();
        setScrollEnabled(false);
        final long posMs = positionHelper
                .positionToTime(clipView.getCenterX());
        // Converts the clip centre pixel to a time and fetches the extracted frame nearest to it.
        final YUVEntity entity = CoverManager.getInstance().getFrame(posMs);
        final byte[] bytes = entity == null ? null : entity
                .getData();
        if (bytes != null && bytes.length > 0) {
            generating.set(true);
            // Stores the chosen time on the frame so the next visit scrolls back to it rather than
            // to its pts.
            entity.setCoverTime(posMs);
            frameLoader
                    .decodeFrame(-1, entity, false,
                            new CoverFrameLoader.FrameCallback() {
                                @Override
                                public void onFrameDecoded(int index, Bitmap bitmap) {
                                    try {
                                        // The saved image name comes from the current time, so
                                        // each confirmation writes a new file.
                                        operationState.watermarkUri = CoverImageHelper.saveCover(TimeFormatter
                                                .format(System.currentTimeMillis()), bitmap);
                                        operationState.yuvFrame = entity;
                                        hideLoading();
                                        hideLoadingTip();
                                        ThreadUtils.runOnUi(new Runnable() {
                                            @Override
                                            public void run() {
                                                gotoPublish();
                                            }
                                        });
                                        // Cleared only after navigation is posted; scrolling stays
                                        // disabled on success because the page is left.
                                        generating.set(false);
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                        generating.set(false);
                                        hideLoading();
                                        hideLoadingTip();
                                        ThreadUtils.runOnUi(() -> setScrollEnabled(true));
                                    }
                                }
                            });
        } else {
            hideLoading();
            hideLoadingTip();
            gotoPublish();
        }
    }

    private void gotoPublish() {
        getEditActivity().gotoFragment(NiceVideoEditorActivity.PageType.PUBLISH);
    }
}
