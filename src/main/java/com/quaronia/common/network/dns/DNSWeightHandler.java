/*
 * Keeps a process-wide health weight for each CDN IP in a static map. buildIpCacheList gives each
 * listed IP the maximum weight of 5, decreaseIpWeight lowers one IP by one for each reported
 * failure and drops it at zero, and getBestIp picks the candidate with the highest remaining
 * weight.
 */
package com.quaronia.common.network.dns;

import android.text.TextUtils;

import com.quaronia.utils.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DNSWeightHandler {

    private static final String TAG = "DNSWeightHandler";
    private static final int MAX_WEIGHT = 5;
    private static final Map<String, Integer> ipWeights = new ConcurrentHashMap<>(8, 0.9F, 1);


    /**
     * Each listed IP is reset to 5 even if it had been lowered; an IP listed under several domains
     * shares one entry.
     */
    public static void buildIpCacheList(Map<String, List<String>> domainMap) {
        for (Map.Entry<String, List<String>> jsonObjectEntry : domainMap.entrySet()) {
            List<String> ipList = jsonObjectEntry.getValue();
            int len = ipList.size();
            for (int i = 0; i < len; i++) {
                ipWeights.put(ipList.get(i), MAX_WEIGHT);
            }
        }
    }

    /**
     * IPs that are not in the map are ignored. The lock makes the read, decrement and write happen
     * as one step for concurrent failure reports; five reports take an IP from 5 to removal.
     */
    public static void decreaseIpWeight(String ip) {
        Log.v(TAG, "decreaseIpWeight: " + ip);
        try {
            if (!TextUtils.isEmpty(ip)) {
                synchronized (ipWeights) {
                    Integer count = ipWeights.get(ip);
                    if (count != null) {
                        count = count - 1;
                        if (count <= 0) {
                            ipWeights.remove(ip);
                        } else {
                            ipWeights.put(ip, count);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns the first IP still at full weight at once; otherwise it returns the first IP with
     * the strictly highest weight, for example the second one for weights 3, 4, 4, or "" if none
     * is known.
     */
    public static String getBestIp(List<String> ipList) {
        String result = "";
        int count = 0;
        try {

            int len = ipList.size();
            String tmpIp;
            int tmpCount;
            for (int i = 0; i < len; i++) {
                tmpIp = ipList.get(i);
                if (tmpIp != null && ipWeights.containsKey(tmpIp)) {
                    tmpCount = ipWeights.get(tmpIp);
                    if (tmpCount == MAX_WEIGHT) {
                        return tmpIp;
                    }
                    if (tmpCount > count) {
                        result = tmpIp;
                        count = tmpCount;
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;

    }


    public static void clear() {
        ipWeights.clear();
    }
}
