/*
 * Plain holder for one page of recommended friends: the parsed "userinfos" entries and the
 * "nextkey" string, both read and written by its mapper.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.RecommendFriend;

import java.util.List;

@JsonObject
public class RecommendUserListPojo {
    @JsonField(name = {"userinfos"})
    public List<RecommendFriend.Pojo> userInfos;

    @JsonField(name = {"nextkey"})
    public String nextKey;
}
