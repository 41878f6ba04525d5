package com.quaronia.main.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.bindphone.activity.BindPhoneV2Activity;
import com.quaronia.main.data.enumerable.Me;

/**
 * Phone-binding gate of the router: a link whose path needs a bound phone opens the bind-phone
 * page, which opens the link once the user is done there.
 */
public class UrlInterceptor {

    public static boolean isPhoneBound() {
        return Me.getCurrentUser().isBindMobile;
    }

    public static void toBindPhone(String url) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        Context context = activity != null ? activity : NiceApplication.getAppContext();
        Intent intent = BindPhoneV2Activity.createIntent(context, false, false, url);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
