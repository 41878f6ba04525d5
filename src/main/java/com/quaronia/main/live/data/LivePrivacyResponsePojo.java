/*
 * Holds the list of live privacy options from a response, and builds a single option from a
 * numeric privacy type with its localized title.
 */
package com.quaronia.main.live.data;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.R;

import java.util.List;

@JsonObject
public class LivePrivacyResponsePojo extends BaseResponsePojo {
    @JsonField(name = "data")
    public List<LivePrivacy> privacies;

    /**
     * Types 2, 3 and 4 get their own titles, while 1 and any other value fall back to the public
     * title. The returned option still carries the given type, so createPrivacy(9, ctx) yields
     * type 9 with the public title.
     */
    public static LivePrivacy createPrivacy(int privacyType, Context context) {
        String title;
        switch (privacyType) {
            case 2:
                title = context.getResources().getString(R.string.live_only_for_fans);
                break;
            case 3:
                title = context.getResources().getString(R.string.live_only_for_mutual_fans);
                break;
            case 4:
                title = context.getResources().getString(R.string.live_only_for_wechat_fans);
                break;
            case 1:
            default:
                title = context.getResources().getString(R.string.create_live_public);
                break;
        }
        return new LivePrivacy(privacyType, title);
    }
}
