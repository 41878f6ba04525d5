/*
 * Camera page that walks the user through a fixed row of sample shots, one photo per indicator
 * item, then uploads all photos and opens the sell detail page. initView must run after the view
 * fields and skuDetail are set: it loads samples and tips from SkuPhotoUploader, fills photoItems
 * and the DiscreteScrollView, and hooks up the buttons. Moving between items ends in onScrollEnd,
 * where resolvePosition sends the scroller back when the target is not yet allowed, and only then
 * is currentPosition updated. onTakePicture fills the current item; submitPhotos uploads once
 * every item has a photo, and uploadCallback reports the outcome.
 */
package com.quaronia.main.shop.camera;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.camera.Preview_V2;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.editor.fragment.GalleryFragment;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.camera.adapter.CameraIndicatorViewAdapter;
import com.quaronia.main.shop.camera.views.CameraIndicatorDivider;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.events.CameraPageChangeEvent;
import com.quaronia.main.shop.sell.SellDetailActivity_;
import com.quaronia.main.views.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CameraImageItem;
import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.PermissionUtils;
import com.quaronia.main.publish.manager.PublishManager;
import unnamed.SkuPhotoUploader;
import unnamed.ThreadUtils;
import unnamed.ToastUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.eit;

/**
 * 拍照界面
 */
public class SkuSellCameraFragment extends BaseFragment
        implements Preview_V2.TakePictureListener, DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {

    protected TextView tipView;

    protected TextView captureButton;

    protected LinearLayout photoLayout;

    protected RemoteDraweeView photoView;

    protected RemoteDraweeView photoOverlay;

    protected RemoteDraweeView thumbView1;

    protected RemoteDraweeView thumbView2;

    protected RemoteDraweeView thumbView3;

    protected DiscreteScrollView photoScroller;

    protected TextView progressText;

    protected LinearLayout bottomLayout;

    protected LinearLayout nextButton;

    protected LinearLayout submitButton;

    protected Preview_V2 cameraPreview;

    protected SkuDetail skuDetail;
    private static final String TAG = SkuSellCameraFragment.class.getSimpleName();
    /**
     * 3, or 4 when the SKU has multiple samples; positions at or past it are clamped to the last
     * page in showTip, showPhoto and onScrollEnd.
     */
    private int pageCount = 0;

    // 加速度传感器
    private SensorManager sensorManager = null;
    private Sensor accelerometer = null;

    /**
     * Loaded on first use in showPhoto, and only in the multiple-sample case.
     */
    private Uri[] sampleUris = null;
    private String[] tipTexts = null;

    private SkuPhotoUploader uploadHelper;
    private int[] sampleResIds = null;
    /**
     * One item per sample resource id; an item's uri is null until its photo is taken.
     */
    private ArrayList<CameraImageItem> photoItems = new ArrayList<>();
    private CameraIndicatorViewAdapter indicatorAdapter;

    // 传感器事件监听器
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            cameraPreview.onSensorChanged(event);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    };

    protected void initView() {
        this.configurePreview();

        Map<String, String> properties = new HashMap<>();
        properties.put("function_tapped", "shoot");
        NiceLogAgent.onActionEvent(this.getContext(), "goods_sell_tapped", properties);

        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // accelerometer stays null on devices without one.
        if (this.sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        cameraPreview.setCameraTakePictureListener(this);
        initData();
        setupIndicator();
        showTip(0);
        showPhoto(0);
        captureButton.setOnClickListener(new GalleryFragment.OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                takePicture();
            }
        });
        nextButton.setOnClickListener(new GalleryFragment.OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Moves one item right; onScrollEnd then decides whether that item may be entered.
                photoScroller.smoothScrollToPosition(currentPosition + 1);
            }
        });
        submitButton.setOnClickListener(new GalleryFragment.OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                submitPhotos();
            }
        });
        // Shows the 1-based position over the sample count, e.g. "1 / 3".
        progressText.setText(String.format("%d / %d", currentPosition + 1, sampleResIds.length));
        onCameraPlaceholder();
    }

    private void configurePreview() {
        cameraPreview.setIsSquare(true);
        cameraPreview.setMute(true);
    }

    private void initData() {
        // Dereferences skuDetail, so it must be set; sample ids and tip texts come from the
        // uploader built for its category.
        pageCount = skuDetail.hasMultipleSamples() ? 4 : 3;
        uploadHelper = new SkuPhotoUploader(skuDetail.categoryId, uploadCallback);
        sampleResIds = uploadHelper.getSampleResIds();
        tipTexts = uploadHelper.getTipTexts(contextReference.get());
    }

    private void setupIndicator() {
        CameraIndicatorDivider dividerItemDecoration = new CameraIndicatorDivider(0, DisplayUtils.dp2px(12f));

        photoScroller.addItemDecoration(dividerItemDecoration);

        photoScroller.setSlideOnFling(true);
        photoScroller.addScrollStateChangeListener(this);
        photoScroller.setItemTransitionTimeMillis(100);
        // photoItems gets one empty item per sample resource before the adapter is filled with it.
        for (int res : sampleResIds) {
            CameraImageItem camera = new CameraImageItem();
            camera.setSampleResId(res);
            photoItems.add(camera);
        }
        indicatorAdapter = new CameraIndicatorViewAdapter();
        photoScroller.setAdapter(indicatorAdapter);
        indicatorAdapter.update(photoItems);
        indicatorAdapter.setOnClickListener(this::onIndicatorClick);
    }

    /**
     * Filters taps on indicator items. A tap is ignored when the current item is empty while both
     * neighbours are taken, when the first item is empty and the second taken, or when the target
     * is empty and so is the item before it; every other tap scrolls. Example: items [taken,
     * taken, empty, empty] at position 1: tapping 3 is ignored because 2 is empty, tapping 2
     * scrolls.
     */
    private void onIndicatorClick(CameraImageItem item, int position) {
        if (currentPosition == position) {
            return;
        }
        // 不能跳过当前没有拍的
        if (currentPosition > 0
                && currentPosition != photoItems.size() - 1
                && photoItems.get(currentPosition).getUri() == null
                && photoItems.get(currentPosition - 1).getUri() != null
                && photoItems.get(currentPosition + 1).getUri() != null) {
            return;
        }
        // 不能从第一个跳到其他没有拍的
        if (currentPosition == 0
                && photoItems.get(currentPosition).getUri() == null
                && photoItems.get(currentPosition + 1).getUri() != null) {
            return;
        }
        // 如果自己没有拍，也不能跳到其他地方，必须先拍完前一张
        if (item.getUri() == null && position != 0
                && photoItems.get(position - 1).getUri() != null) {
            photoScroller.smoothScrollToPosition(position);
        } else if (item.getUri() == null && position != 0
                && photoItems.get(position - 1).getUri() == null) {
            return;
        } else {
            photoScroller.smoothScrollToPosition(position);
        }
    }

    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.ll_camera_return:
                deletePhoto();
                break;
            case R.id.titlebar_icon:
                getActivity().finish();
                break;
            case R.id.titlebar_action_btn:
                CameraPageChangeEvent cameraPageChangeEvent = new CameraPageChangeEvent();
                // Page 2 is the help page in the host activity, which also disables its title-bar
                // back.
                cameraPageChangeEvent.setPage(2);
                EventBus.getDefault().post(cameraPageChangeEvent);
                break;
            default:
                break;
        }
    }

    private void submitPhotos() {
        List<Uri> takenUris = new ArrayList<>();
        int length = photoItems.size();
        for (int i = 0; i < length; i++) {
            if (photoItems.get(i).getUri() != null) {
                takenUris.add(photoItems.get(i).getUri());
            }
        }

        // Uploads only when every item has a photo; with 2 of 3 taken it returns without feedback.
        if (takenUris.size() < photoItems.size()) {
            return;
        }
        uploadHelper.upload(takenUris);
    }

    private void deletePhoto() {
        // Clears the current item's photo so it shows its sample again and the capture button
        // returns.
        CameraImageItem cameraImageItem = photoItems.get(currentPosition);
        cameraImageItem.setUri(null);
        indicatorAdapter.update(currentPosition, cameraImageItem);
        showPhoto(currentPosition);
        photoLayout.setVisibility(View.GONE);
        captureButton.setVisibility(View.VISIBLE);
    }

    private void showTip(int position) {
        // With pageCount 3, position 5 becomes 2.
        if (position >= pageCount) {
            position = pageCount - 1;
        }
        tipView.setText(tipTexts[position]);
    }

    private void showPhoto(int position) {
        if (position >= pageCount) {
            position = pageCount - 1;
        }
        Uri uri = null;
        // Multiple-sample SKUs show a per-position sample, others one default sample; a taken
        // photo replaces either and turns on photoOverlay.
        if (skuDetail.hasMultipleSamples()) {
            if (this.sampleUris == null) {
                this.sampleUris = uploadHelper.getSampleUris();
            }

            if (photoItems.get(position).getUri() == null) {
                uri = sampleUris[position];
                if (cameraPreview.isPaused()) {
                    cameraPreview.onResume();
                }
                photoOverlay.setVisibility(View.GONE);
            } else {
                uri = photoItems.get(position).getUri();
                photoOverlay.setVisibility(View.VISIBLE);
            }
        } else {
            if (photoItems.get(position).getUri() == null) {
                uri = uploadHelper.getDefaultSampleUri();
                if (cameraPreview.isPaused()) {
                    cameraPreview.onResume();
                }
                photoOverlay.setVisibility(View.GONE);
            } else {
                uri = photoItems.get(position).getUri();
                photoOverlay.setVisibility(View.VISIBLE);
            }
        }
        photoView.setUri(uri);

    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        cameraPreview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorListener);
        cameraPreview.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.uploadCallback = null;
        this.uploadHelper = null;
    }

    /**
     * Stores the shot in the current item and swaps capture for the photo layout; the last item
     * offers submit, others offer next.
     */
    @Override
    public void onTakePicture(Uri file) {
        CameraImageItem cameraImageItem = photoItems.get(currentPosition);
        cameraImageItem.setUri(file);
        indicatorAdapter.update(currentPosition, cameraImageItem);
        showPhoto(currentPosition);
        photoLayout.setVisibility(View.VISIBLE);
        captureButton.setVisibility(View.GONE);
        submitButton.setVisibility(currentPosition == photoItems.size() - 1
                ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(currentPosition == photoItems.size() - 1
                ? View.GONE : View.VISIBLE);
        // The preview is paused and resumed 100 ms later via resumePreview, which skips the resume
        // if scrolling already restarted it.
        if (!cameraPreview.isPaused()) {
            cameraPreview.onPause();
        }
        ThreadUtils.postDelayed(() -> resumePreview(), 100);
    }

    private void resumePreview() {
        if (cameraPreview.isPaused()) {
            cameraPreview.onResume();
        }
    }

    @Override
    public void onScrollStart(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        if (cameraPreview.isPaused()) {
            cameraPreview.onResume();
        }
    }

    @Override
    public void onScrollEnd(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        // Clamps like showTip and showPhoto before resolving.
        if (adapterPosition >= pageCount) {
            adapterPosition = pageCount - 1;
        }

        // 目标位置不可达时滚回可达的位置
        int position = resolvePosition(adapterPosition);
        // A redirected scroll ends in another onScrollEnd with the resolved position, which is
        // then applied. Example: items [taken, empty, empty] at 0, scrolling to 2 resolves to 1,
        // since 1 is still empty.
        if (position != adapterPosition) {
            photoScroller.smoothScrollToPosition(position);
        } else {
            showPhoto(position);
            showTip(position);
            updateControls(position);
            currentPosition = position;
            // currentPosition changes only here, after the target passed resolvePosition.
            progressText.setText(String.format("%d / %d", currentPosition + 1, sampleResIds.length));
        }
    }

    /**
     * The currentPosition parameter shadows the field; controls stay disabled until updateControls
     * runs at the end of a scroll.
     */
    @Override
    public void onScroll(float scrollPosition, int currentPosition,
                         int newPosition, RecyclerView.ViewHolder currentHolder,
                         RecyclerView.ViewHolder newCurrent) {
        // 禁用相机控件
        captureButton.setEnabled(false);
        photoLayout.setEnabled(false);
        if (cameraPreview.isPaused()) {
            cameraPreview.onResume();
        }
    }

    /**
     * Re-enables the controls, then shows capture for an empty item or the photo layout with
     * submit on the last item and next elsewhere.
     */
    private void updateControls(int position) {
        // 启用相机控件
        captureButton.setEnabled(true);
        photoLayout.setEnabled(true);
        // Positions past photoItems only get the controls re-enabled.
        if (position >= photoItems.size()) {
            return;
        }
        CameraImageItem photoItem = photoItems.get(position);
        photoLayout.setVisibility(photoItem.getUri() == null
                ? View.GONE : View.VISIBLE);
        if (photoItem.getUri() == null) {
            photoLayout.setVisibility(View.GONE);
            captureButton.setVisibility(View.VISIBLE);
        } else {
            photoLayout.setVisibility(View.VISIBLE);
            captureButton.setVisibility(View.GONE);
            submitButton.setVisibility(position == photoItems.size() - 1
                    ? View.VISIBLE : View.GONE);
            nextButton.setVisibility(position == photoItems.size() - 1
                    ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Index of the selected item, used by the tap, capture, delete and scroll handlers.
     */
    private int currentPosition = 0;

    /**
     * Returns where a scroll toward position may land. Staying put is forced when the current item
     * is an empty gap between taken items, or is an empty first item before a taken one; otherwise
     * position 0 and taken items are reachable, and an empty item only if the one before it is
     * taken. The recursion steps back one item at a time, so it ends at 0 at the latest.
     */
    private int resolvePosition(int position) {
        if (currentPosition == position) {
            return currentPosition;
        }
        // 不能跳到当前没有拍的
        if (currentPosition > 0
                && currentPosition != photoItems.size() - 1
                && photoItems.get(currentPosition).getUri() == null
                && photoItems.get(currentPosition - 1).getUri() != null
                && photoItems.get(currentPosition + 1).getUri() != null) {
            return currentPosition;
        }
        // 不能跳到当前没有拍的
        if (currentPosition == 0
                && photoItems.get(currentPosition).getUri() == null
                && photoItems.get(currentPosition + 1).getUri() != null) {
            return currentPosition;
        }
        // 已经拍了的随便跳
        // 第一个没有拍，除了跳第一个，别的都不能拍
        if (position == 0) {
            return 0;
        }
        if (photoItems.get(position).getUri() != null) {
            return position;
        }
        // 如果没有拍，得判断前一个拍了没有
        if (photoItems.get(position - 1).getUri() == null) {
            // Example: items [taken, taken, empty, empty] at 0, target 3: item 2 is empty, so the
            // call retries with 2, whose predecessor is taken, and returns 2.
            return resolvePosition(position - 1);
        }
        return position;
    }

    private void logTap(String tag) {
        Context context = this.getContext();
        // Skips logging when the fragment has no context, such as when detached.
        if (context == null) {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        properties.put("function_tapped", tag);
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_sell_tapped", properties);
    }

    /**
     * Progress dialog is shown at start and dismissed at finish only when the host is a
     * BaseActivity.
     */
    private SkuPhotoUploader.UploadCallback uploadCallback = new SkuPhotoUploader.UploadCallback() {

        @Override
        public void onUploadStart() {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showProgressDialog(getResources().getString(R.string.uploading));
            }
        }

        @Override
        public void onUploadSuccess(List<String> photos) {
            for (String url : photos) {
                Logger.debug(TAG, url);
            }
            Logger.debug(TAG, "全部上传成功");

            // 跳转到发售页
            logTap("price");
            // The URLs go into the shared sell info before the sell detail page opens.
            PublishManager.getInstance().getSellInfo().setImageUrls(photos);
            startActivity(SellDetailActivity_.intentBuilder((Context) contextReference.get()).get());
        }

        @Override
        public void onUploadFailed() {
            // Failure only shows a toast; items keep their photos so submit can be tried again.
            ToastUtils2.makeText((Context) contextReference.get(), getResources().getString(R.string.uploaded_failed), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onUploadFinish() {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
            }
        }
    };

    public void takePicture() {
        // The photo arrives through onTakePicture, since initView registers this fragment as the
        // preview's listener.
        if (cameraPreview != null) {
            cameraPreview.takePicture();
        }
    }

    public void onCameraPlaceholder() {
    }

    public void requestCameraPermissionWithCallback(eit request) {
        // Both requests cover camera and external-storage read; this one shows a rationale with
        // the given request, the next a denied notice.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtils.showPermissionRationale(getActivity(), request, permissions);
    }

    public void requestCameraPermissions() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtils.showPermissionDenied(getActivity(), permissions);
    }
}
