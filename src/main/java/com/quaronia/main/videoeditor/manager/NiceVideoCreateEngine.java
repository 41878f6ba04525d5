/*
 * Turns a recorded clip plus the user's edit choices into finished video files and preview images.
 * initWithState must run first: it stores the operation state and recorder configuration, picks
 * processMode and creates the shared transcoder that the public entry points use. createVideo and
 * compressVideo each choose one pipeline. A pipeline takes the SGPUImageEngine instance, sets it
 * up for the frame size, filter and rotation, starts the transcoder with the file paths and
 * processMode, and installs a per-frame listener that draws each frame through the GPU engine
 * before it blocks in transcodeVideo. createVideo reports its result by posting
 * NiceVideoSaveFinishEvent, and compressVideo emits integer progress. createFirstFrame renders one
 * filtered bitmap to a file, and cancel stops the running transcode through the shared transcoder.
 */
package com.quaronia.main.videoeditor.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.Surface;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.videoeditor.bean.ClipsVideo;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.media.ffmpeg.ITranscoder;
import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.nicestory.recorder.VideoProcessSurface;
import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.nicevideo.IVideoTranscoder;
import com.quaronia.nicevideo.exception.CanceledException;
import com.quaronia.nicevideo.exception.InitFFMpegTranscoderException;
import com.quaronia.nicevideo.gpuimage.AbstractTexturePostProcessEngine;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.nicevideo.videoencoders.AbstractHardwareVideoEncoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.BitmapSaver;
import unnamed.BitmapDecodeOptions;
import unnamed.ImageLoadCallback;
import unnamed.ClipOutputConfig;
import unnamed.StickerHelper;
import unnamed.VideoFilter;
import unnamed.MusicFileCache;
import unnamed.FilterRegistry;
import unnamed.EventLogger;
import unnamed.Logger;
import unnamed.ConfigUtils;
import unnamed.ThreadUtils;
import unnamed.RxSingle;
import unnamed.RxSingleEmitter;
import unnamed.RxSingleSubscriber;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import unnamed.UriUtils;

/**
 * NiceVideo 合成类
 */
public class NiceVideoCreateEngine extends ImageLoadCallback {

    private static final String TAG = "NiceVideoCreateEngine";

    // true = 软解码  false = 硬解码
    public boolean useSoftDecode = true;
    // true = 使用硬解码+软编码 false = 硬解码+硬编码
    public boolean useHardDecSoftEnc = false;

    /**
     * Bit flags passed unchanged to every transcoder.init call. initWithState sets this to 37, 43
     * or 47 and ORs in 0x10 when muted. The crop and compress paths test bit 8 to decide whether
     * the GPU engine renders into an encoder surface: 43 and 47 have that bit set and 37 does not.
     * Because 0x10 is a separate bit, muting never changes the result of that test.
     */
    private int processMode;

    /**
     * Holds the edit choices read by the pipelines: filter id and strength (effectId, volume),
     * music selection, trim start, and the display width and height lists that compressVideo
     * passes on as playback-rate times and speeds.
     */
    private VideoOperationState operationState;
    private StoryRecorderConfiguration recorderConfiguration;

    /**
     * Shared by every pipeline and by both first-frame tasks. Each one reassigns it from
     * SGPUImageEngine.getInstance() and destroys it when it ends, so the field holds whichever
     * instance was stored most recently.
     */
    private SGPUImageEngine gpuEngine;
    /**
     * Created anew inside each surface-based pipeline. The per-frame listeners read this field
     * rather than a local, so they draw on whatever surface was stored here most recently.
     */
    private VideoProcessSurface processSurface;
    /**
     * Created by initWithState and reused by every createVideo and compressVideo call. It is
     * volatile so that cancel(), called from another thread, sees the instance that the worker
     * thread is using.
     */
    private volatile IVideoTranscoder transcoder;

    @Override
    public void initWithState(VideoOperationState state) {
        this.operationState = state;
        // Every later step reads its sizes, bitrates, file paths and flags from this
        // configuration, so it has to be set before any pipeline or first-frame call.
        this.recorderConfiguration = operationState.getRecorderConfiguration();
        useSoftDecode = recorderConfiguration.isUseSoftDecode();
        useHardDecSoftEnc = recorderConfiguration.isUseHardDecSoftEnc();
        // The hard-decode/soft-encode flag takes precedence over the soft-decode flag. If both are
        // true, processMode becomes 37, and createVideo and compressVideo also take the
        // hard-decode/soft-encode branches.
        if (useHardDecSoftEnc) {
            processMode = 37;
        } else if (useSoftDecode) {
            processMode = 43;
        } else {
            processMode = 47;
        }

        // Example: a hardware-only, muted setup gives 47 | 0x10 = 63, and a soft-decode, muted
        // setup gives 43 | 0x10 = 59.
        if (recorderConfiguration.isMute()) {
            processMode |= 0x10;
        }

        // Each call replaces the transcoder, so a later cancel() reaches only the newest instance.
        transcoder = new FFMpegTranscoder();
    }

    /**
     * Returns false when called before initWithState, because the configuration is still null
     * then. createFirstFrame uses this to choose its sticker or no-sticker variant.
     */
    private boolean hasSticker() {
        return recorderConfiguration != null && recorderConfiguration.hasSticker();
    }

    /**
     * Builds the list of sticker textures for one frame size. When addWaterMark is true, the fixed
     * watermark texture from the asset folder is added first and takes index 0. The
     * configuration's own sticker textures follow, so each of them moves up one index. Callers
     * upload bitmaps by these same list indices, so the order here must match the order in which
     * the textures are loaded.
     */
    private static NiceVideoGPUStickerFilter buildStickerFilter(StoryRecorderConfiguration config, int width, int height, boolean addWaterMark) {
        List<StickerFilterTexture> stickerFilterTextureList = new ArrayList<>();
        if (addWaterMark) {
            stickerFilterTextureList.add(new StickerFilterTexture(0.0f, 1.0f, 630.0f, 20.0f, 70.0f, 28.0f, ConfigUtils.getAssetUri("watermark.png")));
        }
        // With no configured sticker filter, the list holds only the watermark or is empty. In the
        // empty case the callers' texture loops do nothing.
        if (config.getNiceVideoGPUStickerFilter() != null) {
            stickerFilterTextureList.addAll(config.getNiceVideoGPUStickerFilter().getStickerFilterTextureList());
        }
        return new NiceVideoGPUStickerFilter(width, height, stickerFilterTextureList);
    }

    /**
     * Opens an entry in the application's assets (the path is relative to the asset root) and
     * decodes it with the shared decode options. The finally block closes the stream whether
     * decoding succeeds or throws. BitmapFactory returns null when the stream cannot be decoded.
     */
    private static Bitmap decodeAssetBitmap(String path) throws IOException {
        InputStream in = NiceApplication.getApplication().getAssets().open(path);
        try {
            return BitmapFactory.decodeStream(in, null, BitmapDecodeOptions.create());
        } finally {
            in.close();
        }
    }

    /**
     * Reports a failure to EventLogger under the transcoder's log-file name, with the exception
     * message as the only JSON field. A CanceledException is not reported, so a user cancel is not
     * sent as an error. JSON or sending problems are caught as Exception and printed, so only an
     * Error can escape from here.
     */
    private static void logException(Throwable e, String logFile) {
        try {
            if (!(e instanceof CanceledException)) {
                JSONObject obj = new JSONObject();
                obj.put("exception", e.getMessage());
                EventLogger.send(logFile, obj, true);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Sends an event named by the given string with an empty JSON payload. The pipelines pass the
     * transcoder's log-file path. Any exception is printed and swallowed, so logging never breaks
     * a pipeline's cleanup.
     */
    private static void logEvent(String event) {
        try {
            EventLogger.send(event, new JSONObject(), false);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Makes sure the parent directories exist and then creates the file. If the file already
     * exists, createNewFile returns false and nothing is thrown. An IOException here propagates
     * into the caller's catch block, which tears the pipeline down.
     */
    private static void createOutputFile(File output) throws IOException {
        output.getParentFile().mkdirs();
        output.createNewFile();
    }

    /**
     * Takes the hardware encoder implementation and initializes it with the size, bitrate and
     * frame rate. The last init argument says whether the encoder takes input from a Surface.
     * Callers that pass true then call getEncodeSurface and give that surface to the GPU engine.
     * Failures from init propagate as Throwable.
     */
    private static IVideoEncoder createEncoder(int width, int height, int videoBitrate,
                                               int videoFrameRate,
                                               boolean enableSurfaceEncode) throws Throwable {
        IVideoEncoder encoder = AbstractHardwareVideoEncoder.getEncoderImpl();
        if (enableSurfaceEncode) {
            encoder.init(width, height, videoBitrate, videoFrameRate, 1, true);
        } else {
            encoder.init(width, height, videoBitrate, videoFrameRate, 1, false);
        }
        return encoder;
    }

    /**
     * 默认特效
     */
    private static NiceVideoGPUImageFilter createDefaultFilter(int videoWidth) throws Throwable {
        // Uses full strength (1). The argument goes straight to FilterRegistry.getFilter as its
        // lookup key, and the compress paths pass 0.
        return createVideoFilter(videoWidth, 1);
    }

    /**
     * Looks up a filter by the key passed in (createVideo passes operationState.effectId), sets
     * its strength from the second argument, and initializes the GPU filter only if it is not
     * already initialized. A lookup that returns null becomes an exception that the caller's catch
     * handles.
     */
    private static NiceVideoGPUImageFilter createVideoFilter(int videoWidth, float volume) throws Throwable {

        VideoFilter filter = FilterRegistry.getFilter(NiceApplication.getApplication(), videoWidth);
        if (filter == null) {
            throw new Exception("[compressVideo_hw_sw] video filter is null");
        }
        // The strength is set on the registry's filter object before the initialization check, so
        // a filter that was already initialized still gets the new strength.
        filter.getGpuImageFilter().setStrength(volume);
        NiceVideoGPUImageFilter videoFilter = filter.getGpuImageFilter();
        if (!videoFilter.isInitialized()) {
            videoFilter.init();
        }
        return videoFilter;
    }

    /**
     * Parameters for the hardware-decode and soft-decode crop paths. The crop size is floored to
     * multiples of 16. The output size is the configured size, with width and height swapped for
     * 90 and 270 degree rotation. cropRect is left null because cropVideoHw and cropVideoSw
     * compute their crop through ClipsVideo.
     */
    private static EncodeParams computeEncodeParams(StoryRecorderConfiguration config) {
        int width = config.getCropRect().width();
        int height = config.getCropRect().height();
        // Integer division floors the value. For example, a crop width of 1080 gives 1080 / 16 =
        // 67, and 67 * 16 = 1072. A crop height of 1920 is already a multiple of 16 and stays
        // 1920.
        width = width / 16 * 16;
        height = height / 16 * 16;
        int rotateAngle = config.getRotateAngle();
        boolean rotated = rotateAngle == 90 || rotateAngle == 270;
        // Example: a 1280x720 configuration rotated 90 degrees gives an output of 720x1280. At 0
        // or 180 degrees it stays 1280x720.
        int outputWidth = rotated ? config.getHeight() : config.getWidth();
        int outputHeight = rotated ? config.getWidth() : config.getHeight();
        EncodeParams params = new EncodeParams();
        params.width = width;
        params.height = height;
        params.outputWidth = outputWidth;
        params.outputHeight = outputHeight;
        params.rotateAngle = rotateAngle;
        params.rotated = rotated;
        return params;
    }

    /**
     * Parameters for the two compose paths under the hard-decode/soft-encode setting. They round
     * the crop size the same way, but the output size is the configured size without swapping.
     * cropRect is kept because those paths read its left and top to position the crop.
     */
    private static EncodeParams computeCropParams(StoryRecorderConfiguration config) {
        int rotateAngle = config.getRotateAngle();
        boolean rotated = rotateAngle == 90 || rotateAngle == 270;
        Rect rect = config.getCropRect();
        int width = rect.width();
        int height = rect.height();
        width = width / 16 * 16;
        height = height / 16 * 16;
        int outputWidth = config.getWidth();
        int outputHeight = config.getHeight();
        EncodeParams params = new EncodeParams();
        params.width = width;
        params.height = height;
        params.outputWidth = outputWidth;
        params.outputHeight = outputHeight;
        params.rotateAngle = rotateAngle;
        // Must stay non-null for composeVideoHwDecSwEnc and composeWithStickerSoftDec, which read
        // cropRect.left and cropRect.top without a null check.
        params.cropRect = rect;
        params.rotated = rotated;
        return params;
    }

    /**
     * Sizes for compressVideo under hard-decode/soft-encode. scale is the target width, and the
     * height keeps the configured aspect ratio. Both are floored to multiples of 16, and the
     * decode size is the output size with width and height swapped when rotated. Example: config
     * 1920x1080, scale 540 gives height 540 / 1.7778 = 303, so the output is 528x288. At 90
     * degrees the decode size is 288x528.
     */
    private static EncodeParams computeScaledParams(StoryRecorderConfiguration config, int scale) {
        int rotateAngle = config.getRotateAngle();
        boolean rotated = rotateAngle == 90 || rotateAngle == 270;
        // The float cast stops width / height from being integer division, which would turn a 16:9
        // ratio into 1.
        int height = (int) (scale / (config.getWidth() / (float) config.getHeight()));
        int outputWidth = scale / 16 * 16;
        int outputHeight = height / 16 * 16;
        int decWidth = rotated ? outputHeight : outputWidth;
        int decHeight = rotated ? outputWidth : outputHeight;
        EncodeParams params = new EncodeParams();
        params.width = decWidth;
        params.height = decHeight;
        params.outputWidth = outputWidth;
        params.outputHeight = outputHeight;
        params.rotateAngle = rotateAngle;
        return params;
    }

    /**
     * Sizes for compressVideo in the other two modes. The configured size is put into display
     * orientation first, then the aspect ratio and the scaled decode size are computed from it.
     * The output size is the full display-oriented configuration. Example: config 1920x1080 at 90
     * degrees gives 1080x1920. Scale 540 gives height 540 / 0.5625 = 960, so decoding is 528x960
     * and the output is 1080x1920.
     */
    private static EncodeParams computeScaledParamsFixed(StoryRecorderConfiguration config, int scale) {
        int rotateAngle = config.getRotateAngle();
        boolean rotated = rotateAngle == 90 || rotateAngle == 270;
        int configWidth = rotated ? config.getHeight() : config.getWidth();
        int configHeight = rotated ? config.getWidth() : config.getHeight();
        int height = (int) (scale / (configWidth / (float) configHeight));
        int decWidth = scale / 16 * 16;
        int decHeight = height / 16 * 16;
        EncodeParams params = new EncodeParams();
        params.width = decWidth;
        params.height = decHeight;
        params.outputWidth = configWidth;
        params.outputHeight = configHeight;
        params.rotateAngle = rotateAngle;
        return params;
    }

    /**
     * Compose path used when hard-decode/soft-encode is set and there is neither a watermark nor a
     * sticker. Decoded frames reach the GPU engine through processSurface. The engine applies the
     * crop, filter and rotation and writes RGBA pixels into a byte array that the transcoder is
     * also given. On success it emits a single ClipOutputConfig holding the crop size and the
     * filtered file, and it does not call onComplete.
     */
    private Observable<ClipOutputConfig> composeVideoHwDecSwEnc(final IVideoTranscoder ffMpegTranscoder,
                                                                   final NiceVideoGPUImageFilter filter,
                                                                   final EncodeParams params) {
        Logger.debug(TAG, "[composeVideoHwDecSwEnc] >>> mode = " + processMode);
        return Observable.create(new ObservableOnSubscribe<ClipOutputConfig>() {
            @Override
            public void subscribe(ObservableEmitter<ClipOutputConfig> emitter) {
                ClipOutputConfig output = new ClipOutputConfig();
                Surface surface = null;
                try {

                    int width = params.width;
                    int height = params.height;
                    int outputWidth = params.outputWidth;
                    int outputHeight = params.outputHeight;
                    Rect cropRect = params.cropRect;
                    boolean rotated = params.rotated;
                    int rotateAngle = params.rotateAngle;
                    // Records the 16-aligned crop size, not the output size, as the result's
                    // dimensions.
                    output.width = width;
                    output.height = height;
                    File tmpOutput = recorderConfiguration.getOutputAVFilteredFile();
                    createOutputFile(tmpOutput);
                    output.outputFile = tmpOutput;
                    gpuEngine = SGPUImageEngine.getInstance();

                    // RGBA uses 4 bytes per pixel. For example, a 720x1280 output needs 720 * 1280
                    // * 4 = 3,686,400 bytes.
                    byte[] outputBytes = new byte[outputWidth * outputHeight * 4];


                    int pos_x = cropRect.left;
                    int pos_y = cropRect.top;
                    int croped_width = width;
                    int croped_height = height;
                    int originVideoWidth;
                    int originVideoHeight;
                    // The source size is taken in display orientation, matching the rotated crop
                    // rectangle from computeCropParams.
                    if (rotated) {
                        originVideoWidth = recorderConfiguration.getHeight();
                    } else {
                        originVideoWidth = recorderConfiguration.getWidth();
                    }
                    if (rotated) {
                        originVideoHeight = recorderConfiguration.getWidth();
                    } else {
                        originVideoHeight = recorderConfiguration.getHeight();
                    }

                    // Moves the crop origin back so the rounded crop box ends inside the source.
                    // Example: source width 1080, left 100, crop width 1072: 100 + 1072 = 1172 >
                    // 1080, so pos_x becomes 1080 - 1072 = 8. Only the right and bottom edges are
                    // checked.
                    if (pos_x + croped_width > originVideoWidth) {
                        pos_x = originVideoWidth - croped_width;
                    }
                    if (pos_y + croped_height > originVideoHeight) {
                        pos_y = originVideoHeight - croped_height;
                    }
                    Logger.error(TAG, "set crop pos_x " + pos_x + " pos_y " + pos_y + " croped width " + croped_width + " croped height " + croped_height);

                    gpuEngine.setIsNeedSetMatrix(true);
                    // This byte-array form takes the crop origin and the crop and output sizes, in
                    // that order. The engine writes its output into outputBytes.
                    gpuEngine.initVideoProcess(pos_x, pos_y, width, height, outputWidth, outputHeight, filter, outputBytes);

                    // The same array instance goes to both the GPU engine and the transcoder,
                    // which links them through this buffer.
                    ffMpegTranscoder.setOutputDecodedData(outputBytes);

                    // Rotation is applied by the GPU engine's filter facing, while the
                    // transcoder's rotation for decoded data is set to 0.
                    gpuEngine.changeFilterFacing(rotateAngle);
                    ffMpegTranscoder.setOutputDecodedDataRotate(0);
                    // Must come after initVideoProcess, because the surface is built around the
                    // configured engine. Its Surface is the one handed to transcoder.init below.
                    processSurface = new VideoProcessSurface(gpuEngine);
                    surface = processSurface.getSurface();
                    // With accurate seek, the start and duration options are set before init, in
                    // microseconds from the configuration.
                    if (recorderConfiguration.isAccurateSeek()) {
                        ffMpegTranscoder.setOption("start_time", recorderConfiguration.getStartTimeUs());
                        ffMpegTranscoder.setOption("duration", recorderConfiguration.getClipsDurationUs());
                        Logger.debug(TAG, "[start crop] startUS = " + recorderConfiguration.getStartTimeUs() + ";\tduration = " + recorderConfiguration.getClipsDurationUs() + ";\trotation = " + rotateAngle);
                    }
                    // The file paths, stream settings and processMode are passed in the order init
                    // takes them. getAudioFilePath returns null when no music is selected.
                    boolean suc = ffMpegTranscoder.init(
                            recorderConfiguration.getOutputAVFilteredFile().getAbsolutePath(),
                            getAudioFilePath(),
                            recorderConfiguration.getOutputRTProcessAVFile().getAbsolutePath(),
                            width,
                            height,
                            recorderConfiguration.getVideoBitrate(),
                            recorderConfiguration.getVideoFrameRate(),
                            recorderConfiguration.getAudioBitrate(),
                            recorderConfiguration.getAudioSampleRate(),
                            1,
                            processMode,
                            surface);
                    // A false init is turned into an exception, so the catch below does all of the
                    // teardown and reports the error.
                    if (!suc) {
                        throw new InitFFMpegTranscoderException("[composeVideoHwDecSwEnc] init ffMpegTranscoder fail");
                    }

                    // Called by the transcoder for each frame with its timestamp. It renders that
                    // frame through processSurface, and speedFlag is not used.
                    ffMpegTranscoder.setOnTranscodeSurfaceListener(new ITranscoder.OnTranscodeSurfaceListener() {
                        @Override
                        public void onTranscode(long timestampUs, int speedFlag) {
                            processSurface.drawImage(timestampUs);
                        }
                    });

                    Logger.debug(TAG, "[composeVideoHwDecSwEnc] init end");

                    ffMpegTranscoder.transcodeVideo();

                } catch (Throwable e) {
                    if (gpuEngine != null) {
                        gpuEngine.destroy();
                    }
                    ffMpegTranscoder.transcodeExit();
                    ffMpegTranscoder.finish();
                    emitter.onError(e);
                    logEvent(ffMpegTranscoder.getLogFile());
                    if (surface != null) {
                        surface.release();
                    }
                    return;
                }

                // Runs after transcodeVideo returns. The success path skips transcodeExit but
                // still finishes the transcoder before emitting the result.
                gpuEngine.destroy();
                ffMpegTranscoder.finish();
                emitter.onNext(output);
                logEvent(ffMpegTranscoder.getLogFile());
                if (surface != null) {
                    surface.release();
                }
            }
        });
    }

    /**
     * Crop path used when both decoding and encoding are in hardware. The crop is done on the GPU
     * through a crop region that ClipsVideo computes, not through a pixel offset. Stickers and the
     * watermark are uploaded once the transcoder is initialized. On success it emits one
     * ClipOutputConfig holding only the filtered file, without width or height.
     */
    private Observable<ClipOutputConfig> cropVideoHw(final IVideoTranscoder ffMpegTranscoder,
                                                        final NiceVideoGPUImageFilter filter,
                                                        final EncodeParams params,
                                                        final boolean ignoreWaterMask,
                                                        final boolean hasSticker) {
        Logger.debug(TAG, "[hwCropVideo]");
        return Observable.create(new ObservableOnSubscribe<ClipOutputConfig>() {
            @Override
            public void subscribe(ObservableEmitter<ClipOutputConfig> emitter) {
                ClipOutputConfig output = new ClipOutputConfig();
                Surface surface = null;
                try {
                    int width = params.width;
                    int height = params.height;
                    int outputWidth = params.outputWidth;
                    int outputHeight = params.outputHeight;
                    int rotateAngle = params.rotateAngle;

                    File tmpOutput = recorderConfiguration.getOutputAVFilteredFile();
                    createOutputFile(tmpOutput);
                    output.outputFile = tmpOutput;
                    gpuEngine = SGPUImageEngine.getInstance();
                    // This path runs only when processMode is 47 or 63, and both have bit 8 set,
                    // so the surface-encoding branch is the one taken with the modes initWithState
                    // produces.
                    boolean enableSurfaceEncode = (processMode & 8) == 8;
                    IVideoEncoder encoder = createEncoder(width, height, recorderConfiguration.getVideoBitrate(), recorderConfiguration.getVideoFrameRate(), enableSurfaceEncode);
                    gpuEngine.setIsNeedCropRegion(true);
                    gpuEngine.setIsNeedSetMatrix(true);

                    if (enableSurfaceEncode) {
                        surface = encoder.getEncodeSurface();
                        // The surface form of initVideoProcess takes its arguments as width,
                        // outputWidth, height, outputHeight. This differs from the byte-array
                        // form, so the order must be kept when editing.
                        gpuEngine.initVideoProcess(width, outputWidth, height, outputHeight, filter, surface);
                    } else {
                        byte[] outputBytes = new byte[outputWidth * outputHeight * 4];
                        gpuEngine.initVideoProcess(0, 0, width, height, outputWidth, outputHeight, filter, outputBytes);
                        ffMpegTranscoder.setOutputDecodedData(outputBytes);
                    }

                    // ClipsVideo works out the clip rectangle, the crop region (logged as ratios)
                    // and the clip time range from the aligned size and the configuration.
                    ClipsVideo clipsVideo = new ClipsVideo(width, height, recorderConfiguration);
                    Rect rect = clipsVideo.getClipsRect();
                    float cropX = clipsVideo.getCropFilterX();
                    float cropY = clipsVideo.getCropFilterY();
                    float cropWidth = clipsVideo.getCropFilterWidth();
                    float cropHeight = clipsVideo.getCropFilterHeight();
                    gpuEngine.setFilterCropRegion(cropX, cropY, cropWidth, cropHeight);

                    Logger.debug(TAG, "[hwCropVideo] "
                            + String.format("Video = {width = %s, height = %s, rotation = %s} ; ClipsRext = {left = %s, top = %s, right = %s, bottom = %s} ; FilterCropRegion = {ratioX = %s, ratioY = %s, ratioWidth = %s, ratioHeight = %s}",
                            width, height, rotateAngle, rect.left, rect.top, rect.right, rect.bottom, cropX, cropY, cropWidth, cropHeight));

                    gpuEngine.changeFilterFacing(rotateAngle);
                    processSurface = new VideoProcessSurface(gpuEngine);
                    Surface processeSurface = processSurface.getSurface();
                    // Here the seek start and duration come from ClipsVideo, not directly from the
                    // configuration as in the compose paths.
                    if (recorderConfiguration.isAccurateSeek()) {
                        ffMpegTranscoder.setOption("start_time", clipsVideo.getClipsStartUs());
                        ffMpegTranscoder.setOption("duration", clipsVideo.getClipsDurationUs());
                        Logger.debug(TAG, "[start crop] startUS = " + clipsVideo.getClipsStartUs() + ";\tduration = " + clipsVideo.getClipsDurationUs() + ";\trotation = " + rotateAngle);
                    }
                    // This init form also receives the encoder, so encoding goes through the
                    // IVideoEncoder created above.
                    boolean suc = ffMpegTranscoder.init(
                            recorderConfiguration.getOutputAVFilteredFile().getAbsolutePath(),
                            getAudioFilePath(),
                            recorderConfiguration.getOutputRTProcessAVFile().getAbsolutePath(),
                            width,
                            height,
                            recorderConfiguration.getVideoBitrate(),
                            recorderConfiguration.getVideoFrameRate(),
                            recorderConfiguration.getAudioBitrate(),
                            recorderConfiguration.getAudioSampleRate(),
                            1,
                            processMode,
                            processeSurface,
                            encoder);

                    if (!suc) {
                        throw new InitFFMpegTranscoderException("[hwCropVideo] init ffMpegTranscoder fail");
                    }


                    // The sticker textures are loaded after init and before transcodeVideo, so
                    // every texture slot is filled before the first frame is drawn. The
                    // ignoreWaterMask flag is passed on as buildStickerFilter's addWaterMark.
                    if (hasSticker) {
                        NiceVideoGPUStickerFilter stickerEffectFilter = buildStickerFilter(recorderConfiguration, width, height, ignoreWaterMask);
                        gpuEngine.setStickerFilter(stickerEffectFilter);
                        List<StickerFilterTexture> stickerFilterTextureList = stickerEffectFilter.getStickerFilterTextureList();
                        AbstractTexturePostProcessEngine engine = StickerHelper.getEngine();
                        for (int index = 0; index < stickerFilterTextureList.size(); index++) {
                            StickerFilterTexture texture = stickerFilterTextureList.get(index);
                            Uri uri = texture.getStickerFilter();
                            Bitmap bitmap;
                            // Local URIs are read from the assets with the first character of the
                            // path removed. For example, a path of "/a/b.png" is opened as
                            // "a/b.png". Other URIs are loaded through the sticker texture engine.
                            if (UriUtils.isLocal(uri)) {
                                Logger.debug(TAG, String.format(Locale.getDefault(),
                                        " hwCropVideo get sticker action = %s, index = %d, uri = %s", "localUri", index, uri));
                                String path = uri.getPath().substring(1);
                                bitmap = decodeAssetBitmap(path);
                                gpuEngine.setStickerFilterTexture(bitmap, index);
                            } else {
                                Logger.debug(TAG, String.format(Locale.getDefault(),
                                        " hwCropVideo get sticker action = %s, index = %d, uri = %s", "ImageLoaderTextureProcessEngine", index, uri));
                                bitmap = engine.loadBitmap(uri);
                                gpuEngine.setStickerFilterTexture(bitmap, index);
                            }
                            // Each bitmap is recycled as soon as it has been handed to the engine,
                            // so no sticker bitmap lives past its loop iteration.
                            bitmap.recycle();
                        }
                    }

                    ffMpegTranscoder.setOnTranscodeSurfaceListener(new ITranscoder.OnTranscodeSurfaceListener() {
                        @Override
                        public void onTranscode(long timestampUs, int speedFlag) {
                            processSurface.drawImage(timestampUs);
                        }
                    });

                    Logger.debug(TAG, "[start crop] init end");

                    ffMpegTranscoder.transcodeVideo();

                } catch (Throwable e) {
                    // Unlike the compose paths, this teardown also releases processSurface as well
                    // as the encoder surface.
                    gpuEngine.destroy();
                    ffMpegTranscoder.transcodeExit();
                    ffMpegTranscoder.finish();
                    emitter.onError(e);
                    logEvent(ffMpegTranscoder.getLogFile());
                    if (processSurface != null)
                        processSurface.release();
                    if (surface != null)
                        surface.release();
                    return;
                }
                gpuEngine.destroy();
                ffMpegTranscoder.finish();
                emitter.onNext(output);
                logEvent(ffMpegTranscoder.getLogFile());
                processSurface.release();
                if (surface != null)
                    surface.release();
            }
        });
    }

    /**
     * Compress path for hardware decoding and encoding. It writes input.outputFile into the
     * configuration's real-time process file. About every 500 ms it emits progress as a whole
     * percent, and it signals onComplete at the end. The encoder is always created with surface
     * input. The bit-8 test decides whether the GPU engine draws into that surface or into a byte
     * array.
     */
    private RxSingle<Integer> compressVideoHw(final SGPUImageEngine gpuEngine,
                                              final IVideoTranscoder videoTranscoder,
                                              final ClipOutputConfig input,
                                              final EncodeParams params) {
        return RxSingle.create(new RxSingleSubscriber<Integer>() {
            @Override
            public void subscribe(RxSingleEmitter<Integer> emitter) {
                Surface encodeSurface = null;
                try {
                    int width = params.width;
                    int height = params.height;
                    int outputWidth = params.outputWidth;
                    int outputHeight = params.outputHeight;
                    int rotateAngle = params.rotateAngle;

                    // Overwrites the caller's config with the decode size used here, so the caller
                    // sees the actual dimensions.
                    input.width = width;
                    input.height = height;

                    File output = recorderConfiguration.getOutputRTProcessAVFile();
                    File temp = input.outputFile;
                    createOutputFile(temp);
                    // Always uses the default filter (lookup key 0, full strength), not the user's
                    // effect.
                    NiceVideoGPUImageFilter filter = createDefaultFilter(0);
                    boolean enableSurfaceEncode = (processMode & 8) == 8;
                    IVideoEncoder encoder = createEncoder(width, height, recorderConfiguration.getVideoBitrate(), recorderConfiguration.getVideoFrameRate(), true);

                    if (enableSurfaceEncode) {
                        encodeSurface = encoder.getEncodeSurface();
                        gpuEngine.initVideoProcess(width, outputWidth, height, outputHeight, filter, encodeSurface);
                    } else {
                        byte[] outputBytes = new byte[outputWidth * outputHeight * 4];
                        gpuEngine.initVideoProcess(0, 0, width, height, outputWidth, outputHeight, filter, outputBytes);
                        videoTranscoder.setOutputDecodedData(outputBytes);
                    }
                    gpuEngine.changeFilterFacing(rotateAngle);
                    processSurface = new VideoProcessSurface(gpuEngine);
                    Surface processeSurface = processSurface.getSurface();
                    boolean suc = videoTranscoder.init(
                            temp.getAbsolutePath(),
                            null,
                            output.getAbsolutePath(),
                            width,
                            height,
                            recorderConfiguration.getVideoBitrate(),
                            recorderConfiguration.getVideoFrameRate(),
                            recorderConfiguration.getAudioBitrate(),
                            recorderConfiguration.getAudioSampleRate(),
                            1,
                            processMode,
                            processeSurface,
                            encoder);

                    if (!suc) {
                        throw new InitFFMpegTranscoderException("[compressVideo_hw] init ffMpegTranscoder fail");
                    }

                    // A one-element array lets the anonymous listener update the last-emit time
                    // while the captured variable stays effectively final.
                    final long[] last_time = {System.currentTimeMillis()};
                    final float duration;
                    if (recorderConfiguration.isAccurateSeek()) {
                        duration = recorderConfiguration.getClipsDurationUs() / 1000000f;
                    } else {
                        // The long cast drops any fraction. The progress formula converts
                        // microseconds to seconds, so it treats this value as seconds.
                        duration = (long) recorderConfiguration.getVideoDuration();
                    }
                    videoTranscoder.setOnTranscodeSurfaceListener(new ITranscoder.OnTranscodeSurfaceListener() {
                        @Override
                        public void onTranscode(long timestampUs, int speedFlag) {
                            processSurface.drawImage(timestampUs);
                            if (System.currentTimeMillis() - last_time[0] >= 500) {
                                last_time[0] = System.currentTimeMillis();
                                // Example: a timestamp of 5,000,000 µs with a 20-second duration
                                // gives 5 / 20 = 0.25, which is emitted as 25.
                                float percent = timestampUs * 1.000f / 1000000 / duration;
                                int result = (int) (percent * 100);
                                emitter.onNext(result);
                            }
                        }
                    });

                    Logger.debug(TAG, "[start crop] init end");
                    videoTranscoder.transcodeVideo();
                    Logger.debug(TAG, "compress video end");

                } catch (Throwable e) {
                    try {
                        logException(e, videoTranscoder.getLogFile());
                    } catch (Throwable ignore) {
                        gpuEngine.destroy();
                        videoTranscoder.transcodeExit();
                        videoTranscoder.finish();
                        emitter.onError(e);
                        processSurface.release();
                        if (encodeSurface != null) {
                            encodeSurface.release();
                        }
                        throw ignore;
                    }
                    gpuEngine.destroy();
                    videoTranscoder.transcodeExit();
                    videoTranscoder.finish();
                    emitter.onError(e);
                    processSurface.release();
                    if (encodeSurface != null) {
                        encodeSurface.release();
                    }
                    return;
                }
                // The transcoder's log file is deleted only on success. On failure it is kept, and
                // its name is used for reporting.
                gpuEngine.destroy();
                videoTranscoder.finish();
                videoTranscoder.deleteLogFile();
                emitter.onComplete();
                processSurface.release();
                if (encodeSurface != null) {
                    encodeSurface.release();
                }
            }
        });
    }

    /**
     * 硬解码 软编码
     */
    private RxSingle<Integer> compressVideoHwSw(final SGPUImageEngine gpuEngine,
                                                final IVideoTranscoder videoTranscoder,
                                                final ClipOutputConfig input,
                                                final EncodeParams params) {
        // Compress path for hardware decoding with software encoding. No IVideoEncoder is created.
        // The GPU engine renders RGBA into a byte array shared with the transcoder, and frames
        // arrive through processSurface. Progress is emitted about every 500 ms, then onComplete.
        Logger.debug(TAG, "[compressVideo_hw_sw] >>>>>>>>>>");
        return RxSingle.create(new RxSingleSubscriber<Integer>() {
            @Override
            public void subscribe(RxSingleEmitter<Integer> emitter) {
                try {
                    int width = params.width;
                    int height = params.height;
                    int outputWidth = params.outputWidth;
                    int outputHeight = params.outputHeight;
                    int rotateAngle = params.rotateAngle;

                    input.width = width;
                    input.height = height;

                    File output = recorderConfiguration.getOutputRTProcessAVFile();
                    File temp = input.outputFile;
                    createOutputFile(temp);
                    NiceVideoGPUImageFilter filter = createDefaultFilter(0);
                    byte[] outputBytes;
                    // Example: a 528x288 output needs 528 * 288 * 4 = 608,256 bytes.
                    outputBytes = new byte[outputWidth * outputHeight * 4]; //RGBA 4 bytes
                    gpuEngine.initVideoProcess(0, 0, width, height, outputWidth, outputHeight, filter, outputBytes);

                    videoTranscoder.setOutputDecodedData(outputBytes);
                    gpuEngine.changeFilterFacing(rotateAngle);
                    // As in the compose paths, rotation is handled by the GPU engine and the
                    // transcoder's decoded-data rotation is set to 0.
                    videoTranscoder.setOutputDecodedDataRotate(0);
                    processSurface = new VideoProcessSurface(gpuEngine);
                    Surface processeSurface = processSurface.getSurface();
                    boolean suc = videoTranscoder.init(
                            temp.getAbsolutePath(),
                            null,
                            output.getAbsolutePath(),
                            width,
                            height,
                            recorderConfiguration.getVideoBitrate(),
                            recorderConfiguration.getVideoFrameRate(),
                            recorderConfiguration.getAudioBitrate(),
                            recorderConfiguration.getAudioSampleRate(),
                            1,
                            processMode,
                            processeSurface);

                    if (!suc) {
                        throw new InitFFMpegTranscoderException("[compressVideo_hw_sw] init ffMpegTranscoder fail");
                    }

                    final long[] last_time = {System.currentTimeMillis()};
                    final float duration;
                    if (recorderConfiguration.isAccurateSeek()) {
                        duration = recorderConfiguration.getClipsDurationUs() / 1000000f;
                    } else if (operationState.getTrimStartTime(false) == 0) {
                        duration = (long) recorderConfiguration.getVideoDuration();
                    } else {
                        duration = operationState.getTrimStartTime(false);
                    }

                    videoTranscoder.setOnTranscodeSurfaceListener(new ITranscoder.OnTranscodeSurfaceListener() {
                        @Override
                        public void onTranscode(long timestampUs, int speedFlag) {
                            processSurface.drawImage(timestampUs);
                            if (System.currentTimeMillis() - last_time[0] >= 500) {
                                last_time[0] = System.currentTimeMillis();
                                // The timestamp is converted from microseconds to seconds before
                                // dividing, so duration is treated as seconds. For example,
                                // 3,000,000 µs over 12 gives 25.
                                float percent = timestampUs * 1.000f / 1000000 / duration;
                                int result = (int) (percent * 100);
                                emitter.onNext(result);
                            }
                        }
                    });

                    Logger.debug(TAG, "[start crop] init end");
                    videoTranscoder.transcodeVideo();
                    Logger.debug(TAG, "compress video end");

                } catch (Throwable e) {
                    // This is the same two-level teardown as in compressVideoHw, without an
                    // encoder surface to release.
                    try {
                        logException(e, videoTranscoder.getLogFile());
                    } catch (Throwable ignore) {
                        gpuEngine.destroy();
                        videoTranscoder.transcodeExit();
                        videoTranscoder.finish();
                        emitter.onError(e);
                        processSurface.release();
                        throw ignore;
                    }
                    gpuEngine.destroy();
                    videoTranscoder.transcodeExit();
                    videoTranscoder.finish();
                    emitter.onError(e);
                    processSurface.release();
                    return;
                }
                gpuEngine.destroy();
                videoTranscoder.finish();
                videoTranscoder.deleteLogFile();
                emitter.onComplete();
                processSurface.release();
            }
        });
    }


    /**
     * Runs on the ThreadUtils executor and reports through callback. It checks the bitmap, loads
     * the user's filter at the user's strength and renders the bitmap into an RGBA buffer with the
     * configured stickers but no watermark. It then saves the pixels to the first-frame file
     * through BitmapSaver. The finally block destroys whatever gpuEngine holds, early returns
     * included.
     */
    private void createFirstFrameWithSticker(final Bitmap firstFrameLocalPath, final Callback callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onStart();
                    // A null, recycled or zero-sized bitmap is reported through onError before any
                    // GPU work starts.
                    if (firstFrameLocalPath == null || firstFrameLocalPath.isRecycled() ||
                            firstFrameLocalPath.getWidth() == 0 || firstFrameLocalPath.getHeight() == 0) {
                        callback.onError(new Exception("bitmap wrong"));
                        return;
                    }
                    gpuEngine = SGPUImageEngine.getInstance();
                    // Example: a 720x1280 bitmap needs 720 * 4 * 1280 = 3,686,400 bytes.
                    byte[] outputBytes = new byte[firstFrameLocalPath.getWidth() * 4 * firstFrameLocalPath.getHeight()];
                    VideoFilter filter = null;
                    try {
                        // A lookup exception is printed and then handled the same way as a null
                        // result, with an onError "video filter is null".
                        filter = FilterRegistry.getFilter(NiceApplication.getApplication(), operationState.effectId);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (filter == null) {
                        callback.onError(new Exception("video filter is null"));
                        return;
                    }
                    filter.getGpuImageFilter().setStrength(operationState.volume);
                    NiceVideoGPUImageFilter videoFilter = filter.getGpuImageFilter();
                    // Unlike createVideoFilter, this calls init() without checking isInitialized.
                    videoFilter.init();
                    gpuEngine.initPictureWithFilterMode(videoFilter, outputBytes);

                    //设置贴纸
                    NiceVideoGPUStickerFilter stickerEffectFilter = buildStickerFilter(recorderConfiguration,
                            firstFrameLocalPath.getWidth(),
                            firstFrameLocalPath.getHeight(),
                            false);
                    gpuEngine.setStickerFilter(stickerEffectFilter);
                    List<StickerFilterTexture> stickerFilterTextureList = stickerEffectFilter.getStickerFilterTextureList();
                    AbstractTexturePostProcessEngine engine = StickerHelper.getEngine();
                    for (int index = 0; index < stickerFilterTextureList.size(); index++) {
                        StickerFilterTexture texture = stickerFilterTextureList.get(index);
                        Uri uri = texture.getStickerFilter();
                        Bitmap bitmap;
                        if (UriUtils.isLocal(uri)) {
                            Logger.debug(TAG, String.format(Locale.getDefault(),
                                    "createFirstFrameWithSticker get sticker action = %s, index = %d, uri = %s", "localUri", index, uri));
                            String path = uri.getPath().substring(1);
                            bitmap = decodeAssetBitmap(path);
                            gpuEngine.setStickerFilterTexture(bitmap, index);
                        } else {
                            Logger.debug(TAG, String.format(Locale.getDefault(),
                                    "createFirstFrameWithSticker get sticker action = %s, index = %d, uri = %s", "ImageLoaderTextureProcessEngine", index, uri));
                            bitmap = engine.loadBitmap(uri);
                            gpuEngine.setStickerFilterTexture(bitmap, index);
                        }
                        bitmap.recycle();
                    }

                    int width = firstFrameLocalPath.getWidth();
                    int height = firstFrameLocalPath.getHeight();
                    // Renders the source bitmap into outputBytes, which were bound by
                    // initPictureWithFilterMode. The buffer is then saved with the bitmap's own
                    // width and height and 85 as the last argument.
                    gpuEngine.getFilterDataPictureWithFilterMode(firstFrameLocalPath);
                    File file = recorderConfiguration.getOutputFirstFrameJPGFile();
                    BitmapSaver.getInstance().save(outputBytes, width, height, file, 85);
                    callback.onSuccess();
                } catch (Exception e) {
                    callback.onError(e);
                } finally {
                    if (gpuEngine != null)
                        gpuEngine.destroy();
                }
            }
        });
    }

    /**
     * This is the same flow as the sticker variant, without building a sticker filter or loading
     * textures.
     */
    private void createFirstFrameWithoutSticker(final Bitmap firstFrameLocalPath, final Callback callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onStart();
                    if (firstFrameLocalPath == null || firstFrameLocalPath.isRecycled() ||
                            firstFrameLocalPath.getWidth() == 0 || firstFrameLocalPath.getHeight() == 0) {
                        callback.onError(new Exception("bitmap wrong"));
                        return;
                    }
                    gpuEngine = SGPUImageEngine.getInstance();
                    byte[] outputBytes = new byte[firstFrameLocalPath.getWidth() * 4 * firstFrameLocalPath.getHeight()];
                    VideoFilter filter = null;
                    try {
                        filter = FilterRegistry.getFilter(NiceApplication.getApplication(), operationState.effectId);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (filter == null) {
                        callback.onError(new Exception("video filter is null"));
                        return;
                    }
                    filter.getGpuImageFilter().setStrength(operationState.volume);
                    NiceVideoGPUImageFilter videoFilter = filter.getGpuImageFilter();
                    videoFilter.init();
                    gpuEngine.initPictureWithFilterMode(videoFilter, outputBytes);
                    int width = firstFrameLocalPath.getWidth();
                    int height = firstFrameLocalPath.getHeight();

                    gpuEngine.getFilterDataPictureWithFilterMode(firstFrameLocalPath);
                    File file = recorderConfiguration.getOutputFirstFrameJPGFile();
                    BitmapSaver.getInstance().save(outputBytes, width, height, file, 85);
                    callback.onSuccess();
                } catch (Exception e) {
                    callback.onError(e);
                } finally {
                    if (gpuEngine != null)
                        gpuEngine.destroy();
                }
            }
        });
    }

    /**
     * 压缩视频接口
     */
    public RxSingle<Integer> compressVideo(final ClipOutputConfig output, final int scale) {
        // The log directory is built under the external storage root, and logging is enabled on
        // the shared transcoder before any pipeline starts.
        final String name = Environment.getExternalStorageDirectory().toString() + "/nice/log/";
        transcoder.enableLog(true, name);

        final EncodeParams params;
        // Chooses the sizes: computeScaledParams for hard-decode/soft-encode, otherwise
        // computeScaledParamsFixed. Both use scale as the target width.
        if (useHardDecSoftEnc) {
            params = computeScaledParams(recorderConfiguration, scale);
        } else {
            params = computeScaledParamsFixed(recorderConfiguration, scale);
        }

        // These options are set on the transcoder now, when compressVideo is called, not later
        // when the returned task runs.
        if (recorderConfiguration.isAccurateSeek()) {
            transcoder.setOption("start_time", recorderConfiguration.getStartTimeUs());
            transcoder.setOption("duration", recorderConfiguration.getClipsDurationUs());
            Logger.debug(TAG, "[start crop] startUS = " + recorderConfiguration.getStartTimeUs() + ";\tduration = " + recorderConfiguration.getClipsDurationUs() + ";\trotation = " + params.rotateAngle);
        }

        // The display width list gives the times and the display height list gives the speeds. The
        // size comes from the width list, so the height list must have at least as many entries,
        // or get(i) throws.
        if (operationState.getDisplayWidth() != null && operationState.getDisplayWidth().size() > 0
                && operationState.getDisplayHeight() != null && operationState.getDisplayHeight().size() > 0) {

            int size = operationState.getDisplayWidth().size();
            long[] times = new long[size];
            float[] speeds = new float[size];
            for (int i = 0; i < size; i++) {
                times[i] = operationState.getDisplayWidth().get(i);
                speeds[i] = operationState.getDisplayHeight().get(i);
            }

            // The entries from both lists are passed as parallel arrays of equal length.
            transcoder.setPlayRateList(1, times, speeds, size);
        }

        // This instance is passed into the chosen compress method, which destroys it when it
        // finishes. The matrix flag is set here for every mode.
        gpuEngine = SGPUImageEngine.getInstance();
        gpuEngine.setIsNeedSetMatrix(true);

        RxSingle<Integer> task;
        if (useHardDecSoftEnc) {
            task = compressVideoHwSw(gpuEngine, transcoder, output, params);
        } else if (useSoftDecode) {
            task = compressVideoSw(gpuEngine, transcoder, output, params);
        } else {
            task = compressVideoHw(gpuEngine, transcoder, output, params);
        }

        // The blocking transcode runs on the ThreadUtils executor, and progress and completion are
        // delivered on the Android main thread.
        return task.subscribeOn(Schedulers.from(ThreadUtils.getExecutor())).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Compress path for software decoding. The transcoder delivers decoded frame buffers through
     * OnTranscodeListener. The GPU engine draws each one into the encoder's input surface, which
     * it set up with initVideoSurfaceByYV12. No processSurface is used, and no Surface is passed
     * to init. Progress is emitted about every 500 ms, then onComplete.
     */
    @Deprecated
    private RxSingle<Integer> compressVideoSw(final SGPUImageEngine gpuEngine,
                                              final IVideoTranscoder videoTranscoder,
                                              final ClipOutputConfig input,
                                              final EncodeParams params) {
        return RxSingle.create(new RxSingleSubscriber<Integer>() {
            @Override
            public void subscribe(RxSingleEmitter<Integer> emitter) {
                Surface encodeSurface = null;
                try {
                    int width = params.width;
                    int height = params.height;
                    int outputWidth = params.outputWidth;
                    int outputHeight = params.outputHeight;
                    int rotateAngle = params.rotateAngle;

                    input.width = width;
                    input.height = height;

                    File output = recorderConfiguration.getOutputRTProcessAVFile();
                    File temp = input.outputFile;
                    createOutputFile(temp);
                    NiceVideoGPUImageFilter filter = createDefaultFilter(0);

                    IVideoEncoder encoder = createEncoder(width, height, recorderConfiguration.getVideoBitrate(), recorderConfiguration.getVideoFrameRate(), true);
                    encodeSurface = encoder.getEncodeSurface();
                    gpuEngine.initVideoSurfaceByYV12(width, outputWidth, height, outputHeight, filter, encodeSurface);
                    gpuEngine.changeFilterFacing(rotateAngle);
                    Logger.error(TAG, "set changeFilterFacing " + rotateAngle);
                    boolean suc = videoTranscoder.init(
                            temp.getAbsolutePath(),
                            null,
                            output.getAbsolutePath(),
                            width,
                            height,
                            recorderConfiguration.getVideoBitrate(),
                            recorderConfiguration.getVideoFrameRate(),
                            recorderConfiguration.getAudioBitrate(),
                            recorderConfiguration.getAudioSampleRate(),
                            1,
                            processMode,
                            null,
                            encoder);

                    if (!suc) {
                        throw new InitFFMpegTranscoderException("[compressVideo_sw] init ffMpegTranscoder fail");
                    }

                    final long[] last_time = {System.currentTimeMillis()};
                    // Here duration is in milliseconds. Accurate seek divides the clip's
                    // microseconds by 1000, and the progress formula divides the timestamp by 1000
                    // to match.
                    final long duration;
                    if (recorderConfiguration.isAccurateSeek()) {
                        duration = recorderConfiguration.getClipsDurationUs() / 1000;
                    } else {
                        duration = (long) recorderConfiguration.getVideoDuration();
                    }
                    videoTranscoder.setOnTranscodeListener(new ITranscoder.OnTranscodeListener() {
                        @Override
                        public void onTranscode(byte[] buffer, int width, int height, long timestampUs) {
                            gpuEngine.getFilterDataVideoMode(buffer, width, height, timestampUs);
                            if (System.currentTimeMillis() - last_time[0] >= 500) {
                                last_time[0] = System.currentTimeMillis();
                                // Example: a timestamp of 5,000,000 µs gives 5000 ms. Over a
                                // 20,000 ms duration that is 0.25, emitted as 25.
                                float percent = timestampUs * 1.000f / 1000 / duration;
                                int result = (int) (percent * 100);
                                emitter.onNext((result));
                            }
                        }
                    });

                    Logger.debug(TAG, "[start crop] init end");
                    videoTranscoder.transcodeVideo();
                    Logger.debug(TAG, "compress video end");

                } catch (Throwable e) {
                    try {
                        logException(e, videoTranscoder.getLogFile());
                    } catch (Throwable ignore) {
                        gpuEngine.destroy();
                        videoTranscoder.transcodeExit();
                        videoTranscoder.finish();
                        emitter.onError(e);
                        if (encodeSurface != null)
                            encodeSurface.release();
                        throw ignore;
                    }
                    gpuEngine.destroy();
                    videoTranscoder.transcodeExit();
                    videoTranscoder.finish();
                    emitter.onError(e);
                    if (encodeSurface != null)
                        encodeSurface.release();
                    return;
                }

                gpuEngine.destroy();
                videoTranscoder.finish();
                videoTranscoder.deleteLogFile();
                emitter.onComplete();
                if (encodeSurface != null)
                    encodeSurface.release();
            }
        });
    }

    /**
     * 开启水印和特效
     * 软解码
     */
    @Deprecated
    private Observable<ClipOutputConfig> cropVideoSw(final IVideoTranscoder ffMpegTranscoder,
                                                        final NiceVideoGPUImageFilter filter,
                                                        final EncodeParams params,
                                                        final boolean ignoreWaterMask,
                                                        final boolean hasSticker) {
        // Crop path for software decoding. It needs surface encoding: the GPU engine draws each
        // decoded buffer into the encoder's input surface, with the crop region from ClipsVideo
        // and, if needed, the stickers. The matrix flag is turned off here, unlike in the other
        // paths. It emits one ClipOutputConfig holding the filtered file.
        Logger.debug(TAG, "[cropVideo_sw]");
        return Observable.create(new ObservableOnSubscribe<ClipOutputConfig>() {
            @Override
            public void subscribe(ObservableEmitter<ClipOutputConfig> emitter) {
                ClipOutputConfig output = new ClipOutputConfig();
                Surface surface = null;
                try {
                    int width = params.width;
                    int height = params.height;
                    int outputWidth = params.outputWidth;
                    int outputHeight = params.outputHeight;
                    int rotateAngle = params.rotateAngle;


                    File tmpOutput = recorderConfiguration.getOutputAVFilteredFile();
                    createOutputFile(tmpOutput);
                    output.outputFile = tmpOutput;
                    gpuEngine = SGPUImageEngine.getInstance();
                    // With the modes from initWithState, this path sees 43 or 59. Both have bit 8
                    // set, so the exception below is not reached for those modes.
                    boolean enableSurfaceEncode = (processMode & 8) == 8;
                    if (!enableSurfaceEncode) {
                        throw new RuntimeException("must use ENCODE_OPTION_SURFACE in this encoding");
                    }
                    IVideoEncoder encoder = createEncoder(width, height, recorderConfiguration.getVideoBitrate(), recorderConfiguration.getVideoFrameRate(), true);
                    surface = encoder.getEncodeSurface();
                    gpuEngine.setIsNeedCropRegion(true);
                    gpuEngine.setIsNeedSetMatrix(false);
                    // Like the surface form of initVideoProcess, this takes width, outputWidth,
                    // height, outputHeight in that order.
                    gpuEngine.initVideoSurfaceByYV12(width, outputWidth, height, outputHeight, filter, surface);

                    ClipsVideo clipsVideo = new ClipsVideo(width, height, recorderConfiguration);
                    Rect rect = clipsVideo.getClipsRect();
                    float cropX = clipsVideo.getCropFilterX();
                    float cropY = clipsVideo.getCropFilterY();
                    float cropWidth = clipsVideo.getCropFilterWidth();
                    float cropHeight = clipsVideo.getCropFilterHeight();
                    gpuEngine.setFilterCropRegion(cropX, cropY, cropWidth, cropHeight);
                    Logger.debug(TAG, "[cropVideo_sw] " + String.format("Video = {width = %s, height = %s, roration = %s} ; ClipsRext = {left = %s, top = %s, right = %s, bottom = %s} ; FilterCropRegion = {ratioX = %s, ratioY = %s, ratioWidth = %s, ratioHeight = %s}", width, height, rotateAngle, rect.left, rect.top, rect.right, rect.bottom, cropX, cropY, cropWidth, cropHeight));
                    gpuEngine.changeFilterFacing(rotateAngle);

                    if (recorderConfiguration.isAccurateSeek()) {
                        ffMpegTranscoder.setOption("start_time", clipsVideo.getClipsStartUs());
                        ffMpegTranscoder.setOption("duration", clipsVideo.getClipsDurationUs());
                        Logger.debug(TAG, "[start crop] startUS = " + clipsVideo.getClipsStartUs() + ";\tduration = " + clipsVideo.getClipsDurationUs() + ";\trotation = " + rotateAngle);
                    }

                    boolean suc = ffMpegTranscoder.init(
                            recorderConfiguration.getOutputAVFilteredFile().getAbsolutePath(),
                            getAudioFilePath(),
                            recorderConfiguration.getOutputRTProcessAVFile().getAbsolutePath(),
                            width,
                            height,
                            recorderConfiguration.getVideoBitrate(),
                            recorderConfiguration.getVideoFrameRate(),
                            recorderConfiguration.getAudioBitrate(),
                            recorderConfiguration.getAudioSampleRate(),
                            1,
                            processMode,
                            null, encoder);
                    if (!suc) {
                        throw new InitFFMpegTranscoderException("[cropVideo_sw] init ffMpegTranscoder fail");
                    }

                    //设置贴纸
                    if (hasSticker) {
                        NiceVideoGPUStickerFilter stickerEffectFilter;
                        stickerEffectFilter = buildStickerFilter(recorderConfiguration, width, height, ignoreWaterMask);
                        gpuEngine.setStickerFilter(stickerEffectFilter);

                        List<StickerFilterTexture> stickerFilterTextureList = stickerEffectFilter.getStickerFilterTextureList();
                        AbstractTexturePostProcessEngine engine = StickerHelper.getEngine();
                        for (int index = 0; index < stickerFilterTextureList.size(); index++) {
                            StickerFilterTexture texture = stickerFilterTextureList.get(index);
                            Uri uri = texture.getStickerFilter();
                            Bitmap bitmap;
                            if (UriUtils.isLocal(uri)) {
                                Logger.debug(TAG, String.format(Locale.getDefault(),
                                        " cropVideoWithSticker_sw get sticker action = %s, index = %d, uri = %s", "localUri", index, uri));
                                String path = uri.getPath().substring(1);
                                bitmap = decodeAssetBitmap(path);
                                gpuEngine.setStickerFilterTexture(bitmap, index);
                            } else {
                                Logger.debug(TAG, String.format(Locale.getDefault(),
                                        " cropVideoWithSticker_sw get sticker action = %s, index = %d, uri = %s", "ImageLoaderTextureProcessEngine", index, uri));
                                bitmap = engine.loadBitmap(uri);
                                gpuEngine.setStickerFilterTexture(bitmap, index);
                            }
                            bitmap.recycle();
                        }
                    }

                    // Frames arrive as raw buffers with their own width and height. Each one is
                    // drawn straight away on the transcoder's callback thread.
                    ffMpegTranscoder.setOnTranscodeListener(new ITranscoder.OnTranscodeListener() {
                        @Override
                        public void onTranscode(byte[] buffer, int width, int height, long timestampUs) {
                            gpuEngine.getFilterDataVideoMode(buffer, width, height, timestampUs);
                        }

                    });

                    Logger.debug(TAG, "[start crop] init end");
                    ffMpegTranscoder.transcodeVideo();

                } catch (Throwable e) {
                    try {
                        logException(e, ffMpegTranscoder.getLogFile());
                    } catch (Throwable ignore) {
                        gpuEngine.destroy();
                        ffMpegTranscoder.transcodeExit();
                        ffMpegTranscoder.finish();
                        emitter.onError(e);
                        logEvent(ffMpegTranscoder.getLogFile());
                        if (surface != null) {
                            surface.release();
                        }
                        throw ignore;
                    }
                    gpuEngine.destroy();
                    ffMpegTranscoder.transcodeExit();
                    ffMpegTranscoder.finish();
                    emitter.onError(e);
                    logEvent(ffMpegTranscoder.getLogFile());
                    if (surface != null) {
                        surface.release();
                    }
                    return;
                }

                gpuEngine.destroy();
                ffMpegTranscoder.finish();
                emitter.onNext(output);
                logEvent(ffMpegTranscoder.getLogFile());
                if (surface != null) {
                    surface.release();
                }
            }
        });
    }


    /**
     * Picks the sticker variant only when the configuration reports stickers. Both variants return
     * at once and do their work on the executor.
     */
    @Override
    public void createFirstFrame(Bitmap firstFrameLocalPath, final Callback callback) {
        if (hasSticker()) {
            createFirstFrameWithSticker(firstFrameLocalPath, callback);
        } else {
            createFirstFrameWithoutSticker(firstFrameLocalPath, callback);
        }
    }


    @Override
    public void createVideo(boolean ignoreWaterMask) {
        // The log labels the ignoreWaterMask argument as addWaterMark, which matches how the flag
        // is passed on to buildStickerFilter.
        Logger.debug(TAG, String.format("[create] useHardDecSoftEnc = %s, useSoftDecode = %s, addWaterMark = %s, mode = %s", useHardDecSoftEnc, useSoftDecode, ignoreWaterMask, processMode));
        final String name = Environment.getExternalStorageDirectory().toString() + "/nice/log/";
        transcoder.enableLog(true, name);
        boolean hasSticker = hasSticker();
        try {
            // If the filter lookup throws, the outer catch prints it and posts a
            // NiceVideoSaveFinishEvent with the error.
            NiceVideoGPUImageFilter filter = createVideoFilter(operationState.effectId, operationState.volume);
            Observable<ClipOutputConfig> task = null;
            // Routing: under hard-decode/soft-encode, a watermark or sticker leads to
            // composeWithStickerSoftDec and anything else to composeVideoHwDecSwEnc. Otherwise
            // soft decode uses cropVideoSw and hardware uses cropVideoHw, and both get a sticker
            // flag that is true when either a watermark or a sticker is present.
            if (useHardDecSoftEnc) {
                EncodeParams params = computeCropParams(recorderConfiguration);
                if (ignoreWaterMask || hasSticker) {
                    task = composeWithStickerSoftDec(transcoder, ignoreWaterMask, filter, params);
                } else {
                    task = composeVideoHwDecSwEnc(transcoder, filter, params);
                }

            } else {
                EncodeParams params = computeEncodeParams(recorderConfiguration);
                if (useSoftDecode) {
                    task = cropVideoSw(transcoder, filter, params, ignoreWaterMask, ignoreWaterMask || hasSticker);
                } else {
                    task = cropVideoHw(transcoder, filter, params, ignoreWaterMask, ignoreWaterMask || hasSticker);
                }
            }
            // Both outcomes are posted as NiceVideoSaveFinishEvent on the main thread. The emitted
            // ClipOutputConfig or the Throwable goes into the event.
            if (task != null) {
                task
                        .subscribeOn(Schedulers.from(ThreadUtils.getExecutor()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ClipOutputConfig>() {
                            @Override
                            public void accept(ClipOutputConfig output) throws Exception {
                                EventBus.getDefault().post(new NiceVideoSaveFinishEvent(output));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                EventBus.getDefault().post(new NiceVideoSaveFinishEvent(e));
                            }
                        });
            }
        } catch (Throwable e) {
            e.printStackTrace();
            EventBus.getDefault().post(new NiceVideoSaveFinishEvent(e));
        }
    }

    /**
     * This is the same flow as composeVideoHwDecSwEnc, with one extra step: once init succeeds, it
     * builds the sticker filter (adding the watermark when ignoreWaterMask is true) and uploads
     * every texture by list index before transcoding starts.
     */
    private Observable<ClipOutputConfig> composeWithStickerSoftDec(final IVideoTranscoder ffMpegTranscoder,
                                                                      final boolean ignoreWaterMask,
                                                                      final NiceVideoGPUImageFilter filter,
                                                                      final EncodeParams params) {
        Logger.debug(TAG, "[composeWithStickerSoftDec] " + ignoreWaterMask);
        return Observable.create(new ObservableOnSubscribe<ClipOutputConfig>() {
            @Override
            public void subscribe(ObservableEmitter<ClipOutputConfig> emitter) {
                ClipOutputConfig output = new ClipOutputConfig();
                Surface surface = null;
                try {
                    int width = params.width;
                    int height = params.height;
                    int outputWidth = params.outputWidth;
                    int outputHeight = params.outputHeight;
                    Rect cropRect = params.cropRect;
                    boolean rotated = params.rotated;
                    int rotateAngle = params.rotateAngle;
                    output.width = width;
                    output.height = height;

                    File tmpOutput = recorderConfiguration.getOutputAVFilteredFile();
                    createOutputFile(tmpOutput);
                    output.outputFile = tmpOutput;
                    gpuEngine = SGPUImageEngine.getInstance();

                    byte[] outputBytes = new byte[outputWidth * outputHeight * 4];


                    int pos_x = cropRect.left;
                    int pos_y = cropRect.top;
                    int croped_width = width;
                    int croped_height = height;
                    int originVideoWidth;
                    int originVideoHeight;
                    if (rotated) {
                        originVideoWidth = recorderConfiguration.getHeight();
                    } else {
                        originVideoWidth = recorderConfiguration.getWidth();
                    }
                    if (rotated) {
                        originVideoHeight = recorderConfiguration.getWidth();
                    } else {
                        originVideoHeight = recorderConfiguration.getHeight();
                    }

                    if (pos_x + croped_width > originVideoWidth) {
                        pos_x = originVideoWidth - croped_width;
                    }
                    if (pos_y + croped_height > originVideoHeight) {
                        pos_y = originVideoHeight - croped_height;
                    }
                    Logger.error(TAG, "set crop pos_x " + pos_x + " pos_y " + pos_y + " croped width " + croped_width + " croped height " + croped_height);

                    gpuEngine.setIsNeedSetMatrix(true);
                    gpuEngine.initVideoProcess(pos_x, pos_y, width, height, outputWidth, outputHeight, filter, outputBytes);

                    ffMpegTranscoder.setOutputDecodedData(outputBytes);

                    gpuEngine.changeFilterFacing(rotateAngle);
                    ffMpegTranscoder.setOutputDecodedDataRotate(0);
                    processSurface = new VideoProcessSurface(gpuEngine);
                    surface = processSurface.getSurface();
                    if (recorderConfiguration.isAccurateSeek()) {
                        ffMpegTranscoder.setOption("start_time", recorderConfiguration.getStartTimeUs());
                        ffMpegTranscoder.setOption("duration", recorderConfiguration.getClipsDurationUs());
                        Logger.debug(TAG, "[start crop] startUS = " + recorderConfiguration.getStartTimeUs() + ";\tduration = " + recorderConfiguration.getClipsDurationUs() + ";\trotation = " + rotateAngle);
                    }
                    boolean suc = ffMpegTranscoder.init(
                            recorderConfiguration.getOutputAVFilteredFile().getAbsolutePath(),
                            getAudioFilePath(),
                            recorderConfiguration.getOutputRTProcessAVFile().getAbsolutePath(),
                            width,
                            height,
                            recorderConfiguration.getVideoBitrate(),
                            recorderConfiguration.getVideoFrameRate(),
                            recorderConfiguration.getAudioBitrate(),
                            recorderConfiguration.getAudioSampleRate(),
                            1,
                            processMode,
                            surface);
                    if (!suc) {
                        throw new InitFFMpegTranscoderException("[composeWithStickerSoftDec] init ffMpegTranscoder fail");
                    }

                    NiceVideoGPUStickerFilter stickerEffectFilter = buildStickerFilter(recorderConfiguration, width, height, ignoreWaterMask);
                    gpuEngine.setStickerFilter(stickerEffectFilter);

                    List<StickerFilterTexture> stickerFilterTextureList = stickerEffectFilter.getStickerFilterTextureList();
                    AbstractTexturePostProcessEngine engine = StickerHelper.getEngine();
                    for (int index = 0; index < stickerFilterTextureList.size(); index++) {
                        StickerFilterTexture texture = stickerFilterTextureList.get(index);
                        Uri uri = texture.getStickerFilter();
                        Bitmap bitmap;
                        if (UriUtils.isLocal(uri)) {
                            Logger.debug(TAG, String.format(Locale.getDefault(),
                                    " composeWithStickerSoftDec get sticker action = %s, index = %d, uri = %s", "localUri", index, uri));
                            String path = uri.getPath().substring(1);
                            bitmap = decodeAssetBitmap(path);
                            gpuEngine.setStickerFilterTexture(bitmap, index);
                        } else {
                            Logger.debug(TAG, String.format(Locale.getDefault(),
                                    " composeWithStickerSoftDec get sticker action = %s, index = %d, uri = %s", "ImageLoaderTextureProcessEngine", index, uri));
                            bitmap = engine.loadBitmap(uri);
                            gpuEngine.setStickerFilterTexture(bitmap, index);
                        }
                        bitmap.recycle();
                    }

                    ffMpegTranscoder.setOnTranscodeSurfaceListener(new ITranscoder.OnTranscodeSurfaceListener() {
                        @Override
                        public void onTranscode(long timestampUs, int speedFlag) {
                            processSurface.drawImage(timestampUs);
                        }
                    });

                    // The value returned by transcodeVideo is only logged. Success is decided by
                    // whether anything was thrown.
                    Logger.debug(TAG, " >>>>> finish transcode_video >>>>>  result = " + ffMpegTranscoder.transcodeVideo());

                } catch (Throwable e) {
                    gpuEngine.destroy();
                    ffMpegTranscoder.transcodeExit();
                    ffMpegTranscoder.finish();
                    emitter.onError(e);
                    logEvent(ffMpegTranscoder.getLogFile());
                    if (surface != null) {
                        surface.release();
                    }
                    return;
                }
                gpuEngine.destroy();
                ffMpegTranscoder.finish();
                emitter.onNext(output);
                logEvent(ffMpegTranscoder.getLogFile());
                if (surface != null) {
                    surface.release();
                }
            }
        });
    }

    /**
     * Asks the current transcoder to stop. The running pipeline then does its own teardown. If the
     * stop surfaces as a CanceledException, logException does not report it.
     */
    public void cancel() {
        if (transcoder != null) {
            transcoder.transcodeExit();
        }
    }

    /**
     * Returns null when no music is selected (music id -1). Otherwise it returns the cached local
     * file if there is one, or else the music URL, which the transcoder receives as its audio
     * input path.
     */
    private String getAudioFilePath() {
        String audioFilePath = null;
        if (operationState.getMusicId() != -1) {
            if (MusicFileCache.exists(operationState.getMusicId())) {
                audioFilePath = MusicFileCache.getPath(operationState.getMusicId());
            } else {
                audioFilePath = operationState.getMusicUrl();
            }
        }
        return audioFilePath;
    }

    /**
     * Size and rotation values passed from the compute methods to a pipeline. width and height are
     * the aligned decode or crop size. rotated and cropRect are set only by computeEncodeParams
     * and computeCropParams, and only computeCropParams sets cropRect. The private constructor
     * still lets the enclosing class create instances.
     */
    static class EncodeParams {
        public int width, height;
        boolean rotated = false;
        public int outputWidth, outputHeight;
        Rect cropRect;
        public int rotateAngle;

        private EncodeParams() {}
    }

    /**
     * Carries either the finished ClipOutputConfig or the failure. output stays null when the
     * Throwable constructor is used.
     */
    public static class NiceVideoSaveFinishEvent extends ErrorEvent {

        public ClipOutputConfig output;

        public NiceVideoSaveFinishEvent(Throwable e) {
            super(e);
        }

        public NiceVideoSaveFinishEvent(ClipOutputConfig output) {
            this.output = output;
        }
    }

}
