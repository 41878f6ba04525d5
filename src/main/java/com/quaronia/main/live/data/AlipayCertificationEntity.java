/*
 * Response body carrying a certification link under the JSON key url and a number under biz_no, on
 * top of the fields inherited from BaseRespData.
 */
package com.quaronia.main.live.data;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class AlipayCertificationEntity extends BaseRespData {

    @JsonField(name = "url")
    public String alipayUrl;

    @JsonField(name = "biz_no")
    public String bizNo;

    @Override
    @NonNull
    public String toString() {
        // Prints bizNo before alipayUrl; a missing value shows as null.
        return "AlipayCertificationEntity{" +
                "bizNo='" + bizNo + '\'' +
                ", alipayUrl='" + alipayUrl + '\'' +
                '}';
    }
}
