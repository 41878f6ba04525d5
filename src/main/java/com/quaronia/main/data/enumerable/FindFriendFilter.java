/*
 * Holds the filter choices (range, activity and gender) for finding friends. It offers two preset
 * builders and a load and save pair that turns the activity and gender choices into a JSON string
 * stored through AppUtils. Each choice is an enum whose lowercase value is what appears in the
 * stored JSON. For moving between components, the object is parceled as three enum ordinals, with
 * -1 for a null choice.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.FindFriendFilterCreator;

/**
 * 寻找朋友查询条件
 *
 */
public class FindFriendFilter implements Parcelable {

    /**
     * The Parcelable creator, supplied by FindFriendFilterCreator.
     */
    public static final Creator<FindFriendFilter> CREATOR = new FindFriendFilterCreator();

    /**
     * 筛选范围.
     */
    public Range range;


    /**
     * 筛选活跃度: 全部 or 最近.
     */
    public Activity2 activity;

    /**
     * 筛选性别.
     */
    public Gender gender;

    /**
     * 默认筛选条件
     * @return 默认筛选条件
     */
    public static FindFriendFilter defaultFilter() {
        // Differs from fallbackFilter only in its range, Near instead of Other. Activity and
        // gender are both All in each.
        final FindFriendFilter filter = new FindFriendFilter();
        filter.range = Range.Near;
        filter.activity = Activity2.All;
        filter.gender = Gender.All;
        return filter;
    }

    /**
     * 从获取配置中加载过滤条件
     * @return FindFriendFilter
     */
    public static FindFriendFilter loadFromConfig() {
        try {
            FindFriendFilter filter;
            // Starts from the fallback preset, so range is Other even before it is set again
            // below.
            filter = fallbackFilter();
            final JSONObject json = new JSONObject(
                    AppUtils.getValue("key_find_friend_config"));
            // getString throws if the key is missing, and fromValue throws for any text other than
            // its known values. Either case is caught below and returns null.
            filter.activity = Activity2
                    .fromValue(json.getString("activity"));
            filter.gender = Gender.fromValue(
                    json.getString("gender"));
            // The range is always Other after loading. The "type" key written by saveToConfig is
            // not read here.
            filter.range = Range.Other;
            return filter;
        } catch (final Exception e) {
            e.printStackTrace();
            // Any failure, whether a missing or malformed stored value or an unknown enum text,
            // gives null rather than a preset. Callers must check for null.
            return null;
        }
    }

    /**
     * 保存配置
     */
    public static void saveToConfig(
            FindFriendFilter filter) {
        // A null filter saves nothing. A filter with a null choice throws on toString, which is
        // caught and logged, so nothing is saved.
        if (filter != null) {
            try {
                final JSONObject json = new JSONObject();
                // toString returns each enum's lowercase value, for example Gender.Female is
                // stored as "female". These are the same strings that fromValue accepts.
                json.put("gender", filter.gender.toString());
                json.put("activity", filter.activity.toString());
                json.put("type", filter.range.toString());
                AppUtils.setValue("key_find_friend_config", json.toString());
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 默认的值
     * @return FindFriendFilter
     */
    public static FindFriendFilter fallbackFilter() {
        final FindFriendFilter filter = new FindFriendFilter();
        filter.range = Range.Other;
        filter.activity = Activity2.All;
        filter.gender = Gender.All;
        return filter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each choice is written as its enum ordinal, or -1 for null. The private Parcel
        // constructor reads them back in this same order, range, activity, gender, so both sides
        // must keep this order and the same enum constant order.
        dest.writeInt(this.range == null ? -1 : this.range.ordinal());
        dest.writeInt(this.activity == null ? -1 : this.activity.ordinal());
        dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
    }

    public enum Range {
        Near("near"),

        Other("other");

        private String value = "";

        Range(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return this.value;
        }
    }

    public enum Activity2 {
        All("all"), Lately("lately");

        private String value = "";

        Activity2(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return this.value;
        }

        public static Activity2 fromValue(String s)
                throws Exception {
            // Matching is exact and case-sensitive. For example, "All" throws, and a null argument
            // throws NullPointerException from the string switch.
            switch (s) {
                case "all":
                    return All;
                case "lately":
                    return Lately;
                default:
                    throw new Exception("unknown type types");
            }
        }
    }

    public enum Gender {
        Male("male"), Female("female"), All("all");

        private String value = "";

        Gender(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return this.value;
        }

        public static Gender fromValue(String s)
                throws Exception {
            switch (s) {
                case "male":
                    return Male;
                case "female":
                    return Female;
                case "all":
                    return All;
                default:
                    throw new Exception("unknown type types");
            }
        }
    }

    /**
     * The byte argument is ignored. This public constructor only forwards to the private Parcel
     * constructor.
     */
    public FindFriendFilter(Parcel in, byte marker) {
        this(in);
    }

    public FindFriendFilter() {

    }

    private FindFriendFilter(Parcel in) {
        int tmpRange = in.readInt();
        // -1 restores null. Any other value is used as an index into values(), so an ordinal
        // outside the enum's range throws ArrayIndexOutOfBoundsException.
        this.range = tmpRange == -1 ? null : Range.values()[tmpRange];
        int tmpActivity = in.readInt();
        this.activity = tmpActivity == -1 ? null : Activity2.values()[tmpActivity];
        int tmpGender = in.readInt();
        this.gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
    }

}
