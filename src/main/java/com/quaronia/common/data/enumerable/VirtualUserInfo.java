/*
 * Holds a user record mapped from JSON by LoganSquare, with accessors over the raw fields.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class VirtualUserInfo {
    @JsonField(name = "is_nice_user")
    public int isNiceUser;
    @JsonField(name = "avatar")
    public String virtualUserAvatar;
    @JsonField(name = "avatar_54")
    public String virtualUserAvatar54;
    @JsonField(name = "avatar_70")
    public String virtualUserAvatar70;
    @JsonField(name = "id")
    public int virtualUserID;
    @JsonField(name = "name")
    public String virtualUserName;

    /**
     * Only the value 1 counts; 0, 2 or any other number gives false.
     */
    public boolean isNiceUser() {
        return isNiceUser == 1;
    }

    /**
     * Returns the avatar_54 field alone, with no fallback to the other avatar fields when it is
     * null.
     */
    public String getAdUserAvatar() {
        return virtualUserAvatar54;
    }

    public String getAdUserName() {
        return virtualUserName;
    }
}
