/*
 * Checks that host:port accepts a TCP connection by opening a Telnet connection and closing it at
 * once. It reports success, or the error with its full stack trace, as text under a "Telnet:"
 * header.
 */
package com.quaronia.common.utils.netcheck.tasks;

import android.content.Context;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.net.telnet.TelnetClient;

public class TelnetTask extends AbsCheckTask {
    public TelnetTask(Context context) {
        super(context);
    }

    /**
     * Renders the throwable's printed stack trace into a string. A null throwable, or any failure
     * while writing, gives an empty string.
     */
    private String stackTraceToString(Throwable t) {
        try {
            StringBuilder sb = new StringBuilder();
            StringWriter sw = new StringWriter(512);
            PrintWriter pw = new PrintWriter(sw);
            Throwable cause = t;
            if (cause != null) {
                cause.printStackTrace(pw);
            }
            String stackTrace = sw.toString();
            pw.close();
            return sb.append(stackTrace).toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected String performCheck() {
        String sn = "Telnet: \n";
        sn += host + ":" + port;
        TelnetClient mTelnetClient = null;
        try {
            mTelnetClient = new TelnetClient();
            mTelnetClient.connect(host, port);
            sn += " telnet success!\n";
        } catch (IOException e) {
            sn += " telenet error\n";
            sn += stackTraceToString(e) + "\n";
        }
        // Disconnect runs whether or not connect succeeded. Its errors are only printed, so the
        // result text is unchanged.
        try {
            mTelnetClient.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sn;
    }
}
