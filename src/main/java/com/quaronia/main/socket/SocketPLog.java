/*
 * Wraps a socket-related JSONObject as a monitoring log entry. fillAttr copies the JSON into the
 * attribute JSON, fillExtra adds nothing, and the entry is typed "android_other" and marked to be
 * sent immediately.
 */
package com.quaronia.main.socket;

import com.quaronia.monitor.bean.PLog;
import com.quaronia.monitor.bean.SendMode;

import org.json.JSONObject;

/**
 * Socket相关的日志
 */
public class SocketPLog extends PLog {

    private JSONObject json;

    public SocketPLog(JSONObject json) {
        this.json = json;
    }

    @Override
    protected void fillExtra() {
        // do nothing
    }

    @Override
    public String getLogType() {
        return "android_other";
    }

    @Override
    protected void fillAttr() {
        // A null JSON leaves the attribute JSON as the base class set it.
        if (json != null) {
            setAttrJson(json);
        }
    }

    @Override
    public SendMode getSendMode() {
        return SendMode.IMMEDIATELY;
    }

    @Override
    public String toString() {
        return "SocketPLog{" +
                "json='" + json + '\'' +
                ", resultJson=" + this.getResultJson().toString() +
                ", attrJson=" + this.getAttrJson().toString() +
                ", uType=" + this.getSendMode() +
                ", id=" + this.getId() +
                ", time=" + this.getTime() +
                '}';
    }
}
