package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Picture or video of one story cell. The Pojo is its JSON form; fromPojo and toPojo copy between
 * them.
 */
public class StoryMedia {

    /**
     * The value is also the cell view type of StoryCellAdapter.
     */
    public enum Type {
        IMAGE(0, "image"),
        VIDEO(1, "video");

        public final int value;
        public final String raw;

        Type(int value, String raw) {
            this.value = value;
            this.raw = raw;
        }

        /**
         * "video" gives VIDEO; anything else, null included, gives IMAGE.
         */
        public static Type fromRaw(String raw) {
            return VIDEO.raw.equals(raw) ? VIDEO : IMAGE;
        }
    }

    /**
     * The media types under the name the view types use.
     */
    public static final class MediaType {
        public static final Type IMAGE = Type.IMAGE;
        public static final Type VIDEO = Type.VIDEO;

        private MediaType() {
        }
    }

    @JsonObject
    public static class Video {
        @JsonField(name = "url")
        public String url;

        @JsonField(name = "pic_url")
        public String picUrl;

        @JsonField(name = "width")
        public int width;

        @JsonField(name = "height")
        public int height;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "type")
        public String type;

        @JsonField(name = "url")
        public String url;

        @JsonField(name = "pic_url")
        public String picUrl;

        @JsonField(name = "share_pic_url")
        public String sharePicUrl;

        @JsonField(name = "weibo_pic_url")
        public String weiboPicUrl;

        @JsonField(name = "video")
        public Video video;
    }

    public Type type = Type.IMAGE;

    public String url;

    public String picUrl;

    public String sharePicUrl;

    public String weiboPicUrl;

    public Video video;

    /**
     * A null pojo gives null.
     */
    public static StoryMedia fromPojo(Pojo pojo) {
        if (pojo == null) {
            return null;
        }
        StoryMedia media = new StoryMedia();
        media.type = Type.fromRaw(pojo.type);
        media.url = pojo.url;
        media.picUrl = pojo.picUrl;
        media.sharePicUrl = pojo.sharePicUrl;
        media.weiboPicUrl = pojo.weiboPicUrl;
        media.video = pojo.video;
        return media;
    }

    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.type = (this.type == null ? Type.IMAGE : this.type).raw;
        pojo.url = this.url;
        pojo.picUrl = this.picUrl;
        pojo.sharePicUrl = this.sharePicUrl;
        pojo.weiboPicUrl = this.weiboPicUrl;
        pojo.video = this.video;
        return pojo;
    }
}
