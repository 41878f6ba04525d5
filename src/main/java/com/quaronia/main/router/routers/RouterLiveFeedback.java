/*
 * Handles /livefeedback by finishing the current Activity, if the Context is one, and posting the
 * result parameter as a sticky event; handle returns null, so nothing opens.
 */
package com.quaronia.main.router.routers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import app.event.StringHolder2;

import org.greenrobot.eventbus.EventBus;

@Route("/livefeedback$")
public class RouterLiveFeedback extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String feeback = uri.getQueryParameter("result");
        Context context = listener.getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // Sticky posting keeps the event for subscribers that register after it is sent.
        EventBus.getDefault().postSticky(new StringHolder2(feeback));
        return null;
    }

}
