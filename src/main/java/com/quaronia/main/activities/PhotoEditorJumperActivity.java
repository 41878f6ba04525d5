/*
 * Obtains an image and passes it on toward the photo editor. The image comes from the camera
 * (request 0), the gallery (request 2), or an ACTION_SEND share read on resume. For camera shots,
 * outputUri names the file the camera writes into and survives recreation through the saved state.
 * Every chosen Uri goes through handleSelectedImage, which either returns it to the caller as a
 * result or posts a runnable to open the editor.
 */
package com.quaronia.main.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.p_camera.CameraActivity2_;
import com.quaronia.main.tribe.data.Tribe;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.KeyboardUtils;
import unnamed.HandlerUtils;
import unnamed.CameraCheckRunnable;
import unnamed.SavePhotoRunnable;
import unnamed.OpenEditorRunnable;
import unnamed.DialogBuilder;
import unnamed.TimeFormatter;
import unnamed.PhotoFileUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ErrorReporter;

public class PhotoEditorJumperActivity extends BaseActivity {

    private static final String logTag = PhotoEditorJumperActivity.class.getSimpleName();

    /**
     * Only the gallery path reads this: the picked Uri is returned as the result without opening
     * the editor.
     */
    public boolean returnResultUri;

    public Tribe tribe;

    public Tag prependTag;

    public Sticker prependSticker;

    public PhotoEditorActivity.PhotoEditorType editorType = PhotoEditorActivity.PhotoEditorType.ACT_PUBLISH_PHOTO;

    private Uri outputUri;
    /**
     * -1 before any launch, 0 once the system camera intent has been started, and 1 once the
     * activity has paused after that launch. The custom camera path leaves it untouched.
     */
    protected int cameraState = -1;

    // Shows a dialog unless the activity was paused after the camera launch
    public static void showCameraHintDialog(PhotoEditorJumperActivity activity) {
        if (activity.cameraState != 1) {
            DialogBuilder dialogBuilder = new DialogBuilder(activity.getSupportFragmentManager());
            dialogBuilder.title = activity.getString(R.string.paper_plane_detail_activity_dialog_builder_title);
            dialogBuilder.message = activity.getString(R.string.paper_plane_detail_activity_dialog_builder_message);
            dialogBuilder.show();
        }
    }

    public static String getLogTag() {
        return logTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageLoader.getInstance().c();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only a pending system-camera launch moves to 1, showing the camera really took over the
        // screen; other pauses leave the value as it is.
        if (cameraState == 0) {
            cameraState = 1;
        }

        ImageLoader.getInstance().c();
        System.gc();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        try {
            String action = getIntent().getAction();
            String type = getIntent().getType();
            if (action != null && action.equals(Intent.ACTION_SEND)) {
                // A share intent with no MIME type throws here, and the catch below absorbs it.
                if (type.startsWith("image/")) {
                    Uri uri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
                    handleSelectedImage(uri, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera output target if the activity was recreated while the camera app was
        // in front.
        if (savedInstanceState != null)
            outputUri = savedInstanceState.getParcelable("uri");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("uri", outputUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        // Any result other than RESULT_OK, including a cancelled camera or gallery, closes the
        // jumper.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }

        switch (requestCode) {
            case 0:
                try {
                    uri = outputUri;
                    // The pattern uses Locale.US so the album name's digits and order do not
                    // depend on the device locale.
                    final String albumName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                    new StringBuilder("Save pic uri: ").append(uri.getPath());
                    HandlerUtils.post(new SavePhotoRunnable(this, uri, albumName));
                    // The saved flag passed on is true only when the custom camera was used. A
                    // null outputUri throws at getPath above and ends in the save-failed toast.
                    handleSelectedImage(outputUri, TimeFormatter.useCustomCamera());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.str_save_failed, Toast.LENGTH_LONG).show();
                }
                break;

            case 2:
                Uri selectedImage;
                try {
                    if (returnResultUri) {
                        selectedImage = data.getData();
                        setResult(RESULT_OK, new Intent().setData(selectedImage));
                        finish();
                        return;
                    }

                    // A null result intent throws here; the exception is printed and reported, and
                    // the jumper stays open.
                    selectedImage = data.getData();
                    handleSelectedImage(selectedImage, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorReporter.report(e);
                }
                break;

            default:
                break;
        }
    }

    protected final void openCamera() {
        try {
            // If the file can't be created, outputUri is null and the camera is not launched.
            outputUri = Uri.fromFile(PhotoFileUtils.createImageFile());
        } catch (Exception e) {
            e.printStackTrace();
            outputUri = null;
            Toast.makeText(this, R.string.str_save_failed, Toast.LENGTH_LONG).show();
            return;
        }

        // The custom camera gets the output Uri through its own intent builder. The system capture
        // intent instead gets it as the "output" extra and only launches if some app can handle
        // it.
        if (TimeFormatter.useCustomCamera()) {
            startActivityForResult(CameraActivity2_.intent((Context) this).uri(outputUri).get(), 0);
        } else {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", outputUri);
            intent.putExtra("android.intent.extra.videoQuality", 1);
            if (KeyboardUtils.isIntentAvailable(this, intent)) {
                cameraState = 0;
                startActivityForResult(intent, 0);
                // A check runs 500 ms after launch, once the system camera has had time to pause
                // this activity.
                HandlerUtils.postDelayed(new CameraCheckRunnable(this), 500);
            } else {
                Toast.makeText(this, R.string.photo_select_and_crop_activity_make_text, Toast.LENGTH_LONG).show();
            }
        }
    }

    protected final void openGallery() {
        try {
            Intent intentGallery = new Intent();
            intentGallery.setType("image/*");
            intentGallery.setAction(Intent.ACTION_GET_CONTENT);
            // Without an app able to serve image content, a toast is shown instead of launching.
            if (KeyboardUtils.isIntentAvailable(this, intentGallery)) {
                startActivityForResult(intentGallery, 2);
            } else {
                Toast.makeText(this, R.string.str_no_content_provider, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void handleSelectedImage(Uri srcUri, boolean saved) {
        EventBus eventBus = EventBus.getDefault();
        NotificationCenter center = NotificationCenter.obtain();
        center.type = "TYPE_BEFORE_GO_TO_PHOTO_EDITOR";
        // Posted as sticky before either branch, so a listener that registers later, such as the
        // editor, still sees it.
        eventBus.postSticky(center);

        // With key_pub_uri_as_result set, the Uri is returned as a string under key_uri and the
        // jumper finishes without opening the editor.
        if (getIntent().getBooleanExtra("key_pub_uri_as_result", false)) {
            Intent intent = new Intent();
            intent.putExtra("key_uri", srcUri.toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            HandlerUtils.post(new OpenEditorRunnable(this, srcUri, saved));
        }
    }

}
