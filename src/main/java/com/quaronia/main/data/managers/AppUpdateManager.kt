package com.quaronia.main.data.managers

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import app.api.AccountRepository
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.PathUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.quaronia.common.http.download.DownloaderTask
import com.quaronia.common.http.download.ProgressListener
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.AppUpdateData
import com.quaronia.main.utils.FileUriHelper
import com.quaronia.utils.Log
import push.NotificationHelper
import java.io.File

class AppUpdateManager private constructor() {

    interface UpdateListener {
        fun onUpdateFound(title: String, content: String, forceUpdate: Boolean)
        fun onError(errorMsg: String)
        fun onNoNewVersion()
    }

    open class UpdateListenerAdapter : UpdateListener {
        override fun onUpdateFound(title: String, content: String, forceUpdate: Boolean) {}
        override fun onError(errorMsg: String) {}
        override fun onNoNewVersion() {}
    }

    companion object {
        private const val TAG = "AppUpdateManager"

        private const val CHANNEL_ID = "channel_id_download"
        private const val APK_SUFFIX = ".apk"

        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppUpdateManager() }

        @JvmStatic
        fun getInstance(): AppUpdateManager = lazyInstance.value

        private var forceUpdate = false

        @JvmStatic
        fun applyForceUpdate(value: Boolean) {
            forceUpdate = value
        }
    }

    private var checkingUpdate = false
    private var updateData: AppUpdateData? = null
    private var downloaderTask: DownloaderTask? = null
    private var downloading = false
    private var downloadComplete = false
    private var apkFile: File? = null
    private var notificationManager: NotificationManager? = null

    private lateinit var notificationBuilder: NotificationCompat.Builder
    private lateinit var notification: Notification

    private val progressListener = object : ProgressListener {
        private var lastProgress = 0

        override fun onProgress(currentBytes: Long, contentLength: Long) {
            val progress = ((1.0f * currentBytes) / contentLength * 100).toInt()
            if (progress - lastProgress > 1 && progress < 100) {
                lastProgress = progress
                updateNotification(progress)
            }
        }

        override fun onSuccess(file: File) {
            downloading = false
            downloadComplete = true
            apkFile = file
            updateNotification(100)
            AppUtils.installApp(file)
        }

        override fun onBefore(requestId: Long) {
            super.onBefore(requestId)
        }

        override fun onFail() {
            downloading = false
        }
    }

    init {
        initNotification()
    }

    // Compares dot-separated numeric segments; extra non-zero remote segments count as newer
    private fun isNewerThanCurrent(remoteVersion: String): Boolean {
        try {
            val localVersion = AppUtils.getAppVersionName()
            if (remoteVersion == localVersion) {
                return false
            }
            val remoteParts = remoteVersion.split(".")
            val localParts = localVersion.split(".")
            val compareCount = minOf(remoteParts.size, localParts.size)
            var index = 0
            var diff = 0
            while (index < compareCount) {
                val remotePart = remoteParts[index].toInt()
                val localPart = localParts[index].toInt()
                diff = remotePart - localPart
                if (diff != 0) {
                    break
                }
                index++
            }
            if (diff == 0) {
                for (i in index until remoteParts.size) {
                    val remainPart = remoteParts[i].toInt()
                    if (remainPart > 0) {
                        return true
                    }
                }
                return false
            }
            return diff > 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun initNotification() {
        notificationBuilder = NotificationCompat.Builder(Utils.getApp(), CHANNEL_ID)
            .setContentTitle(Utils.getApp().getString(R.string.nice_app_update))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setAutoCancel(true)
            .setContentText(Utils.getApp().getString(R.string.update_downloading))
            .setProgress(100, 0, false)
            .setWhen(System.currentTimeMillis())
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    Utils.getApp().resources,
                    R.mipmap.ic_launcher
                )
            )
            .setOnlyAlertOnce(true)

        notification = notificationBuilder.build()
    }

    private fun installApk(file: File) {
        val intent = IntentUtils.getInstallAppIntent(
            FileUriHelper.getFileUri(Utils.getApp(), file)
        )
        Utils.getApp().startActivity(intent)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun updateNotification(progress: Int) {
        try {
            if (!NotificationHelper.isNotificationEnabled(Utils.getApp())) {
                return
            }
            if (!XXPermissions.isGranted(Utils.getApp(), Permission.POST_NOTIFICATIONS)) {
                return
            }
            if (progress == 100) {
                val apkFile = this.apkFile
                if (apkFile == null || !apkFile.exists()) {
                    return
                }

                Log.i(TAG, "updateNotify 100")
                val intent = IntentUtils.getInstallAppIntent(
                    FileUriHelper.getFileUri(Utils.getApp(), apkFile)
                )

                notificationBuilder.setProgress(0, 0, false)
                notificationBuilder.setContentText(Utils.getApp().getString(R.string.download_complete))
                notification = notificationBuilder.build()
                val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_ONE_SHOT
                } else {
                    PendingIntent.FLAG_IMMUTABLE
                }
                notification.contentIntent = PendingIntent.getActivity(
                    Utils.getApp(),
                    0,
                    intent,
                    flag
                )
            } else {
                notificationBuilder.setProgress(100, progress, false)
                notification = notificationBuilder.build()
            }

            if (notificationManager == null) {
                notificationManager = Utils.getApp()
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }

            notificationManager?.notify(1, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmOverloads
    fun checkVersion(listener: AppUpdateManager.UpdateListener? = null) {
        AccountRepository.getInstance()
            .checkAppUpdate()
            .compose(RxHelper.observableTransformer())
            .doFinally { checkingUpdate = false }
            .subscribe(object : BaseObserver<AppUpdateData>() {

                override fun onSuccess(data: AppUpdateData?) {
                    if (data == null || data.vid.isNullOrEmpty() || data.storeAddress.isNullOrEmpty()) {
                        listener?.onNoNewVersion()
                        return
                    }
                    updateData = data
                    if (isNewerThanCurrent(data.vid!!)) {
                        val title = String.format(
                            Utils.getApp().getString(R.string.find_new_version),
                            data.vid
                        )
                        listener?.onUpdateFound(
                            title,
                            data.updateContent.orEmpty(),
                            forceUpdate
                        )
                    } else {
                        listener?.onNoNewVersion()
                    }
                }

                override fun onFailed(e: ApiException) {
                    val message = if (e.msg.isNullOrEmpty()) {
                        Utils.getApp().getString(R.string.network_error)
                    } else {
                        e.msg
                    }
                    listener?.onError(message!!)
                }
            })
    }

    fun installDownloaded() {
        if (isApkReady()) {
            installApk(apkFile!!)
        }
    }

    fun startDownload() {
        val data = updateData ?: return
        if (!downloading) {
            val parentPath = PathUtils.getExternalAppCachePath()
            val downloadDir = File(parentPath, "apk")
            downloadDir.mkdirs()
            val targetFile = File(downloadDir, "${data.vid}$APK_SUFFIX")
            if (targetFile.exists()) {
                installApk(targetFile)
                return
            }
            apkFile = null
            FileUtils.deleteAllInDir(downloadDir)
            if (downloaderTask == null) {
                downloaderTask = DownloaderTask(data.storeAddress, targetFile, progressListener)
            }
            downloading = true
            downloaderTask!!.startDownload()
        }
    }

    fun isApkReady(): Boolean {
        return downloadComplete && apkFile != null && apkFile!!.exists()
    }

    fun isDownloading(): Boolean {
        return downloaderTask != null && downloaderTask!!.isDownloading
    }
}
