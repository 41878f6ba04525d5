/*
 * Lists each local address pair from NetworkUtils as name=value lines under an "IP:" header,
 * ignoring host and port.
 */
package com.quaronia.common.utils.netcheck.tasks;

import android.content.Context;

import androidx.core.util.Pair;

import com.quaronia.utils.NetworkUtils;

import java.util.List;

public class IpTask extends AbsCheckTask {
    public IpTask(Context context) {
        super(context);
    }

    @Override
    protected String performCheck() {
        StringBuilder sb = new StringBuilder();
        sb.append("IP: \n");
        // On failure the trace is printed, and the header plus any lines already added are still
        // returned.
        try {
            List<Pair<String, String>> list = NetworkUtils.getAllIPAddress();
            for (Pair<String, String> pair : list) {
                sb.append(pair.first).append("=").append(pair.second).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }
}
