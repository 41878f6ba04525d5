/*
 * Builds performance log events for live stream playback (pull) and publishing (push), and uploads
 * them through NiceMonitor. Each public report method wraps its work in a Runnable passed to
 * NiceLogAgent.post. Inside, it starts a LivePLog from one of two builders, createPullEvent for
 * playback or createPushEvent for publishing, adds event-specific fields, and calls
 * NiceMonitor.uploadLog. Absolute timestamps taken from inputs get NiceApplication.timeOffset
 * added before they are written, while durations, counts and frame pts are written unchanged. A
 * Throwable in any report is caught and printed, so bad input drops that one event and never
 * reaches the caller.
 */
package com.quaronia.main.live.logevent;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.live.data.PublishConfig;
import com.quaronia.main.live.data.PublishInfo;
import com.quaronia.main.live.utils.DeviceEncodeUtils;
import com.quaronia.nicevideo.util.Size;
import com.quaronia.monitor.bean.LivePLog;
import com.quaronia.monitor.bean.PLog;
import com.quaronia.streamlib.StreamConfig;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.SysUtilsNew;

import monitor.api.NiceMonitor;

/**
 * 性能相关日志上报辅助类
 * 注意，这里上报的时间戳需要加上 NiceApplication.timeOffset 做转换
 */
public class StreamPerformanceLogHelper {

    private static final String TAG = "StreamPerformanceLogHel";

    /**
     * 播放统计上报
     *
     * @param streamId 直播id
     * @param info     拉流延迟信息
     */
    public static void reportPullDelay(final long streamId, final PullDelayInfo info) {
        // The Runnable captures info by reference, so its fields are read when run() executes, not
        // when reportPullDelay is called. If a caller reuses or changes the same PullDelayInfo
        // before the task runs, the later values are reported.
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                // Catching Throwable covers a null info or null field as well as upload failures.
                // The stack trace is printed and this event is not sent.
                try {
                    PLog log = createPullEvent("llog_pull_delay", streamId, info.dnsRecord, info.url);
                    log.put("frame_pts", String.valueOf(info.framePts));
                    // pull_time and play_time are absolute instants, so the offset is added.
                    // frame_pts, buffer count, bytes and speed are not timestamps and are written
                    // as they are.
                    log.put("pull_time", String.valueOf(info.pullTime + NiceApplication.timeOffset));
                    log.put("play_time", String.valueOf(info.playTime + NiceApplication.timeOffset));
                    log.put("buffer_count", String.valueOf(info.bufferCount));
                    log.put("buffer_bytes", String.valueOf(info.bufferBytes));
                    log.put("avg_speed", String.valueOf(info.avgSpeed));
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });

    }

    /**
     * 播放关闭上报
     *
     * @param streamId 直播id
     * @param info     拉流关闭信息
     */
    public static void reportPullShutdown(final long streamId, final PullShutDownLogEvent info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    PLog log = createPullEvent("llog_pull_shutdown", streamId, info.dnsRecord, info.pullUrl);
                    log.put("last_frame_pts", "");
                    // shutdown_time is shifted by timeOffset. shutdown_reason is put as given,
                    // without going through String.valueOf like the numeric fields.
                    log.put("shutdown_time", String.valueOf(info.shutdownTime + NiceApplication.timeOffset));
                    log.put("shutdown_reason", info.shutdownReason);
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });

    }

    /**
     * 播放重连
     */
    public static void reportPullReconnect(final long streamId, final PullReconnLogEvent info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    PLog log = createPullEvent("llog_pull_reconn", streamId, info.dnsRecord, info.pullUrl);
                    // Both reconnect instants are shifted by the same offset, so their difference
                    // still equals the local gap. The failure count and first frame pts are not
                    // shifted.
                    log.put("break_conn_time", String.valueOf(info.breakConnTime + NiceApplication.timeOffset));
                    log.put("reconn_succ_time", String.valueOf(info.reconnSuccTime + NiceApplication.timeOffset));
                    log.put("retry_failed_times", String.valueOf(info.retryFailedTimes));
                    log.put("reconn_first_frame_pts", String.valueOf(info.reconnFirstFramePts));
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * 播放启动
     */
    public static void reportPullStartup(final long streamId, final PullStartLogEvent info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    PLog log = createPullEvent("llog_pull_startup", streamId, info.dnsRecord, info.pullUrl);
                    log.put("startup_time", String.valueOf(info.timestampStart + NiceApplication.timeOffset));
                    // A duration is not shifted because the offset would cancel out. With
                    // timestampStart 1000 and timestampEnd 1350, the value is "350" whatever
                    // timeOffset is.
                    log.put("startup_used_time", String.valueOf(info.timestampEnd - info.timestampStart));
                    log.put("first_frame_pts", String.valueOf(info.firstFramePts));
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });

    }

    /**
     * 播放卡顿
     */
    public static void reportPullStuck(final long streamId, final long audienceId, final PullStuckLogEvent info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    PLog log = createPullEvent("llog_pull_stuck", streamId, info.dnsRecord, info.pullUrl);
                    // audienceId is a separate argument rather than a field of info, and this is
                    // the only pull report that carries it.
                    log.put("audience_id", String.valueOf(audienceId));
                    log.put("block_time", String.valueOf(info.blockTime + NiceApplication.timeOffset));
                    log.put("prev_frame_pts", String.valueOf(info.prevFramePts));
                    // Zero is kept as the literal "0" instead of being shifted, so it stays
                    // distinct from a real instant. With timeOffset 500, the else branch would
                    // turn 0 into "500".
                    if (info.recoverTime == 0) {
                        log.put("recover_time", "0");
                    } else {
                        log.put("recover_time", String.valueOf(info.recoverTime + NiceApplication.timeOffset));
                    }
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });

    }

    /**
     * Common base for every pull event: stream id, URL, and IP fields from the DNSRecord. The
     * record may be null; pull_ip and pull_ip_src then become empty strings rather than being left
     * out.
     */
    private static PLog createPullEvent(final String eventName, final long streamId, DNSRecord record, String url) {
        PLog eventInfo = new LivePLog(eventName);
        eventInfo.put("stream_id", String.valueOf(streamId));
        // String.valueOf on a null String reference gives the text "null", so a missing URL is
        // reported as that text rather than skipped.
        eventInfo.put("pull_url", String.valueOf(url));
        eventInfo.put("pull_ip", record != null ? record.ip : "");
        eventInfo.put("pull_ip_src", String.valueOf(record != null ? record.src : ""));
        // The local lookup needs a host parsed from the URL, so it runs only for a non-empty URL.
        // Otherwise pull_ip_local is not put at all, while pull_ip from the record is still
        // present.
        if(!TextUtils.isEmpty(url)) {
            String ip = NetworkUtils.getIpFromDomain(Uri.parse(url).getHost());
            eventInfo.put("pull_ip_local", ip);
        }
        return eventInfo;
    }


    /**
     * 推流参数传入上报
     */
    public static void reportPushCreate(final long streamId, final PushParamsLogEvent info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // startup_time here is the clock reading when the task runs, not a value
                    // carried in info, with the offset added like the other timestamps.
                    PLog log = createPushEvent("llog_push_create", streamId, info.publishInfo);
                    log.put("startup_time", String.valueOf(System.currentTimeMillis() + NiceApplication.timeOffset));
                    // Only the "camera" entry of info.params is reported; any other entries are
                    // ignored.
                    log.put("camera", info.params.get("camera"));
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });

    }

    /**
     * 推流首帧上报
     */
    public static void reportPushStartup(final long streamId, final long timeStartUp, final PushStartStreamLogEvent info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    PLog log = createPushEvent("llog_push_startup", streamId, info.publishInfo);
                    // first_frame_time comes from info, while startup_time comes from the separate
                    // timeStartUp argument; both are shifted by the offset.
                    log.put("first_frame_time", String.valueOf(info.sendFirstVideoTime + NiceApplication.timeOffset));
                    log.put("startup_time", String.valueOf(timeStartUp + NiceApplication.timeOffset));
                    // The init_* fields come from info.publishConfig and the profile_* fields from
                    // info.streamInfo, so both sets appear side by side in one event. A null in
                    // either throws, and the catch below drops the event.
                    PublishConfig.Config initConfig = info.publishConfig;
                    StreamConfig profileConfig = info.streamInfo;
                    log.put("init_fps", String.valueOf(initConfig.framerate));
                    // Width and height are joined in braces, so 720 and 1280 give "{720, 1280}".
                    // profile_wxh below uses the same shape, so the two fields compare directly as
                    // strings.
                    log.put("init_wxh", String.format("{%s, %s}", initConfig.resolutionWidth, initConfig.resolutionHeight));
                    log.put("init_bps", String.valueOf(initConfig.bitrate));
                    // The profile size is read once and used for both the debug line and the
                    // reported field, so the two always show the same numbers.
                    Size size = profileConfig.getVideoSize();
                    Log.e(TAG, "profile_wxh " + String.format("{%s, %s}", size.getWidth(), size.getHeight()));
                    Log.e(TAG, "profile_bps " + StreamConfig.videoBitrateFor(profileConfig.getVideoQualityLevel()));

                    log.put("profile_wxh", String.format("{%s, %s}", size.getWidth(), size.getHeight()));
                    // The bitrate of the profile's video quality level is reported, as logged just above.
                    log.put("profile_bps", String.valueOf(StreamConfig.videoBitrateFor(profileConfig.getVideoQualityLevel())));
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Common base for every push event that uses it. It combines the PublishInfo addresses and
     * encoder types with network state, the build time, and device hardware facts. A null pub
     * throws NullPointerException at the first field access, and the calling Runnable catches it.
     * Every caller in this class invokes it inside a Runnable given to NiceLogAgent.post.
     */
    @WorkerThread
    private static PLog createPushEvent(final String eventName, final long streamId, PublishInfo pub) {
        PLog eventInfo = new LivePLog(eventName);
        eventInfo.put("stream_id", String.valueOf(streamId));
        // push_ip is pub's effective IP, push_ip_local its fallback IP, and push_ip_remote the raw
        // publishIp field, so all three forms of the target address are recorded together.
        eventInfo.put("push_url", pub.publishUrl);
        eventInfo.put("push_ip", pub.getEffectiveIp());
        eventInfo.put("push_ip_local", pub.getFallbackIp());
        eventInfo.put("push_ip_remote", pub.publishIp);
        eventInfo.put("push_encode", pub.encodeType);
        eventInfo.put("push_sw_encode", pub.swEncodeType);

        // Network type and mobile signal strength are sampled when the event is built, which is
        // when the posted task runs, not when the reported incident happened.
        eventInfo.put("network", NetworkUtils.netTypeToNum(NiceApplication.getApplication()));
        eventInfo.put("signal", NetworkUtils.getMobileDbm(NiceApplication.getApplication()));
        // time is the build moment with the offset and is added to every push event from this
        // builder. Events such as push_create and push_stuck also put their own reading of the
        // same clock.
        eventInfo.put("time", String.valueOf(System.currentTimeMillis() + NiceApplication.timeOffset));

        // Board platform, ABI and available core count are attached to every push event built
        // here, so reports can be grouped by device hardware.
        eventInfo.put("cpu_model", DeviceEncodeUtils.getBoardPlatform());
        eventInfo.put("cpu_arch", SysUtilsNew.getABI());
        eventInfo.put("cpu_cores", Runtime.getRuntime().availableProcessors());
        return eventInfo;
    }

    /**
     * 推流cdn地址重连
     */
    public static void reportPushCdnReconnect(final long streamId, final PushCdnReconnInfo info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike the other push reports, this one skips createPushEvent. It carries no
                    // encoder, network or device fields, only the stream id, the two shifted
                    // instants, and the old and new URL/IP pairs.
                    PLog log = new LivePLog("llog_push_cdn_reconn");
                    log.put("stream_id", String.valueOf(streamId));
                    log.put("break_time", String.valueOf(info.breakTime + NiceApplication.timeOffset));
                    log.put("reconn_time", String.valueOf(info.reconnTime + NiceApplication.timeOffset));
                    log.put("old_push_url", info.oldPushUrl);
                    log.put("old_push_ip", info.oldPushIp);
                    log.put("new_push_url", info.newPushUrl);
                    log.put("new_push_ip", info.newPushIp);
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    // This catch also passes the error to DebugUtils.log, as do the frame-rate,
                    // no-frame-rate and internal-event reports; the other reports only print it.
                    t.printStackTrace();
                    DebugUtils.log(t);
                }
            }
        });

    }

    /**
     * 推流统计上报
     */
    public static void reportPushDelay(final long streamId, final PushDelayInfo info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same shape as reportPullDelay, but for publishing. collect_time and
                    // push_time are shifted instants; the rest are counters plus the initial
                    // bitrate and resolution passed in info.
                    PLog log = createPushEvent("llog_push_delay", streamId, info.publishInfo);
                    log.put("frame_pts", String.valueOf(info.framePts));
                    log.put("collect_time", String.valueOf(info.collectTime + NiceApplication.timeOffset));
                    log.put("push_time", String.valueOf(info.pushTime + NiceApplication.timeOffset));
                    log.put("buffer_count", String.valueOf(info.bufferCount));
                    log.put("buffer_bytes", String.valueOf(info.bufferBytes));
                    log.put("avg_speed", String.valueOf(info.avgSpeed));
                    log.put("init_bps", String.valueOf(info.initBps));
                    log.put("init_wxh", info.initWxh);
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * 推流关闭上报
     */
    public static void reportPushShutdown(final long streamId, final PushShutdownLogEvent info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    PLog log = createPushEvent("llog_push_shutdown", streamId, info.publishInfo);
                    log.put("last_frame_pts", "");
                    log.put("shutdown_time", String.valueOf(info.shutdownTime + NiceApplication.timeOffset));
                    log.put("shutdown_reason", info.shutdownReason);
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * 推流关闭上报
     */
    public static void reportPushShutdownAll(final long streamId, final PushShutdownLogEvent info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Identical to reportPushShutdown apart from the event name, so
                    // llog_push_shutdown_all versus llog_push_shutdown is the only way to tell the
                    // two apart.
                    PLog log = createPushEvent("llog_push_shutdown_all", streamId, info.publishInfo);
                    log.put("last_frame_pts", "");
                    log.put("shutdown_time", String.valueOf(info.shutdownTime + NiceApplication.timeOffset));
                    log.put("shutdown_reason", info.shutdownReason);
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * 推流错误对话框上报
     */
    public static void reportPushErrorDialog(final long streamId, final PushInfoLogEvent info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    PLog log = createPushEvent("llog_push_error_dialog", streamId, info.publishInfo);
                    // The two values of the PushInfoLogEvent are reported as message (first) and
                    // state (second).
                    log.put("message", info.first);
                    log.put("state", info.second);
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * 推流帧率上报
     */
    public static void reportPushFrameRate(final PushFrameRateInfo info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Here the stream id comes from info rather than from a separate argument.
                    PLog log = createPushEvent("llog_push_frame_rate", info.streamId, info.publishInfo);
                    // Video and audio frame rates are reported alongside their local counterparts,
                    // and count is passed through as given.
                    log.put("video", String.valueOf(info.video));
                    log.put("audio", String.valueOf(info.audio));
                    log.put("video_local", String.valueOf(info.videoLocal));
                    log.put("audio_local", String.valueOf(info.audioLocal));
                    log.put("count", info.count);
                    log.put("frame_rate_ts", System.currentTimeMillis());
                    NiceMonitor.uploadLog(log);
                } catch (Throwable e) {
                    e.printStackTrace();
                    DebugUtils.log(e);
                }
            }
        });
    }

    /**
     * 没有影像信息
     */
    public static void reportPushNoFrameRate(final long streamId, final PublishInfo info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // info here is the PublishInfo itself rather than a wrapper event. The device
                    // name is added on top of the common push fields.
                    PLog log = createPushEvent("llog_push_has_no_frame_rate", streamId, info);
                    log.put("stream_id", String.valueOf(streamId));
                    log.put("device_name", SysUtilsNew.getDeviceName());
                    NiceMonitor.uploadLog(log);
                } catch (Throwable e) {
                    e.printStackTrace();
                    DebugUtils.log(e);
                }
            }
        });
    }

    /**
     * 推流内部事件
     */
    public static void reportPushInternalEvent(final long streamId, final PushShutdownLogEvent info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    PLog log = createPushEvent("llog_push_internal_event", streamId, info.publishInfo);
                    log.put("reason", info.shutdownReason);
                    // extra defaults to "" so the field is always present, even when info.extra is
                    // null or its toString fails.
                    String extra = "";
                    // The inner try isolates a failing toString on an arbitrary extra object. The
                    // event is still uploaded with the reason and whatever else was already put.
                    try {
                        if (info.extra != null) {
                            // For a Throwable, stack receives Throwable.toString, which is the
                            // class name and message, and extra then receives the same text.
                            if (info.extra instanceof Throwable) {
                                log.put("stack", info.extra.toString());
                            }
                            extra = info.extra.toString();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    log.put("extra", extra);
                    NiceMonitor.uploadLog(log);
                } catch (Throwable e) {
                    e.printStackTrace();
                    DebugUtils.log(e);
                }
            }
        });
    }

    /**
     * 推流无影像信息
     */
    public static void reportPushNoStream(final long streamId, final PushLogEvent info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Carries only the common push fields; the event name alone marks the
                    // condition.
                    PLog log = createPushEvent("llog_push_no_stream", streamId, info.publishInfo);
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * 推流重连
     */
    public static void reportPushReconnect(final long streamId, final PushReconnInfo info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    PLog log = createPushEvent("llog_push_reconn", streamId, info.publishInfo);
                    // Same fields and offset handling as reportPullReconnect, but built on the
                    // push base, so it also carries encoder, network and device data.
                    log.put("break_conn_time", String.valueOf(info.breakConnTime + NiceApplication.timeOffset));
                    log.put("reconn_succ_time", String.valueOf(info.reconnSuccTime + NiceApplication.timeOffset));
                    log.put("retry_failed_times", String.valueOf(info.retryFailedTimes));
                    log.put("reconn_first_frame_pts", String.valueOf(info.reconnFirstFramePts));
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * 推流卡顿上报
     */
    public static void reportPushStuck(final long streamId, final PushStuckInfo info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    PLog log = createPushEvent("llog_push_stuck", streamId, info.publishInfo);
                    // stuck_time is taken when the task runs, while the buffer figures come from
                    // info. buffer_seconds, the frame counts and the first pts are not shifted.
                    log.put("stuck_time", String.valueOf(System.currentTimeMillis() + NiceApplication.timeOffset));
                    log.put("buffer_first_video_frame_pts", String.valueOf(info.bufferFirstVideoFramePts));
                    log.put("buffer_frame_count", String.valueOf(info.bufferFrameCount));
                    log.put("buffer_seconds", String.valueOf(info.bufferSeconds));
                    log.put("dropped_frame_count", String.valueOf(info.droppedFrameCount));
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });

    }

    /**
     * 推流更新配置上报
     */
    public static void reportPushUpdateConfig(final long streamId, final PushConfigLogEvent info) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // cur is read before the base event is built. A null publishConfig only fails
                    // at the first field access on cur, inside the same catch.
                    PublishConfig.Config cur = info.publishConfig;
                    PLog log = createPushEvent("llog_push_update_config", streamId, info.publishInfo);
                    // These config values are put directly without String.valueOf, so PLog.put
                    // takes them as they are, as createPushEvent also does for cpu_cores.
                    log.put("bitrate", cur.bitrate);
                    log.put("width", cur.resolutionWidth);
                    log.put("height", cur.resolutionHeight);
                    log.put("keyframe_interval", cur.kframeInterval);
                    log.put("framerate", cur.framerate);
                    NiceMonitor.uploadLog(log);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

}
