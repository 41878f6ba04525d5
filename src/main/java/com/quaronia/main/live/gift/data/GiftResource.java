/*
 * Holds a JSON reply made of an int result code and a list of gift resource entries. Each entry
 * carries an int id and duration and four string fields. The annotations drive the mappers, which
 * use the JSON key names shown.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class GiftResource {

    @JsonField(name = "code")
    public int resultCode;

    /**
     * Stays null when "data" is absent or not an array. Entries can be null when the array held
     * non-object values.
     */
    @JsonField(name = "data")
    public List<Pojo> pojos;

    @JsonObject
    public static class Pojo {

        @JsonField(name = "id")
        public int giftId;

        @JsonField(name = "version")
        public String version;

        @JsonField(name = "key")
        public String key;

        @JsonField(name = "duration")
        public int duration;

        @JsonField(name = "full_screen")
        public String fullScreen;

        @JsonField(name = "dynamic")
        public String dynamic;
    }

}
