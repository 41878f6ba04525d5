/*
 * Serializable record of one template: an id, two names, a picture string and lists of stickers
 * and tag pojos, filled from JSON by Template$$JsonObjectMapper.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Tag;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class Template implements Serializable {

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "nameCn")
    public String name_cn;

    @JsonField(name = "nameEn")
    public String name_en;

    @JsonField(name = "normal_pic")
    public String normal_pic;

    @JsonField(name = "stickers")
    public List<Sticker> stickerList;

    @JsonField(name = "tags")
    public List<Tag.Pojo> tagsPojo;

    /**
     * Has no JSON key, so the mapper neither fills nor writes it.
     */
    public List<Tag> tags;
}
