/*
 * Status of an audience member in a live room: admin, comment-ban and removal flags plus user
 * data, with getUser turning that user data into a User on demand.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.User;

@JsonObject
public class LiveAudienceStatus {

    private User user;

    @JsonField(name = "user_info")
    public User.Pojo userInfo;

    @JsonField(name = "is_admin", typeConverter = YesNoConverter.class)
    public boolean isAdmin;

    @JsonField(name = "forbidden_comment", typeConverter = YesNoConverter.class)
    public boolean forbiddenComment;

    @JsonField(name = "is_remove", typeConverter = YesNoConverter.class)
    public boolean isRemove;

    /**
     * Caches the first non-null result of User.valueOf, so later changes to userInfo are not
     * picked up.
     */
    public User getUser() {
        if (user == null) {
            user = User.valueOf(userInfo);
        }
        return user;
    }
}
