/*
 * Maps the "data" key of a user info response to a User.Pojo, with the response code inherited
 * from BaseResponsePojo.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.data.enumerable.User;

@JsonObject
public class UserInfoPojo extends BaseResponsePojo {
    @JsonField(name = "data")
    public User.Pojo data;
}
