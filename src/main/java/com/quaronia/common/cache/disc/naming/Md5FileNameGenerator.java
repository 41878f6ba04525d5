package com.quaronia.common.cache.disc.naming;

import com.quaronia.utils.MD5Utils;

/**
 * Names a cached file by the MD5 of its key (32 hex digits).
 */
public class Md5FileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String key) {
        return MD5Utils.calc(key);
    }
}
