/*
 * Wraps the server's account, profile, follow, friend-list, verification and settings endpoints
 * behind one class with two calling styles. Instance methods build a request body, give
 * ApiTaskFactory an anonymous listener, and report outcomes through the UserCallback stored by
 * setListener; many of their failures go through handleError. Most static methods instead create
 * an Rx listener, start it with load() and return that same object as a Single, Completable or
 * Flowable for the caller to subscribe to. Shared parse helpers turn JSON arrays into User,
 * UserWithRelation or Account lists tagged with a User.Type, and several responses are also
 * written to LocalDataPrvdr under fixed keys. The callback field is read only when a response
 * arrives, so it must be set on the same instance before that, and getInstance returns a new
 * instance on every call.
 */
package com.quaronia.main.data.providable;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.enumerable.Account;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Country;
import com.quaronia.common.data.enumerable.NetTestInfo;
import com.quaronia.common.data.enumerable.RecommendForRegisterHeaderItem;
import com.quaronia.common.data.enumerable.RegisterRecommendBrandRefreshContainerItem;
import com.quaronia.common.data.enumerable.ReportData;
import com.quaronia.common.data.enumerable.ShareConfigUtils;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.AsyncUploadTask;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.utils.CryptoUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.SearchFriendsDetailActivity;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.data.enumerable.CancellationFailureInfo;
import com.quaronia.main.data.enumerable.CancellationReasonInfo;
import com.quaronia.main.data.enumerable.CancellationResultInfo;
import com.quaronia.main.data.enumerable.L2PwdInfo;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.ProfileRecommendUsersPojo;
import com.quaronia.main.data.enumerable.ProfileV2Info;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.RecommendUsersTimelineInfo;
import com.quaronia.main.data.enumerable.SkuSetting;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.jsonmodels.FollowsResponse;
import com.quaronia.main.data.jsonmodels.FriendsDynamic;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.jsonmodels.RecommendUserListPojo;
import com.quaronia.main.data.jsonmodels.UserListPojo;
import com.quaronia.main.data.tasks.ApiUploadTask;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.data.RecommendTpl4;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.helpers.utils.NiceSignUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.settings.activities.ReportActivity;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.api.callback.UserCallback;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.functions.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only one piece of per-instance state, the callback, so two instances never see each
 * other's results; all static methods run without any instance and report only through the Rx type
 * they return.
 */
public class UserInfoProvider {
    private static final String TAG = "UserInfoPrvdr";
    /**
     * Read inside the asynchronous completion handlers rather than captured when the request
     * starts, so a callback set or replaced while a request is in flight receives that request's
     * result, and a cleared one receives nothing.
     */
    private UserCallback listener;

    /**
     * 设置接口回调 *
     */
    public void setListener(UserCallback listener) {
        // Replaces any earlier callback; passing null silences the callback paths that check for
        // null before calling it.
        this.listener = listener;
    }

    /**
     * 实例化该Provider *
     */
    public static UserInfoProvider getInstance() {
        // No caching happens here: each call builds a fresh provider whose callback starts as null
        // until setListener is called on it.
        return new UserInfoProvider();
    }

    /**
     * 注册登录 *
     */
    public void register(JSONObject info, boolean print) {
        Log.d(TAG, "register");
        // Response handling for registration: code 0 stores the returned flags and share data and
        // passes the user, token, exist flag and jump_url to onUserUpdated; code 100309 only calls
        // onStart; any other code hands the whole response JSON to onJsonSaved for the caller to
        // inspect.
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String key, JSONObject json) {
                Log.d(TAG, "onComplete");
                try {
                    // getInt throws when the response has no code, and that exception is only
                    // printed by the catch below, so the callback then hears nothing at all.
                    int code = json.getInt("code");
                    Log.d(TAG, "code " + code);
                    if (code == 0) {
                        Log.d(TAG, "注册成功，正在跳转");
                        JSONObject data = json.getJSONObject("data");
                        String token = data.optString("token");
                        String isExist = data.optString("exist");
                        // getJSONObject throws when data has no user object, which skips every
                        // later step of this branch, including the callback.
                        User user = User.valueOf(data.getJSONObject("user"));
                        // saveRegisterShare first clears the stored share text and url, so an
                        // absent or empty wechat_register_share leaves both keys removed rather
                        // than stale.
                        saveRegisterShare(data.optString("wechat_register_share"));

                        // The optional flags are written only when present, so a value stored by
                        // an earlier registration survives when the server omits the key.
                        if (data.has("is_rename")) {
                            LocalDataPrvdr.set("key_change_nickname_tip", data.getString("is_rename"));
                        }
                        if (data.has("emptyname")) {
                            LocalDataPrvdr.set("key_empty_name_tip", data.getString("emptyname"));
                        }

                        // Unlike the keys around it, reg_share_info is read without a presence
                        // check; when it is missing the exception aborts the branch before
                        // default_page is stored and before onUserUpdated is called.
                        LocalDataPrvdr.set("register_share_info", data.getJSONObject("reg_share_info").toString());

                        if (data.has("default_page")) {
                            LocalDataPrvdr.set("default_page", data.getString("default_page"));
                        }

                        // The callback is looked up at response time; with none set, the stored
                        // values are still written but nobody is told.
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onUserUpdated(user, token, isExist, data.optString("jump_url"));
                        }
                    } else if (code == 100309) {
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onStart();
                        }
                    } else {
                        Log.d(TAG, "注册失败");
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onJsonSaved(json);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onInfoError");
            }
        };

        // Request body assembled from the caller's info object; optString returns an empty string
        // for absent keys, so every listed field is always sent, possibly empty.
        JSONObject data = new JSONObject();
        try {
            data.put("platform", info.optString("platform"));
            data.put("name", info.optString("name"));
            data.put("refer_path", info.optString("refer_path"));
            // Defaults apply only when the key is absent: gender becomes "secret" and
            // custom_avatar becomes "no".
            data.put("gender", info.optString("gender", "secret"));
            data.put("custom_avatar", info.optString("custom_avatar", "no"));
            // Presence of a location key selects the caller's locationId value; otherwise the
            // stored location_id is sent, with "0" when nothing was stored.
            if (info.has("location")) {
                data.put("locationid", info.optString("locationId"));
            } else {
                data.put("locationid", LocalDataPrvdr.get("location_id", "0"));
            }

            data.put("country", info.optString("country"));
            data.put("mobile", info.optString("mobile"));
            data.put("password", info.optString("password"));
            data.put("mobile_token", info.optString("mobile_token"));
            // Mobile registrations send no token field; every other platform sends it, empty when
            // info has none.
            if (!"mobile".equals(info.optString("platform"))) {
                data.put("token", info.optString("token"));
            }
            // The caller's wid value is what goes out as bind_id.
            data.put("bind_id", info.optString("wid"));
            // is_international is sent as the string "yes" or "no" depending on
            // AppUtils.isFlagEnabled for the application context.
            data.put("is_international", AppUtils.isFlagEnabled(NiceApplication.getApplication().getApplicationContext()) ? "yes" : "no");
            data.put("avatar", info.optString("avatar"));
            // Only a sina registration carries the extra profile fields province, city,
            // description, verified and verified_reason.
            if ("sina".equals(info.optString("platform"))) {
                data.put("province", info.optString("province"));
                data.put("city", info.optString("city"));
                data.put("description", info.optString("description"));
                data.put("verified", info.optString("verified"));
                data.put("verified_reason", info.optString("verified_reason"));
            }
            // lang is "cn" when the current locale is Chinese according to SysUtilsNew, otherwise
            // "en".
            data.put("lang", SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? "cn" : "en");
            data.put("check", "no");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logging parameters sent alongside the body: act, src and an attr object whose sns is the
        // raw platform string, not the name produced by toSnsName.
        Map<String, Object> params = new ArrayMap<>();
        try {
            params.put("act", "10005");
            params.put("src", "reg");
            JSONObject json = new JSONObject();
            // getString throws when info has no platform; act and src are already in the map, so
            // the request then goes out with those two and no attr.
            json.put("sns", info.getString("platform"));
            params.put("attr", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body goes out as data and the logging map as params; the listener above receives the
        // parsed JSON.
        ApiTaskFactory.get("account/register", data, params, listener).load();
    }

    /**
     * Converts each array element to an Account, skipping any element whose conversion throws. As
     * a side effect, a mobile account's bindId is written under save_mobile_number_and_country;
     * with several mobile accounts the last one processed wins.
     */
    private static List<Account> parseAccounts(JSONArray data) {
        List<Account> accounts = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            try {
                Account a = Account.getInstance(data.getJSONObject(i));
                if ("mobile".equals(a.platform)) {
                    LocalDataPrvdr.set("save_mobile_number_and_country", a.bindId);
                }
                accounts.add(a);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return accounts;
    }

    @WorkerThread
    private static List<UserWithRelation> parseSearchUsers(JSONArray data) throws Exception {
        List<UserWithRelation> accounts = new ArrayList<>();
        long start = System.currentTimeMillis();
        List<User.Pojo> items = LoganSquare.parseList(data.toString(), User.Pojo.class);
        for (User.Pojo item : items) {
            accounts.add(UserWithRelation.valueOf(item));
        }
        long end = System.currentTimeMillis();
        // Elapsed parse time in milliseconds is written at error level under the tag; this has no
        // effect on the result.
        Log.e(TAG, "tsts " + (end - start));
        return accounts;
    }

    public static void recordInviteHistory(final JSONObject info) {
        // The request is sent only when the object carries both bindId and platform; no listener
        // is passed, so its outcome is not reported anywhere.
        if (info.has("bindId") && info.has("platform")) {
            ApiTaskFactory.get("social/invitefriendhistory", info, null).load();
        }
    }

    /**
     * Builds one flat list for a friends page. When inCache is true it starts with a FOLLOW_TITLE
     * header (only on the first page, nextKey empty, and only if friends is non-empty) followed by
     * the friends as FOLLOW users. Then an INVITE_TITLE header is added if invites exist and fewer
     * than 20 friends came back, followed by the invites parsed with their avatars. Example: first
     * page, 5 friends, 3 invites → header, 5 FOLLOW, header, 3 INVITE, 10 items. With inCache
     * false the friends array is never added.
     */
    @WorkerThread
    private static List<UserWithRelation> parseFriendsList(String nextKey, JSONObject data, boolean inCache) throws Exception {
        List<UserWithRelation> result = new ArrayList<>();
        // Both arrays are required; a missing key throws out of the method to the caller's catch.
        JSONArray friends = data.getJSONArray("friends");
        JSONArray invite = data.getJSONArray("invite");

        if (inCache) {
            if (TextUtils.isEmpty(nextKey) && friends.length() != 0) {
                UserWithRelation u = new UserWithRelation();
                u.type = User.Type.FOLLOW_TITLE;
                // Index 0 on a list that is still empty here, so the header ends up first either
                // way.
                result.add(0, u);
            }
            result.addAll(parseFollowUsers(friends));
        }

        // A length of 0 also satisfies the second test, so the invite header depends only on fewer
        // than 20 friends plus at least one invite.
        if (friends.length() == 0 || friends.length() < 20) {
            if (invite.length() > 0) {
                UserWithRelation u = new UserWithRelation();
                u.type = User.Type.INVITE_TITLE;
                result.add(u);
            }
        }
        result.addAll(parseUsersWithAvatar(invite));
        return result;
    }

    /**
     * Same list shape as parseFriendsList, with two differences: the first-page header depends on
     * the parsed followings rather than the raw array, and invites are built by parseInviteUsers
     * from contact fields. Every exception is caught, so the method returns whatever it had added
     * before the failure instead of throwing.
     */
    @WorkerThread
    private static List<UserWithRelation> parseFriendsWithInvite(String nextKey, JSONObject data, boolean inCache) {
        List<UserWithRelation> result = new ArrayList<>();
        try {
            JSONArray friends = data.getJSONArray("friends");
            JSONArray invite = data.getJSONArray("invite");

            if (inCache) {
                List<UserWithRelation> followings = parseFollowUsers(friends);
                if (TextUtils.isEmpty(nextKey) && followings.size() > 0) {
                    UserWithRelation u = new UserWithRelation();
                    u.type = User.Type.FOLLOW_TITLE;
                    result.add(0, u);
                }
                result.addAll(followings);
            }

            // Invites are parsed before the header check so the header can be skipped when parsing
            // yields no users.
            List<UserWithRelation> inviteUsers = parseInviteUsers(invite);
            if (friends.length() == 0 || friends.length() < 20) {
                if (inviteUsers.size() > 0) {
                    UserWithRelation u = new UserWithRelation();
                    u.type = User.Type.INVITE_TITLE;
                    result.add(u);
                }
            }
            result.addAll(inviteUsers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The raw List lets the User values from fillState be returned under the
     * List<UserWithRelation> type without a cast; each element is marked PHONE_REC.
     */
    @WorkerThread
    private static List<UserWithRelation> parsePhoneRecommend(JSONArray phones) throws Exception {
        List users = new ArrayList<>();
        int count = phones.length();
        for (int i = 0; i < count; i++) {
            User u = UserWithRelation.fillState(phones.getJSONObject(i));
            u.type = User.Type.PHONE_REC;
            users.add(u);
        }
        return users;
    }

    /**
     * Builds invite entries from contact records: uid comes from id or 0 when absent, mobile is
     * required (getString throws without it), and the name is first, middle and last joined with
     * no separator. Example: first "Li", last "Na", no middle → name "LiNa". Each entry is typed
     * INVITE.
     */
    @WorkerThread
    private static List<UserWithRelation> parseInviteUsers(JSONArray invitedFriends) throws Exception {
        List<UserWithRelation> users = new ArrayList<>();
        int count = invitedFriends.length();
        for (int i = 0; i < count; i++) {
            JSONObject pojo = invitedFriends.getJSONObject(i);
            UserWithRelation u = new UserWithRelation();
            u.setUid(pojo.has("id") ? pojo.getLong("id") : 0L);
            u.mobile = pojo.getString("mobile");
            u.name = (pojo.has("first") ? pojo.getString("first") : "")
                    + (pojo.has("middle") ? pojo.getString("middle") : "")
                    + (pojo.has("last") ? pojo.getString("last") : "");
            u.type = User.Type.INVITE;
            users.add(u);
        }
        return users;
    }

    /**
     * Each element is filled by UserWithRelation.fillState and typed FOLLOW; a bad element throws
     * out of the whole method, so no partial list is returned.
     */
    @WorkerThread
    private static List<UserWithRelation> parseFollowUsers(JSONArray followFriends) throws Exception {
        List users = new ArrayList<>();
        int count = followFriends.length();
        for (int i = 0; i < count; i++) {
            User u = UserWithRelation.fillState(followFriends.getJSONObject(i));
            u.type = User.Type.FOLLOW;
            users.add(u);
        }
        return users;
    }

    /**
     * Reads recommendImgArray through parseFollowUsers; addAll runs only after parsing succeeds,
     * so any failure yields an empty list rather than a partial one.
     */
    @WorkerThread
    private static List<UserWithRelation> parseRecommendImages(JSONObject data) {
        List<UserWithRelation> images = new ArrayList<>();
        try {
            JSONArray array = data.getJSONArray("recommendImgArray");
            images.addAll(UserInfoProvider.parseFollowUsers(array));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }

    /**
     * 修改个人资料 *
     */
    public void editProfile(Me user, boolean onlyName) {
        // Response routing for a profile edit: code 0 reloads the current user so the callback
        // later gets onUserLoaded with fresh data; 201206, 201207 and 201208 map to onRefresh,
        // onClear and onDone; any other code reaches onError through handleError.
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            public void onError(Throwable e) {
                Log.d(TAG, "onInfoError");
                UserInfoProvider.this.handleError(e);
            }

            public void onComplete(String key, JSONObject json) {
                try {
                    int code = json.getInt("code");
                    if (code == 0) {
                        UserInfoProvider.this.reloadCurrentUser();
                    } else if (code == 201206) {
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onRefresh();
                        }
                    } else if (code == 201207) {
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onClear();
                        }
                    } else if (code == 201208) {
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onDone();
                        }
                    } else {
                        UserInfoProvider.this.handleError(new Exception());
                    }
                } catch (Exception e) {
                    // A response without a code only prints the exception here; no callback fires.
                    e.printStackTrace();
                }
            }
        };
        // Only fields with a value are sent. With onlyName true the body holds at most the name,
        // so onlyName true with an empty name sends an empty body.
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(user.name)) {
                data.put("name", user.name);
            }
            if (!onlyName) {
                // A locationId of 0 leaves the location out of the request.
                if (user.locationId != 0) {
                    data.put("locationid", user.locationId);
                }
                if (!TextUtils.isEmpty(user.gender)) {
                    data.put("gender", user.gender);
                }
                // When profile fields are sent, description always goes too, as an empty string
                // when the user has none.
                if (!TextUtils.isEmpty(user.description)) {
                    data.put("description", user.description);
                } else {
                    data.put("description", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("user/edit", data, listener).load();
    }

    /**
     * 上传头像：如果传入bitmap，就不使用uri读取bitmap *
     */
    public void uploadAvatar(final Uri uri, Bitmap bitmap, final Context context) {
        // When a bitmap is given it is encoded as JPEG at quality 90 and then recycled, so the
        // caller must not draw or reuse it after this call; otherwise the bytes are read from the
        // uri.
        byte[] bytes;
        if (bitmap != null) {
            Log.d(TAG, "upload avatar use bitmap");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            bytes = baos.toByteArray();
            bitmap.recycle();
        } else {
            Log.d(TAG, "upload avatar use uri");
            ByteArrayOutputStream baos = StreamUtils.fileToByteArrayOutputStream(uri, context);
            bytes = baos.toByteArray();
        }
        if (bytes == null) {
            handleError(new Exception());
            return;
        }
        // The upload name is the last path segment of the uri string, taken in both branches, so a
        // uri is needed even when a bitmap supplies the bytes. Example: ".../images/12" gives the
        // name "12".
        String[] temp = uri.toString().split("/");
        final String name = temp[temp.length - 1];
        // This small JSON of name and size, with size written as a string, is the text that gets
        // signed below.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("size", String.valueOf(bytes.length));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Map<String, String> params = new ArrayMap<>();
        // A fresh random salt per upload; the params carry the same name, size and salt that went
        // into the signed text.
        String salt = AppUtils.randomId();
        params.put("name", name);
        params.put("size", String.valueOf(bytes.length));
        params.put("salt", salt);
        // The signature combines the JSON text, the device id from PrivacyUtils and the salt
        // through NiceSignUtils.signCode.
        params.put("sign", NiceSignUtils.signCode(jsonObject.toString(), PrivacyUtils.getDeviceId(), salt));
        final byte[] finalBytes = bytes;
        // The upload task is created and started inside a runnable posted to the main thread;
        // finalBytes exists so the runnable can capture the byte array.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                AsyncNetworkJSONListener listener = new AsyncNetworkJSONListener() {
                    public void onError(Throwable e) {
                        UserInfoProvider.this.handleError(e);
                    }

                    // Code 0 reloads the current user so the callback gets onUserLoaded with the
                    // new avatar; any other code or a parse failure goes to onError through
                    // handleError.
                    public void onComplete(NetworkRequest r, JSONObject response) {
                        try {
                            Log.d(TAG, "uploadPhoto " + response.toString());
                            if (response.getInt("code") == 0) {
                                UserInfoProvider.this.reloadCurrentUser();
                            } else {
                                UserInfoProvider.this.handleError(new Exception());
                            }
                        } catch (Exception e) {
                            UserInfoProvider.this.handleError(e);
                        }
                    }
                };
                AsyncUploadTask task = new ApiUploadTask(context, "user/uploadavatar", params, "pic", finalBytes);
                task.setListener(listener);
                task.load();
            }
        });
    }

    /**
     * Reloads the signed-in user's profile (fresh, and cached again on success).
     */
    public void refreshUserInfo() {
        reloadCurrentUser();
    }

    /**
     * Loads the signed-in user fresh from the network and, on success, passes it to onUserLoaded;
     * errors are dropped silently, so a failed reload produces no callback.
     */
    private void reloadCurrentUser() {
        loadMe(Me.getCurrentUser(), false).subscribe(new DisposableSingleObserver<User>() {
            @Override
            public void onSuccess(User user) {
                if (UserInfoProvider.this.listener != null) {
                    UserInfoProvider.this.listener.onUserLoaded(user);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 加载和转换用户 *
     */
    public static Single<Me> loadMe(final Me fromUser, final boolean fromCache) {
        // Transform step: code 0 becomes a Me; a fresh (non-cache) result with uid 0 is reported
        // to DebugUtils with both users' text but still returned. Code 201200 is logged and
        // returns null instead of throwing. Any other code is logged and thrown as
        // "ERROR_CODE_<code>", for example 500 gives "ERROR_CODE_500".
        RxApiTaskListener<Me, TypedResponsePojo<User.Pojo>> listener = new RxApiTaskListener<Me, TypedResponsePojo<User.Pojo>>() {
            @Override
            public Me onTransform(TypedResponsePojo<User.Pojo> obj) throws Throwable {
                int code = obj.code;
                Log.d(TAG, "code " + code);
                if (code == 0) {
                    Me user = Me.valueOf(obj.data);
                    try {
                        if (!fromCache && user.uid == 0) {
                            // Inside this branch fromCache is known to be false, so the logged
                            // fromCache value is always false.
                            boolean isNull = fromCache;
                            long pojoId = obj.data.uid;
                            String result = user.toString();
                            String userToString = fromUser.toString();
                            DebugUtils.log(new Exception("ERROR_UID_EXCEPTION_0   ;fromCache = " + isNull + "   ;---pojoUid=" + pojoId + "   ;---result=" + result + "   ;---FromUser=" + userToString));
                        }
                    } catch (Exception e) {
                        DebugUtils.log(e);
                        e.printStackTrace();
                    }
                    return user;
                } else if (code == 201200) {
                    Log.e(TAG, "ERRNO_USER_NOT_EXISTS_USER");
                } else {
                    Log.d(TAG, "login fail");
                    DebugUtils.log(new Exception("ERROR_CODE_" + code));
                    throw new Exception("ERROR_CODE_" + code);
                }
                return null;
            }

            @Override
            public TypedResponsePojo<User.Pojo> onStream(String key, InputStream is) throws Throwable {
                TypedResponsePojo<User.Pojo> data = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<User.Pojo>>() {
                });

                if (data == null) {
                    DebugUtils.log(new Exception("null"));
                } else if (data.data == null) {
                    DebugUtils.log(new Exception("data_null_code_" + data.code));
                } else if (data.data.uid == 0) {
                    DebugUtils.log(new Exception("ERROR_USER_ID_EXCEPTION_code_" + data.code));
                }
                return data;
            }

            @Override
            public boolean shouldCache() {
                return fromUser.isMe();
            }
        };

        Map<String, String> param = new ArrayMap<>();
        // The profile is requested by name only when the uid is 0 and a name exists; otherwise by
        // uid, even when that uid is 0. Example: uid 0 and name "abc" send uname=abc, uid 42 sends
        // uid=42.
        if (fromUser.uid == 0 && !TextUtils.isEmpty(fromUser.name)) {
            param.put("uname", String.valueOf(fromUser.name));
        } else {
            param.put("uid", String.valueOf(fromUser.uid));
        }

        // fromCache is passed to load, and the module ids from the user object go along with the
        // request.
        ApiTaskFactory.get("user/profile", param, fromUser.preModuleId, fromUser.moduleId, listener).load(fromCache);
        return listener;
    }

    /**
     * 加载和转换用户 *
     */
    public static Single<User> loadUser(final User fromUser) {
        // Always asks for fresh data; use the two-argument form to read from cache.
        return loadUser(fromUser, false);
    }

    /**
     * 加载和转换用户 *
     */
    public static Single<User> loadUser(final User fromUser, final boolean fromCache) {
        // Same request and parsing as loadMe, but builds a plain User and throws for code 201200
        // as well, so a missing user ends the Single in error rather than producing null; both
        // thrown exceptions carry no message.
        RxApiTaskListener<User, TypedResponsePojo<User.Pojo>> listener = new RxApiTaskListener<User, TypedResponsePojo<User.Pojo>>() {
            @Override
            public User onTransform(TypedResponsePojo<User.Pojo> obj) throws Throwable {
                int code = obj.code;
                Log.d(TAG, "code " + code);
                if (code == 0) {
                    User user = User.valueOf(obj.data);
                    try {
                        if (!fromCache && user.uid == 0) {
                            boolean isNull = fromCache;
                            long pojoId = obj.data.uid;
                            String result = user.toString();
                            String userToString = fromUser.toString();
                            DebugUtils.log(new Exception("ERROR_UID_EXCEPTION_0   ;fromCache = " + isNull + "   ;---pojoUid=" + pojoId + "   ;---result=" + result + "   ;---FromUser=" + userToString));
                        }
                    } catch (Exception e) {
                        DebugUtils.log(e);
                        e.printStackTrace();
                    }
                    return user;
                } else if (code == 201200) {
                    Log.e(TAG, "ERRNO_USER_NOT_EXISTS_USER");
                    throw new Exception();
                } else {
                    Log.d(TAG, "login fail");
                    DebugUtils.log(new Exception("ERROR_CODE_" + code));
                    throw new Exception();
                }
            }

            @Override
            public TypedResponsePojo<User.Pojo> onStream(String key, InputStream is) throws Throwable {
                TypedResponsePojo<User.Pojo> data = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<User.Pojo>>() {
                });

                if (data == null) {
                    DebugUtils.log(new Exception("null"));
                } else if (data.data == null) {
                    DebugUtils.log(new Exception("data_null_code_" + data.code));
                } else if (data.data.uid == 0) {
                    DebugUtils.log(new Exception("ERROR_USER_ID_EXCEPTION_code_" + data.code));
                }
                return data;
            }

            @Override
            public boolean shouldCache() {
                return fromUser.isMe();
            }
        };

        Map<String, String> param = new ArrayMap<>();
        if (fromUser.uid == 0 && !TextUtils.isEmpty(fromUser.name)) {
            param.put("uname", String.valueOf(fromUser.name));
        } else {
            param.put("uid", String.valueOf(fromUser.uid));
        }

        ApiTaskFactory.get("user/profile", param, fromUser.preModuleId, fromUser.moduleId, listener).load(fromCache);
        return listener;
    }

    public static Single<ProfileV2Info> loadProfileV2(final Me user, final boolean inCache) {
        // Passing the ParameterizedType to the constructor lets the base listener do the parsing,
        // so only the transform is defined here; a non-zero code fails the Single with the code as
        // its message.
        RxApiTaskListener<ProfileV2Info, TypedResponsePojo<ProfileV2Info>> load = new RxApiTaskListener<ProfileV2Info, TypedResponsePojo<ProfileV2Info>>(new ParameterizedType<TypedResponsePojo<ProfileV2Info>>() {
        }) {
            @Override
            public ProfileV2Info onTransform(TypedResponsePojo<ProfileV2Info> json) throws Throwable {
                Log.e(TAG, "loadInfoV2.onTransform() is fromCache =" + inCache);
                if (json.code != 0) {
                    throw new Exception(String.valueOf(json.code));
                }
                return json.data;
            }

            @Override
            public boolean shouldCache() {
                // The result is always cacheable here, whoever the profile belongs to, unlike
                // loadMe and loadUser.
                return true;
            }
        };

        Map<String, String> param = new ArrayMap<>();
        // A null user sends no uid or uname at all; otherwise the same uname-or-uid choice as
        // loadMe applies.
        if (user != null) {
            if (user.uid == 0 && !TextUtils.isEmpty(user.name)) {
                param.put("uname", String.valueOf(user.name));
            } else {
                param.put("uid", String.valueOf(user.uid));
            }
        }

        // inCache is handed to load, letting the caller choose a cached read.
        ApiTaskFactory.get("user/ProfileNew", param, load).load(inCache);

        return load;
    }

    /**
     * 检查昵称修改 *
     */
    public void checkNameForModify(JSONObject info, final String platform, final String source) {
        // Name availability outcome: available "yes" calls onCancel, "no" calls onString2 with the
        // suggested name (empty when none), and any other value calls onLoading. A non-zero code,
        // missing data or missing available field goes to onError through handleError; with no
        // callback set nothing is reported.
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            public void onError(Throwable e) {
                UserInfoProvider.this.handleError(e);
            }

            public void onComplete(String key, JSONObject json) {
                try {
                    if (json.getInt("code") == 0 && json.has("data")) {
                        JSONObject data = json.getJSONObject("data");
                        if (UserInfoProvider.this.listener != null) {
                            if (data.getString("available").equals("yes")) {
                                UserInfoProvider.this.listener.onCancel();
                            } else if (data.getString("available").equals("no")) {
                                UserInfoProvider.this.listener.onString2(data.optString("sugname", ""));
                            } else {
                                UserInfoProvider.this.listener.onLoading();
                            }
                        }
                    } else {
                        UserInfoProvider.this.handleError(new Exception());
                    }
                } catch (Exception e) {
                    UserInfoProvider.this.handleError(e);
                }
            }
        };
        JSONObject data = new JSONObject();
        try {
            // The return inside the try leaves the whole method, so a missing or empty name sends
            // no request and triggers no callback.
            if (!info.has("name") || info.has("name") && TextUtils.isEmpty(info.getString("name"))) {
                return;
            }
            data.put("name", info.getString("name"));
            if (info.has("bind_id")) {
                // Runs only when bind_id is present; optString returns the bind_id fallback when
                // wid is absent, so wid takes precedence.
                data.put("bind_id", info.optString("wid", info.getString("bind_id")));
            }
            Log.d(TAG, "userInfo is: " + info.toString());
            // A missing platform throws here, so hold is not added, yet the request is still sent
            // with the fields put so far.
            data.put("platform", info.getString("platform"));
            data.put("hold", "no");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logging params use act 10002 and the platform argument mapped through toSnsName, not the
        // platform inside info.
        Map<String, Object> logData = new ArrayMap<>();
        try {
            logData.put("src", source);
            logData.put("act", "10002");
            JSONObject attribute = new JSONObject();
            attribute.put("sns", toSnsName(platform));
            logData.put("attr", attribute);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("account/checknameformodify", data, logData, listener).load();
    }

    /**
     * 根据绑定的平台类型，给日志上报，添加的sns类型
     *
     * @param platform 1.小米（xiaomi）2.微信（weixin）3.微博（sina）4.手机（mobile）
     */
    private static String toSnsName(String platform) {
        // Maps a login platform to the name used in logging attributes: xiaomi and mobile pass
        // through, weixin becomes wechat, sina becomes weibo, and any other value gives "". A null
        // platform throws NullPointerException, since a switch on a null String does so.
        String sns = "";
        switch (platform) {
            case "xiaomi":
                sns = "xiaomi";
                break;
            case "weixin":
                sns = "wechat";
                break;
            case "sina":
                sns = "weibo";
                break;
            case "mobile":
                sns = "mobile";
                break;
        }
        return sns;
    }

    /**
     * 获取好友信息 *
     */
    public void loadWeiboFriends(String nextKey, boolean inCache) {
        // Shorthand with empty module ids.
        loadWeiboFriends(nextKey, inCache, "", "");
    }

    public void loadWeiboFriends(final String nextKey, final boolean fromCache, String preModuleId, String moduleId) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {

            public void onError(Throwable e) {
                UserInfoProvider.this.handleError(e);
            }

            @Override
            public void onComplete(String key, JSONObject json) {
                try {
                    // The response must carry data.nextkey, and totalFriends must parse as an
                    // integer; a missing totalFriends becomes "" via optString, Integer.parseInt
                    // throws, and the failure reaches onError.
                    if (json.getInt("code") == 0) {
                        JSONObject data = json.getJSONObject("data");
                        String next_key = json.getJSONObject("data").getString("nextkey");
                        int friends_cnt = Integer.parseInt(json.getJSONObject("data").optString("totalFriends"));
                        // The caller's nextKey decides whether this is the first page, and
                        // fromCache decides inside parseFriendsList whether friends are listed at
                        // all; fromCache is not passed to load().
                        List<UserWithRelation> users = parseFriendsList(nextKey, data, fromCache);
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onPageLoaded(users, next_key, friends_cnt);
                        }
                    } else {
                        UserInfoProvider.this.handleError(new Exception());
                    }
                } catch (Exception e) {
                    UserInfoProvider.this.handleError(e);
                }
            }
        };
        Map<String, String> data = new ArrayMap<>();
        try {
            // ArrayMap.put does not throw here, so the request always carries nextkey, possibly
            // null.
            data.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("account/weibofriends", data, preModuleId, moduleId, listener).load();
    }


    public void loadRelatedUsers(final User user) {
        // Raw listener type; onStream rejects a response without data by throwing. On code 0 with
        // data and a callback set, each userList entry becomes a RecommendFriend and the list goes
        // to onFriendsLoaded with false. A non-zero code is passed to onError with the code as
        // message.
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<ProfileRecommendUsersPojo>>() {
            @Override
            public void onComplete(String key, @Nullable TypedResponsePojo<ProfileRecommendUsersPojo> obj) {
                // A null parsed response ends handling without any callback.
                if (obj == null) {
                    return;
                }
                try {
                    int code = obj.code;
                    if (code == 0) {
                        if (UserInfoProvider.this.listener != null) {
                            if (obj.data != null) {
                                List<RecommendFriend> list = new ArrayList<>();
                                for (RecommendFriend.Pojo pojo : obj.data.userList) {
                                    list.add(RecommendFriend.valueOf(pojo));
                                }
                                UserInfoProvider.this.listener.onFriendsLoaded(list, false);
                            }
                        }
                    } else {
                        try {
                            UserInfoProvider.this.listener.onError(new Exception(String.valueOf(code)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public TypedResponsePojo<ProfileRecommendUsersPojo> onStream(String key, InputStream is) throws Exception {
                TypedResponsePojo<ProfileRecommendUsersPojo> response = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<ProfileRecommendUsersPojo>>() {
                });

                if (response.data == null) {
                    throw new Exception();
                }
                return response;
            }

            // Transport and parse failures are only logged; the callback is not told.
            public void onError(Throwable e) {
                Log.d(TAG, "onInfoError");
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> data = new ArrayMap<>();
        try {
            data.put("uid", String.valueOf(user.uid));
        } catch (Exception e) {
        }

        // load(false) always bypasses the cache.
        ApiTaskFactory.get("social/recRelatedUser", data, listener).load(false);
    }


    /**
     * 根据状态选择搜索哪方面好友 *
     */
    public void loadSearchFriends(SearchFriendsDetailActivity.SearchType state, final String nextKey) {
        // Success handling: data, nextkey, userinfos and friends are all optional; nextkey
        // defaults to "" and the user list to empty. When both userinfos and friends are present,
        // friends wins because it is assigned second. The users go to onPageLoaded with a total
        // count of 0.
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {

            public void onError(Throwable e) {
                UserInfoProvider.this.handleError(e);
            }

            @Override
            public void onComplete(String key, JSONObject json) {
                try {
                    if (json.getInt("code") == 0) {
                        JSONObject data = new JSONObject();
                        if (json.has("data")) {
                            data = json.getJSONObject("data");
                        }
                        String next_key = data.has("nextkey") ? data.getString("nextkey") : "";

                        JSONArray infos = new JSONArray();

                        if (data.has("userinfos")) {
                            infos = data.getJSONArray("userinfos");
                        }

                        if (data.has("friends")) {
                            infos = data.getJSONArray("friends");
                        }

                        List<UserWithRelation> users = new ArrayList<>();
                        if (infos != null) {
                            users = parseSearchUsers(infos);
                        }
                        Log.d(TAG, "got shows " + users.size());

                        if (UserInfoProvider.this.listener != null) {
                            Log.d(TAG, "search friends listener");
                            // The raw List cast lets the List<UserWithRelation> pass to
                            // onPageLoaded's parameter type.
                            UserInfoProvider.this.listener.onPageLoaded((List) users, next_key, 0);
                        }
                    } else {
                        UserInfoProvider.this.handleError(new Exception());
                    }
                } catch (Exception e) {
                    UserInfoProvider.this.handleError(e);
                }
            }
        };
        Log.d(TAG, "loadSearchFriends");
        Map<String, String> data = new ArrayMap<>();
        String url = null;
        try {
            data.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The search type selects the endpoint; PHONE delegates to loadMobileFriends and returns,
        // so the listener built above is not used in that case.
        switch (state) {
            case RECOMMEND:
                url = "user/nicefriend";
                break;
            case LASTEST:
                url = "user/lastjoinfriend";
                break;
            case HOT:
                url = "user/cityhotfriend";
                break;
            case INSTAGRAM:
                url = "account/instagramfriends";
                break;
            case PHONE:
                loadMobileFriends(nextKey);
                return;
        }
        ApiTaskFactory.get(url, data, listener).load();
    }

    public static Single<CancellationResultInfo> confirmDeleteAccount(ArrayList<Long> reasonIds, String reason) {
        // A non-zero code makes the transform return null rather than throw, unlike the Rx
        // transforms that fail on error codes.
        RxApiTaskListener<CancellationResultInfo, TypedResponsePojo<CancellationResultInfo>> load = new RxApiTaskListener<CancellationResultInfo, TypedResponsePojo<CancellationResultInfo>>(new ParameterizedType<TypedResponsePojo<CancellationResultInfo>>() {
        }) {
            @Override
            public CancellationResultInfo onTransform(TypedResponsePojo<CancellationResultInfo> obj) {
                int code = obj.code;
                if (code == 0) {
                    return obj.data;
                }
                return null;
            }
        };

        JSONObject info = new JSONObject();
        try {
            // The reason id list is wrapped in a JSONArray, so [3, 7] is sent as
            // "reason_id":[3,7], together with the free-text reason.
            info.put("reason_id", new JSONArray(reasonIds));
            info.put("reason", reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("account/delStep3Confirm", info, load).load();

        return load;
    }

    /**
     * 手机通讯录 *
     */
    public void loadMobileFriends(String nextKey) {
        // Success handling for the address-book list: data.invite becomes INVITE users through
        // parseInviteUsers, and nextkey and totalFriends are both required here (getString, not
        // optString), so a missing key ends in onError.
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onComplete(String key, JSONObject json) {
                try {
                    if (json.getInt("code") == 0) {
                        JSONArray data = json.getJSONObject("data").getJSONArray("invite");
                        String nextKey = json.getJSONObject("data").getString("nextkey");
                        int friends_cnt = Integer.parseInt(json.getJSONObject("data").getString("totalFriends"));
                        List<UserWithRelation> users = parseInviteUsers(data);
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onPageLoaded(users, nextKey, friends_cnt);
                        }
                    } else {
                        handleError(new Exception());
                    }
                } catch (Exception e) {
                    handleError(e);
                }
            }
        };
        Map<String, String> data = new ArrayMap<>();
        try {
            data.put("uid", String.valueOf(Me.getCurrentUser().uid));
            // An empty or null nextKey is sent as the fixed key "i:0"; the uid comes from
            // Me.getCurrentUser().
            data.put("nextkey", TextUtils.isEmpty(nextKey) ? "i:0" : nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("account/mobilefriends", data, listener).load();
    }


    public static Completable loadInviteFriendsDoc() {
        // Shorthand with empty module ids.
        return fetchInviteFriendsDoc("", "");
    }

    public static Completable fetchInviteFriendsDoc(final String preModuleId, final String moduleId) {
        // Completable.create defers the request to subscription, so nothing is sent until a
        // subscriber arrives, and each subscription sends its own request.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onInfoError");
                        emitter.onError(e);
                    }

                    @Override
                    public void onComplete(String key, JSONObject json) {
                        try {
                            // Only code 0 stores the data object under invite_friends_doc, but the
                            // Completable completes for any code that parses; only a missing code
                            // or data error reaches onError.
                            if (json.getInt("code") == 0) {
                                LocalDataPrvdr.set("invite_friends_doc", json.getJSONObject("data").toString());
                            }

                            emitter.onComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }
                };

                JSONObject data = new JSONObject();
                try {
                    data.put("uid", Me.getCurrentUser().uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ApiTaskFactory.get("common/getinvitefriendsdoc", data, preModuleId, moduleId, listener).load();
            }
        });
    }

    public void loadUiConfig() {
        // Results are only persisted, never passed to the callback: index_action and the share
        // config are saved when present, and a non-zero code reaches onError carrying the code
        // text.
        AsyncHttpTaskJSONListener info = new AsyncHttpTaskJSONListener() {

            public void onError(Throwable e) {
                UserInfoProvider.this.handleError(e);
            }


            public boolean shouldCache() {
                return false;
            }

            // The annotation asks for this handler to run on a worker thread, keeping the storage
            // writes off the main thread.
            @ThreadMode(ThreadMode.Type.WORKER)
            @Override
            public void onComplete(String key, JSONObject json) {
                try {
                    if (json.getInt("code") == 0) {
                        JSONObject data = json.getJSONObject("data");

                        if (data.has("index_action")) {
                            LocalDataPrvdr.set("USER_INDEX_ACTION_URL", data.getString("index_action"));
                        }
                        if (data.has("share")) {
                            ShareConfigUtils.saveShareConfig(data.getJSONObject("share"));
                        }
                    } else {
                        UserInfoProvider.this.handleError(new Exception(String.valueOf(json.getInt("code"))));
                    }
                } catch (Exception e) {
                    UserInfoProvider.this.handleError(e);
                }
            }
        };
        JSONObject data = new JSONObject();

        // Built with the request builder at priority 1 and an empty body.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("user/uiconfig").data(data).priority(1).get(), info).load();
    }

    public static void loadUserState() {
        // Stores the account restriction state for other screens; with a non-zero code nothing is
        // written, so previously stored values stay.
        AsyncHttpTaskJSONListener info = new AsyncHttpTaskJSONListener() {
            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            public void onComplete(String key, JSONObject json) {
                try {
                    if (json.getInt("code") == 0) {
                        JSONObject data = json.getJSONObject("data");
                        // is_user_limit becomes "true" only when limit_time exists and is
                        // positive; limit_time 0 or absent gives "false".
                        LocalDataPrvdr.set("is_user_limit",
                                data.has("limit_time") && data.getInt("limit_time") > 0 ? "true" : "false");
                        // Missing title, info or email fields are stored as empty strings so stale
                        // dialog text is overwritten.
                        LocalDataPrvdr.set("user_limit_dialog_title",
                                data.has("title") ? data.getString("title") : "");
                        LocalDataPrvdr.set("user_limit_dialog_info",
                                data.has("info") ? data.getString("info") : "");
                        LocalDataPrvdr.set("user_limit_dialog_info_email",
                                data.has("email") ? data.getString("email") : "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onInfoError");
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("uid", Me.getCurrentUser().uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent at priority 10, with the current user's uid in the body.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("user/stateforandroid").data(data).priority(10).get(), info).load();
    }

    public void loadNiceBrands(String nextkey) {
        // Builds one mixed list for a brand recommendation page. An optional header item comes
        // first when headTitle is non-empty, then a refresh item when needRefresh is set, then for
        // each timeline entry a plain String title (when non-empty) followed by its users as
        // RecommendFriend. Example: title "X", no refresh, entries A with 2 users and B with 1 →
        // header, "A", f1, f2, "B", f3.
        AsyncHttpTaskListener<TypedResponsePojo<RecommendUsersTimelineInfo>> info = new AsyncHttpTaskListener<TypedResponsePojo<RecommendUsersTimelineInfo>>() {

            @Override
            public TypedResponsePojo<RecommendUsersTimelineInfo> onStream(String key, InputStream is) throws Exception {
                TypedResponsePojo<RecommendUsersTimelineInfo> data = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<RecommendUsersTimelineInfo>>() {
                });

                // A response without data is rejected while parsing, which leaves onComplete to
                // handle only responses that have data.
                if (data.data == null) {
                    throw new Exception();
                }

                return data;
            }

            @Override
            public void onError(Throwable e) {
                // The original error is replaced by a new empty Exception before it reaches
                // onError.
                handleError(new Exception());
            }

            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public void onComplete(String key, @Nullable TypedResponsePojo<RecommendUsersTimelineInfo> response) {
                try {
                    if (response != null && response.code == 0) {
                        List<Object> objectList = new ArrayList<>();
                        if (response.data != null && response.data.headInfo != null) {
                            if (!TextUtils.isEmpty(response.data.headInfo.headTitle)) {
                                final RecommendForRegisterHeaderItem headerItem = new RecommendForRegisterHeaderItem();
                                headerItem.text = response.data.headInfo.headTitle;
                                objectList.add(0, headerItem);
                            }
                            if (response.data.headInfo.needRefresh) {
                                final RegisterRecommendBrandRefreshContainerItem refreshContainerItem = new RegisterRecommendBrandRefreshContainerItem();
                                objectList.add(refreshContainerItem);
                            }
                        }
                        if (response.data != null && response.data.recommendUsersTimeline != null && response.data.recommendUsersTimeline.size() > 0) {
                            for (int i = 0; i < response.data.recommendUsersTimeline.size(); i++) {
                                RecommendUsersTimelineInfo.RecommendUsersEntity entity = response.data.recommendUsersTimeline.get(i);
                                if (entity.separatorInfo != null && !TextUtils.isEmpty(entity.separatorInfo.recommendTitle)) {
                                    objectList.add(entity.separatorInfo.recommendTitle);
                                }
                                if (entity.recommendUsersListInfo != null && entity.recommendUsersListInfo.size() > 0) {
                                    for (int j = 0; j < entity.recommendUsersListInfo.size(); j++) {
                                        final RecommendFriend recommendFriend = RecommendFriend.valueOf(entity.recommendUsersListInfo.get(j));
                                        objectList.add(recommendFriend);
                                    }
                                }
                            }
                        }
                        // The checked flags are copied before the list is handed over, so the
                        // checked state from the server is what the UI starts with.
                        markCheckedFriends(objectList);
                        // The callback fires only when headInfo exists, since the next key and
                        // refresh flag are read from it; without headInfo the built list is
                        // dropped.
                        if (UserInfoProvider.this.listener != null && response.data != null && response.data.headInfo != null) {
                            UserInfoProvider.this.listener.onObjectsLoaded(objectList, response.data.headInfo.nextKey, response.data.headInfo.needRefresh);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        JSONObject data = new JSONObject();
        try {
            data.put("nextkey", nextkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("social/niceBrand", data, info).load();
    }

    /**
     * Stores the localized register share text and url. Both keys are removed first, so an empty
     * input, a parse failure or a missing language entry leaves them absent rather than stale.
     */
    public static void saveRegisterShare(String data) {
        String languageTag = "en";
        LocalDataPrvdr.remove("register_share_text");
        LocalDataPrvdr.remove("register_share_url");

        if (TextUtils.isEmpty(data)) {
            return;
        }

        Locale loc = SysUtilsNew.getCurrentLocale(NiceApplication.getApplication());
        try {
            // Language tag choice: Chinese in country CN uses "cn", other Chinese locales use
            // "i18n", everything else keeps "en".
            if ("zh".equalsIgnoreCase(loc.getLanguage())) {
                if ("CN".equalsIgnoreCase(loc.getCountry())) {
                    languageTag = "cn";
                } else {
                    languageTag = "i18n";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Map<String, ShareRequest.Pojo> map = LoganSquare.parseMap(data, ShareRequest.Pojo.class);
            if (map != null) {
                // If the map has no entry for the tag, reading pojo.text throws and is caught, and
                // the keys stay cleared.
                ShareRequest.Pojo pojo = map.get(languageTag);
                LocalDataPrvdr.set("register_share_text", pojo.text);
                LocalDataPrvdr.set("register_share_url", pojo.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Single<JSONObject> verifyNewMobile(String country, String mobile, boolean voice, String mobileToken) {
        // Third of the four changeMobileStep calls; the transform passes the whole response
        // through, including error codes, so the subscriber must check the code itself.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("country", country);
            data.put("mobile", mobile);
            // The voice flag is sent as "yes" or "no".
            data.put("voice", voice ? "yes" : "no");
            data.put("mobile_token", mobileToken);
        } catch (Exception e) {
            DebugUtils.log(e);
        }
        ApiTaskFactory.get("account/changeMobileStep3", data, json).load();
        return json;
    }

    public static Single<JSONObject> startChangeMobile() {
        // First of the changeMobileStep calls; it sends no body and passes the raw response
        // through.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        ApiTaskFactory.get("account/changeMobileStep1", json).load();
        return json;
    }

    public static Single<JSONObject> verifyOldMobile(String code, String password) {
        // Second changeMobileStep call; the raw response is passed through unchecked.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("code", code);
            if (!TextUtils.isEmpty(password)) {
                // A non-empty password is sent only after CryptoUtils.getBase64AndCryptoString
                // transforms it with the fixed string argument; an empty one is left out of the
                // body.
                data.put("password", CryptoUtils.getBase64AndCryptoString(password,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
            }
        } catch (Exception e) {
            DebugUtils.log(e);
        }
        ApiTaskFactory.get("account/changeMobileStep2", data, json).load();
        return json;
    }

    /**
     * 再次发送短信 验证码 *
     */
    public static Single<JSONObject> sendVerifyCode(JSONObject info, VerifyCodeActivity.VerifyCodeType type) {
        // Shorthand without a source, so no logging params are sent.
        return sendVerifyCode(info, type, null);
    }

    public static Single<JSONObject> sendVerifyCode(JSONObject info, VerifyCodeActivity.VerifyCodeType type, String from) {
        String url = "";
        // Pass-through transform: error codes still arrive as a successful Single.
        final RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        JSONObject data = new JSONObject();
        try {
            // country defaults to "0" and mobile to ""; password and check are copied only when
            // present.
            data.put("country", info.has("country") ? info.getString("country") : "0");
            data.put("mobile", info.has("mobile") ? info.getString("mobile") : "");
            data.put("send", "yes");
            if (info.has("password")) {
                data.put("password", info.getString("password"));
            }
            if (info.has("check")) {
                data.put("check", info.getString("check"));
            }
        } catch (Exception e) {
            DebugUtils.log(e);
        }
        // The endpoint follows the purpose: forgetsend for password reset, bindsend for binding or
        // changing the phone, regsend for either registration type.
        switch (type) {
            case FORGET_PASSWORD:
                url = "account/forgetsend";
                break;
            case BIND_ACCOUNT:
            case CHANGE_PHONE_NUM:
                url = "account/bindsend";
                break;
            case MOBILE_REGISTER:
            case SNS_REGISTER:
                url = "account/regsend";
                break;
        }
        Map<String, Object> params = new ArrayMap<>();
        // Logging params are attached only when from is non-null, with sns mapped through
        // toSnsName; for example "weixin" becomes sns "wechat" with act 10003.
        if (from != null) {
            try {
                JSONObject attr = new JSONObject();
                attr.put("sns", toSnsName(from));
                params.put("attr", attr);
                params.put("src", "reg");
                params.put("act", "10003");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ApiTaskFactory.get(url, data, params, listener).load();
        return listener;
    }

    /**
     * 通过验证码验证手机 *
     */
    public static Single<JSONObject> verifyRegisterCode(String country, String mobile, String code) {
        return verifyRegisterCode(country, mobile, code, null);
    }

    public static Single<JSONObject> verifyRegisterCode(String country, String mobile, String code, String from) {
        // Fails only when the response lacks a code key; any code, including an error, is
        // delivered as success.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) throws Throwable {
                if (!json.has("code")) {
                    throw new Exception();
                }

                return json;
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("country", country);
            data.put("mobile", mobile);
            data.put("code", code);
        } catch (Exception e) {
            DebugUtils.log(e);
        }
        Map<String, Object> params = new ArrayMap<>();
        if (from != null) {
            try {
                params.put("src", "reg");
                params.put("act", "10004");
                JSONObject attr = new JSONObject();
                // Here sns is the raw from value, not mapped by toSnsName as in sendVerifyCode.
                attr.put("sns", from);
                params.put("attr", attr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ApiTaskFactory.get("account/verifycode", data, params, json).load();
        return json;
    }

    public static Single<JSONObject> completeMobileChange(String country, String mobile, String code, String mobileToken) {
        // Fourth changeMobileStep call; like verifyRegisterCode it rejects only a response that
        // has no code key.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) throws Throwable {
                if (!json.has("code")) {
                    throw new Exception();
                }

                return json;
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("country", country);
            data.put("mobile", mobile);
            data.put("code", code);
            data.put("mobile_token", mobileToken);
        } catch (Exception e) {
            DebugUtils.log(e);
        }
        ApiTaskFactory.get("account/changeMobileStep4", data, json).load();
        return json;
    }

    /**
     * 设置二级密码 *
     */
    public static Single<JSONObject> setL2Password(String token, String pass) {
        // Pass-through transform; the subscriber reads the result code from the returned JSON.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("token", token);
            data.put("l2password", pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("account/l2pwdset", data, json).load();
        return json;
    }

    public static Single<JSONObject> verifyL2Password(String token, String pass) {
        // Sends the same token and l2password fields as setL2Password, to the verify endpoint.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("token", token);
            data.put("l2password", pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("account/l2pwdverify", data, json).load();
        return json;
    }

    public static Single<JSONObject> loadL2ForgetInfo() {
        // Sends an empty body and passes the raw response through.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        ApiTaskFactory.get("account/l2pwdforgetinfo", new JSONObject(), json).load();
        return json;
    }

    public static Single<JSONObject> sendL2Sms() {
        // Sends an empty body and passes the raw response through.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        ApiTaskFactory.get("account/l2smssend", new JSONObject(), json).load();
        return json;
    }

    public static Single<JSONObject> verifySmsCode(String smsCode) {
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };

        JSONObject data = new JSONObject();
        try {
            data.put("code", smsCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("account/verifySmsCode", data, json).load();
        return json;
    }

    public static Single<JSONObject> verifyCaptcha(String code) {
        // A non-zero code fails with the whole response text as the exception message; on success
        // only the data object is emitted.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") != 0) {
                    throw new Exception(json.toString());
                }
                return json.getJSONObject("data");
            }
        };

        JSONObject data = new JSONObject();
        try {
            data.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("captcha/verify", data, json).load();
        return json;
    }

    public static Single<JSONObject> loadAddressConfig(String current) {
        // No code check: the data object is emitted whenever present, and a missing data key fails
        // the Single.
        final RxJsonTaskListener<JSONObject> data = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) throws Throwable {
                return json.getJSONObject("data");
            }
        };
        JSONObject json = new JSONObject();
        try {
            // current is sent under the name version.
            json.put("version", current);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("common/address", json, data).load();
        return data;
    }

    public static Single<L2PwdInfo> loadL2PwdInfo() {
        // A non-zero code yields null from the transform instead of an error.
        final RxApiTaskListener<L2PwdInfo, TypedResponsePojo<L2PwdInfo>> pojo = new RxApiTaskListener<L2PwdInfo, TypedResponsePojo<L2PwdInfo>>(new ParameterizedType<TypedResponsePojo<L2PwdInfo>>() {
        }) {

            @Override
            public L2PwdInfo onTransform(TypedResponsePojo<L2PwdInfo> json) {
                if (json.code == 0) {
                    return json.data;
                }
                return null;
            }
        };
        ApiTaskFactory.get("account/info", new JSONObject(), pojo).load();
        return pojo;
    }

    public static Single<JSONObject> checkL2Password(String pass) {
        // The password travels under the key oldpassword.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("oldpassword", pass);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        ApiTaskFactory.get("account/l2pwdcheck", data, json).load();
        return json;
    }

    public static Single<JSONObject> requestSmsCode() {
        // Empty body, raw response passed through.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        ApiTaskFactory.get("account/getSmsCode", new JSONObject(), json).load();
        return json;
    }

    public static Single<JSONObject> loginWithL2Password(String code, String pass) {
        // code and password are sent as given, and the raw response is passed through.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("code", code);
            data.put("password", pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("account/l2pwdchecklogin", data, json).load();
        return json;
    }

    public static Single<JSONObject> resetPassword(JSONObject info) {
        // Fails when the code is missing or non-zero; the caller's info object is sent as the body
        // unchanged.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) throws Throwable {
                if (!json.has("code") || json.getInt("code") != 0) {
                    throw new Exception();
                }

                return json;
            }
        };
        ApiTaskFactory.get("account/resetpass", info, json).load();
        return json;
    }

    public static Single<JSONObject> changePassword(JSONObject info) {
        // The caller's info is sent unchanged and the response is passed through without a code
        // check.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        ApiTaskFactory.get("account/changepass", info, json).load();
        return json;
    }

    public static Flowable<Country> loadSmsCountries(boolean inCache) {
        // Fails when the code is missing or non-zero; otherwise every data element becomes a
        // Country in response order.
        final RxJsonTaskListener<List<Country>> json = new RxJsonTaskListener<List<Country>>() {
            @Override
            public List<Country> onTransform(JSONObject json) throws Throwable {
                if (!json.has("code") || json.getInt("code") != 0) {
                    throw new Exception();
                }

                JSONArray array = json.getJSONArray("data");
                List<Country> countries = new ArrayList<>();
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    countries.add(Country.getInstance(array.getJSONObject(i)));
                }
                return countries;
            }
        };
        ApiTaskFactory.get("common/smsCountry", new JSONObject(), json).load(inCache);
        // flattenAsFlowable emits each country as its own item and then completes; an empty list
        // completes without items.
        return json.flattenAsFlowable(new Function<List<Country>, Iterable<Country>>() {
            @Override
            public Iterable<Country> apply(List<Country> countries) {
                return countries;
            }
        });
    }

    public static Single<JSONObject> sendMobileVerifyCode(String country, String mobile, boolean voice) {
        // Rejects only a response without a code key.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) throws Throwable {
                if (!json.has("code")) {
                    throw new Exception();
                }

                return json;
            }
        };

        JSONObject data = new JSONObject();
        try {
            data.put("country", country);
            data.put("mobile", mobile);
            data.put("voice", voice ? "yes" : "no");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get("account/newDeviceSend", data, json).load();
        return json;
    }

    public static Single<JSONObject> sendDeviceVerifyCode(String deviceId, String platform) {
        // Same endpoint as sendMobileVerifyCode, but the body is built from the deviceId text.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject json) throws Throwable {
                if (!json.has("code")) {
                    throw new Exception();
                }

                return json;
            }
        };

        JSONObject data = null;
        try {
            // deviceId is parsed as JSON text and its own fields stay in the body; its id becomes
            // bind_id, or "" without one. When the text is not valid JSON the constructor throws,
            // data stays null and that null is what is passed on.
            data = new JSONObject(deviceId);
            data.put("bind_id", data.has("id") ? data.getString("id") : "");
            data.put("platform", platform);
            data.put("voice", "no");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get("account/newDeviceSend", data, json).load();
        return json;
    }

    public void loadFollows(String uid, String type, String nextkey, String preModuleId, String moduleId) {
        // Parsing happens in onStream; onComplete converts the users off the main thread and posts
        // the results back to it.
        AsyncHttpTaskListener<TypedResponsePojo<FollowsResponse>> listener = new AsyncHttpTaskListener<TypedResponsePojo<FollowsResponse>>() {

            @Override
            public TypedResponsePojo<FollowsResponse> onStream(String key, InputStream is) throws Throwable {
                TypedResponsePojo<FollowsResponse> response = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<FollowsResponse>>() {
                });

                return response;
            }

            @ThreadMode(ThreadMode.Type.WORKER)
            @Override
            public void onComplete(String key, @Nullable final TypedResponsePojo<FollowsResponse> response) {
                try {
                    // userInfos are converted to UserWithRelation on the worker thread, then
                    // onUsersLoaded gets the title, users and next key on the main thread.
                    if (UserInfoProvider.this.listener != null) {
                        final List<UserWithRelation> users = new ArrayList<>();
                        if (response.data.userInfos != null && response.data.userInfos.size() > 0) {
                            for (User.Pojo pojo : response.data.userInfos) {
                                users.add(UserWithRelation.valueOf(pojo));
                            }
                        }
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                UserInfoProvider.this.listener.onUsersLoaded(response.data.title, users, response.data.next);
                            }
                        });
                    }
                    // An attached recommendTpl4 is converted and posted as a separate onTplLoaded
                    // callback, posted after the user list.
                    if (response.data.recommendTpl4 != null) {
                        final RecommendTpl4 tpl4 = RecommendTpl4.fromPojo(response.data.recommendTpl4);
                        if (UserInfoProvider.this.listener != null && tpl4 != null) {
                            Worker.postMain(new Runnable() {
                                @Override
                                public void run() {
                                    UserInfoProvider.this.listener.onTplLoaded(tpl4);
                                }
                            });
                        }
                    }
                } catch (Throwable e) {
                    // Any Throwable during conversion, including a null response or data, is
                    // routed to onError and thus handleError.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                UserInfoProvider.this.handleError(e);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };

        Map<String, String> params = new ArrayMap<>();
        Log.d(TAG, String.valueOf(uid));
        try {
            params.put("uid", String.valueOf(uid));
            params.put("nextkey", nextkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // type "follow" selects the following list; any other value, including null, selects the
        // followers list.
        String url = "follow".equals(type) ? "social/followinguser" : "social/followedbyuser";
        ApiTaskFactory.get(url, params, preModuleId, moduleId, listener).load();
    }

    public void loadFriendsDynamic(final String nextKey) {
        // Parsing is a plain LoganSquare parse; onComplete maps each entry to a view type and
        // posts the result to the main thread.
        AsyncHttpTaskListener<TypedResponsePojo<FriendsDynamic.DataEntity>> listener = new AsyncHttpTaskListener<TypedResponsePojo<FriendsDynamic.DataEntity>>() {

            @ThreadMode(ThreadMode.Type.WORKER)
            @Override
            public void onComplete(String key, @Nullable final TypedResponsePojo<FriendsDynamic.DataEntity> response) {
                // Only code 0 with data builds items; otherwise the branch below posts an error.
                if (response.code == 0 && response.data != null) {
                    List<FriendsDynamic> dynamics = FriendsDynamic.fromPojoList(response.data.behaviorList);
                    final List<IndexedItem> items = new ArrayList<>();
                    if (dynamics != null && dynamics.size() > 0) {
                        for (FriendsDynamic dynamic : dynamics) {
                            // view type depends on the dynamic type, the number of shows and whether they are videos
                            int viewType;
                            switch (dynamic.type) {
                                // A follow entry always uses view type 2, regardless of its shows.
                                case "follow":
                                    viewType = 2;
                                    break;
                                case "like_by_brand_account":
                                    // One liked show uses 7 when it is a video and 3 otherwise;
                                    // for example num 3 with only videos gives 8, num 3 with a
                                    // normal show or num 6 gives 4.
                                    if (dynamic.num == 1) {
                                        viewType = dynamic.shows.get(0).type == ShowTypes.VIDEO ? 7 : 3;
                                    } else {
                                        viewType = dynamic.num <= 4 && hasNoNormalShow(dynamic) ? 8 : 4;
                                    }
                                    break;
                                case "nice_events":
                                    // Here the test is inverted: num 3 with at least one normal
                                    // show gives 14, num 3 with none gives 16, as does any num
                                    // above 4.
                                    if (dynamic.num == 1) {
                                        viewType = dynamic.shows.get(0).type == ShowTypes.VIDEO ? 15 : 13;
                                    } else {
                                        viewType = dynamic.num <= 4 && !hasNoNormalShow(dynamic) ? 14 : 16;
                                    }
                                    break;
                                case "zan":
                                    // A single video gives 5, a single non-video 0; num 2 with all
                                    // videos gives 6, while a normal show or more than 4 gives 1.
                                    if (dynamic.num == 1) {
                                        viewType = dynamic.shows.get(0).type == ShowTypes.VIDEO ? 5 : 0;
                                    } else {
                                        viewType = dynamic.num <= 4 && hasNoNormalShow(dynamic) ? 6 : 1;
                                    }
                                    break;
                                case "brand_share_pic":
                                    // Only the count matters: 1 gives 17, more than 1 gives 18,
                                    // and 0 or a negative count falls back to 0.
                                    if (dynamic.num == 1) {
                                        viewType = 17;
                                    } else if (dynamic.num > 1) {
                                        viewType = 18;
                                    } else {
                                        viewType = 0;
                                    }
                                    break;
                                case "nice_daily":
                                    // Like nice_events: a single video gives 11, a single
                                    // non-video 9; up to 4 shows with a normal one gives 10,
                                    // otherwise 12.
                                    if (dynamic.num == 1) {
                                        viewType = dynamic.shows.get(0).type == ShowTypes.VIDEO ? 11 : 9;
                                    } else {
                                        viewType = dynamic.num <= 4 && !hasNoNormalShow(dynamic) ? 10 : 12;
                                    }
                                    break;
                                default:
                                    viewType = 0;
                                    break;
                            }
                            items.add(new IndexedItem(viewType, dynamic));
                        }
                    }
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            // The caller's nextKey is returned alongside the server's next key so
                            // the UI can tell which page these items belong to.
                            UserInfoProvider.this.listener.onItemsLoaded(items, nextKey, response.data.nextKey);
                        }
                    });
                    // Returning here keeps the error post below for failed responses only.
                    return;
                }
                // A non-zero code or missing data is reported through onError, its message carrying the code, e.g.
                // "STATUS CODE IS 1".
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        UserInfoProvider.this.listener.onError(new Exception("STATUS CODE IS " + response.code));
                    }
                });
            }

            @Override
            public TypedResponsePojo<FriendsDynamic.DataEntity> onStream(String key, InputStream is) throws Exception {
                return LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<FriendsDynamic.DataEntity>>() {
                });
            }

            @Override
            public void onError(Throwable e) {
                // Errors go straight to the callback without the logging that handleError adds.
                UserInfoProvider.this.listener.onError(e);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };

        JSONObject data = new JSONObject();
        try {
            data.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("user/friendsBehavior", data, listener).load(false);
    }

    /**
     * 增加关注 *
     */
    public void followUser(User user) {
        // Follows without extra info or source.
        updateFollow(user, new JSONObject(), true);
    }

    /**
     * 增加关注 *
     */
    public void followUserWithSource(User user, String source) {
        // Follows and sends the source as src.
        updateFollow(user, new JSONObject(), true, source);
    }

    /**
     * 增加关注 *
     */
    public void followUser(User user, JSONObject info) {
        // Follows with the caller's extra info passed to the request.
        updateFollow(user, info, true);
    }

    /**
     * 取消关注 *
     */
    public void unfollowUser(User user) {
        // Unfollows without extra info.
        updateFollow(user, new JSONObject(), false);
    }

    /**
     * 取消关注 *
     */
    public void unfollowUser(User user, JSONObject info) {
        // Unfollows with extra info and no source.
        updateFollow(user, info, false, null);
    }

    /**
     * 增加或取消关注
     */
    public void updateFollow(final User user, JSONObject info, final boolean follow) {
        // Same as the four-argument form with no source.
        updateFollow(user, info, follow, null);
    }

    /**
     * 增加或取消关注
     *
     * @param source follow或unfollow该用户的来源
     */
    public void updateFollow(final User user, JSONObject info, final boolean follow, String source) {
        // onStream rejects a response without data. On code 0 with a callback set, a follow calls
        // onEmpty and then onFriendsLoaded with the recommended users and true, while an unfollow
        // calls onReset. A non-zero code calls onError and then onUserFailed, both with the code
        // as message.
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<ProfileRecommendUsersPojo>>() {
            @Override
            public TypedResponsePojo<ProfileRecommendUsersPojo> onStream(String key, InputStream is) throws Exception {
                TypedResponsePojo<ProfileRecommendUsersPojo> response = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<ProfileRecommendUsersPojo>>() {
                });

                if (response.data == null) {
                    throw new Exception();
                }

                return response;
            }

            @Override
            public void onComplete(String key, @Nullable TypedResponsePojo<ProfileRecommendUsersPojo> obj) {
                try {
                    int code = obj.code;
                    if (code == 0) {
                        if (UserInfoProvider.this.listener != null) {
                            if (follow) {
                                UserInfoProvider.this.listener.onEmpty();
                                if (obj.data != null) {
                                    List<RecommendFriend> list = new ArrayList<>();
                                    for (RecommendFriend.Pojo pojo : obj.data.userList) {
                                        list.add(RecommendFriend.valueOf(pojo));
                                    }
                                    UserInfoProvider.this.listener.onFriendsLoaded(list, true);
                                }
                            } else {
                                UserInfoProvider.this.listener.onReset();
                            }
                        }
                    } else {
                        try {
                            UserInfoProvider.this.listener.onError(new Exception(String.valueOf(code)));
                            UserInfoProvider.this.listener.onUserFailed(user, new Exception(String.valueOf(code)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Transport and parse failures are only logged; the callback is not told.
            public void onError(Throwable e) {
                Log.d(TAG, "onInfoError");
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };

        Map<String, String> data = new ArrayMap<>();
        try {
            data.put("uid", String.valueOf(user.uid));
            // src is added only for a non-empty source.
            if (!TextUtils.isEmpty(source)) {
                data.put("src", source);
            }
        } catch (Exception e) {
        }

        if (follow) {
            // A follow also asks for recommended users with recuser=yes, which is what fills the
            // list passed to onFriendsLoaded.
            data.put("recuser", "yes");
        }

        // The endpoint follows the flag; the user's module ids and the caller's info go with the
        // request, and load(false) bypasses the cache.
        ApiTaskFactory.get(follow ? "social/followUser" : "social/unfollowUser", data, user.preModuleId, user.moduleId, info, listener).load(false);
    }

    /**
     * 加载错误处理 *
     */
    private void handleError(Throwable e) {
        // Logs, prints the stack trace and forwards the error to onError when a callback is set;
        // with none set the error only reaches the log.
        Log.e(TAG, "onInfoError");
        e.printStackTrace();
        if (this.listener != null) {
            listener.onError(e);
        }
    }

    public static Single<NetTestInfo> testAppNetwork() {
        // Typed by class rather than ParameterizedType; the parsed object is emitted unchanged.
        final RxApiTaskListener<NetTestInfo, NetTestInfo> load = new RxApiTaskListener<NetTestInfo, NetTestInfo>(NetTestInfo.class) {
            @Override
            public NetTestInfo onTransform(NetTestInfo obj) {
                return obj;
            }
        };
        ApiTaskFactory.get("test/appNetTest", new JSONObject(), load).load();
        return load;
    }

    public static Completable applyFollow(long uid, long uid1, String text) {
        JSONObject data = new JSONObject();
        try {
            // uid is the requesting user and uid1 goes out as follow_uid, with text as the reason.
            data.put("uid", uid);
            data.put("follow_uid", uid1);
            data.put("reason", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("social/followApply", data, new RxOkTaskListener()).load();
    }

    public static Single<JSONObject> acceptFollowApply(long applyId) {
        // A non-zero code fails; success emits only the data object.
        final RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") != 0) {
                    throw new Exception();
                }
                return json.getJSONObject("data");
            }
        };
        JSONObject data = new JSONObject();
        try {
            // The current user's uid is sent with the apply id.
            data.put("uid", Me.getCurrentUser().uid);
            data.put("apply_id", applyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("social/acceptFollowApply", data, listener).load();
        return listener;
    }

    public static Single<List<User>> loadAllFollowing() {
        // Defaults to reading from cache.
        return loadAllFollowing(true);
    }

    public static Single<List<User>> loadAllFollowing(boolean inCache) {
        // A non-zero code fails; each userinfos entry is built by getSearchInstance and typed
        // INVITE.
        final RxJsonTaskListener<List<User>> listener = new RxJsonTaskListener<List<User>>() {
            @Override
            public List<User> onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") != 0) {
                    throw new Exception();
                }
                JSONObject data = json.getJSONObject("data");
                JSONArray array = data.getJSONArray("userinfos");
                List<User> users = new ArrayList<>(array.length());
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    User user = UserWithRelation.getSearchInstance(array.getJSONObject(i));
                    user.type = User.Type.INVITE;
                    users.add(user);
                }
                return users;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        // The params map is empty; inCache is handed to load.
        ApiTaskFactory.get("social/followingAllUser", params, listener).load(inCache);
        return listener;
    }

    public static Single<List<User>> loadRecommendByFollowUser() {
        // The parser gets an empty current key, and map keeps only the items, dropping the paging
        // keys.
        UserListPojo.JsonParser parser = new UserListPojo.JsonParser<>(new User.Parser(), "");
        ApiTaskFactory.get("social/recommendByfollowUser", new JSONObject(), parser).load(false);
        return parser.map(new Function<ListPage<User>, List<User>>() {
            @Override
            public List<User> apply(ListPage<User> page) {
                return page.items;
            }
        });
    }

    public static Completable followMultiUsers(String followUids, String unfollowUids) {
        JSONObject json = new JSONObject();
        try {
            // Both arguments are sent as given, under uids and unfollow.
            json.put("uids", followUids);
            json.put("unfollow", unfollowUids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("social/followMultiUser", json, new RxOkTaskListener()).load();
    }

    public static Single<ListPage<UserWithRelation>> loadFollowNotices(final String nextkey, final int notice_id, String source) {
        // A non-zero code fails; success returns a ListPage holding the parsed notices, the
        // caller's nextkey and the server's next key.
        final RxJsonTaskListener<ListPage<UserWithRelation>> listener = new RxJsonTaskListener<ListPage<UserWithRelation>>() {
            @Override
            public ListPage<UserWithRelation> onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") != 0) {
                    throw new Exception();
                }
                JSONObject data = json.getJSONObject("data");
                String nextKey = data.getString("nextkey");
                JSONArray jsonArray = data.getJSONArray("notices");
                List<UserWithRelation> userWithRelations = parseNotices(jsonArray);
                return new ListPage<>(userWithRelations, nextkey, nextKey);
            }
        };
        JSONObject json = new JSONObject();
        try {
            // A notice_id of -1 leaves the field out of the request.
            if (notice_id != -1) {
                json.put("notice_id", notice_id);
            }
            json.put("nextkey", nextkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("notice/followlists", json, listener).load(false);
        return listener;
    }

    @WorkerThread
    private static List<UserWithRelation> parseNotices(JSONArray jsonArray) {
        List<UserWithRelation> users = new ArrayList<>(jsonArray.length());
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                UserWithRelation user = UserWithRelation.valueOf(object.getJSONObject("userInfo"));
                long noticeId = object.optLong("notice_id");
                user.relationshipList = User.getRelationShips(object.getJSONObject("relationship"), SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? "cn" : "en");
                user.ctime = object.getJSONObject("followInfo").getString("time");
                JSONObject followInfo = object.optJSONObject("followInfo");
                if (followInfo != null) {
                    User.FollowInfo followInfoDto = new User.FollowInfo();
                    followInfoDto.niceTime = followInfo.optString("niceTime");
                    followInfoDto.time = followInfo.optLong("time");
                    followInfoDto.type = followInfo.optInt("type");
                    followInfoDto.noticeId = noticeId;
                    user.followInfo = followInfoDto;
                }
                users.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }

    public static Single<ListPage<IndexedItem>> loadNiceRecommendFriends(final String fromModule, final boolean show_list, final String nextKey, String preModuleId, String moduleId) {
        // Fails on a null response, a non-zero code or missing data; each user becomes an
        // IndexedItem of view type 2, and the page keeps the caller's key plus the server's next
        // key.
        RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<RecommendUserListPojo>> listener = new RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<RecommendUserListPojo>>(new ParameterizedType<TypedResponsePojo<RecommendUserListPojo>>() {
        }) {
            @Override
            public ListPage<IndexedItem> onTransform(TypedResponsePojo<RecommendUserListPojo> json) throws Throwable {
                if (json == null || json.code != 0 || json.data == null) {
                    throw new Exception();
                }

                List<IndexedItem> items = new ArrayList<>();

                if (json.data.userInfos != null && json.data.userInfos.size() > 0) {
                    for (RecommendFriend.Pojo pojo : json.data.userInfos) {
                        items.add(new IndexedItem(2, RecommendFriend.valueOf(pojo)));
                    }
                }

                return new ListPage<IndexedItem>(items, nextKey, json.data.nextKey);
            }
        };

        JSONObject data = new JSONObject();
        try {
            data.put("uid", Me.getCurrentUser().uid);
            // showlist is sent only when true; from_module, nextkey and the current uid are always
            // sent.
            if (show_list) {
                data.put("showlist", "yes");
            }
            data.put("from_module", fromModule);
            data.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("user/nicerecommendfriend", data, preModuleId, moduleId, listener).load();
        return listener;
    }

    public static Completable bindAccount(JSONObject info) {
        // Only listed keys are copied from info, each only when present; platform defaults to "".
        JSONObject data = new JSONObject();
        try {
            data.put("platform", info.has("platform") ? info.getString("platform") : "");
            if (info.has("bind_id")) {
                data.put("bind_id", info.getString("bind_id"));
            }
            if (info.has("token")) {
                data.put("token", info.getString("token"));
            }
            if (info.has("country")) {
                data.put("country", info.getString("country"));
            }
            if (info.has("password")) {
                data.put("password", info.getString("password"));
            }
            if (info.has("mobile")) {
                data.put("mobile", info.getString("mobile"));
            }
            if (info.has("mobile_token")) {
                data.put("mobile_token", info.getString("mobile_token"));
            }
            if (info.has("bind_name")) {
                data.put("bind_name", info.getString("bind_name"));
            }
            if (info.has("mac_key")) {
                data.put("mac_key", info.getString("mac_key"));
            }
        } catch (Exception e) {
            DebugUtils.log(e);
        }
        return (Completable) ApiTaskFactory.get("account/bind", data, new RxOkTaskListener()).load();
    }

    public static Completable unbindPlatform(String bind_id, String sns) {
        JSONObject data = new JSONObject();
        try {
            // Only the platform goes in the request body; the result is reported through the
            // Completable.
            data.put("platform", sns);
        } catch (Exception e) {
            DebugUtils.log(e);
        }
        return (Completable) ApiTaskFactory.get("account/unbind", data, new RxOkTaskListener()).load();
    }

    public static Single<JSONObject> unbindPlatformWithCode(String bind_id, String sns, String code) {
        // A non-zero code fails; success emits the whole response.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") != 0) {
                    throw new Exception();
                }
                return json;
            }
        };
        JSONObject data = new JSONObject();
        try {
            // Same unbind endpoint as unbindPlatform, with the code added.
            data.put("platform", sns);
            data.put("code", code);
        } catch (Exception e) {
            DebugUtils.log(e);
        }
        ApiTaskFactory.get("account/unbind", data, json).load();
        return json;
    }

    public static Completable batchModifySettings(JSONObject jsonObject) {
        // The caller's JSON is sent unchanged; the Completable reports the outcome.
        RxOkTaskListener listener = new RxOkTaskListener();
        ApiTaskFactory.get("user/batchModifySpeSettings", jsonObject, listener).load();
        return listener;
    }

    /**
     * Sets one named option: value is "yes" or "no" from the flag, the current uid is included,
     * and source is added only when non-empty.
     */
    public static Completable modifySetting(boolean on, String option, @Nullable String source) {
        RxOkTaskListener listener = new RxOkTaskListener();
        JSONObject data = new JSONObject();
        try {
            data.put("uid", String.valueOf(Me.getCurrentUser().uid));
            data.put("option", option);
            data.put("value", on ? "yes" : "no");
            if (!TextUtils.isEmpty(source)) {
                data.put("source", source);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("user/modifySettings", data, listener).load();
        return listener;
    }

    public static Completable modifySetting(boolean on, String option) {
        // Passing "" leaves source out of the request.
        return modifySetting(on, option, "");
    }

    public static Completable unlikeRecommendUser(long owner_uid, String preModuleId, String moduleId) {
        JSONObject data = new JSONObject();
        try {
            // The owner uid is sent with the module ids; the Completable reports the outcome.
            data.put("uid", owner_uid);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("social/unlikeRecommendUser", data, preModuleId, moduleId, new RxOkTaskListener()).load();
    }

    public static Completable checkRejectName(String name) {
        JSONObject data = new JSONObject();
        try {
            // The name is sent as given; the Completable reports the outcome.
            data.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("user/isRejectUname", data, new RxOkTaskListener()).load();
    }

    public static Single<JSONObject> checkBlock(User user) {
        // Wraps one user in a list so the batch check can be reused.
        List<User> users = new ArrayList<>();
        users.add(user);
        return checkBlockUsers(users);
    }

    private static Single<JSONObject> checkBlockUsers(List<User> users) {
        // A non-zero code fails; success emits the data object.
        final RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") == 0) {
                    JSONObject info = json.getJSONObject("data");
                    return info;
                } else {
                    throw new Exception();
                }
            }
        };
        // The uids are sent as a JSON array under checkUids, in list order.
        JSONArray ids = new JSONArray();
        int size = users.size();
        for (int i = 0; i < size; i++) {
            ids.put(users.get(i).uid);
        }
        JSONObject data = new JSONObject();
        try {
            data.put("checkUids", ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("social/checkBlock", data, listener).load();
        return listener;
    }

    public static Single<JSONObject> logout(User user) {
        // A non-zero code fails; success emits the whole response.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") != 0) {
                    throw new Exception();
                }
                return json;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("uid", String.valueOf(user.uid));
            // device_token is always sent as an empty string with the user's uid.
            params.put("device_token", "");
        } catch (Exception e) {
        }
        ApiTaskFactory.get("account/logout", params, json).load();
        return json;

    }

    public static Single<String> toggleChatBlock(User u) {
        final User user = u;
        // The request chosen below depends on the current chatBlock flag: false blocks and true
        // unblocks. On code 0 the new state is emitted, "yes" after blocking and "no" after
        // unblocking; the user object itself is not changed here.
        final RxJsonTaskListener<String> json = new RxJsonTaskListener<String>() {
            @Override
            public String onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") == 0) {
                    return !user.chatBlock ? "yes" : "no";
                } else {
                    throw new Exception();
                }
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("uid", String.valueOf(user.uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(!user.chatBlock ? "chat/block" : "chat/unblock", data, json).load();
        return json;
    }

    public static Single<String> setRemarkName(long uid, String name) {
        final String remarkName = name;
        // On code 0 the name that was sent is emitted; otherwise the error message is the code
        // text.
        final RxJsonTaskListener<String> json = new RxJsonTaskListener<String>() {
            @Override
            public String onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") == 0) {
                    return remarkName;
                } else {
                    throw new Exception(json.getString("code"));
                }
            }
        };

        Map<String, String> data = new ArrayMap<>();
        data.put("uid", String.valueOf(uid));
        data.put("remarkName", remarkName);
        ApiTaskFactory.get("social/setRemarkName", data, json).load();
        return json;
    }

    public static Single<String> toggleDefriend(User u) {
        final User user = u;
        // Same toggle pattern as toggleChatBlock, driven by userBlock and the defriend endpoints;
        // failure carries the message "remote error".
        final RxJsonTaskListener<String> json = new RxJsonTaskListener<String>() {
            @Override
            public String onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") == 0) {
                    return !user.userBlock ? "yes" : "no";
                } else {
                    throw new Exception("remote error");
                }
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("uid", String.valueOf(user.uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(!user.userBlock ? "social/defriendUser" : "social/undefriendUser", data, json).load();
        return json;
    }

    public static Completable checkAvatarGuide(User user) {
        JSONObject data = new JSONObject();
        try {
            // Sends the user's uid; the Completable reports the outcome.
            data.put("uid", user.uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("social/canAvatarGuide", data, new RxOkTaskListener()).load();
    }

    public static Completable likeAvatar(User user) {
        JSONObject data = new JSONObject();
        try {
            // Sends the user's uid; the Completable reports the outcome.
            data.put("uid", user.uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("social/likeAvatar", data, new RxOkTaskListener()).load();
    }

    public static Completable reportContent(ReportActivity.ReportTarget target, ReportData data, final List<String> imagePaths) {
        // type and text are always sent; each target then adds its own id fields and selects its
        // endpoint.
        RxOkTaskListener listener = new RxOkTaskListener();
        JSONObject json = new JSONObject();
        try {
            json.put("type", data.type);
            json.put("text", data.detail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = null;
        switch (target) {
            case LIVE:
                url = "common/reportLive";
                try {
                    json.put("rlid", data.id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SHOW:
                url = "common/reportShow";
                try {
                    json.put("rsid", data.id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case USER:
                url = "common/reportUser";
                try {
                    JSONArray array = new JSONArray();
                    // A null image list sends an empty pic array.
                    if (imagePaths != null) {
                        for (String path : imagePaths) {
                            array.put(path);
                        }
                    }
                    json.put("ruid", data.id);
                    json.put("pic", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case LIVE_AUDIENCE:
                url = "common/reportLiveAudience";
                try {
                    // A live audience report carries three ids: the user, id1 as lid and id2 as
                    // cid.
                    json.put("ruid", data.id);
                    json.put("lid", data.id1);
                    json.put("cid", data.id2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any other target throws immediately, before a request is built.
                throw new IllegalStateException("unknow report type");
        }

        ApiTaskFactory.get(url, json, listener).load();
        return listener;
    }

    /**
     * Serializes a tag for the server; a null tag gives an empty object. A USER brand is sent as
     * type CUSTOM with bid 0 and subtype phone_invite plus its phone number as did, or subtype
     * user plus its id as did; any other brand sends its id as bid, did 0 and subtype "". Example:
     * USER brand id 9, phoneNo 0 → type CUSTOM, subtype "user", did 9, bid 0.
     */
    private static JSONObject buildTagJson(Tag tag) {
        JSONObject json = new JSONObject();
        if (tag == null) {
            return json;
        }
        Brand brand = tag.brand;
        Brand.Type type = brand.type;
        long id = brand.id;
        long did;
        long bid;
        String subtype;
        if (type == Brand.Type.USER) {
            type = Brand.Type.CUSTOM;
            did = brand.phoneNo;
            if (did > 0L) {
                bid = 0L;
                subtype = "phone_invite";
            } else {
                bid = 0L;
                subtype = "user";
                did = id;
            }
        } else {
            did = 0L;
            subtype = "";
            bid = id;
        }
        try {
            json.put("bid", bid);
            json.put("pic_x", String.valueOf(tag.x));
            json.put("pic_y", String.valueOf(tag.y));
            // Direction LEFT is sent as 0 and every other direction as 1.
            json.put("direct", tag.direct == Tag.Direction.LEFT ? 0 : 1);
            json.put("type", type);
            json.put("content", tag.brand.name);
            json.put("subtype", subtype);
            json.put("did", did);
            JSONObject subData = new JSONObject();
            // USER brands also repeat subtype and did inside sub_data, matching the top-level
            // values.
            if (tag.brand.type == Brand.Type.USER) {
                subData.put("subtype", brand.phoneNo > 0L ? "phone_invite" : "user");
                long phoneNo = brand.phoneNo;
                subData.put("did", phoneNo <= 0L ? tag.brand.id : phoneNo);
                json.put("type", Brand.Type.CUSTOM);
                json.put("sub_data", subData);
            }
            json.put("show_type", tag.type.raw);
            // Custom tags additionally send their icon path and a position_info object with the
            // text box and picture geometry.
            if (tag.type == Tag.Type.CUSTOM) {
                json.put("icon_path", tag.iconPath);
                JSONObject position = new JSONObject();
                position.put("txt_box_width", tag.textWidth);
                position.put("txt_box_height", tag.textHeight);
                position.put("pic_height", tag.picHeight);
                position.put("pic_width", tag.picWidth);
                position.put("txt_box_x", tag.textLeftMargin);
                position.put("txt_box_y", tag.textTopMargin);
                position.put("pic_x", tag.pic_x);
                position.put("pic_y", tag.pic_y);
                position.put("rotate_angle", tag.rotate_angle);
                json.put("position_info", position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns true when no show is NORMAL, which includes an empty show list.
     */
    private static boolean hasNoNormalShow(FriendsDynamic data) {
        for (int i = 0; i < data.shows.size(); i++) {
            if (data.shows.get(i).type == ShowTypes.NORMAL) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies checked into isChecked for RecommendFriend entries; header items and String titles in
     * the list are skipped.
     */
    private static void markCheckedFriends(List<Object> peopleList) {
        for (Object item : peopleList) {
            if (item instanceof RecommendFriend) {
                RecommendFriend user = (RecommendFriend) item;
                user.isChecked = user.checked;
            }
        }
    }

    public static Single<CancellationFailureInfo> checkDeleteClaim() {
        // A non-zero code yields null instead of an error.
        RxApiTaskListener<CancellationFailureInfo, TypedResponsePojo<CancellationFailureInfo>> load = new RxApiTaskListener<CancellationFailureInfo, TypedResponsePojo<CancellationFailureInfo>>(new ParameterizedType<TypedResponsePojo<CancellationFailureInfo>>() {
        }) {
            @Override
            public CancellationFailureInfo onTransform(TypedResponsePojo<CancellationFailureInfo> obj) {
                int code = obj.code;
                if (code == 0) {
                    return obj.data;
                }
                return null;
            }
        };
        ApiTaskFactory.get("account/checkDelClaim", new JSONObject(), load).load();
        return load;
    }

    public static Single<JSONObject> checkDeleteStep2(String country, String mobile, String smsCode) {
        // Pass-through transform; the subscriber reads the code itself.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("country", country);
            data.put("mobile", mobile);
            data.put("code", smsCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("account/delStep2Check", data, json).load();
        return json;
    }

    public static Single<JSONObject> prepareDeleteStep2() {
        // Empty body; the raw response is passed through.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        ApiTaskFactory.get("account/delStep2Pre", new JSONObject(), json).load();
        return json;
    }

    public static Single<CancellationResultInfo> deleteAccount() {
        // A non-zero code yields null instead of an error.
        RxApiTaskListener<CancellationResultInfo, TypedResponsePojo<CancellationResultInfo>> load = new RxApiTaskListener<CancellationResultInfo, TypedResponsePojo<CancellationResultInfo>>(new ParameterizedType<TypedResponsePojo<CancellationResultInfo>>() {
        }) {
            @Override
            public CancellationResultInfo onTransform(TypedResponsePojo<CancellationResultInfo> obj) {
                int code = obj.code;
                if (code == 0) {
                    return obj.data;
                }
                return null;
            }
        };
        ApiTaskFactory.get("account/unbindAllAndDeleteAccount", new JSONObject(), load).load();
        return load;
    }

    /**
     * The parser starts from an empty current key, and the result is reduced to its items.
     */
    @SuppressWarnings("unchecked")
    public static Single<List<UserWithRelation>> loadTwoDegreeFollowing(String uid, String moduleId, String preModuleId) {
        UserListPojo.JsonParser parser = new UserListPojo.JsonParser<>(new UserWithRelation.Parser(), "");

        JSONObject data = new JSONObject();
        try {
            data.put("uid", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("social/twoDegreeFollowingUsers", data, moduleId, preModuleId, parser).load();
        // The raw Function types let the untyped ListPage be mapped to its item list.
        return parser.map((Function<ListPage, List>) page -> extractItems(page));
    }

    private static List extractItems(ListPage page) throws Exception {
        return page.items;
    }

    public static Single<ListPage<User>> loadDefriendingUsers(String nextKey, int limit) {
        // The parser itself is the returned Single, carrying the caller's nextKey as the current
        // page key.
        UserListPojo.JsonParser parser = new UserListPojo.JsonParser<>(new User.Parser(), nextKey);
        Map<String, String> params = new ArrayMap<>();
        try {
            // limit is sent as a string alongside nextkey.
            params.put("limit", String.valueOf(limit));
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("social/defriendingUser", params, parser).load();
        return parser;
    }

    public static Single<ListPage<UserWithRelation>> loadTaFollowingUsers(String uid, String nextKey) {
        // Same shape as loadDefriendingUsers, with the target uid instead of a limit.
        UserListPojo.JsonParser parser = new UserListPojo.JsonParser<>(new UserWithRelation.Parser(), nextKey);
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("uid", String.valueOf(uid));
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("social/taFollowingUsers", params, parser).load();
        return parser;
    }

    public static Single<JSONObject> checkL2PasswordSyntax(String l2password) {
        // Pass-through transform; the subscriber reads the code itself.
        final RxJsonTaskListener<JSONObject> json = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject json) {
                return json;
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("l2password", l2password);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        ApiTaskFactory.get("account/l2pwdsyntaxcheck", data, json).load();
        return json;
    }

    public static Single<SkuSetting.SettingCard> loadPrivateSettings() {
        // A non-zero code fails with "Error code <code>"; the request has an empty parameter map.
        RxApiTaskListener<SkuSetting.SettingCard, TypedResponsePojo<SkuSetting.SettingCard>> load = new RxApiTaskListener<SkuSetting.SettingCard, TypedResponsePojo<SkuSetting.SettingCard>>(new ParameterizedType<TypedResponsePojo<SkuSetting.SettingCard>>() {
        }) {
            @Override
            public SkuSetting.SettingCard onTransform(TypedResponsePojo<SkuSetting.SettingCard> obj) throws Throwable {
                if (obj.code != 0) {
                    throw new Exception("Error code " + obj.code);
                }
                return obj.data;
            }
        };
        ArrayMap<String, String> params = new ArrayMap<>();
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("user/getPrivateSettings").data(params).get(), load).load();
        return load;
    }

    public static Single<SkuSetting> loadSneakerSettings() {
        // Same pattern as loadPrivateSettings, for the sneaker settings endpoint.
        RxApiTaskListener<SkuSetting, TypedResponsePojo<SkuSetting>> load = new RxApiTaskListener<SkuSetting, TypedResponsePojo<SkuSetting>>(new ParameterizedType<TypedResponsePojo<SkuSetting>>() {
        }) {
            @Override
            public SkuSetting onTransform(TypedResponsePojo<SkuSetting> obj) throws Throwable {
                if (obj.code != 0) {
                    throw new Exception("Error code " + obj.code);
                }
                return obj.data;
            }
        };
        ArrayMap<String, String> params = new ArrayMap<>();
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("user/getSneakerSettings").data(params).get(), load).load();
        return load;
    }

    public static Single<ListPage<IndexedItem>> loadQualityRecommendUsers(final String nextKey) {
        // Same conversion as loadNiceRecommendFriends: each user becomes an IndexedItem of view
        // type 2.
        RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<RecommendUserListPojo>> listener = new RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<RecommendUserListPojo>>(new ParameterizedType<TypedResponsePojo<RecommendUserListPojo>>() {
        }) {
            @Override
            public ListPage<IndexedItem> onTransform(TypedResponsePojo<RecommendUserListPojo> json) throws Throwable {
                if (json == null || json.code != 0 || json.data == null) {
                    throw new Exception();
                }

                List<IndexedItem> items = new ArrayList<>();

                if (json.data.userInfos != null && json.data.userInfos.size() > 0) {
                    for (RecommendFriend.Pojo pojo : json.data.userInfos) {
                        items.add(new IndexedItem(2, RecommendFriend.valueOf(pojo)));
                    }
                }

                return new ListPage<IndexedItem>(items, nextKey, json.data.nextKey);
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("uid", Me.getCurrentUser().uid);
            data.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("user/recommendQualityUser", data, listener).load();
        return listener;
    }

    public static Single<ListPage<Account>> loadBindAccounts() {
        // Shorthand with empty module ids.
        return loadBindAccounts("", "");
    }

    public static Single<ListPage<Account>> loadBindAccounts(String preModuleId, String moduleId) {
        // A non-zero code fails with "code error"; parseAccounts also stores a mobile account's
        // bind id as a side effect, and the page has empty keys.
        final RxJsonTaskListener<ListPage<Account>> listener = new RxJsonTaskListener<ListPage<Account>>() {
            @Override
            public ListPage<Account> onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") != 0) {
                    throw new Exception("code error");
                }

                List<Account> accounts = parseAccounts(json.getJSONArray("data"));
                return new ListPage<>(accounts, "", "");
            }

        };
        ApiTaskFactory.get("account/bindinfo", new JSONObject(), preModuleId, moduleId, listener).load();
        return listener;
    }

    public static Single<ListPage<UserWithRelation>> loadCollectUserList() {
        Log.d(TAG, "getCollectUserList");

        final ArrayMap<String, String> params = new ArrayMap<>();
        // The parser is returned directly, starting from an empty key, with the request sent at
        // priority 10.
        UserListPojo.JsonParser load = new UserListPojo.JsonParser<>(new UserWithRelation.Parser(), "");
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("social/followingalluser").data(params).priority(10).get(), load).load();
        return load;

    }

    /**
     * 加载 话题/品牌/自定义 下的参与用户信息
     *
     * @param brand   品牌
     * @param nextKey 分页key
     */
    public static Single<ListPage<UserWithRelation>> loadTagUsers(Brand brand, final String nextKey) {
        // A non-zero code fails; users are parsed with their avatars, and the page pairs the
        // caller's nextKey with the server's.
        final RxJsonTaskListener<ListPage<UserWithRelation>> json = new RxJsonTaskListener<ListPage<UserWithRelation>>() {
            @Override
            public ListPage<UserWithRelation> onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") != 0) {
                    throw new Exception();
                }

                JSONObject data = json.getJSONObject("data");
                JSONArray array = data.getJSONArray("users");
                List<UserWithRelation> users = parseUsersWithAvatar(array);
                String key = data.getString("nextkey");
                return new ListPage<>(users, nextKey, key);
            }
        };

        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("tid", String.valueOf(brand.id));
            // The brand type's toString is the ttype value; subtype is added only when set.
            params.put("ttype", brand.type.toString());
            Log.d(TAG, "subtype is: " + brand.subType);
            if (brand.subType != null) {
                params.put("subtype", brand.subType.toString());
            }
            // String.valueOf turns a null nextKey into the text "null".
            params.put("nextkey", String.valueOf(nextKey));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get("tag/users", params, brand.preModuleId, brand.moduleId, json).load();
        return json;
    }

    @WorkerThread
    private static List<UserWithRelation> parseUsersWithAvatar(JSONArray jsonArray) throws Exception {
        List<UserWithRelation> list = new ArrayList<>();

        for (int i = 0, count = jsonArray.length(); i < count; i++) {
            UserWithRelation user = UserWithRelation.valueOf(jsonArray.getJSONObject(i));
            user.avatar = jsonArray.getJSONObject(i).has("avatar_54") ? jsonArray.getJSONObject(i).getString("avatar_54") :
                    (jsonArray.getJSONObject(i).has("avatar") ? jsonArray.getJSONObject(i).getString("avatar") : "");
            user.type = User.Type.INVITE;
            list.add(user);
        }

        return list;
    }

    public static Single<CancellationReasonInfo> fetchDeleteReasons(){
        // A non-zero code yields null instead of an error.
        RxApiTaskListener<CancellationReasonInfo, TypedResponsePojo<CancellationReasonInfo>> load = new RxApiTaskListener<CancellationReasonInfo, TypedResponsePojo<CancellationReasonInfo>>(new ParameterizedType<TypedResponsePojo<CancellationReasonInfo>>() {
        }) {
            @Override
            public CancellationReasonInfo onTransform(TypedResponsePojo<CancellationReasonInfo> obj) {
                int code = obj.code;
                if (code == 0) {
                    return obj.data;
                }
                return null;
            }
        };
        ApiTaskFactory.get("account/delStep3Pre", new JSONObject(), load).load();
        return load;
    }
}
