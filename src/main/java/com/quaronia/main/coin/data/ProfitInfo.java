/*
 * Holds the profit and withdrawal data in two shapes: ProfitInfoDataPojo carries the JSON keys and
 * converters used to parse a response, and ProfitInfo is the plain model the rest of the code
 * reads, filled by fromDataPojo. The copy goes field for field except starLevel, which is turned
 * from the parsed StarLevel.Pojo into a StarLevel. Item describes one entry of the items list, and
 * RealnameAuthConverter translates between AuthStatus and its wire strings in both directions.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.live.data.GiftBillItem;

import java.util.List;

@JsonObject
public class ProfitInfo {

    public boolean supportWechat;
    public boolean supportAlipay;

    /**
     * Each constant pairs with exactly one string in RealnameAuthConverter; PARTIAL_AUTHENTICATING
     * is written and read as "partialAuthenticated".
     */
    public enum AuthStatus {
        AUTHENTICATED,      // 已实名认证
        UNAUTHENTICATED,    // 未实名认证
        AUTHENTICATING,     // 认证中
        PARTIAL_AUTHENTICATING // 部分认证
    }

    public AuthStatus realnameAuth;
    /**
     * The app-side type, built from the pojo's StarLevel.Pojo by StarLevel.valueOf.
     */
    public StarLevel starLevel;
    public String coin;
    public String availableIncome; // 当前可提现收益
    public String currentAvailableIncome;
    public String totalIncome; // 累计收益
    public boolean weichatBinded; // 微信是否绑定
    public String weichat;
    public String readAvailableIncome; // 当前可提现读币收益
    public String allAvailableIncome; // 可提现收益总和
    public String allAvailableTitle; // 可提现收益总和 title
    public String allAvailableDesc; // 可提现收益总和 提示
    public String name; // 姓名
    public String phone; // 手机
    /**
     * Same List instance as in the pojo, since fromDataPojo assigns the reference without copying.
     */
    public List<GiftBillItem> topList;
    public List<Item> items;
    public String withdrawRecordUrl; // 提现记录url

    // 支付宝
    public boolean alipayBinded; // 支付宝是否绑定
    public String alipayCurrentAvailableIncome;
    public String alipayNickName; // 支付宝昵称
    public String withdrawTips; // 提现备注

    /**
     * Fields keep their JSON keys in the annotations; the yes/no flags use YesNoConverter and
     * realnameAuth uses RealnameAuthConverter, and a key missing from the response leaves its
     * field null or false.
     */
    @JsonObject
    public static class ProfitInfoDataPojo {

        @JsonField(name = "support_wechat", typeConverter = YesNoConverter.class)
        public boolean supportWechat;
        @JsonField(name = "support_alipay", typeConverter = YesNoConverter.class)
        public boolean supportAlipay;

        @JsonField(name = "realname_auth", typeConverter = RealnameAuthConverter.class)
        public AuthStatus realnameAuth;
        @JsonField(name = "star_level")
        public StarLevel.Pojo starLevel;
        @JsonField(name = "coin")
        public String coin;
        @JsonField(name = "available_income")
        public String availableIncome; // 当前可提现收益
        @JsonField(name = "current_available_income")
        public String currentAvailableIncome;
        @JsonField(name = "total_income")
        public String totalIncome; // 累计收益
        @JsonField(name = "weichat_binded", typeConverter = YesNoConverter.class)
        public boolean weichatBinded; // 微信是否绑定
        @JsonField(name = "weichat")
        public String weichat;
        @JsonField(name = "read_available_income")
        public String readAvailableIncome; // 当前可提现读币收益
        @JsonField(name = "all_available_income")
        public String allAvailableIncome; // 可提现收益总和
        @JsonField(name = "all_available_title")
        public String allAvailableTitle; // 可提现收益总和 title
        @JsonField(name = "all_available_desc")
        public String allAvailableDesc; // 可提现收益总和 提示
        @JsonField(name = "name")
        public String name; // 姓名
        @JsonField(name = "phone")
        public String phone; // 手机
        @JsonField(name = "top_list")
        public List<GiftBillItem> topList;
        @JsonField(name = "items")
        public List<Item> items;
        @JsonField(name = "withdraw_record_url")
        public String withdrawRecordUrl; // 提现记录url

        // 支付宝
        @JsonField(name = "alipay_binded", typeConverter = YesNoConverter.class)
        public boolean alipayBinded; // 支付宝是否绑定
        @JsonField(name = "alipay_current_available_income")
        public String alipayCurrentAvailableIncome;
        @JsonField(name = "alipay_nick_name")
        public String alipayNickName; // 支付宝昵称
        @JsonField(name = "withdraw_tips")
        public String withdrawTips; // 提现备注
    }

    /**
     * Three plain strings per entry; each is null when its key is absent.
     */
    @JsonObject
    public static class Item {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "sub_title")
        public String subTitle;
        @JsonField(name = "click_url")
        public String clickUrl;

    }

    /**
     * Maps the realname_auth string to AuthStatus on parse and back on serialize.
     */
    public static class RealnameAuthConverter extends StringBasedTypeConverter<AuthStatus> {
        @Override
        public AuthStatus getFromString(String string) {
            // Matching is exact and case-sensitive: "authenticated" gives AUTHENTICATED, while
            // "Authenticated" or any unknown value gives null.
            switch (string) {
                case "authenticated":
                    return AuthStatus.AUTHENTICATED;
                case "unauthenticated":
                    return AuthStatus.UNAUTHENTICATED;
                case "authenticating":
                    return AuthStatus.AUTHENTICATING;
                case "partialAuthenticated":
                    return AuthStatus.PARTIAL_AUTHENTICATING;
                default:
                    return null;
            }
        }

        @Override
        public String convertToString(AuthStatus object) {
            // A constant added to AuthStatus without a case here falls to the default branch.
            switch (object) {
                case AUTHENTICATED:
                    return "authenticated";
                case UNAUTHENTICATED:
                    return "unauthenticated";
                case AUTHENTICATING:
                    return "authenticating";
                case PARTIAL_AUTHENTICATING:
                    return "partialAuthenticated";
                default:
                    return "";
            }
        }
    }

    /**
     * Copies the parsed pojo into a new ProfitInfo in the order shown; if a step throws, the
     * exception is printed and the partly filled instance is still returned. For example, a
     * failure in StarLevel.valueOf leaves starLevel and every field assigned after it (items, the
     * three allAvailable texts, withdrawRecordUrl, the alipay fields, phone, withdrawTips and both
     * support flags) at null or false. A null pojo fails on the first read and yields an
     * all-default instance.
     */
    public static ProfitInfo fromDataPojo(ProfitInfoDataPojo pojo) {
        ProfitInfo data = new ProfitInfo();
        try {
            data.realnameAuth = pojo.realnameAuth;
            data.availableIncome = pojo.availableIncome;
            data.currentAvailableIncome = pojo.currentAvailableIncome;
            data.coin = pojo.coin;
            data.name = pojo.name;
            data.readAvailableIncome = pojo.readAvailableIncome;
            data.topList = pojo.topList;
            data.totalIncome = pojo.totalIncome;
            data.weichatBinded = pojo.weichatBinded;
            data.weichat = pojo.weichat;
            // The only converted field; everything else is assigned as is.
            data.starLevel = StarLevel.valueOf(pojo.starLevel);
            data.items = pojo.items;
            data.allAvailableIncome = pojo.allAvailableIncome;
            data.allAvailableTitle = pojo.allAvailableTitle;
            data.allAvailableDesc = pojo.allAvailableDesc;
            data.withdrawRecordUrl = pojo.withdrawRecordUrl;

            data.alipayCurrentAvailableIncome = pojo.alipayCurrentAvailableIncome;
            data.alipayBinded = pojo.alipayBinded;
            data.alipayNickName = pojo.alipayNickName;
            data.phone = pojo.phone;
            data.withdrawTips = pojo.withdrawTips;
            data.supportWechat = pojo.supportWechat;
            data.supportAlipay = pojo.supportAlipay;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
