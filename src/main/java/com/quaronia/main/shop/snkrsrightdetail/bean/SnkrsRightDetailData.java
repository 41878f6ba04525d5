/*
 * Parsed page of detail entries: items holds the rows beside fields inherited from
 * BaseNextKeyListPojo, and DetailItem keeps each row's four display strings.
 */
package com.quaronia.main.shop.snkrsrightdetail.bean;

import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

public class SnkrsRightDetailData extends BaseNextKeyListPojo {

    /**
     * Filled from the JSON key "list"; null when that key is missing or not an array.
     */
    public List<DetailItem> items;

    public static class DetailItem {
        public String icon;
        public String title;
        public String subTitle;
        public String amount;
    }
}
