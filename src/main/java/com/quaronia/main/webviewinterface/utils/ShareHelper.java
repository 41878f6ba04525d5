/*
 * Shows the share popup for a web-page share request described by ShareParams and reports the
 * outcome back to the page. showShareWindow first tries a direct SMS shortcut. Otherwise it builds
 * the list of share channels, wraps one ShareRequest for all of them in a ShareBase, and opens the
 * popup in H5 mode. The popup's callback turns success, error or cancel into a share JSON message,
 * posted half a second later on the main thread as a sticky H5CallbackEvent named after the
 * request's event name.
 */
package com.quaronia.main.webviewinterface.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShareConfig;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.ShareType;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.utils.PhoneNumberUtils;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.utils.Worker;
import miniprogram.MiniProgramInfo;
import webevents.H5CallbackEvent;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShareHelper {

    /**
     * The shortcut applies only when channels is exactly ["sms"] and the subtitle is non-empty;
     * the subtitle becomes the message body and the recipient is left empty. For ["sms", "qq"]
     * this returns false, and the popup path drops "sms" as an unknown name.
     */
    private static boolean trySendSms(ShareParams shareParams) {
        if (shareParams.getChannels() == null) {
            return false;
        }
        if (shareParams.getChannels().length == 1
                && "sms".equals(shareParams.getChannels()[0])
                && !TextUtils.isEmpty(shareParams.getSubtitle())) {
            PhoneNumberUtils.sendSms(shareParams.getActivity().get(), "", shareParams.getSubtitle());
            return true;
        }
        return false;
    }

    /**
     * Returns an info object only when type, webPageUrl and path are all non-empty, otherwise
     * null. The constructor receives type, then the mini-program path, then the web page URL.
     */
    @Nullable
    public static MiniProgramInfo parseMiniProgram(@NonNull JSONObject miniProgram) {
        String type = miniProgram.optString("type");
        String path = miniProgram.optString("webPageUrl");
        String miniProgramPath = miniProgram.optString("path");
        //小程序类型和小程序路径
        if (!TextUtils.isEmpty(type)
                && !TextUtils.isEmpty(path)
                && !TextUtils.isEmpty(miniProgramPath)) {
            return new MiniProgramInfo(type, miniProgramPath, path);
        }
        return null;
    }

    @NonNull
    private static List<ShareChannelType> buildChannelList(@NonNull ShareParams shareParams) {
        List<ShareChannelType> shareChannelTypeList = new ArrayList<>();
        // A null channel array yields the fixed default order below, ending with LINK, which
        // cannot be requested by name; an empty array yields an empty list.
        if (shareParams.getChannels() == null) {
            shareChannelTypeList.add(ShareChannelType.NICE_USER);
            shareChannelTypeList.add(ShareChannelType.WEIBO);
            shareChannelTypeList.add(ShareChannelType.WECHAT_CONTACTS);
            shareChannelTypeList.add(ShareChannelType.WECHAT_MOMENT);
            shareChannelTypeList.add(ShareChannelType.QQ);
            shareChannelTypeList.add(ShareChannelType.QZONE);
            shareChannelTypeList.add(ShareChannelType.MORE);
            shareChannelTypeList.add(ShareChannelType.LINK);
            return shareChannelTypeList;
        }
        try {
            // Names are trimmed and mapped one by one, and unknown names such as "sms" or "link"
            // are skipped. Duplicates are kept, and any exception, for example from a null
            // element, ends the loop with the channels mapped so far.
            for (String channel : shareParams.getChannels()) {
                ShareChannelType shareChannelType = null;
                switch (channel.trim()) {
                    case "weibo":
                        shareChannelType = ShareChannelType.WEIBO;
                        break;
                    case "timeline":
                        shareChannelType = ShareChannelType.WECHAT_MOMENT;
                        break;
                    case "friend":
                        shareChannelType = ShareChannelType.WECHAT_CONTACTS;
                        break;
                    case "qq":
                        shareChannelType = ShareChannelType.QQ;
                        break;
                    case "qzone":
                        shareChannelType = ShareChannelType.QZONE;
                        break;
                    case "nice_user":
                        shareChannelType = ShareChannelType.NICE_USER;
                        break;
                    case "more":
                        shareChannelType = ShareChannelType.MORE;
                        break;
                    default:
                        break;
                }
                if (shareChannelType != null) {
                    shareChannelTypeList.add(shareChannelType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareChannelTypeList;
    }

    public static void showShareWindow(@NonNull ShareParams shareParams) {
        if (shareParams.getActivity() == null ||
                shareParams.getActivity().get() == null) {
            return;
        }
        // When the SMS shortcut fires, no popup opens and no share result is reported to the page.
        if (trySendSms(shareParams)) {
            return;
        }

        List<ShareChannelType> shareChannelTypeList = buildChannelList(shareParams);
        ShareBase shareBase = createShareBase(shareParams, shareChannelTypeList);
        PopupShareWindowHelper.ShareCallback shareCallback = new PopupShareWindowHelper.ShareCallback() {
            @Override
            public void onStart(ShareChannelType channel, ShareRequest shareRequest) {

            }

            private void postShareResult(ShareChannelType channel, boolean isSuccess) {
                // An empty event name disables reporting for success, error and cancel alike.
                if (TextUtils.isEmpty(shareParams.getEventName())) {
                    return;
                }
                String platName = channelToName(channel);

                try {
                    // Builds
                    // {"action":"share","params":{"share_id","result":"yes"|"no","platform"}},
                    // where platform comes from channelToName, e.g. "timeline" for WECHAT_MOMENT.
                    JSONObject shareWrap = new JSONObject();
                    JSONObject shareBody = new JSONObject();
                    shareBody.put("share_id", shareParams.getShareId());
                    shareBody.put("result", isSuccess ? "yes" : "no");
                    shareBody.put("platform", platName);
                    shareWrap.put("params", shareBody);
                    shareWrap.put("action", "share");
                    // Delivery is deferred 500 ms on the main thread; as a sticky event it stays
                    // available to subscribers that register after it is posted.
                    Worker.postMain(() -> postShareEvent(shareParams, shareWrap), 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void postShareEvent(ShareParams shareParams, JSONObject shareWrap) {
                EventBus.getDefault().postSticky(new H5CallbackEvent(shareParams.getEventName(), shareWrap.toString()));
            }

            @Override
            public void onSuccess(ShareChannelType channel, ShareRequest shareRequest) {
                postShareResult(channel, true);
            }

            @Override
            public void onError(ShareChannelType channel, ShareRequest shareRequest, Throwable e) {
                // Errors and cancellations are both reported as result "no", so the page cannot
                // tell them apart.
                postShareResult(channel, false);
            }

            @Override
            public void onCanceled(ShareChannelType channel, ShareRequest shareRequest, Throwable e) {
                postShareResult(channel, false);
            }
        };
        PopupShareWindowHelper.create(shareParams.getActivity().get())
                .showPopupShareWindowSimple(shareBase, ShowListFragmentType.H5, shareCallback);
    }

    @NonNull
    private static ShareBase createShareBase(@NonNull ShareParams shareParams, List<ShareChannelType> shareChannelTypeList) {
        // getShareRequests rebuilds the request on every call and places a single ShareRequest
        // instance under every channel, so the shareConfig set below applies to all channels.
        return new ShareBase() {
            @Override
            public Map<ShareChannelType, ShareRequest> getShareRequests() {
                ShareRequest.Builder shareRequestBuilder = ShareRequest.builder()
                        .title(shareParams.getTitle())
                        .subtitle(shareParams.getSubtitle())
                        .url(shareParams.getUrl())
                        .image(Uri.parse(shareParams.getImage()))
                        .shareId(shareParams.getShareId());
                boolean hasMiniProg = false;
                try {
                    if (shareParams.getMiniProgram() != null) {
                        // Only a mini-program whose type resolves to MINI_PROG switches the
                        // request type and replaces the URL with the mini-program's webPageUrl.
                        // Any exception here is printed and the share continues.
                        ShareRequest.Type miniProgramType = ShareRequest.Type.getInstance(shareParams.getMiniProgram().type);
                        if (miniProgramType == ShareRequest.Type.MINI_PROG) {
                            hasMiniProg = true;
                        }
                        if (hasMiniProg) {
                            shareRequestBuilder.type(ShareRequest.Type.MINI_PROG)
                                    .miniprogPath(shareParams.getMiniProgram().path)
                                    .url(shareParams.getMiniProgram().webPageUrl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ShareRequest shareRequest = shareRequestBuilder.get();
                Map<ShareChannelType, ShareRequest> shareRequestMap = new EnumMap<>(ShareChannelType.class);

                for (ShareChannelType channelType : shareChannelTypeList) {
                    shareRequestMap.put(channelType, shareRequest);
                }

                // 分享小程序
                if (hasMiniProg) {
                    // A mini-program share gets a config for WECHAT_CONTACTS with the SYNC_PHOTO
                    // action and PHOTO type.
                    shareRequest.shareConfig = ShareConfig.getInstance(ShareChannelType.WECHAT_CONTACTS.raw,
                            ShareAction.SYNC_PHOTO.toString(), ShareType.PHOTO.raw);
                }

                // only_text mode with a subtitle overrides any mini-program config, using the TEXT
                // action and type. It takes the first key of the EnumMap, which is the channel
                // with the lowest enum ordinal rather than the first one requested.
                if ("only_text".equals(shareParams.getShareMode()) && !TextUtils.isEmpty(shareParams.getSubtitle())
                        && !shareRequestMap.isEmpty()) {
                    shareRequest.shareConfig = ShareConfig.getInstance(shareRequestMap.keySet().iterator().next().raw, ShareAction.TEXT.toString(), ShareType.TEXT.raw);
                }
                return shareRequestMap;
            }

            // The share data comes only from getShareRequests; maps passed in here are discarded.
            @Override
            public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequestMap) {
            }

            @Override
            public SharePlatforms.Platform getSharePlatform() {
                return SharePlatforms.Platform.NONE;
            }
        };
    }

    /**
     * Inverse of the names accepted in buildChannelList; null, LINK and any other unlisted channel
     * give an empty platform name.
     */
    @NonNull
    private static String channelToName(@Nullable ShareChannelType channel) {
        if (channel == null) {
            return "";
        }
        String platName = "";
        switch (channel) {
            case WECHAT_MOMENT:
                platName = "timeline";
                break;
            case WECHAT_CONTACTS:
                platName = "friend";
                break;
            case QQ:
                platName = "qq";
                break;
            case QZONE:
                platName = "qzone";
                break;
            case WEIBO:
                platName = "weibo";
                break;
            case NICE_USER:
                platName = "nice_user";
                break;
            case MORE:
                platName = "more";
                break;
        }
        return platName;
    }
}
