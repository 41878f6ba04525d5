/*
 * JSON model for a follows response: a title, a recommend_tpl_4 block and a list of user records,
 * plus whatever fields BaseNextKeyListPojo declares.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.RecommendTpl4;

import java.util.List;

@JsonObject
public class FollowsResponse extends BaseNextKeyListPojo {


    @JsonField(name = "title")
    public String title;

    @JsonField(name = "recommend_tpl_4")
    public RecommendTpl4.Pojo recommendTpl4;

    @JsonField(name = "userinfos")
    public List<User.Pojo> userInfos;

}
