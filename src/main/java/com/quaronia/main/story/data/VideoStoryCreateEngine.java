/*
 * Renders a story video by running it through an FFmpeg-based transcoder, drawing each decoded
 * frame through a GPU filter chain into a hardware encoder. setup stores the creation parameters
 * and recorder configuration and builds the transcoder. transcode then decides whether sticker
 * textures are loaded and starts the work on a background executor. The worker prepares the
 * filter, encoder surface, GPU engine and transcoder in that order and tears them down in finally.
 * The outcome is posted on the main thread as a StorySaveFinishEvent carrying either the result or
 * the error, and setup must run before transcode because both share these fields.
 */
package com.quaronia.main.story.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Surface;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.media.ffmpeg.ITranscoder;
import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.nicestory.recorder.VideoProcessSurface;
import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.nicevideo.IVideoTranscoder;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.nicevideo.videoencoders.HardwareVideoEncoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import unnamed.BaseEngineParams;
import unnamed.BaseStoryEngine;
import unnamed.BitmapOptionsFactory;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.FilterProvider;
import unnamed.Logger;
import io.reactivex.schedulers.Schedulers;
import unnamed.RxTask;
import unnamed.TaskEmitter;
import unnamed.TaskOnSubscribe;
import unnamed.ThreadUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import unnamed.StoryCreateParams;
import unnamed.StoryCreateResult;
import unnamed.UriUtils;
import unnamed.VideoFilterHolder;

public class VideoStoryCreateEngine extends BaseStoryEngine {
    /**
     * Obtained through getInstance inside each run and destroyed in finally once that run ends.
     */
    private SGPUImageEngine gpuEngine;
    /**
     * Created once in setup and reused by every transcode call; its surface listener is replaced
     * at the start of each run.
     */
    private IVideoTranscoder transcoder;

    private StoryCreateParams createParams;

    private StoryRecorderConfiguration recorderConfig;

    /**
     * Bit flags handed to transcoder.init, rebuilt from the recorder configuration each time setup
     * runs.
     */
    private int transcodeFlags;

    /**
     * Surface the transcoder renders decoded frames into; each frame callback makes it draw
     * through gpuEngine, and it is released after every run.
     */
    private VideoProcessSurface processSurface;

    /**
     * The cast requires params to be a StoryCreateParams; any other type throws ClassCastException
     * before any field is set.
     */
    @Override
    public void setup(BaseEngineParams params) throws Exception {
        createParams = (StoryCreateParams) params;
        recorderConfig = createParams.getRecorderConfiguration();

        // base transcode flags; 0x10 is added for muted output
        transcodeFlags = 47;
        // The flags are reset to the base value before this check, so running setup again with an
        // unmuted configuration drops the mute bit.
        if (recorderConfig.isMute()) {
            transcodeFlags |= 0x10;
        }

        transcoder = new FFMpegTranscoder();
    }


    /**
     * Has no body, so operation-state updates have no effect on this engine.
     */
    @Override
    public void onOperationState(VideoOperationState state) throws Exception {

    }

    /**
     * Stickers are loaded whenever the parameters carry a sticker or a filter is requested, and
     * are skipped only when neither holds. For example, hasSticker false with hasFilter true calls
     * createStoryWithSticker(true, true), while both false calls (false, false).
     */
    @Override
    public void transcode(boolean hasFilter) {
        if (!createParams.hasSticker() && !hasFilter) {
            createStoryWithSticker(false, false);
        } else {
            createStoryWithSticker(hasFilter, true);
        }
    }

    /**
     * Returns at once: the whole pipeline runs on a thread from ThreadUtils' executor and its
     * outcome is observed on the main thread. hasFilter only chooses which sticker filter the
     * parameters supply, while usedSticker decides whether sticker bitmaps are uploaded at all.
     */
    private void createStoryWithSticker(final boolean hasFilter, final boolean usedSticker) {
        Logger.e(TAG, "createVideoStoryWithSticker");
        RxTask.create(new TaskOnSubscribe<StoryCreateResult>() {
            @Override
            public void subscribe(TaskEmitter<StoryCreateResult> emitter) throws Exception {
                StoryCreateResult result = new StoryCreateResult();

                // Holds whatever the try block threw, so finally can choose between the error path
                // and the success path.
                Throwable error = null;
                // Declared outside try so finally can release the encoder's input surface even
                // when a later step fails.
                Surface encSurface = null;
                try {
                    // Creates the output file and its parent directories before anything writes to
                    // it; mkdirs returns false without throwing when the directories already
                    // exist.
                    File file = recorderConfig.getOutputAVFilteredFile();
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    result.outputFile = file;

                    gpuEngine = SGPUImageEngine.getInstance();
                    // A missing holder aborts the run through catch and finally, so subscribers
                    // receive an error event instead of a result.
                    final VideoFilterHolder holder = FilterProvider.getFilterHolder(NiceApplication.getApplication(), createParams.filter);
                    if (holder == null) {
                        throw new Exception("video filter is null");
                    }

                    NiceVideoGPUImageFilter filter = holder.getFilter();
                    // The filter comes from a holder and may already be set up, so init runs only
                    // when it is not yet initialized.
                    if (!filter.isInitialized()) {
                        filter.init();
                    }


                    // A new encoder is created for each run; its input surface becomes the GPU
                    // engine's render target, so filtered frames go straight into it.
                    IVideoEncoder encoder = new HardwareVideoEncoder();
                    encoder.init(recorderConfig.getHeight(), recorderConfig.getWidth(), recorderConfig.getVideoBitrate(),
                            recorderConfig.getVideoFrameRate(), 500, true);

                    encSurface = encoder.getEncodeSurface();
                    // Configures the GPU engine to draw with the filter into the encoder surface;
                    // the process surface below is built on this engine only afterwards.
                    gpuEngine.initVideoProcess(recorderConfig.getHeight(), recorderConfig.getHeight(),
                            recorderConfig.getWidth(), recorderConfig.getWidth(), filter, encSurface);


                    processSurface = new VideoProcessSurface(gpuEngine);
                    // For each transcoded frame, the transcoder reports its timestamp and the
                    // frame is drawn through the GPU chain at that time; the encode progress
                    // argument is not used.
                    transcoder.setOnTranscodeSurfaceListener(new ITranscoder.OnTranscodeSurfaceListener() {
                        @Override
                        public void onTranscode(long currentPts, int encodeProgress) {
                            processSurface.drawImage(currentPts);
                        }
                    });

                    // A false return is turned into an exception so it takes the same cleanup and
                    // error path as any other failure. The encoder and the process surface are
                    // both handed to the transcoder here.
                    if (!transcoder.init(recorderConfig.getOutputAVFilteredFile().getAbsolutePath(), null,
                            recorderConfig.getOutputRTProcessAVFile().getAbsolutePath(),
                            recorderConfig.getHeight(),
                            recorderConfig.getWidth(),
                            recorderConfig.getVideoBitrate(),
                            recorderConfig.getVideoFrameRate(),
                            recorderConfig.getAudioBitrate(),
                            recorderConfig.getAudioSampleRate(),
                            1, transcodeFlags,
                            processSurface.getSurface(), encoder)) {
                        throw new Exception("init ffMpegTranscoder fail");
                    }

                    // Sticker textures are uploaded after the transcoder is ready and before
                    // transcoding starts; list index i is used as the texture slot.
                    if (usedSticker) {
                        NiceVideoGPUStickerFilter stickerFilter = createParams.getStickerFilter(hasFilter);
                        gpuEngine.setStickerFilter(stickerFilter);
                        List<StickerFilterTexture> stickerFilterList = stickerFilter.getStickerFilterTextureList();
                        for (int i = 0; i < stickerFilterList.size(); i++) {
                            Uri uri = stickerFilterList.get(i).getStickerFilter();
                            InputStream is;
                            // Asset URIs carry the asset path with a leading slash, which
                            // substring(1) drops, e.g. a path of /stickers/a.png opens
                            // stickers/a.png from the app's assets.
                            if (UriUtils.isAssetUri(uri)) {
                                String path = uri.getPath().substring(1);
                                is = NiceApplication.getApplication().getAssets().open(path);
                            } else {
                                is = new FileInputStream(new File(uri.getPath()));
                            }

                            // The stream is closed even if decoding or upload throws, and the
                            // bitmap is recycled right after upload and not used again.
                            try {
                                Bitmap bitmap = BitmapFactory.decodeStream(is, null, BitmapOptionsFactory.create());
                                gpuEngine.setStickerFilterTexture(bitmap, i);
                                bitmap.recycle();
                            } finally {
                                is.close();
                            }
                        }
                    }

                    // Blocks this worker thread until transcoding ends; an exception thrown here
                    // also goes down the error path.
                    transcoder.transcodeVideo();
                } catch (Throwable t) {
                    error = t;
                    ErrorLogger.log(t);
                } finally {
                    // Teardown runs in a fixed order: the GPU engine first, then the transcoder,
                    // then the emitter, and the surfaces last. On failure, transcodeExit runs
                    // before finish; on success, finish alone runs before the result and
                    // completion are emitted.
                    if (gpuEngine != null) {
                        gpuEngine.destroy();
                    }
                    if (error != null) {
                        transcoder.transcodeExit();
                        transcoder.finish();
                        emitter.onError(error);
                    } else {
                        transcoder.finish();
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    // The null checks cover failures that happen before these surfaces were
                    // created.
                    if (processSurface != null) {
                        processSurface.release();
                    }
                    if (encSurface != null) {
                        encSurface.release();
                    }
                }
            }
        }).subscribeOn(Schedulers.from(ThreadUtils.getExecutor())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StoryCreateResult>() {
                    // Both outcomes are posted from the main thread as the same event type;
                    // receivers tell them apart by whether it carries a result or an error.
                    @Override
                    public void accept(StoryCreateResult result) {
                        EventBus.getDefault().post(new StorySaveFinishEvent(result));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        EventBus.getDefault().post(new StorySaveFinishEvent(e));
                    }
                });
    }

    /**
     * Posted when a save finishes. result is set only by the success constructor, and the error
     * constructor passes the throwable to the base event.
     */
    public static class StorySaveFinishEvent extends BaseStoryEngine.BaseStoryEvent {
        public StoryCreateResult result;

        public StorySaveFinishEvent(StoryCreateResult result) {
            this.result = result;
        }

        public StorySaveFinishEvent(Throwable e) {
            super(e);
        }
    }
}
