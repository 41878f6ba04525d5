// Stand-in for the Alibaba cloud SDK's TDSClient (com.alibaba.sdk.android.tds, not served): the token cache that the tree's
// TDSClient$2 (refresh timer) and TDSClient$3 (RPC answer) work on; those two are found by name, as the stand-ins
// compile without the tree. Tokens come over RPC, which is not reachable here. (No anonymous class here: its class
// file would clash with the tree's TDSClient$2.)
package com.alibaba.sdk.android.tds;

import com.alibaba.sdk.android.rpc.ServiceRequestCallback;
import com.alibaba.sdk.android.rpc.impl.client.RpcClientService;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONException;
import org.json.JSONObject;

public final class TDSClient {
    static final class TokenMeta {
        final AtomicLong requiredTime = new AtomicLong();
    }

    static final Map<String, FederationToken> TDSCache = new ConcurrentHashMap<>();
    static final Map<String, TokenMeta> TDSResource = new ConcurrentHashMap<>();
    private static Timer timer;

    private TDSClient() {}

    static FederationToken getTokenFromRPCResponse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new FederationToken(o.getString("serviceType"), o.getString("token"), o.getLong("expiration"));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /** Asks for a new token of the service type. */
    static void access$400(String serviceType) {
        TDSResource.computeIfAbsent(serviceType, k -> new TokenMeta()).requiredTime.set(System.currentTimeMillis());
        RpcClientService.INSTANCE.invoke("tds.getToken", serviceType,
                (ServiceRequestCallback) create("com.alibaba.sdk.android.tds.TDSClient$3", serviceType));
    }

    /** Checks the cached tokens again in a minute. */
    static synchronized void updateTimer() {
        if (timer == null) timer = new Timer("TDSClient", true);
        timer.schedule(new Check((Runnable) create("com.alibaba.sdk.android.tds.TDSClient$2")), 60_000L);
    }

    private static final class Check extends TimerTask {
        private final Runnable task;

        Check(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.run();
        }
    }

    private static Object create(String name, Object... args) {
        try {
            for (Constructor<?> c : Class.forName(name).getDeclaredConstructors()) {
                if (c.getParameterCount() == args.length) {
                    c.setAccessible(true);
                    return c.newInstance(args);
                }
            }
            throw new IllegalStateException("no constructor in " + name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
