/*
 * Names under which the check tasks are registered and looked up in the task factory. The factory
 * does not register TASK_GET_UID, so looking it up returns null.
 */
package com.quaronia.common.utils.netcheck;

public class Constants {
    public static final String TASK_GET_UID = "task_get_uid";
    public static final String TASK_NAME_IP = "task_name_ip";
    public static final String TASK_NAME_DNS = "task_name_dns";
    public static final String TASK_NAME_PING = "task_name_ping";
    public static final String TASK_NAME_TRACEROUTE = "task_name_traceroute";
    public static final String TASK_NAME_TELNET = "task_name_telnet";
}
