/*
 * Holds the parsed registration detail: two int counts, two tip texts, and two nested sections,
 * one for sharing and one for signing with its button and day entries. The JSON mapper for each
 * class fills instances field by field through the setters and reads them back through the getters
 * when serializing; no method checks or changes a value. The nested classes are static, so each is
 * created on its own with a no-argument constructor.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.quaronia.main.shop.base.BaseResponse;

import java.util.List;

public class GetRegistersDetailResponse extends BaseResponse {

    /**
     * Filled from the JSON key sign_succee_tips; null when the key is absent or null.
     */
    private String signSucceeTips;
    private String tips;
    /**
     * account and notice are plain ints, so an absent or unreadable value reads as 0 and cannot be
     * told apart from a real 0.
     */
    private int account;
    /**
     * Both nested sections are null when their key is absent or is not a JSON object.
     */
    private ShareInfoBean shareInfo;
    private SignInfoBean signInfo;

    private int notice;

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public String getSignSucceeTips() {
        return signSucceeTips;
    }

    public void setSignSucceeTips(String signSucceeTips) {
        this.signSucceeTips = signSucceeTips;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public SignInfoBean getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(SignInfoBean signInfo) {
        this.signInfo = signInfo;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public static class ShareInfoBean {
        private String title;
        private String titleTips;
        private ButtonBeanX button;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleTips() {
            return titleTips;
        }

        public void setTitleTips(String titleTips) {
            this.titleTips = titleTips;
        }

        public ButtonBeanX getButton() {
            return button;
        }

        public void setButton(ButtonBeanX button) {
            this.button = button;
        }

        /**
         * Has the same two string fields as SignInfoBean.ButtonBean but is kept as a separate
         * class; disable is text, not a boolean.
         */
        public static class ButtonBeanX {
            private String title;
            private String disable;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDisable() {
                return disable;
            }

            public void setDisable(String disable) {
                this.disable = disable;
            }
        }
    }

    public static class SignInfoBean {
        private String title;
        private String titleTips;
        private ButtonBean button;
        /**
         * null when sign_list is absent or not an array; otherwise a list that may contain null
         * entries for non-object elements.
         */
        private List<SignListBean> signList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleTips() {
            return titleTips;
        }

        public void setTitleTips(String titleTips) {
            this.titleTips = titleTips;
        }

        public ButtonBean getButton() {
            return button;
        }

        public void setButton(ButtonBean button) {
            this.button = button;
        }

        public List<SignListBean> getSignList() {
            return signList;
        }

        /**
         * The list is stored by reference as given, so later changes made through the caller's
         * reference show up here.
         */
        public void setSignList(List<SignListBean> signList) {
            this.signList = signList;
        }

        public static class ButtonBean {
            private String title;
            private String disable;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDisable() {
                return disable;
            }

            public void setDisable(String disable) {
                this.disable = disable;
            }
        }

        public static class SignListBean {

            /*
             * The check-in row reads a day under these names: its title is the state shown ("ok" once checked in),
             * is_signed whether it is done ("yes"), content the reward, id the day.
             */
            public String getSignState() {
                return title;
            }

            /**
             * Returns the same value as getSignId, which is filled from the JSON id.
             */
            public int getSignDay() {
                return signId;
            }

            /**
             * Returns the same string as getIsSigned, null when is_signed was absent.
             */
            public String getSignSucceed() {
                return isSigned;
            }

            /**
             * Returns the same string as getContent.
             */
            public String getSignReward() {
                return content;
            }

            /**
             * Only these four fields are stored; getSignState, getSignDay, getSignSucceed and
             * getSignReward read them under other names and have no setters of their own.
             */
            private int signId;
            private String isSigned;
            private String title;
            private String content;

            public int getSignId() {
                return signId;
            }

            public void setSignId(int signId) {
                this.signId = signId;
            }

            public String getIsSigned() {
                return isSigned;
            }

            public void setIsSigned(String isSigned) {
                this.isSigned = isSigned;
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
    }
}
