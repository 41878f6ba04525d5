package unnamed;

import com.quaronia.main.photoeditor.data.api.TemplateDataPrvdr$2;

/**
 * Reports, on the main thread, that the template library could not be written to the cache.
 */
public class TemplateCacheErrorRunnable implements Runnable {
    private final TemplateDataPrvdr$2 networkListener;
    private final Exception error;

    public TemplateCacheErrorRunnable(TemplateDataPrvdr$2 networkListener, Exception error) {
        this.networkListener = networkListener;
        this.error = error;
    }

    @Override
    public void run() {
        ErrorReporter.report(TemplateDataProvider.getTag(), "save template package cache error: " + error.getMessage());
    }
}
