/*
 * Builds an RxJava chain that turns an EditRequest into an ImageOperationState. The chain decodes
 * the image Uri into a native bitmap holder, picks a scale size and aspect class, scales, crops,
 * writes a JPEG to the request path, and describes the result. Each call creates one
 * PipelineState, and every flatMap stage mutates and re-emits that same object. ClipMapper fills
 * size, quality and aspect; ScaleMapper adds the clip rectangle and the scaled holder; CropMapper
 * swaps in the cropped holder; JpegTranscodeMapper adds the file and frees the bitmap;
 * OperationStateMapper reads it all. Work runs on the io scheduler and results arrive on the main
 * thread, and each stage logs the millis elapsed since the chain was built.
 */
package com.quaronia.main.photoeditor.imagepipeline;

import android.net.Uri;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.JpegProducer;
import com.quaronia.imageprocessor.QualityUtils;
import com.quaronia.imageprocessor.bitmaps.DalvikBitmapFactory;
import com.quaronia.imageprocessor.util.ExifUtil;
import com.quaronia.main.photoeditor.imageoperation.ImageClipRec;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.utils.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ImageProducer {
    private static final String TAG = "ImageProducer";

    private static final int JPEG_QUALITY = 100;


    /**
     * t is taken when the chain is built, not when it is subscribed, so the logged times include
     * any wait before subscription. The flag is later copied into the clip rectangle as its
     * from-camera setting.
     */
    public static Observable<ImageOperationState> createPipelineWithFlag(EditRequest p, boolean flag) {
        long t = System.currentTimeMillis();
        final PipelineState mapperPiepeline = new PipelineState();
        mapperPiepeline.request = p;
        mapperPiepeline.flag = flag;
        return JniBitmapHolder.ObservableEditRequest.setUri(p.getUri(), DalvikBitmapFactory.getDefaultOptions(), 2000)
                .flatMap(new ClipMapper(mapperPiepeline,t))
                .flatMap(new ScaleMapper(t))
                .flatMap(new CropMapper(t))
                .flatMap(new JpegTranscodeMapper(t))
                .flatMap(new OperationStateMapper(t))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pipeline with the from-camera flag false.
     */
    public static Observable<ImageOperationState> createPipeline(EditRequest p) {
        return createPipelineWithFlag(p, false);
    }

    /**
     * Last stage: it reads the finished PipelineState and never touches bitmapHolder, which the
     * JPEG stage has already freed.
     */
    private static class OperationStateMapper implements Function<PipelineState, Observable<ImageOperationState>> {
        private long time;
        OperationStateMapper(long t){
            time = t;
        }
        @Override
        public Observable<ImageOperationState> apply(final PipelineState pipelineState) {
            return Observable.create(new ObservableOnSubscribe<ImageOperationState>() {
                @Override
                public void subscribe(ObservableEmitter<ImageOperationState> emitter) throws Exception {
                    Log.e(TAG, "tsts imageop " + (System.currentTimeMillis()-time));
                    try {
                        ImageOperationState state = new ImageOperationState(pipelineState.request.getUri());
                        state.applyClipRec(pipelineState.clipRec);
                        state.setImageUris(Uri.fromFile(pipelineState.jpegFile));
                        float height = pipelineState.clipRec.getEditState().getViewportHeight();
                        float width = pipelineState.clipRec.getEditState().getViewportWidth();
                        state.setJpegQuality(pipelineState.quality);
                        // Exact float comparison: only ratios exactly equal to 0.75, 1 or 4/3 get
                        // their own class, and all others fall back to PORTRAIT34. For example,
                        // 1440/1080 rounds to the same float as 4f/3f and gives LANDSCAPE43, while
                        // 1.34 gives PORTRAIT34. A zero height yields Infinity or NaN, which also
                        // lands in the fallback.
                        float ratio = width / height;
                        ImageOperationState.AspectRatio aspectRatio;
                        if (ratio == 0.75f) {
                            aspectRatio = ImageOperationState.AspectRatio.PORTRAIT34;
                        } else if (ratio == 1.0f) {
                            aspectRatio = ImageOperationState.AspectRatio.SQUARE;
                        } else if (ratio == 4.0f / 3.0f) {
                            aspectRatio = ImageOperationState.AspectRatio.LANDSCAPE43;
                        } else {
                            aspectRatio = ImageOperationState.AspectRatio.PORTRAIT34;
                        }
                        state.setAspectRatio(aspectRatio);
                        state.setOffsetY(pipelineState.clipRec.getLatitude());
                        state.setOffsetX(pipelineState.clipRec.getLongitude());
                        emitter.onNext(state);
                        emitter.onComplete();
                    } catch (Throwable t) {
                        emitter.onError(t);
                    }
                }
            });
        }
    }

    /**
     * Writes the cropped bitmap to request.getPath() as JPEG at JPEG_QUALITY (100). The quality
     * computed in ClipMapper is not used for encoding; it is only recorded later through
     * setJpegQuality.
     */
    private static class JpegTranscodeMapper implements Function<PipelineState, Observable<PipelineState>> {
        private long time;
        JpegTranscodeMapper(long t){
            time = t;
        }
        @Override
        public Observable<PipelineState> apply(final PipelineState pipelineState) {
            // Observable.fromFuture blocks the subscribing io thread until the transcode future
            // completes.
            return Observable.fromFuture(
                    JpegProducer.getInstance().transcodeJpeg(pipelineState.bitmapHolder, pipelineState.request.getPath(), JPEG_QUALITY))
                    .doOnTerminate(new Action() {
                        @Override
                        public void run() {
                            // Releases the native bitmap on completion or error. The error
                            // path below also prints the stack trace and lets the error continue
                            // downstream.
                            pipelineState.bitmapHolder.freeBitmap();
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    })
                    .flatMap(new Function<File, Observable<PipelineState>>() {
                        @Override
                        public Observable<PipelineState> apply(final File file) {
                            Log.e(TAG, "tsts jpg " + (System.currentTimeMillis()-time));
                            return Observable.create(new ObservableOnSubscribe<PipelineState>() {
                                @Override
                                public void subscribe(ObservableEmitter<PipelineState> emitter) throws Exception {
                                    // The File produced by the transcode future is stored here,
                                    // and OperationStateMapper turns it into a file Uri.
                                    pipelineState.jpegFile = file;
                                    emitter.onNext(pipelineState);
                                    emitter.onComplete();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Must run after ScaleMapper, because it reads the clipRec that ScaleMapper creates and crops
     * the scaled holder.
     */
    private static class CropMapper implements Function<PipelineState, Observable<PipelineState>> {
        private long time;
        CropMapper(long t){
            time = t;
        }
        @Override
        public Observable<PipelineState> apply(final PipelineState pipelineState) {
            // 获取第二步裁剪所需的裁剪信息
            final ImageClipRec mClipRec = pipelineState.clipRec;
            return JniBitmapHolder.ObservableEditRequest.cropBitmap(pipelineState.bitmapHolder, mClipRec.getLeft(), mClipRec.getTop(), mClipRec.getRight(), mClipRec.getBottom())
                    .flatMap(new Function<JniBitmapHolder, Observable<PipelineState>>() {
                        @Override
                        public Observable<PipelineState> apply(final JniBitmapHolder holder) {
                            Log.e(TAG, "tsts crop " + (System.currentTimeMillis()-time));
                            return Observable.create(new ObservableOnSubscribe<PipelineState>() {
                                @Override
                                public void subscribe(ObservableEmitter<PipelineState> emitter) throws Exception {
                                    // Later stages see only the cropped holder, which is the one
                                    // JpegTranscodeMapper encodes and frees.
                                    pipelineState.bitmapHolder = holder;
                                    emitter.onNext(pipelineState);
                                    emitter.onComplete();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Scales the decoded bitmap to the clipWidth x clipHeight chosen by ClipMapper, then builds
     * the clip rectangle for that scaled size.
     */
    private static class ScaleMapper implements Function<PipelineState, Observable<PipelineState>> {
        private long time;
        ScaleMapper(long t){
            time = t;
        }
        @Override
        public Observable<PipelineState> apply(final PipelineState pipelineState) {
            return JniBitmapHolder.ObservableEditRequest.scaleBitmap(pipelineState.bitmapHolder, pipelineState.clipWidth, pipelineState.clipHeight)
                    .flatMap(new Function<JniBitmapHolder, Observable<PipelineState>>() {
                        @Override
                        public Observable<PipelineState> apply(final JniBitmapHolder holder) {
                            Log.e(TAG, "tsts scale " + (System.currentTimeMillis()-time));
                            return Observable.create(new ObservableOnSubscribe<PipelineState>() {
                                @Override
                                public void subscribe(ObservableEmitter<PipelineState> emitter) throws Exception {
                                    // The rectangle is derived from the scaled size, the requested
                                    // width and the aspect class. The EXIF location and make are
                                    // read from the request Uri's path.
                                    ImageClipRec clipRec = ImageClipRec.createForAspectRatio(
                                            pipelineState.clipWidth, pipelineState.clipHeight, pipelineState.request.getWidth(), pipelineState.aspectType);
                                    clipRec.setFromCamera(pipelineState.flag);
                                    clipRec.setLocation(ExifUtil.getLongitudeLatitude(pipelineState.request.getUri().getPath()));
                                    clipRec.setExifMake(ExifUtil.getMake(pipelineState.request.getUri().getPath()));
                                    clipRec.setAspectRatio(pipelineState.aspectType);

                                    // Both CropMapper (for the crop edges) and
                                    // OperationStateMapper (for the offsets and edit state) read
                                    // this clipRec.
                                    pipelineState.clipRec = clipRec;
                                    pipelineState.bitmapHolder = holder;
                                    emitter.onNext(pipelineState);
                                    emitter.onComplete();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * First stage: it receives the decoded holder and writes into the PipelineState shared with
     * createPipelineWithFlag. Subscribing to the same Observable again reuses and overwrites that
     * object.
     */
    private static class  ClipMapper implements Function<JniBitmapHolder, Observable<PipelineState>> {
        private PipelineState mState;
        private long time;
        ClipMapper(PipelineState mState, long t) {
            this.mState = mState;
            time = t;
        }

        @Override
        public Observable<PipelineState> apply(final JniBitmapHolder bitmapHolder) {
            return Observable.create(new ObservableOnSubscribe<PipelineState>() {
                @Override
                public void subscribe(ObservableEmitter<PipelineState> emitter) throws Exception {
                    Log.e(TAG, "tsts clip " + (System.currentTimeMillis()-time));
                    final float ratio = bitmapHolder.getBitmapRatio();
                    int[] bitmapInfo = bitmapHolder.getBitmapInfo();
                    // The quality is 80 when the holder reports no bitmap info; otherwise it comes
                    // from QualityUtils using the first two info entries.
                    int quality = bitmapInfo == null ? 80 : QualityUtils.getQuality(bitmapInfo[0], bitmapInfo[1]);
                    int clipWidth = 0;
                    int clipHeight = 0;
                    ImageOperationState.AspectRatio aspectType = null;
                    EditRequest request = mState.request;
                    // Six ratio bands pick which side is pinned, with the other side following the
                    // ratio. Take a request width of 1080. At ratio 1.5 the height becomes 810 and
                    // the width (int)(810*1.5)=1215, giving LANDSCAPE43. At 1.25 the width is 1080
                    // and the height 864, giving LANDSCAPE43. At 0.8 the height is 1440 and the
                    // width 1152, giving PORTRAIT34. A NaN ratio matches no band, leaving both
                    // sizes 0 and aspectType null.
                    if (ratio > 4.0f / 3.0f) {
                        clipHeight = (int) (3.0f * request.getWidth() / 4.0f);
                        clipWidth = (int) (clipHeight * ratio);
                        aspectType = ImageOperationState.AspectRatio.LANDSCAPE43;
                    } else if (ratio <= 4.0f / 3.0f && ratio > 1.1666667f) {
                        clipWidth = request.getWidth();
                        clipHeight = (int) (clipWidth / ratio);
                        aspectType = ImageOperationState.AspectRatio.LANDSCAPE43;
                    } else if (ratio <= 1.1666667f && ratio > 1.0f) {
                        clipHeight = request.getWidth();
                        clipWidth = (int) (clipHeight * ratio);
                        aspectType = ImageOperationState.AspectRatio.SQUARE;
                    } else if (ratio <= 1.0f && ratio > 7.0f / 8.0f) {
                        clipWidth = request.getWidth();
                        clipHeight = (int) (clipWidth / ratio);
                        aspectType = ImageOperationState.AspectRatio.SQUARE;
                    } else if (ratio <= 7.0f / 8.0f && ratio > 3.0f / 4.0f) {
                        clipHeight = (int) (request.getWidth() * (4.0f / 3.0f));
                        clipWidth = (int) (clipHeight * ratio);
                        aspectType = ImageOperationState.AspectRatio.PORTRAIT34;
                    } else if (ratio <= 3.0f / 4.0f) {
                        clipWidth = request.getWidth();
                        clipHeight = (int) (clipWidth / ratio);
                        aspectType = ImageOperationState.AspectRatio.PORTRAIT34;
                    }
                    mState.clipWidth = clipWidth;
                    mState.clipHeight = clipHeight;
                    mState.quality = quality;
                    mState.aspectType = aspectType;
                    mState.ratio = ratio;
                    mState.bitmapHolder = bitmapHolder;
                    emitter.onNext(mState);
                    emitter.onComplete();
                }
            });
        }
    }

    /**
     * Mutable carrier passed by reference through every stage. Each field is valid only after the
     * stage that writes it has run.
     */
    private static class PipelineState {
        public EditRequest request;
        public ImageClipRec clipRec;
        public float ratio;
        public int clipWidth;
        public int clipHeight;
        public int quality;
        public ImageOperationState.AspectRatio aspectType;
        public JniBitmapHolder bitmapHolder;
        public File jpegFile;
        public boolean flag;
    }
}
