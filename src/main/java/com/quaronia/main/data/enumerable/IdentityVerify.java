/*
 * Response type that adds one yes/no flag, verify_enable, read through YesNoConverter, to the
 * fields inherited from BaseRespData.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class IdentityVerify extends BaseRespData {

    @JsonField(name = "verify_enable", typeConverter = YesNoConverter.class)
    public boolean verifyEnable;

}
