/*
 * Fetches remote configuration from the launch, foreground and background endpoints, applies it to
 * app-wide stores and static fields, and keeps launcher images in a cache folder. Each fetch
 * method reads the last stored proto and block versions, using "0" when none is stored, and passes
 * them to requestConfig together with the store keys they came from. The response listener saves
 * the returned versions under those same keys, so the next request reports what the client last
 * received. The listener runs on a worker thread and applies the config block in a fixed sequence:
 * DNS and HTTPS switches, the comment-link pattern, then feature flags written to LocalDataPrvdr,
 * CommonConfigStore, AppHolder, static fields and EventBus. The api string decides which steps
 * run, because many run only for common/launch. Launcher images are downloaded on a worker thread,
 * written through saveResFile, and their outcome is recorded as load-state strings.
 */
package com.quaronia.main.data.providable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.imagepipeline.common.Priority;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.RegisterConfig;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.managers.ImagePrefetcher;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.dns.DNSNiceManager;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.common.network.dns.DNSWeightHandler;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.utils.AppHolder;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.MainTabConfig;
import com.quaronia.main.data.network.UrlGenerator;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.helpers.events.BooleanEvent;
import com.quaronia.main.helpers.events.JsonEvent;
import com.quaronia.main.helpers.events.PokaConfigEvent;
import com.quaronia.main.helpers.events.SnkrsConfigEvent;
import com.quaronia.main.helpers.events.TransferGoodsEntranceEvent;
import com.quaronia.main.live.data.RedEnvelopeConfig;
import com.quaronia.main.live.gift.data.LiveShareMenu;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.utils.Log;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.quaronia.utils.storage.SharedPrefHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.callback.MapCallback;
import channel.ChannelRepository;
import app.config3.AppConstants;

/**
 * All members are static and nothing is instantiated. Every piece of state this code changes lives
 * in the stores, static fields and event bus it writes to, so two responses that arrive close
 * together simply overwrite each other's values in the order they finish.
 */
public class LaunchConfigManager {
    private final static String logTag = "h";

    public static final String URL_PATTERN_HEAD = "(.*?)(http[s]?://[a-zA-Z0-9.]{0,10}(";
    /**
     * Same opening as URL_PATTERN_HEAD, except that up to 100 host characters may come before the
     * whitelisted host, so deeper subdomain chains can still match.
     */
    public static final String URL_PATTERN_LONG_HEAD = "(.*?)(http[s]?://[a-zA-Z0-9.]{0,100}(";
    /**
     * Closes the host group, then allows up to 400 path characters, including CJK ideographs in
     * the range 一 to 龥. Inside a character class "|" is a literal character, so pipes are accepted
     * as path characters. The final (.*) is group 4 and takes the remainder of the text.
     */
    public static final String URL_PATTERN_TAIL = ")[a-zA-Z\\d.:%/?+&=|_|\\-|一-龥]{0,400})(.*)";
    /**
     * Name of the cache subfolder that saveResFile writes launcher resources into.
     */
    public static final String RES_DIR_NAME = "nice-ADLauncher-res";

    /**
     * Builds the versioned request, sends it to the given api, and applies the response through
     * the listener defined below. The two key arguments name the store entries where the
     * response's versions are saved. The api string also selects which config steps run. The
     * callback may be null; when it is present it receives onSuccess with a small result map, or
     * onStart when any step fails.
     */
    private static void requestConfig(final String protoVersionKey,
                                      final String blockVersionKey,
                                      final String protoVersion,
                                      final String blockVersion,
                                      final Context context,
                                      final String api,
                                      final MapCallback callback) {

        // The listener holds the whole response-handling pipeline. Its onComplete reads
        // protoVersionKey, blockVersionKey, context, api and callback, which the enclosing
        // method's parameters supply.
        final AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable error) {
                // On a network error no config is applied. The caller learns of the failure only
                // through onStart, because onSuccess is reached only at the very end of
                // onComplete.
                if (callback != null) {
                    callback.onStart();
                }
            }

            // The WORKER thread mode keeps the many store writes and the JSON parsing below off
            // the main thread. Anything that must touch the UI, such as the broadcast further
            // down, is posted to the main thread explicitly.
            @ThreadMode(ThreadMode.Type.WORKER)
            @Override
            public void onComplete(String s, JSONObject jsonObject) {
                try {
                    Map<String, String> ret = new HashMap<>();
                    // If the response has no "data" object, data is null and the next line throws
                    // a NullPointerException. The outer catch then turns that into onStart.
                    JSONObject data = jsonObject.optJSONObject("data");
                    String proto_version = data.optString("proto_version");
                    String block_version = data.optString("block_version");
                    // The versions are saved before the config is parsed. If a later step throws,
                    // these versions stay stored, and so do any settings already applied.
                    CommonConfigStore.saveValue(protoVersionKey, proto_version);
                    CommonConfigStore.saveValue(blockVersionKey, block_version);

                    // "config" is required here: getJSONObject throws when it is missing or is not
                    // an object, which ends the handler in the outer catch after the versions are
                    // already stored.
                    JSONObject config = data.getJSONObject("config");
                    // This comparison ignores case, so "YES" also enables HTTPS. When the key is
                    // absent the default is "no".
                    UrlGenerator.setHttpsEnabled("yes".equalsIgnoreCase(config.optString("https", "no")));

                    // The httpdns flag is read here but applied only after the CDN block below.
                    final String http_dns_flag = config.optString("httpdns", "no");

                    // Unlike the https switch, this match is case-sensitive, so only the exact
                    // string "yes" enables CDN scheduling.
                    boolean enableCdnSchedule = "yes".equals(config.optString("enable_cdn_schedule", "no"));
                    if (!enableCdnSchedule) {
                        // When scheduling is on but "http_dns" is absent, neither branch assigns
                        // ENABLE_CDN_SCHEDULE, so it keeps whatever value it had before.
                        DNSSwitchManager.ENABLE_CDN_SCHEDULE = false;
                    } else {
                        // http dns 静态化接口开启
                        if (config.has("http_dns")) {
                            JSONObject http_dns = config.getJSONObject("http_dns");
                            String strategy = http_dns.optString("strategy");
                            Map<String, List<String>> addresses = new HashMap<>();
                            // Once http_dns exists, both domain_mapping and api_mapping are
                            // required. getJSONArray throws when either is missing, and the
                            // handler then stops in the outer catch before any DNS state is
                            // replaced.
                            JSONArray mapping = http_dns.getJSONArray("domain_mapping");
                            List<String> cdnDomains = new ArrayList<>();
                            int size = mapping.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject mappingJSON = mapping.getJSONObject(i);
                                String domain = mappingJSON.getString("domain");
                                JSONArray iplist = mappingJSON.getJSONArray("iplist");
                                // Only hosts that DNSNiceManager does not treat as API hosts are
                                // collected as image CDN domains. Every domain still gets its IP
                                // list in the address map.
                                if (!DNSNiceManager.isApiHost(domain)) {
                                    cdnDomains.add(domain);
                                }
                                List<String> ips = new ArrayList<>();
                                int ipSize = iplist.length();
                                for (int j = 0; j < ipSize; j++) {
                                    ips.add(iplist.getString(j));
                                }
                                // addresses is a HashMap keyed by domain, so a domain that appears
                                // twice keeps the IP list of its last entry.
                                addresses.put(domain, ips);
                            }
                            JSONArray mapping_api = http_dns.getJSONArray("api_mapping");
                            size = mapping_api.length();
                            // api_mapping entries are added after domain_mapping entries, so an
                            // API entry replaces a domain_mapping entry for the same host. They
                            // are never added to cdnDomains.
                            for (int i = 0; i < size; i++) {
                                JSONObject mappingJSON = mapping_api.getJSONObject(i);
                                String domain = mappingJSON.getString("domain");
                                JSONArray iplist = mappingJSON.getJSONArray("iplist");
                                List<String> ips = new ArrayList<>();
                                int ipSize = iplist.length();
                                for (int j = 0; j < ipSize; j++) {
                                    ips.add(iplist.getString(j));
                                }
                                addresses.put(domain, ips);
                            }
                            Log.d(logTag, " strategy is: " + strategy + " cdnDomains is: " + cdnDomains + " addresses is: " + addresses);
                            // Order matters here: the flag is turned on, cached lookups and
                            // weights are cleared, and only then are the new strategy, CDN domains
                            // and address map installed. This keeps old resolved addresses from
                            // mixing with the new map.
                            DNSSwitchManager.ENABLE_CDN_SCHEDULE = true;
                            DNSNiceManager.getInstance().clearAllCache();
                            DNSWeightHandler.clear();
                            DNSNiceManager.getInstance().setStrategy(DNSNiceManager.Strategy.getInstance(strategy));
                            DNSNiceManager.getInstance().setImageCDNDomains(cdnDomains);
                            DNSNiceManager.getInstance().setAddressMap(addresses);
                        }
                    }
                    // The log rate is applied whether or not CDN scheduling is on, with a default
                    // of 50 when the key is absent or not a number.
                    DNSSwitchManager.logRate = config.optInt("log_rate", 50);
                    Log.d(logTag, " ENABLE_CDN_SCHEDULE is: " + enableCdnSchedule);

                    boolean http_dns_enable = "yes".equalsIgnoreCase(http_dns_flag);
                    // The stored preference defaults to true. On a first run with the server
                    // saying "no", false differs from true, so false is stored and a change
                    // broadcast carrying false is sent.
                    boolean pref_http_dns = SharedPrefHelper.getInstance().getBoolean("pref_http_dns_flag", true);
                    // The preference is rewritten and the broadcast sent only when the value
                    // actually changes. Repeated identical responses cause no broadcast.
                    if (http_dns_enable != pref_http_dns) {
                        SharedPrefHelper.getInstance().putBoolean("pref_http_dns_flag", http_dns_enable);
                        final Intent intent = new Intent("action_http_dns_config_change");
                        intent.putExtra("key_http_dns_config_change", http_dns_enable);
                        // The broadcast is posted to the main thread, because onComplete runs on a
                        // worker thread.
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                context.sendBroadcast(intent);
                            }
                        });
                    }

                    // 以下是注册时的推荐（关注）功能
                    RegisterConfig.valueOf(jsonObject.optJSONObject("data"));

                    // The configured hosts are joined into one alternation that becomes the host
                    // group of AtFriendsTextView's comment-link pattern, built from
                    // URL_PATTERN_HEAD and URL_PATTERN_TAIL.
                    if (config.has("host_white")) {
                        JSONArray jsonArray = config.optJSONArray("host_white");
                        //对每个url拼成|
                        StringBuilder url_List = new StringBuilder(jsonArray.length() * 2);
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            // Each host is wrapped by Pattern.quote and followed by "|". For
                            // ["a.com", "b.cn"] the builder holds "\Qa.com\E|\Qb.cn\E|", and the
                            // trailing separator is removed below.
                            url_List.append(Pattern.quote(jsonArray.optString(i)));
                            url_List.append('|');
                        }
                        String url_list = url_List.toString();
                        if (url_list.length() > 0) {
                            // Removes the final '|' so the alternation does not end with an empty
                            // branch.
                            url_list = url_list.substring(0, url_list.length() - 1);
                            // Each entry is quoted, so it matches literally, and the listed host
                            // must not be followed by further host characters. An empty array
                            // leaves the existing pattern as it was.
                            AtFriendsTextView.COMMENT_LINK_PATTERN = Pattern.compile(URL_PATTERN_HEAD +
                                    "(?:" + url_list + ")(?![a-zA-Z0-9\\-]|\\.[a-zA-Z0-9\\-])" + URL_PATTERN_TAIL, Pattern.DOTALL);
                        }
                    }
                    if (config.has("live_access")) {
                        String live_access = config.optString("live_access");
                        // The live_access string is stored as received. live_socket_alive_test
                        // below reads with optInt, so a value that is not a number becomes 0.
                        LocalDataPrvdr.set("live_access", live_access);
                    }
                    if (config.has("live_socket_alive_test")) {
                        int live_socket_alive_test = config.optInt("live_socket_alive_test");
                        LocalDataPrvdr.set("live_socket_alive_test", live_socket_alive_test);
                    }
                    // Written on every successful pass regardless of the response.
                    // image_quality_enhance and key_personal_tag_guide below are likewise fixed
                    // values, not read from the server.
                    LocalDataPrvdr.set("key_new_session_guide", "yes");
                    if (config.has("server_microsecond")) {
                        try {
                            // The server time is in microseconds and is divided by 1000 to get
                            // milliseconds. For server_microsecond 5,000,000 (5,000 ms) and a
                            // local clock of 5,300 ms, timeOffset becomes 300, meaning the device
                            // is ahead by 300 ms.
                            long server_time = Long.parseLong(config.optString("server_microsecond"));
                            NiceApplication.timeOffset = System.currentTimeMillis() - server_time / 1000;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (config.has("recommend_brand")) {
                        String recommned_brand = config.optString("recommend_brand");
                        LocalDataPrvdr.set("key_recommned_brand_in_register_process", recommned_brand);
                    }
                    if (config.has("feedback_qa")) {
                        String feedBack = config.optString("feedback_qa");
                        LocalDataPrvdr.set("feedback_qa_entrance_url", feedBack);
                    }
                    if (config.has("brand_like")) {
                        String brand_like = config.optString("brand_like");
                        LocalDataPrvdr.set("brand_like", brand_like);
                    }
                    LocalDataPrvdr.set("image_quality_enhance", "yes");
                    // The same flag is also put into AppHolder's in-memory holder, for readers
                    // that use it instead of the persistent store.
                    AppHolder.put("image_quality_enhance", "yes");
                    if (config.has("live_banner_interval")) {
                        int live_banner_interval = config.optInt("live_banner_interval");
                        LocalDataPrvdr.set("live_banner_interval", String.valueOf(live_banner_interval));
                    }
                    if (config.has("performance_log_rate")) {
                        // getInt throws when the value is not numeric, which aborts the handler in
                        // the outer catch. Most other keys use optInt and fall back to a default
                        // instead.
                        int performance_log_rate = config.getInt("performance_log_rate");
                        AppHolder.put("key_api_performance_log_rate", performance_log_rate);
                    }
                    LocalDataPrvdr.set("key_personal_tag_guide", "no");
                    if (config.has("camera_tip")) {
                        JSONObject jsonObject1 = config.optJSONObject("camera_tip");
                        if (jsonObject1 != null) {
                            // A missing "cn" or "en" entry stores null for that language,
                            // replacing any earlier text.
                            String cn = jsonObject1.has("cn") ? jsonObject1.getString("cn") : null;
                            String en = jsonObject1.has("en") ? jsonObject1.getString("en") : null;
                            LocalDataPrvdr.set("video_guide_string_cn", cn);
                            LocalDataPrvdr.set("video_guide_string_en", en);
                        }
                    }
                    if (config.has("ban_story")) {
                        String ban_story = config.optString("ban_story");
                        LocalDataPrvdr.set("device_can_not_use_story", ban_story);
                    }

                    if (config.has("live_publish_text")) {
                        String desc = config.optString("live_publish_text");
                        LocalDataPrvdr.set("live_publish_text", desc);
                    }

                    if (config.has("live_fm_publish_text")) {
                        String desc = config.optString("live_fm_publish_text");
                        LocalDataPrvdr.set("live_fm_publish_text", desc);
                    }

                    if (config.has("tag_detail_horizontal_rec_hot_user")) {
                        String recUser = config.optString("tag_detail_horizontal_rec_hot_user");
                        LocalDataPrvdr.set("tag_detail_horizontal_rec_hot_user", recUser);
                    }

                    if (config.has("user_appeal_url")) {
                        String appealUrl = config.optString("user_appeal_url");
                        LocalDataPrvdr.set("key_user_appeal_url", appealUrl);
                    }

                    if (config.has("live_exit_follow_time")) {
                        int followDialogTime = config.optInt("live_exit_follow_time");
                        LocalDataPrvdr.set("live_follow_dialog_time", followDialogTime);
                    }

                    if (config.has("recommend_quality_user")) {
                        String content = config.optString("recommend_quality_user");
                        LocalDataPrvdr.set("open_recommend_quality_user", content);
                    }

                    if (config.has("default_page")) {
                        String default_page = config.optString("default_page");
                        LocalDataPrvdr.set("default_page", default_page);
                    }

                    if (config.has("sku_discover_default_tab")) {
                        String show_sku_discover_tab = config.optString("sku_discover_default_tab");
                        LocalDataPrvdr.set("KEY_SKU_DISCOVER_TAB", show_sku_discover_tab);
                    }

                    if (config.has("show_virality")) {
                        String show_virality = config.optString("show_virality");
                        LocalDataPrvdr.set("show_virality", show_virality);
                    }

                    if (config.has("verify_reason")) {
                        String verify_reason = config.optString("verify_reason");
                        LocalDataPrvdr.set("verify_reason", verify_reason);
                    }

                    if (config.has("live_verify_rate")) {
                        String live_verify_rate = config.optString("live_verify_rate");
                        LocalDataPrvdr.set("live_verify_rate", live_verify_rate);
                    }

                    if (config.has("live_tag_duration_time")) {
                        String live_tag_duration_time = config.optString("live_tag_duration_time");
                        LocalDataPrvdr.set("live_tag_duration_time", live_tag_duration_time);
                    }

                    if (config.has("live_star_level_rule_url")) {
                        String live_star_level_rule_url = config.optString("live_star_level_rule_url");
                        LocalDataPrvdr.set("live_star_level_rule_url", live_star_level_rule_url);
                    }

                    if (config.has("android_log_for_live")) {
                        String android_log_for_live = config.optString("android_log_for_live");
                        LocalDataPrvdr.set("android_log_for_live", android_log_for_live);
                    }

                    if (config.has("deep_link")) {
                        // Stores a boolean that is true only when deep_link equals exactly "yes".
                        // An empty string or any other value gives false.
                        LocalDataPrvdr.set("key_deep_link_switch", !TextUtils.isEmpty(config.optString("deep_link")) && config.optString("deep_link").equals("yes"));
                    }

                    // The value is read back from the store, so the result map carries the newly
                    // written default_page or, when the response lacks that key, the value stored
                    // by an earlier run.
                    String default_page = LocalDataPrvdr.get("default_page");
                    ret.put("default_page", default_page);

                    if (config.has("live_discover_channel")) {
                        JSONObject live_discover_channel = config.getJSONObject("live_discover_channel");
                        CommonConfigStore.saveValue("live_discover_channel", live_discover_channel.toString());
                    }

                    String live_gift_show_screen_animation;
                    if (config.has("gift_show_screen_animation")) {
                        // When the key is present its value, or "no" if it is not a string, is
                        // both stored and returned. When it is absent, the previously stored value
                        // is returned instead, with "no" as the fallback.
                        live_gift_show_screen_animation = config.optString("gift_show_screen_animation", "no");
                        LocalDataPrvdr.set("key_guide_show_screen_animaton", config.optString("gift_show_screen_animation", "no"));
                    } else {
                        live_gift_show_screen_animation = LocalDataPrvdr.get("key_guide_show_screen_animaton", "no");
                    }
                    ret.put("key_guide_show_screen_animaton", live_gift_show_screen_animation);
                    if (config.has("local_video_tips")) {
                        String video_tips = config.optString("local_video_tips");
                        LocalDataPrvdr.set("local_video_tips", video_tips);
                    }
                    if (config.has("use_soft_decode")) {
                        // The key's presence alone decides this write: any value stores "no". The
                        // hard-decode flag below likewise stores "yes" whatever the server sent.
                        LocalDataPrvdr.set("use_soft_decode", "no");
                    }

                    if (config.has("android_video_hard_dec_soft_enc")) {
                        LocalDataPrvdr.set("process_video_hard_dec_soft_enc", "yes");
                    }

                    if (config.has("display_video_watch_num")) {
                        String display = config.optString("display_video_watch_num");
                        AppHolder.put("display_watch_number_for_video", display);
                    }

                    if (config.has("discover_channel_style")) {
                        String discover_channel_style = config.optString("discover_channel_style");
                        LocalDataPrvdr.set("key_discover_channel_style", discover_channel_style);
                        // discover_channel_style enters the result map only when the response
                        // carries it, unlike default_page, which is always present.
                        ret.put("key_discover_channel_style", discover_channel_style);
                    }

                    if (config.has("edit_photo_guide")) {
                        String edit_guide = config.optString("edit_photo_guide");
                        LocalDataPrvdr.set("key_edit_photo_guide", edit_guide);
                    }

                    if (config.has("detail_page_share_icon_lab")) {
                        String detail_page_share_icon = config.optString("detail_page_share_icon_lab");
                        // Stored as a boolean that is true only for "yes".
                        LocalDataPrvdr.set("key_detail_page_share_icon", TextUtils.equals(detail_page_share_icon, "yes"));
                    }

                    if (config.has("live_android_use_camera2")){
                        String live_android_use_camera2 = config.optString("live_android_use_camera2");
                        LocalDataPrvdr.set("live_android_use_camera2",live_android_use_camera2);
                    }

                    if (config.has("live_fm")){
                        String live_fm = config.optString("live_fm");
                        LocalDataPrvdr.set("live_fm",live_fm);
                    }

                    if (config.has("live_share_menu")) {
                        String shareStr = config.optString("live_share_menu");
                        if (!TextUtils.isEmpty(shareStr)) {
                            // The menu is posted sticky, so subscribers that register later still
                            // receive the latest menu. LoganSquare throws an IOException on
                            // malformed JSON, which ends the handler in the outer catch.
                            LiveShareMenu shareMenu = LoganSquare.parse(shareStr, LiveShareMenu.class);
                            EventBus.getDefault().postSticky(shareMenu);
                        }
                    }

                    if (config.has("display_follow_tips_in_live")) {
                        String display_follow_tips_in_live = config.optString("display_follow_tips_in_live");
                        LocalDataPrvdr.set("display_follow_tips_in_live", display_follow_tips_in_live);
                    }

                    if (config.has("invite_friends")) {
                        String invite_friends = config.optString("invite_friends");
                        LocalDataPrvdr.set("invite_friends", invite_friends);
                    }

                    if (config.has("share_platform")) {
                        // The parsed object replaces the SharePlatforms instance. A parse failure
                        // throws and ends the handler without replacing it.
                        SharePlatforms share_platform = LoganSquare.parse(config.optString("share_platform"), SharePlatforms.class);
                        SharePlatforms.setInstance(share_platform);
                    }

                    if (config.has("long_reconnect_toast")) {
                        boolean long_reconnect_toast = "yes".equals(config.optString("long_reconnect_toast"));
                        LocalDataPrvdr.set("long_reconnect_toast", long_reconnect_toast);
                    }

                    if (config.has("anchor_show_income")) {
                        String anchor_show_income = config.optString("anchor_show_income", "no");
                        LocalDataPrvdr.set("key_anchor_show_income", anchor_show_income);
                    }

                    if (config.has("config_red_packet")) {
                        // Same pattern as share_platform: parse, then install as the current
                        // red-envelope config.
                        RedEnvelopeConfig redEnvelopeConfig = LoganSquare.parse(config.optString("config_red_packet"), RedEnvelopeConfig.class);
                        RedEnvelopeConfig.setConfig(redEnvelopeConfig);
                    }

                    if (config.has("video_config")) {
                        JSONObject jsonObject1 = config.optJSONObject("video_config");
                        if (jsonObject1 != null) {
                            // The limit is given in seconds and stored in milliseconds. The
                            // default 30 gives 30,000, and a value of 15 gives 15,000.
                            int limit = jsonObject1.optInt("limit", 30) * 1000;
                            LocalDataPrvdr.set(AppConstants.REMOTE_MAX_RECORDING_TIME, limit);
                        }
                    }

                    if (config.has("goods_feedback_h5_url")) {
                        LocalDataPrvdr.set("KEY_GOODS_FEEDBACK_H5_URL", config.optString("goods_feedback_h5_url", ""));
                    }

                    if (config.has("config_sku_search")) {
                        // optJSONObject returns null when the value is not an object, and toString
                        // then throws. The local catch keeps that failure from aborting the rest
                        // of the handler.
                        try {
                            CommonConfigStore.saveValue("key_sku_search", config.optJSONObject("config_sku_search").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Present sets the rewrite host; absent removes it, so a response without the
                    // key clears a host stored earlier.
                    if (config.has("rewrite_host")) {
                        LocalDataPrvdr.set("KEY_H5_REWRITE_HOST", config.optString("rewrite_host"));
                    } else {
                        LocalDataPrvdr.remove("KEY_H5_REWRITE_HOST");
                    }

                    // These registration recommendation flags are written only for the launch
                    // endpoint. Foreground and background responses leave them as they were.
                    if ("common/launch".equals(api)) {
                        // 注册页是否展示商品推荐tag
                        boolean bRecommendSku = "yes".equals(config.optString("recommend_sku", "no"));

                        // 注册页是否展示品牌推荐模块
                        boolean bRecommendBrands = false;
                        if ("yes".equals(config.optString("brand_tag_recommed", "no"))) {
                            bRecommendBrands = true;
                            Log.e(logTag, "send ShowRecommendBrandsEvent");
                        }

                        // 注册页是否展示推荐达人模块
                        boolean bRecommendExpert = false;
                        if ("yes".equals(config.optString("recommend_expert", "no"))) {
                            bRecommendExpert = true;
                            Log.e(logTag, "send ShowRecommendBrandsEvent");
                        }

                        // All three flags are written on every launch response, so a missing key
                        // turns its feature off, because each defaults to "no".
                        LocalDataPrvdr.set("KEY_IS_REGISTER_RECOMMEND_SKU", bRecommendSku);
                        LocalDataPrvdr.set("KEY_IS_REGISTER_RECOMMEND_EXPERT", bRecommendExpert);
                        LocalDataPrvdr.set("KEY_IS_REGISTER_RECOMMEND_BRAND", bRecommendBrands);
                    }


                    if (config.has("config_goods_tab")) {
                        LocalDataPrvdr.set("KEY_SKU_DISCOVER_TABS", config.getJSONArray("config_goods_tab").toString());
                    }

                    if (config.has("use_nice_forbidden")) {
                        final String niceForbidden = config.optString("use_nice_forbidden");
                        LocalDataPrvdr.set("KEY_LIVE_USE_NICE_FORBIDDEN", !TextUtils.isEmpty(niceForbidden) && "yes".equals(niceForbidden));
                    }

                    if (config.has("owned_replaced_with_wanted")) {
                        LocalDataPrvdr.set("KEY_SKU_SHOW_WANT_BEFORE_OWN", config.getString("owned_replaced_with_wanted"));
                    }

                    if (api.equals("common/launch")) {
                        // Whether the key already exists is captured before it may be written, so
                        // the log below records whether a value existed before this response.
                        boolean hasSellKey = LocalDataPrvdr.exists("KEY_SUPPORT_PRODUCT_SELL");
                        boolean hasDataSell = config.has("support_product_sell");
                        boolean isSupportSell = false;
                        if (config.has("support_product_sell")) {
                            // When the response has no support_product_sell key, isSupportSell
                            // stays false but nothing is stored, and the earlier stored value
                            // remains.
                            isSupportSell = "yes".equalsIgnoreCase(config.optString("support_product_sell", "no"));
                            LocalDataPrvdr.set("KEY_SUPPORT_PRODUCT_SELL", isSupportSell);
                        }

                        // Logs the three flags on every launch response, including when the server
                        // sent no value.
                        logShowTradeEvent(context, hasSellKey, hasDataSell, isSupportSell);

                    }

                    if (config.has("identify_server")) {
                        LocalDataPrvdr.set("KEY_SUPPORT_APPRAISAL_SERVICE", "yes".equalsIgnoreCase(config.optString("identify_server", "no")));
                    }

                    if (config.has("nice_card_show")) {
                        boolean isCardOpen = "yes".equalsIgnoreCase(config.optString("nice_card_show", "no"));
                        LocalDataPrvdr.set("nice_card_show", isCardOpen);
                        // Besides storing it, the new card state is posted as a BooleanEvent so
                        // screens already showing can react at once.
                        EventBus.getDefault().post(new BooleanEvent(isCardOpen));
                    }

                    if (config.has("poka_config")) {
                        JSONObject poka_config = config.optJSONObject("poka_config");
                        if (poka_config != null) {
                            // The tab is shown only when display equals "yes". The name and type
                            // are stored as received, and empty strings are stored when they are
                            // absent, then all three go out in one PokaConfigEvent.
                            boolean isArtPokaOpen = TextUtils.equals(poka_config.optString("display", "no"), "yes");
                            String pokaTabName = poka_config.optString("tab_name");
                            String pokaTabType = poka_config.optString("tab_type");
                            LocalDataPrvdr.set("key_art_poka_show", isArtPokaOpen);
                            LocalDataPrvdr.set("key_art_poka_name", pokaTabName);
                            LocalDataPrvdr.set("key_art_poka_type", pokaTabType);
                            EventBus.getDefault().post(new PokaConfigEvent(isArtPokaOpen, pokaTabName, pokaTabType));
                        }
                    }

                    if (config.has("identify_supplyer")) {
                        LocalDataPrvdr.set("KEY_SUPPORT_APPRAISER", "yes".equalsIgnoreCase(config.optString("identify_supplyer", "no")));
                    }

                    // For launch and foreground, the snkrs config is replaced or deleted. A
                    // missing key or a non-object value deletes the stored value. Only a
                    // foreground refresh posts an event, since at launch the value is only stored.
                    if ("common/launch".equals(api) || "common/foreground".equals(api)) {
                        JSONObject snkrs_config = config.has("snkrs_config") ? config.optJSONObject("snkrs_config") : null;
                        if (snkrs_config != null) {
                            CommonConfigStore.saveValue("KEY_SNKRS_CONFIG", snkrs_config.toString());
                            if ("common/foreground".equals(api)) {
                                EventBus.getDefault().post(new SnkrsConfigEvent());
                            }
                        } else {
                            CommonConfigStore.deleteValueAsync("KEY_SNKRS_CONFIG");
                        }
                    }

                    if ("common/launch".equals(api) || "common/foreground".equals(api)) {
                        // getJSONObject throws when the value is not an object, unlike
                        // snkrs_config above, where optJSONObject yields null and leads to
                        // deletion.
                        JSONObject transferGoodsEntranceConfig = config.has("transfer_goods_entrance_config") ? config.getJSONObject("transfer_goods_entrance_config") : null;
                        if (transferGoodsEntranceConfig != null) {
                            CommonConfigStore.saveValue("KEY_TRANSFER_GOODS_CONFIG_ENTRANCE", transferGoodsEntranceConfig.toString());
                            if ("common/foreground".equals(api)) {
                                EventBus.getDefault().post(new TransferGoodsEntranceEvent());
                            }
                        } else {
                            CommonConfigStore.deleteValueAsync("KEY_TRANSFER_GOODS_CONFIG_ENTRANCE");
                        }
                    }

                    if (config.has("default_topic_text")) {
                        LocalDataPrvdr.set("default_topic_text", config.optString("default_topic_text"));
                    }

                    if (config.has("config_discover_channel")) {
                        // The channel config is saved before reloadChannels runs, so the
                        // repository reloads from the new value.
                        CommonConfigStore.saveValue("live_discover_show_channel",
                                config.getJSONObject("config_discover_channel").toString());
                        ChannelRepository.getInstance().reloadChannels();
                    }

                    if (config.has("config_goods_channel")) {
                        try {
                            CommonConfigStore.saveValue("goods_channel", config.optJSONObject("config_goods_channel").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (config.has("config_sku_discover_channel")) {
                        try {
                            CommonConfigStore.saveValue("sku_discover_channel", config.optJSONObject("config_sku_discover_channel").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (config.has("config_sku_discover_channel_v2")) {
                        try {
                            CommonConfigStore.saveValue("sku_discover_channel_v2", config.optJSONObject("config_sku_discover_channel_v2").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (config.has("config_discover_channel_v1")) {
                        try {
                            CommonConfigStore.saveValue("config_discover_channel_v1", config.optJSONObject("config_discover_channel_v1").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (config.has("top_tab_config")) {
                        try {
                            LocalDataPrvdr.set("KEY_HOME_CHANNEL", config.optJSONObject("top_tab_config").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Stored as the received string, with "no" when the value is not a string.
                    if (config.has("show_music_tag")) {
                        LocalDataPrvdr.set("key_show_music_tag", config.optString("show_music_tag", "no"));
                    }

                    if (config.has("sneaker_pay_desc")) {
                        JSONObject sneaker_pay_desc = config.getJSONObject("sneaker_pay_desc");
                        // Each payment description defaults to an empty string when its field is
                        // missing.
                        LocalDataPrvdr.set(AppConstants.SKU_PAY_DESC_WECHAT, sneaker_pay_desc.optString("wechat"));
                        LocalDataPrvdr.set(AppConstants.SKU_PAY_DESC_ALIPAY, sneaker_pay_desc.optString("alipay"));
                    }

                    // Launch only. The bottom-tab icon config is stored, parsed into
                    // MainTabConfig, and both the checked and unchecked icons are prefetched into
                    // memory at high priority so the tab can show them without waiting. A missing
                    // key or a non-object value deletes the stored value.
                    if ("common/launch".equals(api)) {
                        if (config.has("sneaker_bottom_tab_icon")) {
                            JSONObject sneaker_bottom_tab_icon = config.optJSONObject("sneaker_bottom_tab_icon");
                            if (sneaker_bottom_tab_icon != null) {
                                CommonConfigStore.saveValue(AppConstants.MAIN_TAB_SKU, sneaker_bottom_tab_icon.toString());
                                MainTabConfig mainTabConfig = LoganSquare.parse(sneaker_bottom_tab_icon.toString(), MainTabConfig.class);
                                if (mainTabConfig != null) {
                                    MainTabConfig.TabConfig checkedConfig = mainTabConfig.checkedConfig;
                                    // The prefetch is skipped for a missing tab config or an empty
                                    // icon URL.
                                    if (checkedConfig != null && !TextUtils.isEmpty(checkedConfig.icon)) {
                                        ImagePrefetcher.prefetchSingleMemory(Uri.parse(mainTabConfig.checkedConfig.icon), Priority.HIGH);
                                    }
                                    MainTabConfig.TabConfig uncheckedConfig = mainTabConfig.uncheckedConfig;
                                    if (uncheckedConfig != null && !TextUtils.isEmpty(uncheckedConfig.icon)) {
                                        ImagePrefetcher.prefetchSingleMemory(Uri.parse(mainTabConfig.uncheckedConfig.icon), Priority.HIGH);
                                    }
                                }
                            } else {
                                CommonConfigStore.deleteValueAsync(AppConstants.MAIN_TAB_SKU);
                            }
                        } else {
                            CommonConfigStore.deleteValueAsync(AppConstants.MAIN_TAB_SKU);
                        }
                    }

                    if (config.has("sneaker_third_channel")) {
                        CommonConfigStore.saveValue("key_third_channel", config.optJSONArray("sneaker_third_channel").toString());
                    }

                    if (config.has("used_sneaker_third_channel")) {
                        CommonConfigStore.saveValue("key_third_channel_used", config.optJSONArray("used_sneaker_third_channel").toString());
                    }

                    if (config.has("used_sneaker_sort_config")) {
                        CommonConfigStore.saveValue("KEY_THIRD_CHANNEL_USED_LIST", config.optJSONArray("used_sneaker_sort_config").toString());
                    }

                    if (config.has("sneaker_defect_sale_entrance")) {
                        LocalDataPrvdr.set("key_defect_sale_entrance", config.optString("sneaker_defect_sale_entrance"));
                    }

                    if (config.has("feedback_content")) {
                        LocalDataPrvdr.set("KEY_FEEDBACK_TIP", config.optString("feedback_content"));
                    }

                    if ("common/launch".equals(api)) {
                        // For launch responses without the key, the entrance type defaults to
                        // "yes" and the sale entrance config to an empty string, so stale values
                        // never survive a launch.
                        if (config.has("sneaker_strengthen_sec")) {
                            LocalDataPrvdr.set("key_defect_sale_entrance_type", config.optString("sneaker_strengthen_sec"));
                        } else {
                            LocalDataPrvdr.set("key_defect_sale_entrance_type", "yes");
                        }

                        if (config.has("sneaker_strengthen_sec_cfg")) {
                            LocalDataPrvdr.set("KEY_SALE_ENTRANCE_CONFIG", config.optString("sneaker_strengthen_sec_cfg"));
                        } else {
                            LocalDataPrvdr.set("KEY_SALE_ENTRANCE_CONFIG", "");
                        }
                    }

                    if (config.has("sneaker_growth_entrance")) {
                        LocalDataPrvdr.set("KEY_PROFILE_BANNER_ENTRANCE", config.optString("sneaker_growth_entrance"));
                    }

                    if ("common/launch".equals(api)) {
                        // Launch only; defaults to "no" when the key is absent.
                        if (config.has("is_xinjiang_user")) {
                            LocalDataPrvdr.set("is_xinjiang_user", config.optString("is_xinjiang_user"));
                        } else {
                            LocalDataPrvdr.set("is_xinjiang_user", "no");
                        }
                    }

                    if ("common/launch".equals(api)) {
                        // Each of the three watermark configs is kept only when it is an object
                        // with a non-empty "watermark" string. Otherwise the stored value is
                        // deleted, so a launch response always brings these entries in line with
                        // the server.
                        if (config.has("sneaker_used_watermark")) {
                            JSONObject sneaker_used_watermark = config.optJSONObject("sneaker_used_watermark");
                            if (sneaker_used_watermark != null && !TextUtils.isEmpty(sneaker_used_watermark.optString("watermark"))) {
                                CommonConfigStore.saveValue("key_sh_sku_watermark", sneaker_used_watermark.toString());
                            } else {
                                CommonConfigStore.deleteValueAsync("key_sh_sku_watermark");
                            }
                        } else {
                            CommonConfigStore.deleteValueAsync("key_sh_sku_watermark");
                        }

                        if (config.has("sec_sale_watermark")) {
                            JSONObject sec_sale_watermark = config.optJSONObject("sec_sale_watermark");
                            if (sec_sale_watermark != null && !TextUtils.isEmpty(sec_sale_watermark.optString("watermark"))) {
                                CommonConfigStore.saveValue("key_sh_sku_save_watermark", sec_sale_watermark.toString());
                            } else {
                                CommonConfigStore.deleteValueAsync("key_sh_sku_save_watermark");
                            }
                        } else {
                            CommonConfigStore.deleteValueAsync("key_sh_sku_save_watermark");
                        }

                        if (config.has("goods_watermark")) {
                            JSONObject goods_watermark = config.optJSONObject("goods_watermark");
                            if (goods_watermark != null && !TextUtils.isEmpty(goods_watermark.optString("watermark"))) {
                                CommonConfigStore.saveValue("key_sku_save_watermark", goods_watermark.toString());
                            } else {
                                CommonConfigStore.deleteValueAsync("key_sku_save_watermark");
                            }
                        } else {
                            CommonConfigStore.deleteValueAsync("key_sku_save_watermark");
                        }
                    }

                    if ("common/launch".equals(api)) {
                        if (config.has("platform_protocol")) {
                            // getJSONObject throws if platform_protocol is present but not an
                            // object, ending the handler in the outer catch.
                            CommonConfigStore.saveValue("KEY_SKU_PLATFORM_PROTOCOL", config.getJSONObject("platform_protocol").toString());
                        } else {
                            CommonConfigStore.deleteValueAsync("KEY_SKU_PLATFORM_PROTOCOL");
                        }
                    }

                    if (config.has("is_new_user_3_days")) {
                        LocalDataPrvdr.set("KEY_IS_NEW_USER_3_DAYS", "yes".equals(config.optString("is_new_user_3_days")));
                    }

                    if ("common/launch".equals(api)) {
                        // When the key is absent on launch, composite search is enabled by
                        // default. When present, only the exact string "yes" enables it.
                        if (config.has("search_with_composite")) {
                            LocalDataPrvdr.set("KEU_DISCOVER_SEARCH", "yes".equals(config.optString("search_with_composite")));
                        } else {
                            LocalDataPrvdr.set("KEU_DISCOVER_SEARCH", true);
                        }
                    }

                    if ("common/launch".equals(api)) {
                        // Absent usershow_new turns the new UGC style off but leaves the
                        // previously saved KEY_SHOW_UGC_TABS data in place.
                        JSONObject usershow_new = config.has("usershow_new") ? config.getJSONObject("usershow_new") : null;
                        if (usershow_new != null) {
                            LocalDataPrvdr.set("KEY_SHOW_UGC_NEW_STYLE", TextUtils.equals("yes", usershow_new.optString("is_show")));
                            CommonConfigStore.saveValue("KEY_SHOW_UGC_TABS", usershow_new.toString());
                        } else {
                            LocalDataPrvdr.set("KEY_SHOW_UGC_NEW_STYLE", false);
                        }
                    }

                    if (config.has("publish_guide")) {
                        JSONObject publish_guide = config.optJSONObject("publish_guide");
                        // A publish_guide value that is not an object turns the new tag-guide
                        // style off without touching the saved guide data.
                        if (publish_guide == null) {
                            LocalDataPrvdr.set("KEY_SKU_TAG_GUIDE_NEW_STYLE", false);
                        } else {
                            LocalDataPrvdr.set("KEY_SKU_TAG_GUIDE_NEW_STYLE", TextUtils.equals("yes", publish_guide.optString("is_show")));
                            CommonConfigStore.saveValue("KEY_SKU_TAG_GUIDE_DATA", publish_guide.toString());
                        }
                    }

                    if ("common/launch".equals(api)) {
                        // Launch only, and the flag is written every time; a missing key gives
                        // false.
                        LocalDataPrvdr.set("KEY_SKU_DETAIL_NEW_STYLE", TextUtils.equals("yes", config.optString("is_show_new_detail")));
                    }

                    if ("common/launch".equals(api)) {
                        // Saved only when present. A launch response without
                        // dynamic_setting_difference keeps the earlier saved value, as does
                        // help_list below.
                        JSONObject dynamic_setting_difference = config.has("dynamic_setting_difference") ? config.getJSONObject("dynamic_setting_difference") : null;
                        if (dynamic_setting_difference != null) {
                            CommonConfigStore.saveValue("KEY_FEED_DYNAMIC_SETTING_DATA", dynamic_setting_difference.toString());
                        }
                    }

                    if ("common/launch".equals(api)) {
                        JSONArray help_list = config.has("help_list") ? config.getJSONArray("help_list") : null;
                        if (help_list != null) {
                            CommonConfigStore.saveValue("KEY_HELP_CONTACT_LIST", help_list.toString());
                        }
                    }

                    if (config.has("background_skin")) {
                        JSONObject background_skin = config.optJSONObject("background_skin");
                        // The skin header URL is kept only when top_url is non-empty. Otherwise it
                        // is removed, but only when background_skin itself is present.
                        if (background_skin != null && !TextUtils.isEmpty(background_skin.optString("top_url"))) {
                            LocalDataPrvdr.set("KEY_TAB_SKU_SKIN_HEADER_URL", background_skin.optString("top_url"));
                        } else {
                            LocalDataPrvdr.remove("KEY_TAB_SKU_SKIN_HEADER_URL");
                        }
                    }

                    if ("common/launch".equals(api)) {
                        LocalDataPrvdr.set("KEY_DIS_REC_SMALL_TEXT", TextUtils.equals("yes", config.optString("discover_recommend_small_text")));
                    }

                    if ("common/launch".equals(api)) {
                        // Each of the three sub-settings is set when its key exists and removed
                        // otherwise. A missing or non-object new_product_comment_config removes
                        // all three.
                        JSONObject new_product_comment_config = config.has("new_product_comment_config") && config.optJSONObject("new_product_comment_config") != null ? config.getJSONObject("new_product_comment_config") : null;
                        if (new_product_comment_config != null) {
                            if (new_product_comment_config.has("comment_with_show")) {
                                LocalDataPrvdr.set("KEY_COMMENT_CONFIG_COMMENT_WITH_SHOW", "yes".equalsIgnoreCase(new_product_comment_config.optString("comment_with_show")));
                            } else {
                                LocalDataPrvdr.remove("KEY_COMMENT_CONFIG_COMMENT_WITH_SHOW");
                            }

                            if (new_product_comment_config.has("show_max_num")) {
                                // The default applies only when the key exists but its value is
                                // not a number. "5" parses to 5, and "x" gives 3. The same rule
                                // gives 140 for content_word_max_num.
                                LocalDataPrvdr.set("KEY_COMMENT_CONFIG_SHOW_MAX_NUM", new_product_comment_config.optInt("show_max_num", 3));
                            } else {
                                LocalDataPrvdr.remove("KEY_COMMENT_CONFIG_SHOW_MAX_NUM");
                            }

                            if (new_product_comment_config.has("content_word_max_num")) {
                                LocalDataPrvdr.set("KEY_COMMENT_CONFIG_CONTENT_WORD_MAX_NUM", new_product_comment_config.optInt("content_word_max_num", 140));
                            } else {
                                LocalDataPrvdr.remove("KEY_COMMENT_CONFIG_CONTENT_WORD_MAX_NUM");
                            }
                        } else {
                            LocalDataPrvdr.remove("KEY_COMMENT_CONFIG_COMMENT_WITH_SHOW");
                            LocalDataPrvdr.remove("KEY_COMMENT_CONFIG_SHOW_MAX_NUM");
                            LocalDataPrvdr.remove("KEY_COMMENT_CONFIG_CONTENT_WORD_MAX_NUM");
                        }
                    }

                    if ("common/launch".equals(api)) {
                        LocalDataPrvdr.set("KEY_IS_BUY_SIZE_V2", TextUtils.equals("yes", config.optString("buy_size_v2")));
                    }

                    if ("common/launch".equals(api)) {
                        LocalDataPrvdr.set("KEY_IS_SKU_COMMENT_DIVIDE", TextUtils.equals("yes", config.optString("new_discuss_divide")));
                    }

                    if ("common/launch".equals(api)) {
                        // Like the other launch-only boolean flags here, this is written on every
                        // launch response and is true only for "yes".
                        LocalDataPrvdr.set("KEY_IS_SHOW_PRODUCT_VOTE", TextUtils.equals("yes", config.optString("product_vote", "no")));
                    }

                    if ("common/launch".equals(api)) {
                        JSONObject appraisal_config = config.has("appraisal_config") ? config.getJSONObject("appraisal_config") : null;
                        if (appraisal_config != null) {
                            CommonConfigStore.saveValue("KEY_EVALUATE_CONFIG", appraisal_config.toString());
                        }
                    }
                    // These launch-only settings are written only when their key exists, so
                    // earlier stored values survive a response that omits them.
                    if ("common/launch".equals(api) && config.has("discover_default_type")) {
                        LocalDataPrvdr.set("KEY_DISCOVER_DEFAULT_TYPE", config.optString("discover_default_type", ""));
                    }

                    if ("common/launch".equals(api) && config.has("comment_syn_feed_select")) {
                        LocalDataPrvdr.set("KEY_SKU_COMMENT_IN_FEED_DEF", TextUtils.equals("yes", config.optString("comment_syn_feed_select")));
                    }

                    if ("common/launch".equals(api) && config.has("topic_can_not_click_toast")) {
                        LocalDataPrvdr.set("KEY_TOPIC_CAN_NOT_CLICK_TOAST", config.optString("topic_can_not_click_toast"));
                    }

                    if (config.has("default_user_profile_tab")) {
                        LocalDataPrvdr.set("KEY_PROFILE_DEFAULT_PHOTO_TAB", config.optString("default_user_profile_tab"));
                    }

                    if ("common/launch".equals(api) && config.has("forbid_upload_kf_log")) {
                        LocalDataPrvdr.set("KEY_FORBID_UPLOAD_KF_LOG", TextUtils.equals("yes", config.optString("forbid_upload_kf_log")));
                    }

                    if ("common/launch".equals(api)) {
                        // Launch always writes a version string, with "v2" when the key is absent.
                        LocalDataPrvdr.set("KEY_PROFILE_OUTSIDE_VERSION", config.optString("profile_outside_version", "v2"));
                    }

                    if ("common/launch".equals(api)) {
                        // Defaults to an empty tip, so a launch response without the text clears
                        // any earlier one.
                        LocalDataPrvdr.set("KEY_DETAIL_LIKE_USER_EMPTY_TIP", config.optString("detail_page_no_like_text", ""));
                    }

                    if (config.has("show_feed_tab_hot_video")) {
                        JSONObject feed_tab_hot_video = config.optJSONObject("show_feed_tab_hot_video");
                        if (feed_tab_hot_video != null) {
                            // An empty string is stored when default_feed_tab is missing.
                            LocalDataPrvdr.set("KEY_HOME_DEFAULT_INDEX", feed_tab_hot_video.optString("default_feed_tab", ""));
                        }
                    }

                    if (config.has("card_book_show")) {
                        LocalDataPrvdr.set("key_card_book_show", TextUtils.equals("yes", config.optString("card_book_show")));
                    }
                    if (config.has("default_card_tab")) {
                        // Falls back to "buy" only when the value is not a string.
                        LocalDataPrvdr.set("key_default_card_tab", config.optString("default_card_tab", "buy"));
                    }

                    if (config.has("register_page")) {
                        // True only when register_page equals exactly "yes".
                        LocalDataPrvdr.set("key_regist_step_one_enable", "yes".equals(config.optString("register_page", "no")));
                    }

                    if (config.has("policy_config_pop")) {
                        JSONObject policy_config_pop = config.optJSONObject("policy_config_pop");
                        if (policy_config_pop != null) {
                            // Posted sticky so a screen that subscribes after this response still
                            // gets the policy popup data.
                            EventBus.getDefault().postSticky(new JsonEvent(policy_config_pop));
                        }
                    }


                    if (config.has("nice_path_check")) {
                        // The H5 and app lists are merged into one HashSet, so duplicates
                        // collapse. If nice_path_check is not an object, an empty set is stored
                        // and installed, which clears the router's login paths.
                        Set<String> set = new HashSet<>();
                        JSONObject nice_path_check = config.optJSONObject("nice_path_check");
                        if (nice_path_check != null) {
                            if (nice_path_check.has("h5_path_check")) {
                                JSONArray jsonArray = nice_path_check.optJSONArray("h5_path_check");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    int size = jsonArray.length();
                                    for (int i = 0; i < size; i++) {
                                        set.add(jsonArray.getString(i));
                                    }
                                }
                            }
                            if (nice_path_check.has("app_path_check")) {
                                JSONArray jsonArray = nice_path_check.optJSONArray("app_path_check");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    int size = jsonArray.length();
                                    for (int i = 0; i < size; i++) {
                                        set.add(jsonArray.getString(i));
                                    }
                                }
                            }
                        }
                        // The set is both persisted and pushed into Router, so current routing and
                        // later launches use the same paths.
                        LocalDataPrvdr.set("key_router_login_paths", set);
                        Router.setLoginPaths(set);

                        Set<String> set_phone = new HashSet<>();
                        // Bind-phone paths follow the same merge as login paths and are also
                        // cleared when nice_path_check is not an object.
                        if (nice_path_check != null) {
                            if (nice_path_check.has("h5_nice_bind_phone_path_check")) {
                                JSONArray jsonArray = nice_path_check.optJSONArray("h5_nice_bind_phone_path_check");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    int size = jsonArray.length();
                                    for (int i = 0; i < size; i++) {
                                        set_phone.add(jsonArray.getString(i));
                                    }
                                }
                            }
                            if (nice_path_check.has("app_nice_bind_phone_path_check")) {
                                JSONArray jsonArray = nice_path_check.optJSONArray("app_nice_bind_phone_path_check");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    int size = jsonArray.length();
                                    for (int i = 0; i < size; i++) {
                                        set_phone.add(jsonArray.getString(i));
                                    }
                                }
                            }
                        }
                        LocalDataPrvdr.set("KEY_ROUTER_NEED_BIND_PHONE_PATHS", set_phone);
                        Router.setNeedBindPhonePaths(set_phone);
                    }

                    if (config.has("get_push_after_these_api")) {
                        JSONObject get_push_after_these_api = config.optJSONObject("get_push_after_these_api");
                        if (get_push_after_these_api != null) {
                            if (get_push_after_these_api.has("list")) {
                                JSONArray apiList = get_push_after_these_api.optJSONArray("list");
                                if (apiList != null) {
                                    try {
                                        // The API names are parsed into a list and stored as a
                                        // set. A parse failure is only printed, and the earlier
                                        // stored set remains.
                                        List<String> apis = LoganSquare.parseList(apiList.toString(), String.class);
                                        LocalDataPrvdr.set("KEY_SPECIAL_FILTER_INTERCEPT_API_LIST", new HashSet<String>(apis));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (get_push_after_these_api.has("call_interval")) {
                                // The interval falls back to 0 when the value is not a number.
                                long interval = get_push_after_these_api.optLong("call_interval", 0);
                                LocalDataPrvdr.set("KEY_SPECIAL_FILTER_INTERCEPT_CALL_INTERVAL", interval);
                            }
                        }
                    } else {
                        // When the response lacks get_push_after_these_api, both stored values are
                        // removed. When the key is present without "list" or "call_interval", the
                        // earlier value for that part stays.
                        LocalDataPrvdr.remove("KEY_SPECIAL_FILTER_INTERCEPT_API_LIST");
                        LocalDataPrvdr.remove("KEY_SPECIAL_FILTER_INTERCEPT_CALL_INTERVAL");
                    }

                    if (callback != null) {
                        // ret always holds default_page and key_guide_show_screen_animaton, and it
                        // holds key_discover_channel_style only when the response carried it.
                        callback.onSuccess(ret);
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onStart();
                    }
                }
            }

            @Override
            public boolean shouldCache() {
                // The response is never cached, so each call asks the server again.
                return false;
            }
        };
        // The request sends the stored versions, an items object with empty config and post
        // objects, and the device model name.
        JSONObject params = new JSONObject();
        try {
            params.put("proto_version", protoVersion);
            params.put("block_version", blockVersion);
            JSONObject items = new JSONObject();
            JSONObject config = new JSONObject();
            JSONObject post = new JSONObject();
            items.put("config", config);
            items.put("post", post);
            params.put("items", items);
            params.put("device_model", Build.MODEL);
        } catch (JSONException e) {
            // onStart is only a failure signal here; the request below is issued regardless.
            if (callback != null) {
                callback.onStart();
            }
        }
        // The request runs at priority 10 and is handed the listener above, which does all
        // response processing.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api(api)
                .data(params)
                .priority(10)
                .get(), listener)
                .load(false);
    }

    /**
     * Requests the background config with no callback, so the caller gets no result. Nothing is
     * sent until the privacy dialog has been agreed.
     */
    public static void fetchBackgroundConfig(final Context context) {
        //未同意隐私协议，不请求接口
        if (!PrivacyUtils.isPrivacyDialogAgreed()) {
            return;
        }
        // The version lookup and request start run on a worker thread, so this method can be
        // called from the main thread.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                String background_proto_version = CommonConfigStore.getValue("background_proto_version");
                // An empty or missing stored version is sent as "0".
                background_proto_version = TextUtils.isEmpty(background_proto_version) ? "0" : background_proto_version;
                String background_block_version = CommonConfigStore.getValue("background_block_version");
                background_block_version = TextUtils.isEmpty(background_block_version) ? "0" : background_block_version;

                // The application context is passed so the listener holds no activity. The same
                // key names are used to read here and to save in requestConfig.
                requestConfig("background_proto_version", "background_block_version",
                        background_proto_version, background_block_version, context.getApplicationContext(), "common/background", null);
            }
        });
    }

    /**
     * Same flow as fetchBackgroundConfig, but against common/foreground. That api turns on the
     * foreground-only events for snkrs and transfer-goods config.
     */
    public static void fetchForegroundConfig(final Context context) {
        //未同意隐私协议，不请求接口
        if (!PrivacyUtils.isPrivacyDialogAgreed()) {
            return;
        }
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                String foreground_proto_version = CommonConfigStore.getValue("foreground_proto_version");
                foreground_proto_version = TextUtils.isEmpty(foreground_proto_version) ? "0" : foreground_proto_version;
                String foreground_block_version = CommonConfigStore.getValue("foreground_block_version");
                foreground_block_version = TextUtils.isEmpty(foreground_block_version) ? "0" : foreground_block_version;

                requestConfig("foreground_proto_version", "foreground_block_version",
                        foreground_proto_version, foreground_block_version, context.getApplicationContext(), "common/foreground", null);
            }
        });
    }

    /**
     * Runs on the calling thread, which the annotation says must be a worker. Unlike the other
     * fetch methods it does not check privacy agreement and passes a callback, so only the launch
     * response reaches a caller with its result map.
     */
    @WorkerThread
    public static void fetchLaunchConfig(final Context context, final MapCallback callback) {
        String launch_proto_version = CommonConfigStore.getValue("launch_proto_version");
        launch_proto_version = TextUtils.isEmpty(launch_proto_version) ? "0" : launch_proto_version;
        String launch_block_version = CommonConfigStore.getValue("launch_block_version");
        launch_block_version = TextUtils.isEmpty(launch_block_version) ? "0" : launch_block_version;

        // Only the common/launch api runs the launch-only steps in requestConfig's listener.
        requestConfig("launch_proto_version", "launch_block_version",
                launch_proto_version, launch_block_version, context.getApplicationContext(), "common/launch", callback);
    }

    /**
     * Writes bytes to a named file in the launcher resource cache folder and returns true only
     * when the write finished. A null or failing write is printed and gives false.
     */
    public static boolean saveResFile(String fileName, byte[] contents) {
        boolean isSuccess = false;
        File cacheFile = StorageUtils.getCacheDir(NiceApplication.getApplication(), RES_DIR_NAME);
        if (!cacheFile.exists()) {
            // The folder is created on demand. A failed mkdirs is not checked here, and it shows
            // up as a write failure below.
            cacheFile.mkdirs();
        }
        try {
            // A .nomedia file tells Android media scanners to skip this folder, so cached launcher
            // images do not appear in galleries. A failure to create it does not stop the save.
            File nomedia = new File(cacheFile.getAbsolutePath() + "/.nomedia");
            if (!nomedia.exists()) {
                nomedia.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileOutputStream outputStream = null;
        try {
            // FileOutputStream truncates an existing file, so each save replaces the previous
            // image with that name.
            outputStream = new FileOutputStream(new File(cacheFile, fileName));
            outputStream.write(contents, 0, contents.length);
            // Success is set only after the full write. A failure while closing is printed but
            // does not change the result.
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    /**
     * Downloads an image on a worker thread and saves it under a fixed name chosen by type: "gif"
     * maps to launcherGif.gif, "imgOne" to launcherImgOne.jpg and "imgTwo" to launcherImgTwo.jpg.
     * The matching load-state key is then set to "load_ok" or "need_reload".
     */
    public static void downloadLauncherImage(final String imgUrl, final String type) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                try {
                    Log.d(logTag, "the imgUrl is " + imgUrl);
                    URL url = new URL(imgUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    // The connect and read timeouts are set to 5 s.
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(5 * 1000);
                    // 缺省Get
                    conn.setRequestMethod("GET");
                    // Error statuses usually make getInputStream throw before the status check, so
                    // they go to the catch block and mark the requested type "need_reload".
                    inputStream = conn.getInputStream();
                    // 得到图片的二进制数据，以二进制封装得到数据，具有通用性
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // The whole body is read into memory before the write, so a partial read
                        // never reaches the cache file.
                        byte[] data = StreamUtils.getBytesFromStream(inputStream);
                        inputStream.close();
                        boolean isGifLoaded = false;
                        boolean isImgOneLoaded = false;
                        boolean isImgTwoLoaded = false;
                        if (!TextUtils.isEmpty(type) && "gif".equals(type)) {
                            isGifLoaded = saveResFile("launcherGif.gif", data);
                        }
                        if (!TextUtils.isEmpty(type) && "imgOne".equals(type)) {
                            isImgOneLoaded = saveResFile("launcherImgOne.jpg", data);
                        }
                        if (!TextUtils.isEmpty(type) && "imgTwo".equals(type)) {
                            isImgTwoLoaded = saveResFile("launcherImgTwo.jpg", data);
                        }
                        // Only the requested type's state is rewritten. The other two keep their
                        // state. An unknown type saves nothing and changes no state.
                        if (isGifLoaded) {
                            LocalDataPrvdr.set("launcher_gif_load_state", "load_ok");
                        } else if ("gif".equals(type)) {
                            LocalDataPrvdr.set("launcher_gif_load_state", "need_reload");
                        }
                        if (isImgOneLoaded) {
                            LocalDataPrvdr.set("launcher_img_one_load_state", "load_ok");
                        } else if ("imgOne".equals(type)) {
                            LocalDataPrvdr.set("launcher_img_one_load_state", "need_reload");
                        }
                        if (isImgTwoLoaded) {
                            LocalDataPrvdr.set("launcher_img_two_load_state", "load_ok");
                        } else if ("imgTwo".equals(type)) {
                            LocalDataPrvdr.set("launcher_img_two_load_state", "need_reload");
                        }
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // Any failure, such as a bad URL, a timeout or a read error, marks only the
                    // requested type for reload. An unknown type marks nothing.
                    if (!TextUtils.isEmpty(type) && "gif".equals(type)) {
                        LocalDataPrvdr.set("launcher_gif_load_state", "need_reload");
                    }
                    if (!TextUtils.isEmpty(type) && "imgOne".equals(type)) {
                        LocalDataPrvdr.set("launcher_img_one_load_state", "need_reload");
                    }
                    if (!TextUtils.isEmpty(type) && "imgTwo".equals(type)) {
                        LocalDataPrvdr.set("launcher_img_two_load_state", "need_reload");
                    }
                    e.printStackTrace();
                } finally {
                    // The stream and connection are released on every path, including the early
                    // return.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Returns the short head, which allows at most 10 host characters before a whitelisted host.
     */
    public static String getUrlPatternHead() {
        return URL_PATTERN_HEAD;
    }


    /**
     * Sends one delayed analytics event describing the product-sell flag, with each boolean
     * written as "yes" or "no". Exceptions are printed, so logging never disrupts config handling.
     */
    public static void logShowTradeEvent(Context context, boolean hasKey, boolean hasData, boolean isSupport) {
        try {
            Map<String, String> logMap = new HashMap<>();
            logMap.put("function_tapped", "set_show_trade");
            logMap.put("has_key", hasKey ? "yes" : "no");
            logMap.put("has_data", hasData ? "yes" : "no");
            logMap.put("is_support", isSupport ? "yes" : "no");
            // The event goes out under the "android_test" name with the map above as its fields.
            NiceLogAgent.onActionDelayEventByWorker(context, "android_test", logMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计app首次打开
     */
    public static void reportFirstOpen() {
        // Fires a request with no parameters and no listener, so neither success nor failure is
        // seen here.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                        .api("common/firstOpenRecord")
                        .get(),
                null)
                .load();
    }
}
