/*
 * Adds the "users" list of User.Pojo entries to BaseNextKeyListPojo; its mapper handles "users"
 * itself and hands the inherited fields to the parent mapper.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.User;

import java.util.List;

@JsonObject
public class UserListPojo extends BaseNextKeyListPojo {
    @JsonField(name = "users")
    public List<User.Pojo> users;
}
