/*
 * Builds the summary panel for a finished stream: the host's avatar, fan, like and view counts,
 * the elapsed time, close and home buttons and three share buttons. The constructor fills
 * everything from the Live and the counts it is given. setShareRequestMap later turns share
 * requests into a ShareModel, which the static shareTo* methods read when sharing to WeChat
 * contacts, WeChat moments or Weibo. The static methods take the view as an argument, and the
 * separate listener and callback objects built with this view use them to reach its private state.
 */
package com.quaronia.main.live.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.StreamingEndEvent;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.main.views.avatars.AvatarFreeView;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CapturedImageCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExitClickListener;
import unnamed.FinishClickListener;
import unnamed.ImageFetcher;
import unnamed.InfoViewCaptureTask;
import unnamed.LiveShareApi;
import unnamed.LiveShareModel;
import unnamed.LocalPrefs;
import unnamed.ShareButtonClickListener;
import unnamed.ShareContentType;
import unnamed.ShareLogInfo;
import unnamed.ShareModel;
import unnamed.ShareModelUtils;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.ShareRequestsCallback;
import unnamed.ShareTarget;
import com.quaronia.common.data.enumerable.ShareAction;
import unnamed.ThreadUtils;
import unnamed.UserSession;
import com.quaronia.main.live.helper.WechatContactsImageCallback;
import com.quaronia.main.live.helper.WechatMomentImageCallback;
import com.quaronia.main.live.helper.WeiboImageCallback;

public class StreamingEndView extends RelativeLayout{

    /**
     * Called by finish before the StreamingEndEvent is posted.
     */
    public static interface OnFinishListener {

        public void onFinish();

    }

    public static interface UriCallback {

        public void onUriResolved(Uri uri);

    }

    private AvatarFreeView avatar;
    private TextView fansText;
    private TextView likeText;
    private TextView durationText;
    private TextView viewCountText;
    private Button closeButton;
    private Button homeButton;

    /**
     * Filled with the same live data in the constructor and handed to InfoViewCaptureTask when
     * sharing.
     */
    private StreamingEndInfoView infoView;

    /**
     * Null until setShareRequestMap receives a non-empty map; the shareTo* methods read their
     * requests from it.
     */
    private ShareModel shareModel;
    /**
     * The requests as given to setShareRequestMap, used there to seed each per-platform request.
     */
    private Map<ShareChannelType, ShareRequest> shareRequestMap;
    private Live live;
    private long viewCount;
    /**
     * Epoch seconds: the constructor compares it with System.currentTimeMillis() / 1000.
     */
    private long startTime;
    private OnFinishListener finishListener;

    /**
     * Weak, so this view does not keep the activity alive; get() returns null once the activity
     * has been collected.
     */
    private WeakReference<Activity> activityRef;
    
    /**
     * One listener serves all three share buttons.
     */
    private View.OnClickListener shareClickListener = new ShareButtonClickListener(this);

    /**
     * Asks LiveShareApi for this stream's share requests and passes the result to a callback built
     * around this view.
     */
    public static void loadShareRequests(StreamingEndView view) {
        LiveShareApi.loadShareRequests(view.live, new ShareRequestsCallback(view));
    }

    /**
     * Looks up the WeChat contacts request in the share model and builds a share log entry with
     * photo type, platform "weixin_friend" and the model's source, plus the show id under "sid"
     * when the model is a Show. It then fetches the request's image and passes it, with the log
     * entry, to WechatContactsImageCallback. Any exception, including a null shareModel or no
     * request for this channel, ends in a short error toast.
     */
    public static void shareToWechatContacts(StreamingEndView view, ShareModel shareModel, Activity activity) {
        try {
            ShareRequest request = (ShareRequest) shareModel.getShareRequests().get(ShareChannelType.WECHAT_CONTACTS);
            String source = ShareModelUtils.getSource(shareModel);
            JSONObject extra = new JSONObject();
            if (shareModel instanceof Show) {
                extra.put("sid", ((Show) shareModel).id);
            }
            ShareLogInfo.Builder logBuilder = new ShareLogInfo.Builder();
            logBuilder.type = ShareAction.SHARE_PHOTO.toString();
            logBuilder.platform = "weixin_friend";
            logBuilder.source = source;
            logBuilder.extra = extra;
            ShareLogInfo logInfo = logBuilder.build();
            ImageFetcher.prepare(Uri.parse(request.imageUri));
            ImageFetcher.fetch(Uri.parse(request.imageUri), view.activityRef.get(), new WechatContactsImageCallback(view, request, logInfo, activity));
        } catch (Exception e) {
            Toast.makeText(view.activityRef.get(), view.activityRef.get().getString(R.string.streaming_end_view_string), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Shows a long toast, then runs InfoViewCaptureTask on the worker with infoView and a
     * CapturedImageCallback for the chosen platform.
     */
    public static void share(StreamingEndView view, ShareChannelType platform) {
        StreamingEndInfoView infoView = view.infoView;
        CapturedImageCallback callback = new CapturedImageCallback(view, platform);
        Toast.makeText(view.activityRef.get(), view.activityRef.get().getString(R.string.streaming_end_view_string_2), Toast.LENGTH_LONG).show();
        ThreadUtils.runOnWorker(new InfoViewCaptureTask(view, infoView, callback));
        // Analytics are logged only when a live is set, and a platform other than the three listed
        // gets an empty function_tapped. Example: liveId 42 shared to WEIBO logs
        // share_from=live_finished, live_id="42", function_tapped=weibo.
        if (view.live != null) {
            String functionTapped = "";
            switch (platform) {
                case WECHAT_CONTACTS:
                    functionTapped = "weixin_friends";
                    break;
                case WECHAT_MOMENT:
                    functionTapped = "weixin_moment";
                    break;
                case WEIBO:
                    functionTapped = "weibo";
                    break;
                default:
                    break;
            }
            long liveId = view.live.liveId;
            Map params = new HashMap<>();
            try {
                params.put("share_from", "live_finished");
                params.put("live_id", "" + liveId);
                params.put("function_tapped", functionTapped);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NiceLogAgent.onActionDelayEventByWorker(view.activityRef.get(), "share_tapped", params);
        }
    }

    /**
     * Notifies the finish listener if one is set, then always posts StreamingEndEvent(true), so
     * subscribers hear of it even without a listener.
     */
    public static void finish(StreamingEndView view) {
        if (view.finishListener != null) {
            view.finishListener.onFinish();
        }
        EventBus.getDefault().post(new StreamingEndEvent(true));
    }

    /**
     * Same flow as shareToWechatContacts but for the moment channel: it is logged with platform
     * "weixin" and handed to WechatMomentImageCallback.
     */
    public static void shareToWechatMoment(StreamingEndView view, ShareModel shareModel, Activity activity) {
        try {
            ShareRequest request = (ShareRequest) shareModel.getShareRequests().get(ShareChannelType.WECHAT_MOMENT);
            String source = ShareModelUtils.getSource(shareModel);
            JSONObject extra = new JSONObject();
            if (shareModel instanceof Show) {
                extra.put("sid", ((Show) shareModel).id);
            }
            ShareLogInfo.Builder logBuilder = new ShareLogInfo.Builder();
            logBuilder.type = ShareAction.SHARE_PHOTO.toString();
            logBuilder.platform = "weixin";
            logBuilder.source = source;
            logBuilder.extra = extra;
            ShareLogInfo logInfo = logBuilder.build();
            ImageFetcher.prepare(Uri.parse(request.imageUri));
            ImageFetcher.fetch(Uri.parse(request.imageUri), view.activityRef.get(), new WechatMomentImageCallback(view, request, logInfo, activity));
        } catch (Exception e) {
            Toast.makeText(view.activityRef.get(), view.activityRef.get().getString(R.string.streaming_end_view_string), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static OnFinishListener getFinishListener(StreamingEndView view) {
        return view.finishListener;
    }

    /**
     * Unlike the WeChat paths, Weibo sharing builds no log entry and passes only the request and
     * the activity to its callback.
     */
    public static void shareToWeibo(StreamingEndView view, ShareModel shareModel, Activity activity) {
        try {
            // without a stored weibo token the account has to be bound first
            if (TextUtils.isEmpty(LocalPrefs.getString("weibo_token", ""))) {
                activity.startActivity(new Intent(activity, BindWeiboAccountActivity.class));
            } else {
                ShareRequest request = (ShareRequest) shareModel.getShareRequests().get(ShareChannelType.WEIBO);
                ImageFetcher.prepare(Uri.parse(request.imageUri));
                ImageFetcher.fetch(Uri.parse(request.imageUri), view.activityRef.get(), new WeiboImageCallback(view, request, activity));
            }
        } catch (Exception e) {
            Toast.makeText(view.activityRef.get(), view.activityRef.get().getString(R.string.streaming_end_view_string), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static ShareModel getShareModel(StreamingEndView view) {
        return view.shareModel;
    }

    public static WeakReference getActivityRef(StreamingEndView view) {
        return view.activityRef;
    }

    /**
     * live must be non-null, since its user and counts are read right away.
     */
    public StreamingEndView(Activity activity, Live live, long viewCount, long startTime) {
        super(activity);
        this.activityRef = new WeakReference<Activity>(activity);
        this.live = live;
        this.startTime = startTime;
        this.viewCount = viewCount;
        inflate(getContext(), R.layout.view_streaming_end, this);
        this.setBackgroundColor(this.getResources().getColor(R.color.black_80));
        avatar = (AvatarFreeView) this.findViewById(R.id.avatar);
        fansText = (TextView) this.findViewById(R.id.tv_fans);
        likeText = (TextView) this.findViewById(R.id.tv_like);
        durationText = (TextView) this.findViewById(R.id.tv_duration);
        viewCountText = (TextView) this.findViewById(R.id.tv_view_count);
        closeButton = (Button) this.findViewById(R.id.btn_close);
        homeButton = (Button) this.findViewById(R.id.btn_home);
        infoView = (StreamingEndInfoView) this.findViewById(R.id.view_streaming_info);
        infoView.setData(live, viewCount, startTime);
        avatar.setData(live.user);
        // A negative count is treated as unknown and leaves the layout's default text in place;
        // the same holds for likes, views and duration below.
        if (live.fansNum >=0) {
            fansText.setText(live.fansNum + "");
        }
        if (live.likeNum >=0) {
            likeText.setText(((int)live.likeNum) + "");
        }
        if (viewCount >=0) {
            viewCountText.setText(viewCount + "");
        }
        if (startTime >=0) {
            // Elapsed seconds since startTime, minus one, never below zero. Example: 3726 seconds
            // elapsed gives 3725, which splits into 5 s and 62 min, then 2 min and 1 h, shown as
            // "01:02:05".
            long time = Math.max(0, System.currentTimeMillis() / 1000 - startTime - 1);
            int h, m ,s;
            s = (int) time % 60;
            time /= 60;
            m = (int) time % 60;
            h = (int) time / 60;
            String duration = null;
            // Each part is zero-padded to two digits; 100 hours or more simply print with more
            // digits.
            if (h < 10) {
                duration = "0" + h + ":";
            } else {
                duration = h + ":";
            }
            if (m < 10) {
                duration += "0" + m + ":";
            } else {
                duration += "" + m + ":";
            }
            if (s < 10) {
                duration += "0" + s + "";
            } else {
                duration += "" + s + "";
            }
            durationText.setText(duration);
        }
        // The home button appears only when more than 10 seconds have passed since startTime. This
        // check uses the raw difference, without the one-second deduction above.
        if (System.currentTimeMillis() / 1000 - startTime > 10) {
            homeButton.setVisibility(VISIBLE);
        }
        this.findViewById(R.id.btn_share_wechat).setOnClickListener(shareClickListener);
        this.findViewById(R.id.btn_share_wechat_moment).setOnClickListener(shareClickListener);
        this.findViewById(R.id.btn_share_weibo).setOnClickListener(shareClickListener);

        closeButton.setOnClickListener(new FinishClickListener(this));
        homeButton.setOnClickListener(new ExitClickListener(this));
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    public void setShareRequestMap(Map<ShareChannelType, ShareRequest> shareRequestMap) {
        // A null or empty map is ignored, leaving any earlier shareModel in place.
        if (shareRequestMap == null || shareRequestMap.size() == 0) {
            return;
        }
        this.shareRequestMap = shareRequestMap;
        Live live = this.live;
        LiveShareModel liveShareModel = new LiveShareModel();
        ShareChannelType[] platforms = LiveShareModel.PLATFORMS;
        // Falls back to the session user when the live carries none; that user's name and avatar
        // go into every request.
        User user = live.user;
        if (user == null) {
            user = UserSession.Holder.getInstance().getUser();
        }
        Map requests = new EnumMap<>(ShareChannelType.class);
        // Builds one request per platform in LiveShareModel.PLATFORMS, seeded from the matching
        // entry of the given map. Each request has enabled set to false, a fixed text, and the
        // title and description strings from resources.
        for (ShareChannelType platform : platforms) {
            ShareRequest.Builder builder = new ShareRequest.Builder(this.shareRequestMap.get(platform));
            builder.enabled = false;
            builder.setTarget(ShareAction.DEFAULT, platform);
            builder.text = "\uff03\u6211\u5728demo\u76f4\u64ad\uff03\u4ece@demo \u5206\u4eab\uff0c\u53bb\u770b\u4e00\u4e0b";
            builder.userName = user.name;
            builder.userAvatar = user.avatar;
            builder.title = getContext().getString(R.string.streaming_end_view_builder_title);
            builder.description = getContext().getString(R.string.streaming_end_view_builder_description);
            ShareRequest request = builder.build();
            ShareTarget target = new ShareTarget();
            // weibo gets a link with photo and text, the other platforms a plain photo
            if (platform.equals(ShareChannelType.WEIBO)) {
                target.contentType = ShareContentType.LINK_PHOTO_TEXT;
                target.shareType = ShareAction.SHARE_PHOTO;
                target.platform = platform;
            } else {
                target.contentType = ShareContentType.PHOTO;
                target.shareType = ShareAction.DEFAULT;
                target.platform = platform;
            }
            request.shareTarget = target;
            // The EnumMap keys requests by platform, which is how the shareTo* methods look them
            // up.
            requests.put(platform, request);
        }
        liveShareModel.shareRequests = requests;
        // Assigned only after every platform's request is built, so an exception partway through
        // leaves the previous model in place.
        shareModel = liveShareModel;
    }
}
