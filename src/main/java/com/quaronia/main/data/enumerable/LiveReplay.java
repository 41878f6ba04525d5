/*
 * Holds a live replay in app form and moves it between three shapes: the JSON-mapped Pojo, this
 * object and an Android Parcel. valueOf and toPojo convert between the Pojo and this class,
 * turning the is_like text into the zaned flag. valueOf also derives lid from the live's id.
 * writeToParcel and the Parcel constructor must handle fields in the same order: lid, zaned,
 * commentsNum, zanNum, zans, comments, live, title.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.ArrayList;
import java.util.List;

public class LiveReplay implements Cloneable, Parcelable {
    /**
     * Set from live.liveId in valueOf, and 0 when there is no live. toPojo does not carry it, so
     * it is rebuilt from live_info on the next valueOf.
     */
    public long lid;
    public StringWithStyle title;
    public boolean zaned;
    public int commentsNum;
    public int zanNum;
    public List<Zan> zans;
    public Live live;
    public List<Comment> comments;

    public static LiveReplay valueOf(Pojo pojo) {
        LiveReplay result = new LiveReplay();
        // Any exception during conversion is printed and swallowed, and the partly filled object
        // is still returned with the fields set before the failure.
        try {
            // Only the text true, in any letter case, sets zaned: "TRUE" gives true, while null,
            // "" or "1" give false.
            result.zaned = !TextUtils.isEmpty(pojo.strZaned) && pojo.strZaned.equalsIgnoreCase("true");
            result.commentsNum = pojo.commentsNum;
            result.zanNum = pojo.like_num;
            result.live = Live.fromPojo(pojo.live);
            // The list references are assigned directly, so this object and the Pojo share the
            // same lists, and a change to one shows in the other.
            result.zans = pojo.zans;
            result.comments = pojo.comments;
            result.lid = result.live == null ? 0 : result.live.liveId;
            result.title = pojo.title;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.strZaned = zaned ? "true" : "false";
        pojo.commentsNum = commentsNum;
        pojo.like_num = zanNum;
        // A null live is kept as a null live_info.
        pojo.live = live == null ? null : live.toPojo();
        pojo.comments = comments;
        pojo.zans = zans;
        pojo.title = title;
        return pojo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.lid);
        dest.writeByte(this.zaned ? (byte) 1 : (byte) 0);
        dest.writeInt(this.commentsNum);
        dest.writeInt(this.zanNum);
        // A null list is replaced with an empty one on this object before writing, so writing to a
        // parcel also changes zans and comments from null to empty.
        if (this.zans == null) {
            this.zans = new ArrayList<>();
        }
        dest.writeTypedList(this.zans);
        if (this.comments == null) {
            this.comments = new ArrayList<>();
        }
        dest.writeTypedList(this.comments);
        dest.writeParcelable(this.live, 0);
        dest.writeParcelable(this.title, flags);
    }

    public LiveReplay() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. The lists are created empty first because
     * readTypedList fills an existing list.
     */
    protected LiveReplay(Parcel in) {
        this.lid = in.readLong();
        this.zaned = in.readByte() != 0;
        this.commentsNum = in.readInt();
        this.zanNum = in.readInt();
        if (this.zans == null) {
            this.zans = new ArrayList<>();
        }
        if (this.comments == null) {
            this.comments = new ArrayList<>();
        }
        in.readTypedList(this.zans, Zan.CREATOR);
        in.readTypedList(this.comments, Comment.CREATOR);
        this.live = in.readParcelable(Live.class.getClassLoader());
        this.title = in.readParcelable(StringWithStyle.class.getClassLoader());
    }

    public static final Parcelable.Creator<LiveReplay> CREATOR = new Parcelable.Creator<LiveReplay>() {
        @Override
        public LiveReplay createFromParcel(Parcel source) {
            return new LiveReplay(source);
        }

        @Override
        public LiveReplay[] newArray(int size) {
            return new LiveReplay[size];
        }
    };

    @JsonObject
    public static class Pojo {
        @JsonField(name = "is_like")
        public String strZaned;

        @JsonField(name = "comment_num")
        public int commentsNum;

        @JsonField(name = "like_num")
        public int like_num;

        @JsonField(name = "live_info")
        public Live.Pojo live;

        @JsonField(name = "comment_info")
        public List<Comment> comments = new ArrayList<>();

        @JsonField(name = "like_info")
        public List<Zan> zans = new ArrayList<>();

        @JsonField(name = "title")
        public StringWithStyle title;
    }

    /**
     * Parses only the exact lowercase text true as true, unlike valueOf, which ignores case; a
     * null string gives false.
     */
    public static class TrueFalseConverter extends StringBasedTypeConverter<Boolean> {
        @Override
        public Boolean getFromString(String string) {
            return string != null && string.equals("true");
        }

        @Override
        public String convertToString(Boolean object) {
            return object ? "true" : "false";
        }
    }
}
