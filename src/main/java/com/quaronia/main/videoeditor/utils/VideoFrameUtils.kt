/*
 * Pulls frames from a local video with MediaMetadataRetriever. It either saves one frame as a JPEG
 * in the cache "photo" folder or returns scaled bitmaps sampled evenly across the video. Each
 * public method wraps the work in an RxJava Single or Observable and hands the emitter to a
 * private worker. The Single variants are also composed with RxHelper.singleTransformer, while the
 * Observable variant is not. Times are in microseconds, as getFrameAtTime expects.
 */
package com.quaronia.main.videoeditor.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.blankj.utilcode.util.ImageUtils
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.NiceApplication
import com.quaronia.utils.FileUtils
import com.quaronia.utils.Log
import com.quaronia.utils.StorageUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File
import kotlin.jvm.JvmStatic

public object VideoFrameUtils {

    @JvmStatic
    fun getFrameFileRx(path: String): Single<File> {
        return getFrameFileRx(path, 0L)
    }

    @JvmStatic
    fun getFrameFileRx(path: String, timeUS: Long): Single<File> {
        return Single.create<File> { emitter ->
            writeFrameToFile(path, timeUS, emitter)
        }.compose(RxHelper.singleTransformer())
    }

    /**
     * Takes the frame closest to timeUS rather than the nearest key frame, writes it under a
     * random .jpeg name and emits that file. The last argument of the save call recycles the
     * bitmap after writing.
     */
    private fun writeFrameToFile(path: String, timeUS: Long, emitter: SingleEmitter<File>) {
        val photoDir = StorageUtils.getCacheDir(NiceApplication.getAppContext(), "photo")
        val photoFile = File(photoDir, FileUtils.getRandomFileName(".jpeg"))
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(path)
        val bitmap =
            mediaMetadataRetriever.getFrameAtTime(timeUS, MediaMetadataRetriever.OPTION_CLOSEST)
        ImageUtils.save(bitmap, photoFile, Bitmap.CompressFormat.JPEG, true)
        emitter.onSuccess(photoFile)
    }

    @JvmStatic
    fun getFrameObservable(path: String): Observable<File> {
        return getFrameAtTimeObservable(path, 0L)
    }

    @JvmStatic
    fun getFrameAtTimeObservable(path: String, timeUS: Long): Observable<File> {
        return Observable.create<File> { emitter ->
            emitFrameToFile(path, timeUS, emitter)
        }
    }

    /**
     * Same steps as writeFrameToFile, but for the Observable form the file is emitted with onNext
     * followed by onComplete.
     */
    private fun emitFrameToFile(path: String, timeUS: Long, emitter: ObservableEmitter<File>) {
        val photoDir = StorageUtils.getCacheDir(NiceApplication.getAppContext(), "photo")
        val photoFile = File(photoDir, FileUtils.getRandomFileName(".jpeg"))
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(path)
        val bitmap =
            mediaMetadataRetriever.getFrameAtTime(timeUS, MediaMetadataRetriever.OPTION_CLOSEST)
        ImageUtils.save(bitmap, photoFile, Bitmap.CompressFormat.JPEG, true)
        emitter.onNext(photoFile)
        emitter.onComplete()
    }

    @JvmStatic
    fun getFrameBitmapsRx(path: String, width: Int, height: Int, count: Int): Single<List<Bitmap>> {
        return Single.create<List<Bitmap>> { emitter ->
            extractFrameBitmaps(path, count, width, height, emitter)
        }.compose(RxHelper.singleTransformer())
    }

    private fun extractFrameBitmaps(
        path: String,
        count: Int,
        width: Int,
        height: Int,
        emitter: SingleEmitter<List<Bitmap>>
    ) {
        val retriever = MediaMetadataRetriever()
        val bitmaps = ArrayList<Bitmap>()

        retriever.setDataSource(path)
        val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // The duration metadata is in milliseconds, so multiplying by 1000 gives microseconds. A
        // missing or empty value counts as zero, which puts every sample at time 0.
        val codes = (if (durationStr.isNullOrEmpty()) 0 else durationStr.toInt()) * 1000
        // Integer division spreads count samples from the start: a 10000 ms video with count 5
        // gives a step of 2,000,000 and frames at 0, 2, 4, 6 and 8 seconds. Since count is the
        // divisor, it must be above zero.
        val step = codes / count

        var time = 0L
        for (i in 0 until count) {
            val bitmap: Bitmap? = ImageUtils.scale(
                retriever.getFrameAtTime(
                    time,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                ),
                width,
                height
            )
            // A frame that comes back null is skipped, so the list can hold fewer than count
            // bitmaps.
            if (bitmap != null) {
                bitmaps.add(bitmap)
                Log.i("VideoFrameUtils", "bitmap w : ${bitmap.width}, h : ${bitmap.height}, size : ${bitmap.byteCount}")
            }
            time += step
        }
        retriever.release()
        emitter.onSuccess(bitmaps)
    }

}
