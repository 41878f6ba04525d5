/*
 * Two send modes with integer codes 0 and 1; fromCode maps an unknown code such as 7 to
 * IMMEDIATELY rather than failing.
 */
package com.quaronia.monitor.bean;

/**
 * 定义日志发送模式
 */
public enum SendMode {
    IMMEDIATELY(0),//日志立即发送
    DELAYED(1);//日志延迟发送

    public int code;

    SendMode(int code){
        this.code = code;
    }

    public static SendMode fromCode(int code){
        if(code == 0){
            return IMMEDIATELY;
        } else if(code == 1){
            return DELAYED;
        } else {
            return IMMEDIATELY;
        }
    }
}
