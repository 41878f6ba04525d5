/*
 * Declares the FaticketHome response model and its nested record, sign and skin types. The
 * JsonField names here are the keys that the matching mappers compare in parseField and write in
 * serialize, so changing a name or type means changing those mappers too. FaticketHome and
 * SignConfig extend BaseRespData, so their mappers pass unknown keys to the base mapper and add
 * the inherited fields on output. The other nested types have no base class, and their mappers
 * drop unknown keys.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

/**
 * Each mapper creates the object with new and assigns these public fields directly, so they must
 * stay public and keep a no-argument constructor.
 */
@JsonObject
public class FaticketHome extends BaseRespData {

    @JsonField(name = "top_cover")
    public String topCover;
    /**
     * Primitive ints default to 0, which is also what is read when the JSON value is not numeric,
     * so a zero cannot be told apart from a missing key.
     */
    @JsonField(name = "circulation_num")
    public int circulationNum;
    @JsonField(name = "circulation_title")
    public String circulationTitle;
    @JsonField(name = "sale_volume_title")
    public String saleVolumeTitle;
    @JsonField(name = "sale_volume_num")
    public int saleVolumeNum;
    @JsonField(name = "my_ticket_title")
    public String myTicketTitle;
    @JsonField(name = "my_faticket")
    public int myFaticket;
    @JsonField(name = "my_faticket_unit")
    public String myFaticketUnit;
    @JsonField(name = "nav_title")
    public String navTitle;
    @JsonField(name = "my_freeze_faticket")
    public int myFreezeFaticket;
    @JsonField(name = "my_freeze_title")
    public String myFreezeTitle;
    @JsonField(name = "my_freeze_unit")
    public String myFreezeUnit;
    @JsonField(name = "nav_right_title")
    public String navRightTitle;
    @JsonField(name = "nav_right_link")
    public String navRightLink;
    @JsonField(name = "sale_list_link")
    public String saleListLink;
    @JsonField(name = "order_list_link")
    public String orderListLink;
    @JsonField(name = "nav_title_img")
    public String navTitleImg;
    /**
     * Declared as ArrayList because the mapper assigns the ArrayList it builds. It is null when
     * the key is absent or not an array, and it may hold null entries for elements that were not
     * objects.
     */
    @JsonField(name = "sale_list")
    public ArrayList<RecordItemData> saleList;
    @JsonField(name = "order_list")
    public ArrayList<RecordItemData> orderList;
    /**
     * Null when sign_data is absent or is not a JSON object.
     */
    @JsonField(name = "sign_data")
    public SignConfig signData;
    @JsonField(name = "skin")
    public SkinData skin;

    // 是否显示图表
    @JsonField(name = "show_price_trend", typeConverter = YesNoConverter.class)
    public boolean showPriceTrend;


    @JsonObject
    public static class SignConfig extends BaseRespData {

        @JsonField(name = "tip")
        public String tip;
        @JsonField(name = "btn_txt")
        public String btnText;
        /**
         * Converted by YesNoConverter in both parse and serialize instead of being read as a JSON
         * boolean.
         */
        @JsonField(name = "status", typeConverter = YesNoConverter.class)
        public boolean status;
        @JsonField(name = "show", typeConverter =  YesNoConverter.class)
        public boolean show;
    }

    /**
     * Used for both saleList and orderList. With no base class, its mapper ignores keys outside
     * these seven fields.
     */
    @JsonObject
    public static class RecordItemData {

        // 价格
        @JsonField(name = "price")
        public String price;
        // 价格描述
        @JsonField(name = "price_desc")
        public String priceDesc;
        // 价格单位
        @JsonField(name = "price_unit")
        public String priceUnit;
        // 数量
        @JsonField(name = "amount")
        public int amount;
        // 数量描述
        @JsonField(name = "amount_desc")
        public String amountDesc;
        // 时间
        @JsonField(name = "time")
        public String time;
        // 状态
        @JsonField(name = "status")
        public String status;


    }

    /**
     * Either nested object is null when its key is absent or is not a JSON object.
     */
    @JsonObject
    public static class SkinData {
        // 首页配色
        @JsonField(name = "home")
        public SkinHomeData homeData;
        // 弹层配色
        @JsonField(name = "pop_up_windows")
        public SkinPopUpWindowsData popUpWindows;
    }

    /**
     * All values are kept as strings; the mapper does no colour or URL parsing.
     */
    @JsonObject
    public static class SkinHomeData {
        // 背景渐变 起始色
        @JsonField(name = "page_backdrop_start_color")
        public String pageBackdropStartColor;
        // 背景渐变 结束色
        @JsonField(name = "page_backdrop_end_color")
        public String pageBackdropEndColor;
        // 背景图片
        @JsonField(name = "logo_backdrop_img")
        public String logoBackdropImg;
        // 去签到按钮背景色
        @JsonField(name = "sign_in_btn_color")
        public String signInBtnColor;
        // 去买粮背景色
        @JsonField(name = "purchase_btn_color")
        public String purchaseBtnColor;
        // 去售粮背景色
        @JsonField(name = "sale_btn_color")
        public String saleBtnColor;

    }

    /**
     * Holds only strings, so its JSON contains just the colours that are non-null.
     */
    @JsonObject
    public static class SkinPopUpWindowsData {
        // 去支付按钮背景色
        @JsonField(name = "pay_btn_color")
        public String payBtnColor;
        // 继续交易按钮背景色
        @JsonField(name = "continue_btn_color")
        public String continueBtnColor;

    }
}
