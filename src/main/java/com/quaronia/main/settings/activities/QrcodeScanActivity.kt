/*
 * Scans QR and DataMatrix codes with an HMS ScanKit RemoteView that scans the camera view
 * continuously inside a centred square box, and can also decode a picked album image. Both paths
 * open ScanResultActivity_ with the decoded text in the "result" extra. The RemoteView is built in
 * onCreate, and each activity lifecycle callback is passed on to it. Taps on gallery and "my QR"
 * are logged as "QR_Page_Tapped" with the tapped function.
 */
package com.quaronia.main.settings.activities

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivityQrcodeScanBinding
import com.quaronia.main.utils.MediaPermissionUtils
import com.quaronia.main.views.SingleClickListener
import com.quaronia.utils.ScreenUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter

class QrcodeScanActivity : KtBaseVBActivity<ActivityQrcodeScanBinding>() {
    /**
     * Built in onCreate; the lifecycle overrides use safe calls on it.
     */
    private var remoteView: RemoteView? = null

    override fun createBinding(): ActivityQrcodeScanBinding {
        return ActivityQrcodeScanBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.imgReturn.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onBackPressed()
            }
        })
        binding.tvGallery.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val params: MutableMap<String, String> = HashMap(1)
                params["Function_Tapped"] = "Album"
                NiceLogAgent.onActionDelayEventByWorker(
                    this@QrcodeScanActivity,
                    "QR_Page_Tapped",
                    params
                )
                pickFromAlbum()
            }
        })
        binding.tvMycode.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                startActivity(Intent(this@QrcodeScanActivity, MyQrcodeActivity::class.java))
                val params: MutableMap<String, String> = HashMap(1)
                params["Function_Tapped"] = "My_QR"
                NiceLogAgent.onActionDelayEventByWorker(
                    this@QrcodeScanActivity,
                    "QR_Page_Tapped",
                    params
                )
            }
        })
        val metrics = resources.displayMetrics
        val width = metrics.widthPixels
        // Horizontal margin of 40dp on each side. For example, on a 1080px-wide screen where
        // dp2px(40) is 120: val is 240, len is 840, centerX is 540, left is 120, right is 960, top
        // is dp2px(155) (465) and bottom is 1305, giving a square box with sides of len.
        val `val` = ScreenUtils.dp2px(40f) * 2
        val len = width - `val`
        val rect = Rect()
        val centerX = width / 2
        rect.left = centerX - len / 2
        rect.right = centerX + len / 2
        rect.top = ScreenUtils.dp2px(155f)
        rect.bottom = rect.top + len
        // With continuous scanning on, the view keeps scanning after a hit, and each non-empty
        // callback starts a result screen.
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect)
            .setContinuouslyScan(true)
            .setFormat(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE)
            .build()
        // The saved state is passed on so the view follows the activity lifecycle from creation.
        remoteView?.onCreate(savedInstanceState)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.rim.addView(remoteView, params)
        remoteView?.setOnResultCallback {
            // An empty result array is ignored, and only the first code is used.
            if (it.isEmpty()) return@setOnResultCallback
            startActivity(
                ScanResultActivity_.createBuilder(this).extra(
                    "result", it[0].originalValue
                ).get()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    private fun pickFromAlbum() {
        // The picked image comes back through onActivityResult.
        MediaPermissionUtils.pickImage(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results with request code 60001 are decoded.
        if (resultCode == RESULT_OK && requestCode == 60001) {
            showProgressDialog(resources.getString(R.string.loading))
            // Anything thrown inside this block, such as the !! on a null intent or URI, ends the
            // Single with an error, just like the "no result" case.
            Single.create { emitter: SingleEmitter<String?> ->
                val resolver = contentResolver
                val value = resolver.openInputStream(data!!.data!!)
                // use closes the input stream after decoding, even if decoding throws.
                val bitmap = value.use { BitmapFactory.decodeStream(it) }
                val options = HmsScanAnalyzerOptions.Creator()
                    .setPhotoMode(true).create()
                val hmsScans = ScanUtil.decodeWithBitmap(
                    this,
                    bitmap, options
                )
                // Succeeds only if the first result exists and has non-empty text; other results
                // are ignored.
                if (hmsScans != null && hmsScans.size > 0 && hmsScans[0] != null &&
                    !TextUtils.isEmpty(hmsScans[0].originalValue)
                ) {
                    emitter.onSuccess(hmsScans[0].originalValue)
                } else {
                    emitter.onError(Exception("no result"))
                }
            }
                .compose(RxHelper.singleTransformer())
                .doFinally { dismissProgressDialogOnUi() }
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe { result ->
                    val intent = ScanResultActivity_.createBuilder(this@QrcodeScanActivity)
                        .get()
                    // Uses the same "result" extra key as the camera path, so ScanResultActivity_
                    // handles both sources the same way.
                    intent.putExtra("result", result)
                    startActivity(intent)
                }
        }
    }
}
