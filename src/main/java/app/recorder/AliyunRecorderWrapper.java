/*
 * Wraps one Aliyun mix recorder behind the Recorder2 interface and keeps a copy of the background,
 * display and border settings it sends to the SDK, so getters can return them. The SDK recorder is
 * created once in the constructor, and each delegating method calls that same instance. Setters
 * store the value first and then forward it. setMixMediaInfoValue turns the two display configs
 * into an AliyunMixMediaInfoParam. Output size is fixed at 720 by 640, and the preview box is half
 * the screen width with a 9:16 width-to-height ratio.
 */
package app.recorder;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.aliyun.common.utils.ScreenUtils;
import com.aliyun.common.utils.Size;
import com.aliyun.svideosdk.common.NativeAdaptiveUtil;
import com.aliyun.svideosdk.common.callback.recorder.OnFrameCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnPictureCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnRecordCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnTextureIdCallback;
import com.aliyun.svideosdk.common.struct.effect.EffectFilter;
import com.aliyun.svideosdk.common.struct.effect.EffectStream;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.aliyun.svideosdk.mixrecorder.AliyunIMixRecorder;
import com.aliyun.svideosdk.mixrecorder.AliyunMixBorderParam;
import com.aliyun.svideosdk.mixrecorder.AliyunMixMediaInfoParam;
import com.aliyun.svideosdk.mixrecorder.MixAudioAecType;
import com.aliyun.svideosdk.mixrecorder.MixAudioSourceType;
import com.aliyun.svideosdk.mixrecorder.impl.AliyunMixRecorderCreator;
import com.aliyun.svideosdk.recorder.AliyunIClipManager;
import com.aliyun.svideosdk.recorder.AliyunIRecordPasterManager;
import com.quaronia.aliyun.svideo.recorder.bean.AlivcMixBorderParam;

/**
 * 封装阿里云合拍录制SDK，并保存本地设置的参数。
 */
public class AliyunRecorderWrapper implements Recorder2 {

    /**
     * The single SDK recorder, created in the constructor; no method replaces it, so every call in
     * this class reaches one instance.
     */
    private AliyunIMixRecorder recorder;
    /**
     * These fields hold the last values passed to the matching setters and exist only so the
     * getters can return them; they are never read back from the SDK.
     */
    private String backgroundImagePath;
    private int backgroundImageMode;
    private int backgroundColor;
    /**
     * cameraType supplies the display param for the mixed source video, and secondCameraType
     * supplies the one for the live recording.
     */
    private com.quaronia.aliyun.svideo.recorder.bean.MixDisplayConfig cameraType;
    private com.quaronia.aliyun.svideo.recorder.bean.MixDisplayConfig secondCameraType;
    private AlivcMixBorderParam borderParam;
    /**
     * Kept so getLayoutParams can read the real screen width.
     */
    private Context context;

    /**
     * The recorder is created at once, so every other method can assume the field is set.
     */
    public AliyunRecorderWrapper(Context context) {
        this.context = context;
        initRecorder(context);
    }

    @Override
    public int finishRecording() {
        // 结束录制期间关闭硬解
        NativeAdaptiveUtil.setHWDecoderEnable(false);
        // The SDK result is held in a local so hardware decoding can be switched back on before
        // the same code is returned.
        int finishRecording = recorder.finishRecording();
        NativeAdaptiveUtil.setHWDecoderEnable(true);
        return finishRecording;
    }

    @Override
    public FrameLayout.LayoutParams getLayoutParams() {
        // Half the real screen width. On a 1080 px wide screen w is 540 and h is 540 * 16 / 9 =
        // 960; integer division truncates any remainder.
        int w = ScreenUtils.getRealWidth(context) / 2;
        int h = w * 16 / 9;
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(w, h);

        params.height = h;
        params.width = w;
        return params;
    }

    public void setBorderParam(AlivcMixBorderParam borderParam) {
        this.borderParam = borderParam;
        // A null argument clears the border on the recorder. Otherwise colour, corner radius and
        // width are copied into the SDK builder. The app object is stored in both cases, so
        // getBorderParam returns exactly what was last passed, null included.
        if (borderParam != null) {
            AliyunMixBorderParam aBorderParam =
                    new AliyunMixBorderParam.Builder()
                            .borderColor(this.borderParam.getBorderColor())
                            .cornerRadius(this.borderParam.getCornerRadius())
                            .borderWidth(this.borderParam.getBorderWidth())
                            .build();
            recorder.setRecordBorderParam(aBorderParam);
        } else {
            recorder.setRecordBorderParam(null);
        }
    }

    public void setBackgroundColorValue(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Stored before forwarding, so getBackgroundColor reports the last requested value without
        // querying the SDK.
        recorder.setBackgroundColor(backgroundColor);
    }

    public void setBackgroundImageValue(String backgroundImagePath,
                                        int backgroundImageMode) {
        this.backgroundImagePath = backgroundImagePath;
        this.backgroundImageMode = backgroundImageMode;
        // Path and mode go to the SDK together in one call, and the getters return the stored
        // pair.
        recorder.setBackgroundImage(backgroundImagePath, backgroundImageMode);
    }

    public void setMixMediaInfoValue(String sourceFilePath,
                                     com.quaronia.aliyun.svideo.recorder.bean.MixDisplayConfig cameraTypeSource,
                                     com.quaronia.aliyun.svideo.recorder.bean.MixDisplayConfig secondCommeraTypeSource, MediaInfo info) {
        // Both configs must be non-null, because their display params are read while the builder
        // runs. They are stored first so the getters return them.
        cameraType = cameraTypeSource;
        secondCameraType = secondCommeraTypeSource;

        AliyunMixMediaInfoParam mediaInfoParam =
                new AliyunMixMediaInfoParam.Builder()
                        .streamStartTimeMills(0L)
                        .streamEndTimeMills(0L)
                        .mixVideoFilePath(sourceFilePath)
                        .mixDisplayParam(cameraType.getDisplayParam())
                        .recordDisplayParam(secondCameraType.getDisplayParam())
                        .build();

        // info is passed to the SDK unchanged, next to the built param.
        recorder.setMixMediaInfo(mediaInfoParam, info);
    }

    @Override
    public void setRotation(int rotation) {
        // Recording rotation stays at 0 whatever the argument, while face-detection rotation
        // follows it. For rotation 90 the output is not rotated, but face detection is told 90.
        recorder.setRecordRotation(0);
        recorder.setFaceDetectRotation(rotation);
    }

    /**
     * Uses the context parameter rather than the field; from the constructor both are the same
     * object.
     */
    private void initRecorder(Context context) {
        recorder = AliyunMixRecorderCreator.createAlivcMixRecorderInstance(context);
    }

    public int getBackgroundImageMode() {
        return backgroundImageMode;
    }

    @Override
    public void applyAnimationFilter(EffectFilter filter) {
        recorder.applyAnimationFilter(filter);
    }

    @Override
    public int applyBackgroundMusic(EffectStream stream) {
        return 0;
    }

    @Override
    public void applyFilter(EffectFilter filter) {
        recorder.applyFilter(filter);
    }

    public void setMusicVolume(int volume) {

    }

    public com.quaronia.aliyun.svideo.recorder.bean.MixDisplayConfig getCameraType() {
        return cameraType;
    }

    public AlivcMixBorderParam getBorderParam() {
        return borderParam;
    }

    @Override
    public void deleteLastPart() {
        recorder.deleteLastPart();
    }

    public com.quaronia.aliyun.svideo.recorder.bean.MixDisplayConfig getSecondCameraType() {
        return secondCameraType;
    }

    public void setPreviewFps(int fps) {

    }

    public String getBackgroundImagePath() {
        return backgroundImagePath;
    }

    @Override
    public int getCameraCount() {
        return recorder.getCameraCount();
    }

    @Override
    public AliyunIClipManager getClipManager() {
        return recorder.getClipManager();
    }

    @Override
    public AliyunIRecordPasterManager getPasterManager() {
        return recorder.getPasterManager();
    }

    @Override
    public int getVideoHeight() {
        // Derived from the width: 720 * 8 / 9 = 640.
        return getVideoWidth() * 8 / 9;
    }

    @Override
    public int getVideoWidth() {
        // A fixed width that does not depend on the device; getVideoHeight scales from it.
        return 720;
    }

    public void setMirror(boolean mirror) {

    }

    public boolean isHardwareSupported() {
        return true;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void needFaceTrackInternal(boolean need) {
        recorder.needFaceTrackInternal(need);
    }

    public void setMixAudioAec(MixAudioAecType type) {
        recorder.setMixAudioAecType(type);
    }

    public void setMixAudioSourceValue(MixAudioSourceType type) {
        recorder.setMixAudioSource(type);
    }

    @Override
    public void release() {
        // Releases the SDK recorder created in the constructor; nothing in this class creates
        // another one.
        recorder.release();
    }

    @Override
    public void removeAnimationFilter(EffectFilter filter) {
        recorder.removeAnimationFilter(filter);
    }

    @Override
    public int removeBackgroundMusic() {
        return 0;
    }

    @Override
    public void removeFilter() {
        recorder.removeFilter();
    }

    @Override
    public void setBeautyLevel(int level) {
        recorder.setBeautyLevel(level);
    }

    @Override
    public void setCamera(CameraType type) {
        recorder.setCamera(type);
    }

    @Override
    public void setDisplayView(SurfaceView cameraView, SurfaceView videoView) {
        // Forwards both views in the same order: the camera view first, then the video view.
        recorder.setDisplayView(cameraView, videoView);
    }

    @Override
    public void setFaceTrackInternalMaxFaceCount(int maxFaceCount) {
        recorder.setFaceTrackInternalMaxFaceCount(maxFaceCount);
    }

    @Override
    public void setFaceTrackInternalModelPath(String path) {
        recorder.setFaceTrackInternalModelPath(path);
    }

    @Override
    public void setFocus(float x, float y) {
        recorder.setFocus(x, y);
    }

    @Override
    public void setFocusMode(int mode) {
        recorder.setFocusMode(mode);
    }

    @Override
    public void setGop(int gop) {
        recorder.setGop(gop);
    }

    @Override
    public void setIsAutoClearClipVideos(boolean autoClear) {
        recorder.setIsAutoClearClipVideos(autoClear);
    }

    @Override
    public void setLight(FlashType type) {
        recorder.setLight(type);
    }

    @Override
    public void setMute(boolean b) {

    }

    @Override
    public void setOnFrameCallback(OnFrameCallback callback) {
        recorder.setOnFrameCallback(callback);
    }

    @Override
    public void setOnRecordCallback(OnRecordCallback callback) {
        recorder.setOnRecordCallback(callback);
    }

    @Override
    public void setOnTextureIdCallback(OnTextureIdCallback callback) {
        recorder.setOnTextureIdCallback(callback);
    }

    @Override
    public void setOutputPath(String path) {
        recorder.setOutputPath(path);
    }

    @Override
    public void setPictureSize(Size size) {

    }

    @Override
    public void setRate(float rate) {
        recorder.setRate(rate);
    }

    @Override
    public void setZoom(float zoom) {
        recorder.setZoom(zoom);
    }

    @Override
    public void startPreview() {
        recorder.startPreview();
    }

    @Override
    public void startRecording() {
        recorder.startRecording();
    }

    @Override
    public void stopPreview() {
        recorder.stopPreview();
    }

    @Override
    public void stopRecording() {
        recorder.stopRecording();
    }

    @Override
    public int switchCamera() {
        // Returns the SDK's switch result unchanged.
        return recorder.switchCamera();
    }

    @Override
    public void takePicture(boolean needBitmap, OnPictureCallback callback) {

    }

    @Override
    public void takeSnapshot(boolean needBitmap, OnPictureCallback callback) {

    }

    @Override
    public void updateAnimationFilter(EffectFilter filter) {
        recorder.updateAnimationFilter(filter);
    }
}
