// Stand-in for the Qiyu SDK's signed-in user (com.qiyukf.unicorn.api.YSFUserInfo, not served).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    /** The user's fields as the SDK's JSON array of {key, value} items. */
    public String data;
}
