/*
 * Holds one pixel buffer obtained from JniBitmapOperator and forwards every edit (crop, scale,
 * rotate, mask, copy, free) to that operator, doing nothing while no buffer is held. Images come
 * in by decoding a file Uri or a byte array on a shared executor. For JPEG files the EXIF rotation
 * and size are read first, so the decode can be downsampled by a power of two and the stored
 * pixels turned upright, and the temporary Bitmap is then recycled. Three front ends drive the
 * same byteBuffer field: AsyncTasks that report through OnLoadBitmapListener, EditRequest
 * returning Futures, and ObservableEditRequest wrapping each step in an RxJava Observable. An edit
 * issued before a load has stored its buffer finds byteBuffer null and is skipped, so callers wait
 * for the listener, Future or emission first.
 */
package com.quaronia.imageprocessor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.quaronia.imageprocessor.bitmaps.DalvikBitmapFactory;
import com.quaronia.imageprocessor.imageformat.ImageFormat;
import com.quaronia.imageprocessor.imageformat.ImageFormatChecker;
import com.quaronia.imageprocessor.nativecode.JniBitmapOperator;
import com.quaronia.imageprocessor.producers.ImageTransformMetaData;
import com.quaronia.imageprocessor.producers.LocalExifThumbnailProducer;
import com.facebook.common.internal.ByteStreams;
import com.quaronia.imageprocessor.util.LogUtils;
import com.quaronia.imageprocessor.util.Utils;
import com.quaronia.utils.Worker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class JniBitmapHolder {
    private static final String TAG = "JniBitmapHolder";
    /**
     * Shared by the load AsyncTasks and every EditRequest Future; whether submitted work runs one
     * task at a time or in parallel depends on what Worker returns.
     */
    private static final ExecutorService TASK_EXECUTOR = Worker.getExecutorService();

    /**
     * Volatile because background tasks assign it while other threads read it; null means no
     * pixels are held, and every edit method checks for that before calling native code.
     */
    protected volatile ByteBuffer byteBuffer = null;

    /**
     * Set only by the outer setUri overload at the start of a load, before decoding;
     * EditRequest.setUri and ObservableEditRequest never update it.
     */
    private Uri uri;
    private boolean autoRotate = true;

    public JniBitmapHolder() {
    }

    /** Holds a native copy of the bitmap's pixels. */
    public JniBitmapHolder(Bitmap bitmap) {
        // Whatever storeBitmap returns becomes this holder's buffer; the Bitmap itself is not
        // kept.
        setBitmap(bitmap);
    }

    public void addMask(int maskEdge, int maskColor) {
        // With no buffer held the call is skipped without any error, and the same guard is
        // repeated in each edit method below.
        if (byteBuffer != null) {
            JniBitmapOperator.addMask(byteBuffer, maskEdge, maskColor);
        }
    }

    public void cropBitmap(int x, int y, int width, int height) {
        if (byteBuffer != null) {
            JniBitmapOperator.cropBitmap(byteBuffer, x, y, width, height);
        }
    }

    /**
     * 在当前线程操作
     */
    public JniBitmapHolder deepCopy() {
        // Makes the copy through a Java Bitmap: getBitmap builds a Bitmap from the native buffer,
        // setBitmap stores that Bitmap into a new holder, and the temporary Bitmap is recycled
        // afterwards. Returns null when no buffer is held or the produced Bitmap is already
        // recycled.
        if (byteBuffer != null) {
            JniBitmapHolder jniBitmapHolder = new JniBitmapHolder();
            Bitmap jniBitmapHolderCopyBitmap = getBitmap();
            if (jniBitmapHolderCopyBitmap.isRecycled()) {
                return null;
            }
            jniBitmapHolder.setBitmap(jniBitmapHolderCopyBitmap);
            // The new holder keeps only the buffer made by storeBitmap, so the intermediate Bitmap
            // can be released here.
            jniBitmapHolderCopyBitmap.recycle();
            return jniBitmapHolder;
        }
        return null;
    }

    public void freeBitmap() {
        // Setting the field to null after freeing makes a second call do nothing instead of
        // passing a released buffer back to native code.
        if (byteBuffer != null) {
            JniBitmapOperator.freeBitmap(byteBuffer);
            byteBuffer = null;
        }
    }

    public Bitmap getBitmap() {
        if (byteBuffer != null) {
            // Returns a new Bitmap built from the buffer; the caller owns it and recycles it when
            // done, as deepCopy does.
            return JniBitmapOperator.getBitmap(byteBuffer);
        }
        return null;
    }

    public int[] getBitmapInfo() {
        if (byteBuffer != null) {
            return JniBitmapOperator.getBitmapInfo(byteBuffer);
        }
        return null;
    }

    /**
     * Divides the first entry of the native info array by the second; returns -1 when no buffer is
     * held, since getBitmapInfo then gives null.
     */
    public float getBitmapRatio() {
        float ratio = -1;
        int[] sizeInfo = getBitmapInfo();
        if (sizeInfo != null) {
            ratio = ((float) sizeInfo[0]) / ((float) sizeInfo[1]);
        }
        return ratio;
    }

    public void rotateBitmap180() {
        if (byteBuffer != null) {
            JniBitmapOperator.rotateBitmap180(byteBuffer);
        }
    }

    public void rotateBitmapCcw90() {
        if (byteBuffer != null) {
            JniBitmapOperator.rotateBitmapCcw90(byteBuffer);
        }
    }

    public void rotateBitmapCw90() {
        if (byteBuffer != null) {
            JniBitmapOperator.rotateBitmapCw90(byteBuffer);
        }
    }

    public void scaleBitmap(int dstW, int dstH) {
        if (byteBuffer != null) {
            JniBitmapOperator.scaleBitmap(byteBuffer, dstW, dstH);
        }
    }


    /**
     * Uses default decode options; the load runs on TASK_EXECUTOR and the result arrives through
     * the listener.
     */
    public void setByte(final byte[] bytes, final int rotationAngle, final OnLoadBitmapListener loadBitmapListener) {
        setByte(bytes, rotationAngle, DalvikBitmapFactory.getDefaultOptions(), loadBitmapListener);
    }

    public void setUri(final Uri uri, final OnLoadBitmapListener loadBitmapListener) {
        // Integer.MAX_VALUE as the size limit means no image edge can exceed it, so the file
        // always decodes at full resolution.
        setUri(uri, DalvikBitmapFactory.getDefaultOptions(), Integer.MAX_VALUE , loadBitmapListener);
    }

    public void setByte(final byte[] bytes, final int rotationAngle, final BitmapFactory.Options bitmapOptions,final OnLoadBitmapListener loadBitmapListener) {
        // Returns at once; byteBuffer is replaced only when the task's doInBackground finishes.
        new LoadBitmapFromByteTask(bytes, rotationAngle, bitmapOptions, loadBitmapListener).executeOnExecutor(TASK_EXECUTOR);
    }

    /**
     * limitWidth is compared against both the width and the height, so it effectively caps the
     * longer edge.
     */
    public void setUri(final Uri uri, final int limitWidth, final OnLoadBitmapListener loadBitmapListener) {
        setUri(uri, DalvikBitmapFactory.getDefaultOptions(), limitWidth, loadBitmapListener);
    }

    public void setUri(Uri uri, BitmapFactory.Options bitmapOptions, int limitWidth, final OnLoadBitmapListener loadBitmapListener) {
        // The Uri is recorded before the task starts, so getUri returns it even if the load later
        // fails.
        this.uri = uri;
        new LoadBitmapFromFileTask(uri, bitmapOptions, limitWidth, loadBitmapListener).executeOnExecutor(TASK_EXECUTOR);
    }

    /**
     * Returns the failure as its result instead of throwing; a null result means the buffer was
     * stored and rotated.
     */
    private class LoadBitmapFromFileTask extends AsyncTask<Void, Void, Exception> {
        Uri uri;
        BitmapFactory.Options bitmapOptions;
        int maxSize;
        OnLoadBitmapListener loadBitmapListener;

        public LoadBitmapFromFileTask(Uri uri, BitmapFactory.Options bitmapOptions, int maxSize, OnLoadBitmapListener loadBitmapListener) {
            this.uri = uri;
            this.bitmapOptions = bitmapOptions;
            this.maxSize = maxSize;
            this.loadBitmapListener = loadBitmapListener;
        }

        @Override
        protected Exception doInBackground(Void... objects) {
            Bitmap bitmap = null;
            Exception mException = null;
            // Fails early without touching the file system; onPostExecute hands this exception to
            // onFailure.
            if (uri == null) {
                mException = new NullPointerException("bitmap uri");
                return mException;
            }

            try {
                String path = uri.getPath();
                // Falls back to the full Uri string when the Uri has no path part.
                if (TextUtils.isEmpty(path)) {
                    path = uri.toString();
                }
                File imageFile = new File(path);

                int rotationAngle = 0;
                FileInputStream fileInputStream = null;
                int scale = 1;
                try {
                    fileInputStream = new FileInputStream(imageFile);
                    // EXIF rotation and size are read only for JPEG; any other format keeps
                    // rotation 0 and scale 1, so it decodes at full size without rotation.
                    if (ImageFormatChecker.getImageFormat(path) == ImageFormat.JPEG) {
                        LocalExifThumbnailProducer localExifThumbnailProducer = new LocalExifThumbnailProducer();
                        ImageTransformMetaData imt = localExifThumbnailProducer.getImageTransformMetaData(uri);
                        rotationAngle = imt.getRotationAngle();

                        int realWith = imt.getWidth();
                        int realHeight = imt.getHeight();

                        // Downsampling is used only when either edge exceeds maxSize. Otherwise
                        // scale stays 1.
                        if (realHeight > maxSize || realWith > maxSize) {

                            // 计算 realWith, realHeight 变为 maxSize 个像素需要缩小多少倍
                            double _scale = (double) maxSize/Math.max(realHeight, realWith);
                            // Picks the power of two nearest to the shrink ratio on a log scale.
                            // Example: maxSize 1000 with a 4000x3000 image gives _scale 0.25, log
                            // ratio 2, inSampleSize 4, so the decode is 1000x750. With a
                            // 2800-pixel edge, _scale is about 0.357, the log ratio about 1.49
                            // rounds to 1, and scale 2 gives 1400, so the result can land above or
                            // below maxSize.
                            int exponent = (int)Math.round(Math.log(_scale)/Math.log(0.5));
                            double inSampleSize = Math.pow(2, exponent);
                            scale = (int)inSampleSize;
                        }
                    }

                    // Reads the whole file into memory, then decodes from the bytes rather than
                    // from the stream.
                    byte[] readBytes = ByteStreams.toByteArray(fileInputStream);
                    // Writes into the options object the caller passed, so this inSampleSize stays
                    // set on it after the load.
                    bitmapOptions.inSampleSize = scale;
                    bitmap = DalvikBitmapFactory.decodeFromByte(readBytes, bitmapOptions);

                    // Replaces the outer holder's buffer directly; a buffer held before is not
                    // freed on this path.
                    byteBuffer = storeBitmap(bitmap);

                    // Rotates the stored pixels so the image is upright per EXIF; an angle other
                    // than 0, 90, 180 or 270 leaves the pixels unchanged.
                    switch (rotationAngle) {
                        case 90:
                            rotateBitmapCw90();
                            break;
                        case 180:
                            rotateBitmap180();
                            break;
                        case 270:
                            rotateBitmapCcw90();
                            break;
                        case 0:
                            break;
                    }
                } catch (FileNotFoundException e) {
                    mException = e;
                    LogUtils.d("JniBitmapHolder set Uri failed. Because uri(" + uri.getPath() + ") FileNotFoundException");
                } catch (Throwable t) {
                    mException = new Exception("JniBitmapHolder set Uri failed. Because " + t.getMessage());
                    LogUtils.d("JniBitmapHolder set Uri failed. Because " + t.getMessage());
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                        }
                    }

                    // Runs on success and failure alike; the Bitmap is only a staging copy, and
                    // byteBuffer holds the pixels from here on.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            } catch (Exception e) {
                mException = e;
            }
            return mException;
        }

        @Override
        protected void onPostExecute(Exception aVoid) {
            if (loadBitmapListener != null) {
                if (aVoid == null) {
                    loadBitmapListener.onJniBitmapSaved();
                } else {
                    loadBitmapListener.onFailure(aVoid);
                }
            }
        }
    }

    /**
     * Both helpers hand the pixels to JniBitmapOperator and return the buffer that the holder
     * keeps as byteBuffer.
     */
    private static ByteBuffer storeBitmap(Bitmap bmp) {
        return JniBitmapOperator.storeBitmap(bmp);
    }

    private static ByteBuffer storeBuffer(byte[] localBuffer, int width, int height) {
        return JniBitmapOperator.storeBitmap(localBuffer, width, height);
    }

    private class LoadBitmapFromByteTask extends AsyncTask<Void, Void, Exception> {
        byte[] imageBytes;
        int rotation;
        OnLoadBitmapListener loadBitmapListener;
        BitmapFactory.Options bitmapOptions;


        public LoadBitmapFromByteTask(byte[] imageBytes, int rotation, BitmapFactory.Options options, OnLoadBitmapListener loadBitmapListener) {
            this.imageBytes = imageBytes;
            this.rotation = rotation;
            this.bitmapOptions = options;
            this.loadBitmapListener = loadBitmapListener;
        }

        @Override
        protected Exception doInBackground(Void... objects) {
            Exception mException = null;

            // A null array and an empty array are rejected with separate exceptions before any
            // decoding, and both go to onFailure.
            if (imageBytes == null) {
                mException = new NullPointerException("image bytes null");
                return mException;
            }

            if (imageBytes.length == 0) {
                mException = new RuntimeException("image bytes length is null");
                return mException;
            }

            Bitmap bitmap = null;
            try {
                // Resets any sample size left on a reused options object, so byte input always
                // decodes at full resolution.
                bitmapOptions.inSampleSize = 1;
                bitmap = DalvikBitmapFactory.decodeFromByte(imageBytes, bitmapOptions);

                // Replaces the outer holder's buffer; any buffer held before is not freed here.
                byteBuffer = storeBitmap(bitmap);

                // The angle comes from the caller instead of EXIF, and an unlisted angle leaves
                // the pixels unrotated.
                switch (rotation) {
                    case 90:
                        rotateBitmapCw90();
                        break;
                    case 180:
                        rotateBitmap180();
                        break;
                    case 270:
                        rotateBitmapCcw90();
                        break;
                    case 0:
                        break;
                }
            } catch (Exception e) {
                mException = e;
            }
            return mException;
        }

        @Override
        protected void onPostExecute(Exception aVoid) {
            if (loadBitmapListener != null) {
                if (aVoid == null) {
                    loadBitmapListener.onJniBitmapSaved();
                } else {
                    loadBitmapListener.onFailure(aVoid);
                }
            }
        }
    }

    /**
     * Each call wraps this same holder, so edits made through the request change this holder's
     * buffer.
     */
    public EditRequest edit() {
        return new EditRequest(this);
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Overwrites byteBuffer without freeing the buffer held before; callers release it first with
     * freeBitmap when one exists.
     */
    public void setBitmap(Bitmap bitmap) {
        byteBuffer = storeBitmap(bitmap);
    }

    /**
     * The holder takes the given buffer as its own, and a later freeBitmap releases it through
     * JniBitmapOperator.
     */
    public void setByteBuffer(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

    /**
     * Stores raw bytes with the given dimensions, which must match the buffer's contents for the
     * native copy to be valid.
     */
    public void setRGBABuffer(byte[] buffer, int width, int height){
        byteBuffer = storeBuffer(buffer, width, height);
    }

    /**
     * Runs each edit on TASK_EXECUTOR and returns a Future. The Callable-based methods let
     * failures surface from Future.get, while the Runnable-based ones swallow every Throwable, so
     * their Future completes normally with null.
     */
    public static class EditRequest {
        private final JniBitmapHolder jniBitmapHolder;

        public EditRequest(JniBitmapHolder jniBitmapHolder) {
            // Rejects a null holder when the request is built, before any task is submitted.
            Utils.checkNotNull(jniBitmapHolder, "jniBitmapHolder == null");
            this.jniBitmapHolder = jniBitmapHolder;
        }

        public Future<Boolean> addMask(final int size, final int color) {
            return TASK_EXECUTOR.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // A failure fails the Future, so the callers' error actions run.
                    jniBitmapHolder.addMask(size, color);
                    return true;
                }
            });
        }

        public Future<Boolean> rotateBitmapCw90(){
            return TASK_EXECUTOR.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // A failure fails the Future, so the callers' error actions run.
                    jniBitmapHolder.rotateBitmapCw90();
                    return true;
                }
            });
        }

        public Future<Void> setUri(final Uri uri) {
            // Same defaults as the outer setUri: default options and no size limit.
            return setUri(uri, DalvikBitmapFactory.getDefaultOptions(), Integer.MAX_VALUE);
        }

        public Future<Void> cropBitmap(final int left, final int top, final int right, final int bottom) {
            // Any failure is swallowed, so Future.get returns null whether or not the crop
            // succeeded.
            return TASK_EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        jniBitmapHolder.cropBitmap(left, top, right, bottom);
                    } catch (Throwable mException) {
                    }
                }
            }, null);
        }

        public Future<JniBitmapHolder> deepCopy() {
            // Returns null through the Future both when there is nothing to copy and when copying
            // threw.
            return TASK_EXECUTOR.submit(new Callable<JniBitmapHolder>() {
                @Override
                public JniBitmapHolder call() {
                    try {
                        return jniBitmapHolder.deepCopy();
                    } catch (Throwable mException) {
                    }
                    return null;
                }
            });
        }

        public Future<Void> freeBitmap() {
            // Errors are swallowed here too; the Future only tells the caller that the free task
            // has run.
            return TASK_EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        jniBitmapHolder.freeBitmap();
                    } catch (Throwable mException) {
                    }
                }
            }, null);
        }

        public Future<Bitmap> getBitmap() {
            // A null result means either that no buffer was held or that building the Bitmap
            // failed.
            return TASK_EXECUTOR.submit(new Callable<Bitmap>() {
                @Override
                public Bitmap call() {
                    try {
                        return jniBitmapHolder.getBitmap();
                    } catch (Throwable mException) {
                    }
                    return null;
                }
            });
        }

        public Future<Void> rotateBitmap(final int rotationAngle) {
            // Maps the angle to one native rotation, with 90 clockwise and 270 counter-clockwise;
            // other values do nothing and the Future still completes normally.
            return TASK_EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        switch (rotationAngle) {
                            case 90:
                                jniBitmapHolder.rotateBitmapCw90();
                                break;
                            case 180:
                                jniBitmapHolder.rotateBitmap180();
                                break;
                            case 270:
                                jniBitmapHolder.rotateBitmapCcw90();
                                break;
                            case 0:
                                break;
                        }
                    } catch (Throwable mException) {
                    }
                }
            }, null);
        }

        public Future<Void> scaleBitmap(final int newWidth, final int newHeight) {
            // Failures are ignored, so a caller who needs to know the new size reads it back with
            // getBitmapInfo.
            return TASK_EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        jniBitmapHolder.scaleBitmap(newWidth, newHeight);
                    } catch (Throwable mException) {
                    }
                }
            }, null);
        }

        /**
         * Loads the file into this holder on TASK_EXECUTOR, freeing any current buffer first.
         * Failures are rethrown as RuntimeException, so Future.get reports them as an
         * ExecutionException.
         */
        public Future<Void> setUri(final Uri uri, final BitmapFactory.Options bitmapOptions, final int maxSize) {
            return TASK_EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.d(TAG, "Start process uri: " + uri.getPath());
                        Bitmap bitmap = null;
                        FileInputStream fileInputStream = null;
                        try {
                            Utils.checkNotNull(uri, "Error setUri, uri == null");
                            // Freeing here matters because the assignment further down overwrites
                            // byteBuffer, and the old native buffer would otherwise no longer be
                            // referenced from this holder.
                            if (jniBitmapHolder.byteBuffer != null) {
                                // if jni bitmap's data have not been release
                                // must free the bitmap's data
                                jniBitmapHolder.freeBitmap();
                            }
                            // 优先使用 uri.getPath()
                            String path = uri.getPath();
                            if (TextUtils.isEmpty(path)) {
                                path = uri.toString();
                            }
                            File imageFile = new File(path);

                            int rotationAngle = 0;
                            int scale = 1;
                            try {
                                fileInputStream = new FileInputStream(imageFile);
                                if (ImageFormatChecker.getImageFormat(path) == ImageFormat.JPEG) {
                                    LocalExifThumbnailProducer localExifThumbnailProducer = new LocalExifThumbnailProducer();
                                    ImageTransformMetaData imt = localExifThumbnailProducer.getImageTransformMetaData(uri);
                                    rotationAngle = imt.getRotationAngle();

                                    int realWith = imt.getWidth();
                                    int realHeight = imt.getHeight();

                                    // Same power-of-two downsampling as LoadBitmapFromFileTask: an
                                    // edge of 3000 with maxSize 1000 gives log ratio about 1.58,
                                    // rounded to 2, so scale is 4.
                                    if (realHeight > maxSize || realWith > maxSize) {

                                        // 计算 realWith, realHeight 变为 maxSize 个像素需要缩小多少倍
                                        double _scale = (double) maxSize/Math.max(realHeight, realWith);
                                        int exponent = (int)Math.round(Math.log(_scale)/Math.log(0.5));
                                        double inSampleSize = Math.pow(2, exponent);
                                        scale = (int)inSampleSize;
                                    }
                                }

                                byte[] readBytes = ByteStreams.toByteArray(fileInputStream);
                                // Mutates the caller's options object, which keeps this sample
                                // size afterwards.
                                bitmapOptions.inSampleSize = scale;
                                bitmap = DalvikBitmapFactory.decodeFromByte(readBytes, bitmapOptions);

                                jniBitmapHolder.byteBuffer = storeBitmap(bitmap);

                                switch (rotationAngle) {
                                    case 90:
                                        jniBitmapHolder.rotateBitmapCw90();
                                        break;
                                    case 180:
                                        jniBitmapHolder.rotateBitmap180();
                                        break;
                                    case 270:
                                        jniBitmapHolder.rotateBitmapCcw90();
                                        break;
                                    case 0:
                                        break;
                                }
                            } catch (FileNotFoundException e) {
                                LogUtils.d("JniBitmapHolder set Uri failed. Because uri(" + uri.getPath() + ") FileNotFoundException");
                                // Wrapping in RuntimeException is what lets the failure leave
                                // run() and mark the Future as failed.
                                throw new RuntimeException(e);
                            } catch (Throwable t) {
                                LogUtils.d("JniBitmapHolder set Uri failed. Because " + t.getMessage());
                                throw new RuntimeException(t);
                            } finally {
                                if (fileInputStream != null) {
                                    try {
                                        fileInputStream.close();
                                    } catch (IOException e) {
                                    }
                                }

                                // Recycled on every outcome because the holder keeps only the
                                // stored buffer.
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                            }
                        } catch (Throwable e) {
                            LogUtils.d("JniBitmapHolder set Uri failed. Because " + e.getMessage());
                            // The inner catches have already wrapped the failure, so a
                            // RuntimeException is rethrown as is rather than wrapped a second
                            // time.
                            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                        }
                    } finally {
                        // Logs completion on success and failure alike, because it sits in the
                        // outer finally.
                        LogUtils.d(TAG, "Finish process uri: " + uri.getPath());
                    }
                }
            }, null);
        }


    }

    /**
     * Static factories returning cold Observables: the work runs each time one is subscribed, on
     * the subscribing thread unless the caller adds subscribeOn. Each emits the holder or Bitmap
     * once and then completes, or emits a single error.
     */
    public static class ObservableEditRequest {

        public static Observable<JniBitmapHolder> setUri(final Uri uri) {
            return setUri(uri, DalvikBitmapFactory.getDefaultOptions(), Integer.MAX_VALUE);
        }

        public static Observable<JniBitmapHolder> setUri(final Uri uri, final BitmapFactory.Options bitmapOptions, final int maxSize) {

            return Observable.create(new ObservableOnSubscribe<JniBitmapHolder>() {
                @Override
                public void subscribe(ObservableEmitter<JniBitmapHolder> e) throws Exception {
                    // A fresh holder is created per subscription, so subscribing twice decodes the
                    // file twice into two separate buffers.
                    JniBitmapHolder jniBitmapHolder = new JniBitmapHolder();
                    Bitmap bitmap = null;
                    FileInputStream fileInputStream = null;
                    try {
                        Utils.checkNotNull(uri, "Error setUri, uri == null");
                        if (jniBitmapHolder.byteBuffer != null) {
                            // if jni bitmap's data have not been release
                            // must free the bitmap's data
                            jniBitmapHolder.freeBitmap();
                        }
                        // 优先使用 uri.getPath()
                        String path = uri.getPath();
                        if (TextUtils.isEmpty(path)) {
                            path = uri.toString();
                        }
                        File imageFile = new File(path);

                        int rotationAngle = 0;
                        int scale = 1;
                        try {
                            fileInputStream = new FileInputStream(imageFile);
                            if (ImageFormatChecker.getImageFormat(path) == ImageFormat.JPEG) {
                                LocalExifThumbnailProducer localExifThumbnailProducer = new LocalExifThumbnailProducer();
                                ImageTransformMetaData imt = localExifThumbnailProducer.getImageTransformMetaData(uri);
                                rotationAngle = imt.getRotationAngle();

                                int realWith = imt.getWidth();
                                int realHeight = imt.getHeight();

                                // Downsampling matches the other loaders, and maxSize
                                // Integer.MAX_VALUE from the short overload never enters this
                                // branch.
                                if (realHeight > maxSize || realWith > maxSize) {

                                    // 计算 realWith, realHeight 变为 maxSize 个像素需要缩小多少倍
                                    double _scale = (double) maxSize/Math.max(realHeight, realWith);
                                    int exponent = (int)Math.round(Math.log(_scale)/Math.log(0.5));
                                    double inSampleSize = Math.pow(2, exponent);
                                    scale = (int)inSampleSize;
                                }
                            }

                            byte[] readBytes = ByteStreams.toByteArray(fileInputStream);

                            // As in the other loaders, this sample size is written into the
                            // options object the caller supplied.
                            bitmapOptions.inSampleSize = scale;
                            bitmap = DalvikBitmapFactory.decodeFromByte(readBytes, bitmapOptions);

                            jniBitmapHolder.byteBuffer = storeBitmap(bitmap);

                            switch (rotationAngle) {
                                case 90:
                                    jniBitmapHolder.rotateBitmapCw90();
                                    break;
                                case 180:
                                    jniBitmapHolder.rotateBitmap180();
                                    break;
                                case 270:
                                    jniBitmapHolder.rotateBitmapCcw90();
                                    break;
                                case 0:
                                    break;
                            }
                            // Emits only after storing and rotating, so subscribers receive an
                            // upright holder that already holds pixels.
                            e.onNext(jniBitmapHolder);
                        } catch (FileNotFoundException ex) {
                            // The new Exception carries only a message built from the failure, and
                            // the return skips onComplete so the stream ends with this single
                            // error.
                            Exception exception = new Exception("JniBitmapHolder set Uri failed. Because uri(" + uri.getPath() + ") FileNotFoundException");
                            e.onError(exception);
                            return;
                        } catch (Throwable t) {
                            Exception exception = new Exception("JniBitmapHolder set Uri failed. Because " + t.getMessage());
                            e.onError(exception);
                            return;
                        } finally {
                            if (fileInputStream != null) {
                                try {
                                    fileInputStream.close();
                                } catch (IOException ex) {
                                }
                            }

                            // Runs before onError or onComplete reaches the subscriber, so the
                            // staging Bitmap is already recycled by then.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                    } catch (Throwable t) {
                        Exception exception = new Exception("JniBitmapHolder set Uri failed. Because " + t.getMessage());
                        e.onError(exception);
                        return;
                    }
                    // Reached only on success, because every failure branch returns after calling
                    // onError.
                    e.onComplete();
                }
            });
        }

        /**
         * Edits the given holder in place and re-emits that same instance, so steps can be chained
         * with flatMap.
         */
        public static Observable<JniBitmapHolder> cropBitmap(final JniBitmapHolder jniBitmapHolder, final int left, final int top, final int right, final int bottom) {
            return Observable.create(new ObservableOnSubscribe<JniBitmapHolder>() {
                @Override
                public void subscribe(ObservableEmitter<JniBitmapHolder> e) throws Exception {
                    try {
                        jniBitmapHolder.cropBitmap(left, top, right, bottom);
                        e.onNext(jniBitmapHolder);
                        e.onComplete();
                    } catch (Throwable throwable) {
                        Exception exception = new Exception("JniBitmapHolder cropBitmap error");
                        e.onError(exception);
                    }
                }
            });
        }

        public static Observable<Bitmap> getBitmap(final JniBitmapHolder jniBitmapHolder) {
            return Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                    try {
                        // Emits whatever getBitmap returns; when no buffer is held that value is
                        // null.
                        Bitmap bitmap = jniBitmapHolder.getBitmap();
                        e.onNext(bitmap);
                        e.onComplete();
                    } catch (Throwable throwable) {
                        Exception exception = new Exception("JniBitmapHolder getBitmap error");
                        e.onError(exception);
                    }
                }
            });
        }

        public static Observable<JniBitmapHolder> rotate(final JniBitmapHolder jniBitmapHolder, final int rotationAngle) {
            return Observable.create(new ObservableOnSubscribe<JniBitmapHolder>() {
                @Override
                public void subscribe(ObservableEmitter<JniBitmapHolder> e) throws Exception {
                    try {
                        // The angles map to native rotations as in EditRequest.rotateBitmap; other
                        // values emit the holder unchanged.
                        switch (rotationAngle) {
                            case 90:
                                jniBitmapHolder.rotateBitmapCw90();
                                break;
                            case 180:
                                jniBitmapHolder.rotateBitmap180();
                                break;
                            case 270:
                                jniBitmapHolder.rotateBitmapCcw90();
                                break;
                            case 0:
                                break;
                        }
                        e.onNext(jniBitmapHolder);
                        e.onComplete();
                    } catch (Throwable throwable) {
                        e.onError(new Exception("JniBitmapHolder cropBitmap error"));
                    }
                }
            });
        }

        public static Observable<JniBitmapHolder> scaleBitmap(final JniBitmapHolder jniBitmapHolder, final int newWidth, final int newHeight) {
            return Observable.create(new ObservableOnSubscribe<JniBitmapHolder>() {
                @Override
                public void subscribe(ObservableEmitter<JniBitmapHolder> e) throws Exception {
                    try {
                        // Scales in place and emits the same holder, so its buffer now has the new
                        // dimensions.
                        jniBitmapHolder.scaleBitmap(newWidth, newHeight);
                        e.onNext(jniBitmapHolder);
                        e.onComplete();
                    } catch (Throwable throwable) {
                        Exception exception = new Exception("JniBitmapHolder scaleBitmap error");
                        e.onError(exception);
                    }
                }
            });
        }
    }

    /**
     * Receives the outcome of the AsyncTask loads on the main thread: onJniBitmapSaved after the
     * buffer is stored and rotated, and onFailure with the exception returned by doInBackground.
     */
    public interface OnLoadBitmapListener {
        void onJniBitmapSaved();

        void onFailure(Exception e);
    }

}
