/*
 * Describes one music track as sent by the server, plus two local fields, selected and type, that
 * start as false and MUSIC.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MusicItemInfo {
    /**
     * 歌曲id
     */
    @JsonField(name = "id")
    public long id;

    /**
     * 歌曲名称
     */
    @JsonField(name = "name")
    public String name;

    /**
     * 歌曲封面
     */
    @JsonField(name = "cover")
    public String cover;

    /**
     * 歌曲下载地址
     */
    @JsonField(name = "url")
    public String url;

    /**
     * Kept as a raw string. The mapper stores whatever scalar text arrives here, or null for JSON
     * null.
     */
    @JsonField(name = "extra")
    public String extra;

    // 下面为客户端自定义字段

    /**
     * 是否选中
     */
    public boolean selected = false;

    /**
     * 模型类型
     */
    public VideoEditMode type = VideoEditMode.MUSIC;
}
