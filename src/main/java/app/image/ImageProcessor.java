/*
 * Contract for loading an image by Uri and processing it to a target width at a set quality.
 * Progress and the result are reported to a listener marked for the UI thread. cancel stops work,
 * and release ends the processor.
 */
package app.image;

import android.net.Uri;

import androidx.annotation.UiThread;

import java.io.File;

public interface ImageProcessor {

    void load(Uri uri);

    void process(int width, Uri uri, boolean originSizeOnFailed,
            ProcessListener listener);

    void cancel();

    void release();

    void setQuality(int quality);

    @UiThread
    interface ProcessListener {

        void onStart();

        void onProgress(int progress);

        void onSuccess(File result);

        void onError(Exception e);

        void onFinish();

    }

}
