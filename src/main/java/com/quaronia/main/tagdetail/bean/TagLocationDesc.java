/*
 * Declares the JSON model for a location description: two LocationItem lists under the keys
 * point_info and introduction. Each list stays null when its key is absent.
 */
package com.quaronia.main.tagdetail.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class TagLocationDesc {
    @JsonField(name = "point_info")
    public List<LocationItem> pointInfo;
    @JsonField(name = "introduction")
    public List<LocationItem> introduction;
}
