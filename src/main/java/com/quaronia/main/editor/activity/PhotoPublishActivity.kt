/*
 * Hosts the photo publish fragment and reacts to EventBus events from the editor. A
 * TitledItemsEvent drives publishPhoto, which wraps the editor's image states in an
 * AlbumOperationState, hands it to PublishManager, clears editor and filter state and leaves
 * through exitToDiscover. That exit routes to the discover page, queues temp-file cleanup, posts
 * an ExposeEvent and schedules finish, so the activity briefly outlives the routing call. Gallery
 * saving follows only with write permission. ShowQuitEditEvent offers the same exit without
 * publishing.
 */
package com.quaronia.main.editor.activity

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.WorkerThread
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivityFragmentContainerNoTitleBinding
import com.quaronia.main.editor.manager.FilterManager
import com.quaronia.main.editor.manager.ImageEditManager
import com.quaronia.main.helpers.events.ExposeEvent
import com.quaronia.main.helpers.events.ShareResultEvent
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.helpers.utils.WatermarkImageUtils
import com.quaronia.main.photoeditor.event.ShowQuitEditEvent
import com.quaronia.main.photoeditor.event.TitledItemsEvent
import com.quaronia.main.photoeditor.fragments.PublishPhotoFragment2_
import com.quaronia.main.photoeditor.imageoperation.AlbumOperationState
import com.quaronia.main.publish.manager.PublishManager
import com.quaronia.main.router.Router
import com.quaronia.main.share.utils.WeiboShareHelper
import com.quaronia.main.utils.MediaPermissionUtils
import com.quaronia.main.utils.errorupload.ErrorReporter
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.utils.FileUtils
import com.quaronia.utils.StorageUtils
import com.quaronia.utils.Worker
import com.quaronia.utils.storage.LocalDataPrvdr
import com.quaronia.utils.storage.SharedPrefHelper
import java.io.File
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class PhotoPublishActivity :
    KtBaseVBActivity<ActivityFragmentContainerNoTitleBinding>() {

    /**
     * Shared editor singleton: publishing and the quit dialog reset it, and back navigation
     * re-enables it.
     */
    private val editorManager = ImageEditManager.getInstance()

    override fun createBinding(): ActivityFragmentContainerNoTitleBinding {
        return ActivityFragmentContainerNoTitleBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replaceFragment(
            R.id.fragment,
            PublishPhotoFragment2_.builder().build()
        )
    }

    /**
     * The operation state is built from editorManager.imageStates before reset() is called below,
     * and both publishShow and the gallery save receive that same object.
     */
    fun publishPhoto(
        content: String?,
        at_friends: String?,
        topics: List<String>?
    ) {
        // 完成保存
        val imageOperationState =
            AlbumOperationState(
                editorManager.imageStates
            )
        val publishManager = PublishManager.getInstance()
        publishManager.publishShow(
            content,
            at_friends,
            editorManager.latitude,
            editorManager.longitude,
            imageOperationState,
            topics
        )
        // 重置编辑器状态
        editorManager.reset()
        // 重置过滤器状态
        FilterManager.getInstance().releaseCurrentFilter()
        // 退出到发现页面
        exitToDiscover()
        // 保存到相册
        if (MediaPermissionUtils.hasWriteStoragePermission(this)) {
            Worker.postWorker { saveImagesToGallery(imageOperationState) }
        }
        logPageEnter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TitledItemsEvent) {
        // Field mapping: title becomes content, subtitle becomes at_friends and items becomes
        // topics.
        publishPhoto(event.title, event.subtitle, event.items)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShareResultEvent) {
        // Passes the event's share action back to the Weibo helper for another share attempt.
        WeiboShareHelper.retryShareToWeibo(this, event.shareAction)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowQuitEditEvent) {
        showQuitDialog()
    }

    override fun onBackPressed() {
        // The editor is re-enabled only on this path; the publish and quit exits do not call
        // setEnabled.
        super.onBackPressed()
        editorManager.setEnabled(true)
    }

    private fun showQuitDialog() {
        // Positive button discards editor and filter state and exits without publishing. Negative
        // button has an empty listener, and the dialog can also be cancelled by touching outside.
        AlertDialogHelper.AlertDialogBuilder(supportFragmentManager)
            .setTitle(getString(R.string.quit_edit_photo))
            .setPositiveListener { v: View? ->
                editorManager.reset()
                // 重置过滤器状态
                FilterManager.getInstance().releaseCurrentFilter()
                exitToDiscover()
            }
            .setNegativeListener(AlertDialogHelper.EmptyClickListener())
            .setCancelOnTouchOutside(true)
            .setCancelable(true)
            .show()
    }

    /**
     * Shared exit for publish and quit: navigate first, then cleanup and ExposeEvent, and finish
     * last through a delayed post.
     */
    private fun exitToDiscover() {
        // 退出到底部页面
        Router.handleUrlWithContext(
            Uri.parse("http://www.photo-app.example/discover"),
            this
        )
        // 后台清理缓存临时文件
        cleanTempFiles()
        EventBus.getDefault().post(ExposeEvent())
        finishDelayed()
    }

    private fun finishDelayed() {
        // finishActivity is queued on Worker.postMain with 1000 as the delay argument instead of
        // calling finish() directly.
        Worker.postMain({ finishActivity(this) }, 1000)
    }

    private fun cleanTempFiles() {
        Worker.postWorker { deleteTempFile(this) }
    }

    /**
     * Cache subdirectory that deleteTempFile removes as a whole.
     */
    private fun getTempDir(): File =
        StorageUtils.getCacheDir(this,
            "nice-image-process-temp")

    private fun saveImagesToGallery(
        operationState: AlbumOperationState
    ) {
        // Defaults to true, so images are saved when the key was never set.
        if (LocalDataPrvdr.getBoolean("save_picture_to_gallery", true)) {
            for (state in operationState.operations) {
                // 保存编辑后的图片
                saveImageFile(state.editedImageUriWithTag)
            }
        }
    }

    @WorkerThread
    private fun saveImageFile(uri: Uri) {
        // Only checked for null; the returned file is not used further.
        val file = WatermarkImageUtils.createWatermarkedImageFromUri(
            this, uri
        )
        if (file == null) {
            // A null result is reported under TAG, and saveImagesToGallery continues with the next
            // image.
            ErrorReporter.logWithType("file==null", TAG)
        }
    }

    private fun logPageEnter() {
        // Falls back to an empty string when missing, and that value is still sent.
        val postId = SharedPrefHelper.instance.getString("post_id", "")
        val params: MutableMap<String, String> =
            HashMap()
        params["enter_page"] = "post"
        params["post_type"] = "show"
        params["post_id"] = postId
        NiceLogAgent.onActionDelayEventByWorker(
            applicationContext,
            "post_page_enter", params
        )
    }

    companion object {
        private const val TAG = "PhotoPublishActivity"

        private fun finishActivity(activity: Activity) {
            activity.finish()
        }

        /**
         * Deletes only an existing directory; any exception is caught and dropped, so it never
         * reaches the posted task.
         */
        private fun deleteTempFile(context: PhotoPublishActivity) {
            try {
                val tmpFile = context.getTempDir()
                if (tmpFile.exists()) {
                    FileUtils.deleteFile(tmpFile)
                }
            } catch (e: Exception) {
            }
        }
    }
}
