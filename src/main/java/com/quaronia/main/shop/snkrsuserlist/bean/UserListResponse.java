/*
 * Holds the parsed list response: a check status, a notice, tips, an agreement dialog and a list
 * of items, each item with an optional button and alert. The LoganSquare mappers for these classes
 * fill them through the setters and read them back through the getters, so any field may be null
 * when its key was missing or not an object. AgreementDialogBean, ListBean, ButtonBean and
 * AlertBean can also be written to an Android Parcel, while CheckInfo, TipsBean and NoticeBean
 * cannot. Each writeToParcel and its matching Parcel constructor must handle the fields in exactly
 * the same order.
 */
package com.quaronia.main.shop.snkrsuserlist.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.List;

/**
 * Extends BaseResponse, whose fields the response mapper reads and writes for every key it does
 * not handle itself.
 */
public class UserListResponse extends BaseResponse {

    private CheckInfo checkInfo;

    private TipsBean tips;

    private AgreementDialogBean agreementDialog;

    public CheckInfo getCheckInfo() {
        return checkInfo;
    }

    public void setCheckInfo(CheckInfo checkInfo) {
        this.checkInfo = checkInfo;
    }

    public TipsBean getTips() {
        return tips;
    }

    public void setTips(TipsBean tips) {
        this.tips = tips;
    }

    public AgreementDialogBean getAgreementDialog() {
        return agreementDialog;
    }

    public void setAgreementDialog(AgreementDialogBean agreementDialog) {
        this.agreementDialog = agreementDialog;
    }

    /**
     * Review state for the list; status is the only field this class interprets, through isPass
     * and isChecking.
     */
    public static class CheckInfo {
        private String status;
        private String tips;
        private String helpTitle;
        private String helpText;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getHelpTitle() {
            return helpTitle;
        }

        public void setHelpTitle(String helpTitle) {
            this.helpTitle = helpTitle;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getHelpText() {
            return helpText;
        }

        public void setHelpText(String helpText) {
            this.helpText = helpText;
        }

        /**
         * 是否为通过状态
         */
        public boolean isPass() {
            // TextUtils.equals is null-safe, so a missing status gives false rather than an
            // exception. The match is exact and case-sensitive, so "Pass" is not a pass.
            return TextUtils.equals(status, "pass");
        }

        /**
         * 是否为审核状态
         */
        public boolean isChecking() {
            // Also false for null; a status that is neither "pass" nor "checking" makes both
            // checks false.
            return TextUtils.equals(status, "checking");
        }
    }

    private NoticeBean notice;

    /**
     * Null when the JSON list key is absent or not an array; otherwise it may hold null entries
     * for non-object elements.
     */
    private List<ListBean> list;

    public NoticeBean getNotice() {
        return notice;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Not Parcelable, unlike the dialog and list item classes, so it cannot be put in a Bundle or
     * Intent as a Parcelable.
     */
    public static class TipsBean {
        private String text;
        private String subText;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getSubText() {
            return subText;
        }

        public void setSubText(String subText) {
            this.subText = subText;
        }
    }

    /**
     * Plain holder for text_info and link_url, and also not Parcelable.
     */
    public static class NoticeBean {

        private String textInfo;
        private String linkUrl;

        public String getTextInfo() {
            return textInfo;
        }

        public void setTextInfo(String textInfo) {
            this.textInfo = textInfo;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    /**
     * Carried both as JSON and through a Parcel. The two formats are independent, so a field added
     * here needs changes in its mapper and in both parcel methods.
     */
    public static class AgreementDialogBean implements Parcelable {

        private String url;
        private String title;
        private String show;
        private String syncAgreeButton;
        private StringWithStyle newContent;

        /**
         * The JSON mapper uses this public no-argument constructor to create an empty bean before
         * calling the setters.
         */
        public AgreementDialogBean() {
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getSyncAgreeButton() {
            return syncAgreeButton;
        }

        public void setSyncAgreeButton(String syncAgreeButton) {
            this.syncAgreeButton = syncAgreeButton;
        }

        public StringWithStyle getNewContent() {
            return newContent;
        }

        public void setNewContent(StringWithStyle newContent) {
            this.newContent = newContent;
        }


        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is title, show, syncAgreeButton, newContent, url, not the field
            // declaration order. The Parcel constructor reads the same sequence, and changing one
            // without the other shifts every later value.
            dest.writeString(this.title);
            dest.writeString(this.show);
            dest.writeString(this.syncAgreeButton);
            // writeParcelable records the class name first, so a null newContent is written as a
            // null marker and read back as null.
            dest.writeParcelable(this.newContent, flags);
            dest.writeString(this.url);
        }

        protected AgreementDialogBean(Parcel in) {
            this.title = in.readString();
            this.show = in.readString();
            this.syncAgreeButton = in.readString();
            // The class loader lets the Parcel find StringWithStyle by the class name written with
            // it.
            this.newContent = in.readParcelable(StringWithStyle.class.getClassLoader());
            this.url = in.readString();
        }

        /**
         * Required by Parcelable to rebuild instances; newArray returns an array of nulls for the
         * framework to fill.
         */
        public static final Creator<AgreementDialogBean> CREATOR = new Creator<AgreementDialogBean>() {
            @Override
            public AgreementDialogBean createFromParcel(Parcel source) {
                return new AgreementDialogBean(source);
            }

            @Override
            public AgreementDialogBean[] newArray(int size) {
                return new AgreementDialogBean[size];
            }
        };
    }

    /**
     * One entry of the list; itemId holds the JSON id key.
     */
    public static class ListBean implements Parcelable {

        private String itemId;
        private String account;
        private String status;
        private String subText;
        private ButtonBean button;
        private AlertBean alert;

        public AlertBean getAlert() {
            return alert;
        }

        public void setAlert(AlertBean alert) {
            this.alert = alert;
        }

        public String getItemId() {
            return itemId;
        }

        /**
         * The parameter is named id because it receives the JSON id value, which is stored as
         * itemId.
         */
        public void setItemId(String id) {
            this.itemId = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSubText() {
            return subText;
        }

        public void setSubText(String subText) {
            this.subText = subText;
        }

        public ButtonBean getButton() {
            return button;
        }

        public void setButton(ButtonBean button) {
            this.button = button;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four strings are written first, then button, then alert; ListBean(Parcel) must read
            // them in this order.
            dest.writeString(this.itemId);
            dest.writeString(this.account);
            dest.writeString(this.status);
            dest.writeString(this.subText);
            // Nested beans are written as Parcelables, so a ListBean parcel carries its button and
            // alert with it, and nulls round-trip as null.
            dest.writeParcelable(this.button, flags);
            dest.writeParcelable(this.alert, flags);
        }

        public ListBean() {
        }

        /**
         * Reads what writeToParcel wrote; the class loaders let readParcelable resolve ButtonBean
         * and AlertBean.
         */
        protected ListBean(Parcel in) {
            this.itemId = in.readString();
            this.account = in.readString();
            this.status = in.readString();
            this.subText = in.readString();
            this.button = in.readParcelable(ButtonBean.class.getClassLoader());
            this.alert = in.readParcelable(AlertBean.class.getClassLoader());
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };


        /**
         * Button data for a list item; this class treats text, type and toast as opaque strings.
         */
        public static class ButtonBean implements Parcelable {
            private String text;
            private String type;
            private String toast;


            public String getToast() {
                return toast;
            }

            public void setToast(String toast) {
                this.toast = toast;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order is text, type, toast, and the constructor below reads them in that
                // order, which differs from the getter order.
                dest.writeString(this.text);
                dest.writeString(this.type);
                dest.writeString(this.toast);
            }

            public ButtonBean() {
            }

            protected ButtonBean(Parcel in) {
                this.text = in.readString();
                this.type = in.readString();
                this.toast = in.readString();
            }

            public static final Creator<ButtonBean> CREATOR = new Creator<ButtonBean>() {
                @Override
                public ButtonBean createFromParcel(Parcel source) {
                    return new ButtonBean(source);
                }

                @Override
                public ButtonBean[] newArray(int size) {
                    return new ButtonBean[size];
                }
            };
        }

        /**
         * Title and message pair attached to a list item; hasContent tells whether either one is
         * set.
         */
        public static class AlertBean implements Parcelable {
            private String title;

            private String msg;


            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMsg() {
                return msg;
            }

            /**
             * The parameter is named text but sets msg, which the mapper fills from the msg key.
             */
            public void setMsg(String text) {
                this.msg = text;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.msg);
            }

            public boolean hasContent(){
                // True if either string is non-empty. TextUtils.isEmpty treats null and "" alike,
                // so title null with msg "x" gives true, and both null or "" gives false. A
                // whitespace-only string counts as content.
                return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(msg);
            }

            public AlertBean() {
            }

            /**
             * Reads title then msg, matching writeToParcel.
             */
            protected AlertBean(Parcel in) {
                this.title = in.readString();
                this.msg = in.readString();
            }

            public static final Creator<AlertBean> CREATOR = new Creator<AlertBean>() {
                @Override
                public AlertBean createFromParcel(Parcel source) {
                    return new AlertBean(source);
                }

                @Override
                public AlertBean[] newArray(int size) {
                    return new AlertBean[size];
                }
            };
        }
    }
}
