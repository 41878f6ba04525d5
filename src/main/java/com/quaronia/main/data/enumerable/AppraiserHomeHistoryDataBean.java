/*
 * Describes a paged history of appraisal results, adding the examine_list entries to the paging
 * fields inherited from BaseNextKeyListPojo.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class AppraiserHomeHistoryDataBean extends BaseNextKeyListPojo {

    @JsonField(name = "examine_list")
    public List<AppraiserResultBean> list;
}
