package com.quaronia.common.http.download;

/**
 * 文件下载的常量
 */
public class DownloadConstants {

    /**
     * 下载总进度拿不到时的错误值
     */
    public static final int TOTAL_ERROR = -1;

    /**
     * 下载失败
     */
    public static final int DOWNLOAD_FAIL = 0;

    /**
     * 更新下载进度
     */
    public static final int DOWNLOAD_UPDATE = 1;

    /**
     * 下载开始执行
     */
    public static final int DOWNLOAD_EXECUTE = 2;

    /**
     * 下载成功
     */
    public static final int DOWNLOAD_SUCCESS = 3;

}
