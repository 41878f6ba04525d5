/*
 * Drives a camera live stream for a subclass activity. onCreate parses the subclass's stream JSON.
 * initStreaming then builds the subclass's CameraStreamingManager, configures a profile and camera
 * setting for the chosen encoding type, and registers this activity as the manager's listener. The
 * activity lifecycle calls are forwarded to that manager. State changes from the manager add lines
 * to stateLog for some codes, and each one posts a StateUpdateRunnable to the UI thread.
 * initStreaming must run after onCreate, since it reads streamJson, and before onResume, since
 * onResume, onPause and onDestroy call the manager directly.
 */
package com.quaronia.main.live.activities;

import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.pili.pldroid.streaming.CameraStreamingManager;
import com.pili.pldroid.streaming.CameraStreamingManager.EncodingType;
import com.pili.pldroid.streaming.CameraStreamingManager.StreamingSessionListener;
import com.pili.pldroid.streaming.CameraStreamingManager.StreamingStateListener;
import com.pili.pldroid.streaming.CameraStreamingSetting;
import com.pili.pldroid.streaming.StreamingPreviewCallback;
import com.pili.pldroid.streaming.StreamingProfile;
import com.pili.pldroid.streaming.SurfaceTextureCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StreamingHandler;
import unnamed.StateUpdateRunnable;

public abstract class NiceStreamingBaseActivity extends BaseActivity
        implements
        StreamingSessionListener,
        StreamingStateListener,
        StreamingPreviewCallback,
        SurfaceTextureCallback {
    private static final String TAG = NiceStreamingBaseActivity.class.getSimpleName();

    /**
     * Assigned only by initStreaming; until then it is null, so the lifecycle forwards below
     * depend on that call having run.
     */
    public CameraStreamingManager streamingManager;

    private StreamingProfile streamingProfile;
    private StreamingProfile.Stream stream;
    private JSONObject streamJson;
    private CameraStreamingSetting cameraSetting;
    public boolean isStreaming;

    /**
     * Starts with one newline and gains one line for each IO error, net blocking, connection
     * timeout or disconnect state; nothing in this class clears it.
     */
    private String stateLog = "\n";

    /**
     * Overwritten by initStreaming with getEncodingType(), and read by onDrawFrame to pick its
     * branch.
     */
    private EncodingType encodingType = EncodingType.SW_VIDEO_WITH_SW_AUDIO_CODEC;

    /**
     * Bound to the main looper, so its messages run on the UI thread whichever thread calls
     * onStateChanged.
     */
    private Handler handler = new StreamingHandler(this, Looper.getMainLooper());

    public static String getTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Runs after super.onCreate, so a subclass's getStreamJsonStr must already return its
        // value here. A null, empty or malformed JSON string throws and aborts creation.
        String streamJsonStrFromServer = this.getStreamJsonStr();
        if (TextUtils.isEmpty(streamJsonStrFromServer)) {
            throw new IllegalArgumentException("streamJsonStrFromServer can't be null");
        }
        try {
            streamJson = new JSONObject(streamJsonStrFromServer);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("streamJsonStrFromServer is not valid JSON", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        streamingManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        streamingManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        streamingManager.onDestroy();
    }

    @Override
    public void onStateChanged(int state, Object extra) {
        new StringBuilder("onStateChanged state:").append(state);
        // Only codes 5, 6, 9 and 14 change this activity's state, by appending to stateLog, and
        // code 1 also reschedules the handler; every code, matched or not, ends with the UI-thread
        // post below.
        switch (state) {
            case -1:
                this.getString(R.string.nice_streaming_base_activity_string_5);
                break;
            case 0:
                this.getString(R.string.nice_streaming_base_activity_string_4);
                break;
            case 1:
                this.getString(R.string.nice_streaming_base_activity_string_5);
                // Clearing pending callbacks first keeps at most one message 0 queued, so several
                // state 1 reports within 50 ms collapse into one delivery.
                handler.removeCallbacksAndMessages(null);
                handler.sendMessageDelayed(handler.obtainMessage(0), 50);
                break;
            case 2:
                this.getString(R.string.nice_streaming_base_activity_string_2);
                break;
            case 3:
                this.getString(R.string.nice_streaming_base_activity_string_6);
                break;
            case 4:
                this.getString(R.string.nice_streaming_base_activity_string_5);
                break;
            case 5:
                stateLog += "IOERROR\n";
                this.getString(R.string.nice_streaming_base_activity_string_5);
                break;
            case 6:
                stateLog += "NETBLOCKING\n";
                this.getString(R.string.nice_streaming_base_activity_string_3);
                break;
            case 9:
                stateLog += "CONNECTION_TIMEOUT\n";
                this.getString(R.string.nice_streaming_base_activity_string);
                break;
            case 14:
                stateLog += "DISCONNECTED\n";
                break;
            case 17:
                new StringBuilder("Open Camera Fail. id:").append(extra);
                break;
            default:
                break;
        }
        // runOnUiThread runs the runnable at once when already on the UI thread, otherwise it
        // posts it to that thread's queue.
        runOnUiThread(
                new StateUpdateRunnable(this));
    }

    @Override
    public boolean onStateHandled(int state, Object extra) {
        // Returns false for every state, so none is reported as handled here.
        new StringBuilder("onStateHandled state:").append(state);
        return false;
    }

    /**
     * Subclasses may override this to pick the codec path. initStreaming configures only the
     * software and hardware video-with-audio types; any other type leaves the manager created but
     * unprepared and without listeners.
     */
    public EncodingType getEncodingType() {
        return EncodingType.SW_VIDEO_WITH_SW_AUDIO_CODEC;
    }

    /**
     * Both branches build a Stream from streamJson, prepare the manager with a back-camera,
     * continuous-focus, 16:9 setting, and attach listeners after onPrepare.
     */
    public void initStreaming() {
        encodingType = this.getEncodingType();
        streamingManager = createStreamingManager(encodingType);
        if (encodingType == EncodingType.SW_VIDEO_WITH_SW_AUDIO_CODEC) {
            stream = new StreamingProfile.Stream(streamJson);

            streamingProfile = new StreamingProfile();
            streamingProfile.setVideoQuality(10)
                    .setAudioQuality(11)
                    .setEncodingSizeLevel(1)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setStream(stream)
                    .setSendingBufferProfile(
                            new StreamingProfile.SendingBufferProfile(
                                    0.2f, 0.8f, 3.0f, 20 * 1000
                            )
                    );

            cameraSetting = new CameraStreamingSetting();
            cameraSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                    .setContinuousFocusModeEnabled(true)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
            streamingManager.onPrepare(cameraSetting, streamingProfile);
            streamingManager.setStreamingStateListener(this);
            streamingManager.setStreamingPreviewCallback(this);
            streamingManager.setSurfaceTextureCallback(this);
            streamingManager.setStreamingSessionListener(this);
        } else if (encodingType == EncodingType.HW_VIDEO_WITH_HW_AUDIO_CODEC) {
            stream = new StreamingProfile.Stream(streamJson);
            streamingProfile = new StreamingProfile();
            streamingProfile.setVideoQuality(2)
                    .setAudioQuality(11)
                    .setEncodingSizeLevel(1)
                    .setStream(stream)
                    .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));
            CameraStreamingSetting setting = new CameraStreamingSetting();
            setting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                    .setContinuousFocusModeEnabled(true)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.SMALL)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
            streamingManager.onPrepare(setting, streamingProfile);
            streamingManager.setStreamingStateListener(this);
            streamingManager.setStreamingSessionListener(this);
        }
    }

    @Override
    public boolean onRecordAudioFailedHandled(int code) {
        // When audio recording fails, the manager switches to the software video-only codec and
        // restarts streaming, and returning true reports the failure as handled.
        streamingManager.updateEncodingType(EncodingType.SW_VIDEO_CODEC);
        streamingManager.startStreaming();
        return true;
    }

    @Override
    public boolean onRestartStreamingHandled(int code) {
        // startStreaming's result becomes the handled flag that is returned.
        return streamingManager.startStreaming();
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        // Returns null whatever list arrives, including a null list.
        if (list != null) {
            for (Camera.Size s : list) {
                new StringBuilder("w:").append(s.width).append(", h:").append(s.height);
            }
        }
        return null;
    }

    @Override
    public void onSurfaceCreated() {

    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    public void onSurfaceDestroyed() {

    }

    @Override
    public int onDrawFrame(int texId, int width, int height) {
        // The incoming texture id is returned unchanged in both encoding paths, so frames pass
        // through without extra drawing.
        if (encodingType == EncodingType.SW_VIDEO_WITH_SW_AUDIO_CODEC) {

        }
        return texId;
    }


    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {

    }

    @Override
    public boolean onPreviewFrame(byte[] bytes, int width, int height) {
        return true;
    }

    /**
     * Supplies the JSON that onCreate parses into streamJson and initStreaming turns into a
     * StreamingProfile.Stream.
     */
    public abstract String getStreamJsonStr();

    /**
     * Called once for each initStreaming call, with the type from getEncodingType; the returned
     * manager becomes streamingManager and receives every lifecycle forward.
     */
    public abstract CameraStreamingManager createStreamingManager(EncodingType encodingType);

}
