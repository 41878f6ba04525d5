/*
 * Generic log entry tagged android_other and sent delayed. A non-null payload given to the
 * constructor becomes the whole attribute object at build time and replaces anything added through
 * put. A null payload keeps the put values.
 */
package com.quaronia.monitor.bean;

import org.json.JSONObject;

public class TextPLog extends PLog {

    private JSONObject payload;

    public TextPLog(JSONObject payload) {
        this.payload = payload;
    }

    @Override
    protected void fillAttr() {
        if (payload != null) {
            setAttrJson(payload);
        }
    }

    @Override
    protected void fillExtra() {

    }

    @Override
    public String getLogType() {
        return LogKeys.ANDROID_OTHER;
    }

    @Override
    public SendMode getSendMode() {
        return SendMode.DELAYED;
    }

    @Override
    public String toString() {
        return "TextPLog{" +
                "text='" + getResultJson().toString() + '\'' +
                ", resultJson=" + getResultJson().toString() +
                ", uType=" + getSendMode() +
                ", id=" + getId() +
                ", time=" + getTime() +
                '}';
    }
}
