/*
 * String constants used as JSON field names and as log type tags. PLog.buildJson writes ACT, TIME,
 * PRO_NAME, CUR_ACT_NAME and ATTR at the top level, while subclasses put CONTENT, OFFSET, EXTRA,
 * UID, URL, MODULE, STATUS and INFO inside the attribute object and return an ANDROID_ value as
 * their type.
 */
package com.quaronia.monitor.bean;

public class LogKeys {
    public static final String MODULE = "module";
    public static final String CONTENT = "content";
    public static final String NET_TYPE = "net_type";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String UID = "uid";
    public static final String URL = "url";
    /**
     * Same string as MODULE, so both constants address one field and a later write replaces the
     * earlier value.
     */
    public static final String MODULE_TYPE = "module";
    public static final String STATUS = "status";
    public static final String INFO = "info";
    /**
     * Equal to CONTENT, so the two are interchangeable as keys.
     */
    public static final String CONTENT_ALT = "content";
    public static final String OFFSET = "offset";
    public static final String EXTRA = "extra";
    /**
     * Each android_ type tag below starts with this prefix.
     */
    public static final String ANDROID_PREFIX = "android_";
    public static final String ANDROID_CRASH = "android_crash";
    public static final String ANDROID_OTHER = "android_other";
    public static final String ANDROID_ANR = "android_anr";
    public static final String ANDROID_BLOCK = "android_block";
    public static final String ANDROID_PERFORMANCE = "android_performance";
    public static final String ANDROID_NET = "android_net";
    public static final String ANDROID_VIDEO = "android_video";
    public static final String ANDROID_FILE = "android_file";
    public static final String ACT = "act";
    public static final String TIME = "time";
    public static final String PRO_NAME = "pro_name";
    public static final String CUR_ACT_NAME = "cur_act_name";
    public static final String ATTR = "attr";
    public static final String TEXT = "text";
    public static final String CALL_STACK = "call_stack";
    public static final String P_ACT = "p_act";
    public static final String DURATION = "duration";
    public static final String METHOD = "method";
    public static final String ABI = "abi";
    public static final String START_TS = "startts";
    public static final String STOP_TS = "stopts";
    public static final String HW_ENCODE = "hw_encode";
    public static final String TX = "tx";
    public static final String RX = "rx";
    /**
     * Equal to UID and addresses the same field.
     */
    public static final String UID_KEY = "uid";
}
