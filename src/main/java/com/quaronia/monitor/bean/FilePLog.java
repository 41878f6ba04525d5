/*
 * Log entry for file content whose create helper packs text, offset and extra JSON into one
 * object. At build time that object becomes the whole attribute object, and the entry is tagged
 * android_file and sent immediately.
 */
package com.quaronia.monitor.bean;

import org.json.JSONObject;

public class FilePLog extends PLog {
    private JSONObject payload;

    public FilePLog(JSONObject payload) {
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

    /**
     * The payload is never null here, so at build time it always replaces anything added through
     * put; a failed put still returns an entry holding the keys added before the failure.
     */
    public static FilePLog create(String text, int offset, JSONObject extra) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(LogKeys.CONTENT, text);
            jsonObject.put(LogKeys.OFFSET, offset);
            jsonObject.put(LogKeys.EXTRA, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new FilePLog(jsonObject);
    }

    @Override
    public String getLogType() {
        return LogKeys.ANDROID_FILE;
    }

    @Override
    public SendMode getSendMode() {
        return SendMode.IMMEDIATELY;
    }
}
