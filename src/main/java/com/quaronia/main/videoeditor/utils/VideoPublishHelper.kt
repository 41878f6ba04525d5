/*
 * Runs one short-video publish as a resumable chain: copy the video and cover into a per-task
 * folder with a params.json, upload the cover, fetch an upload token, upload the video with
 * QiniuUploadTask, then post params to the publish API. Each step starts the next from its success
 * callback. The cover key and video url are written back into the shared params JSON and saved, so
 * a task rebuilt from its folder can resume at the first unfinished step. Progress goes 0, 5, 10,
 * up to 90 during the video upload, then 100, and is pushed to inItemViewListener. Subscriptions
 * are gathered in one CompositeDisposable, which cancel and onDestroy dispose along with the
 * running upload.
 */
package com.quaronia.main.videoeditor.utils

import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.XXPermissions
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.StringObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.NiceApplication
import com.quaronia.main.R
import com.quaronia.main.data.api.NiceApiManager
import com.quaronia.main.data.enumerable.QiniuUploadToken
import com.quaronia.main.data.jsonmodels.ShowPublishPojo
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.utils.qiniu.QiniuUploadTask
import com.quaronia.main.videoeditor.api.VideoEditApi
import com.quaronia.utils.CloseUtil
import com.quaronia.utils.StorageUtils
import com.quaronia.utils.Worker
import com.quaronia.utils.storage.LocalDataPrvdr
import push.NotificationHelper
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import org.json.JSONObject

/**
 * 短视频数据上传
 * 步骤：拷贝文件，更新封面，更新视频，上传服务器
 */
class VideoPublishHelper : DefaultLifecycleObserver {

    companion object {
        /**
         * These three names fix the layout of taskDir, and the reload constructor rebuilds its
         * files from the same names, so a saved folder must use them.
         */
        const val VIDEO_FILE_NAME = "video.mp4"
        const val COVER_FILE_NAME = "cover.jpeg"
        const val PARAMS_FILE_NAME = "params.json"
    }

    private var uploader:  QiniuUploadTask? = null

    /**
     * False means taskDir does not yet hold the copies, so continuePublish starts again at
     * prepareFiles.
     */
    private var isPrepared = false //文件是否准备就绪

    val taskId: UUID
    /**
     * Named <user id>_video_<taskId> under publishDir; the reload constructor reads the UUID back
     * from the third underscore-separated part.
     */
    private val taskDir: File

    private val videoTarget: File
    private val coverTarget: File

    private val publishDir =
        StorageUtils.getFileDir(NiceApplication.getAppContext(), "publish")

    private val appName = Utils.getApp().getString(R.string.app_name)
    private val publishingText = Utils.getApp().getString(R.string.publish_request_ing)
    private val successText = Utils.getApp().getString(R.string.publish_request_success)
    private val errorText = Utils.getApp().getString(R.string.publish_request_error)

    /**
     * One builder serves the publishing, success and error notifications, all posted under id 2,
     * so each replaces the one before.
     */
    private val notificationBuilder = NotificationCompat.Builder(Utils.getApp(), "channel_id_publish")
        .setContentTitle(appName)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setCategory(NotificationCompat.CATEGORY_REMINDER)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setAutoCancel(true)
        .setOnlyAlertOnce(true)

    /**
     * Null or empty means the cover or video upload has not finished; updateProgressState and
     * continuePublish pick the resume point from these two.
     */
    private var coverPicKey: String? = null
    private var videoUrl: String? = null

    var inItemViewListener: PublishListener? = null  //item view 回调
    var outSideListener: PublishListener? = null  //外部 view 回调

    /**
     * Changed in place with cover_pic and video_info.url as steps succeed, and written to
     * params.json so a reload sees them.
     */
    private val params: JSONObject

    var isFailed: Boolean = false //任务是否失败
        private set

    var videoFile: File? = null  //该数据在恢复待上传记录时会被重置
    var coverFile: File? = null

    var fileList: ArrayList<String>? = null

    var progress = 0
        private set
    var isRunning = false //任务是否进行中
        private set

    private var compositeDisposable: CompositeDisposable? = null


    //新建发布任务
    constructor(videoFile: File, coverFile: File, params: JSONObject){
        this.videoFile = videoFile
        this.coverFile = coverFile
        this.params = params

        //新建任务需要拷贝文件
        this.isPrepared = false
        this.taskId = UUID.randomUUID()
        this.taskDir = File(publishDir, UserManager.getInstance().currentMe.id.toString()+"_video_${taskId}")

        videoTarget = File(taskDir, VIDEO_FILE_NAME)
        coverTarget = File(taskDir, COVER_FILE_NAME)
    }

    //重新加载保存的发布
    constructor(videoDir: File, jsonParams: JSONObject){
        this.isPrepared = true
        this.taskDir = videoDir
        // For a folder named 42_video_<uuid>, split("_") gives [42, video, <uuid>]; a UUID string
        // holds only hyphens, so index 2 is the whole id.
        this.taskId = UUID.fromString(videoDir.name.split("_")[2])
        // videoFile and videoTarget name the same path here, and restart compares them by path to
        // tell a reloaded task from a new one.
        this.videoFile = File(videoDir, VIDEO_FILE_NAME)//备用恢复数据
        this.coverFile = File(videoDir, COVER_FILE_NAME)
        this.videoTarget = File(videoDir, VIDEO_FILE_NAME)
        this.coverTarget = File(videoDir, COVER_FILE_NAME)
        this.params = jsonParams
        // optString yields an empty string when the key is missing, which counts as not yet
        // uploaded.
        this.coverPicKey = params.optString("cover_pic")
        params.optJSONObject("video_info")?.let {
            videoUrl = it.optString("url")
        }

        this.isFailed = false
        // Example: saved params with cover_pic set but no url under video_info give progress 10.
        updateProgressState()
    }

    /**
     * Marks the task failed so that restart resumes instead of copying again. The notification
     * shows the errorText field, while the errorText parameter, which shadows it, goes only to the
     * listener.
     */
    private fun handleError(errorText: String) {
        this.isFailed = true

        if (NotificationHelper.isNotificationEnabled(Utils.getApp()) && XXPermissions.isGranted(Utils.getApp(), "android.permission.POST_NOTIFICATIONS")) {
            val notification = notificationBuilder
                .setContentText(this.errorText)
                .setWhen(System.currentTimeMillis())
                .build()

            val manager = Utils.getApp()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(2, notification)
        }

        //2秒后自动取消通知
        Worker.postMain({ NotificationHelper.cancel(2) }, 2000)

        isRunning = false
        inItemViewListener?.onError(errorText)
    }

    //<editor-fold desc="文件上传">

    // step 4: 上传视频
    private fun uploadVideo(token: QiniuUploadToken) {
        // Kept in a field so onDestroy can cancel a video upload that is still in flight.
        this.uploader = QiniuUploadTask.Builder()
            .file(videoTarget)
            .key(token.name)
            .token(token.token)
            .progressListener(object : QiniuUploadTask.ProgressListener2 {
                override fun onProgress(percent: Double) {
                    // Maps upload progress into the band from 10 to 90: percent 0.5 gives 10 + 50
                    // * 0.8 = 50, and 1.0 gives 90, the value uploadPublish continues from.
                    progress = (10+ percent*100 * 0.8).toInt()
                    inItemViewListener?.onProgress(progress)
                }
            })
            .resultListener(object : QiniuUploadTask.ResultListener {
                override fun onSuccess(key: String) {
                    videoUrl = key

                    try {

                        // The url is recorded only when params already holds a video_info object;
                        // otherwise the saved file keeps no url, and a reload would fetch a token
                        // and upload the video again.
                        params.optJSONObject("video_info")?.let {
                            it.put("url", this@VideoPublishHelper.videoUrl)
                        }
                        saveParams()
                    }catch(e: Exception){
                        e.printStackTrace()
                    }

                    // Publishing goes ahead even if updating or saving the params threw.
                    uploadPublish()
                }

                override fun onError(e: Throwable) {
                    this@VideoPublishHelper.handleError(e.toString())
                }
            }).build()

        uploader?.start()
    }

    private fun saveParams() {
        // Writes the file and ignores the result; writeParamsFile reports success even when the
        // write fails, so no error reaches this point.
        Single.create<Boolean> { emitter->
            writeParamsFile(emitter)
        }.compose(RxHelper.singleTransformer())
            .subscribe()
    }

    //step 5: 上传发布
    private fun uploadPublish() {
        // 90 is also the value updateProgressState gives a reloaded task whose cover key and video
        // url are both set.
        progress = 90
        inItemViewListener?.onProgress(progress)

        VideoEditApi.instance.publishShow(params)
            .compose(RxHelper.observableTransformer())
            .subscribe(object : BaseObserver<ShowPublishPojo>() {
                override fun onSuccess(pojo: ShowPublishPojo?) {
                    isFailed = false

                    if (NotificationHelper.isNotificationEnabled(Utils.getApp()) && XXPermissions.isGranted(Utils.getApp(), "android.permission.POST_NOTIFICATIONS")) {
                        val notification = notificationBuilder
                            .setContentText(successText)
                            .setWhen(System.currentTimeMillis())
                            .build()
                        val manager = Utils.getApp()
                            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        manager.notify(2, notification)
                    }

                    Worker.postMain(
                        {
                            NotificationHelper.cancel(2)
                        }, 2000
                    )

                    progress = 100
                    inItemViewListener?.onProgress(progress)
                    inItemViewListener?.onPublishSuccess(this@VideoPublishHelper, pojo)
                    outSideListener?.onPublishSuccess(this@VideoPublishHelper, pojo)

                    isRunning = false

                    // Runs on a worker after the listeners have been told; the gallery copy reads
                    // videoFile, so it has to finish before the deletes below.
                    Worker.postWorker{
                        val file = videoFile
                        // Saving is on when the preference was never set; the copy also needs
                        // READ_MEDIA_VIDEO to be granted.
                        val allowSave = LocalDataPrvdr.getBoolean("save_picture_to_gallery", true)
                        if (allowSave && file != null && file.exists() && XXPermissions.isGranted(
                                NiceApplication.getAppContext(),
                                "android.permission.READ_MEDIA_VIDEO"
                            )) {
                            saveToGallery(NiceApplication.getAppContext(), file)
                        }

                        //清理任务缓存数据
                        FileUtils.delete(taskDir)
                        // For a new task these are the caller's source files outside taskDir; for
                        // a reloaded task they already lie inside it.
                        FileUtils.delete(coverFile)
                        FileUtils.delete(videoFile)
                    }
                }

                public override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    this@VideoPublishHelper.handleError(e.toString())
                }

                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registered so that disposeAll can cut off the publish request.
                    addDisposable(d)
                }
            })
    }

    //step 2: 上传封面
    private fun uploadCover(){
        NiceApiManager.getInstance().uploadPicAsync(coverTarget)
            .compose(RxHelper.observableTransformer())
            .subscribe(object : StringObserver() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onSuccess(data: String) {
                    // An empty key ends the run without handleError: isFailed is left as it was
                    // and no notification is posted.
                    if (TextUtils.isEmpty(data)) {
                        isRunning = false
                        inItemViewListener?.onError("data pic is null")
                    } else {
                        progress = 10
                        inItemViewListener?.onProgress(progress)

                        coverPicKey = data

                        try {
                            // Stored before the token fetch, so a later reload skips the cover
                            // upload.
                            params.put("cover_pic", coverPicKey)
                            saveParams()
                        }catch(e: Exception){
                            e.printStackTrace()
                        }
                        fetchUploadToken()
                    }

                }

                public override fun onFailed(e: ApiException) {
                    this@VideoPublishHelper.handleError(e.toString())
                }
            })
    }

    // step 3: 获取上传token
    private fun fetchUploadToken(){
        NiceApiManager.getInstance().fetchQiniuUploadToken()
            .compose(RxHelper.observableTransformer())
            .subscribe(object : BaseObserver<QiniuUploadToken?>() {
                override fun onSuccess(token: QiniuUploadToken?) {
                    // A missing token ends the run the same way as an empty cover key and reuses
                    // its message.
                    if (token == null || TextUtils.isEmpty(token.token)) {
                        isRunning = false
                        inItemViewListener?.onError("data pic is null")
                    } else {
                        uploadVideo(token)
                    }
                }

                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                public override fun onFailed(e: ApiException) {
                    this@VideoPublishHelper.handleError(e.toString())
                }
            })
    }

    private fun addDisposable(d: Disposable){
        // A disposed CompositeDisposable also disposes anything added to it later, so a fresh one
        // is made after cancel or onDestroy; this lets a restarted task keep its subscriptions.
        if (this.compositeDisposable == null || this.compositeDisposable?.isDisposed == true) {
            this.compositeDisposable = CompositeDisposable()
        }

        this.compositeDisposable?.add(d)
    }

    //</editor-fold>

    //<editor-fold desc="工具方法">
    // step 1: 准备文件
    private fun prepareFiles(){
        isRunning = true

        // copyFiles runs on an io thread; isPrepared turns true only after both copies succeed.
        val disposable = Single.create<Boolean> { copyFiles(it) }
            .subscribeOn(Schedulers.io())
            .compose(RxHelper.singleTransformer())
            .subscribe({

                isPrepared = true
                progress = 5
                inItemViewListener?.onProgress(progress)
                uploadCover()
            },{
                isPrepared =false
                handleError(it.toString())
            })
        addDisposable(disposable)
    }
    /**
     * Overwrites params.json with the current params; an exception is only printed, and the
     * emitter still succeeds.
     */
    private fun writeParamsFile(emitter: SingleEmitter<Boolean>){
        var writer : FileWriter? = null
        try {
            val paramsFile = File(taskDir, PARAMS_FILE_NAME)
            if(!paramsFile.exists()) {paramsFile.createNewFile()}
            writer = FileWriter(paramsFile)

            writer.write(this.params.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            CloseUtil.close(writer)
        }
        emitter.onSuccess(true)
    }
    private fun copyFiles(emitter: SingleEmitter<Boolean>) {
        var writer: FileWriter? = null
        try {
            // An existing folder is emptied first, so running this step again throws away earlier
            // copies and params.
            if(!taskDir.exists()) { this.taskDir.mkdirs() }
            else { taskDir.listFiles()?.forEach { it.delete() } }

            val paramsFile = File(taskDir, PARAMS_FILE_NAME)
            paramsFile.createNewFile()
            writer = FileWriter(paramsFile)

            writer.write(this.params.toString())


            // The cover is copied first; if that fails, && skips the video copy and the Single
            // emits an error.
            if (FileUtils.copy(coverFile, coverTarget) && FileUtils.copy(videoFile, videoTarget)) {
                emitter.onSuccess(true)
            } else {
                emitter.onError(IllegalStateException("copy files failed"))
            }
        } catch (e: Exception) {
            emitter.onError(e)
        } finally {
            // Closed in finally, so the params file is released on success, on a failed copy and
            // on an exception.
            CloseUtil.close(writer)
        }
    }


    private fun updateProgressState(){
        // Branch order matters because each check assumes the steps above it are done; a prepared
        // task with an empty coverPicKey gives 5.
        progress = when{
            !isPrepared -> 0
            TextUtils.isEmpty(coverPicKey) -> 5
            TextUtils.isEmpty(videoUrl) -> 10
            else -> 90
        }
    }
    //若 继续||重试 在工作流中的执行点
    fun continuePublish(){
        // Picks the first unfinished step with the same checks as updateProgressState and runs the
        // chain on from there.
        isRunning = true
        if(!isPrepared) {prepareFiles()}
        else if(TextUtils.isEmpty(coverPicKey)){ uploadCover() }
        else if(TextUtils.isEmpty(videoUrl)){ fetchUploadToken() }
        else { uploadPublish() }
    }


    //保存视频到系统相册
    fun saveToGallery(context: Context, sourceFile: File): Boolean {
        // Creates a video row in the external MediaStore and streams the file into it in 4 KB
        // chunks. The Images.Media names are the shared MediaColumns keys, so they apply to the
        // video row too. Returns false only when opening, reading or writing throws.
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, sourceFile.name)
        values.put(
            MediaStore.Images.Media.MIME_TYPE,
            "video/mp4"
        )
        values.put(MediaStore.Images.Media.TITLE, sourceFile.name)

        val uri = context.contentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            values
        )
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            inputStream = BufferedInputStream(FileInputStream(sourceFile))
            // With no uri or no stream, the byte copy is skipped.
            if (uri != null) {
                outputStream = context.contentResolver.openOutputStream(uri)
            }
            if (outputStream != null) {
                val buffer = ByteArray(4 * 1024)
                var byteCount: Int
                while (inputStream.read(buffer).also { byteCount = it } != -1) {
                    outputStream.write(buffer, 0, byteCount)
                }
                outputStream.flush()
            }
            return true
        } catch (ex: Exception) {
            // 保存失败时返回 false
        } finally {
            CloseUtil.close(outputStream)
            CloseUtil.close(inputStream)
        }
        return false
    }
    //</editor-fold>

    //<editor-fold desc="对外接口">
    fun restart(){
        // Posts the in-progress text under id 2, which the success or error notification later
        // replaces.
        if (NotificationHelper.isNotificationEnabled(Utils.getApp()) && XXPermissions.isGranted(Utils.getApp(), "android.permission.POST_NOTIFICATIONS")) {
            val notification = notificationBuilder
                .setContentText(this.publishingText)
                .setWhen(System.currentTimeMillis())
                .build()
            val systemService = Utils.getApp()
                .getSystemService(Context.NOTIFICATION_SERVICE)
            val manager = systemService as NotificationManager
            manager.notify(2, notification)
        }

        // A failed task, or one reloaded from its saved folder, resumes where it stopped. Otherwise
        // every step runs again from the file copy, which also clears taskDir.
        if(isFailed || videoFile == videoTarget){ continuePublish() }
        else{ prepareFiles() }
    }

    //</editor-fold>

    interface PublishListener {
        /**
         * The finished helper is passed in, so one listener can serve several tasks.
         */
        fun onPublishSuccess(publishFragment: VideoPublishHelper, pojo: ShowPublishPojo?)
        fun onCancel(vh: VideoPublishHelper)
        fun onError(msg: String?)
        fun onProgress(progress: Int)
    }


    /**
     * Called when a bound owner is destroyed; work stops, but taskDir is kept so the task can be
     * reloaded later.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        this.onDestroy()
    }

    /**
     * Unlike onDestroy, this also tells outSideListener and deletes the task folder on a worker
     * thread.
     */
    fun cancel(){
        this.outSideListener?.onCancel(this)
        this.onDestroy()
        Worker.postWorker { FileUtils.delete(taskDir) }
    }

    fun onDestroy(){
        disposeAll()
        uploader?.cancel()
    }

    private fun disposeAll(){
        this.compositeDisposable?.dispose()

    }

    /**
     * Registers this observer so that the owner's destruction calls onDestroy.
     */
    fun bindLifecycle(owner: LifecycleOwner){
        owner.lifecycle.addObserver(this)
    }



}
