/*
 * Gets an image from the camera, the gallery or an incoming share intent and forwards it to the
 * simple photo editor, or returns its URI to the caller when started with KEY_PUB_URI_AS_RESULT.
 * launchCamera and openGallery start the source with request codes 0 and 2, onActivityResult
 * passes the returned image to goToPhotoEditor, and that method finishes this activity once the
 * editor is started or the result is set. captureState tracks whether the system camera actually
 * covered this activity, which decides whether a delayed error dialog appears. The subclass fills
 * isQrcodeScan, publishType and the prepend fields from intent extras.
 */
package com.quaronia.main.deprecated.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Pair;
import android.widget.Toast;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.PhotoGalleryRefreshEvent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.PhotoEditorActivity;
import com.quaronia.main.activities.SimplePhotoEditorActivity_;
import com.quaronia.main.app.NiceApplicationForMainProcess;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.p_camera.CameraActivity2_;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.Locale;

import unnamed.PhotoUris;
import unnamed.PublishType;
import unnamed.PhotoEditorStartedEvent;
import unnamed.CoverImageHelper;
import unnamed.ConfirmDialogBuilder;
import com.quaronia.main.helpers.utils.PermissionUtils;
import unnamed.TimeFormatter;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.ConfigUtils;
import unnamed.ToastUtils2;
import unnamed.ThreadUtils;
import unnamed.TimeFormatter2;
import org.greenrobot.eventbus.EventBus;
import unnamed.PermissionCallback;

public class PhotoEditorJumperActivity extends BaseActivity {
    public static final String KEY_URI = "key_uri";
    public static final String KEY_PUB_URI_AS_RESULT = "key_pub_uri_as_result";
    private static final String TAG = PhotoEditorJumperActivity.class.getSimpleName();

    /**
     * 文件保存路径
     */
    private Uri mPhotoUri;

    /**
     * When set, a gallery pick goes back to the caller as result data instead of opening the
     * editor.
     */
    public boolean isQrcodeScan;
    /**
     * -1 means idle, 0 means the system camera was started, and 1 means this activity paused after
     * that start; showCameraErrorDialog reads it.
     */
    protected int captureState = -1;
    /**
     * Its constant name must match a PhotoEditorActivity.PhotoEditorType constant, because
     * goToPhotoEditor converts it with valueOf.
     */
    protected PublishType publishType = PublishType.ACT_PUBLISH_PHOTO;
    /**
     * 标签
     */
    protected Tag prependTag;
    /**
     * 贴纸
     */
    protected Sticker prependSticker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the image loader on demand so the clear below has an initialized instance, then
        // frees its memory cache before the image-heavy work.
        if (!ImageLoader.getInstance().isInited()) {
            NiceApplicationForMainProcess.initImageLoader(NiceApplication.getApplication());
        }
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause right after the camera launch means the camera activity came to the front, so
        // the pending error dialog is suppressed.
        if (captureState == 0) {
            captureState = 1;
        }
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
    }

    @Override
    public void onPostResume() {
        Logger.debug(TAG, "onPostResume");
        super.onPostResume();
        try {
            final String action = getIntent().getAction();
            final String type = getIntent().getType();
            // Handles a shared image. This runs on every resume, but goToPhotoEditor finishes the
            // activity, so a share is normally forwarded once.
            if (null != action && action.equals(Intent.ACTION_SEND) && type.startsWith("image/")) {
                goToPhotoEditor((Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the camera output URI, because the activity may be recreated while the
            // camera app is in front and case 0 of onActivityResult needs it.
            mPhotoUri = savedInstanceState.getParcelable("uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("uri", mPhotoUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick ends this activity without a result.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        switch (requestCode) {
            // 相机
            case 0:
                try {
                    savePictureToGallery(mPhotoUri);
                    // Frames from the custom camera skip the square-size check; system camera
                    // photos do not.
                    goToPhotoEditor(mPhotoUri, TimeFormatter.isCustomCameraEnabled());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.makeToast(this, R.string.unknow_error, Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                try {
                    if (isQrcodeScan) {
                        setResult(RESULT_OK, new Intent().setData(data.getData()));
                        finish();
                    } else {
                        goToPhotoEditor(data.getData(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                }
                break;

            default:
                break;
        }
    }

    protected void launchCamera() {
        // Any state other than -1 means a launch already happened, which blocks repeated taps.
        if (captureState != -1) {
            // 已在启动相机，防止快速
            return;
        }
        try {
            // Only the system camera branch sets captureState to 0, so the repeat guard and the
            // delayed dialog apply to that branch alone.
            mPhotoUri = PhotoUris.createPictureUri();
            if (TimeFormatter.isCustomCameraEnabled()) {
                startActivityForResult(CameraActivity2_.intent(this).uri(mPhotoUri).get(), 0);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to the URI from PhotoUris.getOutputUri, while mPhotoUri is the
                // value that onActivityResult later saves and opens.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoUris.getOutputUri(this, mPhotoUri));
                cameraIntent.putExtra("android.intent.extra.videoQuality", 1);
                if (ConfigUtils.isIntentResolvable(this, cameraIntent)) {
                    captureState = 0;
                    startActivityForResult(cameraIntent, 0);
                    // 500 ms later the dialog checks captureState; if onPause has not moved it to
                    // 1 by then, the camera is taken to have failed to open.
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showCameraErrorDialog();
                        }
                    }, 500);
                } else {
                    ToastUtils2.makeToast(this, R.string.open_camera_error, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clears the URI so a failed launch leaves no stale output target behind.
            mPhotoUri = null;
        }
    }

    /**
     * 打开相册
     */
    protected void openGallery() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            if (ConfigUtils.isIntentResolvable(this, intent)) {
                startActivityForResult(intent, 2);
            } else {
                ToastUtils2.makeToast(this, R.string.get_picture_document, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Logger.debug(TAG, "image/* activity exception");
            e.printStackTrace();
        }
    }

    /**
     * 添加到相册
     */
    public void savePictureToGallery(final Uri uri) {
        // Names the gallery entry after the current local time in the form yyyyMMdd_HHmmss and
        // passes that name as both of the last two insert arguments.
        final String fileName = TimeFormatter2.getFormatter("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        Logger.debug(TAG, "Save pic uri: " + uri.getPath());
        // The insert runs in the background, and PhotoGalleryRefreshEvent is posted only after it
        // so gallery views reload with the new image.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                PhotoUris.insertImage(getContentResolver(), uri.getPath(), fileName, fileName);
                EventBus.getDefault().post(new PhotoGalleryRefreshEvent());
            }
        });
    }

    protected void goToPhotoEditor(final Uri uri, final boolean skipSizeCheck) {
        // Posted sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(NotificationCenter.create().setType("TYPE_BEFORE_GO_TO_PHOTO_EDITOR"));
        // In result mode the URI goes back as a string under KEY_URI and no editor is opened.
        if (getIntent().getBooleanExtra(KEY_PUB_URI_AS_RESULT, false)) {
            Intent intent = new Intent();
            intent.putExtra(KEY_URI, uri.toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    final Context context = PhotoEditorJumperActivity.this;
                    // The path and dimension lookups touch the file system, hence the background
                    // thread; the dimensions are only logged here.
                    final String path = CoverImageHelper.getPath(context, uri);
                    Pair<Double, Double> dimension = CoverImageHelper.getDimension(path);
                    Logger.error(TAG, "getDimension " + dimension.first + " " + dimension.second);
                    if (null != prependTag) {
                        Logger.error(TAG, "prependTag " + prependTag.brand.name);
                    }
                    if (!skipSizeCheck && 0 == dimension.first.compareTo(dimension.second) && dimension
                            .first > 0) {
                    }

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent data;
                            switch (publishType) {
                                default:
                                    // Every publish type goes to the simple editor; valueOf throws
                                    // if publishType's name has no matching PhotoEditorType.
                                    data = SimplePhotoEditorActivity_.intent(context).setType(PhotoEditorActivity.PhotoEditorType.valueOf(publishType.name()))
                                            .setUri(uri).get();
                                    break;
                            }

                            startActivity(data);
                            dismissProgressDialogOnUi();

                            // The sticky start event is posted before finish, and the transition
                            // animation is set right after finish so it applies to this exit.
                            EventBus.getDefault().postSticky(new PhotoEditorStartedEvent());
                            PhotoEditorJumperActivity.this.finish();
                            overridePendingTransition(R.anim.pull_right_in, R.anim.pull_left_out_half);
                        }
                    });

                }
            });
        }
    }

    /**
     * 弹出相机打开失败的弹框
     */
    private void showCameraErrorDialog() {
        // The dialog appears only when captureState is not 1, meaning no onPause happened in the
        // 500 ms after the system camera was started.
        if (captureState != 1) {
            new ConfirmDialogBuilder.Builder(getSupportFragmentManager())
                    .setTitle(getString(R.string.error_starting_camera_permission_title))
                    .setMessage(getString(R.string.error_starting_camera_permission_desc))
                    .show();
        }
    }

    public void takePhoto() {
        this.launchCamera();
    }

    /**
     * Asks for the same permissions as requestCameraAndStorage, but with a callback for the
     * outcome.
     */
    public void requestCameraPermission(PermissionCallback cb) {
        PermissionUtils.requestPermissions(this, cb,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public void requestCameraAndStorage() {
        PermissionUtils.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
    }
}
