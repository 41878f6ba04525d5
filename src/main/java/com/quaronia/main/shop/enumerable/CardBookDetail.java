/*
 * Holds one card book detail read from a JSON response. The @JsonField names are the keys
 * CardBookDetail$$JsonObjectMapper matches, and inherited BaseRespData fields come from the same
 * object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.data.enumerable.User;

import java.util.List;

@JsonObject
public class CardBookDetail extends BaseRespData {
    @JsonField(name = "id")
    public long id;
    @JsonField(name = "uid")
    public long uid;
    @JsonField(name = "user_info")
    public User.Pojo userInfo;
    public User user;
    @JsonField(name = "like_info")
    public List<Zan> likeInfo;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "content")
    public String content;
    @JsonField(name = "like_num")
    public long likeNum;
    /**
     * A primitive boolean, converted from the raw JSON value by YesNoConverter in both directions.
     */
    @JsonField(name = "is_like", typeConverter = YesNoConverter.class)
    public boolean isLike;

    @JsonField(name = "comment_num")
    public int commentNum;
    @JsonField(name = "nice_time")
    public String niceTime;
    @JsonField(name = "bg_color")
    public String bgColor;
    @JsonField(name = "detail")
    public List<CardBookList.CardItem> detailItems;
}
