/*
 * A list of DepositRecord items read from deposit_details, with its other fields inherited from
 * BaseNextKeyListPojo.
 */
package com.quaronia.main.shop.honestaccount.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class DepositRecordEntity  extends BaseNextKeyListPojo{
    @JsonField(name = "deposit_details")
    public List<DepositRecord> deposits;
}
