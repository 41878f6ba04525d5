/*
 * Camera screen for paper planes: it either shows a photo passed in as showUri or a live 4:3
 * preview with a shutter, and sendAndFinish sends the chosen photo. setupViews must run after the
 * views are bound. It sizes the frame, photo and preview, picks the accelerometer, wires the
 * bottom bar, then enters photo or camera mode. setPhotoMode switches between the two modes,
 * showingPhoto records whether the screen opened on a passed-in photo, and shooting blocks further
 * shutter presses until cleared. Static helpers let listener and task classes reach the private
 * state.
 */
package com.quaronia.main.chat.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.deprecated.activities.PhotoEditorJumperActivity;
import com.quaronia.common.camera.Preview_V2;
import com.quaronia.main.views.PaperPlaneCameraBottomView;
import com.quaronia.common.image.RemoteDraweeView;

import unnamed.CameraClickListener;
import unnamed.DisplayUtils;
import unnamed.GalleryClickListener;
import unnamed.HandlerUtils;
import unnamed.InboxClickListener;
import unnamed.ResetShootingTask;
import unnamed.SendClickListener;
import unnamed.SendUriTask;
import unnamed.SensorListener;
import unnamed.ShowPhotoTask;

public class PaperPlaneCameraActivity extends PhotoEditorJumperActivity implements
        Preview_V2.TakePictureListener {

    protected ImageView sendIcon;
    protected ImageView shutterButton;
    private View.OnClickListener galleryListener = new GalleryClickListener(this);
    private View.OnClickListener inboxListener = new InboxClickListener(this);
    private SensorEventListener sensorListener = new SensorListener(this);
    private SensorManager sensorManager = null;
    private Sensor sensor = null;
    private boolean shooting = false;
    private boolean showingPhoto = false;
    private View.OnClickListener sendListener = new SendClickListener(this);
    private View.OnClickListener cameraListener = new CameraClickListener(this);
    /** 从外部传入的Uri, 若为空则打开摄像头进行拍照 */
    public Uri showUri;

    static {
        PaperPlaneCameraActivity.class.getSimpleName();
    }

    public static void showPhoto(PaperPlaneCameraActivity activity, boolean show) {
        activity.setPhotoMode(true);
    }

    public static boolean isShowingPhoto(PaperPlaneCameraActivity activity) {
        return activity.showingPhoto;
    }

    public static boolean isFrontCamera(PaperPlaneCameraActivity activity) {
        return activity.frontCamera;
    }

    public static boolean resetShooting(PaperPlaneCameraActivity activity, boolean shooting) {
        activity.shooting = false;
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before any content view is set;
        // PaperPlaneCameraActivity_ sets its content only after this method returns.
        super.onCreate(savedInstanceState);

        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected final void setupViews() {
        showingPhoto = false;
        // gridLines
        View gridLines = previewFrame;
        // The grid frame is 28dp narrower than the screen and the photo and preview are 36dp
        // narrower, so the frame is 8dp wider than they are and starts 4.5dp higher.
        RelativeLayout.LayoutParams layoutParamsFrameGridLines = (RelativeLayout.LayoutParams) gridLines
                .getLayoutParams();

        layoutParamsFrameGridLines.width = DisplayUtils.getScreenWidth(this)
                - DisplayUtils.dp2px(this, 28f);
        // The cast applies to width / 3.0 before the multiply by 4, so the height is a multiple of
        // 4: a width of 1052 gives 350 * 4 = 1400, a 3:4 box.
        layoutParamsFrameGridLines.height = (int) (layoutParamsFrameGridLines.width
                / 3.0) * 4;
        layoutParamsFrameGridLines.topMargin = DisplayUtils.dp2px(this,
                79f);
        gridLines.setLayoutParams(layoutParamsFrameGridLines);

        RelativeLayout.LayoutParams layoutParamsPhotoContainer = (RelativeLayout.LayoutParams) photoView
                .getLayoutParams();

        layoutParamsPhotoContainer.width = DisplayUtils.getScreenWidth(this)
                - DisplayUtils.dp2px(this, 36.0f);
        layoutParamsPhotoContainer.height = (int) (layoutParamsPhotoContainer.width / 3.0) * 4;
        layoutParamsPhotoContainer.topMargin = DisplayUtils.dp2px(this, 83.5f);
        photoView.setLayoutParams(layoutParamsPhotoContainer);

        RelativeLayout.LayoutParams layoutParamsPreviewContainer = (RelativeLayout.LayoutParams) preview
                .getLayoutParams();

        layoutParamsPreviewContainer.width = DisplayUtils.getScreenWidth(this)
                - DisplayUtils.dp2px(this, 36.0f);
        layoutParamsPreviewContainer.height = (int) (layoutParamsPreviewContainer.width / 3.0) * 4;
        layoutParamsPreviewContainer.topMargin = DisplayUtils.dp2px(this, 83.5f);
        preview.setLayoutParams(layoutParamsPreviewContainer);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Without an accelerometer, sensor stays null.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        bottomView.setOnCameraClickListener(cameraListener);
        bottomView.setOnGalleryClickListener(galleryListener);
        bottomView.setOnSendClickListner(sendListener);
        bottomView.setOnInboxClickListner(inboxListener);

        preview.setRatio(4.0 / 3);
        // 1548 by 2064 has the same 3:4 shape as the preview box.
        preview.setPictureSize(1548, 2064);
        preview.setIsSquare(false);
        preview.setCameraTakePictureListener(this);

        // With a passed-in photo the preview is hidden here, since setPhotoMode(true) does not
        // hide it, and ShowPhotoTask runs through HandlerUtils.
        if (showUri != null) {
            showingPhoto = true;
            // ShowPhoto async
            HandlerUtils.execute(new ShowPhotoTask(this));
            setPhotoMode(true);
            preview.setVisibility(View.INVISIBLE);
        } else {
            setPhotoMode(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(sensorListener, sensor,
                SensorManager.SENSOR_DELAY_NORMAL);
        preview.onResume();
        // After returning, the camera button is enabled again only if the photo view is not
        // showing.
        bottomView.cameraButton.setEnabled(photoView.getVisibility() != View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sensor listener and the preview are released while paused and taken up again in
        // onResume.
        sensorManager.unregisterListener(sensorListener);
        preview.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 收到图片Uri后异步处理
     */
    public final void sendAndFinish(Uri sendUri) {
        HandlerUtils.execute(new SendUriTask(this, sendUri));
    }

    /**
     * 改变界面的显示状态
     *
     * @param showPhoto 是否显示图片view
     */
    private void setPhotoMode(boolean showPhoto) {
        // Photo mode shows the photo and send icon and turns off the shutter and camera button;
        // camera mode reverses that and also makes the preview visible.
        if (showPhoto) {
            photoView.setVisibility(View.VISIBLE);
            sendIcon.setVisibility(View.VISIBLE);
            shutterButton.setVisibility(View.GONE);
            bottomView.cameraButton.setEnabled(false);
            bottomView.setBtnCameraStatus(false);
        } else {
            photoView.setVisibility(View.GONE);
            sendIcon.setVisibility(View.GONE);
            preview.setVisibility(View.VISIBLE);
            shutterButton.setVisibility(View.VISIBLE);
            bottomView.cameraButton.setEnabled(true);
            bottomView.setBtnCameraStatus(true);
        }
    }

    /**
     * 处理点击关闭按钮事件，显示图片时直接关闭页面，否则返回到拍照
     */
    public final void handleClose() {
        // Only setupViews sets showingPhoto, for a passed-in photo, so after a picture is taken
        // here close goes back to the camera.
        if (showingPhoto) {
            finish();
        } else {
            setPhotoMode(false);
        }
    }

    /**
     * 快门点击
     */
    public final void onShutterClick(View view) {
        switch (view.getId()) {
            case R.id.shutter:
                // shooting blocks repeated presses until it is cleared; ResetShootingTask is
                // scheduled 1000 ms later, and the static resetShooting clears the flag.
                if (!shooting) {
                    shooting = true;
                    preview.setEnabled(false);
                    preview.takePicture();
                    HandlerUtils.execute(new ResetShootingTask(this), 1000);
                }
                break;
            default:
                break;
        }
    }

    /** A picture was taken: it is shown with the send button; close goes back to shooting. */
    @Override
    public void onTakePicture(final Uri uri) {
        // showUri is set at once on the calling thread; the views change only on the UI thread.
        showUri = uri;
        runOnUiThread(() -> {
            photoView.setUri(uri);
            setPhotoMode(true);
        });
    }

    /** A picture picked from the gallery (request 2) is shown with the send button, as a taken one is. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) onTakePicture(data.getData());
        else super.onActivityResult(requestCode, resultCode, data);
    }

    /** The bottom bar's camera button shoots like the shutter. */
    public final void onCameraClick() {
        // shutterButton is bound to R.id.shutter, so the switch in onShutterClick takes the
        // shooting case.
        onShutterClick(shutterButton);
    }

    public final void onGalleryClick() {
        openGallery();
    }

    /** The inbox lives on the paper plane screen this camera was opened from: back to it. */
    public final void onInboxClick() {
        finish();
    }

    public static void reset() {
    }
    /** 是否使用前置摄像头 */
    private boolean frontCamera = true;
    /**
     * Views bound from activity_paper_plane_camera by PaperPlaneCameraActivity_ before it calls
     * setupViews.
     */
    protected ImageView previewFrame;
    public Preview_V2 preview;
    public RemoteDraweeView photoView;
    PaperPlaneCameraBottomView bottomView;
}
