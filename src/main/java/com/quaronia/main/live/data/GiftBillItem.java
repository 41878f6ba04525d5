/*
 * Ranking entry for gifts. Its JSON-bound fields are content, rank, total_ncoin and user_info;
 * billType and remark exist only locally.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 礼物榜单实体
 */

@JsonObject
public class GiftBillItem {
    @JsonField(name = "content")
    public String content;
    @JsonField(name = "rank")
    public int rank;

    @JsonField(name = "total_ncoin")
    public int totalNcoin;

    @JsonField(name = "user_info")
    public User.Pojo userInfo;

    /**
     * Defaults to TYPE_DEFAULT (1); TYPE_NONE (0) is the other declared value.
     */
    @BillType
    public int billType = BillType.TYPE_DEFAULT;

    public String remark;

    /**
     * Runtime retention keeps this marker visible to reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface BillType {
        int TYPE_NONE = 0;
        int TYPE_DEFAULT = 1;
    }
}
