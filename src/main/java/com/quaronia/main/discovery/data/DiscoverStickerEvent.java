/*
 * Holds a sticker event's image, description, action type, link and name; fromPojo copies each
 * field of the parsed Pojo across unchanged.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

public class DiscoverStickerEvent {
    private final static String TAG = DiscoverStickerEvent.class.getSimpleName();

    public String imageUrl;
    public String actionDesc;
    /**
     * The default of 1 holds only when fromPojo fails, as with a null pojo; a parsed Pojo without
     * act_type carries 0, and that 0 replaces it.
     */
    public int actionType = 1;
    public String actionUrl;
    public String actionName;

    public static DiscoverStickerEvent fromPojo(Pojo pojo) {
        DiscoverStickerEvent dse = new DiscoverStickerEvent();
        try {
            dse.imageUrl = pojo.imageUrl;
            dse.actionDesc = pojo.actionDesc;
            dse.actionType = pojo.actionType;
            dse.actionUrl = pojo.actionUrl;
            dse.actionName = pojo.actionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dse;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "img_url")
        public String imageUrl;

        @JsonField(name = "act_desc")
        public String actionDesc;

        @JsonField(name = "act_type")
        public int actionType;

        @JsonField(name = "act_action")
        public String actionUrl;

        @JsonField(name = "act_name")
        public String actionName;
    }
}
