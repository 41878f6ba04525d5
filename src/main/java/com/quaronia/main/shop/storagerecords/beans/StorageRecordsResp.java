/*
 * Top-level response holding a nextkey string and a record_list of RecordListItem groups, on top
 * of whatever BaseResponse holds. Its mapper reads and writes the inherited keys within the same
 * JSON object.
 */
package com.quaronia.main.shop.storagerecords.beans;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.shop.base.BaseResponse;

import java.util.List;

@JsonObject
public class StorageRecordsResp extends BaseResponse {


    /**
     * 唯一标志
     */
    @JsonField(name = "nextkey")
    private String nextKey;

    /**
     * 记录列表,
     */
    @JsonField(name = "record_list")
    private List<RecordListItem> recordList;

    public String getNextKey() {
        return nextKey;
    }

    /**
     * Null when record_list was missing or not an array; otherwise the list may be empty or may
     * include null groups.
     */
    public List<RecordListItem> getRecordList() {
        return recordList;
    }

    public void setNextKey(String nextKey) {
        this.nextKey = nextKey;
    }

    public void setRecordList(List<RecordListItem> recordList) {
        this.recordList = recordList;
    }

    @Override
    public String toString() {
        // Only the two fields declared here are printed, not those inherited from BaseResponse.
        return "StorageRecordsResp{" +
                "nextkey = '" + nextKey + '\'' +
                ",record_list = '" + recordList + '\'' +
                "}";
    }
}
