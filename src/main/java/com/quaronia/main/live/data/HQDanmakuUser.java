/*
 * Plain record whose five public fields LoganSquare binds to the JSON keys named in their
 * annotations; the no-arg constructor lets the generated mapper create an empty instance before
 * filling it.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class HQDanmakuUser {

    @JsonField(name = "uid")
    public long userId;
    @JsonField(name = "user_name")
    public String userName;
    @JsonField(name = "user_avatar")
    public String avatar;
    @JsonField(name = "money_award")
    public String moneyAward;
    @JsonField(name = "type")
    public String type;

    public HQDanmakuUser() {
    }

}
