/*
 * Handles a recharge return link by finishing the listener's activity and posting the outcome on
 * the default EventBus as a StringPair of status and award count. It never navigates, so handle
 * always returns null.
 */
package com.quaronia.main.router.routers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.event.StringPair;

import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import org.greenrobot.eventbus.EventBus;

/**
 * 美豆-充值返回
 */
@Route("/recharge$")
public class RouteRechargeResult extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            // The listener's context must be an Activity; otherwise the cast throws, the catch
            // below takes over, and no event is posted.
            Activity context = (Activity) this.listener.getContext();

            String status = uri.getQueryParameter("status");
            String awardNum = uri.getQueryParameter("award_num");

            int num = -1;
            try {
                num = Integer.parseInt(awardNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // award_num is kept only when it parses to a positive int. Values such as 0, -3, abc
            // or a missing parameter all post null.
            if (num <= 0) {
                awardNum = null;
            }
            context.finish();

            // The event is posted only after finish has been requested on the activity.
            EventBus.getDefault().post(new StringPair(status, awardNum));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
