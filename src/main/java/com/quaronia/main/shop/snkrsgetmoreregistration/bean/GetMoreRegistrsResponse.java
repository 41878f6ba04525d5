/*
 * Holds the parsed check-in response: an account number and a SignInfo block with a title, tips, a
 * button and the list of day entries. The companion mappers fill these fields through the setters
 * and read them back through the getters. The nested classes are static, so they can be created
 * without a parent instance.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.quaronia.main.shop.base.BaseResponse;

import java.util.List;

public class GetMoreRegistrsResponse extends BaseResponse {

    /**
     * Defaults to 0 when the response carries no account field.
     */
    private int account;
    /**
     * Null when sign_info is absent, null or not an object in the JSON.
     */
    private SignInfo signInfo;

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(SignInfo signInfo) {
        this.signInfo = signInfo;
    }

    /**
     * Static, so the mapper can construct it on its own with new SignInfo().
     */
    public static class SignInfo {

        private String title;
        private String titleTips;
        private String signSucceeTips;
        private ButtonBean button;
        /**
         * Null when sign_list is missing or not an array, and it may hold null entries for
         * elements that were not objects.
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

        public String getSignSucceeTips() {
            return signSucceeTips;
        }

        public void setSignSucceeTips(String signSucceeTips) {
            this.signSucceeTips = signSucceeTips;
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

        public void setSignList(List<SignListBean> signList) {
            this.signList = signList;
        }

        public static class ButtonBean {

            /**
             * Held as a string rather than a boolean, matching the text the mapper stores.
             */
            private String disable;
            private String title;

            public String getDisable() {
                return disable;
            }

            public void setDisable(String disable) {
                this.disable = disable;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
             * getSignDay reads the same field as getId, and no setter exists under the sign names,
             * so every alias changes only through the plain setters below.
             */
            public int getSignDay() {
                return id;
            }

            public String getSignSucceed() {
                return isSigned;
            }

            public String getSignReward() {
                return content;
            }


            /**
             * These four fields back both the plain accessors and the alias getters above; id
             * stays 0 until set.
             */
            private int id;
            private String isSigned;
            private String title;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
