/*
 * Response model carrying the "name" and "token" strings, mapped by LoganSquare on top of the
 * BaseRespData fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class QiniuUploadToken extends BaseRespData {

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "token")
    public String token;
}
