/*
 * Singleton that picks one ShareActor for a share channel and runs the request through it. The
 * constructor builds an ordered actor list. share validates the request, fills in a default image,
 * walks the list from the end to the first actor whose couldHandle accepts the channel, and hands
 * it a callback that forwards each event to the caller's callback when one was given. getInstance
 * creates the instance on first use and returns the same one afterwards.
 */
package com.quaronia.main.share;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.share.shareactors.DownloadShareActor;
import com.quaronia.main.share.shareactors.InstagramShareActor;
import com.quaronia.main.share.shareactors.LinkShareActor;
import com.quaronia.main.share.shareactors.MoreShareActor;
import com.quaronia.main.share.shareactors.QQShareActor;
import com.quaronia.main.share.shareactors.QZoneShareActor;
import com.quaronia.main.share.shareactors.WechatContactShareActor;
import com.quaronia.main.share.shareactors.WechatMomentShareActor;
import com.quaronia.main.share.shareactors.WeiboShareActor;
import com.quaronia.main.share.shareactors.WhatsAppShareActor;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class ShareRouter {

    private static final String TAG = "ShareRouter";

    private static ShareRouter instance;

    private List<ShareActor> actors;

    private ShareRouter() {
        // Refuses to build a second router, which would hold its own separate actor list.
        if (instance != null) {
            throw new IllegalStateException("Already inited");
        }
        registerActors();
    }

    public static ShareRouter getInstance() {
        if (instance == null) {
            instance = new ShareRouter();
        }
        return instance;
    }

    /**
     * Registration order matters because share searches from the end. When several actors can
     * handle a channel, the one added later wins, so WhatsAppShareActor is checked first.
     */
    private void registerActors() {
        actors = new ArrayList<>();
        addActor(new WeiboShareActor());
        addActor(new WechatContactShareActor());
        addActor(new WechatMomentShareActor());
        addActor(new QQShareActor());
        addActor(new QZoneShareActor());
        addActor(new InstagramShareActor());
        addActor(new MoreShareActor());
        addActor(new LinkShareActor());
        addActor(new DownloadShareActor());
        addActor(new WhatsAppShareActor());
    }

    public void share(ShareChannelType shareChannel, ShareRequest shareRequest, final ShareActor.ShareActorCallback callback) {
        // Logged at error level for every call, including ones rejected below.
        Log.e(TAG, "share " + shareChannel);
        // A null request or channel is reported through DebugUtils, and the call returns without
        // any callback event.
        if (shareRequest == null) {
            DebugUtils.log(new Exception("sharerequest_null"));
            return;
        }
        if (shareChannel == null) {
            DebugUtils.log(new Exception("sharechannel_null"));
            return;
        }
        // A null or empty imageUri is overwritten on the caller's own request object with a fixed
        // default image URL before any actor sees it.
        if (TextUtils.isEmpty(shareRequest.imageUri)) {
            shareRequest.imageUri = "http://www.shareapp.example/script/dest/image/logo.jpeg";
        }
        // search from the last registered actor; -1 when none can handle the channel
        int index = actors.size() - 1;
        // Example: with ten actors index starts at 9; if only the actor at 7 accepts the channel,
        // the loop goes 9, 8, 7 and stops there.
        while (index >= 0 && !actors.get(index).couldHandle(shareChannel)) {
            index--;
        }
        // When no actor can handle the channel nothing is shared and the caller's callback is
        // never invoked.
        if (index != -1) {
            // The wrapper lets callers pass a null callback: each event is forwarded only when
            // callback is non-null.
            actors.get(index).share(shareRequest, new ShareActor.ShareActorCallback() {
                @Override
                public Context getContext() {
                    if (callback != null) {
                        return callback.getContext();
                    } else {
                        // Without a caller callback, the actor gets the application's current
                        // activity as its context.
                        return NiceApplication.getApplication().getCurrentActivity();
                    }
                }

                @Override
                public void onStart(ShareChannelType shareChannel, ShareRequest shareRequest) {
                    if (callback != null) {
                        callback.onStart(shareChannel, shareRequest);
                    }
                }

                @Override
                public void onSuccess(ShareChannelType shareChannel, ShareRequest shareRequest) {
                    if (callback != null) {
                        callback.onSuccess(shareChannel, shareRequest);
                    }
                }

                @Override
                public void onCanceled(ShareChannelType shareChannel, ShareRequest shareRequest, Throwable throwable) {
                    if (callback != null) {
                        callback.onCanceled(shareChannel, shareRequest, throwable);
                    }
                }

                @Override
                public void onError(ShareChannelType shareChannel, ShareRequest shareRequest, Throwable throwable) {
                    if (callback != null) {
                        callback.onError(shareChannel, shareRequest, throwable);
                    }
                }
            });
        }
    }

    /**
     * Appends, so later additions are searched first by share.
     */
    private void addActor(ShareActor actor) {
        actors.add(actor);
    }

}
