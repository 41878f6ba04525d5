/*
 * Maps one user object from JSON (id, name, avatar links in three sizes and a numeric nice-user
 * flag) onto public fields, with one helper that turns the flag into a boolean.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class VirtualUserInfo {

    @JsonField(name = "id")
    public int userId;

    @JsonField(name = "name")
    public String userName;

    @JsonField(name = "is_nice_user")
    public int niceUserFlag;

    @JsonField(name = "avatar")
    public String avatarUrl;

    @JsonField(name = "avatar_54")
    public String avatarUrl54;

    @JsonField(name = "avatar_70")
    public String avatarUrl70;

    /**
     * Only the value 1 counts as true, so 0, 2 or an absent key (which leaves the int at 0) all
     * give false.
     */
    public final boolean isNiceUser() {
        return niceUserFlag == 1;
    }
}
