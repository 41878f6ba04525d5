/*
 * Holds the topic tab list read from the JSON key "list", each tab carrying a title and a sort
 * string. The fields are private, so the JSON mappers reach them only through the getters and
 * setters here. Only ListBean is Parcelable; TopicTabs itself is not.
 */
package com.quaronia.main.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class TopicTabs {

    @JsonField(name = "list")
    private List<ListBean> tabList;

    public List<ListBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<ListBean> tabList) {
        this.tabList = tabList;
    }

    @JsonObject
    public static class ListBean implements Parcelable {
        @JsonField(name = "topic_title")
        private String topicTitle;
        @JsonField(name = "sort")
        private String sort;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // topicTitle is written before sort, and the parcel constructor reads them back in
            // that same order.
            dest.writeString(this.topicTitle);
            dest.writeString(this.sort);
        }

        public ListBean() {
        }

        /**
         * Must read the fields in the order writeToParcel wrote them, or title and sort swap.
         */
        protected ListBean(Parcel in) {
            this.topicTitle = in.readString();
            this.sort = in.readString();
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public String getSort() {
            return sort;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }
    }
}
