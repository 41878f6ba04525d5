/*
 * Shares to QZone through the same proxy activity as QQ, passing shareToQQContacts false, and
 * takes its result from a sticky StatusEvent. share stores the callback and request and registers
 * this actor; onEvent maps the status and unregisters. StatusEvent names no channel, so any
 * registered QQ or QZone actor treats the event as its own.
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
 * qzone
 */
public class QZoneShareActor implements ShareActor {
    protected ShareActorCallback callback;
    protected ShareRequest request;

    /**
     * Sticky delivery catches a status posted before registration, and removing it stops the event
     * from finishing a later share.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StatusEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Same mapping as QQ: 0 means success, 1 means error and 2 means cancel. Any other status
        // calls nothing.
        switch (event.status) {
            case 0:
                callback.onSuccess(ShareChannelType.QZONE, request);
                break;
            case 1:
                callback.onError(ShareChannelType.QZONE, request, new Exception());
                break;
            case 2:
                callback.onCanceled(ShareChannelType.QZONE, request, new Exception());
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

        try {
            Context context = callback.getContext();
            context.startActivity(QQShareProxyActivity_.builder(context)
                    .shareToQQContacts(false)
                    .shareRequest(request)
                    .get());
            // onStart comes only after the launch returns without throwing. If the launch throws,
            // the callback sees nothing while the actor stays registered for a status.
            callback.onStart(ShareChannelType.QZONE, request);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public boolean couldHandle(ShareChannelType type) {
        return type == ShareChannelType.QZONE;
    }
}
