/*
 * Encodes images to JPEG through native transcoders, from a Bitmap, raw bytes, a native bitmap
 * holder or an input stream. Some overloads run on the calling thread. Others hand work to the
 * shared Worker executor and report back through a Future or through an AsyncTask callback on the
 * main thread. A single instance is reached through getInstance.
 */
package com.quaronia.imageprocessor;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.quaronia.imageprocessor.nativecode.JpegFileTranscoder;
import com.quaronia.imageprocessor.nativecode.JpegTranscoder;
import com.quaronia.utils.Worker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class JpegProducer {

    private JpegProducer() {
    }

    /**
     * The holder class is initialized on the first call, which creates the single instance lazily
     * without explicit locking.
     */
    public static JpegProducer getInstance() {
        return JpegProducerLoader.instance;
    }

    /**
     * Streams JPEG data from input to output at the given width, height and quality, on the
     * calling thread.
     */
    public static void transcodeJpeg(InputStream inputStream, OutputStream outputStream, int width, int height, int quality) throws IOException {
        JpegTranscoder.transcodeJpeg(inputStream, outputStream, width, height, quality);
    }

    public interface OnSaveJpegListener {
        void onSuccess(File result);

        void onFailure(Exception e);
    }

    private static class JpegProducerLoader {
        private static final JpegProducer instance = new JpegProducer();
    }

    /**
     * Runs on the calling thread and blocks until the file is written.
     */
    public void transcodeJpeg(Bitmap image, File file, int quality) {
        JpegFileTranscoder.transcodeJpeg(image, file.getAbsolutePath(), quality);
    }

    /**
     * Runs the encode on the Worker executor and calls the listener from onPostExecute, on the
     * main thread. The listener must not be null.
     */
    public void transcodeJpeg(final JniBitmapHolder jniBitmapHolder, final File file, int quality, final OnSaveJpegListener onSaveJpegListener) {
        SaveJpegToFileTask saveJpegToFileTask = new SaveJpegToFileTask(jniBitmapHolder, file, quality, onSaveJpegListener);
        saveJpegToFileTask.executeOnExecutor(Worker.getExecutorService());
    }

    /**
     * Encodes raw pixel bytes of the given width and height directly to the file's absolute path.
     */
    public void transcodeJpeg(final byte[] byteArray, int width, int height, final File file, int quality) {
        JpegFileTranscoder.transcodeJpeg(byteArray, width, height, file.getAbsolutePath(), quality);
    }

    /**
     * A null image raises inside the task, so it comes back from Future.get wrapped in an
     * ExecutionException rather than being thrown here.
     */
    public Future<File> transcodeJpeg(final Bitmap image, final String targetFilePath, final int quality) {
        Future<File> fileFuture = Worker.getExecutorService().submit(new Callable<File>() {
            @Override
            public File call() throws Exception {
                if (image == null) {
                    throw new NullPointerException("Image is null");
                }
                File file = new File(targetFilePath);
                transcodeJpeg(image, file, quality);
                return file;
            }
        });
        return fileFuture;
    }

    /**
     * Checks both the holder and its byteBuffer field before encoding; either being null fails the
     * Future.
     */
    public Future<File> transcodeJpeg(final JniBitmapHolder jniBitmapHolder, final String targetFilePath, final int quality) {
        Future<File> fileFuture = Worker.getExecutorService().submit(new Callable<File>() {
            @Override
            public File call() throws Exception {
                if (jniBitmapHolder == null || jniBitmapHolder.byteBuffer == null) {
                    throw new NullPointerException("Image is null");
                }
                JpegFileTranscoder.transcodeJpeg(jniBitmapHolder.getByteBuffer(), targetFilePath, quality);
                return new File(targetFilePath);
            }
        });
        return fileFuture;
    }

    /**
     * An inner class, so it keeps a reference to the producer. It carries the arguments from the
     * calling thread to the background encode.
     */
    private class SaveJpegToFileTask extends AsyncTask<Void, Void, Exception> {
        JniBitmapHolder jniBitmapHolder;
        int quality;
        File file;
        OnSaveJpegListener onSaveJpegListener;

        public SaveJpegToFileTask(JniBitmapHolder jniBitmapHolder, File file, int quality, OnSaveJpegListener onSaveJpegListener) {
            this.jniBitmapHolder = jniBitmapHolder;
            this.file = file;
            this.quality = quality;
            this.onSaveJpegListener = onSaveJpegListener;
        }

        @Override
        protected Exception doInBackground(Void... params) {
            // A missing buffer is returned rather than thrown, so it still reaches the listener as
            // a failure.
            if (jniBitmapHolder == null || jniBitmapHolder.byteBuffer == null) {
                // reported to the listener in onPostExecute
                return new NullPointerException("Image is null");
            }
            try {
                JpegFileTranscoder.transcodeJpeg(jniBitmapHolder.getByteBuffer(), file.getAbsolutePath(), quality);
            } catch (Exception e) {
                return e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Exception e) {
            // A null result means the encode finished, so the file is reported. Any returned
            // exception goes to onFailure.
            if (e == null) {
                onSaveJpegListener.onSuccess(file);
            } else {
                onSaveJpegListener.onFailure(e);
            }
        }
    }
}
