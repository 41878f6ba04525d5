/*
 * Key-value store in the socket_common table. put, delete and clear hand their work to
 * Worker.postWorker as a Runnable, while get reads on the caller's thread; the do* methods do the
 * same work directly on the current thread. The write methods are synchronized on the class, so a
 * put's delete-then-insert is not interleaved with another write.
 */
package com.quaronia.socketv2.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.quaronia.utils.Worker;

/**
 * socket 模块的用于保存基本键值对的表。
 */
public class SocketCommonDb {

    /**
     * 在 sql 中的字符串
     */
    public final static String SQL_STR = String.format(
        "(" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    // key
                    + "key VARCHAR,"
                    // value
                    + "value VARCHAR);", "");

    /**
     * 清空 socket_common表
     */
    private synchronized static void deleteAll() {
        // Deletes every row; errors are only printed.
        try {
            SocketDbManager.getInstance().delete("socket_common", null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据key删除对应键值
     */
    private synchronized static void deleteByKey(String key){
        try {
            if (TextUtils.isEmpty(key)) return;
            String[] selectionArgs = new String[]{key};
            SocketDbManager.getInstance().delete("socket_common", "key = ?", selectionArgs);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入（更新）键值对
     */
    private synchronized static void putValue(String key, String value){
        try {
            if (TextUtils.isEmpty(key)) return;

            // An empty value is ignored, so put(key, "") leaves any existing value in place
            // instead of clearing it.
            if (TextUtils.isEmpty(value)) return;

            deleteByKey(key);  //insert时先根据key进行删除，因为该表期望key的值唯一

            ContentValues cv = new ContentValues();
            cv.put("key", key);
            cv.put("value", value);
            SocketDbManager.getInstance().insert("socket_common",cv);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 取值,若没有对应键值，则返回值为空
     *
     */
    public static String get(String key) {
        // An empty key, a missing row or a failed read all yield ""; putValue never stores an
        // empty value, so "" does not collide with anything it wrote.
        if (TextUtils.isEmpty(key)) return "";
        String value = "";
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[]{key};
            String selectSql = String.format("SELECT * FROM %s WHERE key = ?", "socket_common");
            cursor = SocketDbManager.getInstance().rawQuery(selectSql, selectionArgs);

            // Only the first matching row is read; putValue's delete before insert keeps at most
            // one per key.
            if(cursor.moveToNext()){
                value = cursor.getString(cursor.getColumnIndex("value"));
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }finally {
            // rawQuery may have returned null, hence the check before closing.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * Runs putValue on the current thread; put wraps this same call in a Worker task.
     */
    static void doPut(final String key, final String value) {
        putValue(key, value);
    }

    static void doDelete(final String key) {
        deleteByKey(key);
    }

    static void doClear() {
        deleteAll();
    }

    public static void clear() {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                doClear();
            }
        });
    }

    public static void delete(final String key) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                doDelete(key);
            }
        });
    }

    public static void put(final String key, final String value) {
        // key and value are captured by the Runnable; they are validated only later, inside
        // putValue.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                doPut(key, value);
            }
        });
    }

}
