/*
 * Response model for one page of the presale list: goods, page title, tips text, and the label and
 * URL of the rule action, with JSON names set by the annotations.
 */
package com.quaronia.main.shop.guapresale;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.ResaleRecord;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.views.pop.PresellTabsPop;

import java.util.List;

/**
 * The paging cursor comes from the parent class: the fragment reads next from it to request the
 * following page.
 */
@JsonObject
public class GuaPresaleListData extends BaseNextKeyListPojo {
    @JsonField(name = "list")
    public List<GoodInfo> list;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "tips")
    public String tips;

    @JsonField(name = "right_title")
    public String rightTitle;

    @JsonField(name = "rule_url")
    public String ruleUrl;

    private PresellTabsPop.TabClickListener tabItemListener = GuaPresaleListData::onTabItemClick;

    private static void onTabItemClick(ResaleRecord.TabListItem item) {
    }
}
