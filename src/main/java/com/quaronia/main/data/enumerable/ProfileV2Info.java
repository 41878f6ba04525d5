/*
 * Holds a profile payload as a tree of small classes: user info, purchase and sale order menus, a
 * have/want list, account and trading menus, tools, invite and bind-code entries. Each class is
 * both a LoganSquare @JsonObject, whose JSON keys come from its @JsonField names, and an Android
 * Parcelable, so the same tree can be passed inside a Parcel. In each class, writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. AccountInfo and OrderMenuInfo
 * also number their list items once JSON parsing finishes.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. After parsing, each nested field is null when its key is missing or not an
 * object, and haveWantList is null when "have_want" is missing or not an array.
 */
@JsonObject
public class ProfileV2Info implements Parcelable {

    /**
     * 用户数据
     */
    @JsonField(name = "info")
    public InfoBean userInfo;

    /**
     * 购买订单菜单
     */
    @JsonField(name = "purchase")
    public OrderMenuInfo purchaseMenuInfo;

    /**
     * 出售订单菜单
     */
    @JsonField(name = "sale")
    public OrderMenuInfo saleMenuInfo;

    /**
     * Entries of the "have_want" array. Elements that were not objects are stored as null.
     */
    @JsonField(name = "have_want")
    public List<HaveWantBean> haveWantList;

    /**
     * Filled from the "account" key; it has the same type as tradingInfo, and both go through the
     * same parse hook.
     */
    @JsonField(name = "account")
    public AccountInfo accountInfo;

    /**
     * 交易菜单
     */
    @JsonField(name = "trading_order")
    public AccountInfo tradingInfo;

    /**
     * 工具菜单
     */
    @JsonField(name = "tool")
    public ToolInfo toolInfo;

    /**
     * 邀请
     */
    @JsonField(name = "invite")
    public InviteInfo inviteInfo;

    /**
     * 绑定邀请码
     */
    @JsonField(name = "bind_code")
    public BindCodeInfo bindCodeInfo;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Nested objects go through writeParcelable, which records each object's class name or a null
     * marker, so both present and null fields survive the round trip. The order here must match
     * the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.purchaseMenuInfo, flags);
        dest.writeParcelable(this.saleMenuInfo, flags);
        // writeTypedList writes the size and then each item. A null list is written as -1 and read
        // back as null.
        dest.writeTypedList(this.haveWantList);
        dest.writeParcelable(this.accountInfo, flags);
        dest.writeParcelable(this.tradingInfo, flags);
        dest.writeParcelable(this.toolInfo, flags);
        dest.writeParcelable(this.inviteInfo, flags);
        dest.writeParcelable(this.bindCodeInfo, flags);
    }

    public ProfileV2Info() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each readParcelable gets the
     * nested class's loader so that class's CREATOR can be found.
     */
    protected ProfileV2Info(Parcel in) {
        this.userInfo = in.readParcelable(InfoBean.class.getClassLoader());
        this.purchaseMenuInfo = in.readParcelable(OrderMenuInfo.class.getClassLoader());
        this.saleMenuInfo = in.readParcelable(OrderMenuInfo.class.getClassLoader());
        // Uses HaveWantBean.CREATOR directly because writeTypedList stores no class names for the
        // items.
        this.haveWantList = in.createTypedArrayList(HaveWantBean.CREATOR);
        this.accountInfo = in.readParcelable(AccountInfo.class.getClassLoader());
        this.tradingInfo = in.readParcelable(AccountInfo.class.getClassLoader());
        this.toolInfo = in.readParcelable(ToolInfo.class.getClassLoader());
        this.inviteInfo = in.readParcelable(InviteInfo.class.getClassLoader());
        this.bindCodeInfo = in.readParcelable(BindCodeInfo.class.getClassLoader());
    }

    /**
     * Required by Parcelable: the platform calls createFromParcel to rebuild an instance and
     * newArray to build typed arrays.
     */
    public static final Creator<ProfileV2Info> CREATOR = new Creator<ProfileV2Info>() {
        @Override
        public ProfileV2Info createFromParcel(Parcel source) {
            return new ProfileV2Info(source);
        }

        @Override
        public ProfileV2Info[] newArray(int size) {
            return new ProfileV2Info[size];
        }
    };


    /**
     * User fields plus avatar URLs at several sizes. The two flags use YesNoConverter for their
     * JSON form and one byte each in a Parcel.
     */
    @JsonObject
    public static class InfoBean implements Parcelable {

        /**
         * id
         */
        @JsonField(name = "id")
        public String id;

        /**
         * 普通用户头像
         */
        @JsonField(name = "avatar")
        public String avatar;

        @JsonField(name = "avatar_54")
        public String avatar54;

        @JsonField(name = "avatar_70")
        public String avatar70;

        @JsonField(name = "avatar_120")
        public String avatar120;

        /**
         * 原图
         */
        @JsonField(name = "avatar_origin")
        public String avatarOrigin;

        /**
         * 用户名
         */
        @JsonField(name = "name")
        public String name;

        /**
         * 简介
         */
        @JsonField(name = "description")
        public String description;

        /**
         * 是否默认头像
         */
        @JsonField(name = "is_default_avatar", typeConverter = YesNoConverter.class)
        public boolean isDefaultAvatar;

        /**
         * 是否认证用户
         */
        @JsonField(name = "is_verified", typeConverter = YesNoConverter.class)
        public boolean isVerified;

        @JsonField(name = "photo_tip")
        public String photoTip;

        @JsonField(name = "follow_tip")
        public String followTip;

        /**
         * 链接
         */
        @JsonField(name = "link")
        public String link;

        /**
         * 艺术勋章列表
         */
        @JsonField(name = "art_medal_list")
        public ArrayList<ArtMedalItem> artMedalList;

        /**
         * Returns the first non-empty value among avatarOrigin, avatar120 and avatar, in that
         * order; TextUtils.isEmpty treats both null and "" as empty. For example, avatarOrigin
         * null and avatar120 "x" gives "x". When both are empty it returns avatar as is, which may
         * itself be null or "". The JSON mapper writes this value under "avatar".
         */
        public String getAvatar() {
            if (!TextUtils.isEmpty(avatarOrigin)) {
                return avatarOrigin;
            } else if (!TextUtils.isEmpty(avatar120)) {
                return avatar120;
            } else {
                return avatar;
            }
        }

        public InfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here differs from the declaration order but matches the Parcel
         * constructor. Changing one without the other would shift every later read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.avatar);
            dest.writeString(this.avatar54);
            dest.writeString(this.avatar70);
            dest.writeString(this.avatar120);
            dest.writeString(this.avatarOrigin);
            dest.writeString(this.description);
            dest.writeString(this.photoTip);
            dest.writeString(this.followTip);
            dest.writeString(this.link);
            // Booleans are stored as one byte, 1 or 0, and the constructor reads any non-zero byte
            // as true.
            dest.writeByte(this.isVerified ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isDefaultAvatar ? (byte) 1 : (byte) 0);
            // The medal list is written last. ArtMedalItem's CREATOR must read exactly what its
            // writeToParcel writes.
            dest.writeTypedList(this.artMedalList);
        }

        /**
         * Mirrors writeToParcel step by step, field by field.
         */
        protected InfoBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.avatar = in.readString();
            this.avatar54 = in.readString();
            this.avatar70 = in.readString();
            this.avatar120 = in.readString();
            this.avatarOrigin = in.readString();
            this.description = in.readString();
            this.photoTip = in.readString();
            this.followTip = in.readString();
            this.link = in.readString();
            this.isVerified = in.readByte() != 0;
            this.isDefaultAvatar = in.readByte() != 0;
            // createTypedArrayList returns an ArrayList, which matches the field's declared type.
            // A list that was written as null comes back as null.
            this.artMedalList = in.createTypedArrayList(ArtMedalItem.CREATOR);
        }

        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }

    /**********************************************************************************
     *
     * 订单中心
     **********************************************************************************/

    @JsonObject
    public static class OrderMenuInfo implements Parcelable {

        /**
         * 标题
         */
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "sub_title")
        public String subTitle;

        @JsonField(name = "sub_title_link")
        public String subTitleLink;

        /**
         * 订单中心列表
         */
        @JsonField(name = "list")
        public List<ProfileOrderMenuItemData> list;

        /**
         * 存储信息
         */
        @JsonField(name = "storage")
        public StorageBean storageInfo;

        /**
         * Called by the OrderMenuInfo mapper after every key is read; it stores each item's list
         * position in its index field, so items 0 to n-1 get 0 to n-1. A null or empty list
         * returns at once. Any exception in the loop is printed and not rethrown, so the parse
         * still returns the menu, and items not yet reached keep index 0.
         */
        @OnJsonParseComplete
        public void onJsonParseComplete() {
            try {
                if (list == null || list.isEmpty()) {
                    return;
                }

                // The size is read once before the loop; the list is not changed while it runs.
                for (int i = 0, size = list.size(); i < size; i++) {
                    ProfileOrderMenuItemData itemData = list.get(i);
                    itemData.index = i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The list is written as a typed list and storage with writeParcelable, in the same order
         * the constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeString(this.subTitleLink);
            dest.writeTypedList(this.list);
            dest.writeParcelable(this.storageInfo, flags);
        }

        public OrderMenuInfo() {
        }

        protected OrderMenuInfo(Parcel in) {
            this.title = in.readString();
            this.subTitle = in.readString();
            this.subTitleLink = in.readString();
            // The list items are rebuilt through their CREATOR, which also restores the index
            // values written for them.
            this.list = in.createTypedArrayList(ProfileOrderMenuItemData.CREATOR);
            this.storageInfo = in.readParcelable(StorageBean.class.getClassLoader());
        }

        public static final Creator<OrderMenuInfo> CREATOR = new Creator<OrderMenuInfo>() {
            @Override
            public OrderMenuInfo createFromParcel(Parcel source) {
                return new OrderMenuInfo(source);
            }

            @Override
            public OrderMenuInfo[] newArray(int size) {
                return new OrderMenuInfo[size];
            }
        };
    }

    /**
     * Data for one order menu item, including a numeric count. index is not a JSON field;
     * OrderMenuInfo.onJsonParseComplete fills it in, and it is carried through the Parcel.
     */
    @JsonObject
    public static class ProfileOrderMenuItemData implements Parcelable {

        /**
         * 标题
         */
        @JsonField(name = "title")
        public String title;

        /**
         * 图标url
         */
        @JsonField(name = "icon")
        public String icon;

        /**
         * 链接
         */
        @JsonField(name = "link")
        public String link;

        /**
         * 角标数字
         */
        @JsonField(name = "num")
        public int num;

        /**
         * 角标色值
         */
        @JsonField(name = "color")
        public String textColor;

        /**
         * 是否显示角标
         */
        @JsonField(name = "is_show_tip", typeConverter = YesNoConverter.class)
        public boolean isShowTip;

        /**
         * Position within the owning list. It stays 0 until the parent's hook sets it or a Parcel
         * restores it.
         */
        public int index;

        public ProfileOrderMenuItemData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.icon);
            dest.writeString(this.link);
            dest.writeInt(this.num);
            dest.writeString(this.textColor);
            dest.writeByte(this.isShowTip ? (byte) 1 : (byte) 0);
            // Writing index keeps the position across a Parcel round trip, even though the JSON
            // output leaves it out.
            dest.writeInt(this.index);
        }

        protected ProfileOrderMenuItemData(Parcel in) {
            this.title = in.readString();
            this.icon = in.readString();
            this.link = in.readString();
            this.num = in.readInt();
            this.textColor = in.readString();
            this.isShowTip = in.readByte() != 0;
            // Read last, matching its place in writeToParcel.
            this.index = in.readInt();
        }

        public static final Creator<ProfileOrderMenuItemData> CREATOR = new Creator<ProfileOrderMenuItemData>() {
            @Override
            public ProfileOrderMenuItemData createFromParcel(Parcel source) {
                return new ProfileOrderMenuItemData(source);
            }

            @Override
            public ProfileOrderMenuItemData[] newArray(int size) {
                return new ProfileOrderMenuItemData[size];
            }
        };
    }

    /**
     * 存储
     */
    @JsonObject
    public static class StorageBean implements Parcelable {

        /**
         * 标题
         */
        @JsonField(name = "title")
        public String title;

        /**
         * 提示
         */
        @JsonField(name = "tip")
        public String tip;

        /**
         * 提示链接
         */
        @JsonField(name = "tip_link")
        public String tipLink;

        public StorageBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Three strings in the same order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.tip);
            dest.writeString(this.tipLink);
        }

        protected StorageBean(Parcel in) {
            this.title = in.readString();
            this.tip = in.readString();
            this.tipLink = in.readString();
        }

        public static final Creator<StorageBean> CREATOR = new Creator<StorageBean>() {
            @Override
            public StorageBean createFromParcel(Parcel source) {
                return new StorageBean(source);
            }

            @Override
            public StorageBean[] newArray(int size) {
                return new StorageBean[size];
            }
        };
    }


    /**
     * Here num is a string, unlike the int count in ProfileOrderMenuItemData.
     */
    @JsonObject
    public static class HaveWantBean implements Parcelable {

        /**
         * title
         */
        @JsonField(name = "title")
        public String title;

        /**
         * Read as text, so a JSON number 3 is stored as "3".
         */
        @JsonField(name = "num")
        public String num;

        /**
         * url
         */
        @JsonField(name = "link")
        public String link;

        /**
         * 类型
         */
        @JsonField(name = "type")
        public String type;

        public HaveWantBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four strings, written in the same order the Parcel constructor reads them.
            dest.writeString(this.title);
            dest.writeString(this.num);
            dest.writeString(this.link);
            dest.writeString(this.type);
        }

        protected HaveWantBean(Parcel in) {
            this.title = in.readString();
            this.num = in.readString();
            this.link = in.readString();
            this.type = in.readString();
        }

        public static final Creator<HaveWantBean> CREATOR = new Creator<HaveWantBean>() {
            @Override
            public HaveWantBean createFromParcel(Parcel source) {
                return new HaveWantBean(source);
            }

            @Override
            public HaveWantBean[] newArray(int size) {
                return new HaveWantBean[size];
            }
        };
    }


    /**
     * 账户
     */
    @JsonObject
    public static class AccountInfo implements Parcelable {

        /**
         * 标题
         */
        @JsonField(name = "title")
        public String title;

        /**
         * Filled from the JSON key "list". Each entry's index is set by onJsonParseComplete.
         */
        @JsonField(name = "list")
        public List<AccountItemData> accountList;

        public AccountInfo() {
        }

        /**
         * Numbers the entries the same way OrderMenuInfo does: entries at positions 0, 1 and 2 get
         * index 0, 1 and 2. A null or empty list returns immediately, and any exception is printed
         * and not rethrown.
         */
        @OnJsonParseComplete
        public void onJsonParseComplete() {
            try {
                if (accountList == null || accountList.isEmpty()) {
                    return;
                }
                
                for (int i = 0, size = accountList.size(); i < size; i++) {
                    AccountItemData itemData = accountList.get(i);
                    itemData.index = i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The title and then the list, in the order the constructor reads them.
            dest.writeString(this.title);
            dest.writeTypedList(this.accountList);
        }

        protected AccountInfo(Parcel in) {
            this.title = in.readString();
            this.accountList = in.createTypedArrayList(AccountItemData.CREATOR);
        }

        public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
            @Override
            public AccountInfo createFromParcel(Parcel source) {
                return new AccountInfo(source);
            }

            @Override
            public AccountInfo[] newArray(int size) {
                return new AccountInfo[size];
            }
        };
    }

    /**
     * The JSON key "amount" maps to value. index comes from the parent AccountInfo's post-parse
     * hook.
     */
    @JsonObject
    public static class AccountItemData implements Parcelable {

        /**
         * 项目名称
         */
        @JsonField(name = "title")
        public String title;

        /**
         * 数额
         */
        @JsonField(name = "amount")
        public String value;

        /**
         * 链接
         */
        @JsonField(name = "link")
        public String link;

        /**
         * Not part of the JSON. It holds the item's position once AccountInfo's hook has run, and
         * it is written to the Parcel.
         */
        public int index;

        public AccountItemData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.value);
            dest.writeString(this.link);
            // Keeps the position across a Parcel round trip; the constructor reads it last.
            dest.writeInt(this.index);
        }

        protected AccountItemData(Parcel in) {
            this.title = in.readString();
            this.value = in.readString();
            this.link = in.readString();
            this.index = in.readInt();
        }

        public static final Creator<AccountItemData> CREATOR = new Creator<AccountItemData>() {
            @Override
            public AccountItemData createFromParcel(Parcel source) {
                return new AccountItemData(source);
            }

            @Override
            public AccountItemData[] newArray(int size) {
                return new AccountItemData[size];
            }
        };
    }


    /**
     * 工具
     */
    @JsonObject
    public static class ToolInfo implements Parcelable {

        /**
         * 工具 title
         */
        @JsonField(name = "title")
        public String title;

        /**
         * 工具菜单列表
         */
        @JsonField(name = "list")
        public List<ToolMenuItemData> toolMenuList;

        public ToolInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The title and then the typed list, in the same order as the constructor; a null list
         * comes back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeTypedList(this.toolMenuList);
        }

        protected ToolInfo(Parcel in) {
            this.title = in.readString();
            this.toolMenuList = in.createTypedArrayList(ToolMenuItemData.CREATOR);
        }

        public static final Creator<ToolInfo> CREATOR = new Creator<ToolInfo>() {
            @Override
            public ToolInfo createFromParcel(Parcel source) {
                return new ToolInfo(source);
            }

            @Override
            public ToolInfo[] newArray(int size) {
                return new ToolInfo[size];
            }
        };
    }

    /**
     * showRedDot is read from JSON through YesNoConverter and stored in a Parcel as one byte.
     */
    @JsonObject
    public static class ToolMenuItemData implements Parcelable {

        /**
         * 工具项目名称
         */
        @JsonField(name = "title")
        public String title;

        /**
         * 图标 URL
         */
        @JsonField(name = "icon")
        public String icon;

        /**
         * 链接
         */
        @JsonField(name = "link")
        public String link;

        /**
         * 是否显示小红点
         */
        @JsonField(name = "show_red_dot", typeConverter = YesNoConverter.class)
        public boolean showRedDot;

        public ToolMenuItemData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.icon);
            dest.writeString(this.link);
            // Stored as 1 or 0; the constructor reads any non-zero byte as true.
            dest.writeByte(this.showRedDot ? (byte) 1 : (byte) 0);
        }

        protected ToolMenuItemData(Parcel in) {
            this.title = in.readString();
            this.icon = in.readString();
            this.link = in.readString();
            this.showRedDot = in.readByte() != 0;
        }

        public static final Creator<ToolMenuItemData> CREATOR = new Creator<ToolMenuItemData>() {
            @Override
            public ToolMenuItemData createFromParcel(Parcel source) {
                return new ToolMenuItemData(source);
            }

            @Override
            public ToolMenuItemData[] newArray(int size) {
                return new ToolMenuItemData[size];
            }
        };
    }


    /**********************************************************************************
     *
     * 邀请信息
     **********************************************************************************/

    @JsonObject
    public static class InviteInfo implements Parcelable {

        /**
         * 图标 URL
         */
        @JsonField(name = "icon")
        public String icon;

        /**
         * 链接
         */
        @JsonField(name = "link")
        public String link;

        public InviteInfo() {
        }

        /**
         * Reads icon and then link, the order writeToParcel uses, and fills this existing instance
         * instead of creating a new one.
         */
        public void readFromParcel(Parcel source) {
            icon = source.readString();
            link = source.readString();
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.link);
        }

        /**
         * Same two reads as readFromParcel, in the same order, used when the CREATOR builds a new
         * instance.
         */
        protected InviteInfo(Parcel in) {
            this.icon = in.readString();
            this.link = in.readString();
        }

        public static final Creator<InviteInfo> CREATOR = new Creator<InviteInfo>() {
            @Override
            public InviteInfo createFromParcel(Parcel source) {
                return new InviteInfo(source);
            }

            @Override
            public InviteInfo[] newArray(int size) {
                return new InviteInfo[size];
            }
        };
    }


    /**********************************************************************************
     *
     * 绑定邀请码
     **********************************************************************************/

    /**
     * 绑定邀请码
     */
    @JsonObject
    public static class BindCodeInfo implements Parcelable {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "link")
        public String link;

        public BindCodeInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The title and then the link; the Parcel constructor reads them in that order.
            dest.writeString(this.title);
            dest.writeString(this.link);
        }

        protected BindCodeInfo(Parcel in) {
            this.title = in.readString();
            this.link = in.readString();
        }

        public static final Creator<BindCodeInfo> CREATOR = new Creator<BindCodeInfo>() {
            @Override
            public BindCodeInfo createFromParcel(Parcel source) {
                return new BindCodeInfo(source);
            }

            @Override
            public BindCodeInfo[] newArray(int size) {
                return new BindCodeInfo[size];
            }
        };
    }
}
