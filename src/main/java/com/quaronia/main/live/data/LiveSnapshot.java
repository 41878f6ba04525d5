package com.quaronia.main.live.data;

import com.quaronia.main.live.gift.data.LiveGift;

import java.util.List;

/**
 * 直播快照
 *
 */

public class LiveSnapshot {
    /**
     * 标题
     */
    public String title;

    /**
     * 评论列表
     */
    public List<LiveComment> comments;

    /**
     * 礼物列表
     */
    public List<LiveGift> gifts;
}
