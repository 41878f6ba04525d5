package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

/**
 * Reply of the avatar upload: the new avatar picture.
 */
@JsonObject
public class AvatarUpdateData extends BaseRespData {
    @JsonField(name = "pic")
    public String pic;

    public String getPic() {
        return pic;
    }
}
