/*
 * Holds the data for the screen: account info, page configuration texts and amounts, a message,
 * and a tree of detail items. parse builds it from a JSON object and fills missing keys with
 * org.json defaults. The Parcelable methods let it travel in an Intent to HonestAccountActivity.
 * Each class writes and reads its fields in one fixed order, and both sides must stay in step.
 */
package com.quaronia.main.shop.honestaccount.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.shop.enumerable.NullSafeText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 信用保障金数据
 */
public class AccountData implements Parcelable {

    public AccountInfo accountInfo;

    /**
     * Texts, links and amounts for the page, taken from page_config.
     */
    public PageConfig pageConfig;

    public String forbiddenApplyMsg;

    /**
     * Each item may hold child items of the same type, so this is a tree of any depth.
     */
    public List<DetailItem> detailItems;

    /**
     * Account state. Its status decides which step HonestAccountActivity opens first.
     */
    public static class AccountInfo implements Parcelable{
        public String id;

        public String name;

        /**
         * After parse, a missing or non-numeric balance gives NaN, because optDouble returns NaN
         * in that case.
         */
        public double balance;
        /**
         * 欠款
         */
        public double arrearsMoney;

        public String passTime;

        public AccountStatus status;

        public String limitTotal;

        public String gradientH5;

        /**
         * Reads fields in exactly the order writeToParcel writes them, so a new field must go at
         * the same position in both.
         */
        protected AccountInfo(Parcel in) {
            id = in.readString();
            name = in.readString();
            balance = in.readDouble();
            arrearsMoney = in.readDouble();
            passTime = in.readString();
            // The status travels as the string from AccountStatus.toValue and is turned back with
            // fromValue.
            status = AccountStatus.fromValue(in.readString());
            limitTotal = in.readString();
            gradientH5 = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeDouble(balance);
            dest.writeDouble(arrearsMoney);
            dest.writeString(passTime);
            dest.writeString(AccountStatus.toValue(status));
            dest.writeString(limitTotal);
            dest.writeString(gradientH5);
        }

        public AccountInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
            @Override
            public AccountInfo createFromParcel(Parcel in) {
                return new AccountInfo(in);
            }

            @Override
            public AccountInfo[] newArray(int size) {
                return new AccountInfo[size];
            }
        };
    }

    public static class PageConfig implements Parcelable {
        public String helperH5;

        /**
         * 商家须知
         */
        public String sellerNoticeH5;

        /**
         * After parse, an absent or non-numeric deposit_amount gives 0.
         */
        public int depositAmount;

        public String quitApplyTips;

        public String exitPopUpHints;

        public String rechargeTips;

        public String arrearsTips;

        public List<ConfigTip> configTips;


        public static class ConfigTip implements Parcelable {
            public String title;
            public String content;

            /**
             * Used by parse. Both strings pass through NullSafeText.nullToEmpty, whereas the
             * Parcel constructor assigns them as read.
             */
            public ConfigTip(String title, String content) {
                this.title = NullSafeText.nullToEmpty(title);
                this.content = NullSafeText.nullToEmpty(content);
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(content);
            }

            protected ConfigTip(Parcel in) {
                title = in.readString();
                content = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ConfigTip> CREATOR = new Creator<ConfigTip>() {
                @Override
                public ConfigTip createFromParcel(Parcel in) {
                    return new ConfigTip(in);
                }

                @Override
                public ConfigTip[] newArray(int size) {
                    return new ConfigTip[size];
                }
            };
        }

        public PageConfig() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(helperH5);
            dest.writeString(sellerNoticeH5);
            dest.writeInt(depositAmount);
            dest.writeString(quitApplyTips);
            dest.writeString(exitPopUpHints);
            dest.writeString(rechargeTips);
            dest.writeString(arrearsTips);
            // writeTypedList writes a count and then each element, or -1 for a null list, which
            // createTypedArrayList reads back as null.
            dest.writeTypedList(configTips);
        }

        protected PageConfig(Parcel in) {
            helperH5 = in.readString();
            sellerNoticeH5 = in.readString();
            depositAmount = in.readInt();
            quitApplyTips = in.readString();
            exitPopUpHints = in.readString();
            rechargeTips = in.readString();
            arrearsTips = in.readString();
            configTips = in.createTypedArrayList(ConfigTip.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PageConfig> CREATOR = new Creator<PageConfig>() {
            @Override
            public PageConfig createFromParcel(Parcel in) {
                return new PageConfig(in);
            }

            @Override
            public PageConfig[] newArray(int size) {
                return new PageConfig[size];
            }
        };
    }

    public static class DetailItem implements Parcelable{

        public String title;

        public String subTitle;

        public String linkTitle;

        public String linkUrl;

        /**
         * Null when the JSON had no items array or an empty one, rather than an empty list.
         */
        public List<DetailItem> items;

        public DetailItem() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(subTitle);
            dest.writeString(linkTitle);
            dest.writeString(linkUrl);
            dest.writeTypedList(items);
        }

        protected DetailItem(Parcel in) {
            title = in.readString();
            subTitle = in.readString();
            linkTitle = in.readString();
            linkUrl = in.readString();
            // Recurses through the same CREATOR, so a nested tree is rebuilt level by level in the
            // order it was written.
            items = in.createTypedArrayList(CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DetailItem> CREATOR = new Creator<DetailItem>() {
            @Override
            public DetailItem createFromParcel(Parcel in) {
                return new DetailItem(in);
            }

            @Override
            public DetailItem[] newArray(int size) {
                return new DetailItem[size];
            }
        };
    }

    /**
     * Builds one item and recurses into its items array. If a nested element is not an object,
     * optJSONObject returns null and the recursive call throws on its first optString. The catch
     * absorbs that, so the slot holds a DetailItem whose fields are all null. Missing string keys
     * become empty strings.
     */
    private static DetailItem parseDetailItem(JSONObject o) {
        DetailItem detailInfo = new DetailItem();
        try {
            detailInfo.title = o.optString("title", "");
            detailInfo.subTitle = o.optString("sub_title", "");
            detailInfo.linkTitle = o.optString("link_title", "");
            detailInfo.linkUrl = o.optString("link_url", "");

            JSONArray itemList = o.optJSONArray("items");
            List<DetailItem> datas = new ArrayList<>();
            if (itemList != null && itemList.length() > 0) {
                int size = itemList.length();
                for (int i = 0; i < size; i++) {
                    DetailItem subItem = parseDetailItem(itemList.optJSONObject(i));
                    datas.add(subItem);
                }
                detailInfo.items = datas;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailInfo;
    }

    /**
     * A null argument returns an AccountData whose fields are all null. Otherwise accountInfo,
     * pageConfig and detailItems are always non-null even when their keys are missing, while
     * configTips is set only when page_config is present. For example, {"list":[{"title":"a"},5]}
     * gives one detail item.
     */
    public static AccountData parse(JSONObject o) {
        AccountData accountData = new AccountData();
        if (o == null){
            return accountData;
        }

        AccountInfo accountInfo = new AccountInfo();
        JSONObject accountInfoObj = o.optJSONObject("account_info");
        if(accountInfoObj != null){
            // optString without a default returns an empty string for a missing key, so these
            // string fields are never null after parse.
            accountInfo.id = accountInfoObj.optString("id");
            accountInfo.name = accountInfoObj.optString("name");
            accountInfo.balance = accountInfoObj.optDouble("balance");
            accountInfo.arrearsMoney = accountInfoObj.optDouble("arrears_money");
            accountInfo.passTime = accountInfoObj.optString("pass_time");
            accountInfo.status = AccountStatus.fromValue(accountInfoObj.optString("status"));
            accountInfo.limitTotal = accountInfoObj.optString("limit_total");
            accountInfo.gradientH5 = accountInfoObj.optString("gradient_h5");
        }
        accountData.accountInfo = accountInfo;

        PageConfig pageConfig = new PageConfig();
        JSONObject pageConfigObj = o.optJSONObject("page_config");
        if(pageConfigObj != null){
            pageConfig.helperH5 = pageConfigObj.optString("helper_h5");
            pageConfig.sellerNoticeH5 = pageConfigObj.optString("seller_notice_h5");
            pageConfig.depositAmount = pageConfigObj.optInt("deposit_amount");
            pageConfig.quitApplyTips = pageConfigObj.optString("quit_apply_tips");
            pageConfig.exitPopUpHints = pageConfigObj.optString("exit_pop_up_hints");
            pageConfig.rechargeTips = pageConfigObj.optString("recharge_tips");
            pageConfig.arrearsTips = pageConfigObj.optString("arrears_tips");

            List<PageConfig.ConfigTip> configTips = new ArrayList<>();
            JSONArray configTipArray = pageConfigObj.optJSONArray("config_tips");

            if (configTipArray != null && configTipArray.length() > 0) {
                int len = configTipArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject tipObject = configTipArray.optJSONObject(i);
                    if (tipObject != null) {
                        // Tips that are not JSON objects are skipped, so configTips can be shorter
                        // than config_tips.
                        String title = tipObject.optString("title");
                        String content = tipObject.optString("content");
                        configTips.add(new PageConfig.ConfigTip(title,content));
                    }
                }
            }
            pageConfig.configTips = configTips;
        }
        accountData.pageConfig = pageConfig;

        accountData.forbiddenApplyMsg = o.optString("forbidden_apply_msg");

        // Top-level entries that are not objects are skipped here, unlike nested entries in
        // parseDetailItem.
        List<DetailItem> detailInfoList = new ArrayList<>();
        JSONArray jsonArray = o.optJSONArray("list");
        if (jsonArray != null && jsonArray.length() > 0) {
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    DetailItem detailItem = parseDetailItem(jsonObject);
                    detailInfoList.add(detailItem);
                }
            }
        }
        accountData.detailItems = detailInfoList;
        return accountData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class before its fields, and readParcelable below
        // rebuilds it with the matching class loader. A null is written and read back as null.
        dest.writeParcelable(accountInfo, flags);
        dest.writeParcelable(pageConfig, flags);
        dest.writeString(forbiddenApplyMsg);
        dest.writeTypedList(detailItems);
    }

    public AccountData() {
    }

    /**
     * Mirrors the order in writeToParcel: account info, page config, message, detail items.
     */
    protected AccountData(Parcel in) {
        accountInfo = in.readParcelable(AccountInfo.class.getClassLoader());
        pageConfig = in.readParcelable(PageConfig.class.getClassLoader());
        forbiddenApplyMsg = in.readString();
        detailItems = in.createTypedArrayList(DetailItem.CREATOR);
    }

    public static final Creator<AccountData> CREATOR = new Creator<AccountData>() {
        @Override
        public AccountData createFromParcel(Parcel in) {
            return new AccountData(in);
        }

        @Override
        public AccountData[] newArray(int size) {
            return new AccountData[size];
        }
    };
}
