/*
 * Parses a cached template library response. A cache holding at least one package goes to the
 * listener at once, and a network request with the stored version follows. Otherwise the network
 * is asked with an empty version, which is sent as "default".
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.NetworkResponse;
import com.quaronia.main.photoeditor.data.api.TemplateDataPrvdr$1;
import com.quaronia.main.photoeditor.data.model.TemplatePackageLibraryPojo;

import java.io.InputStream;

/**
 * Parses the cached template library and hands it to the listener, then asks the server for a
 * newer one with the cached version; without a usable cached copy it loads the whole library.
 */
public class TemplateCacheParseRunnable implements Runnable {
    private final TemplateDataPrvdr$1 cacheListener;
    private final NetworkResponse response;

    public TemplateCacheParseRunnable(TemplateDataPrvdr$1 cacheListener, NetworkResponse response) {
        this.cacheListener = cacheListener;
        this.response = response;
    }

    @Override
    public void run() {
        TemplatePackageLibraryPojo cached = null;
        // A missing response or stream leaves cached null, which leads to the full network load.
        InputStream stream = response == null ? null : response.getStream();
        if (stream != null) {
            try {
                // A parse failure is reported and also leaves cached null. The stream is closed in
                // both cases.
                cached = LoganSquare.parse(stream, TemplatePackageLibraryPojo.class);
            } catch (Exception e) {
                ErrorReporter.report(TemplateDataProvider.getTag(), "parse cached template package error: " + e.getMessage());
            } finally {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty package list counts as no cache, so the listener never receives an empty
        // library from it.
        if (cached != null && cached.entity != null && cached.entity.packageLibrary != null
                && cached.entity.packageLibrary.size() > 0) {
            cacheListener.val$onLoadTemplatePackageListener.onSuccess(cached);
            cacheListener.this$0.loadTemplatePackageFromNetwork(cacheListener.val$localPackageVersion,
                    cacheListener.val$onLoadTemplatePackageListener);
        } else {
            cacheListener.this$0.loadTemplatePackageFromNetwork("", cacheListener.val$onLoadTemplatePackageListener);
        }
    }
}
