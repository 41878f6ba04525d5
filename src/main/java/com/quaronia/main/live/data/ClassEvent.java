/*
 * Holds one live-class feed event and makes it Parcelable by going through JSON. writeToParcel
 * stores the LoganSquare serialization as one string, and CREATOR parses that string back into a
 * new event.
 */
package com.quaronia.main.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 直播课程动态事件
 */
@JsonObject
public class ClassEvent implements Parcelable {
    /**
     * 背景颜色
     */
    @JsonField(name = "background_color")
    public String backgroundColor;

    /**
     * 动态描述
     */
    @JsonField(name = "desc")
    public String desc;

    /**
     * 动态icon
     */
    @JsonField(name = "icon")
    public String icon;

    /**
     * 课程ID
     */
    @JsonField(name = "activity_id")
    public long activityId;

    /**
     * 动态文本
     */
    @JsonField(name = "text")
    public String text;

    /**
     * 动态类型：star 或 activity
     */
    @Type
    @JsonField(name = "type")
    public String type;

    @JsonField(name = "uid")
    public long uid;

    /**
     * 跳转链接
     */
    @JsonField(name = "click_url")
    public String clickUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Starts empty so that exactly one string is always written, even when serialization
        // throws.
        String json = "";
        try {
            json = LoganSquare.serialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dest.writeString(json);
    }

    public static final Creator<ClassEvent> CREATOR = new Creator<ClassEvent>() {
        @Override
        public ClassEvent createFromParcel(Parcel source) {
            // Returns null instead of throwing when parsing fails, so arrays or lists rebuilt from
            // a parcel may hold null entries.
            ClassEvent event = null;
            try {
                event = LoganSquare.parse(source.readString(), ClassEvent.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return event;
        }

        @Override
        public ClassEvent[] newArray(int size) {
            return new ClassEvent[size];
        }
    };

    /**
     * Has no elements, only the two values the type field is expected to hold: star and activity.
     */
    public @interface Type {
        String STAR = "star";
        String ACTIVITY = "activity";
    }
}
