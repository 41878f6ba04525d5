/*
 * A feed item that shows a guide inviting a new user to post, holding a link string as its data.
 * Binding data logs a "showed" analytics event. The close control logs "cancel" and posts a
 * CloseNewUserPostGuideEvent on the default EventBus. The enter control logs "enter" and, when
 * data is non-empty, routes to the link and posts the same close event 300 ms later. Click wiring
 * and layout inflation happen in the FeedNewUserPostGuideView_ subclass, which calls the two
 * protected click methods.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.helpers.events.CloseNewUserPostGuideEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

import unnamed.ErrorLogger;
import unnamed.UserActionTracker;
import com.quaronia.main.feed.data.FeedType;
import unnamed.FeedActionListener;
import com.quaronia.main.router.Router;
import unnamed.PositionedDataView;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.ThreadUtils;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class FeedNewUserPostGuideView extends RelativeLayout implements PositionedDataView<String> {

    private String data;
    /**
     * Holds the context weakly, so the view does not keep it alive. get() can return null by click
     * time, and that value is passed straight into ContextRouteHandler.
     */
    private WeakReference<Context> contextRef;
    private int position;

    @Override
    public String getData() {
        return null;
    }

    public FeedNewUserPostGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void setData(String data) {
        this.data = data;
        // Each call logs again, so rebinding the same view to data records another "showed" event.
        this.trackFunctionTapped("showed");
    }

    @Override
    public void setListener(FeedActionListener listener) {

    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }

    @Click
    protected void onCancelClick() {
        this.trackFunctionTapped("cancel");
        // The view does not hide itself. Removal is left to whatever subscribes to
        // CloseNewUserPostGuideEvent.
        EventBus.getDefault().post(new CloseNewUserPostGuideEvent());
        UserActionTracker.trackAction("close");
    }

    @Click
    protected void onEnterClick() {
        this.trackFunctionTapped("enter");
        UserActionTracker.trackAction("consume");

        // With null or empty data the enter click only logs; it neither routes nor posts the close
        // event.
        if (!TextUtils.isEmpty(this.data)) {
            Router.handleUrl(Uri.parse(this.data), new ContextRouteHandler(this.contextRef.get()));
            // The close event follows the routing call by 300 ms rather than being posted in the
            // same step.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new CloseNewUserPostGuideEvent());
                }
            }, 300);
        }
    }

    /**
     * Sends a one-entry map such as {"function_tapped": "enter"} under the event name
     * "new_user_post_guide". Any exception is logged and swallowed, so an analytics failure cannot
     * break binding or a click.
     */
    private void trackFunctionTapped(String action) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("function_tapped", action);

            NiceLogAgent.onActionDelayEventByWorker(getContext(), "new_user_post_guide", params);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }
}
