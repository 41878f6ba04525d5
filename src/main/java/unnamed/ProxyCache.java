package unnamed;

import com.quaronia.main.video.cache.ProxyCacheException;

import java.io.File;

/**
 * Read-only view of one cached video file: whether the wanted bytes are all there and how many
 * are.
 */
public class ProxyCache {
    private final File file;
    private final long wanted;
    private boolean closed = false;

    public ProxyCache(File file, long wanted) {
        this.file = file;
        this.wanted = wanted;
    }

    public File getFile() {
        return file;
    }

    public int available() throws ProxyCacheException {
        checkOpen();
        return file.exists() ? (int) Math.min(Integer.MAX_VALUE, file.length()) : 0;
    }

    public boolean isCompleted() throws ProxyCacheException {
        checkOpen();
        return file.exists() && file.length() >= wanted;
    }

    public void close() throws ProxyCacheException {
        checkOpen();
        closed = true;
    }

    private void checkOpen() throws ProxyCacheException {
        if (closed) {
            throw new ProxyCacheException("cache of " + file + " is closed");
        }
    }

    /** The cache of one proxied url in cacheDir: its file is named after the url. */
    public ProxyCache(String proxyUrl, File cacheDir) {
        this(new File(cacheDir, Integer.toHexString(proxyUrl.hashCode())), Long.MAX_VALUE);
    }

    public File getCacheFile() {
        return getFile();
    }
}
