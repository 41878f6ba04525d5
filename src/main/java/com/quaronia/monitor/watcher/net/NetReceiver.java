/*
 * Tracks per-user network traffic in response to four broadcasts: login, logout, connectivity
 * change and an upload request. onReceive filters the action, creates the UserTrafficManager
 * lazily once an app context exists, and posts the work to a worker thread. There, handleAction
 * maps the action to a code and updates or uploads the stored records. The current user id lives
 * in UidStore, which login sets and logout resets to 0.
 */
package com.quaronia.monitor.watcher.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quaronia.monitor.helper.AppContext;
import com.quaronia.monitor.helper.UidStore;
import com.quaronia.monitor.utils.TrafficInfoUtil;
import com.quaronia.utils.Worker;

import java.util.Arrays;
import java.util.List;

import monitor.api.NiceMonitor;

/**
 * 用于网络状态监测
 */
public class NetReceiver extends BroadcastReceiver {
    public static final String ACTION_UPLOAD_NET_PLOG = "com.quaronia.monitor.UPLOAD_NET_PLOG";
    private UserTrafficManager recordStore;
    private static final List<String> ACTIONS = Arrays.asList("workerservice_login_success",
            "workerservice_logout", ACTION_UPLOAD_NET_PLOG,
            ConnectivityManager.CONNECTIVITY_ACTION);

    @Override
    public void onReceive(Context context, final Intent intent) {
        try {
            String action = intent.getAction();
            // Other actions, including a null action, are ignored before any work is posted.
            if (!ACTIONS.contains(action)) {
                return;
            }
            // Without an app context the broadcast is dropped and no manager is created.
            if (AppContext.getContext() != null) {
                if (recordStore == null) {
                    recordStore = new UserTrafficManager();
                }
                Worker.postWorker(new Runnable() {
                    @Override
                    public void run() {
                        handleAction(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleAction(Intent intent) {
        try {
            String action = intent.getAction();
            long uid;
            if (null == action) {
                return;
            }
            // The action is first mapped to a code and then handled by code. An unmatched action
            // stays at -1 and does nothing.
            int code = -1;
            switch (action) {
                case ACTION_UPLOAD_NET_PLOG:
                    code = 0;
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    code = 1;
                    break;
                case "workerservice_logout":
                    code = 2;
                    break;
                case "workerservice_login_success":
                    code = 3;
                    break;
                default:
                    break;
            }
            switch (code) {
                //流量记录日志上传
                case 0:
                    if (TrafficInfoUtil.isNetworkConnected()) {
                        // Uploads records covering 24*60*60*1000 = 86,400,000 ms, one day. Nothing
                        // is uploaded while offline.
                        NiceMonitor.uploadLogs(recordStore.getUploadList(24 * 60 * 60 * 1000L));
                    }
                    break;
                //网络变化
                case 1:
                    // A connectivity change that leaves the device offline is ignored.
                    if (TrafficInfoUtil.isNetworkConnected()) {
                        uid = UidStore.getUid();
                        // A user with a record gets updated traffic. Otherwise a new record starts
                        // with the current network type.
                        if (recordStore.isUidRecorded(uid)) {
                            recordStore.updateTraffic(uid);
                        } else {
                            recordStore.addUserTraffic(uid, TrafficInfoUtil.getNetworkType());
                        }
                    }
                    break;
                //登出时更新一次流量
                case 2:
                    // The uid extra defaults to 0 when absent.
                    long uidOut = intent.getLongExtra("uid", 0);
                    // Cleared before the update, so later connectivity events are attributed to
                    // uid 0.
                    UidStore.setUid(0);
                    if (recordStore.isUidRecorded(uidOut)) {
                        recordStore.updateCurrentNetTraffic(uidOut);
                    }
                    break;
                //登录成功记录流量
                case 3:
                    long uidIn = intent.getLongExtra("uid", 0);
                    // A repeated login for the same uid returns early and leaves its records
                    // untouched.
                    if (UidStore.getUid() == uidIn) {
                        return;
                    }
                    UidStore.setUid(uidIn);
                    NetRecord.NetType netType = TrafficInfoUtil.getNetworkType();
                    // For a known user only the network type is switched. A new user gets a fresh
                    // record.
                    if (recordStore.isUidRecorded(uidIn)) {
                        recordStore.switchNetType(uidIn, netType);
                    } else {
                        recordStore.addUserTraffic(uidIn, netType);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
