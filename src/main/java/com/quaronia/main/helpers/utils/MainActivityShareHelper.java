/*
 * Starts photo shares to WeChat Moments, Qzone and Weibo through ShareRouter, using the
 * ShareRequest objects a Show already carries per channel and recording outcomes with StatHelper.
 * shareToTarget picks the route from a target string. The Qzone route goes through the static
 * pendingShow slot: queueQzoneShare fills it, and sharePendingShow drains it only while the
 * application has a current activity, so a show queued without one waits for a later
 * sharePendingShow call. The Qzone share itself runs in a runnable handed to Worker.postMain, and
 * its callbacks clear pendingShow again on error, success or cancel. shareSilently routes a share
 * with callbacks that do nothing.
 */
package com.quaronia.main.helpers.utils;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareConfigUtils;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.util.Map;

import org.json.JSONObject;

/**
 * 分享帮助类
 */
public class MainActivityShareHelper {
    private static final String TAG = "MainActivityShareHelper";
    /**
     * Single slot for a show waiting to be shared to Qzone; each queueQzoneShare call overwrites
     * it, so only the latest queued show is kept. It is emptied by sharePendingShow once handed
     * off and again by the Qzone share callbacks.
     */
    public static Show pendingShow;

    public static void sharePendingShow() {
        // Without a current activity there is no context for the share, so pendingShow is left
        // untouched for a later call.
        if (NiceApplication.getApplication().getCurrentActivity() == null) {
            return;
        }
        try {
            if (pendingShow != null) {
                // Hands off a clone of the pending show; the slot is emptied right after
                // scheduling, before the share itself has run.
                shareToQzone(NiceApplication.getApplication().getCurrentActivity(),
                        pendingShow.clone());
                pendingShow = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 公开分享问题
     *
     * @param context 当前的activity context
     * @param show    showData
     * @param where   分享的渠道
     */
    public static void shareToTarget(final Context context, final Show show, String where) {

        // Per-channel requests prepared on the show; each branch below picks the one for its
        // channel.
        Map<ShareChannelType, ShareRequest> shareRequests = show.getShareRequests();

        // The three target checks are separate ifs, but one where string can match at most one of
        // them; an unrecognised string shares nothing, and where must not be null.
        if (where.equals("sharetarget_wechat_timeline")) {
            try {
                Log.i("nice_log", "wechat share to wechat ....");
                JSONObject extraJsonObject = new JSONObject();
                extraJsonObject.put("sid", show.id);
                // Packs the show id into an extra JSON payload such as {"sid": id}, wrapped in a
                // WeChat share content whose string form becomes the request's extra.
                WXShareHelper.ShareContent shareContent = WXShareHelper.ShareContent.builder()
                        .setUrl(ShareAction.SYNC_PHOTO.toString()).setTitle("weixin").setDescription("photo_send")
                        .setExtra(extraJsonObject).build();
                // Copies the show's prepared Moments request through the builder with the new
                // extra, then attaches the SYNC_PHOTO config for Moments and marks it as coming
                // from publishing.
                ShareRequest shareRequest = ShareRequest.builder(shareRequests.get(ShareChannelType.WECHAT_MOMENT))
                        .extra(shareContent.toString()).get();
                shareRequest.shareConfig = ShareConfigUtils.getShareConfig(ShareAction.SYNC_PHOTO, ShareChannelType.WECHAT_MOMENT);
                shareRequest.fromPublish = true;
                ShareRouter.getInstance().share(ShareChannelType.WECHAT_MOMENT, shareRequest, new ShareActor.ShareActorCallback() {
                    @Override
                    public void onError(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable throwable) {
                        StatHelper.logShareFailure("photo_send", "weixin", show, throwable);
                    }

                    @Override
                    public Context getContext() {
                        return context;
                    }

                    @Override
                    public void onCanceled(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable throwable) {

                    }

                    @Override
                    public void onStart(ShareChannelType shareChannelType, ShareRequest shareRequest) {

                    }

                    @Override
                    public void onSuccess(ShareChannelType shareChannelType, ShareRequest shareRequest) {
                        StatHelper.logShareSuccess("photo_send", "weixin", show);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Qzone is not shared directly but goes through the pending-show slot.
        if (where.equals("sharetarget_qzone")) {
            queueQzoneShare(show);
        }

        if (where.equals("sharetarget_weibo")) {
            shareToWeibo(context, show);
        }
    }

    /**
     * 执行分享
     *
     * @param show
     */
    public static void queueQzoneShare(final Show show) {
        try {
            // The show is stored first so that, if no activity is current right now, it stays
            // queued for a later sharePendingShow call.
            pendingShow = show;
            sharePendingShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享到qzone
     *
     * @param show showData
     */
    private static void shareToQzone(Context context, final Show show) {

        // Nothing to share; no callback runs and pendingShow is not touched here.
        if (show == null) {
            return;
        }
        Log.e(TAG, "shareToQzone " + show.toJSONObject().toString());

        final ShareChannelType channelType = ShareChannelType.QZONE;
        // The request lookup and the share run inside a runnable handed to Worker.postMain
        // together with 1000, not on the calling stack, so this method returns before sharing
        // starts.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {

                ShareRequest shareRequest = show.getShareRequests().get(ShareChannelType.QZONE);
                // A show without a Qzone request is dropped quietly; no callback fires, so none of
                // the callbacks below clear pendingShow on this path.
                if (shareRequest == null) {
                    return;
                }
                // Attaches the SYNC_PHOTO config for Qzone to the request taken from the show
                // before routing it.
                shareRequest.shareConfig = ShareConfigUtils.getShareConfig(ShareAction.SYNC_PHOTO, ShareChannelType.QZONE);

                ShareRouter.getInstance().share(channelType, shareRequest, new ShareActor.ShareActorCallback() {
                    @Override
                    public void onError(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable throwable) {
                        StatHelper.logShareFailure("photo_send", "qzone", show, throwable);
                        // Each final outcome (error, success, cancel) empties the slot while
                        // onStart leaves it; this also empties the slot if another show was queued
                        // in the meantime.
                        pendingShow = null;
                    }

                    @Override
                    public void onSuccess(ShareChannelType shareChannelType, ShareRequest shareRequest) {
                        StatHelper.logShareSuccess("photo_send", "qzone", show);
                        pendingShow = null;
                    }

                    @Override
                    public Context getContext() {
                        return context;
                    }

                    @Override
                    public void onCanceled(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable throwable) {
                        pendingShow = null;
                    }

                    @Override
                    public void onStart(ShareChannelType shareChannelType, ShareRequest shareRequest) {

                    }
                });

            }
        }, 1000);
    }

    /**
     * 微博分享
     *
     * @param context
     * @param show showData
     */
    public static void shareToWeibo(final Context context, final Show show) {
        // show must be non-null, since its JSON form is logged before anything else.
        Log.e(TAG, "shareToWeibo " + show.toJSONObject().toString());

        final ShareChannelType channelType = ShareChannelType.WEIBO;

        JSONObject extraJsonObject = new JSONObject();
        try {
            ShareRequest request = show.getShareRequests().get(channelType);
            extraJsonObject.put("url", request.imageUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request is routed as the show holds it, with no share config set here, unlike the
        // WeChat and Qzone routes.
        ShareRequest shareRequest = show.getShareRequests().get(ShareChannelType.WEIBO);

        // This route gives user feedback: a toast when sharing starts, succeeds or fails, while
        // cancel is silent. Stats use "sina" as the channel label.
        ShareRouter.getInstance().share(channelType, shareRequest, new ShareActor.ShareActorCallback() {
            @Override
            public void onError(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable throwable) {
                StatHelper.logShareFailure("photo_send", "sina", show, throwable);
                Toaster.show(R.string.share_error);
            }

            @Override
            public void onSuccess(ShareChannelType shareChannelType, ShareRequest shareRequest) {
                StatHelper.logShareSuccess("photo_send", "sina", show);
                Toaster.show(R.string.share_sucs);
            }

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void onCanceled(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable throwable) {
            }

            @Override
            public void onStart(ShareChannelType shareChannelType, ShareRequest shareRequest) {
                Toaster.show(R.string.sharing);
            }
        });
    }

    /**
     * 静默分享，不需要任何回调
     *
     * @param context
     * @param show
     * @param channelType
     */

    public static void shareSilently(final Context context, final Show show, final ShareChannelType channelType) {
        // The show's request for the given channel is routed as is; results are ignored, with no
        // stats or toasts.
        ShareRequest shareRequest = show.getShareRequests().get(channelType);

        ShareRouter.getInstance().share(channelType, shareRequest, new ShareActor.ShareActorCallback() {
            @Override
            public void onError(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable throwable) {
            }

            @Override
            public void onSuccess(ShareChannelType shareChannelType, ShareRequest shareRequest) {
            }

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void onCanceled(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable throwable) {
            }

            @Override
            public void onStart(ShareChannelType shareChannelType, ShareRequest shareRequest) {
            }
        });
    }
}
