package com.quaronia.main.data.api

import android.text.TextUtils
import com.quaronia.common.data.enumerable.NoticeNum
import com.quaronia.common.http.RetrofitFactory
import com.quaronia.common.http.model.HttpResult
import com.quaronia.common.http.utils.ApiConfig
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.chat.data.ChatMessageTypes
import com.quaronia.main.chat.db.ChatListDao
import com.quaronia.main.data.enumerable.Me
import com.quaronia.utils.storage.LocalDataPrvdr
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.HashMap

class NoticeApi {

    private var service: PushNoticeApi = RetrofitFactory.getInstance().create(PushNoticeApi::class.java)

    fun bindPushPlatform(pushPlatform: String, payload: String?) {
        if (payload.isNullOrEmpty()) return
        try {
            val json = JSONObject(payload)
            json.put("android_push_platform", pushPlatform)
            val body = json.toString().toRequestBody(ApiConfig.JSON)
            service.markPushRead(body)
                .compose(RxHelper.observableTransformer())
                .subscribe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unbindPushPlatform(pushPlatform: String, payload: String?) {
        if (payload.isNullOrEmpty()) return
        try {
            val json = JSONObject(payload)
            json.put("android_push_platform", pushPlatform)
            val body = json.toString().toRequestBody(ApiConfig.JSON)
            service.markPushReceived(body)
                .compose(RxHelper.observableTransformer())
                .subscribe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fetchNoticeNum(from: String): Observable<HttpResult<NoticeNum>> {
        val timelineText = LocalDataPrvdr.get("follow_timeline", "")
        val timeline = if (TextUtils.isEmpty(timelineText)) 0L else timelineText.toLong()
        val params = HashMap<String, String>()
        params["uid"] = Me.getCurrentUser().uid.toString()
        params["timeline"] = timeline.toString()
        params["type"] = "1"
        params["support"] = ChatMessageTypes.TYPES_JOINED
        params["tmp_from"] = from
        val isFirst = !TextUtils.isEmpty(from) && "first" == from
        return service.getNewMessageCount(params)
            .subscribeOn(Schedulers.io())
            .map { result ->
                if (result.isSuccess() && result.getData() != null) {
                    val response = result.getData() as NoticeNum
                    // The follow badge is hidden on the first request and while no timeline is stored
                    response.feedNum = if (isFirst) 0 else response.followShow
                    response.chatNum = ChatListDao.getInstance().getSystemPushUnreadCount()
                    if (timeline == 0L) {
                        response.feedNum = 0
                    }
                }
                result
            }
    }

    companion object {

        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NoticeApi() }

        @JvmStatic
        fun getInstance(): NoticeApi = lazyInstance.value
    }
}
