/*
 * Downloads music files into a cache folder one at a time, through a singleton queue. Pending
 * downloads are kept in an insertion-ordered map keyed by music id, and the head of this map is
 * the running task. When a task succeeds or fails, its listener removes it from the map and starts
 * the next head, so the queue drains in order. Entry points start the chain only when the map was
 * empty before; otherwise they just append to it.
 */
package com.quaronia.main.videoeditor.utils

import com.quaronia.common.http.download.DownloaderTask
import com.quaronia.common.http.download.ProgressListener
import com.quaronia.main.NiceApplication
import com.quaronia.main.videoeditor.bean.MusicItemInfo
import com.quaronia.utils.Log
import com.quaronia.utils.StorageUtils
import java.io.File

/**
 * 视频编辑音乐素材文件拉取
 */
class  MusicDownloadUtils private constructor() {


    /**
     * This is the task last started by startNextDownload, and it is the one cancelAll can
     * interrupt.
     */
    private var currentTask: DownloaderTask? = null
    /**
     * Insertion order sets the download order. Adding an id that is already present replaces its
     * task but keeps its original position.
     */
    private val downloadTasks: LinkedHashMap<String, DownloaderTask>
    private val cacheDir: File

    private fun addTasks(musicList: ArrayList<MusicItemInfo>) {
        for (musicInfo in musicList) {
            val fileName =
                musicInfo.id.toString()
            val task = createTask(
                fileName,
                musicInfo.url, getMusicFile(musicInfo.id)
            )
            downloadTasks[musicInfo.id.toString()] = task
        }
    }

    /**
     * This method takes the first map entry without removing it. The entry is removed only by that
     * task's listener, which then calls back here. On an empty map it does nothing, so the chain
     * stops once the queue drains.
     */
    private fun startNextDownload() {
        try {
            val taskEntrySet: Set<Map.Entry<String, DownloaderTask>> =
                downloadTasks.entries
            val taskEntrySetIterator: Iterator<Map.Entry<String, DownloaderTask>> =
                taskEntrySet.iterator()
            if (taskEntrySetIterator.hasNext()) {
                val (_, task) = taskEntrySetIterator.next()
                currentTask = task
                currentTask!!.downloadStartPoint(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A music id that is already queued is ignored. A size of 1 after insertion means the queue
     * was empty, so no chain is running and one must be started here. This path does not skip
     * files that already exist locally.
     */
    fun download(musicInfo: MusicItemInfo) {
        var musicId = musicInfo.id.toString()
        if (!downloadTasks.containsKey(musicId)) {
            val task = createTask(
                musicId,
                musicInfo.url, getMusicFile(musicInfo.id)
            )
            downloadTasks[musicId] = task
            if (downloadTasks.size == 1) {
                startNextDownload()
            }
        }
    }

    fun downloadAll(musicList: List<MusicItemInfo>) {
        if (musicList.isEmpty()) {
            return
        }
        // The input is copied so that removing already-downloaded items does not change the
        // caller's list.
        val musicListClone = ArrayList<MusicItemInfo>()
        musicListClone.addAll(musicList)
        val toRemove = ArrayList<MusicItemInfo>()
        for (musicInfo in musicListClone) {
            if (hasLocalFile(musicInfo.id)) {
                // 已下载，不需要重复下载
                toRemove.add(musicInfo)
            }
        }
        musicListClone.removeAll(toRemove)
        if (musicListClone.isEmpty()) {
            return
        }
        // When the queue is not empty, a chain is already running and will reach the new tasks
        // through the listeners, so they are only appended.
        if (downloadTasks.isEmpty()) {
            addTasks(musicListClone)
            startNextDownload()
        } else {
            addTasks(musicListClone)
        }
    }

    /**
     * After the map is cleared, any later listener callback finds it empty and startNextDownload
     * has nothing left to start.
     */
    fun cancelAll() {
        currentTask?.cancelDownload()
        downloadTasks.clear()
    }

    /**
     * 获取music文件，不一定存在
     */
    fun getMusicFile(musicId: Long): File {
        // For example, id 42 maps to nice-music-42.mp3 inside cacheDir. This is the same path that
        // tasks download to, which is why the existence check below works.
        return File(cacheDir, "nice-music-$musicId$FILE_EXTENSION")
    }

    /**
     * 是否存在文件
     */
    fun hasLocalFile(musicId: Long): Boolean {
        return getMusicFile(musicId).exists()
    }

    fun isDownloaded(info: MusicItemInfo): Boolean {
        return hasLocalFile(info.id)
    }

    private fun createTask(
        musicId: String,
        source: String,
        destination: File
    ): DownloaderTask {
        // Success and failure are handled the same way: the task's id is dropped and the queue
        // moves on, so a failed download is not retried here.
        val listener: ProgressListener = object : ProgressListener {
            override fun onProgress(receivedSize: Long, totalSize: Long) {}
            override fun onSuccess(file: File) {
                if (downloadTasks.isNotEmpty()) {
                    downloadTasks.remove(musicId)
                }
                startNextDownload()
            }

            override fun onFail() {
                Log.i(TAG, "onFail : $musicId")
                if (downloadTasks.isNotEmpty()) {
                    downloadTasks.remove(musicId)
                }
                startNextDownload()
            }
        }
        return DownloaderTask(
            source,
            destination,
            listener
        )
    }

    companion object {
        private const val TAG = "MusicDownloadUtils"
        private const val FILE_EXTENSION = ".mp3"

        @JvmStatic
        fun getInstance(): MusicDownloadUtils {
            return instanceLazy.value
        }


        /**
         * The synchronized lazy holder builds the single instance once, even when several threads
         * call getInstance at the same time.
         */
        private val instanceLazy: Lazy<MusicDownloadUtils> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
                return@lazy MusicDownloadUtils()
            }


    }

    init {
        downloadTasks = LinkedHashMap()
        cacheDir =
            StorageUtils.getCacheDir(NiceApplication.getAppContext(), "video-editor/music")
    }
}
