/*
 * Implements Recorder2 by forwarding nearly every call to one Aliyun SDK recorder created in the
 * constructor, adding its own sizing logic. Two int settings shape the sizes: quality picks the
 * output width (0 to 3 map to 360, 480, 540, 720) and screenMode picks the aspect (0 is 3:4, 1 is
 * square, 2 is 9:16). getLayoutParams both computes the preview box and resizes the SDK preview,
 * so call it after setScreenMode. Config, file path and mix-border members return fixed values
 * here.
 */
package app.recorder;

import android.content.Context;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.aliyun.common.utils.ScreenUtils;
import com.aliyun.common.utils.Size;
import com.aliyun.svideosdk.common.callback.recorder.OnFrameCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnPictureCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnRecordCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnTextureIdCallback;
import com.aliyun.svideosdk.common.struct.effect.EffectFilter;
import com.aliyun.svideosdk.common.struct.effect.EffectStream;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.aliyun.svideosdk.recorder.AliyunIClipManager;
import com.aliyun.svideosdk.recorder.AliyunIRecordPasterManager;
import com.aliyun.svideosdk.recorder.AliyunIRecorder;
import com.aliyun.svideosdk.recorder.impl.AliyunRecorderCreator;
import com.quaronia.aliyun.svideo.recorder.bean.AlivcMixBorderParam;
import com.quaronia.aliyun.svideo.recorder.bean.RecordConfig;

public class GeneralRecorder implements Recorder2 {
    private final Context context;
    /**
     * Default 2 maps to a 540-pixel video width in getVideoWidth.
     */
    private int quality = 2;
    private AliyunIRecorder recorder;
    /**
     * Default 0 gives a 3:4 frame; read by getLayoutParams and getVideoHeight on each call.
     */
    private int screenMode = 0;

    public GeneralRecorder(@NonNull Context context) {
        this.context = context;
        initRecorder();
    }

    @Override
    public FrameLayout.LayoutParams getLayoutParams() {
        int width = ScreenUtils.getRealWidth(context);
        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(width, 0);
        switch (screenMode) {
            case 0:
                width = width * 4 / 3;
                break;
            case 1:
                // 1:1, height stays equal to width
                break;
            case 2:
                linearLayoutParams.width = width;
                linearLayoutParams.gravity = Gravity.CENTER;
                width = width * 16 / 9;
                break;
            default:
                width = width * 16 / 9;
                break;
        }
        linearLayoutParams.height = width;
        // The SDK preview is resized to the same box, so the rendered preview matches the view
        // that receives these params.
        this.recorder.resizePreviewSize(linearLayoutParams.width, width);
        return linearLayoutParams;
    }

    @Override
    public int getVideoWidth() {
        int width = 540;
        switch (this.quality) {
            case 0:
                width = 360;
                break;
            case 1:
                width = 480;
                break;
            case 2:
                width = 540;
                break;
            case 3:
                width = 720;
                break;
        }
        return width;
    }

    @Override
    public int getVideoHeight() {
        int width = getVideoWidth();
        switch (screenMode) {
            case 0:
                width = width * 4 / 3;
                break;
            case 2:
                width = width * 16 / 9;
                break;
        }
        return width;
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * Runs only from the constructor, so every forwarding method can rely on a non-null recorder;
     * nothing here recreates it after release.
     */
    private void initRecorder() {
        this.recorder = AliyunRecorderCreator.getRecorderInstance(context);
    }

    public int getType() {
        return 0;
    }

    @Override
    public void applyAnimationFilter(EffectFilter effectFilter) {
        recorder.applyAnimationFilter(effectFilter);
    }

    @Override
    public int applyBackgroundMusic(EffectStream effectStream) {
        return recorder.applyBackgroundMusic(effectStream);
    }

    @Override
    public void applyFilter(EffectFilter effectFilter) {
        recorder.applyFilter(effectFilter);
    }

    /**
     * Only stores the mode; it takes effect on the next getLayoutParams or getVideoHeight call.
     */
    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public RecordConfig getRecordConfig() {
        return null;
    }

    public AlivcMixBorderParam getMixBorderParam() {
        return null;
    }

    public void setMixBorderParam(AlivcMixBorderParam param) {
        //do nothing
    }

    public int getBorderMode() {
        return 0;
    }

    @Override
    public void deleteLastPart() {
        // Removes the most recently recorded segment held by the SDK clip manager.
        recorder.getClipManager().deleteLastPart();
    }

    public RecordConfig createDefaultConfig() {
        // Builds a new config with the builder's defaults on every call.
        return new RecordConfig.Builder().build();
    }

    public void setQuality(int quality) {
        // Only stores the value; getVideoWidth reads it, and unknown values fall back to 540.
        this.quality = quality;
    }

    @Override
    public int finishRecording() {
        // Returns the SDK's int result directly, without any handling here.
        return recorder.finishRecording();
    }

    public String getFilePath() {
        return null;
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

    public void setFlipH(boolean flipH) {
        // Forwards to the SDK's horizontal video flip.
        recorder.setVideoFlipH(flipH);
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        recorder.setMediaInfo(mediaInfo);
    }

    @Override
    public void needFaceTrackInternal(boolean need) {
        recorder.needFaceTrackInternal(need);
    }

    @Override
    public void release() {
        // Frees the SDK recorder; because it is created only in the constructor, a new
        // GeneralRecorder is needed for further recording.
        recorder.release();
    }

    @Override
    public void removeAnimationFilter(EffectFilter filterBean) {
        recorder.removeAnimationFilter(filterBean);
    }

    @Override
    public int removeBackgroundMusic() {
        return recorder.removeBackgroundMusic();
    }

    @Override
    public void removeFilter() {
        recorder.removeFilter();
    }

    @Override
    public void setBeautyLevel(int value) {
        recorder.setBeautyLevel(value);
    }

    @Override
    public void setCamera(CameraType cameraType) {
        recorder.setCamera(cameraType);
    }

    @Override
    public void setDisplayView(SurfaceView view, SurfaceView surfaceView) {
        // Only the first view reaches the SDK; the second SurfaceView argument is ignored by this
        // implementation.
        recorder.setDisplayView(view);
    }

    @Override
    public void setFaceTrackInternalMaxFaceCount(int count) {
        recorder.setFaceTrackInternalMaxFaceCount(count);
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
    public void setIsAutoClearClipVideos(boolean isAutoClearClipVideos) {
        recorder.setIsAutoClearClipVideos(isAutoClearClipVideos);
    }

    @Override
    public void setLight(FlashType flashType) {
        recorder.setLight(flashType);
    }

    @Override
    public void setMute(boolean isMute) {
        recorder.setMute(isMute);
    }

    @Override
    public void setOnFrameCallback(OnFrameCallback onFrameCallback) {
        recorder.setOnFrameCallback(onFrameCallback);
    }

    @Override
    public void setOnRecordCallback(OnRecordCallback onRecordCallback) {
        recorder.setOnRecordCallback(onRecordCallback);
    }

    @Override
    public void setOnTextureIdCallback(OnTextureIdCallback onTextureIdCallback) {
        recorder.setOnTextureIdCallback(onTextureIdCallback);
    }

    @Override
    public void setOutputPath(String outputPath) {
        recorder.setOutputPath(outputPath);
    }

    @Override
    public void setPictureSize(Size size) {
        recorder.setPictureSize(size);
    }

    @Override
    public void setRate(float rate) {
        recorder.setRate(rate);
    }

    @Override
    public void setRotation(int rotation) {
        recorder.setRotation(rotation);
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
        // Returns the SDK's int result for the switch.
        return recorder.switchCamera();
    }

    @Override
    public void takePicture(boolean flipH, OnPictureCallback onPictureCallback) {
        // The flip flag and callback pass straight to the SDK; takeSnapshot below forwards the
        // same way to the SDK's snapshot call.
        recorder.takePicture(flipH, onPictureCallback);
    }

    @Override
    public void takeSnapshot(boolean flipH, OnPictureCallback onPictureCallback) {
        recorder.takeSnapshot(flipH, onPictureCallback);
    }

    @Override
    public void updateAnimationFilter(EffectFilter filterBean) {
        recorder.updateAnimationFilter(filterBean);
    }
}
