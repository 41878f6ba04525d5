package com.quaronia.main.shop.storagerecords.beans;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.shop.base.BaseRequest;

/**
 * Extends BaseRequest with a nextkey string and overrides getReqUrl with a fixed relative path.
 */
@JsonObject
public class StorageRecordsRequest extends BaseRequest {


    @JsonField(name = "nextkey")
    private String nextKey;

    public String getNextKey() {
        return nextKey;
    }

    @Override
    public String getReqUrl() {
        // The path is constant, so nextKey is the only per-request value this class adds.
        return "sneakerstorage/saleRecord";
    }

    public void setNextKey(String nextKey) {
        this.nextKey = nextKey;
    }
}
