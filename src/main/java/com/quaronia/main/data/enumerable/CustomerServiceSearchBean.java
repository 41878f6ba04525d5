/*
 * Search result page read from JSON: the matching question items under list, texts under hint and
 * tips, and further fields inherited from BaseNextKeyListPojo.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class CustomerServiceSearchBean extends BaseNextKeyListPojo{

    public CustomerServiceSearchBean() {//LoganSquare serialize
    }

    /**
     * Filled from the hint key even though the Java name differs.
     */
    @JsonField(name = "hint")
    public String emptyContent;

    @JsonField(name = "list")
    public List<CustomerServiceQuestionListItemBean> list;

    @JsonField(name = "tips")
    public String tips;
}
