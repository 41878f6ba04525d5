/*
 * Plain holder that its mapper fills from the "userinfos" array and the "nextkey" string; both
 * stay null when absent from the JSON.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class TagHotUsersPojo {
    @JsonField(name = "userinfos")
    public List<TagHotUserPojo> userInfos;

    @JsonField(name = "nextkey")
    public String nextKey;
}
