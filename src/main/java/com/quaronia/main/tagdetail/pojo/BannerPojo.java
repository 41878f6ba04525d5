/*
 * Banner values read from JSON, plus a user derived from the parsed user object.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.main.data.enumerable.User;

@JsonObject
public class BannerPojo {
    @JsonField(name = "user")
    public User.Pojo userPojo;
    /**
     * Has no JSON key, so the mapper never reads or writes it; only resolveUser sets it.
     */
    public User user;
    @JsonField(name = "title")
    public TitlePojo titlePojo;
    @JsonField(name = "bgcolor")
    public String bgColor;

    @OnJsonParseComplete
    public void resolveUser() {
        user = User.valueOf(this.userPojo);
    }
}
