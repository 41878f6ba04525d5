/*
 * Response wrapper for a user's medals: data holds one page of Medal objects and the cursor
 * string, read from nextKey, that is used to request the next page.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.util.List;

@JsonObject
public class ProfileMedalsInfo extends BaseResponsePojo {
    @JsonField(name = "data")
    public DataEntity data;

    @JsonObject
    public static class DataEntity extends BaseNextKeyListPojo {
        /**
         * 勋章列表
         */
        @JsonField(name = "medal_list")
        public List<Medal> medals;

        /**
         * 下一页游标
         */
        @JsonField(name = "nextKey")
        public String nextKey;
    }
}
