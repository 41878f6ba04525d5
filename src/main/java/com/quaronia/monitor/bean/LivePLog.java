/*
 * Log entry whose type string is the action name given to the constructor, and a null name leaves
 * act out of the JSON. It adds no attributes or extra fields of its own, so only the base fields
 * and values added through put are sent, with delayed sending.
 */
package com.quaronia.monitor.bean;

/**
 * 直播日志
 */
public class LivePLog extends PLog {

    private String actionName;

    public LivePLog(String actionName) {
        this.actionName = actionName;
    }

    @Override
    protected void fillAttr() {

    }

    @Override
    protected void fillExtra() {

    }

    @Override
    public String getLogType() {
        return actionName;
    }

    @Override
    public SendMode getSendMode() {
        return SendMode.DELAYED;
    }

   
    /**
     * text and resultJson print the same JSON, which stays empty until buildJson has run.
     */
    @Override
    public String toString() {
        return "LivePLog{" +
                "text='" + getResultJson().toString() + '\'' +
                ", resultJson=" + getResultJson().toString() +
                ", uType=" + getSendMode() +
                ", id=" + getId() +
                ", time=" + getTime() +
                '}';
    }
}
