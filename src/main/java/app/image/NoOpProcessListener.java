/*
 * Listener whose five callbacks all do nothing. It suits callers of process that need no feedback;
 * a subclass can override only the callbacks it needs.
 */
package app.image;

import java.io.File;

public class NoOpProcessListener implements ImageProcessor.ProcessListener {

    @Override
    public void onStart() {
        // ignore
    }

    @Override
    public void onProgress(int progress) {
        // ignore
    }

    @Override
    public void onSuccess(File result) {
        // ignore
    }

    @Override
    public void onError(Exception e) {
        // ignore
    }

    @Override
    public void onFinish() {
        // ignore
    }
}
