/*
 * Holds one chat photo message and its nested tag, sender and photo records. LoganSquare
 * annotations give each mapped member its JSON key, and the mapper classes read and write exactly
 * these keys. The unannotated members, extra and Tag.direction, stay out of JSON and keep their
 * defaults after parsing. Direction converts between its constants and int or string values.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject
public class ChatPhotoData implements Serializable {

    @JsonField(name = "cid")
    public long cid;

    @JsonField(name = "content")
    public String content;

    @JsonField(name = "ctime")
    public long ctime;

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "is_read", typeConverter = YesNoConverter.class)
    public boolean isRead;

    @JsonField(name = "photo")
    public Photo photo;

    /**
     * Stored as strings here, while Tag stores its pic_x and pic_y as floats.
     */
    @JsonField(name = "pic_x")
    public String picX;

    @JsonField(name = "pic_y")
    public String picY;

    @JsonField(name = "sender")
    public long sender;

    @JsonField(name = "sender_info")
    public SenderInfo senderInfo;

    @JsonField(name = "sid")
    public long sid;

    /**
     * Starts as an empty list, but parsing sets it to null when taglists is present and not an
     * array.
     */
    @JsonField(name = "taglists")
    public List<Tag> tags = new ArrayList();

    @JsonField(name = "type")
    public String type;

    public long extra;

    @JsonObject
    public static class Tag implements Serializable {

        @JsonField(name = "cid")
        public long cid;

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "ctime")
        public long ctime;

        /**
         * No JSON key maps to this member, so parsing leaves it null; toString still prints it.
         */
        public Direction direction;

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "is_read", typeConverter = YesNoConverter.class)
        public boolean isRead;

        @JsonField(name = "pic_x")
        public float picX;

        @JsonField(name = "pic_y")
        public float picY;

        @JsonField(name = "sender")
        public long sender;

        @JsonField(name = "sender_info")
        public SenderInfo senderInfo;

        @JsonField(name = "type")
        public String type;

        @Override
        public String toString() {
            return "Tag{" +
                    "content='" + content + '\'' +
                    ", sender=" + sender +
                    ", id=" + id +
                    ", pic_y=" + picY +
                    ", type='" + type + '\'' +
                    ", is_read=" + isRead +
                    ", ctime=" + ctime +
                    ", cid=" + cid +
                    ", pic_x=" + picX +
                    ", direction=" + direction +
                    '}';
        }
    }

    @JsonObject
    public static class SenderInfo implements Serializable {

        @JsonField(name = "avatar")
        public String avatar;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "id")
        public String id;
    }

    @JsonObject
    public static class Photo implements Serializable {

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "pic")
        public String pic;

        @JsonField(name = "pic_url")
        public String picUrl;
    }

    public enum Direction {
        DOWN, UP;

        /**
         * Does not follow ordinal(): 1 gives DOWN, while 0 and any other number, such as 7 or -1,
         * give UP.
         */
        public static Direction fromInt(int direction) {
            switch (direction) {
                case 0:
                default:
                    return UP;
                case 1:
                    return DOWN;
            }
        }

        /**
         * Matching is exact and case-sensitive, so "down" gives DOWN, while "DOWN" or any other
         * text falls to UP.
         */
        public static Direction fromString(String direction) {
            switch (direction) {
                case "up":
                default:
                    return UP;
                case "down":
                    return DOWN;
            }
        }

        /**
         * Returns the lowercase strings that fromString accepts, so fromString(d.toValue()) gives
         * back d for both constants.
         */
        public String toValue() {
            switch (this) {
                default:
                case UP:
                    return "up";
                case DOWN:
                    return "down";
            }
        }
    }
}
