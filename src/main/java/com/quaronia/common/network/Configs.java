/*
 * Holds string keys for the connect, read and write timeout settings, and a minimum timeout of
 * 1000.
 */
package com.quaronia.common.network;

/**
 * 网络超时配置
 */
public class Configs {
    /**
     * 超时配置
     */
    public static final String KEY_CONFIG_CONNECT_TIMEOUT = "key_config_connect_timeout";
    public static final String KEY_CONFIG_READ_TIMEOUT = "key_config_read_timeout";
    public static final String KEY_CONFIG_WRITE_TIMEOUT = "key_config_write_timeout";

    public static final int MIN_TIMEOUT = 1000;
}
