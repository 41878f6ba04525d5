/*
 * Receives the JPush SDK's callbacks and turns notification events into app actions. For a button
 * tap on a notification, it reads the action extra from the intent. For an arrived notification,
 * it parses the extras with PushParser and reports backParams through NoticeApi. For an opened
 * notification, a logged-out user is sent to the visitor login screen. Otherwise the parsed url is
 * routed, starting activities in a new task, and backParams are reported. The other callbacks only
 * log or defer to the superclass.
 */
package com.quaronia.main.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import push.PushParser
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService
import com.quaronia.main.data.api.NoticeApi
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.login.activities.LoginWithVisitorActivity
import com.quaronia.main.router.Router
import com.quaronia.router.api.BaseRouteHandler
import com.quaronia.utils.Log

class PushMessageService : JPushMessageService() {
    companion object {
        private const val TAG = "PushMessageService"
    }

    /**
     * Every branch only logs, so a button tap has no effect beyond logging.
     */
    override fun onMultiActionClicked(context: Context, intent: Intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮")
        // Without extras, or with a null or empty action extra, the method returns early.
        val bundle = intent.extras ?: return
        val nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")
        if (nActionExtra.isNullOrEmpty()) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null")
            return
        }
        when (nActionExtra) {
            "my_extra1" -> {
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一")
                return
            }
            "my_extra2" -> {
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二")
                return
            }
            "my_extra3" -> {
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三")
                return
            }
            else -> {
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义")
            }
        }
    }

    override fun onNotificationSettingsCheck(context: Context, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:$isOn,source:$source")
    }

    /**
     * The backParams of the parsed payload are sent to NoticeApi.unbindPushPlatform under the name
     * jiguang. A null parse result skips the report.
     */
    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] $message")
        try {
            // Any exception from parsing or reporting is caught and printed, so a malformed
            // payload cannot escape this callback.
            val pushData = PushParser.parseMessage(message.notificationExtras)
            pushData ?: return
            Log.i(TAG, pushData.toString())
            NoticeApi.getInstance().unbindPushPlatform("jiguang", pushData.backParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The login check comes first: a logged-out user gets the login screen, and the payload is
     * neither parsed, routed nor reported.
     */
    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] $message")
        try {
            if (!UserManager.isLoggedIn()) {
                // 拉起登录页面
                val loginIntent = Intent(context, LoginWithVisitorActivity::class.java)
                // NEW_TASK is needed because the context here is the service, not an activity.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(loginIntent)
                return
            }

            val pushData = PushParser.parseMessage(message.notificationExtras)
            pushData ?: return
            // Routing happens before the bind report. An exception thrown while routing jumps to
            // the outer catch and skips the report.
            Router.handleUrl(
                Uri.parse(pushData.url),
                BaseRouteHandler(context, {
                    try {
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        context.startActivity(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            )
            // Reports the opened notification's backParams under the name jiguang, the same name
            // used in onNotifyMessageArrived.
            NoticeApi.getInstance().bindPushPlatform("jiguang", pushData.backParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        Log.e(TAG, "[onCommandResult] $cmdMessage")
    }

    override fun onConnected(context: Context, isConnected: Boolean) {
        Log.e(TAG, "[onConnected] $isConnected")
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Log.e(TAG, "[onMessage] $customMessage")
    }

    override fun onMobileNumberOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    override fun onNotifyMessageDismiss(context: Context, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] $message")
    }

    override fun onRegister(context: Context, registrationId: String) {
        Log.e(TAG, "[onRegister] $registrationId")
    }

    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onTagOperatorResult(context, jPushMessage)
    }
}
