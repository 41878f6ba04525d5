// Stand-in for the Alibaba cloud SDK's SessionGlobalHolder (com.alibaba.sdk.android.mbase.global, not served): where the session id
// is fetched; a setting, empty until set.
package com.alibaba.sdk.android.mbase.global;

public final class SessionGlobalHolder {
    private static String sidFetchUrl;

    private SessionGlobalHolder() {}

    public static String getSidFetchUrl() {
        return sidFetchUrl;
    }

    public static void setSidFetchUrl(String url) {
        sidFetchUrl = url;
    }
}
