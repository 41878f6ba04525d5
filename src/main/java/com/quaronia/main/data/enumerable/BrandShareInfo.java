/*
 * Holds the "source_user_info" record and converts it into a User through User.valueOf on request.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BrandShareInfo {
    @JsonField(name = "source_user_info")
    public User.Pojo userPojo;

    public User getSourceUser() {
        return User.valueOf(userPojo);
    }
}
