/*
 * Resolves domains through an HTTP DNS endpoint and caches the results twice: in the dns_cache
 * SQLite table and in an in-memory domain-to-IP map. init builds the DES key and starts a
 * HandlerThread whose handler runs the cache work one message at a time: rebuilding the map,
 * random expiry checks, saving records and clearing. init also registers receivers for
 * connectivity and config broadcasts, and the key, user agent and handler are only set there. A
 * resolve encrypts the domain, fetches and decrypts the reply, stores one randomly chosen IP in
 * the table, then reloads the map from all unexpired rows. A change of network type clears both
 * caches.
 */
package com.quaronia.common.network.dns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.common.utils.CryptoUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.nice.UserAgent;
import com.quaronia.utils.storage.SharedPrefHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 通过 httpdns 解析域名，并将结果缓存到 db 和内存中
 */

public class DNSNativeManager implements DNSManager {

    private static final String TAG = "DNSNativeManager";

    /**
     * Message codes for the handler thread. Each code is the previous one plus one, so they run
     * from 2 to 5. MSG_FIRST only seeds the sequence and has no case in handleMessage2.
     */
    private static final int MSG_FIRST = 1;
    private static final int MSG_REBUILD_CACHE = MSG_FIRST + 1;
    private static final int MSG_RESOLVE_DOMAIN = MSG_REBUILD_CACHE + 1;
    private static final int MSG_PUT_RECORD = MSG_RESOLVE_DOMAIN + 1;
    private static final int MSG_CLEAR_CACHE = MSG_PUT_RECORD + 1;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile DNSNativeManager instance;
    private HandlerThread handlerThread;
    /**
     * Null until init. init creates it before it registers the receivers, so the network receiver
     * always finds it set.
     */
    private Handler handler;
    private Context context;
    /**
     * Maps each domain to the IP of an unexpired dns_cache row. rebuildFastCache swaps in a whole
     * new map, and volatile makes readers see either the old map or the new one.
     */
    private volatile Map<String, String> fastIpCache = new ConcurrentHashMap<>(8, 0.9f, 1);
    /**
     * Per-domain latches managed by createLatch, getLatch and removeLatch.
     */
    private volatile Map<String, CountDownLatch> pendingLatches = new HashMap<>();
    /**
     * Last network type seen. "unknown" means none has been recorded yet, so the first broadcast
     * only stores the type and does not clear anything.
     */
    private volatile String networkType = "unknown";
    /**
     * Counts getIpFromCache calls and is reset once it passes 5.
     */
    private volatile int accessCount = 0;

    /**
     * Filled in by init and sent as the User-Agent header on every resolve request.
     */
    private static String userAgent = "";

    /**
     * Static counter bumped by each failed request and by forceDisableForSession; clearCache
     * resets it to 0.
     */
    private static int failCount = 0;

    /**
     * Field initializers, including httpDnsEnabled = true, run before this body, so the stored
     * preference (default true) wins. A second construction throws.
     */
    private DNSNativeManager() {
        if (instance != null) {
            throw new IllegalStateException("Already inited");
        }

        this.httpDnsEnabled = SharedPrefHelper.getInstance().getBoolean(HTTP_DNS_FLAG, true);
    }

    /**
     * Only CONNECTIVITY_ACTION is handled. The type lookup is posted to Worker rather than run in
     * the callback. Example: unknown→wifi only records "wifi"; a later wifi→mobile also sends
     * MSG_CLEAR_CACHE.
     */
    private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    Worker.postWorker(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String netWorkType = NetworkUtils.getNetWorkType(context.getApplicationContext());
                                if (!netWorkType.equals(networkType)) {
                                    if (!"unknown".equals(networkType)) {
                                        // Goes through the handler so the clear runs on the
                                        // DNSCache thread, in order with the other cache messages.
                                        handler.obtainMessage(MSG_CLEAR_CACHE).sendToTarget();
                                    }
                                    networkType = netWorkType;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    };

    public static final String HTTP_DNS_FLAG = "pref_http_dns_flag";

    /**
     * Set from preferences and from config broadcasts. setHttpDnsFlag changes only this field and
     * writes nothing back to preferences.
     */
    private boolean httpDnsEnabled = true;

    private BroadcastReceiver configChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra enables the flag, because the default is true.
            boolean isEnabled = intent.getBooleanExtra(KEY_HTTPDNS_CONFIG_CHANGE, true);
            setHttpDnsFlag(isEnabled);
        }
    };

    public static DNSNativeManager getInstance() {
        if (instance == null) {
            synchronized (DNSNativeManager.class) {
                if (instance == null) {
                    instance = new DNSNativeManager();
                }
            }
        }

        return instance;
    }

    /**
     * Built once in init from DP_KEY's UTF-8 bytes and shared by buildQueryUrl and
     * decryptResponse.
     */
    private static SecretKeySpec desKey;

    public static final String DP_ID = "YOUR_DP_ID";
    public static final String DP_KEY = "YOUR_KEY";

    public static final String ACTION_HTTPDNS_CONFIG_CHANGE = "action_http_dns_config_change";
    public static final String KEY_HTTPDNS_CONFIG_CHANGE = "key_http_dns_config_change";

    /**
     * The empty where clause deletes every row. A database failure is only logged, so the memory
     * map and failCount are still reset.
     */
    private void clearCache() {
        try {
            SQLiteManager.getInstance().delete("dns_cache", "", new String[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.fastIpCache.clear();

        failCount = 0;
    }

    /**
     * Order matters here. The thread must be started before getLooper can return its looper.
     * MSG_REBUILD_CACHE is queued first so the memory map is loaded from the table before any
     * other message. context is kept so destroy can unregister the receivers. A failed
     * registration is only logged.
     */
    public void init(Context context) {
        try {
            desKey = new SecretKeySpec(DP_KEY.getBytes(StandardCharsets.UTF_8), "DES");
        } catch (Exception e) {
            e.printStackTrace();
        }

        DNSNativeManager.userAgent = UserAgent.getUserAgent(context);

        this.handlerThread = new HandlerThread("DNSCache");
        this.handlerThread.start();

        // Because the handler is bound to this looper, every message is handled on the DNSCache
        // thread.
        this.handler = new MyHandler2(handlerThread.getLooper());

        /** 来个开始执行一次 */
        this.handler.obtainMessage(DNSNativeManager.MSG_REBUILD_CACHE).sendToTarget();

        this.context = context;

        // register receiver
        try {
            this.context.registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            this.context.registerReceiver(configChangeReceiver, new IntentFilter(ACTION_HTTPDNS_CONFIG_CHANGE));
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    private class MyHandler2 extends Handler {

        public MyHandler2(Looper looper) {
            super(looper);
        }

        /**
         * Forwards to the outer instance so the message logic can use its fields and methods.
         */
        @Override
        public void handleMessage(Message msg) {
            handleMessage2(msg);
        }
    }

    /**
     * Turns the hex text into bytes and decrypts them with DES/ECB/PKCS5Padding using desKey, then
     * decodes the result as UTF-8. Any failure, such as bad hex, bad padding or a key not yet
     * built, is logged, and "" is returned.
     */
    private static String decryptResponse(String str) {
        String result = "";
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, desKey);

            byte[] buffer = CryptoUtils.hexToBytes(str.toCharArray());
            result = new String(cipher.doFinal(buffer), "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Encrypts the domain's UTF-8 bytes with desKey and hex-encodes them into the dn parameter. If
     * encryption fails, query stays "" and the URL is still built with an empty dn.
     */
    private static String buildQueryUrl(String domain) {
        String query = "";
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");

            cipher.init(Cipher.ENCRYPT_MODE, desKey);

            byte[] results = cipher.doFinal(domain.getBytes("utf-8"));

            query = CryptoUtils.bytesToHex(results);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = String.format("http://119.29.29.29/d?dn=%s&id=%s&ttl=1", query, DP_ID);

        return url;
    }

    private static class DNSResolveTask implements Runnable {

        private String domain;
        private CountDownLatch latch;

        public DNSResolveTask(String domain, CountDownLatch latch) {
            this.domain = domain;
            this.latch = latch;
        }

        /**
         * The latch is counted down after the request returns, whether or not a record came back,
         * so a waiting thread is released either way.
         */
        @Override
        public void run() {
            requestDnsResolve(this.domain);
            if (this.latch != null) {
                this.latch.countDown();
            }
        }
    }

    /**
     * Refuses to run on the main thread. It reads the whole body, decrypts it, and parses it.
     * parseResolveResult also saves the record and rebuilds the memory map on this thread. The
     * result is null for an empty body or any exception, and each exception increments failCount.
     */
    @Nullable
    @WorkerThread
    private static DNSRecord requestDnsResolve(String domain) throws NetworkOnMainThreadException {
        if (SysUtilsNew.isOnMainThread()) {
            throw new NetworkOnMainThreadException();
        }

        DNSRecord dnsRecord = null;

        long startTime = System.currentTimeMillis();
        // 构造请求链接
        String url = buildQueryUrl(domain);

        HttpURLConnection connection = null;
        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            // 单独设置1.5s超时时间
            connection.setConnectTimeout(1500);
            // Both the connect and read limits are 1500 ms, so a slow endpoint fails fast and is
            // counted in failCount.
            connection.setReadTimeout(1500);
            // 设置UA
            connection.setRequestProperty("User-Agent", userAgent);
            // 连接服务器
            InputStream inputStream = connection.getInputStream();
            // The body is read and the stream closed before disconnect runs in the finally block.
            String response = StreamUtils.getStringFromInputStream(inputStream);
            inputStream.close();
            if (!TextUtils.isEmpty(response)) {
                dnsRecord = parseResolveResult(domain, decryptResponse(response));
            }
        } catch (Exception e) {
            e.printStackTrace();
            failCount++;
        } finally {
            try {
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dnsRecord;
    }

    /**
     * 解析httpdns返回的结果
     *
     * @param response 响应消息，格式是 xx.xx.xx.xx;xx.xx.xx.xx,ttl
     * @return 返回解析到的记录
     */
    private static DNSRecord parseResolveResult(String domain, String response) {
        Log.v(TAG, "handleDNSResolveResult " + domain + " " + response);

        DNSRecord record = null;

        response = response.trim();

        int idx = -1;

        try {
            // 获取最后一个 , 的索引
            idx = response.lastIndexOf(",");
            if (idx != -1) {
                // The parsed number is thrown away. A non-numeric tail only logs a
                // NumberFormatException.
                Integer.parseInt(response.substring(idx + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 获取host
        response = response.substring(0, idx);

        // 解析ips，ip可能配置了多个ip
        String[] ips = response.split(";");

        try {
            if (ips.length > 0) {
                int itemIdx = randomIndex(ips.length);

                record = new DNSRecord(DNSRecord.SRC_HTTPDNS);

                record.domain = domain;
                record.ip = ips[itemIdx];

                // The expiry is always five minutes from now, whatever number the response
                // carried.
                record.expired = defaultExpireTime();

                // 存储到db，以及缓存到内存
                saveRecord(record);
                // Rebuilds the whole map from the table, so the new row is visible to
                // getIpFromCache right away.
                getInstance().rebuildFastCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return record;
    }

    /**
     * Returns a value from 0 to length-1. If length is 0 or negative, nextInt throws, the
     * exception is logged, and 0 is returned.
     */
    private static int randomIndex(int length) {
        int index = 0;

        try {
            index = new Random().nextInt(length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return index;
    }

    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private static long defaultExpireTime() {
        return System.currentTimeMillis() + 5 * 60 * 1000;
    }

    /**
     * Runs on the DNSCache thread. MSG_RESOLVE_DOMAIN ignores its domain argument and checks one
     * random cached domain instead. MSG_PUT_RECORD writes the row but does not rebuild the memory
     * map.
     */
    private void handleMessage2(Message msg) {
        switch (msg.what) {
            case MSG_REBUILD_CACHE:
                rebuildFastCache();
                break;
            case MSG_RESOLVE_DOMAIN:
                this.evictRandomDomain();

                break;
            case MSG_PUT_RECORD:
                DNSRecord record = (DNSRecord) msg.obj;

                saveRecord(record);

                break;
            case MSG_CLEAR_CACHE:
                clearCache();
                break;
            default:
        }
    }

    // 随机挑选一个内存缓存中的域名，过期则移除
    private void evictRandomDomain() {
        try {
            // Takes the key set of the current map once, so a concurrent swap by rebuildFastCache
            // does not change this pass.
            Set<String> domains = this.fastIpCache.keySet();

            int count = domains.size();

            if (count == 0) {
                return;
            }

            // Walks the set up to a random position. For example, with 3 domains and index 2, the
            // third key visited is checked.
            int index = new Random().nextInt(count);

            int i = 0;

            for (String domain : domains) {
                if (i == index) {
                    removeIfExpired(domain);
                    break;
                }

                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除过期的记录
     *
     * @param domain 域名
     */
    private void removeIfExpired(String domain) {
        // The expiry is judged from the newest database row, not the memory map. A domain with no
        // row keeps its map entry.
        DNSRecord dnsRecord = this.loadRecordFromDb(domain);

        // 如果记录过期则之后从db里面移除
        if (dnsRecord != null && dnsRecord.expired < System.currentTimeMillis()) {
            Log.d(TAG, "remove domain is: " + domain + " dnsRecord expired is: " + dnsRecord.expired + " time is: " + System.currentTimeMillis());

            deleteRecord(domain);

            this.fastIpCache.remove(domain);
        }
    }

    /**
     * Returns the row with the highest _id for the domain, or null if there is none or the query
     * fails. The cursor is closed in every case.
     */
    private DNSRecord loadRecordFromDb(String domain) {
        DNSRecord record = null;

        Cursor cursor = null;

        try {
            cursor = SQLiteManager.getInstance().rawQuery(String.format("SELECT * FROM %s WHERE domain = ? ORDER BY _id DESC LIMIT 1", "dns_cache"), new String[]{domain});
            if (cursor.moveToFirst()) {
                record = DNSRecord.valueOf(cursor, DNSRecord.SRC_HTTPDNS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                // do nothing
            }
        }

        return record;
    }

    /**
     * Deletes any existing rows for the domain before inserting, so each save leaves one row for
     * that domain. Failures are logged and swallowed.
     */
    private static void saveRecord(DNSRecord record) {
        Log.v(TAG, "putDNSRecord " + record.toString());

        try {
            int count = SQLiteManager.getInstance().count(String.format("SELECT COUNT(1) FROM %s WHERE domain = ?", "dns_cache"), new String[]{record.domain});

            if (count > 0) {
                deleteRecord(record.domain);
            }

            // 然后在存储到db里面
            SQLiteManager.getInstance().insert("dns_cache", record.toContentValues());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void removeLatch(String domain) {
        this.pendingLatches.remove(domain);
    }

    private CountDownLatch getLatch(String domain) {
        return this.pendingLatches.get(domain);
    }

    /**
     * Replaces any latch already stored for the domain with a fresh one that has count 1.
     */
    private CountDownLatch createLatch(String domain) {
        this.pendingLatches.put(domain, new CountDownLatch(1));

        return this.pendingLatches.get(domain);
    }

    /**
     * Deletes every row for the domain and does not catch exceptions; the callers' try blocks
     * handle failures.
     */
    private static void deleteRecord(String domain) {
        Log.v(TAG, "removeDNSRecord " + domain);

        SQLiteManager.getInstance().delete("dns_cache", "domain = ?", new String[]{domain});
    }

    /**
     * Scans every row and keeps those whose expiry is still in the future. If the cursor holds
     * several rows for a domain, the last one read wins. The result is published in one write. If
     * the query fails, the map is replaced with whatever rows were read before the failure,
     * possibly none.
     */
    public void rebuildFastCache() {
        long currentTime = System.currentTimeMillis();

        Map<String, String> fasterCache = new HashMap<>();

        Cursor cursor = null;

        try {
            cursor = SQLiteManager.getInstance().rawQuery(String.format("SELECT * FROM %s", "dns_cache"), new String[]{});
            while (cursor.moveToNext()) {
                DNSRecord record = DNSRecord.valueOf(cursor, DNSRecord.SRC_HTTPDNS);

                if (record != null && record.expired > currentTime) {
                    Log.v(TAG, "putFastIp " + record.toString());
                    fasterCache.put(record.domain, record.ip);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                // do nothing
            }
        }

        // replace memory cache
        this.fastIpCache = new ConcurrentHashMap<>(fasterCache);

        // Safe to clear because the ConcurrentHashMap constructor already copied the entries.
        fasterCache.clear();
    }

    /**
     * Returns null for an uncached domain. Calls 1 to 5 only count. The sixth call resets the
     * count and queues MSG_RESOLVE_DOMAIN if init has run.
     */
    private String getIpFromCache(String domain) {
        String ip = this.fastIpCache.get(domain);

        this.accessCount++;
        // 每访问超过5次触发一次随机的过期检查
        if (this.accessCount > 5) {
            this.accessCount = 0;

            if (this.handler != null) {
                this.handler.obtainMessage(MSG_RESOLVE_DOMAIN, domain).sendToTarget();
            }
        }

        return ip;
    }

    /**
     * Neither cache nor network is consulted. The record always has an empty ip and a five-minute
     * expiry, so getNewUrl returns the URL unchanged for it.
     */
    @Override
    public DNSRecord getDNSRecord(String domain) {
        DNSRecord record = new DNSRecord(DNSRecord.SRC_HTTPDNS);

        record.ip = "";
        record.domain = domain;
        record.expired = defaultExpireTime();

        return record;
    }

    /**
     * 把url中的域名替换为解析到的ip
     *
     * @param record 域名解析结果
     * @param uri    url
     * @return 替换后的url，没有ip时返回原url
     */
    public Uri getNewUrl(DNSRecord record, Uri uri) {

        String url = uri.toString();
        String authority = uri.getEncodedAuthority();

        if (record == null || TextUtils.isEmpty(record.ip) || authority == null) {
            return Uri.parse(url);
        }

        return uri.buildUpon().encodedAuthority(authority.replace(record.domain, record.ip)).build();
    }

    /**
     * Deletes expired rows one by one by _id while iterating the scan. The memory map is left as
     * it is until the next rebuild.
     */
    public void flushExpiredDNSRecord() {
        long now = System.currentTimeMillis();

        Cursor cursor = null;

        try {
            cursor = SQLiteManager.getInstance().rawQuery(String.format("SELECT * FROM %s", "dns_cache"), new String[]{});
            while (cursor.moveToNext()) {
                DNSRecord record = DNSRecord.valueOf(cursor, DNSRecord.SRC_HTTPDNS);
                if (record.expired < now) {
                    SQLiteManager.getInstance().delete("dns_cache", "_id = ?", new String[]{String.valueOf(record.sqlId)});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }


    public void forceDisableForSession() {
        DebugUtils.log("forceDisableForSession");
        // Only logs and raises failCount, which clearCache resets.
        failCount++;
    }

    public void destroy() {
        // Quitting the HandlerThread drops any messages still queued. Both receivers registered in
        // init are then unregistered.
        this.handlerThread.quit();

        context.unregisterReceiver(networkChangeReceiver);
        context.unregisterReceiver(configChangeReceiver);
    }

    public boolean getHttpDnsFlag() {
        return this.httpDnsEnabled;
    }

    public void setHttpDnsFlag(boolean enabled) {
        this.httpDnsEnabled = enabled;
    }

}
