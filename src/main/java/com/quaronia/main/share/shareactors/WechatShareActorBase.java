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
     * Unlike the QQ actors this never unregisters, so every later event goes to the last stored
     * callback. Cancel and error messages read "errCode|errStr".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(WechatAuthEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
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

        // EventBus refuses to register the same subscriber twice, so repeated shares check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
