/*
 * Reads the Wi-Fi DHCP info and formats its two DNS servers and the device IP as dotted strings,
 * in the order DNS1, DNS2, IP. Without a Wi-Fi service it returns an empty list.
 */
package com.quaronia.common.utils.netcheck;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

public class DnsResolve {
    public static List<String> getDns(Context context) {
        List<String> result = new ArrayList<>();
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiMan != null) {
            DhcpInfo dhcpInfo = wifiMan.getDhcpInfo();
            result.add("DNS1: " + ipToString(dhcpInfo.dns1) + ",");
            result.add("DNS2: " + ipToString(dhcpInfo.dns2) + ",");
            result.add("IP Address: " + ipToString(dhcpInfo.ipAddress));
        }
        return result;
    }

    /**
     * DhcpInfo keeps the first octet in the lowest byte, so the bytes are read from low to high:
     * 0x0101A8C0 gives 192.168.1.1.
     */
    private static String ipToString(int addr) {
        return (addr & 0xff) + "." + ((addr >> 8) & 0xff) + "." + ((addr >> 16) & 0xff) + "." + ((addr >> 24) & 0xff);
    }
}
