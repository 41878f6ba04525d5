package com.quaronia.common.cache.disc.naming;

/**
 * Turns a cache key (usually a URL) into a file name for the disk cache.
 */
public interface FileNameGenerator {
    String generate(String key);
}
