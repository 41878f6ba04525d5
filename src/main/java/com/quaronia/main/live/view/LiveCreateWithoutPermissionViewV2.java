/*
 * Shows a panel used when the user cannot yet start a stream; it offers only a close button and a
 * verify button. Close posts a ServiceCloseEvent, and verify first logs an analytics action and
 * then posts a LiveVerifyEvent for a subscriber to handle.
 */
package com.quaronia.main.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;

import java.util.HashMap;
import java.util.Map;

import events.LiveVerifyEvent;
import app.event.ServiceCloseEvent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.live_create_view_without_permissionv2)
public class LiveCreateWithoutPermissionViewV2 extends RelativeLayout {

    public LiveCreateWithoutPermissionViewV2(Context context) {
        super(context, null);
    }

    /**
     * Logs the tapped function under the start_live_verify_page event. Any exception is caught and
     * printed, so a logging failure never stops the event post that follows.
     */
    private void trackClick(String functionTapped) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "start_live_verify_page", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This constructor uses the four-argument RelativeLayout form with a default style resource of
     * 0, which needs API 21.
     */
    @TargetApi(21)
    public LiveCreateWithoutPermissionViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

    }

    public LiveCreateWithoutPermissionViewV2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Click(R.id.close_live_button)
    protected void onCloseClick() {
        EventBus.getDefault().post(new ServiceCloseEvent());
    }


    @Click(R.id.start_verfiy_button)
    protected void onVerifyClick() {
        // Logging happens before posting, so the action is recorded even if a subscriber throws.
        trackClick("click_verify");
        EventBus.getDefault().post(new LiveVerifyEvent());
    }
}
