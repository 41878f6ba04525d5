/*
 * Runs a code-scanning screen built on HMS Scan Kit's RemoteView, which scans continuously inside
 * a square box derived from the screen width. A result comes either from the live camera callback
 * or from a picked image decoded in photo mode. Both paths end in handleScanResult, which vibrates
 * and then either toasts a failure or posts the text on EventBus, returns it as the OK result and
 * finishes. When bottom tips are enabled, a tips panel is sized to the free space and filled from
 * SneakerApiProvider.getScanBox. Each activity lifecycle call is forwarded to the RemoteView.
 */
package com.quaronia.main.shop.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.events.TitleHolder;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.databinding.ActivitySkuScanBinding;
import com.quaronia.main.helpers.utils.PermissionUtils;
import com.quaronia.main.views.dialog.PermissionRationaleDialog;
import com.quaronia.main.shop.enumerable.ScanBox;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.utils.MediaPermissionUtils;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.util.List;

public class SkuScanActivity extends BaseActivity {

    /**
     * Intent extra key under which the scanned text goes back to the caller.
     */
    public static final String RESULT_EXTRA_KEY = "result";

    /**
     * When non-null, replaces the viewfinder's bottom text. startScanForResult puts this extra
     * only when the tips are non-empty.
     */
    protected String scanTips;
    /**
     * 是否显示底部提示框，默认显示
     */
    protected boolean showBottomTips = true;
    private ActivitySkuScanBinding binding;
    /**
     * 扫码
     */
    private RemoteView remoteView;

    private static final long VIBRATE_DURATION_MS = 200L;

    /**
     * Fetches the tips panel content and shows it. The subscription is tied to this activity's
     * lifecycle through RxHelper.bindLifecycle.
     */
    private void observeScanBox() {
        SneakerApiProvider.getScanBox()
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::showScanBox);
    }

    /**
     * Shared end point for camera, picked-image and error results. It always vibrates first. Empty
     * or null text only shows the retry toast and keeps the screen open.
     */
    private void handleScanResult(String url) {
        vibrate();
        if (TextUtils.isEmpty(url)) {
            Toaster.show("扫描失败，请重试");
        } else {
            // Posted before the result is set and the activity finishes, so EventBus subscribers
            // receive the text as well as the caller.
            EventBus.getDefault().post(new TitleHolder(url));
            setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_EXTRA_KEY, url));
            finish();
        }
    }

    /**
     * A null box hides the panel. Otherwise the title is set and the content applies itself to the
     * content text view.
     */
    private void showScanBox(ScanBox scanBox) throws Exception {
        if (scanBox == null) {
            binding.attentionsLayout.setVisibility(View.GONE);
        } else {
            binding.attentionsLayout.setVisibility(View.VISIBLE);
            binding.attentionsTitleText.setText(scanBox.getTitle());
            scanBox.getContent().applyTo(binding.attentionsContentText);
        }
    }

    /**
     * Reached only after the user confirms the rationale dialog. A denial shows the
     * permission-denied dialog, and a grant needs no further action here.
     */
    private void requestCameraPermission() {
        XXPermissions.with(this).permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        PermissionUtils.showPermissionDeniedDialog(SkuScanActivity.this,
                                new String[]{Manifest.permission.CAMERA});
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {

                    }
                });
    }

    private void decodeImageFromIntent(Intent data, SingleEmitter<String> emitter) throws Exception {
        Bitmap bitmap;
        // Try-with-resources closes the stream as soon as decoding ends, before scanning starts.
        try (InputStream inputStream = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        }
        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(SkuScanActivity.this, bitmap,
                new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
        // Only the first result is used. A null array, an empty array, a null entry or empty text
        // all fail with "no result", which onScanError turns into the failure toast.
        if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].originalValue)) {
            emitter.onSuccess(hmsScans[0].originalValue);
        } else {
            emitter.onError(new Exception("no result"));
        }
    }

    /**
     * Shows the loading dialog first. doFinally dismisses it after success, error or disposal, so
     * the dialog does not outlive the decode.
     */
    private void scanPickedImage(Intent data) {
        showProgressDialog(this.getResources().getString(R.string.loading));
        Single.<String>create(e -> decodeImageFromIntent(data, e))
                .compose(RxHelper.singleTransformer())
                .doFinally(this::dismissProgressDialogOnUi)
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::handleScanResult, this::onScanError);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(VIBRATE_DURATION_MS);
    }

    /**
     * Uses request code 0, no custom tips and the tips panel on. The empty tips string is not put
     * as an extra.
     */
    public static void startScan(Activity activity) {
        startScanForResult(activity, "", true, 0);
    }

    public static void startScanForResult(Activity activity, String tips, boolean showBottomTips, int requestCode) {
        Intent intent = new Intent(activity, SkuScanActivity.class);
        if (!TextUtils.isEmpty(tips)) {
            intent.putExtra("scanTips", tips);
        }
        intent.putExtra("showBottomTips", showBottomTips);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 60001 is treated as a picked image. Its Intent must
        // carry the image Uri that decodeImageFromIntent opens.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 60001) {
                scanPickedImage(data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySkuScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar
                .with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .titleBarMarginTop(binding.titleBarLayout)
                .init();

        Intent intent = getIntent();
        scanTips = intent.getStringExtra("scanTips");
        // Defaults to true when the extra is absent, matching the field's initial value.
        showBottomTips = intent.getBooleanExtra("showBottomTips", true);

        binding.returnImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                onBackPressed();
            }
        });

        binding.galleryText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                openImagePicker();
            }
        });

        // Example: on a 1080 px wide screen where 40 dp is 120 px, previewSize = 1080 - 240 = 840.
        int margin = ScreenUtils.dp2px(40);
        int previewSize = ScreenUtils.getScreenWidthPx() - 2 * margin;
        int bottomTextViewHeight = ScreenUtils.dp2px(96); // ViewfinderView 底部textView高度
        if (scanTips != null) {
            binding.viewfinderView.setBottomText(scanTips);
        }
        if (showBottomTips) {
            // 动态调整展示框最大高度
            int maxHeight = ScreenUtils.getScreenHeightPx() - bottomTextViewHeight - previewSize - ScreenUtils.dp2px(64);
            int targetHeight = Math.min(maxHeight, ScreenUtils.dp2px(210));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.attentionsLayout.getLayoutParams();
            layoutParams.height = targetHeight;
            binding.attentionsLayout.setLayoutParams(layoutParams);
            observeScanBox();
        }

        // The scan box is a horizontally centered square computed like previewSize but from the
        // display metrics width, 155 dp from the top. With width 1080 and 120 px margins:
        // previewSize2 = 840, left = 540 - 420 = 120, right = 960, bottom = top + 840. An odd size
        // such as 841 halves to 420 on each side, giving an 840 px wide box.
        int dm = getResources().getDisplayMetrics().widthPixels;
        int previewSize2 = dm - 2 * ScreenUtils.dp2px(40);

        Rect rect = new Rect();
        rect.left = dm / 2 - previewSize2 / 2;
        rect.right = dm / 2 + previewSize2 / 2;
        rect.top = ScreenUtils.dp2px(155);
        rect.bottom = rect.top + previewSize2;

        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setContinuouslyScan(true).build();
        // The RemoteView receives onCreate with the saved state here and each later lifecycle call
        // through the overrides below.
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.rimLayout.addView(remoteView, params);
        // An empty result array is skipped; otherwise results are read from hmsScans[0] without a null check.
        remoteView.setOnResultCallback(hmsScans -> onScanResult(hmsScans));
        // When the camera is already granted, no dialog is shown. Cancelling the rationale dialog
        // does nothing further.
        if (!XXPermissions.isGranted(SkuScanActivity.this, Manifest.permission.CAMERA)) {
            PermissionUtils.showPermissionRationale(this, new String[]{Manifest.permission.CAMERA},
                    new PermissionRationaleDialog.OnPermissionDialogListener() {
                        @Override
                        public void onConfirm() {
                            requestCameraPermission();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    /**
     * A non-empty array whose first text is empty still reaches handleScanResult, which shows the
     * failure toast instead of finishing.
     */
    private void onScanResult(HmsScan[] hmsScans) {
        if (hmsScans.length == 0) {
            return;
        }
        String url = hmsScans[0].originalValue;
        handleScanResult(url);
    }

    /**
     * Every decode error, including "no result", is reported as a null result, so the user gets
     * the same vibration and failure toast.
     */
    private void onScanError(Throwable e) throws Exception {
        handleScanResult(null);
    }

    private void openImagePicker() {
        MediaPermissionUtils.pickImage(this);
    }
}
