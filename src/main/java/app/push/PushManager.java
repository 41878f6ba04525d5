/*
 * Lazily created singleton around the JPush SDK. init stores the application context, skips guests
 * and sets SDK flags. On the first run it registers for a push token; the callback onTokenResult
 * stores the token, turns off location collection, sets the channel on a worker and reports the
 * token to the backend. The token and last user id are static, so a later init for a different
 * user re-reports the existing token instead of registering again. startPush and stopPush use the
 * context that init stores.
 */
package app.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.push2.JiguangPushParams;
import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;

import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

public class PushManager {

    private static final String TAG = "NicePushManager";
    @SuppressLint("StaticFieldLeak")
    private static PushManager instance;
    private static String token;
    private static long userId;//当前的userId（为了判断切换用户的操作）
    private Context context;

    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    private void updateChannel() {
        JPushInterface.setChannel(context, AppUtils.getChannel(context));
    }

    private PushManager() {
    }

    /**
     * Called by the SDK with the registration result; the token is stored before reportPushId
     * runs, because reportPushId reads it.
     */
    private void onTokenResult(TokenResult tokenResult) {
        Log.i(TAG, tokenResult.toString());
        token = tokenResult.getToken();
        JPushInterface.setLbsEnable(context, false);

        // The channel update is posted to a worker rather than run inline.
        Worker.postWorker(this::updateChannel);
        reportPushId();
    }

    public void init(@NonNull final Context context) {
        // Holding the application context keeps the long-lived singleton from retaining the
        // caller's Activity.
        this.context = context.getApplicationContext();

        // The context is stored before this guest check, so startPush and stopPush still have a
        // context for guests.
        if (!UserManager.isLoggedIn()) {
            Log.i(TAG, "游客模式不初始化极光");
            return;
        }
        Log.i(TAG, "init");

        JPushInterface.setDebugMode(false);
        JCollectionAuth.enableAutoWakeup(context, false);
        JCollectionAuth.setAuth(context, true);
        JCoreInterface.setWakeEnable(context, false);

        if (TextUtils.isEmpty(token)) {// 初次, 注册并上报
            // Recording the uid before registering means a later init by the same user neither
            // registers nor reports again.
            userId = Me.getCurrentUser().uid;
            Log.i(TAG, "第一次初始化");
            registerToken();
        } else if (userId != Me.getCurrentUser().uid) {//切换账号
            userId = Me.getCurrentUser().uid;
            Log.i(TAG, "切换用户，调用reportPushId");
            reportPushId();
        }
        // Resume runs on every logged-in init, even while token registration is still pending.
        startPush();
    }

    public void reportPushId() {
        // With no token yet, the backend report is sent with null params; otherwise the token
        // fills both constructor arguments.
        JiguangPushParams jiguangPushParams = null;
        if (!TextUtils.isEmpty(token)) {
            jiguangPushParams = new JiguangPushParams(token, token);
        }
        NiceApiManager.getInstance().reportDeviceInfo(jiguangPushParams);
        Log.i(TAG, "reportPushId");
    }

    public void startPush() {
        Log.i(TAG, "start");
        // SDK exceptions are printed and swallowed, so a failed resume or stop never reaches the
        // caller.
        try {
            JPushInterface.resumePush(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPush() {
        Log.i(TAG, "stop");
        try {
            JPushInterface.stopPush(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerToken() {
        // Asynchronous registration; the result arrives later through onTokenResult.
        JPushUPSManager.registerToken(context, "YOUR_JPUSH_APP_KEY", null, null, this::onTokenResult);
    }

}
