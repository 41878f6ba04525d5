/*
 * Holds a next-key string and a list of Show.Pojo entries, both filled and written by its
 * generated mapper.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class BrandAccountRecommendDetailsInfo {
    @JsonField(name = "nextkey")
    public String nextKey;
    @JsonField(name = "shows")
    public List<Show.Pojo> showPojoList;
}
