/*
 * Holds a response made of three optional sections. rightInfo carries counts and tip texts;
 * accountInfo carries lists of register and unregister entries; activityInfo carries an activity
 * id and a list of size options whose params hold the size details. Each section is a static
 * nested bean with getters and setters that the JSON mappers call, and a section is null when the
 * JSON omits it or holds a non-object there. Inherited fields come from BaseResponse and are
 * filled through its own mapper.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.quaronia.main.shop.base.BaseResponse;

import java.util.List;

public class RegisterDialogResponse extends BaseResponse {
    /**
     * Null when right_info is missing or not an object in the JSON, so check it before reading its
     * counts.
     */
    private RightInfoBean rightInfo;
    /**
     * Null when account_info is absent or not an object.
     */
    private AccountInfoBean accountInfo;
    private ActivityInfoBean activityInfo;

    public RightInfoBean getRightInfo() {
        return rightInfo;
    }

    public void setRightInfo(RightInfoBean rightInfo) {
        this.rightInfo = rightInfo;
    }

    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    public ActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfoBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Counts and tip texts; the two ints stay 0 when the JSON omits them, so a 0 cannot be told
     * apart from an absent value.
     */
    public static class RightInfoBean {
        private int nums;
        private String tips;
        /**
         * Mapped from need_amount and read leniently, so a quoted "5" still becomes 5.
         */
        private int needAmount;
        private String registerTips;

        public int getNeedAmount() {
            return needAmount;
        }

        public void setNeedAmount(int needAmount) {
            this.needAmount = needAmount;
        }

        private String typeTips;

        public String getTypeTips() {
            return typeTips;
        }

        public void setTypeTips(String typeTips) {
            this.typeTips = typeTips;
        }

        public String getRegisterTips() {
            return registerTips;
        }

        public void setRegisterTips(String registerTips) {
            this.registerTips = registerTips;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }
    }

    /**
     * Each list may be null (key missing or value not an array), empty, or hold null elements for
     * array items that were not objects.
     */
    public static class AccountInfoBean {
        private List<RegisterBean> register;
        private List<UnregisterBean> unregister;

        public List<RegisterBean> getRegister() {
            return register;
        }

        public void setRegister(List<RegisterBean> register) {
            this.register = register;
        }

        public List<UnregisterBean> getUnregister() {
            return unregister;
        }

        public void setUnregister(List<UnregisterBean> unregister) {
            this.unregister = unregister;
        }

        /**
         * One registered entry; all four fields are strings, so numeric sizes or ids arrive as
         * text.
         */
        public static class RegisterBean {
            private String aprId;
            private String account;
            private String size;
            private String sizeDesc;

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getSizeDesc() {
                return sizeDesc;
            }

            public void setSizeDesc(String sizeDesc) {
                this.sizeDesc = sizeDesc;
            }

            public String getAprId() {
                return aprId;
            }

            public void setAprId(String aprId) {
                this.aprId = aprId;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }


        }

        /**
         * Has the same four string fields as RegisterBean, plus a selected flag.
         */
        public static class UnregisterBean {
            private String aprId;
            private String account;
            private String size;
            private String sizeDesc;
            /**
             * Not mapped to JSON: parsing leaves it false and serialization does not write it, so
             * its value comes from setSelected calls.
             */
            private boolean selected;

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getSizeDesc() {
                return sizeDesc;
            }

            public void setSizeDesc(String sizeDesc) {
                this.sizeDesc = sizeDesc;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getAprId() {
                return aprId;
            }

            public void setAprId(String aprId) {
                this.aprId = aprId;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

        }
    }

    /**
     * activityId stays a string even for numeric ids; sizeList follows the same null, empty or
     * null-element rules as the account lists.
     */
    public static class ActivityInfoBean {
        private String activityId;
        private List<SizeListBean> sizeList;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public List<SizeListBean> getSizeList() {
            return sizeList;
        }

        public void setSizeList(List<SizeListBean> sizeList) {
            this.sizeList = sizeList;
        }

        /**
         * One size option: content text plus a params object that is null when the JSON value was
         * absent or not an object.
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
             * Size details for an option; checked holds the JSON value as text, such as "true" or
             * "1", not as a boolean.
             */
            public static class ParamsBean {
                private String sizeId;
                private String size;
                private String checked;
                /**
                 * Like UnregisterBean.selected, this flag is outside the JSON mapping and is false
                 * after parsing.
                 */
                private boolean selected;

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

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
    }
}
