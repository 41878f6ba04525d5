/*
 * Holds a node with its parent, code, shown count, child and point string lists, and a list of
 * Show objects, as a Parcelable. LoganSquare reads JSON into the nested Pojo, and fromPojo turns
 * that into a PointInfo. On the way, fromPojo converts the int code to a string and each Show.Pojo
 * to a Show.
 */
package com.quaronia.main.tagdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

public class PointInfo implements Parcelable {

    // 上级节点
    public String parent;
    // 节点id
    public String code;

    public List<Show> shows;

    // 展示的数量
    public int showNum;

    // 子节点
    public List<String> childs;

    // 位置点
    public List<String> points;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PointInfo(Parcel) must read the fields back in this same order. Null lists are written
        // as absent and come back as null from createStringArrayList and createTypedArrayList.
        dest.writeString(this.parent);
        dest.writeString(this.code);
        dest.writeTypedList(this.shows);
        dest.writeInt(this.showNum);
        dest.writeStringList(this.childs);
        dest.writeStringList(this.points);
    }

    public PointInfo() {
    }

    protected PointInfo(Parcel in) {
        this.parent = in.readString();
        this.code = in.readString();
        this.shows = in.createTypedArrayList(Show.CREATOR);
        this.showNum = in.readInt();
        this.childs = in.createStringArrayList();
        this.points = in.createStringArrayList();
    }

    public static final Creator<PointInfo> CREATOR = new Creator<PointInfo>() {
        @Override
        public PointInfo createFromParcel(Parcel source) {
            return new PointInfo(source);
        }

        @Override
        public PointInfo[] newArray(int size) {
            return new PointInfo[size];
        }
    };

    /**
     * Never returns null: a null pojo yields an instance with all defaults. childs and points are
     * the same list objects as in the pojo, not copies, so a change made through one is seen
     * through the other.
     */
    public static PointInfo fromPojo(Pojo pojo) {
        PointInfo pointInfo = new PointInfo();
        if (pojo != null) {
            try {
                pointInfo = new PointInfo();
                pointInfo.parent = pojo.parent;
                // The int code becomes text, so a missing code, parsed as 0, gives "0" here and
                // never null.
                pointInfo.code = String.valueOf(pojo.code);
                pointInfo.showNum = pojo.showNum;
                pointInfo.childs = pojo.childs;
                pointInfo.points = pojo.points;

                // shows stays null when the pojo list is null or empty. Null Show.Pojo entries and
                // null results of Show.valueOf are left out, so the list can be shorter than its
                // source.
                if (pojo.shows != null && pojo.shows.size() > 0) {
                    pointInfo.shows = new ArrayList<>();
                    for (int i = 0; i < pojo.shows.size(); i++) {
                        Show.Pojo showPojo = pojo.shows.get(i);
                        if (showPojo != null) {
                            Show show = Show.valueOf(showPojo);
                            if (show != null) {
                                pointInfo.shows.add(show);
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pointInfo;
    }


    @JsonObject
    static public class Pojo {

        // 节点id
        @JsonField(name = "code")
        public int code;

        // 上级节点
        @JsonField(name = "parent")
        public String parent;

        @JsonField(name = "shows")
        public List<Show.Pojo> shows;

        // 展示的数量
        @JsonField(name = "show_num")
        public int showNum;

        // 子节点
        @JsonField(name = "childs")
        public List<String> childs;

        // 位置点
        @JsonField(name = "points")
        public List<String> points;
    }
}
