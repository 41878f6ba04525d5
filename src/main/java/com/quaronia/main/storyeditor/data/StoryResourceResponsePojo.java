/*
 * Holds the lens filter list that arrives under the JSON key "LensFilter", read and written by the
 * companion mapper.
 */
package com.quaronia.main.storyeditor.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.nicestory.filter.bean.LensInfo;

import java.util.List;

@JsonObject
public class StoryResourceResponsePojo {

    @JsonField(name = "LensFilter")
    public List<LensInfo> lensFilters;
}
