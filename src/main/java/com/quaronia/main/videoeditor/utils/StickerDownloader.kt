/*
 * Keeps one app-wide queue of sticker image downloads that run one at a time and are saved as PNG
 * files in a fixed sticker folder. Callers add work through enqueue or downloadStickers, and the
 * tasks sit in taskMap in insertion order. Each task's listener removes its own entry and starts
 * the next one, so once started the queue drains itself. A download is only kicked off when the
 * queue goes from empty to non-empty, and cancelAll stops the running task and empties the queue.
 */
package com.quaronia.main.videoeditor.utils

import com.quaronia.common.http.download.DownloaderTask
import com.quaronia.common.http.download.ProgressListener
import com.quaronia.main.NiceApplication
import com.quaronia.main.videoeditor.bean.StickerItemData
import com.quaronia.utils.Log
import com.quaronia.utils.StorageUtils
import java.io.File

class StickerDownloader private constructor() {

    private val stickerDir =
        StorageUtils.getFileDir(NiceApplication.getAppContext(), "nice-editor/sticker")

    /**
     * Keyed by the sticker id as text. Insertion order sets the download order, and an entry stays
     * until its task succeeds or fails.
     */
    private val taskMap = LinkedHashMap<String, DownloaderTask>()
    private var currentTask: DownloaderTask? = null

    /**
     * Returns early for an id that is already queued. A size of exactly one after insertion means
     * the queue was idle, so only then does a download start.
     */
    fun enqueue(info: StickerItemData) {
        val stickerKey = info.stickerId.toString()
        if (taskMap.containsKey(stickerKey)) {
            return
        }

        val downloaderTask =
            createTask(
                stickerKey,
                info.normalPic,
                getStickerFile(info.stickerId)
            )
        taskMap[stickerKey] = downloaderTask

        if (taskMap.size == 1) {
            startNextDownload()
        }
    }

    // Starts the first task still waiting in the queue
    private fun startNextDownload() {
        // Only the first entry is taken. With an empty map nothing starts and currentTask keeps
        // its last value, and an exception from starting is printed and swallowed.
        try {
            for ((_, value) in taskMap) {
                currentTask = value
                value.downloadStartPoint(0)
                break
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    private fun createTasks(list: ArrayList<StickerItemData>) {
        for (info in list) {
            val downloaderTask =
                createTask(
                    info.stickerId.toString(),
                    info.normalPic,
                    getStickerFile(info.stickerId)
                )
            // Putting an id that is already in the map replaces its task but keeps its original
            // position, as LinkedHashMap does.
            taskMap[info.stickerId.toString()] = downloaderTask
        }
    }

    fun downloadStickers(originList: List<StickerItemData>) {
        if (originList.isEmpty()) {
            return
        }

        val infos = ArrayList<StickerItemData>()
        for (info in originList) {
            if (!isDownloaded(info)) {
                infos.add(info)
            } else {
                Log.i(TAG, "${info.stickerId} 已存在")
            }
        }
        if (infos.isEmpty()) {
            return
        }

        // Checking emptiness before adding tells whether a chain is already running; if one is,
        // the new tasks are picked up as earlier ones finish.
        if (taskMap.isEmpty()) {
            createTasks(infos)
            startNextDownload()
        } else {
            createTasks(infos)
        }
    }

    fun cancelAll() {
        currentTask?.cancelDownload()
        taskMap.clear()
    }

    private fun createTask(
        stickerKey: String,
        url: String,
        targetFile: File
    ): DownloaderTask {
        return DownloaderTask(
            url,
            targetFile,
            object : ProgressListener {
                override fun onProgress(receivedSize: Long, totalSize: Long) {}
                // Success and failure both remove the entry and move on, so a failed sticker is
                // dropped rather than retried.
                override fun onSuccess(file: File) {
                    if (taskMap.isNotEmpty()) {
                        taskMap.remove(stickerKey)
                    }
                    startNextDownload()
                }

                override fun onFail() {
                    Log.i(TAG, "onFail : $stickerKey")

                    if (taskMap.isNotEmpty()) {
                        taskMap.remove(stickerKey)
                    }
                    startNextDownload()
                }
            }
        )
    }

    fun getStickerFile(stickerId: Int): File {
        // For sticker id 42 this gives nice-sticker-42.png inside the sticker folder;
        // isStickerDownloaded only checks that this file exists.
        return File(stickerDir, "nice-sticker-${stickerId}${PNG_SUFFIX}")
    }

    fun isStickerDownloaded(stickerId: Int): Boolean {
        return getStickerFile(stickerId).exists()
    }

    fun isDownloaded(item: StickerItemData): Boolean {
        return isStickerDownloaded(item.stickerId)
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StickerDownloader() }

        @JvmStatic
        val instance: StickerDownloader
            get() = instanceLazy.value

        private const val TAG = "StickerDownloadUtils"
        private const val PNG_SUFFIX = ".png"
    }
}
