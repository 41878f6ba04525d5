/*
 * Applies the main app-config reply on a worker thread by copying each server flag into static
 * config, preferences, the in-memory cache or the DNS manager. Work that must run on the main
 * thread goes there through MainThreadPoster tasks that receive this listener: the HTTP DNS change
 * broadcast, push provider setup and the phone-bind config. Settings are applied one after
 * another, so an exception part-way through keeps the earlier ones and skips the rest; the error
 * is then posted as a ConfigErrorTask. Transport failures go to the optional Callback's onFailure
 * instead.
 */
package com.quaronia.main.data.providable;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.dns.DNSNiceManager;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CdnScheduleConfig;
import unnamed.ConfigDataPrvdr;
import unnamed.ConfigErrorTask;
import unnamed.HttpDnsChangeTask;
import unnamed.HttpsConfig;
import unnamed.MainThreadPoster;
import unnamed.PhoneBindConfig;
import unnamed.PhoneBindTask;
import unnamed.PreferenceHelper;
import unnamed.PreferenceUtils;
import unnamed.PushProviderTask;
import unnamed.ResetPushProviderTask;

public class ConfigDataPrvdr$2 extends AsyncHttpTaskJSONListener {
    final ConfigDataPrvdr outer;
    public final Context context;
    /**
     * May be null; in this class it is read only by onError.
     */
    public final ConfigDataPrvdr.Callback listener;

    public ConfigDataPrvdr$2(ConfigDataPrvdr configDataPrvdr, Context context, ConfigDataPrvdr.Callback callback) {
        this.outer = configDataPrvdr;
        this.context = context;
        this.listener = callback;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public void onComplete(String signature, JSONObject ret) {
        try {
            // When the reply has no "data" object, data is null, the next line throws, and the
            // whole reply is handled by the catch block.
            JSONObject data = ret.optJSONObject("data");
            // Flags arrive as "yes"/"no" strings, and a missing key counts as "no"; this check
            // ignores case.
            boolean enableHttps = data.optString("https", "no").equalsIgnoreCase("yes");
            HttpsConfig.setEnabled(enableHttps);
            // "yes" gives a width of 1080, and anything else, including a missing key, gives 750.
            // The width is set before Show.reload() is called.
            Show.viewWidth = data.optString("view_1080p", "no").equalsIgnoreCase("yes") ? 1080 : 750;
            Show.reload();

            // Read into closeHttpDNS and used later to build the pref_http_dns_flag value.
            String closeHttpDNS = data.optString("httpdns", "no");
            // Defaults to "yes" when the key is missing.
            PreferenceUtils.putString("close_tribe", data.optString("close_club", "yes"));

            // This comparison is case-sensitive, unlike the https and view_1080p checks, so "YES"
            // counts as off here.
            DNSNiceManager.getInstance().setUseAliCdn(data.optString("use_ali_cdn", "no").equals("yes"));

            boolean enableCdnSchedule = data.optString("enable_cdn_schedule", "no").equals("yes");
            // When enabled, the schedule is started through the outer provider; otherwise only the
            // static CdnScheduleConfig.enable flag is cleared.
            if (enableCdnSchedule) {
                ConfigDataPrvdr.startCdnSchedule(this.outer);
            } else {
                CdnScheduleConfig.enable = false;
            }
            // Defaults to 50 when absent.
            CdnScheduleConfig.logRate = data.optInt("log_rate", 50);
            ConfigDataPrvdr.log();
            new StringBuilder(" ENABLE_CDN_SCHEDULE is: ").append(enableCdnSchedule);

            // The stored flag defaults to true, so a first "yes" matches it and nothing is
            // broadcast. Only a change from the stored value is saved and then announced by an
            // Intent whose extra carries the new value, posted to the main thread.
            boolean httpDnsFlag = "yes".equalsIgnoreCase(closeHttpDNS);
            if (httpDnsFlag != PreferenceHelper.getInstance().getBoolean("pref_http_dns_flag", true)) {
                PreferenceHelper.getInstance().putBoolean("pref_http_dns_flag", httpDnsFlag);
                Intent intent = new Intent("action_http_dns_config_change");
                intent.putExtra("key_http_dns_config_change", httpDnsFlag);
                MainThreadPoster.post(new HttpDnsChangeTask(this, intent));
            }
            // optString without a default gives "" for a missing key, so the stored chat history
            // URL is cleared in that case.
            PreferenceUtils.putString("key_chat_history_url", data.optString("chathistory"));

            PreferenceUtils.putString("key_not_need_to_tag", data.optString("no_tag", "no"));

            // With a push_provider array, the names are passed to PushProviderTask in server
            // order; without the key, ResetPushProviderTask is posted instead.
            if (data.has("push_provider")) {
                List providers = new ArrayList();
                JSONArray pushProvidersJsonArray = data.getJSONArray("push_provider");
                for (int i = 0; i < pushProvidersJsonArray.length(); i++) {
                    providers.add(pushProvidersJsonArray.getString(i));
                }
                MainThreadPoster.post(new PushProviderTask(this, providers));
            } else {
                MainThreadPoster.post(new ResetPushProviderTask(this));
            }

            // Parses the same data object again. Both flags are saved here on the worker thread
            // before the config is posted to the main thread.
            PhoneBindConfig phoneBindConfig = PhoneBindConfig.parse(ret.optJSONObject("data"));
            PreferenceUtils.putString("bind_phone_enable", phoneBindConfig.bindPhoneEnable);
            PreferenceUtils.putString("upload_contact_enable", phoneBindConfig.uploadContactEnable);
            MainThreadPoster.post(new PhoneBindTask(this, phoneBindConfig));

            // The loop builds an alternation of allowed hosts: ["a.com", "b.com"] gives
            // "a.com|b.com|", and the trailing bar is cut off. The compiled pattern matches text
            // that contains an http or https URL in which up to ten letters or dots come before
            // one of the listed hosts, followed by up to 400 characters from a set of letters,
            // digits, common query symbols, '|' and CJK ideographs. Group 2 holds that URL, groups
            // 1 and 4 the text before and after it, and group 3 the matched host. Hosts are
            // inserted as regex text as they are.
            if (data.has("host_white")) {
                JSONArray hostArray = data.optJSONArray("host_white");
                String hostWhiteList = "";
                int hostCount = hostArray.length();
                for (int i = 0; i < hostCount; i++) {
                    hostWhiteList = hostWhiteList + hostArray.optString(i) + "|";
                }
                // An empty host_white array builds "" and leaves the previous pattern in place.
                if (hostWhiteList.length() > 0) {
                    NiceApplication.hostWhitePattern = Pattern.compile(
                            "(.*?)(http[s]?://[a-zA-Z.]{0,10}(" + hostWhiteList.substring(0, hostWhiteList.length() - 1) +
                                    ")[a-zA-Z0-9%/?+&=|_|\\-|一-龥]{0,400})(.*)", Pattern.DOTALL);
                }
            }
            if (data.has("live_access")) {
                PreferenceUtils.putString("live_access", data.optString("live_access"));
            }
            if (data.has("live_socket_alive_test")) {
                PreferenceUtils.putInt("live_socket_alive_test", data.optInt("live_socket_alive_test"));
            }
            // Written only while no value has been saved, so once a value is stored, later replies
            // don't replace it.
            if (data.has("publish_default_live") && PreferenceUtils.getString("publish_default_live", "").equals("")) {
                PreferenceUtils.putString("publish_default_live", data.optString("publish_default_live"));
            }
            if (data.has("tag_detail")) {
                PreferenceUtils.putString("tag_detail_version", data.optString("tag_detail"));
            }
            if (data.has("show_pub_review")) {
                PreferenceUtils.putString("show_pub_review", data.optString("show_pub_review"));
            }

            if (data.has("recommend_for_register_style")) {
                PreferenceUtils.putString("recommend_for_register_style", data.optString("recommend_for_register_style"));
            }

            if (data.has("new_user_post_photo_guide")) {
                PreferenceUtils.putString("key_new_session_guide", data.optString("new_user_post_photo_guide"));
            }
            if (data.has("recommend_brand")) {
                PreferenceUtils.putString("key_recommned_brand_in_register_stylev4", data.optString("recommend_brand"));
            }
            if (data.has("feedback_qa")) {
                PreferenceUtils.putString("feedback_qa_entrance_url", data.optString("feedback_qa"));
            }
            if (data.has("rec_after_follow_profile_style")) {
                PreferenceUtils.putString("rec_after_follow_profile_style", data.optString("rec_after_follow_profile_style"));
            }
            if (data.has("brand_like")) {
                PreferenceUtils.putString("brand_like", data.optString("brand_like"));
            }
            if (data.has("verify_url")) {
                PreferenceUtils.putString("verify_url", data.optString("verify_url"));
            }
            if (data.has("appsee")) {
                PreferenceUtils.putString("use_appsee", data.optString("appsee"));
            }
            // getString throws on a null value, where optString would not. The value is stored in
            // preferences and also in the in-memory cache.
            if (data.has("pic_high_quality")) {
                String pic_high_quality = data.getString("pic_high_quality");
                PreferenceUtils.putString("image_quality_enhance", pic_high_quality);
                AppUtils.putCache("image_quality_enhance", pic_high_quality);
            }
            if (data.has("friends_behavior_display_new")) {
                PreferenceUtils.putString("key_friends_behavior_display_new", data.optString("friends_behavior_display_new"));
            }
            if (data.has("friend_dynamics")) {
                PreferenceUtils.putString("key_friends_dynamic", data.optString("friend_dynamics"));
            }
            if (data.has("live_banner_interval")) {
                // Stored as the text of an integer; a value that can't be read as a number becomes
                // "0", because optInt falls back to 0.
                PreferenceUtils.putString("live_banner_interval", String.valueOf(data.optInt("live_banner_interval")));
            }

            if (data.has("show_pub_sticker_new")) {
                PreferenceUtils.putString("show_pub_sticker_new", data.optString("show_pub_sticker_new"));
            }
            // For user 116074 the key is written even when the reply lacks it (as ""), and is then
            // overwritten with "yes"; for other users it is copied only when present.
            if (data.has("compose_new_edit_style") || Me.getCurrentUser().uid == 116074L) {
                PreferenceUtils.putString("compose_new_edit_style", data.optString("compose_new_edit_style"));
                if (Me.getCurrentUser().uid == 116074L) {
                    PreferenceUtils.putString("compose_new_edit_style", "yes");
                }
            }
            // Kept only in the in-memory cache. A non-integer value makes getInt throw, which
            // aborts the remaining settings.
            if (data.has("performance_log_rate")) {
                AppUtils.putCache("key_api_performance_log_rate", data.getInt("performance_log_rate"));
            }
            if (data.has("personal_tag_guide")) {
                String personal_tag_guide = data.getString("personal_tag_guide");
                // Only "yes" is stored, and only while the key is empty, so this method sets it at
                // most once.
                if (personal_tag_guide.equals("yes") && TextUtils.isEmpty(PreferenceUtils.getString("key_peronal_tag_guide"))) {
                    PreferenceUtils.putString("key_peronal_tag_guide", personal_tag_guide);
                }
            }
            if (data.has("camera_tip")) {
                JSONObject cameraTipObject = data.getJSONObject("camera_tip");
                if (cameraTipObject != null) {
                    // When the "cn" or "en" key is missing, null is stored for that language.
                    PreferenceUtils.putString("video_guide_string_cn", (cameraTipObject.has("cn")) ? cameraTipObject.getString("cn") : null);
                    PreferenceUtils.putString("video_guide_string_en", (cameraTipObject.has("en")) ? cameraTipObject.getString("en") : null);
                }
            }
        } catch (Throwable e) {
            // Any failure above, including a missing data object, is also sent to the main thread
            // as a ConfigErrorTask along with this listener.
            e.printStackTrace();
            MainThreadPoster.post(new ConfigErrorTask(this, e));
        }
    }

    @Override
    public void onError(Throwable e) {
        // A transport-level failure, reported to the callback only when one was supplied.
        e.printStackTrace();
        if (this.listener != null)
            this.listener.onFailure(e);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
