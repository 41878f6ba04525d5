/*
 * Loads images and videos from the MediaStore external files table and hands them out through one
 * shared instance as RxJava Singles. loadBuckets queries rows per folder, groups them by bucket id
 * (in SQL before Android Q, by hand from Q on) and puts an all-photos bucket with an empty id in
 * front. loadItems builds a media-type and optional bucket filter and pages with limit and offset
 * (through query arguments on Android R and later, through the sort order before that). It drops
 * rows whose file is missing or whose mime type is rejected, and reads real dimensions and
 * rotation from each video. Passing the all-photos bucket's empty id back to loadItems removes the
 * bucket filter, and both loaders close their cursor in a finally block and return what they
 * gathered when an exception is caught.
 */
package com.quaronia.main.helpers.gallery

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import com.quaronia.common.data.enumerable.PhotoBucket
import com.quaronia.common.data.enumerable.PhotoGalleryItem
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.utils.CloseUtil
import com.quaronia.utils.Log
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File
import java.util.Collections
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * The constructor is private; callers obtain the shared instance through getInstance.
 */
class LocalMediaLoader private constructor(val context: Context) {

    /**
     * Files table of the external volume, which holds images and videos together, so one query can
     * mix both media types and filter on MEDIA_TYPE.
     */
    private val contentUri: Uri = MediaStore.Files.getContentUri("external")

    /**
     * Newest first; the first row seen for a bucket is therefore its most recently added item,
     * which the bucket loaders use as the cover.
     */
    private val sortOrder: String = "${MediaStore.MediaColumns.DATE_ADDED} DESC"

    /**
     * Alias given to COUNT(*) in bucketQueryProjection and read back by name in the pre-Q bucket
     * loop.
     */
    private val countColumn: String = "count"
    private val bucketIdColumn: String = MediaStore.Images.ImageColumns.BUCKET_ID
    private val bucketNameColumn: String = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME

    /**
     * Used from Android Q on, where the selection carries no GROUP BY and every matching row comes
     * back; it has no count column because loadBucketsInternal counts rows itself and fetches the
     * cover path with a separate query.
     */
    private val bucketProjection = arrayOf(
            MediaStore.MediaColumns._ID,
            bucketIdColumn,
            bucketNameColumn,
            MediaStore.MediaColumns.MIME_TYPE
    )

    /**
     * Used before Android Q together with the GROUP BY in buildBucketSelection, so each returned
     * row stands for one bucket and carries its item count and a DATA path used as the cover.
     */
    private val bucketQueryProjection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            bucketIdColumn,
            bucketNameColumn,
            MediaStore.MediaColumns.MIME_TYPE,
            "COUNT(*) AS $countColumn")

    /**
     * loadItemsInternal looks columns up as itemProjection[n], so reordering or inserting entries
     * shifts every index it reads; for example index 11 must stay MEDIA_TYPE.
     */
    @SuppressLint("InlinedApi")
    private val itemProjection: Array<String> = arrayOf(MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
    )

    /**
     * Packs selection, arguments, sort order and paging into the Bundle form of
     * ContentResolver.query. With limit 40 and offset 80 the limit key holds "40 offset 80"; a
     * negative offset leaves paging out, so the whole match is returned. Below R the bundle stays
     * empty, and loadItemsInternal only calls this on R and later.
     */
    private fun buildQueryArgs(selection: String, selectionArgs: Array<String>, limit: Int, offset: Int): Bundle {
        val bundle = Bundle()
        if (isAndroidR()) {
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
            if (offset >= 0) {
                bundle.putString("android:query-arg-sql-limit", "$limit offset $offset")
            }
        }
        return bundle
    }

    /**
     * Queries the given uri for its DATA column and returns the first row's value, or an empty
     * string when the cursor is null or has no rows.
     */
    private fun getFirstDataPath(uri: Uri): String {
        val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
        var path = ""
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                if (columnIndex > -1) {
                    path = cursor.getString(columnIndex)
                }
            }
            cursor.close()
        }
        return path
    }

    /**
     * Builds the WHERE text for item queries, with placeholders that line up one to one with
     * buildSelectionArgs for the same inputs. For IMAGE with bucket "123" the result is
     * "(media_type=?) AND bucket_id=?".
     */
    private fun buildSelection(chooseMode: GalleryType, bucketId: String?): String {
        val selection = if (chooseMode == GalleryType.All) {
            "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?)"
        } else {
            "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=?)"
        }

        // A null or empty bucket id, including the empty id of the all-photos bucket from
        // loadBucketsInternal, drops the bucket filter, so every folder is searched.
        return if (!TextUtils.isEmpty(bucketId)) {
            "$selection AND $bucketIdColumn=?"
        } else selection
    }

    /**
     * Returns values in the same order as the placeholders of buildSelection: media types first,
     * then the bucket id when present. For IMAGE with bucket "123" that gives [MEDIA_TYPE_IMAGE,
     * "123"].
     */
    private fun buildSelectionArgs(chooseMode: GalleryType, bucketId: String?): Array<String> {
        return when (chooseMode) {
            GalleryType.All -> {
                if (bucketId.isNullOrEmpty()) {
                    arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                } else {
                    arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(), bucketId)
                }
            }
            GalleryType.IMAGE -> {
                if (bucketId.isNullOrEmpty()) {
                    arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
                } else {
                    arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), bucketId)
                }
            }
            GalleryType.VIDEO -> {
                if (bucketId.isNullOrEmpty()) {
                    arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                } else {
                    arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(), bucketId)
                }
            }
        }
    }

    /**
     * Bucket queries also skip rows whose size is zero, so empty files neither form a bucket nor
     * add to a count.
     */
    private fun buildBucketSelection(chooseMode: GalleryType): String{
        val selection = when (chooseMode) {
            GalleryType.All -> "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?) AND ${MediaStore.Files.FileColumns.SIZE}>0"
            else -> "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=?) AND ${MediaStore.Files.FileColumns.SIZE}>0"
        }

        // The unbalanced parentheses close the parenthesis around the selection and reopen one
        // after GROUP BY, giving "(... AND _size>0) GROUP BY (bucket_id)". From Q on the selection
        // is returned unchanged, and grouping is done in loadBucketsInternal.
        return if(!isAndroidQ()) {
            // Before Android Q, the selection is used to group the rows by bucket_id
            "$selection) GROUP BY (bucket_id"
        } else {
            selection
        }
    }

    /**
     * Placeholder values for buildBucketSelection, one per MEDIA_TYPE test; no bucket id is added
     * here.
     */
    private fun buildBucketSelectionArgs(chooseMode: GalleryType): Array<String>{
        return when (chooseMode) {
            GalleryType.All -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            GalleryType.IMAGE -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            GalleryType.VIDEO -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
        }
    }

    /**
     * Returns one PhotoBucket per folder plus a leading all-photos entry, or an empty list when
     * the query yields nothing.
     */
    private fun loadBucketsInternal(chooseMode: GalleryType = GalleryType.All): List<PhotoBucket> {
        val cursor: Cursor? =
            context.contentResolver.query(
                contentUri,
                if (isAndroidQ()) bucketProjection else bucketQueryProjection,
                buildBucketSelection(chooseMode),
                buildBucketSelectionArgs(chooseMode),
                sortOrder)

        val photoBuckets: MutableList<PhotoBucket> = ArrayList()
        // A null, empty or closed cursor returns the empty list before the all-photos bucket is
        // built.
        if (cursor == null || cursor.count == 0 || cursor.isClosed) {
            return photoBuckets
        }
        Log.i("LocalMediaLoader","selection : ${buildBucketSelection(chooseMode)}" +
                "\nsortOrder : $sortOrder" +
                "\ndata.count : ${cursor.count}")
        try {
            // Sum of the counts of all buckets added, used as the count of the all-photos bucket.
            var bucketItemsCount = 0
            if(isAndroidQ()){
                // Android Q and above: count the items of each bucket by hand
                val bucketCountMap = HashMap<Long, Long>()
                // The first pass tallies rows per bucket; for rows in buckets A, B, A the map ends
                // as A=2, B=1.
                while (cursor.moveToNext()) {
                    val bucketId = cursor.getLong(cursor.getColumnIndex(bucketIdColumn))
                    var count = bucketCountMap[bucketId]
                    count = if (count == null) 1 else count + 1
                    bucketCountMap[bucketId] = count
                }

                // The second pass rewinds and keeps only the first row of each bucket, which under
                // the descending date order is its newest item; the set stops later rows of the
                // same bucket from adding duplicates.
                if(cursor.moveToFirst()) {
                    val bucketMap = HashSet<Long>()
                    do {
                        val bucketId = cursor.getLong(cursor.getColumnIndex(bucketIdColumn))
                        if(!bucketMap.contains(bucketId)) {
                            val photoBucket = PhotoBucket()
                            val bucketName = cursor.getString(cursor.getColumnIndex(bucketNameColumn))
                            val mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))
                            // Non-null because the first pass counted every row the second pass
                            // visits.
                            val count = bucketCountMap[bucketId]!!
                            val id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                            // The cover path comes from a separate getFirstDataPath query on the
                            // uri built from this row's id and mime type, so there is one extra
                            // query per bucket.
                            val uri = ViewClickUtil.getRealPathUri(id, mimeType)

                            photoBucket.run {
                                this.id = bucketId.toString()
                                this.name = bucketName
                                this.count = count.toInt()
                                this.firstImagePath = getFirstDataPath(uri)
                                this.mimeType = mimeType
                            }

                            photoBuckets.add(photoBucket)
                            bucketMap.add(bucketId)
                            bucketItemsCount += count.toInt()
                        }
                    } while (cursor.moveToNext())
                }
            } else {
                // Rows here are already one per bucket through the GROUP BY, so the count column
                // and DATA path are taken as they stand. The cursor was checked to hold rows, so
                // moveToFirst lands on a row.
                cursor.moveToFirst()
                do {
                    val photoBucket = PhotoBucket()
                    val bucketId = cursor.getLong(cursor.getColumnIndex(bucketIdColumn))
                    val bucketName = cursor.getString(cursor.getColumnIndex(bucketNameColumn))
                    val mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))
                    val count = cursor.getInt(cursor.getColumnIndex(countColumn))
                    val firstImagePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))

                    photoBucket.run {
                        this.id = bucketId.toString()
                        this.firstImagePath = firstImagePath
                        this.name = bucketName
                        this.mimeType = mimeType
                        this.count = count
                    }

                    photoBuckets.add(photoBucket)
                    bucketItemsCount += count
                } while (cursor.moveToNext())
            }

            // The all-photos entry takes its cover and mime type from the first folder bucket and
            // is inserted at index 0; its empty id tells loadItems to apply no bucket filter.
            val allNiceBucket = PhotoBucket()
            allNiceBucket.id = ""
            allNiceBucket.name = context.getString(R.string.all_photos)
            allNiceBucket.count = bucketItemsCount
            allNiceBucket.firstImagePath = photoBuckets[0].firstImagePath
            allNiceBucket.mimeType = photoBuckets[0].mimeType
            photoBuckets.add(0, allNiceBucket)
        } catch (e: Exception) {
            // The error is logged, and whatever buckets were collected so far are returned, so
            // callers receive a possibly partial list rather than an error.
            Log.i("loadBucketsInternal", "loadAllMedia Data Error: " + e.message)
        } finally {
            CloseUtil.close(cursor)
        }
        return photoBuckets
    }

    private fun isExistingFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            // A null or empty path counts as missing. Such rows are dropped here, as are rows
            // whose path is missing on disk.
            return false
        }
        val file = File(path)
        return file.exists()
    }

    /**
     * Loads one page of items for the given media type and optional bucket; a negative offset
     * turns paging off. Rows with no mime type, no file on disk or a mime type
     * ViewClickUtil.isUnsupportedMimeType accepts are skipped, and videos whose metadata cannot be
     * read are dropped. A page can therefore hold fewer than limit items even when more exist.
     */
    private fun loadItemsInternal(chooseMode: GalleryType = GalleryType.All, bucketId: String?, offset: Int, limit: Int): List<PhotoGalleryItem> {

        val loadData = ArrayList<PhotoGalleryItem>()

        var data: Cursor? = null
        // One retriever is reused for every video row and released in the finally block.
        val metadataRetriever = MediaMetadataRetriever()

        try {
            val selection = buildSelection(chooseMode, bucketId)
            val selectionArgs = buildSelectionArgs(chooseMode, bucketId)

            data = if (isAndroidR()) {
                val queryArgs = buildQueryArgs(selection, selectionArgs, limit, offset)
                context.contentResolver.query(contentUri, itemProjection, queryArgs, null)
            } else {
                // Before Android R the limit clause is appended to the sort order
                val orderBy = if (offset < 0) {
                    sortOrder
                } else {
                    "$sortOrder limit $limit offset $offset"
                }
                // With limit 40 and offset 80 the order text becomes "date_added DESC limit 40
                // offset 80".
                context.contentResolver.query(contentUri, itemProjection, selection, selectionArgs, orderBy)
                        .also {
                            Log.i("LocalMediaLoader","QUERY_URI : $contentUri" +
                                    "\nselection : $selection" +
                                    "\norderBy : $orderBy")
                        }
            }

            // A null or empty cursor returns an immutable empty list instead of loadData; a
            // non-null cursor is still closed by the finally block.
            if (data == null || data.count == 0)
                return Collections.emptyList()

            Log.i("LocalMediaLoader", "bucketId : $bucketId data.count : ${data.count}")

            // Each lookup throws if the column is missing, which ends the scan through the outer
            // catch with whatever was collected.
            val pathColumn = data.getColumnIndexOrThrow(itemProjection[1])
            val idColumn = data.getColumnIndexOrThrow(itemProjection[0])
            val mimeColumn = data.getColumnIndexOrThrow(itemProjection[2])
            val widthColumn = data.getColumnIndexOrThrow(itemProjection[3])
            val heightColumn = data.getColumnIndexOrThrow(itemProjection[4])
            val durationColumn = data.getColumnIndexOrThrow(itemProjection[5])
            val sizeColumn = data.getColumnIndexOrThrow(itemProjection[6])
            val bucketNameColumn = data.getColumnIndexOrThrow(itemProjection[7])
            val displayNameColumn = data.getColumnIndexOrThrow(itemProjection[8])
            val bucketIdColumn = data.getColumnIndexOrThrow(itemProjection[9])
            val mediaTypeColumn = data.getColumnIndexOrThrow(itemProjection[11])

            // The cursor holds at least one row here, so the do-while can read before advancing.
            data.moveToFirst()

            do {
                val id = data.getLong(idColumn)
                val fileMimeType = data.getString(mimeColumn)
                val path = data.getString(pathColumn)

                if (fileMimeType.isNullOrEmpty() || !isExistingFile(path) || ViewClickUtil.isUnsupportedMimeType(fileMimeType)) {
                    // In a do-while, continue jumps to the moveToNext condition, so a skipped row
                    // does not end the loop.
                    continue
                }

                // Width and height from the table are kept for images; for videos they are
                // replaced below with values from the file's own metadata.
                val isVideo = data.getInt(mediaTypeColumn) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                val width = data.getInt(widthColumn)
                val height = data.getInt(heightColumn)
                val duration = data.getLong(durationColumn)
                val bytes = data.getLong(sizeColumn)
                val bucketName = data.getString(bucketNameColumn)
                val fileName = data.getString(displayNameColumn)
                val bucketId = data.getLong(bucketIdColumn)

                val item = PhotoGalleryItem()
                item.run {
                    this.id = id
                    uri = Uri.fromFile(File(path))
                    this.isVideo = isVideo
                    this.id = id
                    this.bucketId = bucketId.toString()
                    this.bucketName = bucketName
                    size = bytes
                    name = fileName
                    this.width = width
                    this.height = height
                }

                var needAdd = true
                // Videos need a readable width, height and rotation; if any is missing or reading
                // throws, the item is left out and the loop goes on.
                if (isVideo) {
                    try {
                        item.duration = duration
                        metadataRetriever.setDataSource(path)
                        val videoWidth = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        val videoHeight = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        val rotation = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)

                        if (!videoWidth.isNullOrEmpty() && !videoHeight.isNullOrEmpty() && !rotation.isNullOrEmpty()) {
                            Log.i("rotation", rotation)
                            item.rotation = rotation.toInt()
                            // A quarter or three-quarter turn swaps the axes: a 1920x1080 stream
                            // with rotation 90 is stored as width 1080 and height 1920.
                            if ("90" == rotation || "270" == rotation) {
                                item.width = videoHeight.toInt()
                                item.height = videoWidth.toInt()
                            } else {
                                item.width = videoWidth.toInt()
                                item.height = videoHeight.toInt()
                            }
                        } else {
                            needAdd = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        needAdd = false
                    }
                }

                if (needAdd) {
                    loadData.add(item)
                }
            } while (data.moveToNext())
        } catch (e: Exception) {
            // An error stops the scan, and the items gathered so far are returned.
            e.printStackTrace()
        } finally {
            CloseUtil.close(data)
            metadataRetriever.release()
        }
        return loadData
    }

    /**
     * Android 10 (Q) and later count buckets by hand instead of using GROUP BY.
     */
    private fun isAndroidQ(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * Android 11 (R) and later page through query-argument Bundles instead of the sort order text.
     */
    private fun isAndroidR(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    /**
     * Errors caught inside loadBucketsInternal become a shorter list passed to onSuccess. An
     * exception from the query call itself, which sits outside that try, leaves the lambda, and
     * Single.create reports it as an error.
     */
    private fun emitBuckets(chooseMode: GalleryType, emitter: SingleEmitter<List<PhotoBucket>>) {
        val buckets = loadBucketsInternal(chooseMode)
        emitter.onSuccess(buckets)
    }

    /**
     * loadItemsInternal catches its own failures and returns the items found so far, which reach
     * the subscriber through onSuccess.
     */
    private fun emitItems(chooseMode: GalleryType, bucketId: String?, offset: Int, limit: Int, emitter: SingleEmitter<List<PhotoGalleryItem>>) {
        val items = loadItemsInternal(chooseMode, bucketId, offset, limit)
        emitter.onSuccess(items)
    }

    /**
     * The query runs only when the returned Single is subscribed, after RxHelper.singleTransformer
     * is applied, and each subscription queries again.
     */
    @JvmOverloads
    fun loadBuckets(chooseMode: GalleryType = GalleryType.All): Single<List<PhotoBucket>> {
        return Single.create<List<PhotoBucket>> { emitBuckets(chooseMode, it) }
                .compose(RxHelper.singleTransformer())
    }

    /**
     * Pass a negative offset to load every match, and an empty or null bucketId, such as the
     * all-photos bucket id, to search all folders.
     */
    @JvmOverloads
    fun loadItems(chooseMode: GalleryType = GalleryType.All, bucketId: String?, offset: Int, limit: Int): Single<List<PhotoGalleryItem>> {
        return Single.create<List<PhotoGalleryItem>> { emitItems(chooseMode, bucketId, offset, limit, it) }
                .compose(RxHelper.singleTransformer())
    }

    companion object {

        /**
         * Holds only the application context, so the shared instance does not keep an Activity
         * alive.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: LocalMediaLoader? = null

        /**
         * Creates the instance on the first call from the argument's application context; later
         * calls return that instance and ignore their argument.
         */
        @JvmStatic
        fun getInstance(context: Context): LocalMediaLoader {
            if (instance == null) {
                synchronized(LocalMediaLoader::class.java) {
                    if (instance == null) {
                        instance = LocalMediaLoader(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
