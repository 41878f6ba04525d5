/*
 * Factory methods that fill a NetRecord for each traffic source module. They differ in how they
 * set times and bytes. Lens, live and proxy stamp the end time now. Video and story leave it 0, so
 * fillAttr reports the send time. System takes whole-device byte totals from TrafficInfoUtil and
 * uses a start time of -1.
 */
package com.quaronia.monitor.watcher.net;

import com.quaronia.monitor.utils.TrafficInfoUtil;

/**
 * 流量记录构建
 */
public class NetRecordBuilder {

    /**
     * 创建播放镜头的流量
     */
    public static NetRecord createLens(long uid, NetRecord.NetType netType, long rx, String content) {
        // Start and end are both the current time, and only rx is set, so tx stays at its default
        // 0.
        NetRecord record = new NetRecord();
        record.setModule(NetRecord.SummaryType.LENS);
        record.setEndTime(System.currentTimeMillis());
        record.setStartTime(System.currentTimeMillis());
        record.setUid(uid);
        record.setNetType(netType);
        record.setRx(rx);
        record.setContent(content);
        return record;
    }

    /**
     * 创建一条直播的记录
     */
    public static NetRecord createLive(long uid, long startTime, NetRecord.NetType netType, long tx, long rx, String content) {
        // Caller-supplied start with both byte directions, ending now.
        NetRecord record = new NetRecord();
        record.setModule(NetRecord.SummaryType.LIVE);
        record.setEndTime(System.currentTimeMillis());
        record.setStartTime(startTime);
        record.setUid(uid);
        record.setNetType(netType);
        record.setTx(tx);
        record.setRx(rx);
        record.setContent(content);
        return record;
    }

    /**
     * 创建代理流量
     */
    public static NetRecord createProxy(long uid, long startTime, NetRecord.NetType netType, long rx, String content) {
        // Caller-supplied start with downlink bytes only, ending now.
        NetRecord record = new NetRecord();
        record.setModule(NetRecord.SummaryType.PROXY);
        record.setEndTime(System.currentTimeMillis());
        record.setStartTime(startTime);
        record.setUid(uid);
        record.setNetType(netType);
        record.setRx(rx);
        record.setContent(content);
        return record;
    }

    /**
     * 创建故事的流量
     */
    public static NetRecord createStory(long uid, NetRecord.NetType netType, boolean isDown, long rxOrTx, String content) {
        // isDown picks the direction: isDown true with 4096 gives rx 4096 and tx 0, and false
        // gives tx 4096 and rx 0. End 0 leaves the interval open.
        NetRecord record = new NetRecord();
        record.setModule(NetRecord.SummaryType.STORY);
        record.setStartTime(System.currentTimeMillis());
        record.setEndTime(0);
        record.setUid(uid);
        record.setNetType(netType);
        record.setTx(isDown ? 0 : rxOrTx);
        record.setRx(isDown ? rxOrTx : 0);
        record.setContent(content);
        return record;
    }

    /**
     * 创建系统流量总结
     */
    public static NetRecord createSystem(long uid, String content) {
        // Start -1 marks no interval start and reports as 0 seconds. tx and rx are device totals
        // read now, not per-user counts.
        NetRecord record = new NetRecord();
        record.setModule(NetRecord.SummaryType.SYSTEM);
        record.setEndTime(System.currentTimeMillis());
        record.setStartTime(-1);
        record.setUid(uid);
        record.setNetType(TrafficInfoUtil.getNetworkType());
        record.setTx(TrafficInfoUtil.getTotalTxBytes());
        record.setRx(TrafficInfoUtil.getTotalRxBytes());
        record.setContent(content);
        return record;
    }

    /**
     * 创建视频流量
     */
    public static NetRecord createVideo(long uid, NetRecord.NetType netType, boolean isDown, long rxOrTx, String content) {
        // Same direction rule and open end as createStory, tagged VIDEO.
        NetRecord record = new NetRecord();
        record.setModule(NetRecord.SummaryType.VIDEO);
        record.setStartTime(System.currentTimeMillis());
        record.setEndTime(0);
        record.setUid(uid);
        record.setNetType(netType);
        record.setTx(isDown ? 0 : rxOrTx);
        record.setRx(isDown ? rxOrTx : 0);
        record.setContent(content);
        return record;
    }
}
