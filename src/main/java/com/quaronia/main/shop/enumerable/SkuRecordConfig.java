/*
 * Holds the data its JSON mapper reads and writes: an index into a list of API channels, lists of
 * sizes, stock types and batches, a trade record and display strings. After parsing,
 * buildDetailSizes turns each raw size pojo into a DetailSize, and getDisplayCover picks which
 * cover string to show. Channel can also be passed between Android components as a Parcelable.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@JsonObject
public class SkuRecordConfig {

    @JsonField(name= "data_api_index")
    public int dataApiIndex; //默认api index

    @JsonField(name= "hide_data",typeConverter = YesNoConverter.class)
    public boolean hideData;

    @JsonField(name= "empty_tip")
    public String emptyTip;

    @JsonField(name= "api_list")
    public List<Channel>  apiList;  //api数组

    @JsonField(name= "size_list")
    public List<DetailSize.Pojo> sizeList;

    @JsonField(name= "stock_list")
    public List<RecordType> stockList; //类型数组

    @JsonField(name= "trade_record")
    public SkuDetail.TradeRecord tradeRecord;

    @JsonField(name= "title")
    public String title;

    @JsonField(name= "tab_title")
    public String tabTitle; //tab栏标题

    @JsonField(name= "cover")
    public String cover;

    @JsonField(name= "cover_320")
    public String cover320;


    @JsonField(name= "batch_list")
    public ArrayList<DetailBatch> batchList;

    /**
     * Not a JSON field, so it is never written out; it stays null until buildDetailSizes runs with
     * a non-null sizeList.
     */
    public List<DetailSize> detailSizes;//解析之后的集合


    @OnJsonParseComplete
    public void buildDetailSizes() {
        if (sizeList != null) {
            detailSizes = new ArrayList<>();
            for (DetailSize.Pojo pojo : sizeList) {
                detailSizes.add(DetailSize.fromPojo(pojo));

            }
        }

    }

    /**
     * Prefers cover320 and falls back to cover when cover320 is null or empty, e.g. cover320 ""
     * returns cover even if cover is null as well.
     */
    public String getDisplayCover() {
        if (TextUtils.isEmpty(cover320)) {
            return cover;
        } else {
            return cover320;
        }
    }


    @JsonObject
    static public  class Channel implements Parcelable {

        @JsonField(name = "text")
        public String text;


        @JsonField(name = "api")
        public String api;


        @JsonField(name = "type")
        public String type;

        @JsonField(name = "num")
        public String num;

        @JsonField(name = "empty_tip")
        public String emptyTip;

        @JsonField(name = "less_tip")
        public String lessTip;

        // params are not written to the parcel
        @JsonField(name = "param")
        public HashMap<String, String> params;

        public Channel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.api);
            dest.writeString(this.type);
            dest.writeString(this.num);
            dest.writeString(this.emptyTip);
            dest.writeString(this.lessTip);
        }

        /**
         * A Channel rebuilt here has params null, whatever the original held.
         */
        protected Channel(Parcel in) {
            this.text = in.readString();
            this.api = in.readString();
            this.type = in.readString();
            this.num = in.readString();
            this.emptyTip = in.readString();
            this.lessTip = in.readString();
        }

        /**
         * The Parcelable machinery looks up this static CREATOR field by name to rebuild Channel
         * objects and arrays.
         */
        public static final Creator<Channel> CREATOR = new Creator<Channel>() {
            @Override
            public Channel createFromParcel(Parcel source) {
                return new Channel(source);
            }

            @Override
            public Channel[] newArray(int size) {
                return new Channel[size];
            }
        };
    }
}
