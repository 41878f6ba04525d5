/*
 * Describes one scene a story can be tied to: an id, a name, a picture, an optional intro and a
 * SceneType that marks it as an area, an event or both. Its JSON shape comes from the @JsonField
 * names, and the type is read and written as its label through SceneTypeConverter. As a Parcelable
 * it also carries the local checked flag, which has no JSON key, so selection state survives a
 * parcel round trip but not JSON. Two scenes are equal when type and id match, whatever their
 * name, picture or checked flag, and hashCode uses the same two fields.
 */
package com.quaronia.main.storyeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * data model for scene and area
 */
@JsonObject
public class StorySceneInfo implements Parcelable {

    /**
     * scene type
     */
    public enum SceneType {
        /**
         * The label is the text used in JSON and in the parcel; fromLabel must list every label or
         * that type will not read back.
         */
        AREA("area"),
        EVENT("event"),
        AREA_EVENT("area|event");

        public String label;

        SceneType(String label){
            this.label = label;
        }

        /**
         * Unknown labels give null. A null label also gives null.
         */
        public static SceneType fromLabel(String s) {
            SceneType type = null;
            // The check is needed because a switch on a null String throws NullPointerException.
            // Matching is case-sensitive: "area|event" gives AREA_EVENT but "AREA" gives null.
            if (s == null) {
                return null;
            }
            switch (s){
                case "area":
                    type = AREA;
                    break;
                case "event":
                    type = EVENT;
                    break;
                case "area|event":
                    type = AREA_EVENT;
                    break;
            }

            return type;
        }

        /**
         * scene's type field
         * @see StorySceneInfo
         */
        public static class SceneTypeConverter extends StringBasedTypeConverter<SceneType> {

            @Override
            public SceneType getFromString(String string) {
                return toSceneType(string);
            }

            public SceneType toSceneType(String string) {
                return SceneType.fromLabel(string);
            }

            @Override
            public String convertToString(SceneType object) {
                return toLabel(object);
            }

            public String toLabel(SceneType sceneType) {
                // Expects a non-null sceneType, since its label is read directly.
                return sceneType.label;
            }
        }
    }

    @JsonField(name = "pic_url")
    public String picUrl;

    /**
     * Starts as an empty string because equals and hashCode call methods on id.
     */
    @JsonField(name = "id")
    public String id = "";
    @JsonField(name = "name")
    public String name = "";

    @JsonField(name = "type", typeConverter = SceneType.SceneTypeConverter.class)
    public SceneType type;
    @JsonObject
    public static class IntroInfo implements Parcelable{
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "pic")
        public String pic;

        public IntroInfo() {
        }

        /**
         * Reads title, desc and pic in the same order writeToParcel writes them.
         */
        public IntroInfo(Parcel in) {
            title = in.readString();
            desc = in.readString();
            pic = in.readString();
        }

        public static final Creator<IntroInfo> CREATOR = new Creator<IntroInfo>() {
            @Override
            public IntroInfo createFromParcel(Parcel in) {
                return new IntroInfo(in);
            }

            @Override
            public IntroInfo[] newArray(int size) {
                return new IntroInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(desc);
            dest.writeString(pic);
        }
    }

    @JsonField(name = "intro_info")
    public IntroInfo introInfo;

    // 本地字段
    public boolean checked = false;

    // 默认构造器
    public StorySceneInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, name, type label,
     * checked, picUrl, introInfo.
     */
    protected StorySceneInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        // The label goes back through fromLabel, so a null label restores a null type.
        type = (SceneType.fromLabel(in.readString()));
        // checked is stored as an int, 1 for true and 0 for false.
        checked = in.readInt() == 1;
        picUrl = in.readString();
        // Uses IntroInfo's class loader so the nested Parcelable class can be found; a null
        // written for introInfo reads back as null.
        introInfo = in.readParcelable(IntroInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // A null type is written as a null label.
        dest.writeString(type == null ? null : type.label);
        dest.writeInt(checked ? 1 : 0);
        dest.writeString(picUrl);
        dest.writeParcelable(introInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StorySceneInfo> CREATOR = new Creator<StorySceneInfo>() {
        @Override
        public StorySceneInfo createFromParcel(Parcel in) {
            return new StorySceneInfo(in);
        }

        @Override
        public StorySceneInfo[] newArray(int size) {
            return new StorySceneInfo[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        // The same instance is equal at once; an object that is not a StorySceneInfo, null
        // included, is not equal.
        if(obj != this) {
            if(!(obj instanceof StorySceneInfo)) {
                result = false;
            } else {
                StorySceneInfo cpObj = (StorySceneInfo) obj;
                // Enum constants are compared by identity, which is enough for them. Two copies
                // with the same id and type but different names or checked flags count as equal.
                if(cpObj.type != this.type || !cpObj.id.equals(this.id)) {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Uses the same fields as equals, so id must be non-null; a null type hashes as 0.
     */
    @Override
    public int hashCode() {
        // Summing the two hashes keeps scenes that equals treats as equal on the same hash.
        return (type == null ? 0 : type.hashCode()) + id.hashCode();
    }
}
