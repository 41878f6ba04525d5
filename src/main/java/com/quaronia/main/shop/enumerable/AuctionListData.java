/*
 * Holds an auction list response: the list of auction items, a nextkey string, a MyAuction title
 * and link pair, and two image URLs, on top of whatever BaseRespData declares. The annotation
 * names are the JSON keys.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class AuctionListData extends BaseRespData {

    @JsonField(name = "list")
    public List<AuctionItemData> auctionItems;
    @JsonField(name = "nextkey")
    public String nextKey;
    @JsonField(name = "my_auction")
    public MyAuction myAuction;
    @JsonField(name = "title_img_url")
    public String titleImgUrl;
    @JsonField(name = "banner_img_url")
    public String bannerImgUrl;

    @JsonObject
    public static class MyAuction {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "link")
        public String link;
    }
}
