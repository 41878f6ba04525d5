/*
 * JSON-mapped holder whose title and content list its mapper fills, each null when the key is
 * absent.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 发现页子栏目
 */
@JsonObject
public class DiscoverSubCategories {

    @JsonField(name = "content")
    public List<DiscoverDetail.SubCategory> subCategories;

    @JsonField(name = "title")
    public String title;
}
