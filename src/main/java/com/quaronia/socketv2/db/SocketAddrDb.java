/*
 * Keeps the socket server address list both in the socket_addr table and in addrCacheMap, which
 * flags each address as usable or not. insertAddr replaces both with a remote list, disablePod and
 * disableAllPods only mark cache entries unusable, and retrieveRandomAddressInDb reloads an empty
 * cache from the table, returns the first usable address in insertion order, and wipes cache and
 * table once none is left. Table access goes through SocketDbManager.
 */
package com.quaronia.socketv2.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.Log;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Socket 服务器IP 列表
 */
public class SocketAddrDb {

    private static final String TAG = "SocketAddrDb";

    /**
     * Set while syncAddrs is replacing the list; a call that finds it set returns at once without
     * notifying its listener.
     */
    private static boolean modifying = false;

    /**
     * 在 sql 中的字符串
     */
    public final static String SQL_STR = String.format(
            // id
            "(" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    // address
                    + "address VARCHAR);", ""
    );

    /**
     * Maps address to usable flag; LinkedHashMap keeps insertion order, which decides which
     * address retrieveRandomAddressInDb returns first.
     */
    public static LinkedHashMap<String, Boolean> addrCacheMap = new LinkedHashMap<>(16);

    /**
     * 清空 socket address 列表
     */
    @WorkerThread
    private static synchronized void deleteAllAddrs() {
        try {
            SocketDbManager.getInstance().delete("socket_addr", null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询存在数据库的所有IP
     */
    @NonNull
    @WorkerThread
    private static List<String> queryAddrs() {
        List<String> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            String selectSql ="";

            selectSql = String.format("SELECT * FROM %s", "socket_addr");

            // rawQuery returns null on failure, in which case moveToNext throws and the catch
            // below leaves result empty.
            cursor = SocketDbManager.getInstance().rawQuery(selectSql, null);
            while (cursor.moveToNext()){
                result.add(cursor.getString(cursor.getColumnIndex("address")));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        CloseUtil.close(cursor);
        return result;
    }

    /**
     * 禁用所有Ip项
     */
    public static void disableAllPods(){
        try{
            Log.e(TAG , "disableAllPods");
            if(addrCacheMap == null){
                return;
            }
            // Keys stay in the map, so a later disablePod still finds them and
            // retrieveRandomAddressInDb does not reload the cache from the table, since it is not
            // empty.
            for(Map.Entry<String , Boolean> entry : addrCacheMap.entrySet()){
                entry.setValue(false);
            }

        }catch (Exception e){}
    }

    /**
     * 禁用一个Ip项
     */
    public static void disablePod(String pod){
        if(TextUtils.isEmpty(pod)){
            Log.e(TAG , "disable Pod -- empty address");
            return;
        }
        // An address not already in the cache is ignored rather than added as disabled.
        if(addrCacheMap == null || addrCacheMap.isEmpty() || !addrCacheMap.containsKey(pod)){
            Log.e(TAG , "disable Pod failed empty list -- pod:" + pod);
            return;
        }
        addrCacheMap.put(pod , false);
        Log.e(TAG , "disable Pod success -- pod:" + pod);
    }


    /**
     * 用远端的 IP 列表替换本地保存的 IP 列表
     */
    @SuppressLint("CheckResult")
    @WorkerThread
    private static synchronized void syncAddrs(final List<String> addrList, InsertAddressListener insertAddressListener) {
        // A null or empty list fails through the listener and leaves cache and table untouched.
        if (addrList == null || addrList.isEmpty()) {
            if(insertAddressListener != null){
                insertAddressListener.failure(new Throwable("addrList is null or addrlist.size is 0"));
            }
            return;
        }
        if(modifying){
            Log.e(TAG , "modifying return");
            return;
        }
        modifying = true;
        // The cache is rebuilt first, with every remote address marked usable, before the table is
        // touched.
        addrCacheMap.clear();
        for(String addr : addrList){
            addrCacheMap.put(addr , true);
        }
        List<String> localAddrs = queryAddrs();
        Log.e(TAG , "localAddrs:" + localAddrs.size() + " remoteAddrs:" + addrList.size());
        try {
            // Each stored row is deleted by address, then each remote address inserted, both on
            // the calling thread; an exception from deleteOneAddr reaches the catch and the
            // listener. E.g. stored [a, b] and remote [b, c] end as rows b, c.
            Flowable.fromIterable(localAddrs).blockingForEach(address -> deleteOneAddr(address));
            Flowable.fromIterable(addrList).forEach(address -> insertOneAddr(address));
            if(insertAddressListener != null){
                insertAddressListener.success();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if(insertAddressListener != null){
                insertAddressListener.failure(e);
            }
        }
        // Cleared after both success and a caught failure so the next sync can run.
        modifying = false;
    }


    /**
     * 添加 一个 IP
     */
    @WorkerThread
    private static synchronized void insertOneAddr(String address) {
        try {
            if (TextUtils.isEmpty(address)) return;
            Log.i(TAG, "insert address : " + address);
            ContentValues cv = new ContentValues();
            cv.put("address", address);
            SocketDbManager.getInstance().insert("socket_addr", cv);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除一个Ip项
     */
    private static void deleteOneAddr(String pod) throws Exception {
        Log.i(TAG, "delete address : " + pod);
        // Removes every row holding this address, so duplicate rows go together.
        SocketDbManager.getInstance().delete("socket_addr", "address = ?", new String[]{pod});
    }

    /**
     * 写入 ip 到数据库
     */
    @WorkerThread
    public static void insertAddr(List<String> addrLists) {
        insertAddr(addrLists, null);
    }


    /**
     * 获取一个可用的地址，没有可用地址时清空缓存和数据库
     */
    public static String retrieveRandomAddressInDb(){
        // The table is read only when the cache is empty, and each stored address comes back
        // marked usable.
        if(addrCacheMap == null || addrCacheMap.isEmpty()){
            List<String> localAddrs = queryAddrs();
            if(!localAddrs.isEmpty()){
                for(String address : localAddrs){
                    addrCacheMap.put(address , true);
                }
            }
        }
        String availableAddress = "";
        for(Map.Entry<String ,Boolean> entry : addrCacheMap.entrySet()){
            if(entry.getValue()){
                availableAddress = entry.getKey();
                break;
            }
        }
        // No usable address, e.g. cache {a=false, b=false}: cache and table are both cleared, so
        // later calls return "" until insertAddr supplies a new list.
        if(TextUtils.isEmpty(availableAddress)){
            addrCacheMap.clear();
            deleteAllAddrs();
        }
        Log.e(TAG , "retrieveRandomAddressInDb " + availableAddress);
        return availableAddress;
    }

    /**
     * 写入 ip 到数据库
     */
    @WorkerThread
    public static void insertAddr(final List<String> addrList, final InsertAddressListener insertAddressListener) {
        syncAddrs(addrList, insertAddressListener);
    }

    /**
     * Callback for insertAddr: success after the delete and insert pass, failure with the caught
     * exception or for an empty list; neither fires when a sync is already running.
     */
    public interface InsertAddressListener {
        void success();
        void failure(Throwable throwable);
    }

}
