/*
 * Groups title strings, selectable related show types, a goods record and sort options, filled
 * from JSON through the annotated fields and passed between Android components as a Parcelable.
 * toSku condenses this into a common Sku, taking identity fields from goodsInfo and the show type
 * from the first selected typeList entry. SortConfig is itself JSON-mapped and Parcelable, while
 * SortConfigGroup only bundles sort options under a title and is neither.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

@JsonObject
public class SkuPostListInfo implements Parcelable {
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "post_title")
    public String postTitle;
    @JsonField(name = "type_list")
    public List<SkuDetail.RelatedShowType> typeList;
    @JsonField(name = "goods_info")
    public GoodInfo goodsInfo;
    @JsonField(name = "sort_config")
    public List<SortConfig> sortConfigs;

    /**
     * Scans typeList in order and lets only the first selected entry decide; unselected entries
     * are ignored whatever their showType. For [{selected:false, showType:"a"}, {selected:true,
     * showType:"b"}] the result is "b". When the first selected entry has an empty showType, when
     * none is selected, or when the list is null or empty, the result is "". It never returns
     * null.
     */
    private String findRelatedShowType() {
        String relatedShowType = "";
        if (typeList != null && !typeList.isEmpty()) {
            for (SkuDetail.RelatedShowType type : typeList) {
                if (type.selected) {
                    if (TextUtils.isEmpty(type.showType)) {
                        return relatedShowType;
                    } else {
                        relatedShowType = type.showType;
                        break;
                    }
                }
            }
        }
        return relatedShowType;
    }

    /**
     * When goodsInfo is null, id, name, logo and sku keep the defaults of a new Sku, but
     * relatedShowType is still filled.
     */
    public Sku toSku() {
        Sku sku = new Sku();
        GoodInfo good = goodsInfo;
        if (good != null) {
            sku.id = good.id;
            sku.name = good.name;
            sku.logo = good.logo;
            sku.sku = good.sku;
        }
        sku.relatedShowType = findRelatedShowType();
        return sku;
    }

    /**
     * The write order must match the Parcel constructor exactly: title, name, postTitle, typeList,
     * goodsInfo, sortConfigs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeString(this.postTitle);
        dest.writeTypedList(this.typeList);
        dest.writeParcelable(this.goodsInfo, flags);
        dest.writeTypedList(this.sortConfigs);
    }

    public SkuPostListInfo() {
    }

    /**
     * A list written as null by writeTypedList comes back null from createTypedArrayList, not
     * empty.
     */
    protected SkuPostListInfo(Parcel in) {
        this.title = in.readString();
        this.name = in.readString();
        this.postTitle = in.readString();
        this.typeList = in.createTypedArrayList(SkuDetail.RelatedShowType.CREATOR);
        this.goodsInfo = in.readParcelable(GoodInfo.class.getClassLoader());
        this.sortConfigs = in.createTypedArrayList(SortConfig.CREATOR);
    }

    public static final Parcelable.Creator<SkuPostListInfo> CREATOR = new Parcelable.Creator<SkuPostListInfo>() {
        @Override
        public SkuPostListInfo createFromParcel(Parcel source) {
            return new SkuPostListInfo(source);
        }

        @Override
        public SkuPostListInfo[] newArray(int size) {
            return new SkuPostListInfo[size];
        }
    };

    @JsonObject
    public static class SortConfig implements Parcelable {
        @JsonField(name = "choose", typeConverter = YesNoConverter.class)
        public boolean chosen;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "sort_type")
        public String sortType;

        public SortConfig() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel order here is title, sortType, chosen, which differs from the JSON key order
         * and must match the Parcel constructor below; chosen travels as a single byte, 1 or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.sortType);
            dest.writeByte(this.chosen ? (byte) 1 : (byte) 0);
        }

        protected SortConfig(Parcel in) {
            this.title = in.readString();
            this.sortType = in.readString();
            // Any non-zero byte reads back as true.
            this.chosen = in.readByte() != 0;
        }

        public static final Parcelable.Creator<SortConfig> CREATOR = new Parcelable.Creator<SortConfig>() {
            @Override
            public SortConfig createFromParcel(Parcel source) {
                return new SortConfig(source);
            }

            @Override
            public SortConfig[] newArray(int size) {
                return new SortConfig[size];
            }
        };
    }

    /**
     * 带标题的一组排序配置
     */
    public static class SortConfigGroup {
        public String title;
        public List<SortConfig> sortConfigs;

        public SortConfigGroup() {
        }

        /**
         * The given list reference is stored itself, so later changes made to that list show
         * through sortConfigs.
         */
        public SortConfigGroup(String title, List<SortConfig> c) {
            this.title = title;
            sortConfigs = c;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
