/*
 * Holds an appraiser's home-screen data as public fields that the mapper classes fill from JSON by
 * the key in each @JsonField annotation. Two nested types hold the data_panel and curr_result
 * objects. Scalar values, counts included, are held as Strings. isOnline checks a receive_status
 * value against the start constant.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Description: 鉴别师工作台数据Bean
 */
@JsonObject
public class AppraiserHomeBean {
    /**
     * These are the values expected in receiveStatus; isOnline tests only against
     * RECEIVE_STATUS_START.
     */
    public static final String RECEIVE_STATUS_STOP = "stop";
    public static final String RECEIVE_STATUS_START = "start";

    // 具体品牌
    @JsonField(name = "examine_brand_desc")
    public String examineBrandDesc;

    // 鉴别师等级
    @JsonField(name = "level")
    public String level;

    // 头像URL
    @JsonField(name = "profile_url")
    public String profileUrl;

    // 接单开关状态
    @JsonField(name = "receive_status")
    public String receiveStatus;

    // 姓名
    @JsonField(name = "name")
    public String name;

    // 接单开关描述
    @JsonField(name = "receive_status_desc")
    public String receiveStatusDesc;

    @JsonField(name = "curr_result")
    public CurrResultBean currResult;

    @JsonField(name = "level_img")
    public String levelImg;

    @JsonField(name = "data_panel")
    public DataPanelBean dataPanel;

    /**
     * This is null when channel_access is absent or not an array; its elements use the type
     * declared inside AppraisalOrganizationBean.
     */
    @JsonField(name = "channel_access")
    public List<AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean> channelAccess;

    /**
     * This is kept as text: a JSON number 120 is stored as "120", so callers must parse it before
     * doing arithmetic.
     */
    @JsonField(name = "examine_count")
    public String examineCount;

    /**
     * 接单弹窗标题
     */
    @JsonField(name = "take_order_dialog_title")
    public String takeOrderDialogTitle;
    /**
     * 接单弹窗内容描述
     */
    @JsonField(name = "take_order_dialog_content")
    public String takeOrderDialogContent;
    /**
     * 已鉴定数字的描述
     */
    @JsonField(name = "examine_count_desc")
    public String examineCountDesc;

    /**
     * 是否开启接单
     */
    public static boolean isOnline(String receiveStatus){
        // equals is called on the constant, so a null status returns false rather than throwing;
        // "stop", "Start" or any other text also gives false.
        return RECEIVE_STATUS_START.equals(receiveStatus);
    }
    /**
     * Every field is a String filled from data_panel, and a missing key leaves it null.
     */
    @JsonObject
    public static class DataPanelBean{
        @JsonField(name = "history_income")
        public String historyIncome;
        @JsonField(name = "history_income_desc")
        public String historyIncomeDesc;
        @JsonField(name = "month_count")
        public String monthCount;
        @JsonField(name = "month_count_desc")
        public String monthCountDesc;
        @JsonField(name = "day_exmine_desc")
        public String dayExmineDesc;
        @JsonField(name = "day_examine")
        public String dayExamine;
        @JsonField(name = "history_worng")
        public String historyWrong;
        @JsonField(name = "history_worng_desc")
        public String historyWrongDesc;
        @JsonField(name = "month_unverifiable")
        public String monthUnverifiable;
        @JsonField(name = "day_unexamine_desc")
        public String dayUnexamineDesc;
        @JsonField(name = "day_unexamine")
        public String dayUnexamine;
        @JsonField(name = "day_examine_jump_url")
        public String dayExamineJumpUrl;
        @JsonField(name = "day_unexamine_jump_url")
        public String dayUnExamineJumpUrl;
        @JsonField(name = "history_wrong_url")
        public String historyWrongJumpUrl;

        /**
         * Despite its name this is a plain field, not an accessor, and it is mapped to
         * month_unverifiable_desc.
         */
        @JsonField(name = "month_unverifiable_desc")
        public String getMonthUnverifiableDesc;

    }
    /**
     * Parsed from curr_result: examineList is null when that key is missing or not an array, and
     * nextkey holds its value as text.
     */
    @JsonObject
    public static class CurrResultBean {
        @JsonField(name = "nextkey")
        public String nextkey;
        @JsonField(name = "examine_list")
        public List<AppraiserResultBean> examineList;
    }
}
