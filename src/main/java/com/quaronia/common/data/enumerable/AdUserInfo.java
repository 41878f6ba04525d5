/*
 * Holds an ad author's id, name, three avatar strings and a nice-user flag, each bound to a JSON
 * key through LoganSquare annotations.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AdUserInfo {
    @JsonField(name = {"avatar"})
    public String adUserAvatar;
    @JsonField(name = {"id"})
    public int adUserID;

    @JsonField(name = {"is_nice_user"})
    public int isNiceUser;
    @JsonField(name = { "name" })
    public String adUserName;

    @JsonField(name = { "avatar_54" })
    public String adUserAvatar54;

    @JsonField(name = { "avatar_70" })
    public String adUserAvatar70;

    /**
     * 获取头像
     */
    public String getAdUserAvatar() {
        // Returns the avatar_54 value, not the value read under the avatar key.
        return adUserAvatar54;
    }

    public String getAdUserName() {
        return adUserName;
    }

    public boolean isNiceUser() {
        // Only 1 counts as true; 0, 2 or any other value gives false.
        return isNiceUser == 1;
    }



}
