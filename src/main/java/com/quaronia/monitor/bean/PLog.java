/*
 * Base for every log entry: it holds a creation time, a process name, a current-activity name and
 * an id, plus two JSON objects. buildJson first writes the shared top-level fields, then asks the
 * subclass for extra fields, then for attributes, and finally stores the attribute object under
 * attr. Because subclasses may replace the attribute object during fillAttr, values put earlier
 * can be discarded at build time.
 */
package com.quaronia.monitor.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志基类
 */
public abstract class PLog {
    private long time;
    private String currentActivity;
    private String processName;
    private JSONObject resultJson = new JSONObject();
    private JSONObject attrJson = new JSONObject();
    private long logId = 0;

    /**
     * The time is stored in seconds and the id is the milliseconds times 1000 plus a random 1 to
     * 1000. For example, 5,000,123 ms gives time 5000 and an id between 5,000,123,001 and
     * 5,000,124,000, so ids from different milliseconds never overlap.
     */
    public PLog() {
        long current = System.currentTimeMillis();
        this.time = current / 1000;
        this.processName = defaultProcessName();
        this.logId = current * 1000 + (int) (Math.random() * 1000 + 1);
    }

    /**
     * fillAttr must run before attr is stored, since it may swap in a different attribute object
     * through setAttrJson.
     */
    private void prepareAttr() {
        fillAttr();
        putResult(LogKeys.ATTR, attrJson);
    }

    /**
     * Empty keys and null values are ignored, so a null current activity never appears in the
     * JSON; JSON errors are swallowed silently.
     */
    public void putResult(String key, Object v) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (v == null) {
            return;
        }
        try {
            if (v instanceof String && ((String) v).length() == 0) {
                v = "";
            }
            resultJson.put(key, v);
        } catch (JSONException e) {

        }
    }

    protected void putAttr(String key, Object v) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (v == null) {
            return;
        }
        if (v instanceof String && ((String) v).length() == 0) {
            v = "";
        }
        try {
            attrJson.put(key, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One attribute of the event, under the same rules as putAttr.
     */
    public void put(String key, Object v) {
        putAttr(key, v);
    }

    protected abstract void fillAttr();

    protected abstract void fillExtra();

    /**用来获取日志存储类型*/
    public abstract String getLogType();

    /**用来获取日志发送模式*/
    public abstract SendMode getSendMode();

    public JSONObject getAttrJson() {
        return attrJson;
    }

    public long getId() {
        return this.logId;
    }

    public JSONObject getResultJson() {
        return resultJson;
    }

    public long getTime() {
        return time;
    }

    /**
     * A time of zero or less is replaced with the current seconds. The top-level fields are
     * written before fillExtra and fillAttr, so subclasses can overwrite them. Calling this again
     * repeats every step and overwrites the same keys.
     */
    public String buildJson() {
        if (time <= 0) {
            time = System.currentTimeMillis() / 1000;
        }
        putResult(LogKeys.ACT, getLogType());
        putResult(LogKeys.TIME, time);
        putResult(LogKeys.PRO_NAME, processName);
        putResult(LogKeys.CUR_ACT_NAME, currentActivity);
        fillExtra();
        prepareAttr();
        String result = resultJson.toString();

        return result;
    }

    private static String defaultProcessName() {
        return "";
    }

    public void setAttrJson(JSONObject attrJson) {
        this.attrJson = attrJson;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setCurrentActivity(String currentActivity) {
        this.currentActivity = currentActivity;
    }

    @Override
    public String toString() {
        return "PLog{" +
                "uType=" + getSendMode() +
                ", resultJson=" + resultJson +
                ", attrJson=" + attrJson +
                ", id=" + logId +
                ", time=" + time +
                ", currentActivity='" + currentActivity + '\'' +
                ", processName='" + processName + '\'' +
                '}';
    }
}
