/*
 * Runs a square, muted camera screen where the user takes or picks one product photo, previews it,
 * and then either returns it to the caller or uploads it to create a product. The shared state is
 * imageUri. Capture, gallery pick and retake each set or clear it, then call animateImageState and
 * updateResultImage so the controls and the preview follow it. The upload path runs in this order:
 * upload the photo, put its URL on createRequest, create the product, check sell authorization,
 * fetch sell sizes, then open the size screen and finish. The subclass
 * CreateProductCameraActivity_ fills createRequest and the view fields before it calls initViews.
 */
package com.quaronia.main.shop.createproduct;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.camera.Preview_V2;
import com.quaronia.common.exceptions.AlertMsgException;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.photoeditor.activities.CommonPhotoEditorActivity_;
import com.quaronia.main.shop.enumerable.CreateProduct;
import com.quaronia.main.shop.enumerable.CreateProductRequest;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.events.FinishCreateProductPageEvent;
import com.quaronia.main.shop.sellsize.SellSizeActivity_;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialogBuilder;
import unnamed.PermissionUtils;
import com.quaronia.main.publish.manager.PublishManager;
import unnamed.TakePhotoHelpRepository;
import unnamed.SkuPhotoUploader;
import unnamed.ToastUtils2;
import unnamed.ThreadUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import unnamed.PermissionCallback;
import unnamed.SellVerifyHelper;
import unnamed.ShopStatHelper;
import unnamed.ShopProductApi;
import unnamed.ViewClickListener;
import unnamed.SimpleAnimatorListener;

public class CreateProductCameraActivity extends BaseActivity implements Preview_V2.TakePictureListener {

    /**
     * Request code for the gallery picker. onActivityResult handles a result only when it matches
     * this value.
     */
    public static final int CHOOSE_IMAGE_REQUEST_CODE = 1000;
    /**
     * Key under which the current photo Uri goes back to the caller when the user completes or
     * presses back.
     */
    public static String EXTRA_PICS_DATA = "extra_pics_data";

    protected Preview_V2 cameraPreview;
    protected RemoteDraweeView pic_result;
    protected RemoteDraweeView img_gallery;
    protected TextView tv_take_photo;
    protected TextView tv_top_tips;
    protected TextView tv_bottom_tips;
    protected TextView tv_retake;
    protected TextView tv_next;
    protected LinearLayout ll_image_action;
    protected LinearLayout ll_gallery;

    /**
     * Supplies the tip texts and an optional starting image, and receives the uploaded image URL
     * before it is sent to createProduct. initViews reads it directly, so it must be non-null by
     * then.
     */
    protected CreateProductRequest createRequest;

    private SensorManager sensorManager = null;
    private Sensor accelerometer = null;
    /**
     * Current photo. Null or an empty path means there is no photo and the screen is in camera
     * mode; every check in this class uses that same test.
     */
    private Uri imageUri;
    /**
     * Built in checkSellAuth from the created product, then read by fetchSellSize and
     * goToSellSize.
     */
    private SkuDetail skuDetail;

    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Forwards each accelerometer reading to the preview. Readings arrive only between
            // onResume and onPause.
            cameraPreview.onSensorChanged(sensorEvent);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    private ViewClickListener retakeListener = new ViewClickListener() {
        @Override
        public void onClicked(View v) {
            // Clearing the photo makes updateResultImage hide the result and resume the camera if
            // it is paused.
            imageUri = null;
            animateImageState();
            updateResultImage();
        }
    };

    private ViewClickListener uploadListener = new ViewClickListener() {
        @Override
        public void onClicked(View v) {
            // The event is logged when the button is tapped, before the upload starts, whatever
            // the upload's outcome.
            ShopStatHelper.logEvent(CreateProductCameraActivity.this, "upload_goods_photo_success");
            uploadImage();
        }
    };

    private ViewClickListener takePhotoListener = new ViewClickListener() {
        @Override
        public void onClicked(View v) {
            takePicture();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShopStatHelper.logEvent(this, "upload_goods_photo");
    }

    /**
     * Order matters here: loadInitialImage sets imageUri from the request before animateImageState
     * and updateResultImage read it, so a request that carries an image opens in preview mode.
     */
    public void initViews() {
        loadInitialImage();
        setupCamera2();
        this.tv_retake.setOnClickListener(retakeListener);
        this.tv_next.setOnClickListener(uploadListener);
        this.animateImageState();
        this.updateResultImage();
        this.tv_top_tips.setText(createRequest.getTopTips());
        this.tv_bottom_tips.setText(createRequest.getBottomTips());
    }

    private void loadInitialImage() {
        // The request's image is taken only when its path is non-empty; otherwise imageUri keeps
        // its current value.
        if (this.createRequest.getImageUri() != null && !TextUtils.isEmpty(this.createRequest.getImageUri().getPath())) {
            this.imageUri = this.createRequest.getImageUri();
        }
        // Looks up the latest gallery image off the main thread for the thumbnail. If the lookup
        // fails, the album icon is shown instead.
        addDisposable(TakePhotoHelpRepository.getLatestImagePath(this)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showImagePath, this::showDefaultImage));
        // Empty here. In CreateProductCameraActivity_ this call starts the camera permission
        // check.
        this.onCameraReady();
    }

    private void showImagePath(String path) throws Exception {
        // The path is turned into a file-scheme Uri because the thumbnail view takes a Uri, not a
        // path.
        Uri uri = new Uri.Builder()
                .scheme("file")
                .path(path)
                .build();
        this.img_gallery.setUri(uri);
    }

    private void showDefaultImage(Throwable throwable) throws Exception {
        // The drawable's resource id, written as a decimal string, becomes the path of a
        // res-scheme Uri.
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.tab_chat_input_icon_album))
                .build();
        this.img_gallery.setUri(uri);
    }

    // Hook the generated subclass routes through the camera permission check.
    public void onCameraReady() {

    }

    private void setupCamera2() {
        this.cameraPreview.setIsSquare(true);
        this.cameraPreview.setMute(true);
        this.sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        if (this.sensorManager != null) {
            // accelerometer stays null when the device reports no accelerometer.
            if (this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
        }
        // Registers this activity so that each captured photo arrives in onTakePicture.
        this.cameraPreview.setCameraTakePictureListener(this);
        this.tv_take_photo.setOnClickListener(this.takePhotoListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and unregistered in onPause, so no readings arrive while the
        // screen is paused.
        this.sensorManager.registerListener(this.sensorListener, this.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        this.cameraPreview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.sensorManager.unregisterListener(this.sensorListener);
        this.cameraPreview.onPause();
    }

    @Override
    public void onTakePicture(Uri uri) {
        this.imageUri = uri;
        this.animateImageState();
        this.updateResultImage();
        // Cycles the preview after a capture. At 100 ms it is paused if it is running, and at 200
        // ms it is resumed if it is paused, so it ends up running either way.
        ThreadUtils.postDelayed(this::pauseCameraIfIdle, 100);
        ThreadUtils.postDelayed(this::resumeCameraIfIdle, 200);
    }

    private void pauseCameraIfIdle() {
        if (!this.cameraPreview.isPaused()) {
            this.cameraPreview.onPause();
        }
    }

    private void resumeCameraIfIdle() {
        if (this.cameraPreview.isPaused()) {
            this.cameraPreview.onResume();
        }
    }

    @Override
    public int getFinishEnterAnim() {
        // 0 means no enter animation on finish; the screen leaves with popup_bottom_out.
        return 0;
    }

    @Override
    public int getFinishExitAnim() {
        return R.anim.popup_bottom_out;
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_gallery:
                // Opens the picker for a single image, with no camera and no editing. The result
                // returns under CHOOSE_IMAGE_REQUEST_CODE.
                this.startActivityForResult(CommonPhotoEditorActivity_.intent(this)
                        .showCamera(false).needEdit(false).pickSingle(true).get(), CHOOSE_IMAGE_REQUEST_CODE);
                break;
            case R.id.iv_complete:
                // A result is set only when a photo exists. Otherwise the activity finishes with
                // no result set, which Android reports to the caller as RESULT_CANCELED.
                if (this.imageUri != null && !TextUtils.isEmpty(this.imageUri.getPath())) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_PICS_DATA, this.imageUri);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as the complete button, so leaving either way hands back the
        // current photo.
        if (this.imageUri != null && !TextUtils.isEmpty(this.imageUri.getPath())) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_PICS_DATA, this.imageUri);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns early and leaves imageUri and the views unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_IMAGE_REQUEST_CODE:
                this.loadPickedImage(data);
                break;
        }
    }

    private void loadPickedImage(Intent data) {
        // The picker returns its Uri under the "uri" extra. A missing Uri or an empty path is
        // ignored.
        Uri uri = data.getParcelableExtra("uri");
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            return;
        }
        // prepareImage runs on the io scheduler, and its result is applied on the main thread
        // through setImageUri.
        addDisposable(TakePhotoHelpRepository.prepareImage(uri)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setImageUri));
    }

    private void setImageUri(Uri uri) throws Exception {
        this.imageUri = uri;
        this.animateImageState();
        this.updateResultImage();
    }

    /**
     * With a photo, the gallery and shutter fade out over 100 ms and are set GONE when the fade
     * ends, while the action row is made VISIBLE as it starts a 400 ms fade in. Without a photo
     * the roles swap. Showing a view at the start and hiding it at the end keeps each fade
     * visible.
     */
    private void animateImageState() {
        if (this.imageUri != null && !TextUtils.isEmpty(this.imageUri.getPath())) {
            this.ll_gallery.animate().alpha(0).setDuration(100).setListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ll_gallery.setVisibility(View.GONE);
                }
            }).start();
            this.tv_take_photo.animate().alpha(0).setDuration(100).setListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tv_take_photo.setVisibility(View.GONE);
                }
            }).start();
            this.ll_image_action.animate().alpha(1).setDuration(400).setListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    ll_image_action.setVisibility(View.VISIBLE);
                }
            }).start();
        } else {
            this.ll_gallery.animate().alpha(1).setDuration(400).setListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    ll_gallery.setVisibility(View.VISIBLE);
                }
            }).start();
            this.tv_take_photo.animate().alpha(1).setDuration(400).setListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    tv_take_photo.setVisibility(View.VISIBLE);
                }
            }).start();
            this.ll_image_action.animate().alpha(0).setDuration(100).setListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ll_image_action.setVisibility(View.GONE);
                }
            }).start();
        }
    }

    private void updateResultImage() {
        if (this.imageUri != null && !TextUtils.isEmpty(this.imageUri.getPath())) {
            this.pic_result.setUri(this.imageUri);
            this.pic_result.setVisibility(View.VISIBLE);
        } else {
            this.pic_result.setVisibility(View.GONE);
            this.pic_result.reset();
            // The camera restarts only when it was paused, for example after a retake.
            if (this.cameraPreview.isPaused()) {
                this.cameraPreview.onResume();
            }
        }
    }

    private void uploadImage() {
        // The loading indicator is dismissed on upload failure, in onProductCreated, or in
        // onCreateProductError.
        this.showLoading();
        SkuPhotoUploader skuPhotoUploader = new SkuPhotoUploader(new SkuPhotoUploader.Callback() {
            @Override
            public void onSuccess(List<String> urls) {
                super.onSuccess(urls);
                // The uploader is built with a count of 1 and given a one-element list, so the
                // first URL is the only one used.
                createRequest.setImageUrl(urls.get(0));
                createProduct();
            }

            @Override
            public void onFailed() {
                super.onFailed();
                dismissProgressDialogOnUi();
                showToast(getResources().getString(R.string.operate_failed_and_try));
            }
        }, 1);
        List<Uri> uris = new ArrayList<>();
        // The upload is started only from the next button, which is visible only in preview mode,
        // when imageUri holds a photo.
        uris.add(this.imageUri);
        skuPhotoUploader.upload(uris);
    }

    private void createProduct() {
        addDisposable(ShopProductApi.createProduct(createRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProductCreated, this::onCreateProductError));
    }

    private void onProductCreated(CreateProduct createProduct) throws Exception {
        this.dismissProgressDialogOnUi();
        // A null result only closes the dialog and goes no further.
        if (createProduct == null) {
            return;
        }
        this.checkSellAuth(createProduct);
    }

    private void onCreateProductError(Throwable throwable) throws Exception {
        this.dismissProgressDialogOnUi();
        if (throwable instanceof ApiRequestException) {
            ApiRequestException apiRequestException = (ApiRequestException) throwable;
            // An API error with code 100402 shows the server's message, other API codes show no
            // toast, and any other error shows the generic retry text.
            if (apiRequestException.code == 100402) {
                this.showToast(apiRequestException.message);
            }
        } else {
            this.showToastRes(R.string.operate_failed_and_try);
        }
    }

    private void checkSellAuth(CreateProduct createProduct) {
        // skuDetail is filled before the auth check because the later steps, the size fetch and
        // the size screen, read it.
        skuDetail = new SkuDetail();
        skuDetail.id = createProduct.getId();
        skuDetail.name = createProduct.getName();
        skuDetail.cover = createProduct.getCover();
        // The try catches only exceptions thrown while the chain is built; errors that come later
        // go to onSellAuthError.
        try {
            addDisposable(TakePhotoHelpRepository.checkSellAuth(createProduct.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleSellAuthResult, this::onSellAuthError));
        } catch (Exception e) {
            e.printStackTrace();
            this.showToastRes(R.string.operate_failed);
        }
    }

    // 0 lets the user sell, 206300 asks for seller verification, anything else is denied.
    private void handleSellAuthResult(Integer integer) throws Exception {
        switch(integer.intValue()) {
            case 0: {
                this.fetchSellSize();
                break;
            }
            case 206300: {
                this.showVerifyDialog();
                break;
            }
            case 206301: {
                this.showToastRes(R.string.tip_error_sell_auth_deny);
                break;
            }
            default: {
                this.showToastRes(R.string.tip_error_sell_auth_deny);
                break;
            }
        }
    }

    private void onSellAuthError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // AlertMsgException gets no toast here; every other error shows the generic failure text.
        if (!(throwable instanceof AlertMsgException)) {
            showToastRes(R.string.operate_failed);
        }
    }

    private void showVerifyDialog() {
        ConfirmDialogBuilder.with(this)
                .setContent(getResources().getString(R.string.dialog_sell_auth_content))
                .setPositiveText(getResources().getString(R.string.go_verify))
                .setNegativeText(getResources().getString(R.string.cancel))
                .setOnPositiveClickListener(this::openSellVerify).show();
    }

    private void openSellVerify(View v) {
        SellVerifyHelper.startVerify(this, "sneaker");
    }

    private void fetchSellSize() {
        addDisposable(TakePhotoHelpRepository.getSellSize(skuDetail.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::goToSellSize, this::onSellSizeError));
    }

    private void goToSellSize(SkuSellSize skuSellSize) throws Exception {
        // In order: sell mode is set to false, skuDetail is stored on the shared sell info, the
        // size screen opens, this screen finishes, and FinishCreateProductPageEvent is posted to
        // listeners.
        ShopStatHelper.setSellMode(false);
        PublishManager.getInstance().getSkuManager().getSellInfo().setSkuDetail(this.skuDetail);
        startActivity(SellSizeActivity_.intentBuilder(this).skuDetail(skuDetail).withSkuSellSize(skuSellSize).get());
        finish();
        EventBus.getDefault().post(new FinishCreateProductPageEvent());
    }

    private void onSellSizeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        this.showToastRes(R.string.operate_failed);
    }

    private void showToastRes(int res) {
        ToastUtils2.makeText(this, res, Toast.LENGTH_SHORT).show();
    }

    private void showToast(String text) {
        ToastUtils2.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void takePicture() {
        // Does nothing when the preview view was not bound.
        if (this.cameraPreview != null) {
            this.cameraPreview.takePicture();
        }
    }

    public void requestCameraPermission(PermissionCallback callback) {
        // Shows the rationale for the camera and storage permissions and passes the caller's
        // callback along; requestCameraPermissions shows the denied notice for the same two
        // permissions.
        PermissionUtils.showRationale(this, callback, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public void requestCameraPermissions() {
        PermissionUtils.showPermissionDenied(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
    }
}
