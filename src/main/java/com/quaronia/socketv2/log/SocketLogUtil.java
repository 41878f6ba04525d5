/*
 * Supplies the common fields every socket log record starts with and delivers finished records as
 * package-scoped broadcasts. getJSONObject fills log type, version, both time forms, network type,
 * operator, local IP and app version. It reads the Context and package name from
 * SocketConfigDelegate, which must be configured before either public method runs.
 */
package com.quaronia.socketv2.log;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.WorkerThread;

import com.quaronia.socketv2.util.SocketConfigDelegate;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.time.FastDateFormat;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Date;
import java.util.Enumeration;

import org.json.JSONObject;

public class SocketLogUtil {
    /**
     * Fixed log_type value that marks every record from this module.
     */
    private static final String LOG_TYPE = "socket_v2";
    private static final String LOG_SOCKET_VERSION = "2.9.0";

    /**
     * yyyy-MM-dd HH:mm:ss E
     */
    private static String getCurrentTime() {
        // The trailing E appends the locale's day-of-week name after the clock time.
        FastDateFormat simpleDateFormat = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss E");
        return simpleDateFormat.format(new Date());
    }

    public static void addLogByJson(JSONObject info) {
        Intent l = new Intent("com.quaronia.socket.LOG_SOCKET");
        // Restricting the intent to the configured package means only receivers in that app get
        // the log.
        l.setPackage(SocketConfigDelegate.getConfig().getPackageName());
        l.putExtra("log_socket", info.toString());
        // 通过广播发送日志
        SocketConfigDelegate.getConfig().getContext().sendBroadcast(l);
    }

    @WorkerThread
    private static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface ntwkInterface = en.nextElement();
                Enumeration<InetAddress> inetAddress = ntwkInterface.getInetAddresses();
                while (inetAddress.hasMoreElements()) {
                    InetAddress current = inetAddress.nextElement();
                    // Skips loopback and link-local addresses and returns the first remaining one
                    // in enumeration order, which may be IPv4 or IPv6.
                    if (!current.isLoopbackAddress() && !current.isLinkLocalAddress()) {
                        return current.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty string when no address qualifies or the enumeration throws.
        return "";
    }

    /**
     * 构建一个带有公共字段的日志 jsonObject
     *
     * @return JSONObject
     */
    @WorkerThread
    public static JSONObject getJSONObject() {

        JSONObject json = new JSONObject();

        // Outside the try, so an unset config throws to the caller instead of yielding a partial
        // record.
        Context context = SocketConfigDelegate.getConfig().getContext();
        try {
            json.put("log_type", LOG_TYPE);
            json.put("log_socket_version", LOG_SOCKET_VERSION);
            json.put("timestamp", System.currentTimeMillis());
            json.put("time", getCurrentTime());
            //获取此时网络信息
            json.put("net_type", NetworkUtils.getNetWorkType(context));
            // Operator name and carrier code joined by a comma, as in name,code.
            json.put("operator", NetworkUtils.getNetworkOperatorName(context) + "," + NetworkUtils.getCarrierOperatorCode(context));
            json.put("phone_ip", getLocalIpAddress());
            json.put("app_version", SysUtilsNew.getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If a put throws, the fields after it are missing but the partial record is still
        // returned.
        return json;
    }
}
