/*
 * User info shown alongside an ad, parsed from JSON by LoganSquare; isNiceUser is true only when
 * is_nice_user is exactly 1, so 0, 2 or an absent key all give false.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AdUserInfo {
    @JsonField(name = "id")
    public int userId;

    @JsonField(name = "name")
    public String userName;

    @JsonField(name = "is_nice_user")
    public int niceUserFlag;

    @JsonField(name = "avatar_54")
    public String avatar54Url;

    @JsonField(name = "avatar_70")
    public String avatar70Url;

    public final boolean isNiceUser() {
        return niceUserFlag == 1;
    }
}
