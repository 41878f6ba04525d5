/*
 * Chooses which resolver answers a host lookup and rewrites request URLs from the result.
 * getDNSRecord first checks the app.api.local system property; if it is set, every host is pointed
 * there, and otherwise the DnsSource picks the local, Nice or native manager. LIVE tries them in
 * turn until one gives an IP. The static ENABLE_CDN_SCHEDULE flag is read by getDNSRecord,
 * getNewUrl and handleError and switches all three between the Nice and native managers. init and
 * destroy forward to the managers in a fixed order.
 */
package com.quaronia.common.network.dns;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class DNSSwitchManager {
    private final static String TAG = "DNSSwitchManager";
    private static DNSSwitchManager instance;

    /**
     * Creates the instance on first use; there is no lock here.
     */
    public static DNSSwitchManager getInstance() {
        if (instance == null) {
            instance = new DNSSwitchManager();
        }
        return instance;
    }

    private final static Pattern DOMAIN_PATTERN = Pattern.compile("(.*)[a-z](.*)");

    /**
     * Suffixes matched with endsWith, so a host such as img.oneniceapp.com also counts as
     * HTTPS-enabled.
     */
    private final static List<String> HTTPS_DOMAINS = Arrays.asList(
            "oneniceapp.com",
            "kkgoo.cn"
    );

    /**
     * Public and mutable; when true, the default lookup, URL rewriting and error handling all go
     * through DNSNiceManager.
     */
    public static boolean ENABLE_CDN_SCHEDULE = false;

    public static int logRate = 50;

    /**
     * "host:port" of a stand-in API server on this machine (system property "app.api.local"). When
     * set, every host goes there over plain http.
     */
    public static String localApiAddress() {
        // Read on every call, so setting or clearing the property takes effect on the next lookup
        // without a restart.
        return System.getProperty("app.api.local", "");
    }

    /**
     * Blocking lookup through the platform resolver; on failure the exception is printed and "" is
     * returned.
     */
    public static String getRemoteIp(String domain) {
        String ip = "";
        try {
            InetAddress address = InetAddress.getByName(domain);
            ip = address.getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }

    public static boolean isDomain(String str) {
        return DOMAIN_PATTERN.matcher(str.toLowerCase()).find();
    }

    /**
     * True when the record carries no IP, meaning the caller must keep using the host name.
     */
    public static boolean isDomain(DNSRecord dnsRecord) {
        return TextUtils.isEmpty(dnsRecord.ip);
    }

    public static boolean isHttpsEnable(String host) {
        for (String httpsDomain : HTTPS_DOMAINS) {
            if (host.endsWith(httpsDomain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * NICE and HTTP_DNS both go to DNSNiceManager, and UNKNOWN takes the default branch of
     * getDNSRecord.
     */
    public enum DnsSource {
        UNKNOWN,
        LOCAL,
        NICE,
        HTTP_DNS,
        LIVE    //本地兜底解析->域名解析策略 -> 动态解析
    }

    private DNSSwitchManager() {
    }

    /**
     * Expired records are flushed before the native manager is destroyed.
     */
    public void destroy() {
        DNSNativeManager.getInstance().flushExpiredDNSRecord();
        DNSNativeManager.getInstance().destroy();
        DNSLocalManager.getInstance().release();
    }

    @WorkerThread
    public DNSRecord getDNSRecord(String host) {
        return getDNSRecord(host, DnsSource.UNKNOWN);
    }

    @WorkerThread
    public DNSRecord getDNSRecord(String host, DnsSource dnsSource) {
        SysUtilsNew.isOnMainThread();
        DNSRecord record;
        // The local API override wins over every DnsSource; the record's ip holds the whole
        // "host:port" string.
        if (!TextUtils.isEmpty(localApiAddress())) {
            record = new DNSRecord(DNSRecord.SRC_LOCAL);
            record.domain = host;
            record.ip = localApiAddress();
            return record;
        }
        // The label lets the CDN branch leave the switch early; it behaves the same as a plain
        // break.
        server_strategy:
        switch (dnsSource) {
            case LOCAL:
                record = DNSLocalManager.getInstance().getDNSRecord(host);
                break;
            case NICE:
                record = DNSNiceManager.getInstance().getDNSRecord(host);
                break;
            case HTTP_DNS:
                record = DNSNiceManager.getInstance().getDNSRecord(host);
                break;
            // Falls through the resolvers in turn: if the local lookup returns a record with an
            // empty ip, Nice is asked, and if that is also empty, the native manager is asked.
            case LIVE:
                record = DNSLocalManager.getInstance().getDNSRecord(host);
                if (record == null || TextUtils.isEmpty(record.ip)) {
                    record = DNSNiceManager.getInstance().getDNSRecord(host);
                }
                if (record == null || TextUtils.isEmpty(record.ip)) {
                    record = DNSNativeManager.getInstance().getDNSRecord(host);
                }
                break;
            default:
                // UNKNOWN lands here and is sent to Nice or native according to
                // ENABLE_CDN_SCHEDULE.
                if (ENABLE_CDN_SCHEDULE) {
                    //CDN调度
                    record = DNSNiceManager.getInstance().getDNSRecord(host);
                    break server_strategy;
                }
                record = DNSNativeManager.getInstance().getDNSRecord(host);
                break;
        }
        return record;
    }

    public Uri getNewUrl(DNSRecord dnsRecord, Uri oneUri) {
        Uri ans;
        // Matches only a record made by the override branch whose ip still equals the current
        // property; the URL is then forced to http at that host:port.
        if (dnsRecord != null && dnsRecord.src == DNSRecord.SRC_LOCAL && localApiAddress().equals(dnsRecord.ip)) {
            return oneUri.buildUpon().scheme("http").encodedAuthority(dnsRecord.ip).build();
        }
        try {
            // An https URL whose host is not in HTTPS_DOMAINS is returned unchanged, as a freshly
            // parsed copy.
            if ("https".equals(oneUri.getScheme())) {
                if (!DNSSwitchManager.isHttpsEnable(oneUri.getHost())) {
                    return Uri.parse(oneUri.toString());
                }
            }
            if (ENABLE_CDN_SCHEDULE) {
                ans = DNSNiceManager.getInstance().getNewUrl(dnsRecord, oneUri);
            } else {
                ans = DNSNativeManager.getInstance().getNewUrl(dnsRecord, oneUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
            // If rewriting fails, the caller gets the original URL back.
            ans = Uri.parse(oneUri.toString());
        }
        return ans;
    }

    /**
     * Reports a failed host: with CDN scheduling on, a name is marked invalid in Nice and an IP
     * loses one unit of weight; with it off, native DNS is turned off for the session.
     */
    public void handleError(String originHost) {
        Log.d(TAG, " host is: " + originHost + " isDomain is: " + DNSSwitchManager.isDomain(originHost));
        if (ENABLE_CDN_SCHEDULE) {
            if (DNSSwitchManager.isDomain(originHost)) {
                DNSNiceManager.addInValidDomains(originHost);
            } else {
                DNSWeightHandler.decreaseIpWeight(originHost);
            }
        } else {
            DNSNativeManager.getInstance().forceDisableForSession();
        }
    }

    /**
     * Initialises native, then Nice, then local.
     */
    public void init(Context context) {
        DNSNativeManager.getInstance().init(context);
        DNSNiceManager.getInstance().init(context);
        DNSLocalManager.getInstance().init(context);
    }
}
