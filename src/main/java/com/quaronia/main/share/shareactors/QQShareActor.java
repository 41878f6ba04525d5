/*
 * Shares to QQ contacts by launching a proxy activity with the request, then waiting on the
 * EventBus for a sticky StatusEvent that carries the outcome. share stores the callback and
 * request in fields and registers this actor. onEvent maps the status to a callback and
 * unregisters. A second share sent before the reply replaces the stored callback, so the first
 * share never hears back.
 */
package com.quaronia.main.share.shareactors;

import android.content.Context;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.activities.QQShareProxyActivity_;
import com.quaronia.main.helpers.events.StatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * qq
 */
public class QQShareActor implements ShareActor {
    protected ShareActorCallback callback;
    protected ShareRequest request;

    /**
     * The event is sticky, so a status posted before registration still arrives. Removing it at
     * once keeps a later share from receiving this result.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StatusEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // 0 means success, 1 means error and 2 means cancel. Any other value reaches no callback
        // but still unregisters the actor.
        switch (event.status) {
            case 0:
                callback.onSuccess(ShareChannelType.QQ, request);
                break;
            case 1:
                callback.onError(ShareChannelType.QQ, request, new Exception());
                break;
            case 2:
                callback.onCanceled(ShareChannelType.QQ, request, new Exception());
                break;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void share(final ShareRequest request, final ShareActorCallback callback) {
        this.callback = callback;
        this.request = request;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Unlike QZone, onStart fires before the launch. A throw while launching is only printed,
        // and the callback gets no error.
        callback.onStart(ShareChannelType.QQ, request);
        try {
            Context context = callback.getContext();
            context.startActivity(QQShareProxyActivity_.builder(context)
                    .shareRequest(request)
                    .shareToQQContacts(true)
                    .get());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public boolean couldHandle(ShareChannelType type) {
        return type == ShareChannelType.QQ;
    }
}
