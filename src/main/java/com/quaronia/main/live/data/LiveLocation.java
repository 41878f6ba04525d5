/*
 * LoganSquare maps the JSON "data" field into a LiveLocationEntity, beside the fields inherited
 * from BaseResponsePojo.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

@JsonObject
public class LiveLocation extends BaseResponsePojo {
    @JsonField(name = {"data"})
    public LiveLocationEntity data;
}
