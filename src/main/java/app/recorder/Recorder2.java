/*
 * Declares the recorder operations that callers drive without knowing which implementation they
 * hold: display and output setup, camera and flash, beauty and face tracking, filters, background
 * music, the clip and paster managers, callbacks, and the preview, record and release steps. The
 * interface has no default methods and holds no state, so all behaviour, including what each int
 * result means, comes from the implementation.
 */
package app.recorder;

import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.aliyun.common.utils.Size;
import com.aliyun.svideosdk.common.callback.recorder.OnFrameCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnPictureCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnRecordCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnTextureIdCallback;
import com.aliyun.svideosdk.common.struct.effect.EffectFilter;
import com.aliyun.svideosdk.common.struct.effect.EffectStream;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.recorder.AliyunIClipManager;
import com.aliyun.svideosdk.recorder.AliyunIRecordPasterManager;

/**
 * A video recorder: the calls that both the plain recorder (GeneralRecorder) and the mix recorder
 * (AliyunRecorderWrapper) serve. RecorderFactory hands out one of the two.
 */
public interface Recorder2 {

    /**
     * Gives layout parameters for placing the preview in a FrameLayout; their size is set by the
     * implementation.
     */
    FrameLayout.LayoutParams getLayoutParams();

    /**
     * Takes two SurfaceView arguments, and the interface does not say what each one shows.
     */
    void setDisplayView(SurfaceView view, SurfaceView surfaceView);

    void setOutputPath(String outputPath);

    void setGop(int gop);

    void setIsAutoClearClipVideos(boolean isAutoClearClipVideos);

    void setPictureSize(Size size);

    void setRotation(int rotation);

    void setRate(float rate);

    void setMute(boolean isMute);

    void setCamera(CameraType cameraType);

    int getCameraCount();

    /**
     * Unlike setCamera, this returns an int, and the interface gives no meaning for it.
     */
    int switchCamera();

    void setLight(FlashType flashType);

    void setZoom(float zoom);

    void setFocus(float x, float y);

    void setFocusMode(int mode);

    void setBeautyLevel(int value);

    void needFaceTrackInternal(boolean need);

    void setFaceTrackInternalModelPath(String path);

    void setFaceTrackInternalMaxFaceCount(int count);

    void applyFilter(EffectFilter effectFilter);

    void removeFilter();

    void applyAnimationFilter(EffectFilter effectFilter);

    void updateAnimationFilter(EffectFilter filterBean);

    void removeAnimationFilter(EffectFilter filterBean);

    int applyBackgroundMusic(EffectStream effectStream);

    int removeBackgroundMusic();

    /**
     * The clip and paster managers are the SDK's own objects, so callers work on them directly and
     * not through this interface.
     */
    AliyunIClipManager getClipManager();

    AliyunIRecordPasterManager getPasterManager();

    /**
     * Output size comes from the implementation; RecordConfig's notes on screenMode and
     * recordQuality point to GeneralRecorder for this sum.
     */
    int getVideoWidth();

    int getVideoHeight();

    void setOnRecordCallback(OnRecordCallback onRecordCallback);

    void setOnFrameCallback(OnFrameCallback onFrameCallback);

    void setOnTextureIdCallback(OnTextureIdCallback onTextureIdCallback);

    void startPreview();

    void stopPreview();

    void startRecording();

    void stopRecording();

    /**
     * Unlike stopRecording, this returns an int status, whose values come from the implementation.
     */
    int finishRecording();

    void deleteLastPart();

    void takePicture(boolean flipH, OnPictureCallback onPictureCallback);

    void takeSnapshot(boolean flipH, OnPictureCallback onPictureCallback);

    void release();
}
