/*
 * Handles push events for the app: a successful bind or unbind records the bound state, and
 * binding also registers the user and channel ids with the server. onMessage parses the JSON
 * payload. It first runs independent side effects, such as a chat broadcast, user-data refreshes
 * and the club-unblock check. It then works out the target page, as a routing URL or the main
 * screen, and hands it to a PushNotificationCallback, which builds the notification. Each stage
 * has its own try/catch, so a bad field in one stage does not stop the stages after it. The tag
 * and click callbacks do nothing.
 */
package com.quaronia.main.receivers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity_;

import java.util.List;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ClubUnblockManager;
import unnamed.FollowRequest;
import unnamed.PushNotificationCallback;
import unnamed.PushSettings;
import com.quaronia.main.router.Router;
import unnamed.UrlCallback;
import unnamed.UrlResolver;
import com.quaronia.main.data.managers.UserManager;

public class NicePushMessageReceiver extends FrontiaPushMessageReceiver {
    public static final String TAG = NicePushMessageReceiver.class.getSimpleName();

    // Gives helper classes access to getNotificationType.
    public static int resolveNotificationType(NicePushMessageReceiver receiver, JSONObject content) {
        // Returns 2 or 4, worked out only from the content's "nid" field.
        return getNotificationType(content);
    }

    /**
     * 调用PushManager.startWork后，sdk将对push
     * server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。 如果您需要用单播推送，需要把这里获取的channel
     * id和user id上传到应用server中，再调用server接口用channel id和user id给单个手机或者用户推送。
     *
     * @param context   BroadcastReceiver的执行Context
     * @param errorCode 绑定接口返回值，0 - 成功
     * @param appid     应用id。errorCode非0时为null
     * @param userId    应用user id。errorCode非0时为null
     * @param channelId 应用channel id。errorCode非0时为null
     * @param requestId 向服务端发起的请求id。在追查问题时有用；
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        // On a non-zero errorCode the stored bound flag keeps its previous value.
        if (errorCode == 0) {
            PushSettings.setPushBound(context, true);
        }

        // Runs whatever errorCode is, so the ids are passed through exactly as the bind callback
        // delivered them.
        new FollowRequest().bindPush(userId, channelId);
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context             上下文
     * @param message             推送的消息
     * @param customContentString 自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(final Context context, String message,
                          String customContentString) {
        try {
            // The payload must be JSON with an "aps" object; if it is not, getJSONObject throws,
            // the outer catch takes it, and the whole push is dropped.
            JSONObject content = new JSONObject(message);
            JSONObject aps = content.getJSONObject("aps");
            // A missing alert leaves msg empty, which later skips the notification entirely while
            // the side effects above still run.
            String msg = aps.has("alert") ? aps.getString("alert") : "";
            // A missing badge becomes -1. Only a badge above 0 adds the count text: badge 3 gives
            // "<app name> " plus notice_count formatted with 3, while 0 or -1 gives the app name
            // and a trailing space.
            int badge = aps.has("badge") ? aps.getInt("badge") : -1;
            String title = context.getString(R.string.app_name);
            String content2 = title + " " +
                    (badge > 0 ? String.format(context.getString(R.string.notice_count), badge) : "");

            //check if cid is available
            try {
                // A chat message ("push_cid") takes priority; follow or collect pushes only
                // refresh followers and profile when no chat id is present.
                if (content.has("push_cid")) {
                    Intent i = new Intent("pushreceiver_new_message");
                    i.putExtra("cid", content.getLong("push_cid"));
                    broadcastIntent(i, context);
                } else if (content.has("collect_uid") || content.has("push_uid")) {
                    UserManager.getInstance().refreshFollowers();
                    UserManager.getInstance().refreshProfile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Unknown pre_action values are ignored; this runs before and independently of any
                // notification.
                if (content.has("pre_action")) {
                    String pre_action = content.getString("pre_action");
                    switch (pre_action) {
                        case "goto_checkunblock_club":
                            ClubUnblockManager.getInstance().checkUnblock();
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(msg)) {
                //如果是在聊天界面的话不用弹出通知
                boolean shouldNotify = true;
                // Chat pushes are not shown as notifications while the chat thread screen is in
                // front; pushes without push_cid always notify.
                if (content.has("push_cid") && AppUtils.isActivityOnTop(context, "com.quaronia.main.activities.ChatThreadActivity_")) {
                    shouldNotify = false;
                }
                if (shouldNotify) {
                    UrlResolver.IntentCallback callback = new PushNotificationCallback(this, content, context, content2, msg, badge);
                    Intent intent = null;
                    try {
                        String url = "";
                        // The first matching key decides the URL, so the order matters. For
                        // {"act":17,"push_sid":5,"push_cid":9} the act check wins and gives
                        // /show/5, not /chat/9. An explicit "nurl" skips all of this.
                        if (!content.has("nurl")) {
                            if (content.has("act") && content.getInt("act") == 18) {
                                url = "http://app.example/user/" + content.getLong("push_pid");
                            } else if (content.has("act") && content.getInt("act") == 17) {
                                url = "http://app.example/show/" + content.getLong("push_sid");
                            } else if (content.has("push_cid")) {
                                url = "http://app.example/chat/" + content.getLong("push_cid");
                            } else if (content.has("sid")) {
                                url = "http://app.example/show/" + content.getLong("sid");
                            } else if (content.has("pid")) {
                                url = "http://app.example/user/" + content.getLong("pid");
                            } else if (content.has("bid")) {
                                url = "http://app.example/brand/" + content.getLong("bid");
                            } else if (content.has("collect_uid")) {
                                url = "http://app.example/user/" + content.getLong("collect_uid");
                            } else if (content.has("comment")) {
                                // Requires comment_id as well; if it is missing, getLong throws,
                                // no intent is delivered to the callback, but the foreground
                                // broadcast below still runs.
                                url = "http://app.example/show/" + content.getLong("comment") + "?commentId=" + content.getLong("comment_id");
                            } else if (content.has("reply")) {
                                url = "http://app.example/show/" + content.getLong("reply");
                            } else if (content.has("push_uid")) {
                                url = "http://app.example/user/" + content.getLong("push_uid");
                            } else if (content.has("push_sid")) {
                                url = "http://app.example/show/" + content.getLong("push_sid");
                            } else if (content.has("activityId")) {
                                url = "http://app.example/sticker/" + content.getLong("activityId");
                            } else if (content.has("aid")) {
                                url = "http://app.example/sticker/" + content.getLong("aid");
                            } else if (content.has("push_pid")) {
                                url = "http://app.example/user/" + content.getLong("push_pid");
                            } else if (content.has("url")) {
                                url = content.getString("url");
                            } else if (content.has("click_action")) {
                                String click_action = content.getString("click_action");
                                if (click_action.equals("goto_club_show")) {
                                    // Missing ids default to 0 here, whereas goto_club_notice
                                    // needs club_id and show_id to be present. An unknown
                                    // click_action leaves url empty, and the push falls through to
                                    // the main screen.
                                    url = "http://app.example/tribeshow?tribe_id=" + content.optLong("club_id", 0) + "&tribe_show_id=" + content.optLong("show_id", 0) + "&tribe_comment_id=" + content.optLong("comment_id", 0);
                                } else if (click_action.equals("goto_club_notice")) {
                                    url = "http://app.example/tribeshow?tribe_id=" + content.getLong("club_id") + "&tribe_show_id=" + content.getLong("show_id") + "&tribe_comment_id=" + 0;
                                } else if (click_action.equals("goto_club_invite")) {
                                    url = content.getString("invite_url");
                                } else if (click_action.equals("goto_club_feed")) {
                                    url = "http://app.example/tribe?tribe_id=" + content.optLong("club_id", 0);
                                }
                            }
                            if (!TextUtils.isEmpty(url)) {
                                // Stores the derived URL back into the payload, so the dispatch
                                // check below handles both sender-provided and derived URLs the
                                // same way.
                                content.put("nurl", url);
                            }
                        }
                        if (content.has("nurl") && !TextUtils.isEmpty(content.getString("nurl"))) {
                            // The router resolves the URL asynchronously through UrlResolver, and
                            // UrlCallback forwards the resulting intent to the notification
                            // callback.
                            UrlResolver resolver = new UrlResolver(NiceApplication.getAppContext(), new UrlCallback(this, callback));
                            Router.dispatch(Uri.parse(content.getString("nurl")), resolver);
                        } else {
                            // NEW_TASK is needed to start an activity from a receiver context;
                            // SINGLE_TOP reuses an existing main screen on top instead of stacking
                            // another.
                            intent = MainActivity_.newBuilder(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP).get();
                            callback.onIntent(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Sent only for pushes that passed the notify checks, whether or not the
                    // intent step above succeeded.
                    if (AppUtils.isForeground(context)) {
                        Intent i = new Intent("pushreceiver_new_notice");
                        broadcastIntent(i, context);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void broadcastIntent(Intent intent, Context context) {
        // Sticky, so a receiver registered after the push arrives still gets the last intent of
        // that action.
        context.sendStickyBroadcast(intent);
    }

    // 2 when the push carries a notice id, 4 otherwise
    private static int getNotificationType(JSONObject content) {
        int type = 4;
        try {
            // A missing "nid" or a "nid" of 0 keeps type 4; a non-numeric "nid" throws, the
            // exception is caught, and the type also stays 4.
            long nid = content.has("nid") ? content.getLong("nid") : 0;
            if (nid != 0) {
                type = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * 接收通知点击的函数。注：推送通知被用户点击前，应用无法通过接口获取通知的内容。
     *
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context    上下文
     * @param errorCode  错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
     * @param successTags 设置成功的tag
     * @param failTags    设置失败的tag
     * @param requestId  分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> successTags, List<String> failTags, String requestId) {
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context     上下文
     * @param errorCode   错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
     * @param successTags 成功删除的tag
     * @param failTags    删除失败的tag
     * @param requestId   分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> successTags, List<String> failTags, String requestId) {
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码。0表示列举tag成功；非0表示失败。
     * @param tags      当前应用设置的所有tag。
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
    }

    /**
     * PushManager.stopWork() 的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        // A failed unbind leaves the stored flag marked as bound.
        if (errorCode == 0) {
            PushSettings.setPushBound(context, false);
        }
    }

}
