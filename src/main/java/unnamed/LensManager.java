/*
 * A single shared manager scans the lens folder and downloads lens zips on a background thread,
 * handing each result to one listener on the UI thread. loadLenses turns each subfolder, in name
 * order, into a local LensInfo. downloadLenses fetches each lens's zip over HTTP, unpacks it into
 * a folder named by the lens id and marks the lens local, so the next scan finds it.
 */
package unnamed;

import com.quaronia.main.NiceApplication;
import com.quaronia.nicestory.filter.bean.LensInfo;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The story camera's lenses: those already on the phone (one folder each, named by the lens id,
 * under the lens folder), and the download of a lens's resource zip into its folder. The lens list
 * of the server is not asked for: its path is named nowhere in the app. The listener is told on the
 * main thread.
 */
public final class LensManager {

    /**
     * Both methods run on the UI thread: onLensesLoaded once per loadLenses call, even with an
     * empty list, and onLensDownloaded once per lens that was fetched and unpacked without error.
     */
    public interface LensLoadListener {
        void onLensesLoaded(List<LensInfo> lenses);

        void onLensDownloaded(LensInfo lens);
    }

    private static final LensManager INSTANCE = new LensManager();

    /**
     * Set from any thread and read inside runnables posted to the UI thread; volatile makes the
     * latest setting visible there, and with none set the result is dropped.
     */
    private volatile LensLoadListener listener;

    private LensManager() {
    }

    public static LensManager getInstance() {
        return INSTANCE;
    }

    public void setLensLoadListener(LensLoadListener listener) {
        this.listener = listener;
    }

    private static File lensDir() {
        return StorageUtils.getStorageDir(NiceApplication.getApplication(), "story-lens");
    }

    public void loadLenses() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<LensInfo> lenses = new ArrayList<>();
                File[] dirs = lensDir().listFiles();
                if (dirs != null) {
                    Arrays.sort(dirs);
                    for (File dir : dirs) {
                        if (dir.isDirectory()) {
                            LensInfo lens = new LensInfo();
                            lens.id = dir.getName();
                            lens.name = dir.getName();
                            lens.resDirPath = dir.getAbsolutePath();
                            lens.isLocal = true;
                            // Only what is on disk is used: id and name are both the folder name,
                            // and order is the index among folders. So folders b and a plus a
                            // plain file c give lens a (order 0) and lens b (order 1).
                            lens.order = lenses.size();
                            lenses.add(lens);
                        }
                    }
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LensLoadListener l = listener;
                        if (l != null) {
                            l.onLensesLoaded(lenses);
                        }
                    }
                });
            }
        });
    }

    /** Downloads each lens's resource zip and unpacks it into the lens's folder. */
    public void downloadLenses(final List<LensInfo> lenses) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                for (final LensInfo lens : lenses) {
                    if (lens.resourceUrl == null || lens.resourceUrl.isEmpty()) {
                        continue;
                    }
                    File dir = null;
                    try {
                        dir = new File(lensDir(), lens.id);
                        unzip(lens.resourceUrl, dir);
                        // These are set only after unzip returns, on this background thread, so a
                        // lens whose download failed keeps its earlier path and flag.
                        lens.resDirPath = dir.getAbsolutePath();
                        lens.isLocal = true;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LensLoadListener l = listener;
                                if (l != null) {
                                    l.onLensDownloaded(lens);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // A failure removes the lens folder with whatever was already written,
                        // then moves on to the next lens.
                        FileUtils.deleteFile(dir);
                        ErrorLogger.log(e);
                    }
                }
            }
        });
    }

    /**
     * Reads the zip straight from the connection with no temporary file; disconnect runs in
     * finally whether unpacking finishes or throws.
     */
    private static void unzip(String url, File dir) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); ZipInputStream zip = new ZipInputStream(in)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // An entry whose canonical path lies outside dir, such as a name starting with
                // ../, is skipped instead of written.
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // read returns -1 at the end of the current entry, so only that entry is
                    // copied before getNextEntry moves on.
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
