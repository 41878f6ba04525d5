/*
 * Shows the signed-in user's profile card with a QR code built from their uid, and lets them save
 * that code to the album or open the scanner. onCreate wires the click handlers, fills in name,
 * location, avatar and badge, then builds the QR bitmap inside a Single that passes through
 * RxHelper.singleTransformer and is bound to the activity lifecycle. The finished bitmap is kept
 * in qrBitmap, so saving reuses it and onDestroy recycles it. Camera and storage actions check the
 * permission first, show a rationale dialog when it is missing, request it only on confirm, and
 * then either continue or show a denied dialog.
 */
package com.quaronia.main.settings.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import args.setSingleClick
import com.blankj.utilcode.util.ImageUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScanBase
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.enumerable.Me
import com.quaronia.main.databinding.ActivityMyQrcodeBinding
import com.quaronia.main.helpers.popups.helpers.PopupListHelper
import com.quaronia.main.helpers.utils.PermissionUtils
import com.quaronia.main.utils.MediaPermissionUtils
import com.quaronia.main.views.dialog.PermissionRationaleDialog
import com.quaronia.main.views.SingleClickListener
import com.quaronia.utils.ScreenUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter

class MyQrcodeActivity : KtBaseVBActivity<ActivityMyQrcodeBinding>() {

    /**
     * Shared by three methods: showQrCode sets it, saveBitmap reads it and onDestroy recycles it.
     * It stays null until the QR build emits.
     */
    private var qrBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                finish()
            }
        })

        binding.tvScanTxtTips.setSingleClick {
            val map: MutableMap<String, String> = HashMap()
            map["Function_Tapped"] = "My_QR"
            NiceLogAgent.onActionDelayEventByWorker(
                this,
                "QR_My_Tapped",
                map
            )

            requestCameraAndScan()
        }

        binding.ivMore.setSingleClick {
            showMoreMenu()
        }
        // With no current user onCreate returns here, so the click handlers above are wired but
        // the profile fields and QR code are never filled.
        val user = Me.getCurrentUser() ?: return
        binding.tvNick.text = user.name
        binding.tvAddress.text = user.location
        // Any exception from the avatar is printed and swallowed, so onCreate still reaches the
        // badge and the QR build.
        try {
            binding.avatar.setData(user)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only the exact string "yes" shows the badge; any other value, null included, hides it.
        if ("yes" == user.verified) {
            binding.ivNiceN.visibility = View.VISIBLE
        } else {
            binding.ivNiceN.visibility = View.GONE
        }
        // The QR payload is the profile URL with the uid appended, so uid 42 encodes a URL ending
        // in /user/42.
        showQrCode("https://www.qrapp.example/user/" + user.uid)
    }

    private fun showQrCode(content: String) {
        // Single.create runs the synchronous build inside the Rx chain. Because of bindLifecycle,
        // the result is delivered only while the subscription is tied to this activity.
        Single.create<Bitmap> { emitter -> buildQrBitmap(this, content, emitter) }
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe { bitmap ->
                qrBitmap = bitmap
                binding.ivQrCode.setImageBitmap(bitmap)
            }
    }

    private fun buildQrBitmap(
        activity: MyQrcodeActivity,
        content: String,
        emitter: SingleEmitter<Bitmap>
    ) {
        val options = HmsBuildBitmapOption.Creator()
            .setBitmapColor(ContextCompat.getColor(activity, R.color.black))
            .setBitmapBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            .create()
        // The QR code is a square whose side is the screen width minus 120dp, which leaves 60dp on
        // each side. For example, a 1080px-wide screen at density 3 gives 1080 - 360 = 720px.
        val width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(120f)
        emitter.onSuccess(
            ScanUtil.buildBitmap(
                content,
                HmsScanBase.QRCODE_SCAN_TYPE,
                width,
                width,
                options
            )
        )
    }

    private fun showMoreMenu() {
        // The popup helper is reset before the menu opens, and again inside the handler once an
        // item is tapped.
        PopupListHelper.dismissAndReset()
        PopupListHelper.showQrCodeMenu(
            this,
            applicationContext
        ) { v ->
            PopupListHelper.dismissAndReset()
            // The tag holds the index of the tapped menu item
            when (v.tag as Int) {
                // Menu indexes map to actions as follows: 0 saves to the album, 1 opens the
                // scanner and 2 only dismisses.
                0 -> {
                    // If storage permission is already held, saving starts at once. Otherwise the
                    // rationale dialog comes first, and the system request is made only when the
                    // user confirms it.
                    if (MediaPermissionUtils.hasWriteStoragePermission(this)) {
                        saveQrToAlbum()
                    } else {
                        PermissionUtils.showPermissionRationale(
                            this,
                            arrayOf(Permission.WRITE_EXTERNAL_STORAGE),
                            object : PermissionRationaleDialog.OnPermissionDialogListener {
                                override fun onConfirm() {
                                    requestStoragePermission()
                                }
                            }
                        )
                    }
                }

                1 -> {
                    requestCameraAndScan()
                }

                2 -> {
                    PopupListHelper.dismissAndReset()
                }
            }
        }
    }

    private fun requestCameraAndScan() {
        // This follows the same check, rationale and request order as saving, but ends by opening
        // QrcodeScanActivity.
        if (XXPermissions.isGranted(this, Permission.CAMERA)) {
            startScanActivity()
        } else {
            PermissionUtils.showPermissionRationale(
                this,
                arrayOf(Permission.CAMERA),
                object : PermissionRationaleDialog.OnPermissionDialogListener {
                    override fun onConfirm() {
                        requestCameraPermission()
                    }
                }
            )
        }
    }

    private fun requestCameraPermission() {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                    startScanActivity()
                }

                // doNotAskAgain is not read, so the same denied dialog appears whether or not the
                // user blocked further prompts.
                override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                    PermissionUtils.showPermissionDeniedDialog(
                        this@MyQrcodeActivity,
                        arrayOf(Permission.CAMERA)
                    )
                }
            })
    }

    private fun requestStoragePermission() {
        MediaPermissionUtils.requestStoragePermission(
            this,
            object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                    saveQrToAlbum()
                }

                override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                    PermissionUtils.showPermissionDeniedDialog(
                        this@MyQrcodeActivity,
                        arrayOf(Permission.WRITE_EXTERNAL_STORAGE)
                    )
                }
            }
        )
    }

    private fun saveQrToAlbum() {
        val map: MutableMap<String, String> = HashMap()
        map["Function_Tapped"] = "Album"
        // This uses the same event name as the scan tip tap; the two are told apart only by the
        // Function_Tapped value, "Album" here versus "My_QR".
        NiceLogAgent.onActionDelayEventByWorker(
            this,
            "QR_My_Tapped",
            map
        )

        Single.create { emitter: SingleEmitter<Boolean> -> saveBitmap(this, emitter) }
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(
                {  Toaster.show(R.string.save_success) },
                { Toaster.show(R.string.save_error) }
            )
    }

    private fun saveBitmap(activity: MyQrcodeActivity, emitter: SingleEmitter<Boolean>) {
        // The stored bitmap is saved as a JPEG at quality 100.
        val uri = ImageUtils.save2Album(
            activity.qrBitmap,
            Bitmap.CompressFormat.JPEG,
            100,
            true
        )
        // A null uri is treated as a failure, so the subscriber shows save_error; a non-null uri
        // shows save_success.
        if (uri == null) {
            emitter.onError(Exception("uri is null"))
        } else {
            emitter.onSuccess(true)
        }
    }

    override fun onDestroy() {
        try {
            // The bitmap is recycled before super.onDestroy. Any throwable is printed and
            // swallowed, so teardown still reaches the super call.
            qrBitmap?.recycle()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        super.onDestroy()
    }

    private fun startScanActivity() {
        val intent = Intent(
            this,
            QrcodeScanActivity::class.java
        )
        startActivity(intent)
    }

    override fun createBinding(): ActivityMyQrcodeBinding {
        return ActivityMyQrcodeBinding.inflate(LayoutInflater.from(this))
    }
}
