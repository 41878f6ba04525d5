/*
 * JSON-bound response holding one page of selectable music items. The $$JsonObjectMapper classes
 * read and write its public fields.
 */
package com.quaronia.main.videoeditor.bean;

import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.Serializable;
import java.util.List;

/**
 * 视频编辑音乐的基本信息
 */
public class VideoEditMusicsInfo extends BaseResponsePojo implements Serializable{
    // 音乐信息列表
    public MusicListEntity musicList;

    public static class MusicItemInfo {
        // 音乐 id
        public long musicId;
        // 音乐名字
        public String name;
        // 音乐封面
        public String cover;
        // 音乐地址
        public String url;
        /**
         * Neither mapper reads or writes this flag, so every parsed item starts unselected.
         */
        public boolean selected = false; // 该音乐是否被选中
    }

    public static class MusicListEntity extends BaseNextKeyListPojo {
        // 音乐信息列表
        public List<MusicItemInfo> items;
    }
}
