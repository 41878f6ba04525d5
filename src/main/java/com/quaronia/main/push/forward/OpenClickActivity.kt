/*
 * A transient activity that is opened when a notification is clicked. In onCreate it reads the
 * payload from the intent, reports the open to JPush and NoticeApi, routes to the payload's url,
 * and finishes. parseNotification must run before reportClick because it sets pushSdkName from the
 * payload's rom_type. Any parse failure yields null, and both later steps then return without
 * acting. Whenever the activity stops it also finishes, so it does not remain in the back stack.
 */
package com.quaronia.main.push.forward

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.push2.PushData
import push.PushParser
import cn.jpush.android.api.JPushInterface
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.data.api.NoticeApi
import com.quaronia.main.router.Router
import com.quaronia.router.api.BaseRouteHandler
import com.quaronia.utils.Log
import org.json.JSONException
import org.json.JSONObject

@Suppress("DEPRECATION")
class OpenClickActivity : BaseActivity() {
    companion object {
        private const val TAG = "PUSH-OpenClickActivity"
        private const val MSG_ID_KEY = "msg_id"
        private const val ROM_TYPE_KEY = "rom_type"
        private const val N_TITLE_KEY = "n_title"
        private const val N_CONTENT_KEY = "n_content"
        private const val N_EXTRAS_KEY = "n_extras"
    }

    /**
     * Stays jiguang unless parseNotification reads a rom_type and maps it through
     * PushParser.getVendorName.
     */
    private var pushSdkName = "jiguang"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "用户点击打开了通知")
        val pushData = parseNotification()
        reportClick(pushData)
        openRouterLink(pushData)
        finish()
    }

    /**
     * 解析通知内容
     */
    private fun parseNotification(): PushData? {

        //通过intent.getData()来获取附加字段
        var jsonData: String? = intent.data?.toString()
        // The intent data URI is tried first. The JMessageExtra string extra is used only when the
        // data is null or empty.
        if (jsonData.isNullOrEmpty() && intent.extras != null) {
            jsonData = intent.extras?.getString("JMessageExtra")
        }
        Log.i(TAG, "data from JMessageExtra : $jsonData")
        // An empty or missing payload returns null before any JSON parsing or open report.
        if (jsonData.isNullOrEmpty()) {
            return null
        }

        try {
            val jsonObject = JSONObject(jsonData)
            val msgId =
                jsonObject.optString(MSG_ID_KEY);         //极光Push推送消息ID
            // optInt yields 0 when rom_type is absent, and that value is narrowed to a byte for
            // both the vendor lookup and the open report.
            val romType =
                jsonObject.optInt(ROM_TYPE_KEY).toByte() //推送SDK通道类型
            pushSdkName = PushParser.getVendorName(romType)
            JPushInterface.reportNotificationOpened(
                this,
                msgId,
                romType
            )  //上报打开统计
            Log.i(
                TAG,
                "whichPushSDK : " + PushParser.getVendorName(romType)
            )
            // When n_extras is empty the method falls through and returns null, even though the
            // open has already been reported.
            val nExtras = jsonObject.optString(N_EXTRAS_KEY);
            if (!TextUtils.isEmpty(nExtras)) {
                return PushParser.parseMessage(nExtras)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return null
    }

    private fun reportClick(pushData: PushData?) {
        // A null payload or empty backParams skips the NoticeApi report.
        if (pushData?.backParams.isNullOrEmpty()) {
            return
        }

        NoticeApi.getInstance().bindPushPlatform(pushSdkName, pushData?.backParams)
    }

    /**
     * 拉起对应页面
     */
    private fun openRouterLink(pushData: PushData?) {
        // A null payload or empty url skips routing, so the activity only finishes.
        if (pushData?.url.isNullOrEmpty()) {
            return
        }

        try {
            Router.handleUrl(
                Uri.parse(pushData?.url),
                BaseRouteHandler(this, {
                    try {
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        this.startActivity(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finishing on stop also covers the case where the routed activity covers this one before
     * onCreate's own finish takes effect.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }
}
