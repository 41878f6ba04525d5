/*
 * Closes the host WebViewActivityV2 and, with a delay of 200, posts the request params as a sticky
 * NameUpdateEvent.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.helpers.events.NameUpdateEvent;
import com.quaronia.utils.Worker;

import org.greenrobot.eventbus.EventBus;

public class PopViewInterface extends BaseWebViewInterface {
    public PopViewInterface() {
        action = "popView";
    }

    @Override
    public void execute() {
        if (params == null) {
            return;
        }
        // finish runs right away while the event waits; because the event is sticky, subscribers
        // that register later still receive it.
        Worker.postMain(this::postPopEvent, 200);
        if (activityRef != null && (activityRef.get() != null) && activityRef.get() instanceof WebViewActivityV2) {
            ((WebViewActivityV2) activityRef.get()).finish();
        }
    }

    private void postPopEvent() {
        EventBus.getDefault().postSticky(new NameUpdateEvent(params.toString()));
    }
}
