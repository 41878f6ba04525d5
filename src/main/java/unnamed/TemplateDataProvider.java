package unnamed;

import androidx.collection.ArrayMap;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.AsyncCacheTaskNew;
import com.quaronia.main.photoeditor.data.api.TemplateDataPrvdr$1;
import com.quaronia.main.photoeditor.data.api.TemplateDataPrvdr$2;
import com.quaronia.main.photoeditor.data.model.TemplatePackageLibraryPojo;

import java.util.Map;

/**
 * Loads the photo editor's template package library: first the copy cached under
 * "template/package" (its version kept in the "template_package_version" preference), then the
 * server's template/package, which answers a newer library for an older version.
 */
public class TemplateDataProvider {

    private static final String TAG = TemplateDataProvider.class.getSimpleName();

    static final String CACHE_KEY = "template/package";

    public interface OnLoadTemplatePackageListener {
        void onSuccess(TemplatePackageLibraryPojo templatePackageLibraryPojo);

        void onError(Throwable throwable);
    }

    public static String getTag() {
        return TAG;
    }

    /** Reads the cached library, then asks the server for a newer one. */
    public void load(OnLoadTemplatePackageListener listener) {
        String localPackageVersion = PreferenceUtils.getString("template_package_version", "");
        AsyncCacheTaskNew task = new AsyncCacheTaskNew(CACHE_KEY);
        task.setAsyncHttpTaskListener(new TemplateDataPrvdr$1(this, listener, localPackageVersion));
        task.load();
    }

    /** An empty version asks for the whole library. */
    public void loadTemplatePackageFromNetwork(String localPackageVersion, OnLoadTemplatePackageListener listener) {
        Map<String, String> params = new ArrayMap<>();
        params.put("version", localPackageVersion == null || localPackageVersion.isEmpty() ? "default" : localPackageVersion);
        ApiTaskFactory.get(CACHE_KEY, params, new TemplateDataPrvdr$2(this, listener)).load();
    }
}
