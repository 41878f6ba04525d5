/*
 * Sets up and wraps the Fresco image pipeline. initialize builds the pipeline config with a
 * size-capped disk cache in the external app cache directory, downsampling and a transcoder, then
 * hooks the app's memory callbacks so that memory pressure clears the in-memory caches. Every
 * other method uses the pipeline that initialize sets up, so initialize must run first. All the
 * load overloads funnel into loadImage, which fetches a decoded bitmap and passes a copy to an
 * ImageCallback on a chosen executor. getCachedFile looks up an image's file in the main disk
 * cache.
 */
package com.quaronia.main.utils.fresco

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import com.blankj.utilcode.util.PathUtils
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmableRegistry
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.quaronia.utils.Log
import transcode.QualityTranscoderFactory
import java.io.File
import java.util.concurrent.Executor

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object FrescoUtils {
    private const val TAG = "FrescoUtils"
    // 50 MB
    private const val DISK_CACHE_SIZE = 52428800L
    private const val CACHE_DIR_NAME = "fresco_image_cache"

    /**
     * 根据图片Uri获取对应的图片缓存文件
     * @param url 图片Uri
     * @return 图片缓存文件
     */
    @JvmStatic
    fun getCachedFile(url: String): File? {
        // A bare request with no resize options is built only to derive the encoded cache key for
        // the URL.
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        val cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null)
        // The key is looked up in the main disk cache. Only a file-backed resource yields a File;
        // an uncached image or a resource of any other kind returns null.
        val resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey)
        (resource as? FileBinaryResource)?.let {
            return it.file
        }
        return null
    }

    private fun buildDiskCacheConfig(context: Context): DiskCacheConfig {
        // The folder is created up front under the external app cache path. Fresco is then given
        // the same parent path and directory name, so it stores its entries here, capped at
        // DISK_CACHE_SIZE.
        val cacheDir = PathUtils.getExternalAppCachePath()
        val imageCacheDir = File(cacheDir, CACHE_DIR_NAME)
        if (!imageCacheDir.exists()) {
            imageCacheDir.mkdirs()
        }
        return DiskCacheConfig.newBuilder(context)
            .setBaseDirectoryName(CACHE_DIR_NAME)
            .setBaseDirectoryPath(File(cacheDir))
            .setMaxCacheSize(DISK_CACHE_SIZE)
            .build()
    }

    private fun buildMemoryTrimRegistry(): MemoryTrimmableRegistry {
        val registry = NoOpMemoryTrimmableRegistry.getInstance()
        // The trimmable registered here forwards each trim event it receives to onMemoryTrim.
        registry.registerMemoryTrimmable { trim -> onMemoryTrim(trim) }
        return registry
    }

    private fun onMemoryTrim(memoryTrimType: MemoryTrimType) {
        // Matching is done by suggested trim ratio, so any trim type whose ratio equals that of
        // one of the three listed types clears the memory caches; other ratios are ignored.
        val trimType = memoryTrimType.getSuggestedTrimRatio()
        if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == trimType ||
            MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio() == trimType ||
            MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == trimType
        ) {
            trimMemoryCache()
        }
    }

    @JvmStatic
    fun getAssetUri(assetPath: String): Uri {
        return Uri.Builder()
            .scheme("asset")
            .path(assetPath)
            .build()
    }

    @JvmStatic
    fun initialize(context: Context) {
        // Downsampling lets decoding honour the ResizeOptions that loadImage sets, and prefetching
        // is switched on unconditionally.
        val builder = ImagePipelineConfig
            .newBuilder(context)
            .setMainDiskCacheConfig(buildDiskCacheConfig(context))
            .setMemoryTrimmableRegistry(buildMemoryTrimRegistry())
            .setDownsampleEnabled(true)
            .setIsPrefetchEnabledSupplier { true }
            .setImageTranscoderFactory(QualityTranscoderFactory(2048))

        Fresco.initialize(
            context,
            builder.build()
        )
        // The callbacks are registered on the application context, so they are tied to the
        // application rather than to the context that was passed in.
        context.applicationContext.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onTrimMemory(level: Int) {
                // Levels at or above TRIM_MEMORY_BACKGROUND count as background pressure. Levels
                // from TRIM_MEMORY_RUNNING_LOW up to just below TRIM_MEMORY_UI_HIDDEN count as
                // foreground pressure. Any other level, including UI_HIDDEN itself, does nothing.
                if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
                    onMemoryTrim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground)
                } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level < ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                    onMemoryTrim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground)
                }
            }

            override fun onConfigurationChanged(newConfig: Configuration) {}

            // onLowMemory is treated as foreground pressure, which also clears the memory caches.
            override fun onLowMemory() {
                onMemoryTrim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground)
            }
        })
    }

    @JvmStatic
    fun clearMemoryCache() {
        Fresco.getImagePipeline().clearMemoryCaches()
    }

    @JvmStatic
    fun trimMemoryCache() {
        // Empties the bitmap and encoded memory caches exactly as clearMemoryCache does; the disk
        // cache is kept.
        Fresco.getImagePipeline().clearMemoryCaches()
    }

    /**
     * 从网络或本地加载图片，这里会用到缓存
     * @param uri 图片uri
     * @param reqWidth 期望最终呈现的宽度
     * @param reqHeight 期望最终呈现的高度
     * @param imageCallback 图片加载结果回调
     * @param executor 回调在哪个线程执行
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        uri: Uri,
        reqWidth: Int = 0,
        reqHeight: Int = 0,
        imageCallback: ImageCallback,
        executor: Executor = UiThreadImmediateExecutorService.getInstance()
    ): DataSource<CloseableReference<CloseableImage>>? {
        Log.i(TAG, "uri : $uri, reqWidth : $reqWidth, reqHeight :$reqHeight")
        val imagePipeline: ImagePipeline = Fresco.getImagePipeline()
        val builder = ImageRequestBuilder.newBuilderWithSource(uri)
        // Resize options are applied only when both sizes are positive. For example, 300 by 0
        // loads without resizing, as loadImageWithWidth and loadImageSimple do.
        if (reqWidth > 0 && reqHeight > 0) {
            builder.setResizeOptions(ResizeOptions(reqWidth, reqHeight))
        }
        val request = builder.build()
        // No caller context is passed. The returned DataSource lets the caller close or cancel the
        // request.
        val dataSource = imagePipeline.fetchDecodedImage(request, null)
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                // The callback receives its own mutable copy instead of the pipeline's bitmap, so
                // the caller holds a bitmap independent of the pipeline's cache. A null or
                // recycled bitmap is reported as null.
                val copyBitmap = if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.copy(bitmap.config!!, true)
                } else null
                imageCallback.onResult(copyBitmap)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                // A failure reaches the caller as a null result, the same as a missing bitmap; the
                // cause, if any, is logged afterwards.
                imageCallback.onResult(null)

                val throwable = dataSource.getFailureCause()
                if (throwable != null) {
                    Log.e(TAG, "onFailureImpl = $throwable")
                }
            }
        }, executor)
        return dataSource
    }

    /**
     * 从网络或本地加载图片，这里会用到缓存，同时需要设置期望最终呈现的宽高
     * @param uri 图片uri
     * @param reqWidth 宽度
     * @param reqHeight 高度
     * @param imageCallback 图片加载结果回调
     */
    @JvmStatic
    @JvmOverloads
    fun loadImageWithSize(
        uri: Uri,
        reqWidth: Int,
        reqHeight: Int,
        imageCallback: ImageCallback
    ): DataSource<CloseableReference<CloseableImage>>? {
        // Resizing happens only if both reqWidth and reqHeight are positive.
        return loadImage(uri, reqWidth, reqHeight, imageCallback)
    }

    /**
     * 从网络或本地加载图片，这里会用到缓存，同时需要设置期望最终呈现的宽度
     * @param uri 图片uri
     * @param reqWidth 宽度
     * @param imageCallback 图片加载结果回调
     */
    @JvmStatic
    @JvmOverloads
    fun loadImageWithWidth(
        uri: Uri,
        reqWidth: Int,
        imageCallback: ImageCallback
    ): DataSource<CloseableReference<CloseableImage>>? {
        // A height of 0 fails the both-positive check in loadImage, so no resize options are set
        // and the width is only logged.
        return loadImage(uri, reqWidth, 0, imageCallback)
    }

    /**
     * 从网络或本地加载图片，这里会用到缓存
     * @param uri 图片uri
     * @param imageCallback 图片加载结果回调
     */
    @JvmStatic
    @JvmOverloads
    fun loadImageSimple(
        uri: Uri,
        imageCallback: ImageCallback
    ): DataSource<CloseableReference<CloseableImage>>? {
        return loadImage(uri, 0, 0, imageCallback)
    }

    /**
     * 从网络或本地加载图片，这里会用到缓存
     * @param uri 图片uri
     * @param imageCallback 图片加载结果回调
     * @param executor 回调在哪个线程执行
     */
    @JvmStatic
    fun loadImageOnExecutor(
        uri: Uri,
        imageCallback: ImageCallback,
        executor: Executor = UiThreadImmediateExecutorService.getInstance()
    ): DataSource<CloseableReference<CloseableImage>>? {
        // Works like loadImageSimple, except that the callback runs on the given executor instead
        // of the UI thread.
        return loadImage(uri, 0, 0, imageCallback, executor)
    }
}
