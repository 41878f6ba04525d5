/*
 * Closes a screen instead of navigating: handle always returns null. It finishes the activity that
 * NiceApplication reports as current unless that activity is a MainActivity, so this link never
 * closes the main screen.
 */
package com.quaronia.main.router.routers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * handle不做跳转，直接关闭当前页面
 */
@Route("/popout$")
public class RoutePopPage extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (!(activity instanceof MainActivity)) {
            // 不是MainActivity页面则关闭当前页面
            activity.finish();
        }
        return null;
    }
}
