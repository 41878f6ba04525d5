/*
 * Keeps chat emoticon groups in two SQLite tables, chat_emoticon_group and chat_emoticon, and ties
 * their rows to image files in the disk cache. Data comes in by downloading a zip over OkHttp and
 * unpacking it into the cache; importEmoticonFolder then parses the folder's config.json into
 * emoticon rows and one group row. Preset groups use the same import step, and their download
 * states live in a concurrent map that the listener callbacks write from other threads. Read
 * methods rebuild groups with their emoticons and fetch single or recently used emoticons, while
 * write methods delete groups, stamp last-used times and reorder groups. Callers learn download
 * progress and results through EmoticonDownloadListener, mostly on OkHttp or worker threads.
 */
package com.quaronia.main.chat.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.WorkerThread;

import app.config3.AppConstants;

import com.blankj.utilcode.util.CloseUtils;
import com.quaronia.common.cache.NiceCacheLoader;
import com.quaronia.common.cache.utils.IntervalCopyListener;
import com.quaronia.common.cache.utils.IoUtils;
import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.main.chat.data.ChatEmoticonGroup;
import com.quaronia.main.chat.prvdr.ChatEmoticonProvider;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.nice.UserAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.functions.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide access point for emoticon storage; all state sits in the single instance returned
 * by getInstance.
 */
public class ChatEmoticonManager {

    private static final String LOG_TAG = "ChatEmoticonManager";

    /**
     * Created on the first getInstance call and then reused by every caller.
     */
    private static ChatEmoticonManager instance;

    // download state per preset group: 0 downloading, 1 success, 2 failed, 3 cancelled
    private final Map<String, Integer> downloadStates = new ConcurrentHashMap<>();

    /**
     * The first preloadPresetEmoticons call sets this, and each later call then returns at once;
     * nothing here sets it back to false.
     */
    private boolean presetLoading = false;

    public static ChatEmoticonManager getInstance() {
        if (instance == null) {
            instance = new ChatEmoticonManager();
        }
        return instance;
    }

    /**
     * Empties both tables, groups first; a null where clause removes every row, and any exception
     * is printed and swallowed.
     */
    private void clearLocalData() {
        try {
            SQLiteManager.getInstance().delete("chat_emoticon_group", null, null);
            SQLiteManager.getInstance().delete("chat_emoticon", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DISTINCT * drops only rows identical in every column, so duplicates by raw file are filtered
     * here, keeping the first row per file_raw in et_id order; e.g. rows with et_id 5 and 7
     * sharing a file_raw yield only 5. On error the list built so far is returned.
     */
    private List<ChatEmoticon> queryEmoticonsByGroupId(long groupId) {
        List<ChatEmoticon> chatEmoticons = new ArrayList<>();
        List<String> rawUrlSet = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = SQLiteManager.getInstance().rawQuery(
                    String.format("SELECT DISTINCT * FROM %s WHERE group_id = ? ORDER BY et_id ASC",
                            "chat_emoticon"),
                    new String[]{String.valueOf(groupId)});
            while (cursor.moveToNext()) {
                String rawUrl = cursor.getString(cursor.getColumnIndex("file_raw"));
                // rawUrlSet is a List, so each lookup scans every URL kept so far.
                if (rawUrlSet.contains(rawUrl)) {
                    continue;
                }
                rawUrlSet.add(rawUrl);
                ChatEmoticon emoticon = ChatEmoticon.fromCursor(cursor);
                chatEmoticons.add(emoticon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }
        return chatEmoticons;
    }

    /**
     * A preset group counts as unpacked only when "<groupPrefix>/config.json" exists in the cache;
     * other files in the folder are not checked.
     */
    private boolean isConfigCached(String groupPrefix) {
        String filename = groupPrefix + "/config.json";
        File configFile = NiceCacheLoader.getInstance().loadCache(filename);
        Log.e(LOG_TAG, "filename " + filename + " exists: " + configFile.exists());
        return configFile.exists();
    }

    /**
     * True when at least one group row has this id; importEmoticonFolder and
     * preloadPresetEmoticons use it to avoid importing a group twice.
     */
    private boolean isGroupSavedLocally(long groupId) {
        int count = SQLiteManager.getInstance().count(
                String.format("SELECT COUNT(1) FROM %s WHERE id = ?",
                        "chat_emoticon_group"),
                new String[]{String.valueOf(groupId)});
        Log.e(LOG_TAG, "checkLocalSavedEmoticonGroupById " + groupId + " " + count);
        return count > 0;
    }

    /**
     * onProgress(0) runs synchronously before the request is queued, so the preload listener has a
     * map entry before any later onError checks for one. The body is only unpacked into the cache
     * here; rows are written by a later preload pass that finds config.json but no group row. The
     * returned Call allows cancelling, though preloadPresetEmoticons ignores it.
     */
    private static Call downloadPresetGroup(String url, String groupPrefix, final EmoticonDownloadListener listener) {
        listener.onProgress(0);
        Log.e(LOG_TAG, "downloadPresetChatEmoticonGroup " + url);
        DebugUtils.log(new Exception("downloadPresetChatEmoticonGroup " + url));
        Request request = new Request.Builder().url(url).get().build();
        Call call = NetworkUtils.getOkHttpClient(NiceApplication.getApplication(),
                UserAgent.getUserAgent(NiceApplication.getApplication()))
                .newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                DebugUtils.log(e);
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A non-2xx reply is closed at once and reported as an IOException carrying the
                // response text.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onError(new IOException("Unexpected code " + response));
                    return;
                }
                Log.e(LOG_TAG, "onResponse " + url);
                // Unpacking moves to a worker thread, so the body stream is read after onResponse
                // has returned.
                Worker.postWorker(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IoUtils.cacheZipFileFromStream(response.body().byteStream());
                            listener.onSuccess();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            listener.onError(e);
                        }
                    }
                });
            }
        });
        return call;
    }

    /**
     * Walks CHAT_EMOTICON_NAMES and ORDER_CODES by the same index, so ORDER_CODES needs at least
     * as many entries. A group that is both unpacked and saved is skipped, an unpacked but unsaved
     * group is imported synchronously on this thread, and a group whose config.json is missing is
     * downloaded if no state is recorded for it.
     */
    @WorkerThread
    public void preloadPresetEmoticons(Context context) {
        if (presetLoading) {
            return;
        }
        presetLoading = true;
        try {
            final String[] names = AppConstants.CHAT_EMOTICON_NAMES;
            for (int i = 0, size = names.length; i < size; i++) {
                final String groupPrefix = names[i];
                // The code is narrowed to int, then widened back to long as the group id.
                final long groupId = AppConstants.ORDER_CODES[i].intValue();
                if (!getInstance().isConfigCached(groupPrefix)
                        || !getInstance().isGroupSavedLocally(groupId)) {
                    // Reached only when at least one check failed; e.g. config present but no row
                    // leads to import, while config missing leads to the download branch whether
                    // or not a row exists.
                    if (!getInstance().isGroupSavedLocally(groupId) && getInstance().isConfigCached(groupPrefix)) {
                        getInstance().importEmoticonFolder(groupPrefix);
                    } else if (!downloadStates.containsKey(groupPrefix)) {
                        String url = "https://img01.cdn.example/chat_emoticons/" + groupPrefix + ".zip";
                        url = Uri.parse(url).toString();
                        EmoticonDownloadListener listener = new EmoticonDownloadListener() {

                            @Override
                            public void onError(Throwable throwable) {
                                // Only a group that has already reported progress is marked
                                // failed; downloadPresetGroup calls onProgress(0) first, so in
                                // practice the entry exists.
                                if (!downloadStates.containsKey(groupPrefix)) {
                                    return;
                                }
                                downloadStates.put(groupPrefix, 2);
                            }

                            @Override
                            public void onProgress(int progress) {
                                // Every progress call records the downloading state (0); the
                                // progress value itself is not stored.
                                downloadStates.put(groupPrefix, 0);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onCancel() {
                                downloadStates.put(groupPrefix, 3);
                            }

                            @Override
                            public void onSuccess() {
                                downloadStates.put(groupPrefix, 1);
                            }
                        };
                        downloadPresetGroup(url, groupPrefix, listener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // sync get all save emoticon group
    @WorkerThread
    public List<ChatEmoticonGroup> getAllGroups() {
        // Groups come back highest group_index first, and saveGroup hands out growing indices, so
        // the most recently saved group leads.
        List<ChatEmoticonGroup> groups = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = SQLiteManager.getInstance().rawQuery(
                    String.format("SELECT DISTINCT * FROM %s ORDER BY %s DESC",
                            "chat_emoticon_group", "group_index"),
                    new String[]{});

            while (cursor.moveToNext()) {
                groups.add(ChatEmoticonGroup.fromCursor(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }
        // Emoticons are loaded after the group cursor is closed, with one query per group.
        for (ChatEmoticonGroup group : groups) {
            List<ChatEmoticon> emoticons = queryEmoticonsByGroupId(group.id);
            group.emoticons = emoticons;
        }
        return groups;
    }

    /**
     * Never returns null: with no matching row the result is a fresh ChatEmoticon, and with
     * several rows the last one read wins.
     */
    public ChatEmoticon getEmoticonById(long emoticonId) {
        ChatEmoticon emoticon1 = new ChatEmoticon();
        Cursor cursor = null;
        try {
            cursor = SQLiteManager.getInstance().rawQuery(
                    String.format("SELECT DISTINCT * FROM %s WHERE et_id = ? ",
                            "chat_emoticon"), new String[]{String.valueOf(emoticonId)});
            while (cursor.moveToNext()) {
                emoticon1 = ChatEmoticon.fromCursor(cursor);
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "getChatEmoticonById Exception: " + e.getMessage());
        } finally {
            CloseUtils.closeIO(cursor);
        }
        Log.d(LOG_TAG, "ChatEmoticonById(" + emoticonId + "): id=" + emoticon1.emoticonId + "" +
                "emoticon image raw uri: " + emoticon1.fileRaw);
        return emoticon1;
    }

    /**
     * Only rows stamped by markEmoticonUsed (last_used_time > 0) appear, newest first, capped at
     * eight.
     */
    public List<ChatEmoticon> getHistoryEmoticons() {
        List<ChatEmoticon> chatEmoticons = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = SQLiteManager.getInstance().rawQuery(
                    String.format("SELECT DISTINCT * FROM %s WHERE last_used_time > 0 ORDER BY last_used_time DESC LIMIT 8",
                            "chat_emoticon"),
                    new String[]{});
            while (cursor.moveToNext()) {
                chatEmoticons.add(ChatEmoticon.fromCursor(cursor));
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "getHistoryChatEmoticon Exception: " + e.getMessage());
        } finally {
            CloseUtils.closeIO(cursor);
        }
        return chatEmoticons;
    }

    /**
     * Removes the group row, then its emoticon rows; cached files are left alone, so a later
     * preload pass may re-import a preset group whose config.json is still on disk.
     */
    public void deleteGroup(long groupId) {
        SQLiteManager.getInstance().delete("chat_emoticon_group",
                "id = ?",
                new String[]{String.valueOf(groupId)});
        SQLiteManager.getInstance().delete("chat_emoticon",
                "group_id = ?",
                new String[]{String.valueOf(groupId)});
    }

    /**
     * Stamps the current time in milliseconds on every row with this et_id, which puts the
     * emoticon at the front of getHistoryEmoticons.
     */
    public void markEmoticonUsed(long emoticonId) {
        ContentValues values = new ContentValues();
        final long time = System.currentTimeMillis();
        values.put("last_used_time", time);
        SQLiteManager.getInstance().update("chat_emoticon", values,
                "et_id = ?",
                new String[]{String.valueOf(emoticonId)});
    }

    /**
     * Sets extraFlag to only two values, 100 when a group row exists and 0 otherwise, and returns
     * the same object it was given.
     */
    public ChatEmoticonGroup refreshGroupProgress(ChatEmoticonGroup group) {
        if (isGroupSavedLocally(group.id)) {
            group.extraFlag = 100;
        } else {
            group.extraFlag = 0;
        }
        return group;
    }

    public void refreshGroupsProgress(List<ChatEmoticonGroup> groups) {
        for (ChatEmoticonGroup group : groups) {
            refreshGroupProgress(group);
        }
    }

    /**
     * One update per group keyed by id; only the fields from toGroupIndexValues change, and groups
     * with no row are silently unaffected.
     */
    public void updateGroups(List<ChatEmoticonGroup> groups) {
        for (ChatEmoticonGroup group : groups) {
            ContentValues contentValues = group.toGroupIndexValues();
            SQLiteManager.getInstance().update("chat_emoticon_group", contentValues,
                    "id = ?",
                    new String[]{String.valueOf(group.id)});
        }
    }

    public int getGroupCount() {
        return SQLiteManager.getInstance().count(
                String.format("SELECT COUNT(1) FROM %s", "chat_emoticon_group"),
                null);
    }

    private void saveGroup(ChatEmoticonGroup group) {
        // The new index is the current row count plus one; e.g. with 3 groups stored the new group
        // gets 4 and sorts first in getAllGroups.
        group.groupIndex = getGroupCount() + 1;
        Log.e(LOG_TAG, "saveChatEmoticonGroup index " + group.groupIndex);
        SQLiteManager.getInstance().insert("chat_emoticon_group", group.toContentValues());
    }

    private void saveEmoticons(List<ChatEmoticon> emoticons) {
        // The ContentValues are built on the caller's thread, before the write.
        final List<ContentValues> values = new ArrayList<>();
        for (ChatEmoticon emoticon : emoticons) {
            values.add(emoticon.toContentValues());
        }
        // The rows are written on the caller's thread, so these emoticon rows exist before the
        // caller returns and the group row gets saved.
        SQLiteManager.getInstance().bulkInsert("chat_emoticon",
                values.toArray(new ContentValues[values.size()]));
    }

    // sync import data from folders.
    private boolean importEmoticonFolder(String folderName) {
        // Returns true only when the config parses, the group is not already saved, and both
        // emoticon and group rows are written. Required keys (id, emoticon, group_name) go through
        // getLong, getJSONArray or getString and throw JSONException when absent, while optLong
        // falls back to 0; a missing localized_name gives a null object whose toString fails and
        // lands in the generic catch. Every exception path returns false.
        List<ChatEmoticon> chatEmoticons = new ArrayList<>();
        File file = NiceCacheLoader.getInstance().loadCache(folderName + "/config.json");
        try {
            InputStream is = new FileInputStream(file);
            String configJson = IoUtils.convertStreamToString(is);
            is.close();
            JSONObject jsonObject = new JSONObject(configJson);

            long groupId = jsonObject.getLong("id");
            // Importing an already-saved group is refused, so repeated calls do not duplicate
            // rows.
            if (isGroupSavedLocally(groupId)) {
                return false;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("emoticon");
            int size = jsonArray.length();
            Log.d(LOG_TAG, "Emoticon List " + folderName + " Emoticon Size:" + size);
            for (int j = 0; j < size; j++) {
                JSONObject emoticon = jsonArray.getJSONObject(j);
                long id = emoticon.optLong("id");
                ChatEmoticon chatEmoticon = new ChatEmoticon(id, jsonObject.optLong("id"),
                        emoticon.optJSONObject("localized_name").toString(),
                        "file://" + NiceCacheLoader.getInstance().loadCache(folderName+ "/" +emoticon.optString("file_raw")).getAbsolutePath(),
                        "file://" + NiceCacheLoader.getInstance().loadCache(folderName+ "/" +emoticon.optString("file_thumb")).getAbsolutePath(),
                        0L,
                        0);
                chatEmoticons.add(chatEmoticon);
            }
            // Emoticon rows go in before the group row, so isGroupSavedLocally turns true only
            // after the emoticons are stored.
            saveEmoticons(chatEmoticons);
            ChatEmoticonGroup group = new ChatEmoticonGroup();
            group.id = jsonObject.getLong("id");
            group.name = jsonObject.getString("group_name");
            group.iconUrl = "file://" + NiceCacheLoader.getInstance().loadCache(folderName+ "/" +jsonObject.optString("group_img")).getAbsolutePath();

            saveGroup(group);
            return true;
        } catch (FileNotFoundException e) {
            Log.d(LOG_TAG, "saveAllChatEmoticon " + folderName + " FileNotFoundException");
        } catch (JSONException e) {
            Log.d(LOG_TAG, "saveAllChatEmoticon " + folderName + " JSONException");
        } catch (Exception e) {
            Log.d(LOG_TAG, "saveAllChatEmoticon " + folderName + " Exception: " + e.getMessage());
            return false;
        }
        return false;
    }

    // async download emoticon data.
    public Call downloadGroup(final ChatEmoticonGroup group, final EmoticonDownloadListener listener) {

        // The URL is the key both for the cached download and for finding its unpacked folder, so
        // the same value must be used at every step below.
        final String downloadUrl = group.downloadUrl;

        Request request = new Request.Builder().url(downloadUrl).get().build();
        Call call = NetworkUtils.getOkHttpClient(NiceApplication.getApplication(),
                UserAgent.getUserAgent(NiceApplication.getApplication()))
                .newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e);
                Log.d(LOG_TAG, "Download emoticon(" + group.id + ") onFailure because " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onError(new IOException("Unexpected code " + response));
                    return;
                }
                // An empty body is rejected; an unknown length (-1) passes this check and is
                // handled in onProgress.
                final long contentLength = response.body().contentLength();
                if (contentLength == 0L) {
                    response.close();
                    listener.onError(new IOException("SaveAllChatEmoticon Exception"));
                    return;
                }
                // The interval handed to IntervalCopyListener is a hundredth of the body length,
                // e.g. 5000 for a 500000-byte body.
                NiceCacheLoader.getInstance().cacheDataOnDisk(downloadUrl, response.body().byteStream(), new IntervalCopyListener((int) (contentLength / 100)) {
                    @Override
                    public void onProgress(int current, int total) {
                        // A cancelled call reports onCancel from inside the copy as well, so a
                        // listener may see onCancel more than once.
                        if (call.isCanceled()) {
                            listener.onCancel();
                            return;
                        }
                        // Guards the ratio against an unknown length, which would otherwise give
                        // negative or meaningless percentages.
                        if (contentLength <= 0) {
                            return;
                        }
                        // Percent of the body written so far; e.g. 250000 of 500000 bytes gives
                        // 50.
                        int radio = (int) (current * 100 / contentLength);
                        Log.d(LOG_TAG, "radio : " + radio);
                        listener.onProgress(radio);
                    }
                });

                // Cancellation is checked again once cacheDataOnDisk returns, so a cancelled
                // download is never unpacked or imported.
                if (call.isCanceled()) {
                    listener.onCancel();
                    response.body().close();
                    return;
                }
                listener.onStart();
                // Only when unpacking succeeds is the group marked as owned through
                // ChatEmoticonProvider; the import into the tables runs after that marking
                // completes, and a failed marking goes straight to onError.
                if (IoUtils.cacheZipFilesFromFilePath(group.downloadUrl)) {
                    final String zipFileFolderName = IoUtils.getZipFileFolderName(group.downloadUrl);
                    ChatEmoticonProvider.markOwnEmoticonGroup(group.id).subscribe(new io.reactivex.functions.Action() {
                        @Override
                        public void run() {
                            // A false result here, including when the group already exists
                            // locally, is reported to the listener as an error.
                            boolean success = importEmoticonFolder(zipFileFolderName);
                            if(success) {
                                listener.onSuccess();
                            } else {
                                listener.onError(new IOException("SaveAllChatEmoticon Exception"));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            listener.onError(throwable);
                        }
                    });
                } else {
                    listener.onError(new IOException("SaveAllChatEmoticon Exception"));
                }
            }
        });
        return call;
    }

    /**
     * Returns before any row is written; each emoticon is inserted on its own on a worker thread,
     * unlike the single bulkInsert in saveEmoticons.
     */
    public void insertEmoticons(List<ChatEmoticon> emoticons) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                for (ChatEmoticon emoticon : emoticons) {
                    ContentValues contentValues = emoticon.toContentValues();
                    SQLiteManager.getInstance().insert("chat_emoticon", contentValues);
                }
            }
        });
    }

    /**
     * downloadGroup calls onProgress during the copy and onStart before unpacking, then ends with
     * onSuccess, onError or onCancel; downloadPresetGroup uses only onProgress(0), onSuccess and
     * onError. Callbacks arrive on OkHttp or worker threads.
     */
    public interface EmoticonDownloadListener {
        void onStart();

        void onProgress(int progress);

        void onError(Throwable e);

        void onCancel();

        void onSuccess();
    }

}
