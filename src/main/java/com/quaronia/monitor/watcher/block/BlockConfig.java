package com.quaronia.monitor.watcher.block;

/**
 * 卡顿检测配置
 */
public class BlockConfig {
    //卡顿阈值，单位毫秒
    public final static long BLOCK_THRESHOLD_MS = 500;
    // 样本保持的数目
    public final static int MAX_SAMPLES = 256;
}
