/*
 * Holds the discovery page's channel setup: two lists of DiscoverChannel named tabs and channel,
 * plus a channel_position string, all filled from JSON by the LoganSquare mappers for these
 * classes. isSameChannelList compares two channel lists by the fields that identify a tab.
 * DiscoverChannel and its nested Param can also be written to and read from an Android Parcel,
 * with each read order mirroring its write order field by field.
 */
package com.quaronia.main.discovery.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.HashMap;
import java.util.List;

@JsonObject
public class DiscoverChannelData {

    @JsonField(name = "tabs")
    public List<DiscoverChannel> tabs;

    @JsonField(name = "channel")
    public List<DiscoverChannel> channel;

    @JsonField(name = "channel_position")
    public String channelPosition;

    /**
     * 两个列表长度相同，且每项的 text、api、type 相同
     */
    public static boolean isSameChannelList(
            List<DiscoverChannel> oldListData,
            List<DiscoverChannel> newListData) {
        // A null list counts as size 0, so null and an empty list compare equal. For example, old
        // null and new [] give 0 == 0, and the method returns true.
        int oldSize = oldListData == null ? 0 : oldListData.size();
        int newSize = newListData == null ? 0 : newListData.size();
        if (oldSize != newSize) {
            return false;
        } else if (oldSize > 0) {
            // The comparison goes by position, so the same tabs in a different order are not
            // equal.
            for (int i = 0; i < oldSize; i++) {
                DiscoverChannel oldTab = oldListData.get(i);
                DiscoverChannel newTab = newListData.get(i);

                boolean isSameTab;
                // Two null entries match, and a null entry never matches a non-null one.
                if (oldTab == null) {
                    isSameTab = newTab == null;
                } else if (newTab == null) {
                    isSameTab = false;
                } else {
                    // Only text, api and type are compared, so a change to logo, params,
                    // allowSearch or hotSearch alone still counts as the same list.
                    // TextUtils.equals treats two null strings as equal.
                    isSameTab = TextUtils.equals(oldTab.text, newTab.text)
                            && TextUtils.equals(oldTab.api, newTab.api)
                            && TextUtils.equals(oldTab.type, newTab.type);
                }
                if (!isSameTab) {
                    return false;
                }
            }
        }
        return true;
    }

    @JsonObject
    public static class DiscoverChannel implements Parcelable {

        /**
         * 频道logo
         */
        @JsonField(name = "logo")
        public String logo;
        /**
         * 频道标题
         */
        @JsonField(name = "text")
        public String text;

        /**
         * 频道请求接口地址
         */
        @JsonField(name = "api")
        public String api;

        /**
         * 频道类型，默认 index
         */
        @JsonField(name = "type")
        public String type = "index";

        /**
         * Filled from the JSON param object as raw strings, keyed by the names found there.
         */
        @JsonField(name = "param")
        public HashMap<String, String> params;

        /**
         * 是否允许在当前频道搜索
         */
        @JsonField(name = "allow_search", typeConverter = YesNoConverter.class)
        public boolean allowSearch;

        /**
         * 热搜词
         */
        @JsonField(name = "hot_search")
        public String hotSearch;

        public DiscoverChannel() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These writes must stay in exactly the order the Parcel constructor reads them: logo,
            // text, api, type, hotSearch, then one byte for allowSearch.
            dest.writeString(this.logo);
            dest.writeString(this.text);
            dest.writeString(this.api);
            dest.writeString(this.type);
            dest.writeString(this.hotSearch);
            // The boolean travels as a byte, 1 for true and 0 for false. The reader treats any
            // nonzero byte as true.
            dest.writeByte(this.allowSearch ? (byte) 1 : (byte) 0);
        }

        protected DiscoverChannel(Parcel in) {
            this.logo = in.readString();
            this.text = in.readString();
            this.api = in.readString();
            // The string read here replaces the index default from the field initializer, even
            // with null if null was written.
            this.type = in.readString();
            this.hotSearch = in.readString();
            this.allowSearch = in.readByte() != 0;
        }

        /**
         * Android calls this CREATOR to rebuild single instances and arrays from a Parcel.
         */
        public static final Creator<DiscoverChannel> CREATOR = new Creator<DiscoverChannel>() {
            @Override
            public DiscoverChannel createFromParcel(Parcel source) {
                return new DiscoverChannel(source);
            }

            @Override
            public DiscoverChannel[] newArray(int size) {
                return new DiscoverChannel[size];
            }
        };

        /**
         * 当前tab是否是推荐tab
         */
        public boolean isFeedRecommend() {
            // True only when logo is exactly feed_recommend; a null or empty logo gives false.
            return !TextUtils.isEmpty(logo) && "feed_recommend".equals(logo);
        }

        @JsonObject
        public static class Param implements Parcelable {

            @JsonField(name = "type")
            public String type;

            /**
             * 页面id
             */
            @JsonField(name = "pageid")
            public String pageId;

            public Param() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Param writes type before pageId, and its Parcel constructor reads them back in
                // that same order.
                dest.writeString(this.type);
                dest.writeString(this.pageId);
            }

            protected Param(Parcel in) {
                this.type = in.readString();
                this.pageId = in.readString();
            }

            public static final Creator<Param> CREATOR = new Creator<Param>() {
                @Override
                public Param createFromParcel(Parcel source) {
                    return new Param(source);
                }

                @Override
                public Param[] newArray(int size) {
                    return new Param[size];
                }
            };
        }
    }
}
