/*
 * Renders a photo story to a file on a background executor. It loads a filter chosen by the params
 * and runs the source picture through the native SGPUImageEngine, adding sticker textures in the
 * second path. It then encodes the output buffer and posts a PhotoStorySaveFinishEvent on the main
 * thread with the file or the error. setParams must be called first, since both paths read
 * storyParams. The work finishes inside BitmapLoader's asynchronous callback, so subscribe returns
 * before the file exists.
 */
package com.quaronia.main.story.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import unnamed.UriUtils;
import unnamed.ImageEncoder;
import unnamed.BitmapOptionsFactory;
import unnamed.BitmapLoader;
import unnamed.StoryResult;
import unnamed.BaseStoryEngine;
import unnamed.BaseEngineParams;
import unnamed.PhotoStoryParams;
import unnamed.FilterProvider;
import unnamed.VideoFilterHolder;
import unnamed.ThreadUtils;
import unnamed.RxTask;
import unnamed.TaskEmitter;
import unnamed.TaskOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import unnamed.RxFunctions;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class PhotoStoryCreateEngine extends BaseStoryEngine {
    /**
     * Set by setParams; the cast throws ClassCastException for any params that are not a
     * PhotoStoryParams.
     */
    private PhotoStoryParams storyParams;

    @Override
    public void setParams(BaseEngineParams params) {
        this.storyParams = (PhotoStoryParams) params;
    }

    @Override
    public void applyOperationState(VideoOperationState operationState) throws Exception {
    }

    @Override
    public void createStory(final boolean TimedisplayStickersEnabled) {
        // The sticker path runs when the params hold stickers or the flag is on. No stickers with
        // the flag false gives the plain save; no stickers with the flag true still takes the
        // sticker path.
        if (!this.storyParams.hasStickers() && !TimedisplayStickersEnabled) {
            this.saveStoryPhoto();
        } else {
            this.saveStoryPhotoWithStickers(TimedisplayStickersEnabled);
        }
    }

    private void saveStoryPhoto() {
        RxTask.create(new TaskOnSubscribe<StoryResult>() {
            @Override
            public void subscribe(final TaskEmitter<StoryResult> eventEmitter) throws Exception {
                // The engine is a shared instance. It is destroyed after each save, whether the
                // loader succeeds or fails.
                final SGPUImageEngine engine = SGPUImageEngine.getInstance();
                // Output buffer sized by the params. This same array is handed to the engine here
                // and encoded after filtering, using the bitmap's width and height.
                final byte[] bytes = new byte[PhotoStoryCreateEngine.this.storyParams.getBufferSize()];

                final VideoFilterHolder filter = FilterProvider.getVideoFilter(
                        NiceApplication.getApplication(), PhotoStoryCreateEngine.this.storyParams.filter);
                // Without a filter the task ends with an error event before the engine is set up.
                if (filter == null) {
                    eventEmitter.onError(new Exception("video filter is null"));
                    return;
                }
                final NiceVideoGPUImageFilter niceVideoGPUImageFilter =
                        filter.getFilter();
                // The filter is initialised before the engine is configured with it.
                niceVideoGPUImageFilter.init();
                engine.initPictureWithFilterMode(niceVideoGPUImageFilter, bytes);

                // The source bitmap loads asynchronously, and the emitter is completed from this
                // callback, not when subscribe returns.
                BitmapLoader.load(PhotoStoryCreateEngine.this.storyParams.source, NiceApplication.getApplication(),
                        ThreadUtils.getExecutor(), new BitmapLoader.Callback() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        engine.getFilterDataPictureWithFilterMode(bitmap);
                        File imageFile = PhotoStoryCreateEngine.this.storyParams.getOutputFile();
                        ImageEncoder.getInstance().saveToFile(bytes, bitmap.getWidth(), bitmap.getHeight(), imageFile, 85);
                        StoryResult result = new StoryResult();
                        result.file = imageFile;
                        engine.destroy();
                        // Emitted after destroy, so subscribers receive the file only once the
                        // engine has been released.
                        eventEmitter.onNext(result);
                        eventEmitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        engine.destroy();
                        eventEmitter.onError(error);
                    }
                });
            }
        }).subscribeOn(Schedulers.from(ThreadUtils.getExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StoryResult>() {
            @Override
            public void accept(StoryResult storyResult) {
                EventBus.getDefault().post(new PhotoStorySaveFinishEvent(storyResult));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                EventBus.getDefault().post(new PhotoStorySaveFinishEvent(error));
            }
        }, RxFunctions.EMPTY_ACTION);
    }

    private void saveStoryPhotoWithStickers(boolean TimedisplayStickersEnabled) {
        RxTask.create(new TaskOnSubscribe<StoryResult>() {
            @Override
            public void subscribe(final TaskEmitter<StoryResult> eventEmitter) throws Exception {
                final SGPUImageEngine engine = SGPUImageEngine.getInstance();
                final byte[] bytes = new byte[PhotoStoryCreateEngine.this.storyParams.getBufferSize()];

                final VideoFilterHolder filter = FilterProvider.getVideoFilter(
                        NiceApplication.getApplication(), PhotoStoryCreateEngine.this.storyParams.filter);
                if (filter == null) {
                    eventEmitter.onError(new Exception("video filter is null"));
                    return;
                }

                final NiceVideoGPUImageFilter niceVideoGPUImageFilter =
                        filter.getFilter();
                niceVideoGPUImageFilter.init();
                engine.initPictureWithFilterMode(niceVideoGPUImageFilter, bytes);

                // sticker
                NiceVideoGPUStickerFilter niceVideoGPUStickerFilter = PhotoStoryCreateEngine.this.storyParams.getStickerFilter(TimedisplayStickersEnabled);
                engine.setStickerFilter(niceVideoGPUStickerFilter);

                List<StickerFilterTexture> stickerFilterTextureList = niceVideoGPUStickerFilter.getStickerFilterTextureList();
                try {
                    // Each sticker bitmap is bound to the texture slot equal to its list index i.
                    for (int i = 0; i < stickerFilterTextureList.size(); i++) {
                        StickerFilterTexture texture = stickerFilterTextureList.get(i);
                        Uri uri = texture.getStickerFilter();

                        InputStream inputStream;
                        // AssetManager.open takes a path relative to the assets root, so
                        // "/stickers/a.png" becomes "stickers/a.png". Any other URI is read as a
                        // plain file path.
                        if (UriUtils.isAssetUri(uri)) { // asset path without the leading slash
                            String relativeAssetsPath = uri.getPath().substring(1);
                            inputStream = NiceApplication.getApplication().getAssets().open(relativeAssetsPath);
                        } else {
                            inputStream = new FileInputStream(new File(uri.getPath()));
                        }

                        try {
                            // Each bitmap is recycled right after upload, and the stream is closed
                            // in finally even when decoding or upload throws.
                            Bitmap main = BitmapFactory.decodeStream(inputStream, null, BitmapOptionsFactory.create());
                            engine.setStickerFilterTexture(main, i);
                            main.recycle();
                        } finally {
                            inputStream.close();
                        }
                    }

                    BitmapLoader.load(PhotoStoryCreateEngine.this.storyParams.source, NiceApplication.getApplication(),
                            ThreadUtils.getExecutor(), new BitmapLoader.Callback() {
                        @Override
                        public void onLoaded(Bitmap bitmap) {
                            engine.getFilterDataPictureWithFilterMode(bitmap);
                            File imageFile = PhotoStoryCreateEngine.this.storyParams.getOutputFile();
                            ImageEncoder.getInstance().saveToFile(bytes, bitmap.getWidth(), bitmap.getHeight(), imageFile, 85);
                            StoryResult result = new StoryResult();
                            result.file = imageFile;
                            engine.destroy();
                            eventEmitter.onNext(result);
                            eventEmitter.onComplete();
                        }

                        @Override
                        public void onError(Throwable error) {
                            engine.destroy();
                            eventEmitter.onError(error);
                        }
                    });
                } catch (Exception ex) {
                    // Any failure while reading stickers destroys the engine and ends with an
                    // error event; the source picture is then never loaded.
                    engine.destroy();
                    eventEmitter.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.from(ThreadUtils.getExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StoryResult>() {
            @Override
            public void accept(StoryResult storyResult) {
                EventBus.getDefault().post(new PhotoStorySaveFinishEvent(storyResult));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                EventBus.getDefault().post(new PhotoStorySaveFinishEvent(error));
            }
        }, RxFunctions.EMPTY_ACTION);
    }

    /**
     * Photo Story保存结果
     */
    public static class PhotoStorySaveFinishEvent extends BaseStoryEvent {
        /**
         * 保存结果
         */
        public StoryResult result;

        /**
         * Instantiates a new Photo story save finish event.
         *
         * @param result the result
         */
        public PhotoStorySaveFinishEvent(StoryResult result) {
            // In the success form, result carries the output file. The error form leaves result
            // null and hands the throwable to the base event.
            this.result = result;
        }

        /**
         * Instantiates a new Photo story save finish event.
         *
         * @param throwable the throwable
         */
        public PhotoStorySaveFinishEvent(Throwable throwable) {
            super(throwable);
        }
    }
}
