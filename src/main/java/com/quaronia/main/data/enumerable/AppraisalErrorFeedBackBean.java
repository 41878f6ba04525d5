/*
 * Declares a list of entries typed as MyPublishAppraisalBean.ExamineListBean under the JSON key
 * "list", added to the fields inherited from BaseNextKeyListPojo.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class AppraisalErrorFeedBackBean extends BaseNextKeyListPojo {
    @JsonField(name = "list")
    public List<MyPublishAppraisalBean.ExamineListBean> list;
}
