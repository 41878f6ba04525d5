package com.quaronia.common.cache.disc;

import com.quaronia.common.cache.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A disk cache of downloaded data, addressed by key.
 */
public interface DiskCache {
    /** The cache file for the key (it may not exist yet). */
    File get(String key);

    /** Stores the stream's bytes under the key; false when the listener stopped the copy. */
    boolean save(String key, InputStream inputStream, IoUtils.CopyListener listener) throws IOException;

    boolean remove(String key);

    File getDirectory();
}
