/*
 * Reports ad displays and clicks and calls third-party tracking URLs. display and click each copy
 * the ad's AdInfo entries into a map borrowed from a shared pool. They pass it to GenericLogAgent
 * under one of two event names, which the constructor registers with channels that differ only in
 * endpoint. Displays are de-duplicated through an SQLite table of display ids. BaseLogMapper
 * serialises batches and then returns the maps to the pool. adTrackGet fills macros into each
 * tracking URL, requests it with GET and reports the outcome to the "common/dspCallback" API.
 */
package com.quaronia.common.analytics.extensions.ad;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.core.GenericLogAgent;
import com.quaronia.common.analytics.mappers.OutputMapper;
import com.quaronia.common.analytics.utils.NiceLogHeaderParams;
import com.quaronia.common.data.enumerable.AdInfo;
import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class AdLogAgent {
    /**
     * The raw string is what click stores under the ad_click_type key.
     */
    public enum ClickType {
        FOLLOW("follow"), //关注
        COMMENT("comment"), //评论
        LIKE("like"), //喜欢
        SHARE("share"), //分享
        ENTER("enter"), //进入
        SKIP("skip"), //跳过
        TAG_LINK("tag_link"), //外链
        BUTTON("button"), //点击按钮
        ITEM("item"), //点击item(如shop页面的商品)
        TAG("tag"), //点击话题标签
        TITLE("title"), //点击标题
        USER("user"), //点击用户
        MASK_CAMERA("mask_camera"), //点击面具拍摄按钮
        MASK_BUTTON("mask_button"), //点击面具按钮
        MASK_OTHER("mask_other"),   //点击面具其他范围
        PASTER("paster"),   //点击贴图
        PACKAGE("package"), //点击礼包
        PLAY("play"),   //点击贴图 播放
        ;
        public String raw;
        ClickType(String rawValue) {
            this.raw = rawValue;
        }
    }

    @JsonObject
    public static class LocalPojo {
        @JsonField(name = "logs")
        public List<Map<String, String>> logs;
    }
    private static final String TAG = "AdLogAgent";
    private static final String displayEvent = "ad_display";
    private static final String clickEvent = "ad_click";
    private static final String displayIdTable = "ad_display_id";
    private static final String adAreaKey = "ad_area";
    private static final String adTypeKey = "ad_type";
    private static final String adElementKey = "ad_element";
    private static final String requestIdKey = "ad_request_id";
    private static final String clickTypeKey = "ad_click_type";
    /**
     * Created on the first getInstance call; creating it registers both log channels.
     */
    private static AdLogAgent instance;
    /**
     * Maps are borrowed in click and display and returned in BaseLogMapper's serialise methods.
     * Passivation clears them on return, so a reused map carries no keys from an earlier event.
     */
    private static final NiceObjectPool<Map<String, String>> mapPool = createMapPool(5);

    /**
     * Registers one channel per event name. Each channel's mapper supplies only its own endpoint;
     * the body format comes from BaseLogMapper.
     */
    private AdLogAgent() {
        GenericLogAgent.getInstance().register(displayEvent, new GenericLogAgent.LogChannel<>(
                new BaseLogMapper() {
                    private static final String displayUrl = "https://log.analytics.example/ad_display";

                    @Override
                    public String getEndPoint() {
                        return displayUrl;
                    }

                }
        ));

        GenericLogAgent.getInstance().register(clickEvent, new GenericLogAgent.LogChannel<>(
                new BaseLogMapper() {
                    private static final String clickUrl = "https://log.analytics.example/ad_click";

                    @Override
                    public String getEndPoint() {
                        return clickUrl;
                    }
                }
        ));
    }

    /**
     * Sends the ad id, tracking URL, code and result as JSON in a GET request to the
     * "common/dspCallback" API. The response is not cached and its success is ignored; errors are
     * only logged. If a put fails, the request still goes out with the fields set before the
     * failure.
     */
    private void reportDspCallback(String adId, String url, String status, String msg) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {

            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            public void onComplete(String url, JSONObject data) {
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d(TAG, "onInfoError");
            }
        };
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ad_id", adId);
            jsonObject.put("track_url", url);
            jsonObject.put("code", status);
            jsonObject.put("result", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("common/dspCallback").data(jsonObject).get(), listener).load();
    }

    //这里方法 加synchronized 是防止数据库的多线程并发问题
    private synchronized boolean isDisplayLogged(final AdInfoSource source) {
        boolean result = false;
        try {
            String displayId = source.getAdInfo().getDisplayId();
            String sql = String.format("SELECT COUNT(1) FROM %s WHERE display_id = ?", displayIdTable);
            String[] where = new String[]{displayId};
            int count = SQLiteManager.getInstance().count(sql, where);
            Log.e(TAG, "isUniqueIdForDisplayLogged " + displayId + " count:" + count);
            if (count > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Creates the agent on the first call; later calls return the same object.
     */
    public static AdLogAgent getInstance() {
        if (instance == null) {
            instance = new AdLogAgent();
        }
        return instance;
    }

    /**
     * Checks the id again before inserting it, so an id already present is not inserted twice.
     * Insert failures are printed and also passed to DebugUtils.
     */
    private void saveDisplayId(final AdInfoSource source) {
        if (isDisplayLogged(source))
            return;

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("display_id", source.getAdInfo().getDisplayId());
            SQLiteManager.getInstance().insert(displayIdTable, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }

    }

    /**
     * Overload without a macro config. With a null config, macroReplace returns each URL
     * unchanged.
     */
    public void adTrackGet(final Context context, final AdInfoSource source, final List<String> trackList) {
        adTrackGet(context, source, trackList, null);
    }

    /**
     * Unlike display, there is no de-duplication: every call posts one ad_click event. isAd is
     * checked before posting and again on the worker thread, because the source may change in
     * between.
     */
    public void click(final AdInfoSource source, final ClickType clickType) {
        if (!source.isAd())
            return;

        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!source.isAd())
                        return;

                    AdInfo adInfo = source.getAdInfo();

                    // The map is borrowed, filled and then owned by GenericLogAgent until
                    // BaseLogMapper serialises it and hands it back to the pool.
                    Map<String, String> adInfoMap = mapPool.borrowObject();
                    for (Map.Entry<String, String> entry : adInfo.entrySet()) {
                        adInfoMap.put(entry.getKey(), entry.getValue());
                    }

                    adInfoMap.put(clickTypeKey, clickType.raw);
                    GenericLogAgent.getInstance().log(AdLogAgent.clickEvent, adInfoMap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs ad_display only when the display id is not yet in the ad_display_id table. Repeated
     * calls for the same display id therefore log once.
     */
    public void display(final AdInfoSource source) {
        if (!source.isAd()) {
            return;
        }

        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {

                    if (!source.isAd())
                        return;

                    if (isDisplayLogged(source))
                        return;

                    // The id is stored before the event is logged. If logging then throws, the id
                    // stays recorded and this display will not be logged again.
                    saveDisplayId(source);

                    AdInfo adInfo = source.getAdInfo();

                    Map<String, String> adInfoMap = mapPool.borrowObject();
                    for (Map.Entry<String, String> entry : adInfo.entrySet()) {
                        adInfoMap.put(entry.getKey(), entry.getValue());
                    }

                    GenericLogAgent.getInstance().log(AdLogAgent.displayEvent, adInfoMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 监控url  打点
     *
     * @param list
     */
    public void adTrackGet(final Context context, final AdInfoSource source, final List<String> list, final DSPMacroReplaceUtil.MacroConfig macroConfig) {
        if (!source.isAd()) {
            return;
        }

        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!source.isAd()) {
                        return;
                    }
                    if (list == null || list.size() <= 0) {
                        return;
                    }

                    for (String urlStr : list) {
                        HttpURLConnection httpURLConnection = null;
                        int responseCode = 0;
                        String err_code = "0";
                        // Macros are replaced before parsing, so placeholders never reach the
                        // request.
                        urlStr = DSPMacroReplaceUtil.macroReplace(context, urlStr, macroConfig);

                        Uri uri = Uri.parse(urlStr);
                        // A URL that new URL rejects throws to the outer catch. That ends the
                        // loop, so later URLs in the list are not requested or reported.
                        URL url = new URL(uri.toString());

                        try {
                            // https URLs are opened as HttpsURLConnection; both kinds are then
                            // used through HttpURLConnection.
                            if ("https".equals(uri.getScheme())) {
                                httpURLConnection = (HttpsURLConnection) url.openConnection();
                            } else {
                                httpURLConnection = (HttpURLConnection) url.openConnection();
                            }
                            // Five-second limits (5 * 1000 ms) on connecting and on reading.
                            httpURLConnection.setConnectTimeout(5 * 1000);
                            httpURLConnection.setReadTimeout(5 * 1000);
                            httpURLConnection.setRequestMethod("GET");
                            httpURLConnection.connect();
                            responseCode = httpURLConnection.getResponseCode();
                            // Only exactly 200 counts as success. Any other code, including other
                            // 2xx codes, sets err_code to "1".
                            if (responseCode == 200) {
                                Log.d(TAG, "the response is success");
                            } else {
                                err_code = "1";
                            }
                        } catch (Exception e) {
                            // When the failure comes before a response, responseCode stays 0. A
                            // connect timeout, for example, reports code "0" with result "1".
                            err_code = "1";
                            e.printStackTrace();
                        } finally {
                            // A report is sent only if openConnection returned a connection. It is
                            // sent before the stream is closed, so a failure while closing does
                            // not stop the report.
                            if (httpURLConnection != null) {
                                try {
                                    String ad_id = source.getAdInfo().getADId();
                                    reportDspCallback(ad_id, urlStr, String.valueOf(responseCode), err_code);
                                    try {
                                        httpURLConnection.getInputStream().close();
                                    } finally {
                                        httpURLConnection.disconnect();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Factory for the map pool: makeObject builds a HashMap, passivation and destruction clear it,
     * and activation leaves it as it is. size and 0 are passed to the pool constructor.
     */
    private static NiceObjectPool<Map<String, String>> createMapPool(int size) {
        return new NiceObjectPool<>(new INicePoolableObjectFactory<Map<String, String>>() {
            @Override
            public Map<String, String> passivateObject(Map<String, String> obj) {
                Log.e(TAG, "passivateObject");
                obj.clear();
                return obj;
            }

            @Override
            public Map<String, String> activateObject(Map<String, String> obj) {
                return obj;
            }

            @Override
            public void destroyObject(Map<String, String> obj) {
                obj.clear();
            }

            @Override
            public Map<String, String> makeObject() {
                return new HashMap<>();
            }
        }, size, 0);
    }


    /**
     * Body format shared by both ad channels; subclasses provide only getEndPoint.
     */
    private static abstract class BaseLogMapper implements OutputMapper<Map<String, String>> {
        @Override
        public List<Map<String, String>> deserializeBody(String body) {
            List<Map<String, String>> data = new ArrayList<>();
            try {
                data = LoganSquare.parse(body, LocalPojo.class).logs;
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return data;
        }

        @Override
        public String serializeBody(final List<Map<String, String>> data) {
            if (data.size() == 0) {
                return "";
            }
            String body = "";
            try {
                LocalPojo localPojo = new LocalPojo();
                localPojo.logs = data;
                body = LoganSquare.serialize(localPojo);

                for (Map<String, String> map : data) {
                    mapPool.returnObject(map);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            return body;
        }

        @Override
        public List<String> serializeBodyForNetwork(final List<Map<String, String>> data) {
            List<String> list = new ArrayList<String>();
            if (data.size() == 0) {
                return list;
            }
            try {
                for (Map<String, String> map : data) {
                    list.add(LoganSquare.serialize(map));
                }
                for (Map<String, String> map : data) {
                    mapPool.returnObject(map);
                }

            } catch (Throwable t) {
                t.printStackTrace();
            }

            return list;
        }

        @Override
        public Map<String, String> getHeader() {
            // Every request on both channels carries the shared log header parameters.
            return NiceLogHeaderParams.getNiceLogHeaderParams();
        }

        @Override
        abstract public String getEndPoint();
    }
}
