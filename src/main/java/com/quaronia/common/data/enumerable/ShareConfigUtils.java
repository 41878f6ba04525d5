/*
 * Keeps the share configuration in the share_config table and in a static cache. saveShareConfig
 * turns a server JSON object into ShareConfig entries through getShareConfigList, replaces the
 * table contents and clears the cache. getShareConfigs then loads the rows on the next call and
 * caches them, and getShareConfig picks the entry for one action and channel. The two private
 * mappers turn server key names into the raw strings the enums expect. Cache and table access go
 * through synchronized static methods, which lock on the class.
 */
package com.quaronia.common.data.enumerable;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.WorkerThread;

import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ShareConfigUtils {
    private static final String TAG = "ShareConfigUtils";

    /**
     * Null until the first load or after a save. The loaded list itself is handed to callers.
     */
    private static List<ShareConfig> cachedConfigs;

    @WorkerThread
    public static ShareConfig getShareConfig(ShareAction action, ShareChannelType channelType) {
        List<ShareConfig> configs = getShareConfigs();
        // With no match, an empty config whose fields are all null is returned rather than null.
        // The first match wins.
        ShareConfig config = new ShareConfig();
        for (ShareConfig c : configs) {
            if (c.action == action && c.channelType == channelType) {
                config = c;
                break;
            }
        }
        return config;
    }

    /**
     * Outer keys are action names, inner keys are channel names, and each inner value is the share
     * type. For example, {"postPhoto": {"wechatMoment": T}} gives action "sync_photo", channel
     * "wechat_moment" and type T. Any exception ends parsing and returns the configs built so far.
     */
    public static List<ShareConfig> getShareConfigList(JSONObject obj) {
        ArrayList<ShareConfig> configs = new ArrayList<>();
        try {
            Iterator<String> keys = obj.keys();
            String key;
            while (keys.hasNext()) {
                key = keys.next();
                JSONObject tmp = obj.getJSONObject(key);
                Iterator<String> innerKeys = obj.getJSONObject(key).keys();
                String innerKey;
                while (innerKeys.hasNext()) {
                    innerKey = innerKeys.next();
                    String type = tmp.getString(innerKey);
                    ShareConfig config = ShareConfig.getInstance(mapChannelName(innerKey),
                            mapActionName(key), type);
                    configs.add(config);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configs;
    }

    @WorkerThread
    public static synchronized List<ShareConfig> getShareConfigs() {
        // An empty cached list counts as not loaded, so an empty table is queried again on each
        // call.
        if (cachedConfigs != null && cachedConfigs.size() > 0) {
            return cachedConfigs;
        }
        List<ShareConfig> configs = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = SQLiteManager.getInstance().rawQuery(String.format("SELECT action,channel,type FROM %s" ,
                    "share_config"), new String[]{});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String action = cursor.getString(cursor.getColumnIndex("action"));
                    ShareConfig config = ShareConfig.getInstance(cursor.getString(cursor.getColumnIndex("channel")), action,
                            cursor.getString(cursor.getColumnIndex("type")));
                    configs.add(config);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Whatever was read, even after an error, becomes the new cache.
        cachedConfigs = configs;
        return configs;
    }

    @WorkerThread
    public static synchronized void saveShareConfig(JSONObject obj) {
        List<ShareConfig> configs = ShareConfigUtils.getShareConfigList(obj);
        // Every row is deleted before inserting, so the table holds only the latest server config.
        SQLiteManager.getInstance().delete("share_config", null, null);
        cachedConfigs = null;
        for (ShareConfig config : configs) {
            // Entries with any unresolved part, such as an action name that
            // ShareAction.getInstance does not know, are left out.
            if (config == null || config.action == null
                    || config.channelType == null || config.shareType == null) {
                continue;
            }
            try {
                ContentValues values = new ContentValues();
                values.put("action", config.action.raw);
                values.put("channel", config.channelType.raw);
                values.put("type", config.shareType.raw);
                SQLiteManager.getInstance().insert("share_config", values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将配置中的渠道名映射为本地渠道名
     *
     * @param channelName ChannelName
     * @return mapped name
     */
    private static String mapChannelName(String channelName) {
        // Example: "qqContact" becomes "qq". Names not listed here pass through unchanged.
        switch (channelName) {
            case "wechatContact":
                channelName = "wechat_contact";
                break;
            case "wechatMoment":
                channelName = "wechat_moment";
                break;
            case "wechatMoment_multi":
                channelName = "wechat_moment_multi";
                break;
            case "qqContact":
                channelName = "qq";
                break;
        }
        return channelName;
    }

    /**
     * 将配置中的事件名映射为本地事件名
     *
     * @param actionName actionName
     * @return mapped name
     */
    private static String mapActionName(String actionName) {
        // Example: "viewPhoto" becomes "share_photo". Other names, such as "share_user", pass
        // through unchanged.
        switch (actionName) {
            case "officalTag":
                actionName = "official_tag";
                break;
            case "paster":
                actionName = "share_sticker";
                break;
            case "postPhoto":
                actionName = "sync_photo";
                break;
            case "viewPhoto":
                actionName = "share_photo";
                break;
        }
        return actionName;
    }
}
