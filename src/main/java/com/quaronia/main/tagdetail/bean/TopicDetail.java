package com.quaronia.main.tagdetail.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.discovery.data.DiscoverData;

import java.util.List;

/**
 * Topic page payload: banner cards from banner_list and the header from head.
 */
@JsonObject
public class TopicDetail {

    @JsonField(name = "banner_list")
    public List<DiscoverData.DiscoverCard> bannerList;

    @JsonField(name = "head")
    public TopicHeadInfo headInfo;
}
