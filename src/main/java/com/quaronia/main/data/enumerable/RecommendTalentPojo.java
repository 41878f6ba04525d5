/*
 * Carries a list of RecommendFriend.Pojo entries under the JSON key userinfos, together with a
 * string under nextkey.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class RecommendTalentPojo {

    @JsonField(name = "nextkey")
    public String nextkey;

    @JsonField(name = "userinfos")
    public List<RecommendFriend.Pojo> recommendUsersListInfo;
}
