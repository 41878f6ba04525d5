/*
 * Stores and reads the chat messages of one photo in a per-photo SQLite table from
 * SocketDbManager, and keeps a companion tag table in ChatMessageDb in step with it. getTableName
 * builds the "photo_msg_<id>" name and also records the photo id that every ChatMessageDb call
 * here uses to choose its tag table, so it should be called for the intended photo before the
 * other methods. The write paths (batchInsert, insertIntoTable, saveMessage) create the table if
 * needed and wait briefly while the database reports a lock. They then go through upsertMessage,
 * insertMessage or updateMessage, which map a Msg to a row field by field, and the reads turn rows
 * back into Msg objects with cursorToMessage. Most failures are logged and turned into false, 0,
 * -1, null or an empty Msg instead of being thrown.
 */
package com.quaronia.main.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.CloseUtils;
import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.chat.data.ChatMsgData.Msg;
import com.quaronia.main.chat.data.ChatMsgData.MsgRange;
import com.quaronia.main.helpers.db.SocketDbManager;
import com.quaronia.utils.KLog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.List;

import org.json.JSONObject;

/**
 * 数据库访问，实现针对表的所有操作
 */
public class PhotoMsgDao {
    private static final String TAG = "DbPhotoMsgDao";

    /**
     * waitUntilUnlocked sleeps RETRY_DELAY_MS between lock checks, for at most MAX_RETRY sleeps. A
     * lock that is held the whole time therefore costs a caller about 10 × 20 = 200 ms before "db
     * locked." is thrown.
     */
    private static final int RETRY_DELAY_MS = 20;
    private static final int MAX_RETRY = 10;

    /**
     * Created lazily by getInstance and shared by every caller, so the photoId field below is
     * shared too.
     */
    private static PhotoMsgDao instance;

    private KLog log = new KLog(this);

    /**
     * Set only by getTableName and 0 until then. batchInsert, dropTable, getMaxId, getSession,
     * cursorToMessage, createTable, markAsRead and markAllAsRead pass it to
     * ChatMessageDb.getChatTag. Because the instance is shared, the latest getTableName call from
     * any caller decides which tag table they use.
     */
    private long photoId;

    private PhotoMsgDao() {
    }

    /**
     * Synchronized so that two threads making the first call at the same moment cannot each build
     * their own instance.
     */
    public static synchronized PhotoMsgDao getInstance() {
        if (instance == null) {
            instance = new PhotoMsgDao();
        }
        return instance;
    }

    /**
     * 检查指定的消息是否存在
     */
    @WorkerThread
    public boolean existsById(String tableName, Msg entity) {
        // A null entity, or one whose message id is 0 or negative, is reported as absent without
        // querying. Such messages can therefore only be matched through their local id.
        if (entity == null || entity.getMsgId() <= 0) {
            return false;
        }

        boolean exists = false;
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        // A null database handle also yields false.
        if (db != null) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select * from " + tableName + " WHERE id=?",
                        new String[]{String.valueOf(entity.getMsgId())});
                // Only existence matters: any first row makes the result true, and the finally
                // block closes the cursor on every path.
                if (cursor != null && cursor.moveToFirst()) {
                    exists = true;
                }
            } catch (Exception e) {
                // Query errors, a missing table among them, are logged and leave the result false.
                log.e(e);
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(cursor);
            }
        }

        return exists;
    }

    /**
     * 检查指定本地标识的消息是否存在
     */
    @WorkerThread
    public boolean existsByLocalId(String tableName, String localId) {
        ping();

        boolean exists = false;
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                // The local identifier lives in the temp_1 column, where insertMessage and
                // updateMessage store Msg.getExtraText().
                cursor = db.rawQuery("select * from " + tableName + " WHERE temp_1=?",
                        new String[]{localId});
                if (cursor != null && cursor.moveToFirst()) {
                    exists = true;
                }
            } catch (Exception e) {
                log.e(e);
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(cursor);
            }
        }

        return exists;
    }

    /**
     * true while any thread holds the database lock, this one included; waitUntilUnlocked polls
     * it.
     */
    private boolean isDbLocked(SQLiteDatabase db) {
        return db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads();
    }

    /**
     * 直接插入消息至本地数据库
     *
     * @param entity 需要入库的消息
     */
    @WorkerThread
    private void insertMessage(Msg entity, String tableName, SQLiteDatabase db) throws Exception {
        ping();

        // Because && binds tighter than ||, a non-null message is skipped only when it has no
        // positive id, no positive cid and no local id. For example, id 0, cid 0 and extra text
        // "L1" is still inserted.
        if (entity == null || entity.getMsgId() <= 0 && entity.getCid() <= 0 && TextUtils.isEmpty(entity.getExtraText())) {
            return;
        }

        // When the wait gives up, the exception is caught and logged here, so the insert is
        // silently skipped instead of reaching the caller through the declared throws.
        try {
            waitUntilUnlocked(db);
        } catch (Exception e) {
            log.e(e);
            return;
        }
        if (db != null) {
            // Several column names differ from the getters: sid holds getPid, temp_1 the local id,
            // temp_2 the thumbnail url, temp_3 the chat type, send_status the push type and
            // chick_action the link. createTable, insertMessage, updateMessage and cursorToMessage
            // all use these same names, so a rename must be made in all four.
            ContentValues values = new ContentValues();
            values.put("id", entity.getMsgId());
            values.put("cid", entity.getCid());
            values.put("sid", entity.getPid());
            values.put("pic_x", entity.getPicX());
            values.put("pic_y", entity.getPicY());
            values.put("pic_url", entity.getPicUri());
            values.put("user", entity.getUserId());
            values.put("friend", entity.getFriendId());
            values.put("sender", entity.getSenderId());
            values.put("receiver", entity.getReceiverId());
            values.put("content", entity.getContent());
            values.put("is_read", entity.getIsRead());
            values.put("type", entity.getType());
            values.put("ctime", entity.getCTime());

            values.put("friend_name", entity.getFriendName());
            values.put("friend_url", entity.getFriendUrl());

            // TextUtils.isEmpty is true for null and for "", so a missing description or icon is
            // stored as an empty string, not as NULL.
            values.put("ex_text", TextUtils.isEmpty(entity.getExDesc()) ? "" : entity.getExDesc());
            values.put("ex_icon", TextUtils.isEmpty(entity.getExIcon()) ? "" : entity.getExIcon());
            values.put("verified", entity.getNiceVerified());
            values.put("emoticon", entity.getEmoticon());
            values.put("unread_msg_count", entity.getUnReadCount());
            values.put("photo_id", entity.getPhotoId());
            values.put("photo_url", entity.getPhotoUrl());
            values.put("temp_2", entity.getThumbnailUrl());

            values.put("temp_1", entity.getExtraText());

            values.put("send_status", entity.getPushType());
            values.put("chick_action", entity.getLink());
            values.put("title", entity.getTitle());

            values.put("link_url", entity.getLinkUrl());


            // The flag is kept as the text "yes" or "no". cursorToMessage reads it back with a
            // case-insensitive match on "yes", and createTable makes "yes" the column default.
            values.put("system_push_notice", entity.isSystemPushNotice() ? "yes" : "no");

            values.put("message_type", entity.getMessageType());

            values.put("temp_3", entity.getChatType());

            values.put("gif", entity.getGifUrl());
            values.put("gif_name", entity.getGifName());
            // The JSON extra is stored in its string form. cursorToMessage parses it back and
            // skips empty strings, so a message without an extra round-trips as no extra.
            values.put("share_extra", entity.getExtra() != null ? entity.getExtra().toString() : "");


            log.i("value = " + values.toString());

            // createTable puts no uniqueness on id, so inserting an id that is already stored adds
            // a second row. upsertMessage and saveMessage check for an existing row first;
            // insertIntoTable does not.
            db.insert(tableName, null, values);
        }
    }

    /**
     * 新增或更新指定消息
     *
     * @param entity 消息实体
     */
    @WorkerThread
    private long upsertMessage(Msg entity, String tableName, SQLiteDatabase db) throws Exception {
        // Returns 0 after an update, the message id after an insert, and -1 when the message is
        // skipped or the lock wait fails.
        ping();

        // 不接收空消息
        if (entity == null || entity.getMsgId() <= 0 && entity.getCid() <= 0 && TextUtils.isEmpty(entity.getExtraText())) {
            return -1;
        }


        try {
            waitUntilUnlocked(db);
        } catch (Exception e) {
            log.e(e);
            return -1;
        }
        // The existing row is matched by message id only, never by local id.
        final String whereCause = "id=?";
        final String[] whereParas = {String.valueOf(entity.getMsgId())};
        // 如果原记录已存在，更新
        if (existsById(tableName, entity)) {
            try {
                // A failed update is only logged and is still reported as 0, the same as a
                // successful one.
                updateMessage(entity, tableName, db, whereCause, whereParas);
            } catch (Exception e) {
                log.e(e);
            }

            // 更新成功和插入成功返回值约定
            return 0;
        } else {
            // 否则直接插入
            insertMessage(entity, tableName, db);

            // This is the value batchInsert counts when it is above 0. Trace: a new message with
            // id 0 and cid 5 is inserted but returns 0, so it is not counted.
            return entity.getMsgId();
        }
    }

    /**
     * 更新指定消息
     *
     * @param entity 消息实体
     */
    @WorkerThread
    private void updateMessage(Msg entity, String tableName, SQLiteDatabase db, String whereCause, String[] whereParam) throws Exception {
        ping();

        // 不接收空消息
        if (entity == null || TextUtils.isEmpty(entity.getExtraText()) && entity.getMsgId() <= 0) {
            return;
        }

        try {
            waitUntilUnlocked(db);
        } catch (Exception e) {
            log.e(e);
            return;
        }

        if (db != null) {
            // Every column, id and temp_1 included, is rewritten from the entity. A field the
            // entity leaves null or 0 replaces whatever was stored, because there is no partial
            // update.
            ContentValues values = new ContentValues();
            values.put("id", entity.getMsgId());
            values.put("cid", entity.getCid());
            values.put("sid", entity.getPid());
            values.put("pic_x", entity.getPicX());
            values.put("pic_y", entity.getPicY());
            values.put("pic_url", entity.getPicUri());
            values.put("user", entity.getUserId());
            values.put("friend", entity.getFriendId());
            values.put("sender", entity.getSenderId());
            values.put("receiver", entity.getReceiverId());
            values.put("content", entity.getContent());
            values.put("is_read", entity.getIsRead());
            values.put("type", entity.getType());
            values.put("ctime", entity.getCTime());

            values.put("friend_name", entity.getFriendName());
            values.put("friend_url", entity.getFriendUrl());

            values.put("ex_text", TextUtils.isEmpty(entity.getExDesc()) ? "" : entity.getExDesc());
            values.put("ex_icon", TextUtils.isEmpty(entity.getExIcon()) ? "" : entity.getExIcon());
            values.put("verified", entity.getNiceVerified());
            values.put("emoticon", entity.getEmoticon());
            values.put("unread_msg_count", entity.getUnReadCount());
            values.put("photo_id", entity.getPhotoId());
            values.put("photo_url", entity.getPhotoUrl());
            values.put("temp_2", entity.getThumbnailUrl());


            values.put("temp_1", entity.getExtraText());

            values.put("send_status", entity.getPushType());
            values.put("chick_action", entity.getLink());
            values.put("title", entity.getTitle());

            values.put("link_url", entity.getLinkUrl());


            values.put("system_push_notice", entity.isSystemPushNotice() ? "yes" : "no");

            values.put("message_type", entity.getMessageType());
            values.put("temp_3", entity.getChatType());
            values.put("gif", entity.getGifUrl());
            values.put("gif_name", entity.getGifName());
            values.put("share_extra", entity.getExtra() != null ? entity.getExtra().toString() : "");


            log.i("value = " + values.toString());


            // The caller supplies the where clause, and every row that matches it gets the same
            // values.
            db.update(tableName, values, whereCause, whereParam);
        }
    }

    /**
     * 批量插入消息数据库
     *
     * @param messages 需要入库的消息列表
     */
    @WorkerThread
    public synchronized int batchInsert(List<Msg> messages, String tableName) {
        // Synchronized on the shared instance, so batch writes from different threads do not
        // interleave; messages are processed in list order.
        ping();

        int count = 0;

        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        createTable(tableName);

        // Returns -1 only when this first lock wait gives up. upsertMessage and insertMessage each
        // wait again, up to their own 200 ms.
        try {
            waitUntilUnlocked(db);
        } catch (Exception e) {
            log.e(e);
            return -1;
        }
        try {
            // A null list throws inside the try and the method returns 0. A null element makes
            // upsertMessage return -1, then msg.getTags() throws, which ends the loop.
            for (Msg msg : messages) {
                long id = upsertMessage(msg, tableName, db);
                // Only fresh inserts with a positive id are counted. For three messages where one
                // is new with id 42, one already exists and one is skipped, the count is 1.
                if (id > 0) {
                    count++;
                }

                // Tags are saved for every message that reaches this line, whatever upsertMessage
                // returned, under the tag table of the current photoId.
                ChatMessageDb.getInstance().saveMessages(msg.getTags(), msg.getMsgId(), ChatMessageDb.getInstance().getChatTag(photoId));
            }
        } catch (Exception e) {
            log.e(e);
            e.printStackTrace();
        }

        return count;
    }

    /**
     * 插入单条消息
     *
     * @param entity 需要入库的消息
     */
    public synchronized void insertIntoTable(Msg entity, String tableName) {
        // Unlike batchInsert, this path does no existence check and saves no tags; insertMessage's
        // own guard is the only filter.
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        createTable(tableName);

        try {
            waitUntilUnlocked(db);
        } catch (Exception e) {
            log.e(e);
            return;
        }

        try {

            insertMessage(entity, tableName, db);

        } catch (Exception e) {
            log.e(e);
            e.printStackTrace();
        }

    }

    /**
     * 保存新消息到本地数据库
     *
     * @param entity 新消息
     */
    @WorkerThread
    public void saveMessage(String tableName, Msg entity) {
        ping();

        // A message without a local id is ignored here even when it has a positive message id.
        if (entity == null || TextUtils.isEmpty(entity.getExtraText())) {
            return;
        }

        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        createTable(tableName);

        // After the wait, one of three branches runs. If a row already has this message id, the
        // row holding the same local id is deleted and nothing is written, which keeps the id row
        // and avoids a second copy. Otherwise, if the local id is already stored, that row is
        // rewritten. Otherwise the message is inserted as a new row.
        try {
            waitUntilUnlocked(db);
        } catch (Exception e) {
            log.e(e);
            return;
        }

        // 已存在相同ID的消息
        if (existsById(tableName, entity)) {
            // 移除本地标识对应的消息
            deleteByLocalId(tableName, entity.getExtraText());
        } else if (existsByLocalId(tableName, entity.getExtraText())) {
            // 如果已经存在，更新
            try {
                // The update is keyed on temp_1, so the matched row takes the entity's current id
                // and all of its other fields.
                updateMessage(entity, tableName, db, "temp_1=?",
                        new String[]{entity.getExtraText()});
            } catch (Exception e) {
                // Failures in this branch and in the insert branch are only logged; the caller
                // gets no signal.
                log.e(e);
            }
        } else {
            // 否则直接插入
            try {
                // Reached only when neither the message id nor the local id is present in the
                // table.
                insertMessage(entity, tableName, db);
            } catch (Exception e) {
                log.e(e);
            }
        }
    }

    /**
     * 移除指定记录
     */
    @WorkerThread
    public synchronized boolean deleteById(String tableName, long rowId) {
        // Removes every row with this id, so duplicates go together, and returns true if at least
        // one row went. The tag table is not touched.
        ping();

        boolean result = false;
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        if (db != null) {
            try {
                int count = db.delete(tableName, "id = ?",
                        new String[]{String.valueOf(rowId)});
                if (count != 0) {
                    result = true;
                }
            } catch (Exception e) {
                log.e(e);
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 移除指定本地标识的记录
     */
    @WorkerThread
    public synchronized boolean deleteByLocalId(String tableName, String localId) {
        // Synchronized like deleteById, so the unsynchronized saveMessage still takes the instance
        // lock when it deletes through here.
        ping();

        log.i("local Id = " + localId);
        boolean result = false;
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        if (db != null) {
            try {
                int count = db.delete(tableName, "temp_1 = ?",
                        new String[]{localId});
                if (count != 0) {
                    result = true;
                }
            } catch (Exception e) {
                log.e(e);
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 删除指定表
     *
     * @param tableName 表名称
     */
    @WorkerThread
    public void dropTable(String tableName) {
        // The tag table of the photoId last passed to getTableName is dropped first, then the
        // table named in the argument. These belong to the same photo only if that call used the
        // matching id.
        ChatMessageDb.getInstance().dropTable(ChatMessageDb.getInstance().getChatTag(photoId));
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();

        // There is no IF EXISTS, so dropping a missing table raises an error that is logged and
        // then ignored.
        String DROP_TABLE = "drop table " + tableName;
        if (db != null) {
            try {
                db.execSQL(DROP_TABLE);
            } catch (Exception e) {
                log.e(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取指定表的所有消息的最大ID
     */
    @WorkerThread
    public synchronized long getMaxId(String tableName) {
        // Takes the larger of this table's highest id and the highest id in the chat's tag table.
        // Example: 120 here and 150 in the tag table returns 150.
        ping();
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        long id = 0;

        if (db != null) {
            Cursor cursor = null;
            try {
                cursor = db.query(tableName, new String[]{"MAX(id)"}, null, null, null, null,
                        null);
                if (cursor != null && cursor.moveToNext()) {
                    id = cursor.getLong(0);
                }
            } catch (Exception e) {
                // Errors here are printed but not sent to log, and the id falls back to 0 before
                // the tag-table comparison.
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(cursor);
            }
        }

        long databaseId = ChatMessageDb.getInstance().getMaxId(ChatMessageDb.getInstance().getChatTag(photoId));
        return id > databaseId ? id : databaseId;
    }

    /**
     * 获取指定表的所有消息的最小ID
     */
    @WorkerThread
    public synchronized long getMinId(String tableName) {
        // Unlike getMaxId, the tag table is not consulted, and a missing table or null database
        // gives 0.
        ping();
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        long id = 0;

        if (db != null) {
            Cursor cursor = null;
            try {
                cursor = db.query(tableName, new String[]{"MIN(id)"}, null, null, null, null,
                        null);
                if (cursor != null && cursor.moveToNext()) {
                    id = cursor.getLong(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(cursor);
            }
        }

        return id;
    }

    /**
     * 获取最大ID对应记录的cid与id
     */
    @WorkerThread
    public synchronized MsgRange getSession(String tableName) {
        // First finds this table's highest id the same way getMaxId does. It then reads the full
        // row from whichever table holds the larger id, with ties going to the tag table. For
        // example, 120 here and 150 there reads row 150 from the tag table.
        ping();
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        long id = 0;
        if (db != null) {
            Cursor cursor = null;
            try {
                cursor = db.query(tableName, new String[]{"MAX(id)"}, null, null, null, null,
                        null);
                if (cursor != null && cursor.moveToNext()) {
                    id = cursor.getLong(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(cursor);
            }
        }

        MsgRange msgRange = null;
        long databaseId = ChatMessageDb.getInstance().getMaxId(ChatMessageDb.getInstance().getChatTag(photoId));
        if (db != null) {
            Cursor cursor = null;
            try {
                if (id > databaseId) {
                    cursor = db.query(tableName, null, "id=?", new String[]{String.valueOf(id)}, null, null, null);
                } else {
                    cursor = db.query(ChatMessageDb.getInstance().getChatTag(photoId), null, "id=?", new String[]{String.valueOf(databaseId)}, null, null, null);

                }

                if (cursor != null && cursor.moveToFirst()) {
                    msgRange = new MsgRange();
                    // The row's cid becomes endId and its id becomes maxTime. When no row matches,
                    // or the database is null, null is returned.
                    msgRange.setEndId(cursor.getLong(cursor.getColumnIndex("cid")));
                    msgRange.setMaxTime(cursor.getLong(cursor.getColumnIndex("id")));
                }


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(cursor);
            }
        }

        return msgRange;
    }


    /**
     * 返回指定表的所有消息记录
     *
     * @param tableName 表名称
     */
    public Flowable<Msg> loadAllMessages(final String tableName) {
        // The Flowable is cold: the query runs again on each subscription, on the thread that
        // subscribes. BUFFER keeps every row in memory if downstream lags, and a null database
        // completes with no items.
        return Flowable.create(new FlowableOnSubscribe<Msg>() {
            @Override
            public void subscribe(FlowableEmitter<Msg> emitter) throws Exception {
                ping();
                SQLiteDatabase db = SocketDbManager.getSocketDatabase();
                if (db != null) {
                    Cursor cursor = null;
                    try {
                        // Rows arrive oldest first by ctime, and each one costs an extra tag
                        // lookup inside cursorToMessage.
                        cursor = db.rawQuery("select * from " + tableName + " ORDER BY ctime ASC", null);
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                emitter.onNext(cursorToMessage(cursor));
                            }
                        }
                        // Completion is signalled only after the last row. On an error, the rows
                        // already emitted stay delivered and onError follows.
                        emitter.onComplete();
                    } catch (Throwable e) {
                        log.e(e);
                        e.printStackTrace();
                        emitter.onError(e);
                    } finally {
                        CloseUtils.closeIO(cursor);
                    }
                } else {
                    emitter.onComplete();
                }
            }

        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 获取指定表中最新的一条消息
     *
     * @param tableName 表名称
     */
    public Msg getLatestMessage(String tableName) {
        // Never returns null: an empty table, a null database or a query error all yield a freshly
        // constructed Msg.
        ping();

        SQLiteDatabase db = SocketDbManager.getSocketDatabase();

        Msg retEntity = new Msg();
        if (db != null) {
            Cursor cursor = null;
            try {
                // The newest message is chosen by ctime, not by id.
                cursor = db.rawQuery("select * from " + tableName + " ORDER BY ctime DESC LIMIT 1",
                        null);
                if (cursor.moveToFirst()) {
                    retEntity = cursorToMessage(cursor);
                }
            } catch (Exception e) {
                log.e(e);
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(cursor);
            }
        }

        return retEntity;
    }

    @WorkerThread
    private int getCount(String tableName) {
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        if (db == null) {
            return 0;
        }

        int retId = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + tableName, new String[]{});
            if (cursor != null && cursor.moveToFirst()) {
                retId = cursor.getCount();
            }
        } catch (Exception e) {
            log.e(e);
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }
        return retId;

    }

    @WorkerThread
    public int getUnreadCount(String tableName) {
        // Counts rows whose is_read is 0; markAsRead and markAllAsRead set it to 1. The string "0"
        // is bound and compared against an int column through SQLite type affinity.
        ping();
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        if (db == null) {
            return 0;
        }

        int unreadCount = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select count(*) from " + tableName + " WHERE  ( is_read=? )", new String[]{String.valueOf(0)});
            if (cursor != null && cursor.moveToNext()) {
                unreadCount = cursor.getInt(0);
            }
        } catch (Exception e) {
            log.e(e);
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }
        return unreadCount;
    }

    @WorkerThread
    private long getFirstId(String tableName) {
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        if (db == null) {
            return 0;
        }

        long retId = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + tableName, new String[]{});
            if (cursor != null && cursor.moveToNext()) {
                retId = cursor.getLong(cursor.getColumnIndex("id"));
            }
        } catch (Exception e) {
            log.e(e);
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }

        return retId;
    }

    /**
     * 将数据库记录转换为消息
     *
     * @param cursor 需要转换的记录
     */
    @WorkerThread
    private Msg cursorToMessage(Cursor cursor) {
        // Columns are looked up by name for each row, so the table must have every column that
        // createTable defines.
        ping();

        Msg msg = new Msg();
        msg.setMsgId(cursor.getLong(cursor.getColumnIndex("id")));
        msg.setCid(cursor.getLong(cursor.getColumnIndex("cid")));
        msg.setPid(cursor.getLong(cursor.getColumnIndex("sid")));
        msg.setPicX(cursor.getDouble(cursor.getColumnIndex("pic_x")));
        msg.setPicY(cursor.getDouble(cursor.getColumnIndex("pic_y")));
        msg.setPicUri(cursor.getString(cursor.getColumnIndex("pic_url")));
        msg.setUserId(cursor.getInt(cursor.getColumnIndex("user")));
        msg.setFriendId(cursor.getInt(cursor.getColumnIndex("friend")));
        msg.setSenderId(cursor.getInt(cursor.getColumnIndex("sender")));
        msg.setReceiverId(cursor.getInt(cursor.getColumnIndex("receiver")));
        msg.setContent(cursor.getString(cursor.getColumnIndex("content")));
        msg.setIsRead(cursor.getInt(cursor.getColumnIndex("is_read")));
        msg.setCTime(cursor.getInt(cursor.getColumnIndex("ctime")));
        msg.setType(cursor.getString(cursor.getColumnIndex("type")));
        msg.setFriendName(cursor.getString(cursor.getColumnIndex("friend_name")));
        msg.setFriendUrl(cursor.getString(cursor.getColumnIndex("friend_url")));
        msg.setExIcon(cursor.getString(cursor.getColumnIndex("ex_icon")));
        msg.setExDesc(cursor.getString(cursor.getColumnIndex("ex_text")));
        msg.setNiceVerified(cursor.getString(cursor.getColumnIndex("verified")));
        msg.setEmoticon(cursor.getString(cursor.getColumnIndex("emoticon")));
        msg.setGifUrl(cursor.getString(cursor.getColumnIndex("gif")));
        msg.setGifName(cursor.getString(cursor.getColumnIndex("gif_name")));

        try {
            // A share_extra value that does not parse only prints a stack trace, and the message
            // is left without an extra.
            String extra = cursor.getString(cursor.getColumnIndex("share_extra"));
            if (!TextUtils.isEmpty(extra)) {
                JSONObject jsonObject = new JSONObject(extra);
                msg.setExtra(jsonObject);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        msg.setUnReadCount(cursor.getInt(cursor.getColumnIndex("unread_msg_count")));
        msg.setPhotoId(cursor.getLong(cursor.getColumnIndex("photo_id")));
        msg.setPhotoUrl(cursor.getString(cursor.getColumnIndex("photo_url")));
        msg.setThumbnailUrl(cursor.getString(cursor.getColumnIndex("temp_2")));

        msg.setPushType(cursor.getInt(cursor.getColumnIndex("send_status")));

        msg.setExtraText(cursor.getString(cursor.getColumnIndex("temp_1")));

        msg.setLink(cursor.getString(cursor.getColumnIndex("chick_action")));
        msg.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        msg.setMessageType(cursor.getString(cursor.getColumnIndex("message_type")));

        msg.setLinkUrl(cursor.getString(cursor.getColumnIndex("link_url")));


        String systemPushNotice = cursor.getString(cursor.getColumnIndex("system_push_notice"));
        msg.setSystemPushNotice("yes".equalsIgnoreCase(systemPushNotice));

        // One ChatMessageDb query per row, using the tag table of the current photoId even if the
        // cursor came from another photo's table.
        List<ChatMsgData.ChatTag> chatTags = ChatMessageDb.getInstance().getMessagesByPhotoMsgId(ChatMessageDb.getInstance().getChatTag(photoId), msg.getMsgId());

        String chatType = cursor.getString(cursor.getColumnIndex("temp_3"));
        // NULL or empty is read as chat type 0. A non-numeric value makes parseInt throw out of
        // this method: loadAllMessages then emits onError, and getLatestMessage returns its empty
        // Msg.
        if (chatType == null || "".equalsIgnoreCase(chatType)) {
            chatType = "0";
        }
        msg.setChatType(Integer.parseInt(chatType));


        msg.setTags(chatTags);


        return msg;
    }

    /**
     * 初始化当前消息表
     */
    public boolean createTable(String tableName) {
        // IF NOT EXISTS leaves existing rows untouched, which is why every write path can call
        // this first. The method returns true only when the database is present and both tables
        // were created or already existed, and false on SQLException or a null database.
        ping();

        SQLiteDatabase db = SocketDbManager.getSocketDatabase();

        // SQLite maps these declared types by affinity: "long" gets NUMERIC, "double" REAL, "int"
        // INTEGER and "text" TEXT. The values written in insertMessage therefore read back with
        // the getters used in cursorToMessage.
        String CREATE_PHOTO_MESSAGE_TABLE = "CREATE TABLE IF NOT EXISTS " +
                tableName +
                "(_id INTEGER primary key autoincrement, id long, cid long, sid long, pic_x double, pic_y double,"
                + "pic_url text, user int, friend int, sender int, receiver int, content text, is_read int, type text, "
                + "friend_name text, friend_url text, ex_icon text, ex_text text, verified text, emoticon text, "
                + "gif text, gif_name text, share_extra text, unread_msg_count text, photo_id long, photo_url text, "
                + "ctime int, send_status int, temp_1 text, temp_2 text, chick_action text, title text, "
                + "message_type text, system_push_notice text default \"yes\", link_url text, temp_3 text);";
        if (db != null) {
            try {
                db.execSQL(CREATE_PHOTO_MESSAGE_TABLE);
                // and the chat's tag table, which markAllAsRead and getMaxId read before a message is saved
                ChatMessageDb.getInstance().createTable(ChatMessageDb.getInstance().getChatTag(photoId));
                return true;
            } catch (SQLException e) {
                log.e(e);
                return false;
            }
        }

        return false;
    }

    /**
     * 标记指定消息为已读
     *
     * @param exid 消息ID
     */
    public synchronized void markAsRead(String tableName, long exid) {
        // Only rows with this id are marked read, but the tag-table call below marks the whole
        // chat read. Errors from either step are logged.
        try {
            SQLiteDatabase db = SocketDbManager.getSocketDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("is_read", 1);
                values.put("unread_msg_count", 0);
                db.update(tableName, values, "id= ?",
                        new String[]{String.valueOf(exid)});
            }


            ChatMessageDb.getInstance().markAllRead(ChatMessageDb.getInstance().getChatTag(photoId));
        } catch (Exception e) {
            log.e(e);
            e.printStackTrace();
        }
    }

    /**
     * 标记所有消息为已读
     */
    @WorkerThread
    public synchronized void markAllAsRead(String tableName) {
        ping();

        try {
            SQLiteDatabase db = SocketDbManager.getSocketDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("is_read", 1);
                values.put("unread_msg_count", 0);
                // A null where clause updates every row in the table.
                db.update(tableName, values, null, null);
            }

            ChatMessageDb.getInstance().markAllRead(ChatMessageDb.getInstance().getChatTag(photoId));
        } catch (Exception e) {
            log.e(e);
            e.printStackTrace();
        }
    }


    /**
     * Polls isDbLocked and throws "db locked." when the lock has not cleared. Example: a lock
     * released after three polls returns after about 60 ms.
     */
    private void waitUntilUnlocked(SQLiteDatabase db) throws Exception {
        ping();

        int retryCount = 0;
        try {
            // retryCount is local, so each call counts only its own waits.
            while (isDbLocked(db) && retryCount < MAX_RETRY) {
                Thread.sleep(RETRY_DELAY_MS);
                retryCount++;
            }
            // The throw depends only on the count: once ten sleeps have happened it fires,
            // whatever the lock state was at the final check.
            if (retryCount >= MAX_RETRY) {
                throw new Exception("db locked.");
            }
        } catch (InterruptedException e) {
            // An interrupted sleep is logged and the method returns normally, so the caller goes
            // ahead as if the database were free.
            log.e(e);
        }
    }

    static void ping() {
        noOp();
    }

    private static void noOp() {
    }

    /**
     * Calling this switches the tag table used by the whole shared instance. For example, 7
     * returns "photo_msg_7", and from then on the ChatMessageDb calls use getChatTag(7).
     */
    public String getTableName(long photoId) {
        this.photoId = photoId;
        return "photo_msg_" + photoId;
    }

}
