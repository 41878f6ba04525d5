/*
 * Log entry for one video playback event, tagged android_video and sent immediately. The
 * constructor stores a user id, a URL, a source and a state, plus free-form info, and fillAttr
 * copies them into the attribute object when buildJson runs. The two nested enums map between
 * their constants and lowercase strings, and an absent or unknown string falls back to NULL.
 */
package com.quaronia.monitor.bean;

import android.text.TextUtils;

/**
 * des:视频日志实体类
 */
public class VideoPLog extends PLog {

    private long uid;

    private String url;

    private VideoSource module;

    private VideoState status;

    private String info;


    /**
     * module and status must be non-null, since fillAttr and toString read their value fields
     * directly.
     */
    public VideoPLog(long uid, String url, VideoSource module, VideoState status, String info) {
        this.uid = uid;
        this.url = url;
        this.module = module;
        this.status = status;
        this.info = info;
    }


    /**
     * uid is boxed and always written, whereas a null url or info is skipped by putAttr. Enum
     * constants are stored as their string values, for example STORY as story.
     */
    @Override
    protected void fillAttr() {
        putAttr(LogKeys.UID, uid);
        putAttr(LogKeys.URL, url);
        putAttr(LogKeys.MODULE, module.value);
        putAttr(LogKeys.STATUS, status.value);
        putAttr(LogKeys.INFO, info);
    }

    @Override
    protected void fillExtra() {

    }

    @Override
    public String getLogType() {
        return LogKeys.ANDROID_VIDEO;
    }

    @Override
    public SendMode getSendMode() {
        return SendMode.IMMEDIATELY;
    }


    /**
     * Plain text rather than JSON, and null url or info prints as null.
     */
    @Override
    public String toString() {
        String uidline = "uid : " + uid + " , ";
        String urlline = "url : " + url + " , ";
        String moduleline = "module : " + module.value + " , ";
        String status1line = "status : " + status.value + " , ";
        String infoline = "info : " + info;

        return uidline + urlline + moduleline + status1line + infoline;
    }

    public enum VideoSource {
        VIDEO("video"),
        STORY("story"),
        NULL("null");

        public String value;

        VideoSource(String value) {
            this.value = value;
        }

        /**
         * Matching is exact and case-sensitive, so Video, an empty string or null all give NULL.
         */
        public static VideoSource fromValue(String value) {
            VideoSource result = NULL;
            if (!TextUtils.isEmpty(value)) {
                switch (value) {
                    case "story":
                        result = STORY;
                        break;
                    case "video":
                        result = VIDEO;
                        break;
                    default:
                        break;
                }
            }
            return result;
        }
    }


    public enum VideoState {
        START("start"),
        PREPARE("prepare"),
        INFO("info"),
        COMPLETE("complete"),
        ERROR("error"),
        NULL("null");

        public String value;

        VideoState(String value) {
            this.value = value;
        }

        /**
         * Same rules as the source lookup: a null, empty or unrecognised string such as Start
         * gives NULL.
         */
        public static VideoState fromValue(String value) {
            VideoState result = NULL;
            if (!TextUtils.isEmpty(value)) {
                switch (value) {
                    case "start":
                        result = START;
                        break;
                    case "prepare":
                        result = PREPARE;
                        break;
                    case "info":
                        result = INFO;
                        break;
                    case "complete":
                        result = COMPLETE;
                        break;
                    case "error":
                        result = ERROR;
                        break;
                    default:
                        break;
                }
            }
            return result;
        }

    }
}
