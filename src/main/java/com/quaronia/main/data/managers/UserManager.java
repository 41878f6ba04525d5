/*
 * Holds the signed-in user as a process-wide singleton, caching it in a volatile field backed by
 * the single-row users table, and also keeps the follow-user and recent-contact tables. login and
 * logout change the cached user on the calling thread at once, then post database writes and
 * callbacks to a worker thread. Results from UserInfoProvider feed back in: refreshInfo logs in
 * again with the fetched user, and subscribeUserChanges rewrites the follow_user table. Methods
 * marked WorkerThread run their queries directly and are synchronized on the instance, as are
 * saveUser and login.
 */
package com.quaronia.main.data.managers;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.managers.kf.SkuKfManager;
import com.quaronia.main.publish.manager.PublishManager;
import com.quaronia.main.webviewinterface.utils.WebViewUtils;
import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import channel.ChannelRepository;
import push.NotificationHelper;
import app.push.PushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * User manager.
 */
public class UserManager {

    /**
     * Logout callback.
     */
    public interface LogoutCallback {
        /**
         * Complete.
         */
        void onComplete();
    }

    /**
     * Login callback.
     */
    public interface LoginCallback {
        /**
         * Done
         */
        void done();
    }

    private static final String TAG = "UserManager";
    /**
     * Cached user. A uid of 0 means nothing is cached, which makes getCurrentMe read the users
     * table again. Reassigned by login, saveUser, reloadMe and logout.
     */
    private volatile Me currentMe = new Me();
    /**
     * Starts true so the first isLoggedIn check falls through to getCurrentMe, which sets the flag
     * from whether the users table has a row.
     */
    private volatile boolean loggedIn = true;

    /**
     * 是否登录
     * @return true 登录 false 未登录
     */
    public static boolean isLoggedIn() {
        // A false flag returns at once without touching the database. Otherwise getCurrentMe may
        // query, and the result rests only on a nonzero uid plus a non-empty token.
        if (!getInstance().loggedIn) { return false; }
        Me me = getInstance().getCurrentMe();
        long uid = me.uid;
        String token = me.token;
        return uid != 0 && !TextUtils.isEmpty(token);
    }

    /**
     * 获取用户管理实例
     * @return UserManager
     **/
    public static UserManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private UserManager() {
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE once, on the first getInstance call, without
     * explicit locking.
     */
    private static final class InstanceHolder {
        private static final UserManager INSTANCE = new UserManager();
    }

    /**
     * Fills liveShareUrl from local storage, falling back to a fixed default, and returns the same
     * object so the call can wrap an assignment.
     */
    private static Me applyLiveShareUrl(Me me) {
        me.liveShareUrl = LocalDataPrvdr.get("live_share_url", "http://www.shop.example");
        return me;
    }

    /**
     * Runs on a worker thread from login; the callback fires only after saveUser has written the
     * users table.
     */
    private void finishLogin(User currentUser, String token, @Nullable LoginCallback callback) {
        saveUser(currentUser, token);
        if (callback != null) {
            callback.done();
        }
    }

    /**
     * All cleanup steps share one try block, so a throw skips the steps after it; the callback
     * still runs afterwards.
     */
    private static void clearUserData(@Nullable LogoutCallback callback) {
        try {
            WebViewUtils.clearCookies();
            SQLiteManager.getInstance().purge();
            PublishManager.getInstance().clearAll();
            LocalDataPrvdr.set("upload_contacts_already", "");
            LocalDataPrvdr.set("USER_INDEX_ACTION_URL", "");
            LocalDataPrvdr.remove("weibo_token");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Method reference target for the follow-list filter; entries with uid 0 are dropped.
     */
    private static boolean hasUid(UserWithRelation rel) throws Exception {
        return rel.uid != 0;
    }

    private void loadFollowUsers(ListPage lp) throws Exception {
        // Blocks the calling thread until the list is filtered, then hands the table write to a
        // worker.
        List<UserWithRelation> followUsers = io.reactivex.Flowable.fromIterable((List<UserWithRelation>) lp.items)
                .filter(UserManager::hasUid)
                .toList()
                .blockingGet();
        asyncSaveFollowUsers(followUsers);
    }

    private static void saveFollowUsers(List<UserWithRelation> items) {
        try {
            // Empties the table first, so a null or empty list leaves no follow users stored
            // rather than the previous ones.
            SQLiteManager.getInstance().delete("follow_user", "", new String[]{});
            if (items == null || items.isEmpty()) { return; }

            ContentValues[] values = new ContentValues[items.size()];

            int i = 0;
            for (int count = items.size(); i < count; i++) {
                User user = items.get(i);
                ContentValues value = new ContentValues();
                value.put("uid", user.uid);
                value.put("name", user.name);
                value.put("remark_name", user.remarkName);
                value.put("avatar", user.avatar);
                value.put("verified", user.verified);
                value.put("verify_type", user.getVerifyType());
                value.put("shows_num", user.showsNum);
                value.put("followers_num", user.followersNum);
                values[i] = value;
            }
            // All rows go in one bulkInsert call. An exception is printed, and the table may then
            // lack the new rows after the earlier delete.
            SQLiteManager.getInstance().bulkInsert("follow_user", values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前登录用户
     * @return 当前登录用户
     */
    public Me getCurrentMe() {
        // Fast path: a cached nonzero uid skips the query and leaves loggedIn untouched.
        if (this.currentMe.uid != 0) {
            return this.currentMe;
        }
        Cursor cursor = null;
        Me loadMe = new Me();
        try {
            cursor = SQLiteManager.getInstance().rawQuery(
                    String.format("SELECT * FROM %s LIMIT 1", "users"), new String[] {});
            // Only the first row is read. When the table is empty or the query fails, an empty Me
            // with uid 0 is cached, so the next call queries again.
            if (cursor.moveToFirst()) {
                loadMe = Me.valueOf(cursor);
                this.loggedIn = true;
            } else {
                this.loggedIn = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.loggedIn = false;
        } finally {
            CloseUtil.close(cursor);
        }
        this.currentMe = applyLiveShareUrl(loadMe);
        return this.currentMe;
    }

    /**
     * Returns right after posting; the lock covers only the post, not the write itself.
     */
    private synchronized void asyncSaveFollowUsers(final List<UserWithRelation> items) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                saveFollowUsers(items);
            }
        });
    }

    /**
     * 关注用户
     */
    @WorkerThread
    public synchronized List<User> getFollowUsers() {
        List<User> followUsers = new ArrayList<>();
        Cursor cursor = null;
        try {
            // GROUP BY uid collapses duplicate uids to one row, and the result is sorted by name.
            cursor = SQLiteManager
                    .getInstance()
                    .rawQuery(
                            String.format("SELECT * FROM %s GROUP BY uid ORDER BY name", "follow_user"),
                            new String[]{});
            while (cursor.moveToNext()) {
                long uid = cursor.getLong(cursor.getColumnIndex("uid"));
                // uid is read twice, once for this check and once for setUid; rows with a uid of 0
                // or below are skipped.
                if (uid > 0) {
                    User user = new User();
                    user.setUid(cursor.getLong(cursor
                            .getColumnIndex("uid")));
                    user.name = cursor.getString(cursor
                            .getColumnIndex("name"));
                    user.remarkName = cursor.getString(cursor.getColumnIndex("remark_name"));
                    user.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                    user.verified = cursor.getString(cursor.getColumnIndex("verified"));
                    user.verifyInfo.verifyType = cursor.getInt(
                            cursor.getColumnIndex("verify_type"));
                    user.followersNum = cursor.getInt(cursor.getColumnIndex("followers_num"));
                    user.showsNum = cursor.getInt(cursor.getColumnIndex("shows_num"));
                    followUsers.add(user);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            com.blankj.utilcode.util.CloseUtils.closeIO(cursor);
        }
        return followUsers;
    }

    /**
     * 最近联系人
     */
    @WorkerThread
    public synchronized List<User> getRecentContacts() {
        List<User> recentUsers = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = SQLiteManager
                    .getInstance()
                    .rawQuery(
                            String.format(
                                    "SELECT * FROM %s",
                                    "recent_contacts"),
                            new String[]{});
            while (cursor.moveToNext()) {
                User user = new User();
                user.setUid(cursor.getLong(cursor
                        .getColumnIndex("uid")));
                user.name = cursor.getString(cursor
                        .getColumnIndex("name"));
                user.avatar = cursor.getString(cursor
                        .getColumnIndex("avatar"));
                user.remarkName = cursor.getString(cursor
                        .getColumnIndex("remark"));
                // An empty remark falls back to the name. Together with the check below, this
                // means every returned user has a nonzero uid and a non-empty name and remark.
                if(TextUtils.isEmpty(user.remarkName)) {
                    user.remarkName = user.name;
                }
                user.verified = cursor.getString(cursor.getColumnIndex("verified"));
                user.verifyInfo.verifyType = cursor.getInt(
                        cursor.getColumnIndex("verify_type"));

                if (user.uid != 0 && !TextUtils.isEmpty(user.name)) {
                    recentUsers.add(user);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtil.close(cursor);
        }
        return recentUsers;
    }

    /**
     * 重载用户信息
     */
    public Me reloadMe() {
        // Unlike getCurrentMe, this always queries and replaces the cache, and it never touches
        // loggedIn; an empty table caches an empty Me.
        Me loadMe = new Me();
        Cursor cursor = null;
        try {
            cursor = SQLiteManager.getInstance()
                    .rawQuery(
                            String.format("SELECT * FROM %s LIMIT 1",
                                    "users"),
                            new String[]{});
            if (cursor.moveToFirst()) {
                loadMe = Me.valueOf(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtil.close(cursor);
        }
        this.currentMe = applyLiveShareUrl(loadMe);
        return this.currentMe;
    }

    /**
     * 保存用户信息
     * @param currentUser 当前用户
     * @param token       TOKEN
     */
    public synchronized void saveUser(User currentUser, String token) {
        if (currentUser == null || currentUser.uid == 0) {
            return;
        }
        // The cache and flag are set before any database write, so readers on other threads see
        // the new user before its row exists.
        this.currentMe = Me.valueOf(currentUser.toPojo());
        this.currentMe.token = token;
        this.loggedIn = true;

        ContentValues cv = currentUser.toContentValues();
        cv.put("token", token);
        // currentMe was just set with a nonzero uid, so getCurrentMe returns it without a query.
        // The delete of all users rows therefore runs before the insert, leaving the table with
        // one row.
        User user = getCurrentMe();
        if (user != null && user.uid != 0) {
            SQLiteManager.getInstance().delete("users", null, null);
        }
        SQLiteManager.getInstance().insert("users", cv);

        // Sessions are reset only after the new row is in place.
        NiceApplication.getApplication().resetUserSession();
        SkuKfManager.getInstance().resetSession();

        LocalDataPrvdr.set("live_share_url", currentUser.liveShareUrl);
    }

    public synchronized void login(final User currentUser, final String token, @Nullable final LoginCallback callback) {
        // Updates the cached user synchronously but leaves loggedIn alone. The table write,
        // session resets and callback happen later on a worker through finishLogin. A null user or
        // a uid of 0 returns without calling the callback.
        if (currentUser == null || currentUser.uid == 0) {
            return;
        }

        Log.e(TAG, "login " + currentUser.uid);

        this.currentMe = Me.valueOf(currentUser.toPojo());
        this.currentMe.token = token;

        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                finishLogin(currentUser, token, callback);
            }
        });
    }

    /**
     * 退出登录
     */
    public void logout(@Nullable final LogoutCallback callback) {
        Log.i(TAG, "logout");
        // The cache and flag change first, on the calling thread, so isLoggedIn returns false
        // right away while storage is cleared later on a worker.
        this.currentMe = applyLiveShareUrl(new Me());
        this.loggedIn = false;
        PushManager.getInstance().stopPush();

        NiceApplication.getApplication().resetNoticeNum();
        ChannelRepository.getInstance().clear();
        NotificationHelper.clear();
        SkuKfManager.getInstance().logout();

        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                clearUserData(callback);
            }
        });
    }

    public synchronized void subscribeUserChanges() {
        // Each emitted page goes through loadFollowUsers, which filters it and posts the table
        // write to a worker.
        UserInfoProvider.loadCollectUserList()
                .subscribe(this::loadFollowUsers);
    }

    private void restoreLogin(Me me) throws Exception {
        // Pairs the fetched user with the token from Me.getCurrentUser() and passes them to login,
        // which refreshes the cache and rewrites the users table on a worker.
        login(me, Me.getCurrentUser().token, null);
    }

    public synchronized void refreshInfo() {
        Log.e(TAG, "refreshInfo");
        UserInfoProvider.loadMe(Me.getCurrentUser(), false)
                .subscribe(this::restoreLogin);

    }

    /**
     * 保存用户到最近联系人
     */
    @WorkerThread
    public synchronized void saveRecentContact(User user) {
        Cursor cursor = null;
        try {
            String[] args = {String.valueOf(user.uid)};
            cursor = SQLiteManager
                    .getInstance()
                    .rawQuery(
                            String.format("SELECT * FROM %s WHERE uid = ?",
                                    "recent_contacts"),
                            args);
            // Any existing row for this uid is deleted before the insert, so repeated saves keep
            // one row per uid.
            if (cursor != null && cursor.moveToFirst()) {
                SQLiteManager.getInstance().delete(
                        "recent_contacts",
                        "uid = ?",
                        args);
            }
            ContentValues values = new ContentValues();
            values.put("uid", user.uid);
            values.put("name", user.name);
            values.put("avatar", user.avatar);
            values.put("remark", user.remarkName);
            values.put("verify_type", user.getVerifyType());
            values.put("verified", user.verified);
            SQLiteManager.getInstance().insert("recent_contacts",
                    values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtil.close(cursor);
        }
    }
}
