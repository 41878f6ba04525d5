package com.quaronia.main.share.shareactors;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.helpers.events.WechatAuthEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * share stores the request and callback and registers on EventBus; the WeChat response later
 * arrives as a sticky WechatAuthEvent.
 */
public abstract class WechatShareActorBase {
    protected ShareChannelType channelType;
    protected ShareActor.ShareActorCallback callback;
    protected ShareRequest request;

    public WechatShareActorBase(ShareChannelType channelType) {
        this.channelType = channelType;
    }

    /**
     * Like the QQ actors this unregisters once a response arrives, so each event goes only to the
     * callback of the share that registered. Cancel and error messages read "errCode|errStr".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(WechatAuthEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        EventBus.getDefault().unregister(this);
        BaseResp resp = event.resp;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callback.onCanceled(channelType, request, new Exception(String.format("%s|%s", resp.errCode, resp.errStr)));
                break;
            case BaseResp.ErrCode.ERR_OK:
                callback.onSuccess(channelType, request);
                break;
            default:
                callback.onError(channelType, request, new Exception(String.format("%s|%s", resp.errCode, resp.errStr)));
                break;
        }
    }

    public void share(final ShareRequest request, final ShareActor.ShareActorCallback callback) {
        this.callback = callback;
        this.request = request;

        // A reply that no share waited for (a chat emoticon sent to WeChat) must not end this one.
        EventBus.getDefault().removeStickyEvent(WechatAuthEvent.class);
        // EventBus refuses to register the same subscriber twice, so repeated shares check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
