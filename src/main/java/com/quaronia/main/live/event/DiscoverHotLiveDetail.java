/*
 * Plain data holder with public fields and no constructor, so every field stays null or zero until
 * a caller assigns it.
 */
package com.quaronia.main.live.event;

import com.quaronia.main.live.discover.LiveDiscoverChannelItem;

import java.util.List;

import unnamed.HotLive;

/**
 * 发现页热门直播item点击事件
 *
 */
public class DiscoverHotLiveDetail {
    public HotLive hotLive;
    public String sourceName;
    public String channelName;
    public int position;//所在列表位置
    public List<LiveDiscoverChannelItem> channelItems;


}
