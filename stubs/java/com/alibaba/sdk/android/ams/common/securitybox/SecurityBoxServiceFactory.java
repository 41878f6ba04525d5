// Stand-in for the Alibaba cloud SDK's SecurityBoxServiceFactory (com.alibaba.sdk.android.ams.common.securitybox, not served): a key
// store in the app's private preferences, once the SDK has its context. No app key is provisioned here.
package com.alibaba.sdk.android.ams.common.securitybox;

import android.content.Context;
import android.content.SharedPreferences;
import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;

public final class SecurityBoxServiceFactory {
    private SecurityBoxServiceFactory() {}

    public static SecurityBoxService getSecurityBoxService() {
        Context context = AmsGlobalHolder.getAndroidAppContext();
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences("ams_security_box", Context.MODE_PRIVATE);
        return new SecurityBoxService() {
            @Override
            public String getAppKey() {
                return prefs.getString("appKey", null);
            }

            @Override
            public String readKey(String key) {
                return prefs.getString(key, null);
            }

            @Override
            public void writeKey(String key, String value) {
                prefs.edit().putString(key, value).apply();
            }
        };
    }
}
