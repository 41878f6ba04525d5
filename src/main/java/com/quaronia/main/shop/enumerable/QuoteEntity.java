/*
 * Response model that pairs a "list" array of QuoteInfo entries with the fields inherited from
 * BaseNextKeyListPojo.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.QuoteInfo;

import java.util.List;

@JsonObject
public class QuoteEntity extends BaseNextKeyListPojo {
    @JsonField(name = "list")
    public List<QuoteInfo> quoteList;
}
