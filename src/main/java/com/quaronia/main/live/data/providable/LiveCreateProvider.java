/*
 * Wraps the live-broadcast lifecycle requests: create, pre-create, start, publish-info lookup,
 * location, suspend and end, plus cover upload and the visibility list. Each method builds a
 * parameter set, hands a listener to ApiTaskFactory and calls load(). The Rx-style methods return
 * that listener as a Single; the others report through small callback interfaces. createLive and
 * finishLive share state through local storage: createLive saves a start time and byte counters,
 * and the statistics upload started by finishLive reads them back to report the traffic spent
 * during the broadcast.
 */
package com.quaronia.main.live.data.providable;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.UriUtils;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.StringObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.live.data.CreateLiveRequest;
import com.quaronia.main.live.data.LiveCreateInfo;
import com.quaronia.main.live.data.LiveEndInfo;
import com.quaronia.main.live.data.LiveLocationEntity;
import com.quaronia.main.live.data.LivePrivacyResponsePojo;
import com.quaronia.main.live.data.PublishInfo;
import com.quaronia.monitor.utils.TrafficInfoUtil;
import com.quaronia.monitor.watcher.net.NetRecordBuilder;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.Single;

import java.io.InputStream;
import java.util.List;

import monitor.api.NiceMonitor;

import org.json.JSONObject;

/**
 * 直播创建数据提供者
 */
public class LiveCreateProvider {
    private static final String TAG = "LiveCreateDataPrvdr";

    public static final int CODE_LIVE_LIMIT = 203400;
    public static final int CODE_LIVE_FORBIDDEN = 203401;
    public static final int CODE_LIVE_RETRY = 203402;

    /**
     * 创建直播
     *
     * @param request 直播请求
     * @return 创建直播信息
     */
    @WorkerThread
    public static Single<LiveCreateInfo> createLive(final CreateLiveRequest request) {
        // Snapshot of wall-clock time and the device's total sent and received bytes.
        // reportLiveStatistics subtracts these from the totals at finishLive: 5,000,000 bytes sent
        // at create and 5,800,000 at finish reports 800,000. If the keys were never written it
        // falls back to 0 and reports the full device totals.
        LocalDataPrvdr.set("time_start_live", System.currentTimeMillis());
        LocalDataPrvdr.set("tx_start_live", TrafficInfoUtil.getTotalTxBytes());
        LocalDataPrvdr.set("rx_start_live", TrafficInfoUtil.getTotalRxBytes());

        RxJsonTaskListener<LiveCreateInfo> taskListener = new RxJsonTaskListener<LiveCreateInfo>() {
            @Override
            public LiveCreateInfo onTransform(JSONObject data) throws Throwable {
                // optInt gives 0 for a missing "code", so here a reply without one is treated as
                // success. A non-zero code fails the Single with the code as the exception
                // message, e.g. "203400".
                int code = data.optInt("code");
                if (code != 0) {
                    throw new Exception(String.valueOf(code));
                }

                // The whole reply is parsed a second time with LoganSquare into the typed
                // envelope, and only its data part is kept. The raw JSONObject is still needed
                // below for service_publish_info.
                LiveCreateInfo liveCreateInfo = LoganSquare.parse(
                        data.toString(),
                        new ParameterizedType<TypedResponsePojo<LiveCreateInfo>>() {
                        }
                ).data;

                PublishInfo publishInfo = liveCreateInfo.getPublishInfo();
                String publishUrl = publishInfo.publishUrl;
                String fallbackIp = "";
                // Looks up the publish host in the local DNS record source. Any throwable from the
                // parse or the lookup is caught and leaves an empty fallback IP, so creation still
                // succeeds without one.
                try {
                    fallbackIp = DNSSwitchManager.getInstance().getDNSRecord(Uri.parse(publishUrl).getHost(), DNSSwitchManager.DnsSource.LOCAL).ip;
                } catch (Throwable e) {
                    e.printStackTrace();
                    fallbackIp = "";
                }
                publishInfo.setFallbackIp(fallbackIp);
                // getJSONObject throws if "data" or "service_publish_info" is missing, which fails
                // the Single even though typed parsing succeeded. The raw object is kept on the
                // result as extraJson.
                liveCreateInfo.extraJson = data.getJSONObject("data").getJSONObject("service_publish_info");
                return liveCreateInfo;
            }
        };
        // The request parameters come from CreateLiveRequest.toParams(). load() is called during
        // createLive, and the listener is returned as the Single.
        ApiTaskFactory.get("live/create", request.toParams(), taskListener).load();
        return taskListener;
    }

    public interface PreCreateCallback {
        void onSuccess(String url);

        void onFailure(Throwable throwable);
    }

    /**
     * Asks the server for pre-create data and reports only the previous broadcast's cover,
     * "last_live_pic", or null when that key is absent. getJSONObject throws rather than returning
     * null when "data" is missing, so that case, and any exception thrown by onSuccess itself,
     * ends in onFailure. A null callback means the reply is ignored.
     */
    public static void preCreateFm(final PreCreateCallback callback) {
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable e) {
                // Exceptions thrown by the caller's onFailure are caught here and only printed.
                try {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onComplete(String url, JSONObject json) {
                try {
                    if (callback != null) {
                        String coverUrl = null;
                        if (json != null && json.getJSONObject("data") != null && json.getJSONObject("data").has("last_live_pic")) {
                            coverUrl = json.getJSONObject("data").getString("last_live_pic");
                        }
                        callback.onSuccess(coverUrl);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                    e.printStackTrace();
                }
            }
        };
        ApiTaskFactory.get("live/preCreate", new JSONObject(), taskListener).load();
    }

    public interface StartLiveCallback {
        void onFailure(Throwable throwable);

        void onStart();

        void onFinish();
    }

    /**
     * Marks broadcast liveId as started and sends "yes" or "no" for whether a headset is plugged
     * in. The reply body is not inspected: any completed request calls onStart, and an exception
     * from onStart is passed to onFailure. The callback is dereferenced without a null check, so
     * it must be non-null.
     */
    public static void startLiveWithHeadset(long liveId, boolean insertHeadset, final StartLiveCallback callback) {
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable e) {
                callback.onFailure(e);
            }

            @Override
            public void onComplete(String url, JSONObject json) {
                try {
                    callback.onStart();
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("lid", liveId);
            if (insertHeadset) {
                params.put("insert_headset", "yes");
            } else {
                params.put("insert_headset", "no");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/start", params, taskListener).load();
    }

    /**
     * Same flow as startLiveWithHeadset, but it sends only "lid" and leaves insert_headset out of
     * the request.
     */
    public static void startLive(long liveId, final StartLiveCallback callback) {
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable e) {
                callback.onFailure(e);
            }

            @Override
            public void onComplete(String url, JSONObject json) {
                try {
                    callback.onStart();
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("lid", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/start", params, taskListener).load();
    }

    //提交本次播地区
    public static void getLocation(double latitude, double longitude, final LocationCallback callback) {
        // onStream parses the body into the typed envelope. onComplete is marked to run on a
        // worker thread, so both of its outcomes are posted to the main thread with
        // Worker.postMain before the callback runs.
        AsyncHttpTaskListener taskListener = new AsyncHttpTaskListener<TypedResponsePojo<LiveLocationEntity>>() {
            @Override
            public TypedResponsePojo<LiveLocationEntity> onStream(String url, InputStream in) throws Exception {
                return LoganSquare.parse(in, new ParameterizedType<TypedResponsePojo<LiveLocationEntity>>() {
                });
            }

            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            public void onComplete(String url, final TypedResponsePojo<LiveLocationEntity> response) {
                // A non-zero server code becomes an error whose message carries it, e.g. "Error
                // code:5".
                if (response.code != 0) {
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(new Exception("Error code:" + response.code));
                            }
                        }
                    });
                    return;
                }
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(response.data);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parse failures are all reported as "Error code:-1", which drops the
                // original throwable. This path calls the callback directly on the thread that
                // delivers onError instead of posting to main.
                if (callback != null) {
                    callback.onError(new Exception("Error code:-1"));
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/getLocation", params, taskListener).load();
    }

    public interface LocationCallback {
        void onSuccess(LiveLocationEntity response);

        void onError(Throwable e);
    }

    /**
     * Converts the URI to a File, uploads it as a picture and passes the resulting URL or
     * ApiException to cb. The RxHelper transformer is applied before subscribing, and cb is called
     * without a null check, so it must be non-null.
     */
    public static void fetchByUri(Uri uri, final StringCallback cb) {
        NiceApiManager.getInstance().uploadPicAsync(UriUtils.uri2File(uri)).compose(RxHelper.observableTransformer())
                .subscribe(new StringObserver() {
                    @Override
                    public void onFailed(@NonNull ApiException throwable) {
                        cb.onError(throwable);
                    }

                    @Override
                    public void onSuccess(@NonNull String url) {
                        cb.onSuccess(url);
                    }
                });
    }


    public interface StringCallback {
        void onSuccess(String cover);

        void onError(Throwable e);
    }

    public static void finishLive(long liveId, String source, final EndLiveCallback callback) {
        Log.e(TAG, "finishLive");
        // Posted before the end request and independent of its outcome, so the statistics upload
        // runs even if ending fails.
        Worker.postWorker(() -> reportLiveStatistics(liveId));

        AsyncHttpTaskListener taskListener = new AsyncHttpTaskListener<TypedResponsePojo<LiveEndInfo>>() {
            @Override
            public TypedResponsePojo<LiveEndInfo> onStream(String url, InputStream in) throws Throwable {
                return LoganSquare.parse(in, new ParameterizedType<TypedResponsePojo<LiveEndInfo>>() {
                });
            }

            @Override
            public void onComplete(String url, @Nullable TypedResponsePojo<LiveEndInfo> response) {
                // Failures found here go through this listener's own onError. A null response
                // ("empty response") and a non-zero code (its number as the message) therefore
                // both reach callback.onFailure. With a null callback the result is dropped.
                if (callback != null) {
                    if (response == null) {
                        onError(new Exception("empty response"));
                    } else if (response.code != 0) {
                        onError(new Exception(String.valueOf(response.code)));
                    } else {
                        callback.onEnd(response.data);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("lid", liveId);
            // source is sent as the server's "end_reason".
            params.put("end_reason", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/end", params, taskListener).load();
    }

    public interface EndLiveCallback {
        void onEnd(LiveEndInfo result);

        void onFailure(Throwable e);
    }

    /**
     * 获取可选择的可见性选项
     */
    public static Single<List<com.quaronia.main.live.data.LivePrivacy>> getVisibilityList() {
        RxApiTaskListener<List<com.quaronia.main.live.data.LivePrivacy>, LivePrivacyResponsePojo> taskListener = new RxApiTaskListener<List<com.quaronia.main.live.data.LivePrivacy>, LivePrivacyResponsePojo>(LivePrivacyResponsePojo.class) {
            @Override
            public List<com.quaronia.main.live.data.LivePrivacy> onTransform(LivePrivacyResponsePojo data) {
                return data.privacies;
            }
        };
        ApiTaskFactory.get("live/getVisibilityList", new JSONObject(), taskListener).load();
        return taskListener;
    }

    /**
     * Reads the snapshot saved by createLive, defaulting each value to 0. It uploads a monitor
     * record with the current user's uid, the network type, the sent and received byte deltas and
     * a label built from liveId, e.g. "42 , create live".
     */
    private static void reportLiveStatistics(long liveId) {
        long timeStart = LocalDataPrvdr.getLong("time_start_live", 0);
        long txStart = LocalDataPrvdr.getLong("tx_start_live", 0);
        long rxStart = LocalDataPrvdr.getLong("rx_start_live", 0);
        NiceMonitor.uploadLog(NetRecordBuilder.createLive(Me.getCurrentUser().uid, timeStart,
                TrafficInfoUtil.getNetworkType(),
                TrafficInfoUtil.getTotalTxBytes() - txStart,
                TrafficInfoUtil.getTotalRxBytes() - rxStart,
                liveId + " , create live"
        ));
    }

    public interface PublishInfoCallback {
        void onSuccess(String publishUrl, String publishIp);

        void onError(Throwable e);
    }

    /**
     * Requests publish details for liveId and sends the client DNS domain from CreateLiveRequest.
     * With code 0, publish_url and publish_ip are read with optString, so a missing field arrives
     * as "". A non-zero code, a missing "code" or "data", or an exception from onSuccess goes
     * through onError to callback.onError.
     */
    public static void getPublishInfo(long liveId, final PublishInfoCallback callback) {
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onComplete(String url, JSONObject json) {
                try {
                    int code = json.getInt("code");
                    if (code == 0) {
                        String publishUrl = json.optJSONObject("data").optString("publish_url");
                        String publishIp = json.optJSONObject("data").optString("publish_ip");
                        if (callback != null) {
                            callback.onSuccess(publishUrl, publishIp);
                        }
                    } else {
                        throw new Exception("result is error");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("lid", liveId);
            params.put("client_dns_domain", CreateLiveRequest.getClientDnsDomain());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/getPublishInfo", params, taskListener).load();
    }


    public interface SuspendCallback {
        void onSuccess(String action);

        void onServerError(String action, int code, String msg);

        void onError(String action, Throwable e);
    }

    /**
     * Sends a suspend request for broadcast lid with the given action and trigger. action is
     * echoed back on every callback path. For a non-zero code, the "data" field is passed as the
     * message via optString, so it is "" when absent.
     */
    public static void suspendLive(long lid, final String action, String trigger, final SuspendCallback callback) {
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(action, e);
                }
            }

            @Override
            public void onComplete(String url, JSONObject json) {
                // A missing "code", or an exception thrown by onSuccess or onServerError, ends in
                // onError.
                try {
                    int code = json.getInt("code");
                    if (code == 0) {
                        if (callback != null) {
                            callback.onSuccess(action);
                        }
                    } else {
                        if (callback != null) {
                            callback.onServerError(action, code, json.optString("data"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(action, e);
                    }
                }
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.put("lid", lid);
            params.put("action", action);
            params.put("trigger", trigger);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get("live/suspend", params, taskListener).load();
    }
}
