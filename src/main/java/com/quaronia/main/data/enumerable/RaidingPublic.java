/*
 * Holds a response payload bound to JSON by the LoganSquare annotations: two strings, a list of
 * Barrage entries and four nested objects, plus whatever BaseRespData contributes. Each @JsonField
 * name is the JSON key the mappers read and write for that field. JoinGroup alone is also
 * Parcelable, writing its six fields to a Parcel and reading them back in the same order.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

@JsonObject
public class RaidingPublic extends BaseRespData {

    /**
     * Null when the key is absent or not an array. Entries can be null when the array holds
     * non-object values.
     */
    @JsonField(name = "barrages")
    public ArrayList<Barrage> barrages;
    @JsonField(name = "join_group")
    public JoinGroup joinGroup;
    @JsonField(name = "luck_list")
    public LuckList luckList;
    @JsonField(name = "main_img")
    public String mainImg;
    @JsonField(name = "rule")
    public Rule rule;
    @JsonField(name = "spray_gun")
    public String sprayGun;
    @JsonField(name = "title_img")
    public TitleImg titleImg;

    @JsonObject
    public static class Barrage {

        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "nickname")
        public String nickName;
        @JsonField(name = "prize_title")
        public String prizeTitle;
    }

    @JsonObject
    public static class LuckList {

        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "height")
        public int height;
        @JsonField(name = "link")
        public String link;
        @JsonField(name = "width")
        public int width;
    }

    @JsonObject
    public static class TitleImg {

        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "height")
        public int height;
        @JsonField(name = "width")
        public int width;
    }

    @JsonObject
    public static class JoinGroup implements Parcelable {

        /**
         * Used by the Android framework to rebuild JoinGroup instances from a Parcel through the
         * protected constructor.
         */
        public static final Parcelable.Creator<JoinGroup> CREATOR = new Parcelable.Creator<JoinGroup>() {
            @Override
            public JoinGroup createFromParcel(Parcel source) {
                return new JoinGroup(source);
            }

            @Override
            public JoinGroup[] newArray(int size) {
                return new JoinGroup[size];
            }
        };
        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "join_text")
        public String joinText;
        @JsonField(name = "link")
        public String link;
        @JsonField(name = "qrcode")
        public String qrcode;
        @JsonField(name = "height")
        public int height;
        @JsonField(name = "width")
        public int width;

        /**
         * The no-argument constructor lets the JSON mapper create an empty instance before filling
         * its fields.
         */
        public JoinGroup() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is link, cover, joinText, qrcode, width, height, and it must match
            // the read order in the Parcel constructor exactly.
            dest.writeString(this.link);
            dest.writeString(this.cover);
            dest.writeString(this.joinText);
            dest.writeString(this.qrcode);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }

        /**
         * Reads fields in the same sequence writeToParcel wrote them. Swapping two reads of the
         * same type, such as width and height, would silently swap their values.
         */
        protected JoinGroup(Parcel in) {
            this.link = in.readString();
            this.cover = in.readString();
            this.joinText = in.readString();
            this.qrcode = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
        }
    }

    @JsonObject
    public static class Rule {

        @JsonField(name = "link")
        public String link;
        @JsonField(name = "title")
        public String title;
    }
}
