/*
 * performCheck builds a plain-text report: one server= line per DNS server. If the host field
 * inherited from AbsCheckTask is set, it adds one host=address line per resolved address, then the
 * lookup time.
 */
package com.quaronia.common.utils.netcheck.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.utils.NetworkUtils;

import java.net.InetAddress;
import java.util.List;

/**
 * Reports the DNS servers in use and, when a host is set, the addresses it resolves to.
 */
public class DNSTask extends AbsCheckTask {
    public DNSTask(Context context) {
        super(context);
    }

    @Override
    protected String performCheck() {
        StringBuilder sb = new StringBuilder();
        sb.append("DNS: \n");
        // A failure while listing servers is only printed; the report keeps its header and goes on
        // to the lookup.
        try {
            List<String> servers = NetworkUtils.getDNSServers();
            if (servers != null) {
                for (String server : servers) {
                    sb.append("server=").append(server).append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(host)) {
            return sb.toString();
        }
        try {
            // The time is wall-clock milliseconds around the blocking lookup. A failed lookup
            // writes an error line instead, with no time line.
            long start = System.currentTimeMillis();
            InetAddress[] addresses = InetAddress.getAllByName(host);
            long cost = System.currentTimeMillis() - start;
            for (InetAddress address : addresses) {
                sb.append(host).append("=").append(address.getHostAddress()).append("\n");
            }
            sb.append("time=").append(cost).append("ms\n");
        } catch (Exception e) {
            sb.append(host).append(": ").append(e.toString()).append("\n");
        }
        return sb.toString();
    }
}
