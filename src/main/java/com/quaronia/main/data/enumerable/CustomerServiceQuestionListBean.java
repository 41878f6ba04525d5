/*
 * Page of question items read from JSON, with the items under the list key and the remaining
 * fields inherited from BaseNextKeyListPojo.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class CustomerServiceQuestionListBean extends BaseNextKeyListPojo {

    public CustomerServiceQuestionListBean() {//LoganSquare serialize
    }
    @JsonField(name = "list")
    public List<CustomerServiceQuestionListItemBean> list;

}
