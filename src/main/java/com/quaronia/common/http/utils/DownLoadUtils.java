/*
 * Downloads images with OkHttp, then either decodes them into a Bitmap or writes them to a file:
 * one in the cache photo directory, a given destination, or the public DCIM folder. The blocking
 * methods return null on failure. The Rx variants wrap them in Single.create through emitBitmap
 * and emitImageFile, which turn a null or missing result into onError. Each download builds a new
 * OkHttpClient and runs it synchronously with execute. The three-argument loadImageFile is the
 * writer that every file path goes through.
 */
package com.quaronia.common.http.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.StorageUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载图片保存至本地相册或者cache路径
 *
 */
public class DownLoadUtils {


    /**
     * loadImageBitmap catches IOException and returns null, so a network failure arrives here as
     * the "bitmap is null" error and not as the original exception.
     */
    private static void emitBitmap(String imageUrl, SingleEmitter<Bitmap> emitter) throws Exception {
        Bitmap bitmap = loadImageBitmap(imageUrl);
        if (bitmap == null) {
            emitter.onError(new Exception("bitmap is null"));
        } else {
            emitter.onSuccess(bitmap);
        }
    }


    /**
     * The target is chosen in this order. The gallery flag comes first. A null or directory toFile
     * means a new file in the cache photo directory. A missing file is downloaded to. An existing
     * regular file is returned as it is, without downloading.
     */
    private static void emitImageFile(boolean isLoadToGallery, String url, File toFile, SingleEmitter<File> emitter) throws Exception {
        File file;
        if (isLoadToGallery) {
            file = loadImage2Gallery(url);
        } else if (toFile == null || toFile.isDirectory()) {
            //保存目录
            file = loadImageFile(url);
        } else if (!toFile.exists()) {
            file = loadImageFile(url, toFile, false);
        } else {
            file = toFile;
        }

        // Catches both a null from the loaders on failure and a file that no longer exists after
        // writing.
        if (file == null || !file.exists()) {
            emitter.onError(new Exception("image file is not exists"));
            return;
        }
        emitter.onSuccess(file);

    }

    /**
     * 下载图片到本地相册
     */
    public static File loadImage2Gallery(String url) {
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Creates DCIM if needed; if it still does not exist, createNewFile in loadImageFile
        // throws and the result is null.
        gallery.mkdirs();
        // Passing true makes loadImageFile ask the system to scan the saved file, so it appears in
        // the gallery.
        return loadImageFile(url, new File(gallery, FileUtils.getRandomFileName(".jpg")), true);
    }

    @Nullable
    public static Bitmap loadImageBitmap(@NonNull String imageUrl) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(imageUrl).build();

        InputStream is = null;
        Bitmap bitmap = null;
        try {
            Response response = client.newCall(request).execute();
            if (response.body() != null) {
                is = response.body().byteStream();
            }
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtil.close(is);
        }
        return bitmap;
    }

    public static File loadImageFile(String imageUrl) {
        // Reads the app context stored in ApiConfig, so ApiConfig must be initialized before this
        // is called.
        File dir = StorageUtils.getCacheDir(ApiConfig.getAppContext(), "photo");
        return loadImageFile(imageUrl, new File(dir, FileUtils.getRandomFileName(".jpg")), false);
    }

    /**
     * 下载并缓存到cache 目录
     */
    public static Single<File> loadImageFileRx(@NonNull String imageUrl) {
        return loadImageFileRx(imageUrl, null, false);
    }

    /**
     * 下载图片到DCIM目录
     */
    public static Single<File> loadImageFileRx(@NonNull String imageUrl, boolean isLoadToGallery) {
        // With true, this file is ignored and loadImage2Gallery picks its own name. With false,
        // the image is still saved here in DCIM, but FileUtils.notifySystemToScan is not called.
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        gallery.mkdirs();
        return loadImageFileRx(imageUrl, new File(gallery, FileUtils.getRandomFileName(".jpg")), isLoadToGallery);
    }


    /**
     * 图片下载到指定目录
     */
    public static File loadImageFile(String imageUrl, File destination, boolean isLoadToGallery) {
        Request request = new Request.Builder().url(imageUrl).build();
        OkHttpClient httpClient = new OkHttpClient();
        InputStream is = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            Response response = httpClient.newCall(request).execute();
            ResponseBody body = response.body();
            // Non-success responses and empty bodies return null without touching the destination.
            // The response is closed here because the finally block closes only the streams.
            if (!response.isSuccessful() || body == null) {
                response.close();
                return null;
            }
            // Any old file at the destination is removed and a new empty one created before the
            // bytes are written.
            if (destination.exists()) {
                destination.delete();
            }
            destination.createNewFile();

            is = body.byteStream();
            bis = new BufferedInputStream(is);

            fos = new FileOutputStream(destination);
            bos = new BufferedOutputStream(fos);
            // Copies in chunks of up to 2048 bytes until read returns -1 at the end of the stream.
            byte[] buf = new byte[2048];
            int len;
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            // Flushing first pushes the buffered bytes into the file before the system scan is
            // requested.
            bos.flush();
            if (isLoadToGallery) {
                com.blankj.utilcode.util.FileUtils.notifySystemToScan(destination);
            }
            return destination;

        } catch (Exception e) {
            // Any failure, including a stream cut off mid-copy, deletes the partial file, so
            // callers get null instead of a truncated image.
            if (destination.exists()) {
                destination.delete();
            }
            e.printStackTrace();
        } finally {
            CloseUtil.close(is);
            CloseUtil.close(bis);
            CloseUtil.close(fos);
            CloseUtil.close(bos);
        }
        return null;
    }

    /**
     * 下载图片到指定目录
     */
    public static Single<File> loadImageFileRx(@NonNull String imageUrl, @Nullable File toFile, boolean isLoadToGallery) {
        // Nothing downloads until subscription, and the work runs on the subscribing thread;
        // compose with RxHelper.singleTransformer to move it to the io scheduler.
        return Single.create(emitter -> emitImageFile(isLoadToGallery, imageUrl, toFile, emitter));
    }

    public static Single<Bitmap> loadImageBitmapRx(String imageUrl) {
        // Deferred in the same way as loadImageFileRx; any load failure surfaces only as the
        // "bitmap is null" error.
        return Single.create(emitter -> emitBitmap(imageUrl, emitter));
    }


}
