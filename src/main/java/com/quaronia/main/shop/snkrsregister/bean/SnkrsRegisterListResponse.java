/*
 * Holds the parsed register-list response: a head section, help and bottom tips, and the list of
 * activity entries with their buttons, icons and marks, plus id, nextkey and account values. The
 * nested static classes hold each JSON object's fields as plain properties. The matching
 * JsonMapper classes fill them through the setters and read them back through the getters when
 * serializing. Most values are kept as strings even when they look numeric; only account,
 * accountAmount and sortNum are read from JSON as ints. MarkItemBean is the one type whose getters
 * change what was stored, adding '#' to colour strings.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import android.text.TextUtils;

import com.quaronia.main.shop.base.BaseResponse;

import java.util.List;

public class SnkrsRegisterListResponse extends BaseResponse{
    /**
     * Filled from the JSON key account; stays 0 when the key is absent, and is always written on
     * serialization.
     */
    private int account;

    private HelpTipsBean helpTips;

    private String topTips;

    /**
     * The mappers create instances with this no-argument constructor and then populate them
     * through the setters.
     */
    public SnkrsRegisterListResponse() {

    }

    private BottomTipsBean bottomTips;

    private String id;

    /**
     * Value of the JSON key nextkey, kept as a string and null when the key is absent.
     */
    private String nextkey;

    /**
     * Null both when activity_list is absent and when it is not an array. A parsed array may leave
     * null items in the list for non-object entries.
     */
    private List<ActivityListBean> activityList;

    private HeadListBean headList;

    /**
     * Initialized to -1 and never reassigned in this class, and the response mapper neither reads
     * nor writes it, so getStatus reports -1 on a parsed response.
     */
    private int status = -1;

    public String getTopTips() {
        return topTips;
    }

    public void setTopTips(String topTips) {
        this.topTips = topTips;
    }

    public int getStatus() {
        return status;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public BottomTipsBean getBottomTips() {
        return bottomTips;
    }

    public void setBottomTips(BottomTipsBean bottomTips) {
        this.bottomTips = bottomTips;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNextkey() {
        return nextkey;
    }

    public void setNextkey(String nextkey) {
        this.nextkey = nextkey;
    }

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityListBean> activityList) {
        this.activityList = activityList;
    }

    public HelpTipsBean getHelpTips() {
        return helpTips;
    }

    public void setHelpTips(HelpTipsBean helpTips) {
        this.helpTips = helpTips;
    }

    public HeadListBean getHeadList() {
        return headList;
    }

    public void setHeadList(HeadListBean headList) {
        this.headList = headList;
    }

    /**
     * Bottom tips block. amount is a string, so a numeric JSON value arrives as its text.
     */
    public static class BottomTipsBean {
        private String amount;
        private String title;
        private String content;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One activity entry. Its mapper fills every field except headList and status, which therefore
     * stay null and 0 after parsing.
     */
    public static class ActivityListBean {
        private String markListDesc;

        private List<MarkItemBean> markList;

        private int accountAmount;

        private String id;

        public String getMarkListDesc() {
            return markListDesc;
        }

        public void setMarkListDesc(String markListDesc) {
            this.markListDesc = markListDesc;
        }

        public List<MarkItemBean> getMarkList() {
            return markList;
        }

        public void setMarkList(List<MarkItemBean> markList) {
            this.markList = markList;
        }

        public int getAccountAmount() {
            return accountAmount;
        }

        public void setAccountAmount(int accountAmount) {
            this.accountAmount = accountAmount;
        }

        private HeadListBean headList;

        public HeadListBean getHeadList() {
            return headList;
        }

        public void setHeadList(HeadListBean headList) {
            this.headList = headList;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Defaults to 0 and is separate from the outer response's status field, which starts at
         * -1.
         */
        private int status;

        private String tipsImg;

        public String getTipsImg() {
            return tipsImg;
        }

        public void setTipsImg(String tipsImg) {
            this.tipsImg = tipsImg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIsTimeout() {
            return isTimeout;
        }

        public void setIsTimeout(String isTimeout) {
            this.isTimeout = isTimeout;
        }

        public String getButtonDesc() {
            return buttonDesc;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        private String imgUrl;

        private String goodsName;

        private String price;

        private String isTimeout;

        private String buttonDesc;

        public String getTitleTips() {
            return titleTips;
        }

        public void setTitleTips(String titleTips) {
            this.titleTips = titleTips;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getTotalRegisterCount() {
            return totalRegisterCount;
        }

        public void setTotalRegisterCount(String totalRegisterCount) {
            this.totalRegisterCount = totalRegisterCount;
        }

        private String titleTips;

        private String tips;

        private String totalRegisterCount;

        /**
         * Reuses HeadListBean.BannerBean for icons, so icon entries carry the same pic, bg_url,
         * click_action and sort_num keys as banners.
         */
        private List<HeadListBean.BannerBean> iconList;

        public List<HeadListBean.BannerBean> getIconList() {
            return iconList;
        }

        public void setIconList(List<HeadListBean.BannerBean> iconList) {
            this.iconList = iconList;
        }

        public ButtonBean getButtonList() {
            return buttonList;
        }

        public void setButtonList(ButtonBean buttonList) {
            this.buttonList = buttonList;
        }

        /**
         * A single ButtonBean read from a JSON object under button_list, not a list.
         */
        private ButtonBean buttonList;
    }

    public static class HelpTipsBean {
        private String text;

        private String url;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Head section of the response. money and total are strings, so text such as "1,200" passes
     * through untouched.
     */
    public static class HeadListBean {
        private String moneyText;

        private String money;

        private String total;
        private String text;
        public String getMoneyText() {
            return moneyText;
        }

        public void setMoneyText(String moneyText) {
            this.moneyText = moneyText;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        private List<BannerBean> banner;
        /**
         * Element type shared by head banners and activity icons.
         */
        public static class BannerBean {
            private String pic;

            private String bgUrl;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getBgUrl() {
                return bgUrl;
            }

            public void setBgUrl(String bgUrl) {
                this.bgUrl = bgUrl;
            }

            public String getClickAction() {
                return clickAction;
            }

            public void setClickAction(String clickAction) {
                this.clickAction = clickAction;
            }

            public int getSortNum() {
                return sortNum;
            }

            public void setSortNum(int sortNum) {
                this.sortNum = sortNum;
            }

            private String clickAction;
            /**
             * Read as an int; 0 when absent or non-numeric.
             */
            private int sortNum;
        }
    }
    public static class MarkItemBean{
        private String markListName;
        private String markListColor;
        private String markListBackground;

        public String getMarkListName() {
            return markListName;
        }

        public void setMarkListName(String markListName) {
            this.markListName = markListName;
        }

        public String getMarkListColor() {
            // TextUtils.isEmpty covers null and "", which are returned as they are. Otherwise a
            // '#' is prepended only if missing, so "FF6600" gives "#FF6600" and "#FF6600" stays
            // the same. The stored field keeps the raw value.
            return TextUtils.isEmpty(markListColor) ? markListColor : markListColor.startsWith("#") ? markListColor : "#" + markListColor;
        }

        public void setMarkListColor(String markListColor) {
            this.markListColor = markListColor;
        }

        public String getMarkListBackground() {
            // Same prefixing as the colour getter. Because the mapper serializes through these
            // getters, writing an item puts the '#' into the output JSON.
            return TextUtils.isEmpty(markListBackground) ? markListBackground : markListBackground.startsWith("#") ? markListBackground : "#" + markListBackground;
        }

        public void setMarkListBackground(String markListBackground) {
            this.markListBackground = markListBackground;
        }
    }

    /**
     * Button label and colour. The colour is returned exactly as stored, without the '#' prefixing
     * that MarkItemBean applies.
     */
    public static class ButtonBean {
        private String text;
        private String color;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
