/*
 * Reads the device's current connectivity state and this app's own network byte counters from the
 * Android framework. getNetworkType and isNetworkConnected each fetch the ConnectivityManager
 * through AppContext. They fall back to NULL or false when the context, the service or the network
 * info is missing, or when anything throws. The byte methods query TrafficStats by the app's uid,
 * and getTotalBytes adds the received and sent counts.
 */
package com.quaronia.monitor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import androidx.annotation.WorkerThread;

import com.quaronia.monitor.helper.AppContext;
import com.quaronia.monitor.watcher.net.NetRecord.NetType;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;

public class TrafficInfoUtil {
    private static final String tag = "TrafficInfoUtil";
    /**
     * Process.myUid() is read once, when the class loads. Every counter below is keyed by uid, so
     * it covers all traffic of this app's uid, not only the calling process.
     */
    private static final int uid = android.os.Process.myUid();

    /**
     * desc 获取当前网络类型
     */
    @WorkerThread
    public static NetType getNetworkType() {
        // Stays NULL when there is no active network, or when its type is neither Wi-Fi nor
        // mobile, for example Ethernet or Bluetooth.
        NetType netType = NetType.NULL;
        try {
            Context context = AppContext.getContext();
            if (context == null) return netType;
            ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            if (connectivityManager == null) return netType;
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = NetType.WIFI;
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    netType = NetType.DATA;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return netType;
    }

    /**
     * desc 获取下载的流量
     */
    @WorkerThread
    public static long getTotalRxBytes() {
        SysUtilsNew.checkThread();
        // Despite its name, pid holds the uid. The counter is read twice, once for the log and
        // once for the return value, so the two can differ if traffic flows in between.
        final int pid = uid;
        Log.e(tag, "getTotalRX pid:" + pid + " bytes:" + TrafficStats.getUidRxBytes(pid));
        // TrafficStats counts bytes since device boot, so usage over an interval needs the
        // difference of two readings.
        return TrafficStats.getUidRxBytes(uid);
    }

    /**
     * desc 获取上传流量
     */
    @WorkerThread
    public static long getTotalTxBytes() {
        SysUtilsNew.checkThread();
        final int pid = uid;
        Log.e(tag, "getTotalTX pid:" + pid + " bytes:" + TrafficStats.getUidTxBytes(pid));
        return TrafficStats.getUidTxBytes(uid);
    }

    /**
     * desc 网络是否连接
     */
    @WorkerThread
    public static boolean isNetworkConnected() {
        try {
            Context context = AppContext.getContext();
            if (context == null) return false;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) return false;
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A network that is still connecting counts as connected, so this returns true during
            // setup.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                return true;
            }
            // Reached only when there is no active network, or it is neither connected nor
            // connecting. The Wi-Fi entry is then checked on its own.
            NetworkInfo mWifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWifiInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * desc 获取流量
     */
    @WorkerThread
    public static long getTotalBytes() {
        // Received plus sent, each read by a separate call, so the two halves are taken at
        // slightly different moments.
        return getTotalRxBytes() + getTotalTxBytes();
    }
}
