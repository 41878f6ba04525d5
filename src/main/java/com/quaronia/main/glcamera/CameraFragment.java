/*
 * Shows a square camera preview with flash, grid and camera-switch controls, and turns a captured
 * picture into an image at the path passed in its arguments. A capture runs as a callback chain:
 * takePicture hands PictureData to saveCapturedImage, which decodes it through imageProcessor,
 * crops it in square mode and saves it to a timestamped file under the public Pictures folder. A
 * background thread then tags the file's EXIF make, copies it to imagePath and deletes it. Only
 * after that does the UI thread set RESULT_OK and finish the activity. The capture button stays
 * disabled from the tap until saving succeeds or fails, or decoding fails.
 */
package com.quaronia.main.glcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.views.CameraGrid;
import com.quaronia.nice_camera.NiceCameraSurfaceView;

import java.io.File;
import java.util.Date;

import unnamed.CoverImageHelper;
import unnamed.BitmapEditor;
import unnamed.BitmapSaver;
import unnamed.BitmapDecodeOptions;
import unnamed.ConfirmDialogBuilder;
import unnamed.CameraCallbacks;
import unnamed.PictureData;
import unnamed.BitmapSampleUtils;
import unnamed.DebugLog;
import unnamed.CrashReporter;
import com.quaronia.utils.FileUtils;
import unnamed.DisplayUtils;
import unnamed.ThreadUtils;
import unnamed.TimeFormatter2;

public class CameraFragment
        extends Fragment {
    private static final String TAG = CameraFragment.class.getSimpleName();
    /**
     * Square-mode preview that takes pictures, reports focus and camera-open errors, and receives
     * flash mode changes.
     */
    private NiceCameraSurfaceView cameraPreview;
    private BitmapEditor imageProcessor;
    /**
     * Cycles through auto, on and off, and starts as auto in onCreateView.
     */
    private String flashMode;
    private ImageView flashModeButton;
    private ImageView captureButton;
    private View focusIndicator;
    private CameraGrid cameraGrid;
    private ImageView showGridLineButton;
    private ImageView switchCameraButton;
    /**
     * Uri string from the arguments; its path is the copy destination, and the same string is
     * parsed again before the activity finishes.
     */
    private String imagePath;

    /**
     * Stores imagePath under the key that onCreateView reads back, so the path lives in the
     * fragment arguments.
     */
    public static CameraFragment newInstance(String imagePath) {
        CameraFragment cameraFragment = new CameraFragment();

        Bundle bundle = new Bundle();
        bundle.putString("key_camera_image_path", imagePath);
        cameraFragment.setArguments(bundle);

        return cameraFragment;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        this.cameraPreview = view.findViewById(R.id.camera_preview_view);
        cameraPreview.setPictureMode(NiceCameraSurfaceView.PictureMode.SQUARE);
        this.switchCameraButton = view.findViewById(R.id.switch_camera);
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked before switchCamera, so leaving the back camera hides the flash button
                // and leaving the other camera shows it.
                if (CameraFragment.this.cameraPreview.isBackCamera()) {
                    flashModeButton.setVisibility(View.INVISIBLE);
                }else {
                    flashModeButton.setVisibility(View.VISIBLE);
                }

                cameraPreview.switchCamera();
            }
        });

        this.focusIndicator = view.findViewById(R.id.focus_index);

        this.flashMode = "auto";
        this.flashModeButton = view.findViewById(R.id.flash_mode);
        this.flashModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap moves auto to on, on to off and off back to auto, updating the icon. A
                // value outside these three is left as is but still passed to the preview.
                if (flashMode.equalsIgnoreCase("auto")) {
                    flashMode = "on";
                    flashModeButton.setImageResource(R.drawable.flash_mode_on);
                }else if (flashMode.equalsIgnoreCase("on")) {
                    flashMode = "off";
                    flashModeButton.setImageResource(R.drawable.flash_mode_off);
                }else if (flashMode.equalsIgnoreCase("off")) {
                    flashMode = "auto";
                    flashModeButton.setImageResource(R.drawable.flash_mode_auto);
                }
                cameraPreview.setFlashMode(flashMode);
            }
        });

        this.cameraPreview.setTakePictureListener(new CameraCallbacks.TakePictureListener() {
            @Override
            public void onPictureTaken(PictureData picData) {
                saveCapturedImage(picData);
            }
        });
        this.cameraPreview.setFocusCallBackListener(new CameraCallbacks.FocusCallBackListener() {
            @Override
            public void onFocusStart(MotionEvent motionEvent) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        focusIndicator.getLayoutParams());
                // Offsets the indicator from the touch point: a touch at (200, 300) gives a left
                // margin of 140 and a top margin of 360.
                layoutParams.setMargins((int) motionEvent.getX() - 60, (int) motionEvent.getY() + 60, 0, 0);

                CoverImageHelper.setBackground(focusIndicator, getResources().getDrawable(R.drawable.cam_focus));
                focusIndicator.setLayoutParams(layoutParams);
                focusIndicator.setVisibility(View.VISIBLE);

                // Shrinks the indicator from three times to normal size about its own centre over
                // 800 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(3f, 1f, 3f, 1f,
                        Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                scaleAnimation.setDuration(800);

                focusIndicator.startAnimation(scaleAnimation);
            }

            @Override
            public void onFocusFinished(boolean success) {
                CoverImageHelper.setBackground(focusIndicator,
                        success ? getResources().getDrawable(R.drawable.cam_focus_success) :
                                getResources().getDrawable(R.drawable.cam_focus_error));
                // Keeps the success or error drawable visible for 800 ms before hiding the
                // indicator.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        focusIndicator.setVisibility(View.INVISIBLE);
                    }
                }, 800);
            }
        });

        this.cameraPreview.setOpenCameraErrorListener(new CameraCallbacks.OpenCameraErrorListener() {
            @Override
            public void onOpenCameraError(Exception e) {


                // The dialog is only shown while an activity is attached, and any exception thrown
                // while building or showing it is ignored.
                try {
                    if (getActivity() != null
                            && getActivity().getSupportFragmentManager() != null) {
                        new ConfirmDialogBuilder.Builder(getActivity().getSupportFragmentManager())
                                .setTitle(getString(R.string.error_starting_camera_permission_title))
                                .setMessage(getString(R.string.error_starting_camera_permission_desc)).show();
                    }
                } catch (Exception ee) {

                }

            }
        });

        this.captureButton = view.findViewById(R.id.capture_image);
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before the picture is taken, so further taps are ignored until a decode
                // or save callback re-enables it.
                disableCaptureButton();
                cameraPreview.takePicture();
            }
        });

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int cameraHeight = display.getHeight();
        int cameraWidth = display.getWidth();

        // One dp converted to pixels, for example 3 at a density of 3.
        int borderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        View cameraToolsView = view.findViewById(R.id.camera_tools_view);
        // The tools panel fills the screen space left below the square preview
        int toolsViewHeight = (int) (cameraHeight - cameraWidth - 51.5 * borderHeight);
        // With a 1080 by 1920 display and a 3 px border, the height is 1920 - 1080 - 154.5 =
        // 685.5, truncated to 685.
        cameraToolsView.getLayoutParams().height = toolsViewHeight;

        // Half of what remains after subtracting DisplayUtils.dpToPx(120f) becomes the capture
        // button's top margin. A negative remainder gives a negative margin, and a zero remainder
        // leaves the margin untouched.
        int gapHeight = toolsViewHeight - DisplayUtils.dpToPx(120f);
        if (gapHeight != 0) {
            ((ViewGroup.MarginLayoutParams) captureButton.getLayoutParams()).topMargin = gapHeight / 2;
        }

        this.cameraGrid = view.findViewById(R.id.camera_grid);
        this.showGridLineButton = view.findViewById(R.id.show_grid_line);
        this.showGridLineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cameraGrid.isShowGrid()) {
                    cameraGrid.setShowGrid(false);
                }else {
                    cameraGrid.setShowGrid(true);
                }
            }
        });

        // Finishes without setting a result.
        view.findViewById(R.id.titlebar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Without arguments, imagePath stays null.
        if (getArguments() != null) {
            this.imagePath = getArguments().getString("key_camera_image_path");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview resumes after the fragment does and, in onPause, pauses before it.
        this.cameraPreview.onResume();
    }

    @Override
    public void onPause() {
        this.cameraPreview.onPause();
        super.onPause();
    }

    private void saveCapturedImage(final PictureData picData) {
        // The first capture creates the editor; each later one recycles the previous bitmap before
        // decoding again.
        if (imageProcessor != null) {
            imageProcessor.recycle();
        } else {
            imageProcessor = new BitmapEditor();
        }

        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width, height;
        // Display.getSize exists from API level 13; older devices fall back to getWidth and
        // getHeight.
        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
        } else {
            width = display.getWidth();
            height = display.getHeight();
        }

        BitmapFactory.Options options = BitmapDecodeOptions.create();
        options.inSampleSize = BitmapSampleUtils.calculateInSampleSize(options, width, height);
        imageProcessor.decode(picData.getData(), picData.getOrientation(), options, new BitmapEditor.DecodeCallback() {
            @Override
            public void onDecoded() {
                final File file = createOutputFile();
                // A null file means the output folder could not be created, so the button is
                // re-enabled and nothing is saved.
                if (file == null) {
                    enableCaptureButton();
                    return;
                }
                // Square mode keeps only the top-left square of the picture
                if (cameraPreview.getPictureMode() == NiceCameraSurfaceView.PictureMode.SQUARE) {
                    imageProcessor.crop(0, 0, picData.getSize().getWidth(), picData.getSize().getWidth());
                }
                // Writes at quality 100 into the timestamped file, which serves only as a
                // temporary copy.
                BitmapSaver.getInstance().save(imageProcessor, file, 100, new BitmapSaver.SaveCallback() {
                    @Override
                    public void onSaved(final File saveFile) {
                        // Re-enabled as soon as the file is written, before the EXIF and copy work
                        // finishes.
                        enableCaptureButton();
                        ThreadUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ExifInterface exif = new ExifInterface(file.getPath());

                                    exif.setAttribute(ExifInterface.TAG_MAKE, "nice-camera");
                                    exif.saveAttributes();

                                    Uri uri = Uri.parse(imagePath);
                                    FileUtils.copy(file, new File(uri.getPath()));
                                    // The timestamped file is only removed after a successful
                                    // copy. If any step throws, it stays in the Pictures folder
                                    // and the activity is not finished.
                                    file.delete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }

                                // Runs only when tagging and copying succeeded, so the activity
                                // finishes with RESULT_OK.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.setData(Uri.parse(imagePath));
                                        // If the fragment was detached while the background work
                                        // ran, getActivity() returns null and the exception is
                                        // reported through CrashReporter instead of propagating.
                                        try {
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                        } catch (Exception e) {
                                            CrashReporter.logException(e);
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        enableCaptureButton();
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                enableCaptureButton();
                DebugLog.log(TAG, "save byte error" + e.getMessage());
            }
        });
    }

    /**
     * Returns null when the nice-camera folder under the public Pictures directory is missing and
     * cannot be created.
     */
    private File createOutputFile() {
        File outputFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "nice-camera");
        if ((!outputFolder.exists()) && (!outputFolder.mkdirs())) {
            return null;
        }
        String timestamp = TimeFormatter2.get("yyyyMMdd_HHmmss").format(new Date());
        // Names are IMG_ followed by the date and time to the second, so two captures within the
        // same second get the same name.
        return new File(outputFolder.getPath() + File.separator + "IMG_" + timestamp + ".jpg");
    }

    /**
     * Called from every decode and save callback path that ends a capture.
     */
    private void enableCaptureButton() {
        this.captureButton.setClickable(true);
    }

    private void disableCaptureButton() {
        this.captureButton.setClickable(false);
    }
}
