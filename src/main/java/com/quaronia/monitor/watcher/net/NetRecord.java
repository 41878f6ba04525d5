/*
 * One traffic measurement as a PLog of type android_net, sent immediately. It holds a user id,
 * start and end times in milliseconds, the network type, uplink and downlink byte counts, the
 * source module and free text. Two nested enums give string labels for the module and the network
 * type, and each enum's fromLabel maps a label back, falling back to NULL. fillAttr writes every
 * field as an attribute, converting times to seconds and using the current time when no end time
 * was set.
 */
package com.quaronia.monitor.watcher.net;

import android.text.TextUtils;

import com.quaronia.monitor.bean.PLog;
import com.quaronia.monitor.bean.SendMode;

/**
 * 流量统计
 * UID Traffic Record
 */
public class NetRecord extends PLog {

    /**
     * Source module of the traffic. label holds the text that fromLabel accepts.
     */
    public enum SummaryType {
        //系统流量
        SYSTEM("system"),
        //用户完整时间
        TOTAL("total"),
        //累计的视频播放流量
        VIDEO("video"),
        //故事发布流量
        STORY("story"),
        //直播
        LIVE("live"),
        //获取缓存代理
        PROXY("proxy"),
        //播放镜头
        LENS("lens"),
        /**
         * Fallback returned by fromLabel for empty or unrecognised labels.
         */
        NULL("null");
        public String label;

        SummaryType(String label) {
            this.label = label;
        }

        /**
         * Matching is exact and case-sensitive: "video" gives VIDEO, while "Video", "" or null
         * give NULL.
         */
        public static SummaryType fromLabel(String label) {
            SummaryType type = SummaryType.NULL;
            if (!TextUtils.isEmpty(label)) {
                switch (label) {
                    case "system":
                        type = SYSTEM;
                        break;
                    case "total":
                        type = TOTAL;
                        break;
                    case "video":
                        type = VIDEO;
                        break;
                    case "story":
                        type = STORY;
                        break;
                    case "live":
                        type = LIVE;
                        break;
                    case "proxy":
                        type = PROXY;
                        break;
                    case "lens":
                        // The "lens" case reaches default with type already set, so the result is
                        // LENS.
                        type = LENS;
                    default:
                        break;
                }
            }
            return type;
        }
    }

    public enum NetType {
        WIFI("wifi"),
        DATA("data"),
        NULL("null");
        public String label;

        NetType(String label) {
            this.label = label;
        }

        /**
         * "wifi" gives WIFI and "data" gives DATA. Anything else, including null, gives NULL.
         */
        public static NetType fromLabel(String label) {
            NetType type = NetType.NULL;
            if (!TextUtils.isEmpty(label)) {
                switch (label) {
                    case "wifi":
                        type = WIFI;
                        break;
                    case "data":
                        type = DATA;
                        break;
                    default:
                        break;
                }
            }
            return type;
        }
    }

    //uid
    private long uid;
    //开始时间
    private long startTime;
    //结束时间
    private long endTime;
    //net type
    private NetType netType;
    //上行流量
    private long tx;
    //下行流量
    private long rx;
    //模块来源
    private SummaryType module;
    //额外的保留信息
    private String content;

    public String getContent() {
        return content;
    }

    public long getEndTime() {
        return endTime;
    }

    public SummaryType getModule() {
        return module;
    }

    public NetType getNetType() {
        return netType;
    }

    public long getRx() {
        return rx;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTx() {
        return tx;
    }

    public long getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setModule(SummaryType module) {
        this.module = module;
    }

    public void setNetType(NetType netType) {
        this.netType = netType;
    }

    public void setRx(long rx) {
        this.rx = rx;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTx(long tx) {
        this.tx = tx;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    protected void fillAttr() {
        putAttr("uid", uid);
        //单位为 秒
        putAttr("start_time", startTime / 1000);
        // A recorded end of 125,999 ms reports 125. With endTime 0, the send time is used instead.
        long time = (endTime == 0 ? System.currentTimeMillis() : endTime) / 1000;
        putAttr("end_time", time);
        putAttr("net_type", netType);
        putAttr("tx", tx);
        putAttr("rx", rx);
        putAttr("module", module);
        putAttr("content", content);
    }

    /**
     * Prints the raw millisecond values, unlike the seconds that fillAttr writes.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("uid : " + uid + " , ");
        sb.append("startTime : " + startTime + " , ");
        sb.append("endTime : " + endTime + " , ");
        sb.append("netType : " + netType + " , ");
        sb.append("tx : " + tx + " , ");
        sb.append("rx : " + rx + " , ");
        sb.append("module : " + module + " , ");
        sb.append("content : " + content);
        return sb.toString();
    }

    @Override
    protected void fillExtra() {

    }


    @Override
    public String getLogType() {
        return "android_net";
    }

    @Override
    public SendMode getSendMode() {
        return SendMode.IMMEDIATELY;
    }
}
