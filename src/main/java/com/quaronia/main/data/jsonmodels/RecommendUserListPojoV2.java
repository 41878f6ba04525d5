/*
 * Holds only the "userinfos" list of RecommendFriend.PojoV2 entries, which its mapper fills and
 * writes.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.RecommendFriend;

import java.util.List;

@JsonObject
public class RecommendUserListPojoV2 {
    @JsonField(name = {"userinfos"})
    public List<RecommendFriend.PojoV2> userInfos;
}
