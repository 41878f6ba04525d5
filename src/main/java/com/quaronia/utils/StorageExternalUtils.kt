package com.quaronia.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.TextUtils
import android.text.format.DateUtils
import androidx.annotation.WorkerThread
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object StorageExternalUtils {

    /**
     * Sub-directory in which images are saved
     */
    private const val NICE_STORE_PATH = "/nice"

    fun getParcelFileDescriptor(context: Context, uri: Uri): ParcelFileDescriptor? {
        return try {
            context.contentResolver.openFileDescriptor(uri, "r")
        } catch (e: FileNotFoundException) {
            // If the resolver cannot open the uri, retry with its path as a file uri; a null path
            // becomes "", which the helper treats as nothing to open and returns null.
            getParcelFileDescriptor(context, uri.path?:"")
        }
    }

    private fun getParcelFileDescriptor(context: Context, path: String): ParcelFileDescriptor? {
        var pfd: ParcelFileDescriptor? = null
        // Any failure here yields null rather than an exception.
        try {
            if (path.isNotEmpty()) {
                val uri = Uri.fromFile(File(path))
                pfd = context.contentResolver.openFileDescriptor(uri, "r")
                Log.w("openFileDescriptor with fromFile success")
            }
        } catch (e: Exception) {
        }
        return pfd
    }

    /**
     * Saves a bitmap to the gallery
     * @param context context
     * @param bitmap image
     * @return the Uri of the saved image on success, null on failure
     */
    @WorkerThread
    fun saveBitmap2Gallery(context: Context, bitmap: Bitmap, fileName: String): Uri? {
        val contentUri: Uri?
        if (Build.VERSION.SDK_INT < 29) {
            var bos: BufferedOutputStream? = null
            var isSuccess = false
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            var file = File(directory, fileName)
            // An existing file with this name is kept and then truncated by FileOutputStream, so
            // it gets overwritten.
            file.createNewFile()
            try {
                bos = BufferedOutputStream(FileOutputStream(file))
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            } catch (e: IOException) {
                e.printStackTrace()
                // delete the file that failed to save
                file.delete()
            } finally {
                // On this path the bitmap is always recycled, even when saving failed, so the
                // caller must not draw it afterwards.
                bitmap.recycle()
                CloseUtil.close(bos)
            }

            contentUri = if (isSuccess) {
                val path = file.path
                // let the media scanner pick up the single saved file
                notifySystemToScan(context, File(path))
                Uri.fromFile(file)
            } else {
                null
            }
            return contentUri
        } else {
            // sdk >= android Q
            val values = prepareContentValues(fileName = fileName)

            val insertedUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return null

            val outputStream = context.contentResolver.openOutputStream(insertedUri) ?: return null
            outputStream.use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.flush()
                stream.close()
            }

            // Clears IS_PENDING so the new image becomes visible to other apps.
            handleContentValuesAfterInsert(context, insertedUri, values)
            Log.e("saveBitmap2Gallery insert uri = $insertedUri")
            return insertedUri
        }
    }

    /**
     * Copies a local file into the gallery
     * @param context context
     * @param targetUri file
     */
    @WorkerThread
    fun saveImgFile2Gallery(context: Context, targetUri: Uri, listener: SaveListener?): Boolean {

        val values = prepareContentValues()

        val insertedUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return false

        val outputStream = context.contentResolver.openOutputStream(insertedUri) ?: return false
        return outputStream.use { stream->
            val parcelFileDescriptor = getParcelFileDescriptor(context, targetUri)?:return false
            val fileDescriptor = parcelFileDescriptor.fileDescriptor ?: return false
            val inputStream = FileInputStream(fileDescriptor)

            try {
                // Copies in 2 KiB chunks until read returns -1.
                val array = ByteArray(1024 * 2)
                var len = 0
                while (-1 != (inputStream.read(array).also { len = it })) {
                    stream.write(array, 0, len)
                }
            } finally {
                inputStream.close()
                parcelFileDescriptor.close()
            }
            stream.close()
            // update the media store
            handleContentValuesAfterInsert(context, insertedUri, values)
            listener?.onSuccess(insertedUri)
            true
        }
    }



    /**
     * Downloads a network image into the gallery; must not be called on the main thread
     */
    @WorkerThread
    fun saveImgUrl2Gallery(context: Context, targetUrl: String, listener: SaveListener?) {
        val values = prepareContentValues()
        val insertedUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        val outputStream = context.contentResolver.openOutputStream(insertedUri) ?: return
        outputStream.use { stream->
            try {
                (URL(targetUrl).openConnection() as HttpURLConnection).let { connection ->
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        // A non-200 response returns without calling either listener method.
                        return
                    }

                    val inputStream = connection.getInputStream()
                    inputStream.use { input ->
                        val array = ByteArray(1024 * 2)
                        var len = 0
                        var total = 0
                        while (-1 != (input.read(array).also { len = it })) {
                            total += len
                            stream.write(array, 0, len)
                        }
                        stream.flush()
                        stream.close()
                        input.close()
                        // Counts as success if the bytes read equal Content-Length;
                        // getContentLength returns -1 when the header is absent or the length does
                        // not fit an Int, so such downloads count as success once fully read.
                        if (connection.contentLength < 0 || total == connection.contentLength) {
                            // update the media store
                            handleContentValuesAfterInsert(context, insertedUri, values)
                            listener?.onSuccess(insertedUri)
                        } else {
                            listener?.onError()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                context.contentResolver.delete(insertedUri, null, null)
                listener?.onError()
            }
        }
    }

    /**
     * The default name is built from the same currentTime as DATE_ADDED, e.g.
     * "IMG_1700000000000.jpg".
     */
    private fun prepareContentValues(currentTime: Long = System.currentTimeMillis(),
                                     fileName: String = "IMG_$currentTime.jpg") : ContentValues {

        return ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // DATE_ADDED is in seconds, so 1700000000000 ms becomes 1700000000.
            put(MediaStore.Images.Media.DATE_ADDED, currentTime / 1000)

            // Android Q and above: relative path with a pending entry
            if (Build.VERSION.SDK_INT >= 29) {
                put(MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + NICE_STORE_PATH)
                // hidden from other apps until the write is finished
                put(MediaStore.Images.Media.IS_PENDING, 1)
                // pending entry expires after 24h
                put(MediaStore.Images.Media.DATE_EXPIRES, (currentTime + DateUtils.DAY_IN_MILLIS) / 1000)
                // On API 29+ the DATA path below is skipped; RELATIVE_PATH decides the location.
                return@apply
            }
            val directory = Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_PICTURES + NICE_STORE_PATH
            val filePath = "$directory/$fileName"
            // DATA is set only if the directory exists or could be created; otherwise the entry is
            // inserted without it.
            if (createDirsIfNotExist(directory)) {
                put(MediaStore.Images.Media.DATA, filePath)
            }
        }
    }

    /**
     * Toggle pending status in case of Android Q and above
     * notify system when we're done with processing for older versions (scanFile)
     */
    private fun  handleContentValuesAfterInsert(context: Context, insertedUri : Uri , values: ContentValues){
        // on Android Q, an IS_PENDING of 0 makes the entry visible to other apps
        if (Build.VERSION.SDK_INT >= 29) {
            // Cleared so the update sends only IS_PENDING and DATE_EXPIRES, not name, type or path
            // again.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES)
            context.contentResolver.update(insertedUri, values, null, null)
        } else {
            // below Android Q, ask the media scanner to pick up the file
            notifySystemToScan(context, insertedUri)
        }
    }

    /**
     * Creates the directory for saved images
     */
    private fun createDirsIfNotExist(directory: String): Boolean {
        if (TextUtils.isEmpty(directory)) {
            return false
        }
        val file = File(directory)
        return if (!file.exists()) {
            file.mkdirs()
        } else true
    }

    /**
     * Asks the system to scan the file, mainly for versions below Q
     *
     */
    private fun notifySystemToScan(context: Context, file: File){
        // A missing file sends no scan broadcast.
        if (!file.exists()) return
        val uri = Uri.fromFile(file)
        notifySystemToScan(context,uri)
    }

    /**
     * Asks the system to scan the uri, mainly for versions below Q
     *
     */
    private fun notifySystemToScan(context: Context, uri : Uri){
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanIntent.data = uri
        context.sendBroadcast(scanIntent)
    }

    /**
     * Callback for the result of saving a file
     */
    interface SaveListener {
        fun onError()
        fun onSuccess(uri: Uri)
    }
}
