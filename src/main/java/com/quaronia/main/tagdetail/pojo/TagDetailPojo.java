/*
 * Holds one tag's details as public fields, which LoganSquare fills from and writes to the JSON
 * keys named in each annotation. It joins the share flow through ShareBase. The share request map
 * has no annotation, so JSON mapping never touches it, and it stays null until setShareRequests is
 * called.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.data.enumerable.User;

import java.util.List;
import java.util.Map;

/**
 * tag详情的数据pojo
 */
@JsonObject
public class TagDetailPojo implements ShareBase {

    private Map<ShareChannelType, ShareRequest> shareRequests;

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "picture")
    public String picture;

    @JsonField(name = "description")
    public String description;

    @JsonField(name = "introduction")
    public String introduction;

    /**
     * The counts are primitive ints, so a missing key or a JSON null leaves 0.
     */
    @JsonField(name = "follower_num")
    public int followerNum;

    @JsonField(name = "show_num")
    public int showNum;

    @JsonField(name = "user_num")
    public int userNum;

    @JsonField(name = "show_info")
    public List<TagCardPojo> showInfo;

    @JsonField(name = "next_key")
    public String nextKey;

    @JsonField(name = "is_followed")
    public String isFollowed;

    @JsonField(name = "followers")
    public List<User.Pojo> followers;

    @JsonField(name = "shareUrl")
    public String shareUrl;

    /**
     * Every instance reports TAG_DETAIL, whatever its fields hold.
     */
    @Override
    public SharePlatforms.Platform getSharePlatform() {
        return SharePlatforms.Platform.TAG_DETAIL;
    }

    @Override
    public Map<ShareChannelType, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    @Override
    public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
        this.shareRequests = shareRequests;
    }
}
