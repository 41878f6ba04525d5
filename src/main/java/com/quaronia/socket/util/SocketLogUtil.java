/*
 * Defines the type, status and result strings that tag socket log records, builds the common part
 * of each record, and sends finished records as broadcasts. getJSONObject gathers a version tag,
 * timestamps, network type, operator, device IP and app version. SocketLogHelper then adds event
 * fields and passes the object to addLogByJson. Both methods get their Context from
 * NiceSocketService.getContext(), so they depend on that context being available whenever a record
 * is made.
 */
package com.quaronia.socket.util;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.WorkerThread;

import com.quaronia.socket.core.NiceSocketService;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Date;
import java.util.Enumeration;

import org.json.JSONObject;

import unnamed.AppInfo;
import unnamed.DateFormatUtil;
import unnamed.DeviceInfo;

public class SocketLogUtil {

    public final static String TYPE_SOCKET_CLOSE = "socket_close";
    public final static String TYPE_SOCKET_CONNECT = "socket_connect";
    public final static String TYPE_SOCKET_PRECHECK = "socket_precheck";
    public final static String TYPE_SOCKET_SERVICE = "socket_service";
    public final static String TYPE_SOCKET_ERROR = "socket_error";
    public final static String TYPE_HEARTBEAT = "heartbeat";

    public final static String TYPE_SOCKET_IMPL_CLOSE = "socket_impl_close";

    public final static String CONNECT_STATUS_PROCESS = "process";
    public final static String CONNECT_STATUS_CREATE  = "create";
    public final static String CONNECT_STATUS_END  = "end";

    public final static String RESULT_ALREADY_CONNECTING = "already_connecting";
    public final static String RESULT_ALREADY_CONNECTED = "already_connected";

    /**
     * Turns the record into a string and sends it as the "log_socket" extra of a broadcast with
     * action com.quaronia.socket.LOG_SOCKET, so receivers must parse the JSON themselves.
     */
    public static void addLogByJson(JSONObject jsonObject) {
        Intent logIntent = new Intent("com.quaronia.socket.LOG_SOCKET");
        logIntent.putExtra("log_socket", jsonObject.toString());
        NiceSocketService.getContext().sendBroadcast(logIntent);
    }

    @WorkerThread
    public static JSONObject getJSONObject(String type) {
        JSONObject jsonObject = new JSONObject();
        Context context = NiceSocketService.getContext();
        // All puts share one try block. If any lookup throws, the remaining fields are skipped and
        // a partial object is returned rather than null. Because socket_type is added last, a
        // failure at any earlier step also leaves that field out.
        try {
            jsonObject.put("log_socket_version", "1.1");
            // timestamp is in epoch milliseconds; time is the current moment in local time,
            // formatted with an abbreviated weekday name.
            jsonObject.put("timestamp", System.currentTimeMillis());
            jsonObject.put("time", DateFormatUtil.getFormat("yyyy-MM-dd HH:mm:ss E").format(new Date()));
            jsonObject.put("net_type", DeviceInfo.getNetworkType(context));
            // Operator name and operator id are joined by a comma into one string.
            jsonObject.put("operator", DeviceInfo.getOperatorName(context)+","+DeviceInfo.getOperatorId(context));
            jsonObject.put("phone_ip", getPhoneIp());
            jsonObject.put("app_version", AppInfo.getVersionName(context));
            jsonObject.put("socket_type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // first address that is neither loopback nor link-local, or "" if none
    @WorkerThread
    private static String getPhoneIp() {
        // Interfaces and addresses are checked in enumeration order, so the result can be IPv4 or
        // IPv6, whichever qualifies first. An exception leaves the result as "".
        String phoneIp = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        phoneIp = inetAddress.getHostAddress().toString();
                        return phoneIp;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return phoneIp;
    }
}
