/*
 * JSON model built on BaseRespData, holding a show id, a picture string, a share guide string, a
 * two-level share map, a Show.Pojo and a SkuComment.Pojo. Its keys come from the annotations and
 * are read and written by ShowPublishPojo$$JsonObjectMapper.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.shop.enumerable.SkuComment;

import java.util.Map;

@JsonObject
public class ShowPublishPojo extends BaseRespData {

    @JsonField(name = "sid")
    public long showId;

    @JsonField(name = "pic")
    public String pic;
    @JsonField(name = "share_guide")
    public String shareGuide;

    /**
     * The keys at both levels are whatever the JSON carries, and values at either level may be
     * null.
     */
    @JsonField(name = "share")
    public Map<String, Map<String, ShareRequest.Pojo>> share;

    @JsonField(name = "show")
    public Show.Pojo show;


    @JsonField(name = "comment")
    public SkuComment.Pojo comment;


}
