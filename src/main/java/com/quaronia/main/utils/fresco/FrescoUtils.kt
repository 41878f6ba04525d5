package com.quaronia.main.utils.fresco

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.blankj.utilcode.util.o0_2
import com.facebook.cache.disk.f_2
import com.facebook.common.executors.j_2
import com.facebook.common.memory.b_2
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.cache.t_2
import com.facebook.imagepipeline.core.m_2
import com.facebook.imagepipeline.core.n_2
import com.facebook.imagepipeline.core.q_2
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.quaronia.utils.Log
import resource.FileCacheResource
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
        // The cache key comes from a request built on the bare Uri with no resize options and a
        // null caller context.
        val imageRequest = ImageRequestBuilder.A(Uri.parse(url)).b()
        val cacheKey = t_2.f().d(imageRequest, null)
        val resource = q_2.o().q().d(cacheKey)
        (resource as? FileCacheResource)?.let {
            return it.file
        }
        return null
    }

    private fun buildDiskCacheConfig(context: Context): f_2 {
        val cacheDir = o0_2.c()
        val imageCacheDir = File(cacheDir, CACHE_DIR_NAME)
        // The image cache folder is created inside cacheDir up front. An existing folder is left
        // untouched.
        if (!imageCacheDir.exists()) {
            imageCacheDir.mkdirs()
        }
        return f_2.n(context)
            .o(CACHE_DIR_NAME)
            .p(File(cacheDir))
            .w(DISK_CACHE_SIZE)
            .n()
    }

    private fun buildMemoryTrimRegistry(): com.facebook.common.memory.d_2 {
        val registry = com.facebook.common.memory.e_2.c()
        registry.a { trim -> onMemoryTrim(trim) }
        return registry
    }

    private fun onMemoryTrim(memoryTrimType: b_2) {
        val trimType = memoryTrimType.a()
        // Only these three trim types trim the memory cache. Any other trim signal is ignored.
        if (b_2.OnCloseToDalvikHeapLimit.a() == trimType ||
            b_2.OnSystemLowMemoryWhileAppInBackgroundLowSeverity.a() == trimType ||
            b_2.OnSystemLowMemoryWhileAppInForeground.a() == trimType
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
        val builder = n_2
            .O.j(context)
            .x0(buildDiskCacheConfig(context))
            .A0(buildMemoryTrimRegistry())
            .f0(true)
            .w0 { true }
            .t0(QualityTranscoderFactory(2048))

        com.facebook.drawee.backends.pipeline.d_2.f(
            context,
            builder.a()
        )
    }

    @JvmStatic
    fun clearMemoryCache() {
        com.facebook.drawee.backends.pipeline.d_2.b().f()
    }

    @JvmStatic
    fun trimMemoryCache() {
        com.facebook.drawee.backends.pipeline.d_2.b().g()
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
        executor: Executor = j_2.f()
    ): com.facebook.datasource.d_2<CloseableReference<com.facebook.imagepipeline.image.e_2>>? {
        Log.i(TAG, "uri : $uri, reqWidth : $reqWidth, reqHeight :$reqHeight")
        val imagePipeline: m_2 = com.facebook.drawee.backends.pipeline.d_2.b()
        val builder = ImageRequestBuilder.A(uri)
        // Resizing applies only when both sizes are positive. loadImageWithWidth(uri, 300, cb)
        // passes height 0, so it loads at full size.
        if (reqWidth > 0 && reqHeight > 0) {
            builder.P(com.facebook.imagepipeline.common.e_2(reqWidth, reqHeight))
        }
        val request = builder.b()
        val dataSource = imagePipeline.m(request, null)
        dataSource.c(object : com.facebook.imagepipeline.datasource.b_2() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                // The callback gets its own mutable copy of the bitmap. A null or recycled bitmap
                // yields null instead.
                val copyBitmap = if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.copy(bitmap.config, true)
                } else null
                imageCallback.onResult(copyBitmap)
            }

            override fun onFailureImpl(dataSource: com.facebook.datasource.d_2<CloseableReference<com.facebook.imagepipeline.image.e_2>>) {
                // On failure the callback always gets null first. The cause is logged only when
                // the data source holds one.
                imageCallback.onResult(null)

                val throwable = dataSource.b()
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
    ): com.facebook.datasource.d_2<CloseableReference<com.facebook.imagepipeline.image.e_2>>? {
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
    ): com.facebook.datasource.d_2<CloseableReference<com.facebook.imagepipeline.image.e_2>>? {
        // With height 0 the size check fails, so reqWidth alone never resizes the image.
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
    ): com.facebook.datasource.d_2<CloseableReference<com.facebook.imagepipeline.image.e_2>>? {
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
        executor: Executor = j_2.f()
    ): com.facebook.datasource.d_2<CloseableReference<com.facebook.imagepipeline.image.e_2>>? {
        // The executor is passed through, but no resize is requested.
        return loadImage(uri, 0, 0, imageCallback, executor)
    }
}
