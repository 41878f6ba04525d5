/*
 * Camera screen inside the photo picker that captures one photo at a time, stores it and announces
 * it with a TakePhotoEvent. A tap on the capture button asks NiceCameraSurfaceView for a picture.
 * onPictureTaken decodes it into the shared JniBitmapHolder, crops it and at once calls savePhoto,
 * which writes a JPEG, copies it to a PhotoUris location, adds it to the media store and posts the
 * event on the UI thread. The capture button is disabled while a shot is being handled and
 * re-enabled on failure or retake, and it acts as retake while captureImageText is visible.
 * EventBus registration is paired across onResume and onPause, and permission results are
 * forwarded to the PermissionDispatcher registered in onResume.
 */
package com.quaronia.main.photoeditor.fragments;

import android.Manifest;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;
import com.quaronia.main.photoeditor.event.TakePhotoEvent;
import com.quaronia.nice_camera.NiceCameraSurfaceView;

import java.io.File;
import java.util.Date;
import java.util.Locale;

import com.quaronia.imageprocessor.bitmaps.DalvikBitmapFactory;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.JpegProducer;
import unnamed.CameraCallbacks;
import unnamed.ConfirmDialogBuilder;
import unnamed.CoverImageHelper;
import unnamed.CrashReporter;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.utils.FileUtils;
import com.quaronia.imageprocessor.util.LogUtils;
import unnamed.Logger;
import unnamed.PhotoUris;
import unnamed.PermissionCallback;
import unnamed.PermissionDispatcher;
import com.quaronia.main.helpers.utils.PermissionUtils;
import unnamed.PictureData;
import com.quaronia.common.utils.ImageUtils;
import unnamed.ThreadUtils;
import unnamed.TimeFormatter2;

public class CameraFragmentV2 extends BaseFragment {
    private static final String TAG = "CameraFragmentV2";
    private NiceCameraSurfaceView cameraPreview;
    private ImageView switchCameraButton;
    private ImageView flashModeButton;
    private ImageView captureButton;
    private RemoteDraweeView previewPicture;
    /**
     * Current flash setting as a string; it starts empty and is handed to the preview after every
     * tap on the flash button.
     */
    private String flashMode;
    /**
     * Uri string of the last stored photo, written on a background thread in savePhoto and set
     * back to null if storing fails.
     */
    private String savedPicUri;
    private View focusIndicator;
    private RelativeLayout maskContainer;
    private RelativeLayout titlebarActionContainer;
    private TextView captureImageText;

    /**
     * Native-side holder for the decoded, cropped capture. onPictureTaken creates it once and
     * reuses it for later shots after freeing the previous bitmap; savePhoto and the preview read
     * from it.
     */
    private JniBitmapHolder imageProcessor;
    private volatile boolean isBusy = false;


    /**
     * Builds a temporary path IMG_<timestamp>.jpg under the public Pictures/nice-camera folder,
     * returning null when the folder is missing and cannot be created, so savePhoto can stop
     * early.
     */
    private static File createPictureFile() {
        File nicecamera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "nice-camera");
        if ((!nicecamera.exists()) && !nicecamera.mkdirs()) {
            return null;
        } else {
            String formattedDate = TimeFormatter2.getFormatter("").format(new Date());
            return new File((new StringBuilder(String.valueOf(nicecamera.getPath()))).append(File.separator).append("IMG_").append(formattedDate).append(".jpg").toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_camera_v2_only_photo, container, false);
        cameraPreview = (NiceCameraSurfaceView) view.findViewById(R.id.camera_preview_view);
        // Rectangle mode makes onPictureTaken crop to a 3:4 frame rather than a square.
        cameraPreview.setPictureMode(NiceCameraSurfaceView.PictureMode.RECTANGLE);
        switchCameraButton = (ImageView) view.findViewById(R.id.switch_camera);
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before switchCamera runs: the flash button is hidden when leaving the back
                // camera and shown otherwise.
                if (cameraPreview.isBackCamera()) {
                    flashModeButton.setVisibility(View.INVISIBLE);
                } else {
                    flashModeButton.setVisibility(View.VISIBLE);
                }
                // A failed switch is reported to CrashReporter and not rethrown, so the tap does
                // not bring down the screen.
                try {
                    cameraPreview.switchCamera();
                } catch (Exception e) {
                    CrashReporter.report(e);
                }
            }
        });
        focusIndicator = view.findViewById(R.id.focus_index);

        // Starts empty; the handler below compares it case-insensitively and passes it to the
        // preview on each tap.
        flashMode = "";
        flashModeButton = (ImageView) view.findViewById(R.id.flash_mode);
        flashModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flashMode.equalsIgnoreCase("auto")) {
                    flashMode = "";
                    flashModeButton.setImageResource(R.drawable.flash_mode_on);
                } else if (flashMode.equalsIgnoreCase("")) {
                    flashMode = "";
                    flashModeButton.setImageResource(R.drawable.flash_mode_off);
                } else if (flashMode.equalsIgnoreCase("off")) {
                    flashMode = "";
                    flashModeButton.setImageResource(R.drawable.flash_mode_auto);
                }
                cameraPreview.setFlashMode(flashMode);
            }
        });

        // Routes every capture result to onPictureTaken, which decodes, crops and saves it.
        cameraPreview.setTakePictureListener(new CameraCallbacks.TakePictureListener() {
            @Override
            public void onPictureTaken(PictureData pictureData) {
                CameraFragmentV2.this.onPictureTaken(pictureData);
            }
        });

        cameraPreview.setFocusCallBackListener(new CameraCallbacks.FocusCallbackListener() {
            @Override
            public void onFocusStart(MotionEvent focusCenter) {
                // The callback can arrive after the fragment has left its activity, and
                // getResources below needs an attached fragment.
                if (getActivity() == null) {
                    return;
                }
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(focusIndicator.getLayoutParams());
                // Offsets the indicator 40 px left and up from the touch point; these margins are
                // raw pixels, not dp.
                layout.setMargins((int) focusCenter.getX() - 40, (int) focusCenter.getY() - 40, 0, 0);
                CoverImageHelper.setBackground(focusIndicator, getResources().getDrawable(R.drawable.cam_focus));
                focusIndicator.setLayoutParams(layout);
                focusIndicator.setVisibility(View.VISIBLE);
                // Shrinks the indicator from three times its size down to normal around its own
                // centre over 800 ms.
                ScaleAnimation sa = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(800);
                focusIndicator.startAnimation(sa);
            }

            @Override
            public void onFocusResult(boolean success) {
                // Any exception here is ignored, for example from getResources once the fragment
                // is detached, so a late focus result does nothing.
                try {
                    CoverImageHelper.setBackground(focusIndicator, getResources().getDrawable(success ? R.drawable.cam_focus_success : R.drawable.cam_focus_error));
                    // The success or error frame stays visible for 800 ms before the indicator is
                    // hidden.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            focusIndicator.setVisibility(View.INVISIBLE);
                        }
                    }, 800);
                } catch (Exception e) {

                }
            }
        });

        cameraPreview.setOpenCameraErrorListener(new CameraCallbacks.OpenCameraErrorListener() {
            @Override
            public void onOpenCameraError(Exception e) {
                // No dialog is shown without a live activity and fragment manager to host it.
                if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
                    return;
                }

                new ConfirmDialogBuilder.Builder(getActivity().getSupportFragmentManager())
                        .setTitle(getString(R.string.error_starting_camera_permission_title))
                        .setMessage(getString(R.string.error_starting_camera_permission_desc))
                        .show();

            }
        });

        cameraPreview.setOpenCameraListener(new CameraCallbacks.OpenCameraListener() {
            @Override
            public void onOpenCamera() {
                // The cover mask fades away only once the camera has actually opened.
                hideMarkRL();
            }
        });

        captureButton = (ImageView) view.findViewById(R.id.capture_image);
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At most nine photos can be selected; at nine or more the capture is refused with
                // the activity's alert and the button stays enabled.
                if (getNicePhotoSelectActivity().getSelectedUris().size() >= 9) {
                    getNicePhotoSelectActivity().showMaxPhotosAlert();
                    return;
                }

                // Disabled before either branch to block repeat taps. The retake branch re-enables
                // it right away; after takePicture it comes back on a decode or save failure or in
                // onResume.
                disableCaptureButton();
                if (captureImageText.getVisibility() == View.VISIBLE) {
                        /*
                         * 表示已经拍照
                         */
                    captureButton.setImageResource(R.drawable.btn_camera_take_picture_v2);
                    titlebarActionContainer.setVisibility(View.GONE);
                    captureImageText.setVisibility(View.GONE);
                    previewPicture.setVisibility(View.GONE);
                    // Restarts the live preview that was hidden while the taken photo was shown.
                    cameraPreview.onResume();
                    flashModeButton.setVisibility(View.VISIBLE);
                    switchCameraButton.setVisibility(View.VISIBLE);
                    enableCaptureButton();
                    getNicePhotoSelectActivity().logTapEvent("Select_Rephotograph");
                } else {
                    cameraPreview.takePicture();
                }
            }
        });

        previewPicture = (RemoteDraweeView) view.findViewById(R.id.preview_taked_pic);
        titlebarActionContainer = (RelativeLayout) view.findViewById(R.id.titlebar_action_container);
        // Tapping the title bar action stores the current capture through savePhoto again.
        titlebarActionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNicePhotoSelectActivity().logTapEvent("Select_Camera_Apply");
                savePhoto();
            }
        });
        captureImageText = (TextView) view.findViewById(R.id.capture_image_tv);
        // Sizes the tool area under a 3:4 preview as screen height minus width*4/3 minus 48 dp.
        // For a 1080x1920 screen at density 3 that is 1920 - 1440 - 144 = 336 px.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int screenHeight = display.getHeight();
        int screenWidth = display.getWidth();
        int cameraHeight = screenWidth * 4 / 3;
        // Pixels in one dp, multiplied by 48 below.
        int titleBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, getResources().getDisplayMetrics());
        view.findViewById(R.id.camera_tools_view).getLayoutParams().height = screenHeight - cameraHeight - 48*titleBarHeight;

        view.findViewById(R.id.titlebar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        maskContainer = (RelativeLayout) view.findViewById(R.id.mask_container);
        return view;
    }

    @Override public void onResume() {
        super.onResume();

        // PermissionDispatcher has to be registered before onRequestPermissionsResult forwards
        // results to it.
        PermissionDispatcher.register(this);
        // Paired with the unregister in onPause so each resumed period registers exactly once.
        EventBus.getDefault().register(this);
        // Re-enables capture in case an earlier shot left it disabled.
        enableCaptureButton();
    }

    @Override public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override public void onDestroy() {
        // Stops the camera preview; a failure is only printed so that super.onDestroy still runs.
        try {
            cameraPreview.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Fades the cover mask from opaque to clear over 300 ms. The mask is set GONE only when the
     * fade ends, so it stops taking space and touches once the camera is open.
     */
    public void hideMarkRL() {
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(300);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                maskContainer.setVisibility(View.GONE);
            }
        });
        maskContainer.startAnimation(alpha);
    }

    /**
     * Stores the bitmap held in imageProcessor: it is encoded to a temporary file at quality 100,
     * tagged, copied to a new PhotoUris location, added to the media store and announced on the UI
     * thread. The apply action is disabled and loading is shown while this runs.
     */
    private void savePhoto() {
        if (getNicePhotoSelectActivity() == null) {
            return;
        }

        titlebarActionContainer.setEnabled(false);
        getNicePhotoSelectActivity().setLoadingVisible(true);

        final File picFile = createPictureFile();

        // Without a writable folder nothing can be saved, so loading is hidden and the call ends.
        if (picFile == null) {
            getNicePhotoSelectActivity().setLoadingVisible(false);
            return;
        }

        if (imageProcessor == null) {
            return;
        }


        JpegProducer.getInstance().transcodeJpeg(imageProcessor, picFile, 100, new JpegProducer.OnSaveJpegListener() {
            @Override
            public void onSuccess(final File file) {

                // File copying and media store insertion run off the UI thread; view updates are
                // posted back.
                ThreadUtils.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Each save gets a fresh destination Uri.
                            savedPicUri = PhotoUris.createPictureUri().toString();

                            // The EXIF make tag is written to the temporary file before copying,
                            // so the stored copy carries it.
                            ExifInterface exifInterface = new ExifInterface(picFile.getPath());
                            exifInterface.setAttribute(ExifInterface.TAG_MAKE, "nice-camera");
                            exifInterface.saveAttributes();

                            final Uri uri = Uri.parse(savedPicUri);
                            FileUtils.copyFile(picFile, new File(uri.getPath()));
                            // The temporary file is removed once its copy exists.
                            picFile.delete();

                            String date = TimeFormatter2.getFormatter("", Locale.US).format(new Date());
                            Logger.d(TAG, "Save pic uri: " + uri.getPath());
                            // Adds the stored file to the system media store, passing the
                            // formatted date as both of its two text arguments.
                            PhotoUris.insertImage(getActivity().getContentResolver(),
                                    uri.getPath(),
                                    date,
                                    date);

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Tells listeners the new photo's Uri, with source code 1.
                                    EventBus.getDefault().post(new TakePhotoEvent(uri, 1));
                                    if (captureImageText.getVisibility() == View.VISIBLE) {
                                        captureButton.setImageResource(R.drawable.btn_camera_take_picture_v2);
                                        titlebarActionContainer.setVisibility(View.GONE);
                                        captureImageText.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // On any failure here no saved Uri is kept and no event is posted.
                            savedPicUri = null;
                            e.printStackTrace();
                        } finally {
                            // Runs whether or not storing worked, so the camera controls and the
                            // apply action come back.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switchCameraButton.setVisibility(View.VISIBLE);
                                    flashModeButton.setVisibility(View.VISIBLE);
                                    titlebarActionContainer.setEnabled(true);
                                }
                            });
                        }
                    }
                });

            }

            @Override
            public void onFailure(Exception e) {
                // Encoding failed: on the UI thread, the apply action and capture button are
                // restored and loading is hidden.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titlebarActionContainer.setEnabled(true);
                        enableCaptureButton();
                        getNicePhotoSelectActivity().setLoadingVisible(false);
                    }
                });
            }
        });

    }

    /**
     * Decodes the raw capture into imageProcessor at about screen size, crops it to the preview's
     * aspect ratio, then saves and shows it.
     */
    private void onPictureTaken(final PictureData pictureData) {
        disableCaptureButton();

        // A previous capture's native bitmap is freed before the holder is reused, so only one
        // holder is ever created.
        if (imageProcessor != null) {
            imageProcessor.freeBitmap();
        } else {
            imageProcessor = new JniBitmapHolder();
        }

        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenHeight, screenWidth;
        // Display.getSize exists from API 13; older devices fall back to getHeight and getWidth.
        if (Build.VERSION.SDK_INT >= 13) {
            Point point = new Point();
            display.getSize(point);
            screenHeight = point.y;
            screenWidth = point.x;
        } else {
            screenHeight = display.getHeight();
            screenWidth = display.getWidth();
        }

        BitmapFactory.Options opts = DalvikBitmapFactory.getDefaultOptions();
        // The sample size computed from the screen dimensions lets the decoder load a reduced
        // image instead of the full capture.
        opts.inSampleSize = ImageUtils.calculateInSampleSize(opts, screenWidth, screenHeight);
        imageProcessor.setByte(pictureData.getData(), pictureData.getRotation(), opts, new JniBitmapHolder.OnLoadBitmapListener() {
            @Override
            public void onJniBitmapSaved() {
                // Crops from the top-left using the width reported by pictureData. Square mode
                // keeps width x width and rectangle mode keeps width x width*4/3, so 1080 wide
                // gives 1080x1440.
                if (cameraPreview.getPictureMode() == NiceCameraSurfaceView.PictureMode.SQUARE) {
                    imageProcessor.cropBitmap(0, 0, pictureData.getSize().getWidth(), pictureData.getSize().getWidth());
                } else if (cameraPreview.getPictureMode() == NiceCameraSurfaceView.PictureMode.RECTANGLE) {
                    imageProcessor.cropBitmap(0, 0, pictureData.getSize().getWidth(), pictureData.getSize().getWidth() * 4 / 3);
                }

                // The listener is not assumed to run on the UI thread, so view work is posted
                // there.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Saving starts right after each capture, before the preview bitmap is
                        // shown.
                        savePhoto();
                        previewPicture.setImageBitmap(imageProcessor.getBitmap());
                        previewPicture.setVisibility(View.VISIBLE);
                        cameraPreview.restoreCamera();
                        switchCameraButton.setVisibility(View.GONE);
                        flashModeButton.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                // A decode failure leaves nothing to preview, so capture is simply allowed again.
                enableCaptureButton();
                LogUtils.error(TAG, "save byte error" + e.getMessage());
            }
        });
    }


    /**
     * Casts the host activity; this is null when the fragment is detached, and savePhoto checks
     * for that before use.
     */
    public NicePhotoSelectActivity getNicePhotoSelectActivity() {
        return ((NicePhotoSelectActivity) this.getActivity());
    }

    /**
     * Enabled and clickable are switched together here and in disableCaptureButton, so taps are
     * ignored while a capture is being handled.
     */
    private void enableCaptureButton() {
        captureButton.setEnabled(true);
        captureButton.setClickable(true);
    }

    private void disableCaptureButton() {
        captureButton.setEnabled(false);
        captureButton.setClickable(false);
    }

    public void release() {

    }

    /**
     * Asks the preview to open the camera again.
     */
    public void resumeCamera() {
        Logger.e(TAG, "resumeCamera success");

        cameraPreview.setOpenCamera(true);
    }

    /**
     * Requests camera and external storage write access together and reports the outcome to the
     * given callback.
     */
    public void requestCameraPermissionWithRationale(PermissionCallback callback) {
        String[] permissions = new String[] { Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE };
        PermissionUtils.requestPermissions(getActivity(), callback,
                permissions);
    }

    /**
     * Requests the same permission pair without a callback.
     */
    public void requestCameraPermission() {
        String[] permissions = new String[] { Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE };
        PermissionUtils.requestPermissions(getActivity(), permissions);
    }

    // override for runtime permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionDispatcher, registered in onResume, after the base class
        // has handled it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
