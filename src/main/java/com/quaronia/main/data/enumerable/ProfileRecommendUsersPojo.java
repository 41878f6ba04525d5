/*
 * Holds the list of recommended users read from the "rec_userinfos" JSON key.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ProfileRecommendUsersPojo {
    @JsonField(name = "rec_userinfos")
    public List<RecommendFriend.Pojo> userList;

}
