/*
 * Runs the system ping command with ten echo requests to the host and returns its output lines
 * under a "Ping:" header.
 */
package com.quaronia.common.utils.netcheck.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.common.utils.CommandUtils;

import java.util.List;

public class PingTask extends AbsCheckTask {
    public PingTask(Context context) {
        super(context);
    }

    private static final String PING_COMMAND_FORMAT = "ping -c 10 %s";

    @Override
    protected String performCheck() {
        StringBuilder sb = new StringBuilder();
        sb.append("Ping: \n");
        // With no host, only the header is returned and no command runs.
        if (TextUtils.isEmpty(host)) {
            return sb.toString();
        }
        try {
            List<String> result = CommandUtils.execute(String.format(PING_COMMAND_FORMAT, host));
            for (String line : result) {
                sb.append(line).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
