/*
 * Wraps a JSONObject of performance attributes as a PLog entry whose log type is
 * android_performance and whose send mode is DELAYED. fillAttr passes the wrapped object to
 * setAttrJson, and a null object leaves the attributes unset; fillExtra adds nothing.
 */
package com.quaronia.monitor.bean.performance;

import com.quaronia.monitor.bean.PLog;
import com.quaronia.monitor.bean.SendMode;

import org.json.JSONObject;

/**
 * description: 性能开销
 */
public class PerformanceLog extends PLog {

    private JSONObject json;

    public PerformanceLog(JSONObject json) {
        this.json = json;
    }

    @Override
    protected void fillAttr() {
        if (json != null) {
            setAttrJson(json);
        }
    }

    @Override
    protected void fillExtra() {

    }

    @Override
    public String getLogType() {
        return "android_performance";
    }

    @Override
    public SendMode getSendMode() {
        return SendMode.DELAYED;
    }

    @Override
    public String toString() {
        return "PerformancePLog{" +
                "json='" + json + '\'' +
                ", resultJson=" + getResultJson().toString() +
                ", attrJson=" + getAttrJson().toString() +
                ", uType=" + getSendMode() +
                ", id=" + getId() +
                ", time=" + getTime() +
                '}';
    }
}
