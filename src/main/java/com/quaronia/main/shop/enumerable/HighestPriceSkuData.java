/*
 * Data model for a JSON object holding a title and a list of entries, on top of the fields of
 * BaseNextKeyListPojo. The JsonField names are the keys the generated mapper matches. Because the
 * fields are private, that mapper fills them through the setters and reads them back through the
 * getters.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class HighestPriceSkuData extends BaseNextKeyListPojo {

    /**
     * Null when the key was absent or its value was not an array. May hold null entries, which
     * come from non-object elements.
     */
    @JsonField(name = "list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Set from the "title" key. Null when the key is absent or the value is not a scalar.
     */
    @JsonField(name = "title")
    private String title;

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One entry of the list, read and written by its own generated mapper through the setters and
     * getters below. The implicit public no-argument constructor is needed, because that mapper
     * creates instances with new.
     */
    @JsonObject
    public static class ListBean {
        @JsonField(name = "bid_price")
        private String bidPrice;
        @JsonField(name = "bid_size")
        private String bidSize;
        /**
         * A primitive long, so it defaults to 0 and can never be null. For that reason the mapper
         * always writes it, unlike the String fields beside it.
         */
        @JsonField(name = "bid_time")
        private long bidTime;
        @JsonField(name = "cover")
        private String cover;
        @JsonField(name = "cover_320")
        private String cover320;
        @JsonField(name = "id")
        private String id;
        @JsonField(name = "logo")
        private String logo;
        @JsonField(name = "name")
        private String name;
        @JsonField(name = "release_time")
        private String releaseTime;
        @JsonField(name = "sku")
        private String sku;
        @JsonField(name = "user_name")
        private String userName;

        public String getBidPrice() {
            return bidPrice;
        }

        public String getBidSize() {
            return bidSize;
        }

        public long getBidTime() {
            return bidTime;
        }

        public String getCover() {
            return cover;
        }

        public String getCover320() {
            return cover320;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getSku() {
            return sku;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setBidPrice(String bidPrice) {
            this.bidPrice = bidPrice;
        }

        public void setBidSize(String bidSize) {
            this.bidSize = bidSize;
        }

        public void setBidTime(long bidTime) {
            this.bidTime = bidTime;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCover320(String cover320) {
            this.cover320 = cover320;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }
    }
}
