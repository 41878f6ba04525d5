/*
 * Lets the user pick a cover frame from a video and returns it as a saved JPEG file. onCreate
 * reads CoverInputParams from the intent and sizes the preview TextureView from the screen width
 * and params.ratio. It then fills the cover strip from one thumbnail fetcher and prepares a second
 * fetcher sized to the preview for the final capture. A player is created once the texture surface
 * is available and seeks to each time the strip reports, which is also kept in coverTime. Confirm
 * captures the frame at coverTime, saves it under the cache "photo" directory and finishes with
 * RESULT_OK, carrying the File under "firstFramePic".
 */
package com.quaronia.main.videoeditor.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.impl.AliyunThumbnailFetcherFactory;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.player.AliyunISVideoPlayer;
import com.aliyun.svideosdk.player.PlayerCallback;
import com.aliyun.svideosdk.player.impl.AliyunSVideoPlayerCreator;
import com.blankj.utilcode.util.ImageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.databinding.ActivityVideoCoverBinding;
import com.quaronia.main.videoeditor.bean.CoverInputParams;
import com.quaronia.main.videoeditor.views.cover.CoverFrameClipView;
import com.quaronia.main.views.dialog.NiceAlertDialog;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频封面选择页面
 */
public class VideoCoverActivity extends BaseActivity {
    private static final String TAG = "VideoCoverFragment";

    private ActivityVideoCoverBinding binding;
    /**
     * 当前裁切的封面时间点 μs
     */
    private long coverTime = 0;
    /**
     * 视频裁切参数
     */
    private CoverInputParams params;
    /**
     * 获取视频帧图片
     */
    private AliyunIThumbnailFetcher thumbnailFetcher;
    /**
     * 获取封面帧图片
     */
    private AliyunIThumbnailFetcher coverFetcher;
    /**
     * 视频封面帧图片
     */
    private final List<Bitmap> thumbnails = new ArrayList<>();
    /**
     * 视频封面帧图片宽高
     */
    private int thumbWidth, thumbHeight;
    /**
     * 视频渲染 View 宽高
     */
    private int frameWidth, frameHeight;
    /**
     * 视频播放器
     */
    private AliyunISVideoPlayer player;
    /**
     * 视频渲染器
     */
    private Surface surface;

    /**
     * start() launches with this request code, so the result comes back under it.
     */
    public final static int REQUEST_CODE = 2222;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoCoverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(binding.getRoot())
                .init();
        // Must run before initViews, because initParams, setupThumbnails and the cover fetcher all
        // read params.file or params.ratio.
        readIntentParams();
        initViews();
    }


    private void readIntentParams() {

        // start() puts the CoverInputParams under this same "params" key.
        params = getIntent().getParcelableExtra("params");
    }

    private void initViews() {
        /*
          视频封面裁切 参数
         */
        initParams();

        // The spinner stays up until the strip has every thumbnail or a thumbnail request reports
        // an error. Confirm is ignored while it is visible.
        showLoadingProgress();

        setupCoverChoice();

        binding.tvCancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
              // No result is set here, so the caller gets the default RESULT_CANCELED.
              onBackPressed();
            }
        });

        binding.tvConfirm.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                onConfirmClick();
            }
        });



        // 视频播放器渲染 View 注册
        binding.videoTextureview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // initPlayer returns early while a player exists, so a repeated availability
                // callback does not build a second one.
                initPlayer(surfaceTexture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                if (player != null) {
                    // 设置 渲染View 尺寸
                    player.setDisplaySize(width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // 销毁 视频播放器
                if (player != null) {
                    // The player is nulled after release so the next onSurfaceTextureAvailable
                    // passes initPlayer's null check and builds a fresh player.
                    player.stop();
                    player.release();
                    player = null;
                }
                // 销毁 渲染器
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                // Returning true lets TextureView release the SurfaceTexture itself; the player and
                // the Surface wrapper are released here.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });


        // Sized to the preview's frameWidth x frameHeight, so the saved cover has the preview's
        // dimensions. The source range 0 to Integer.MAX_VALUE covers the whole file.
        coverFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        coverFetcher.addVideoSource(params.file.getAbsolutePath(), 0, Integer.MAX_VALUE, 0);
        coverFetcher.setParameters(frameWidth, frameHeight,
                AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.SCALE, 2);
    }

    private void initParams() {
        // Example: a 1080 px screen at density 3 gives 1080 - 2 * 48 = 984. With ratio 0.5625,
        // frameHeight = (int) (984 / 0.5625) = 1749. The ratio is therefore width over height.
        frameWidth = ScreenUtils.getScreenWidthPx() - (ScreenUtils.dp2px(16) * 2);
        float ratio = params.ratio;
        frameHeight = (int) (frameWidth / ratio);

        // 设置 视频渲染 View 尺寸
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.videoTextureview.getLayoutParams();
        layoutParams.width = frameWidth;
        layoutParams.height = frameHeight;
        binding.videoTextureview.setLayoutParams(layoutParams);

        // 设置 视频渲染 的容器 View 尺寸
        RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) binding.surfaceContainer.getLayoutParams();
        // The container gets the same size as the texture view so it wraps it exactly.
        containerLayoutParams.width = frameWidth;
        containerLayoutParams.height = frameHeight;
        binding.surfaceContainer.setLayoutParams(containerLayoutParams);
    }

    /**
     * 初始化 播放器
     *
     * @param surfaceTexture SurfaceTexture
     */
    private void initPlayer(SurfaceTexture surfaceTexture) {
        if (player != null) {
            return;
        }
        // This Surface wraps the view's texture and is released in onSurfaceTextureDestroyed.
        surface = new Surface(surfaceTexture);
        // 创建播放器
        player = AliyunSVideoPlayerCreator.createPlayer();
        // 初始化 播放器
        player.init(this);
        // 注册 播放状态 结果回调
        player.setPlayerCallback(new PlayerCallback() {
            @Override
            public void onError(int i) {
                // The toast is posted through runOnUiThread rather than shown directly from the
                // callback.
                runOnUiThread((Runnable) () -> {
                    Toaster.show(R.string.alivc_crop_video_tip_error);
                });
            }

            @Override
            public void onPlayComplete() {
            }

            /**
             * 视频尺寸变化回调
             *
             * @param videoWidth
             * @param videoHeight
             */
            @Override
            public void onDataSize(int videoWidth, int videoHeight) {
                // A zero dimension is treated as an unplayable video. The dialog cannot be
                // dismissed, and its only button finishes the activity with no result.
                if (videoWidth == 0 || videoHeight == 0) {
                    Log.e(TAG, "error , video player onDataSize width = 0 or height = 0");
                    new NiceAlertDialog.Builder()
                            .setTitle(getString(R.string.alivc_crop_video_tip_error))
                            .setCancelable(false)
                            .setOkVisible(true)
                            .setCancelVisible(false)
                            .setOkClickListener(new SingleClickListener() {
                                @Override
                                public void onSingleClick(@NonNull View v) {
                                    finish();
                                }
                            })
                            .show(getSupportFragmentManager(), "video_error");
                    return;
                }
                // These layout params are the frameWidth x frameHeight set in initParams, so the
                // video renders at the preview size.
                player.setDisplaySize(binding.videoTextureview.getLayoutParams().width,
                        binding.videoTextureview.getLayoutParams().height);
            }
        });

        // 设置 播放器渲染器
        player.setDisplay(surface);
        // With null params no source is set and nothing plays.
        if (params != null) {
            player.setSource(params.file.getAbsolutePath());
        }
    }

    /**
     * 选择封面 回调
     *
     * @param mPosition
     */
    private void onCoverChoice(long mPosition) {
        Log.i(TAG, "onCoverChoice : " + mPosition);
        // coverTime is updated before seeking, so confirm captures the last position reported,
        // whether or not the seek succeeds.
        coverTime = mPosition;
        seekPlayer(mPosition);
    }

    private void onConfirmClick() {
        // Confirm does nothing while the strip reports an active choice or while the spinner is
        // visible. Because a capture also shows the spinner, a second tap cannot start another
        // capture.
        if (binding.coverFrameClipView.hasActiveChoice() ||
                binding.loadingProgressbar.getVisibility() == View.VISIBLE) {
            return;
        }

        // On failure showCoverError re-enables the strip and hides the spinner. On success the
        // activity finishes instead.
        binding.coverFrameClipView.setEnabled(false);
        binding.loadingProgressbar.setVisibility(View.VISIBLE);
        // 获取封面图片
        captureFirstFrame();
    }


    /**
     * 设置 视频封面裁切参数
     */
    private void setupCoverChoice() {
        // 设置封面截取回调
        binding.coverFrameClipView.setOnCoverChoiceListener(mPosition -> {
            onCoverChoice(mPosition);
        });
        // 设置视频关键帧缩略图
        int mCoverFrameWidth = ScreenUtils.getScreenWidthPx() - (ScreenUtils.dp2px(16) * 2);
        setupThumbnails(mCoverFrameWidth);
    }


    /**
     * 生成 展开在 裁切框中的 封面帧图片
     * @param width
     */
    private void setupThumbnails(int width) {
        // Example with THUMB_WIDTH 100 and width 984: i = 9, thumbnailCount = 10 and count = 9.
        // thumbWidth = ceil(984 / 9) = 110, and 9 tiles of 110 cover 990 >= 984. width must be at
        // least THUMB_WIDTH so that count is at least 1, since both the float and the long split
        // divide by count.
        int i = width / CoverFrameClipView.THUMB_WIDTH;
        int thumbnailCount = i + 1;
        int count = thumbnailCount - 1;
        thumbWidth = (int) Math.ceil((width * 1.0f) / count);    // 展示帧宽度
        thumbHeight = ScreenUtils.dp2px(46);                    // 展示帧高度

        thumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        thumbnailFetcher.addVideoSource(params.file.getAbsolutePath(), 0, Integer.MAX_VALUE, 0);
        thumbnailFetcher.setParameters(thumbWidth, thumbHeight,
                AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.SCALE, count);
        // The total duration is cut into count equal segments. With a total of 9000 and count 9,
        // each segment is 1000.
        long duration = thumbnailFetcher.getTotalDuration() / count;
        // Positions run 1..count, with thumbnailCount as the exclusive bound. All requests are
        // issued at once, and bitmaps are appended in callback order, not by position.
        for (int position = 1; position < thumbnailCount; position++) {
            requestThumbnail(duration, position, thumbnailCount);
        }
    }


    /**
     * 请求 封面帧图片
     *
     * @param duration
     * @param position
     * @param thumbnailCount
     */
    private void requestThumbnail(final long duration, final int position, final int thumbnailCount) {
        requestThumbnail(duration, position, thumbnailCount, 1);
    }

    private void requestThumbnail(final long duration, final int position, final int thumbnailCount, final int startDirection) {
        // 获取帧的时间点
        long[] times = new long[1];
        // This is the midpoint of the segment. With duration 1000, position 1 asks for 500 and
        // position 9 asks for 8500.
        times[0] = (position - 1) * duration + duration / 2;
        Log.d(TAG, "requestThumbnailImage() times :" + times[0] + " ,position = " + position);
        thumbnailFetcher.requestThumbnailImage(times, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            // A retry's callback starts in the direction of the retry that made it.
            private int direction = startDirection;
            @Override
            public void onThumbnailReady(Bitmap bitmap, long position1, int arg) {
                // A missing or recycled bitmap triggers one more request at a neighbouring
                // position. The first position always moves right and the last (count) always
                // moves left. Any other position keeps the current direction. Example with count
                // 9: position 9 fails, so 8 is tried; if 8 fails, the carried -1 tries 7. The
                // replacement is appended like any other bitmap, so the strip still ends up with
                // count images.
                if (bitmap == null || bitmap.isRecycled()) {
                    int newPosition = position;
                    if (position <= 1) {
                        direction = 1;
                    } else if (position >= thumbnailCount - 1) {
                        direction = -1;
                    }
                    newPosition = newPosition + direction;
                    Log.i(TAG, "requestThumbnailImage  failure: thisPosition = "+position + "newPosition = " + newPosition);
                    requestThumbnail(duration, newPosition, thumbnailCount, direction);
                } else {
                    thumbnails.add(bitmap);
                    // The strip is filled only when exactly count bitmaps have arrived, which
                    // equals the number of positions requested.
                    if (thumbnails.size() == thumbnailCount - 1) {
                        // 添加 视频帧 到 封面选择View
                        binding.coverFrameClipView.setData(thumbnails, params.timestamp, thumbWidth);
                        hideLoading();
                    }
                }
            }

            @Override
            public void onError(int i) {
                // Only the spinner is hidden here; the strip receives no data from this failed
                // batch.
                hideLoading();
                Log.w(TAG, "requestThumbnailImage error msg: " + i);
            }
        });
    }

    private void hideLoading() {
        binding.loadingProgressbar.setVisibility(View.GONE);
    }

    private void captureFirstFrame() {
        // Same divide-by-1000 conversion as seekPlayer, so the capture matches the previewed time.
        // If the strip never reported a choice, coverTime is 0.
        final long mCapturePosition = coverTime / 1000;
        coverFetcher.requestThumbnailImage(new long[]{mCapturePosition}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(Bitmap bitmap, long v, int i) {
                if (bitmap == null || bitmap.isRecycled()) {
                    showCoverError();
                    return;
                }

                // A random .jpeg name in the cache "photo" directory. ImageUtils.save returns
                // false if writing fails, which routes to showCoverError.
                File dir = StorageUtils.getCacheDir(NiceApplication.getAppContext(), "photo");
                File coverFile = new File(dir, FileUtils.getRandomFileName(".jpeg"));
                boolean res = ImageUtils.save(bitmap, coverFile, Bitmap.CompressFormat.JPEG);
                if (!res) {
                    showCoverError();
                    return;
                }

                // 返回封面图片文件
                Intent intent = new Intent();
                // The File is passed as a Serializable extra under "firstFramePic" for the caller
                // to read.
                intent.putExtra("firstFramePic", coverFile);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int i) {
                showCoverError();
            }

        });
    }

    private void showCoverError() {
        Toaster.show(R.string.alivc_editor_cover_fetch_cover_error);
        // Re-enables the strip and hides the spinner so confirm can be tried again.
        binding.coverFrameClipView.setEnabled(true);
        binding.loadingProgressbar.setVisibility(View.GONE);
    }


    /**
     * 拖动封面框，调用播放器seek至该时间点 播放视频
     *
     * @param mSeekTimePosition 当前封面框中点时间点 μs
     */
    private void seekPlayer(long mSeekTimePosition) {
        // The strip reports coverTime-scale values and the player receives them divided by 1000.
        mSeekTimePosition = mSeekTimePosition / 1000;
        player.seek(mSeekTimePosition);
    }


    @Override
    public void onDestroy() {
        // Only the strip and the two fetchers are released here. The player and its Surface are
        // released when the texture is destroyed.
        super.onDestroy();
        // 释放 封面图片
        binding.coverFrameClipView.release();
        // 释放 帧图片获取器
        if (thumbnailFetcher != null) {
            thumbnailFetcher.release();
        }
        // 释放 封面帧获取器
        if (coverFetcher != null) {
            coverFetcher.release();
        }
    }

    private void showLoadingProgress() {
        binding.loadingProgressbar.setVisibility(View.VISIBLE);
    }

    public static void start(Activity activity, CoverInputParams params) {
        // The params go in under the "params" key that readIntentParams reads, and the result
        // returns under REQUEST_CODE.
        Intent intent = new Intent(activity, VideoCoverActivity.class);
        intent.putExtra("params", params);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
