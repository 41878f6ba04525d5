/*
 * Holds the parsed details response as plain mutable beans. The top-level SnkrsDetailsResponse
 * extends BaseResponse and carries four sections, each a static nested class with its own nested
 * types. Fields are set and read only through getters and setters, which the JSON mappers call key
 * by key, so each setter is where one JSON key lands. No method checks, copies or derives
 * anything. Lists and nested beans are stored and returned as the same references, so changes made
 * through a getter's result affect the bean.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.snkrsregister.bean.SnkrsRegisterListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * BaseResponse's fields are read and written by the BaseResponse mapper on this same instance. The
 * four fields here stay null when their keys are absent or not objects.
 */
public class SnkrsDetailsResponse extends BaseResponse {
    /**
     * Filled from "activity_info"; it is null when the key is missing or its value is not an
     * object.
     */
    private ActivityInfoBean activityInfo;
    /**
     * Filled from "prized_account_list", which holds an object despite the name.
     */
    private PrizedAccountListBean prizedAccountList;
    /**
     * Filled from "account_info"; shareInfo below comes from "share_info".
     */
    private AccountInfoBean accountInfo;
    private ShareInfoBean shareInfo;

    public ActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfoBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    public PrizedAccountListBean getPrizedAccountList() {
        return prizedAccountList;
    }

    public void setPrizedAccountList(PrizedAccountListBean prizedAccountList) {
        this.prizedAccountList = prizedAccountList;
    }

    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Bean for the "activity_info" object. Field names map to snake_case keys; for example,
     * goodsName comes from "goods_name" and ruleH5Url from "rule_h5_url".
     */
    public static class ActivityInfoBean {
        /**
         * The id, prices and remaining time are kept as strings. Numeric JSON values arrive as
         * their text, so 199 becomes "199" and callers must parse it before doing arithmetic.
         */
        private String id;
        private String goodsName;
        private String price;
        private String marketPrice;
        private String registerRemainTime;
        private String skuNote;
        /**
         * An int that defaults to 0: a missing key and an explicit 0 look the same, and the value
         * is always written out, even when unset.
         */
        private int totalRegisterCount;
        private String ruleH5Url;
        private String registerNoticeImg;
        private String registerNoticeContent;
        /**
         * Nested objects stay null when absent or not objects, so code reading button, top or
         * prizeList must check for null.
         */
        private ButtonBean button;
        private TopBean top;
        /**
         * A single object, not a list; the entries themselves are reached through
         * prizeList.getList().
         */
        private PrizeListBean prizeList;
        /**
         * Both lists are null when the key is missing or not an array, and empty when the array is
         * empty. They can also hold null entries, one for each non-object element.
         */
        private List<ImgListBean> imgList;
        private List<SizeListBean> sizeList;
        /**
         * These are two separate fields: registerNoticeImgRatio comes from
         * "register_notice_img_ratio" and noticeImgRatio from "egister_notice_img_ratio". Neither
         * falls back to the other.
         */
        private String registerNoticeImgRatio;
        private String noticeImgRatio;
        private String allPrizeUrl;
        private String buttonTips;
        /**
         * Filled from "account_amount"; like totalRegisterCount, it is 0 when missing and always
         * serialized.
         */
        private int accountAmount;
        private String linkUrl;
        /**
         * The element type comes from SnkrsRegisterListResponse, so both responses share one item
         * class and its mapper.
         */
        private List<SnkrsRegisterListResponse.MarkItemBean> markList;

        /**
         * Returns the stored list itself, so adding to or removing from it changes this bean.
         */
        public List<SnkrsRegisterListResponse.MarkItemBean> getMarkList() {
            return markList;
        }

        public void setMarkList(List<SnkrsRegisterListResponse.MarkItemBean> markList) {
            this.markList = markList;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getAccountAmount() {
            return accountAmount;
        }

        public void setAccountAmount(int accountAmount) {
            this.accountAmount = accountAmount;
        }

        public String getButtonTips() {
            return buttonTips;
        }

        public void setButtonTips(String buttonTips) {
            this.buttonTips = buttonTips;
        }

        public String getAllPrizeUrl() {
            return allPrizeUrl;
        }

        public void setAllPrizeUrl(String allPrizeUrl) {
            this.allPrizeUrl = allPrizeUrl;
        }

        public String getNoticeImgRatio() {
            return noticeImgRatio;
        }

        public void setNoticeImgRatio(String noticeImgRatio) {
            this.noticeImgRatio = noticeImgRatio;
        }

        public String getRegisterNoticeImgRatio() {
            return registerNoticeImgRatio;
        }

        public void setRegisterNoticeImgRatio(String registerNoticeImgRatio) {
            this.registerNoticeImgRatio = registerNoticeImgRatio;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getRegisterRemainTime() {
            return registerRemainTime;
        }

        public void setRegisterRemainTime(String registerRemainTime) {
            this.registerRemainTime = registerRemainTime;
        }

        public String getSkuNote() {
            return skuNote;
        }

        public void setSkuNote(String skuNote) {
            this.skuNote = skuNote;
        }

        public int getTotalRegisterCount() {
            return totalRegisterCount;
        }

        public void setTotalRegisterCount(int totalRegisterCount) {
            this.totalRegisterCount = totalRegisterCount;
        }

        public String getRuleH5Url() {
            return ruleH5Url;
        }

        public void setRuleH5Url(String ruleH5Url) {
            this.ruleH5Url = ruleH5Url;
        }

        public String getRegisterNoticeImg() {
            return registerNoticeImg;
        }

        public void setRegisterNoticeImg(String registerNoticeImg) {
            this.registerNoticeImg = registerNoticeImg;
        }

        public String getRegisterNoticeContent() {
            return registerNoticeContent;
        }

        public void setRegisterNoticeContent(String registerNoticeContent) {
            this.registerNoticeContent = registerNoticeContent;
        }

        public ButtonBean getButton() {
            return button;
        }

        public void setButton(ButtonBean button) {
            this.button = button;
        }

        public TopBean getTop() {
            return top;
        }

        public void setTop(TopBean top) {
            this.top = top;
        }

        public PrizeListBean getPrizeList() {
            return prizeList;
        }

        public void setPrizeList(PrizeListBean prizeList) {
            this.prizeList = prizeList;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        public List<SizeListBean> getSizeList() {
            return sizeList;
        }

        public void setSizeList(List<SizeListBean> sizeList) {
            this.sizeList = sizeList;
        }

        /**
         * Bean for each "size_list" element: a content string plus a params object from "params",
         * which may be null.
         */
        public static class SizeListBean {
            private String content;
            private ParamsBean params;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public ParamsBean getParams() {
                return params;
            }

            public void setParams(ParamsBean params) {
                this.params = params;
            }

            /**
             * Bean for "params": the size_id, size and checked keys, all held as strings.
             */
            public static class ParamsBean {
                private String sizeId;
                private String size;
                /**
                 * checked is text, not a boolean; a JSON true is stored as "true", so checks must
                 * compare strings.
                 */
                private String checked;

                public String getSizeId() {
                    return sizeId;
                }

                public void setSizeId(String sizeId) {
                    this.sizeId = sizeId;
                }

                public String getSize() {
                    return size;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public String getChecked() {
                    return checked;
                }

                public void setChecked(String checked) {
                    this.checked = checked;
                }
            }
        }

        /**
         * Bean for each "img_list" element, filled from "img_url" and "img_url_320"; either may be
         * null.
         */
        public static class ImgListBean {
            private String imgUrl;
            private String imgUrl320;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getImgUrl320() {
                return imgUrl320;
            }

            public void setImgUrl320(String imgUrl320) {
                this.imgUrl320 = imgUrl320;
            }
        }

        /**
         * Bean for the "prize_list" object: a count plus the entries under its "list" key.
         */
        public static class PrizeListBean {
            /**
             * count is text, so a JSON 5 becomes "5".
             */
            private String count;
            private List<ListBean> list;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Bean for each entry of the prize list, holding uid, name and avatar. This is a
             * different class from the package-level ListBean used by AccountInfoBean, even though
             * the simple name is the same.
             */
            public static class ListBean {
                private String uid;
                private String name;
                private String avatar;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }

        /**
         * Bean for "top": title, desc, bg_color, ft_color and link. Color values are kept as raw
         * strings with no parsing.
         */
        public static class TopBean {
            private String title;
            private String desc;
            private String bgColor;
            private String ftColor;
            private String link;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public String getFtColor() {
                return ftColor;
            }

            public void setFtColor(String ftColor) {
                this.ftColor = ftColor;
            }
        }

        /**
         * Bean for "button": a status, a title and two color strings. status is text, so checks on
         * it compare strings.
         */
        public static class ButtonBean {
            private String status;
            private String title;
            private String bgColor;
            private String ftColor;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public String getFtColor() {
                return ftColor;
            }

            public void setFtColor(String ftColor) {
                this.ftColor = ftColor;
            }
        }
    }

    /**
     * Bean for "prized_account_list". It implements Serializable, and its ArrayList holds
     * Serializable ListBeanX entries containing only strings, so an instance can go through Java
     * serialization.
     */
    public static class PrizedAccountListBean implements Serializable {
        private String prizeCountDesc;
        /**
         * Declared as ArrayList rather than List; the mapper builds an ArrayList to match this
         * setter.
         */
        private ArrayList<ListBeanX> list;

        public String getPrizeCountDesc() {
            return prizeCountDesc;
        }

        public void setPrizeCountDesc(String prizeCountDesc) {
            this.prizeCountDesc = prizeCountDesc;
        }

        public ArrayList<ListBeanX> getList() {
            return list;
        }

        public void setList(ArrayList<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One entry of the prized list, holding the account and desc strings.
         */
        public static class ListBeanX implements Serializable {
            private String account;
            private String desc;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }

    /**
     * Bean for "account_info": description text plus a list of the package-level ListBean type. It
     * does not implement Serializable, unlike PrizedAccountListBean.
     */
    public static class AccountInfoBean {
        private String accountInfoDesc;
        /**
         * Null when "list" is missing or not an array, and it may contain null entries for
         * non-object elements.
         */
        private ArrayList<ListBean> list;

        public String getAccountInfoDesc() {
            return accountInfoDesc;
        }

        public void setAccountInfoDesc(String accountInfoDesc) {
            this.accountInfoDesc = accountInfoDesc;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * Bean for "share_info". It has four ShareBean slots, filled from "qzone", "qq",
     * "wechat_contact" and "wechat_moment"; each slot is null when its key is absent.
     */
    public static class ShareInfoBean {
        private ShareBean qzone;
        private ShareBean qq;
        private ShareBean wechatContact;
        private ShareBean wechatMoment;

        public ShareBean getQzone() {
            return qzone;
        }

        public void setQzone(ShareBean qzone) {
            this.qzone = qzone;
        }

        public ShareBean getQq() {
            return qq;
        }

        public void setQq(ShareBean qq) {
            this.qq = qq;
        }

        public ShareBean getWechatContact() {
            return wechatContact;
        }

        public void setWechatContact(ShareBean wechatContact) {
            this.wechatContact = wechatContact;
        }

        public ShareBean getWechatMoment() {
            return wechatMoment;
        }

        public void setWechatMoment(ShareBean wechatMoment) {
            this.wechatMoment = wechatMoment;
        }

        /**
         * Share content for one slot: the text, description, image and url strings, each taken
         * from the key of the same name.
         */
        public static class ShareBean {
            private String text;
            private String description;
            private String image;
            private String url;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
