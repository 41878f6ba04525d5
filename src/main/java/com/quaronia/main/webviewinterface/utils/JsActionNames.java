/*
 * Names for the actions a web page can ask the native side to perform, one public string constant
 * for each action, with the constant's value being the exact action string. The class holds only
 * constants and no logic. A handler compares an incoming action name with these values, so
 * changing a value breaks any page that still sends the old string. Most values are camelCase, but
 * a few start with a capital letter, and that spelling must be kept as written.
 */
package com.quaronia.main.webviewinterface.utils;

/**
 * js 调起的 action 名称
 *
 */
public class JsActionNames {
    /**
     * 寄售 - 保证金支付.
     */
    public static final String SNEAKER_DEPOSIT_PAY = "sneakerDepositPay";

    /**
     * The value equals the lowercase form of the constant name. Other constants are not always
     * spelled that way, so always check the string itself.
     */
    public static final String ALERT = "alert";

    /** 选择收货地址 */
    public static final String CHOOSE_ADDRESS = "chooseAddress";

    public static final String IS_CALL_PAYMENT = "isCallPayment";

    public static final String CLOSE_ORDER = "closeOrder";

    public static final String SET_ACTION_TEXT = "setActionText";

    public static final String REFRESH_SALE_LIST = "refreshSaleList";

    public static final String SCAN_SNEAKER_BAR_CODE = "scanSneakerBarCode";

    public static final String REFRESH_SNEAKER_MULTI_STOCK = "refreshSneakerMultiStock";

    public static final String CUSTOMER_SERVICE_CHAT = "customerServiceChat";

    /** 修改卖家出售金额 */
    public static final String ADJUST_SELL_PRICE = "adjustSellPrice";
    /** 修改买家出价 */
    public static final String ADJUST_BID_PRICE = "adjustBidPrice";
    /** 同步鞋款信息 */
    public static final String SYNC_SNEAKER_DEAL = "syncSneakerDeal";
    /** 主动复制到粘贴板 */
    public static final String COPY = "copy";

    public static final String RESET_AUTO_REFRESH = "resetAutoRefresh";
    /** 升级版本 */
    public static final String UPDATE_APP_VERSION = "updateAppVersion";

    public static final String BIND_PRODUCT_LIST = "bindProductList";

    public static final String SYNC_SNEAKER_TRANSPORT_LIST = "syncSneakerTransportList";

    public static final String GRID_PIC_DIALOG = "gridPicDialog";

    public static final String GOAT_ADJUST_SELL_PRICE = "goatAdjustSellPrice";

    public static final String CONFIG_RIGHT_ITEMS = "configRightItems";

    /**
     * The value is the action string only. How the scheme URL is parsed or opened is decided by
     * the code that handles this action.
     */
    public static final String OPEN_SCHEME_URL = "openSchemeUrl";

    // 配置 PushHistory Stack
    public static final String CONFIG_PUSH_HISTORY_STACK = "configPushHistoryStack";

    /**
     * The media-related names below mix letter cases: "video", "chooseMedia" and "chooseImages"
     * start lowercase, while "ChooseSquareImage" starts with a capital.
     */
    public static final String VIDEO = "video";
    public static final String CHOOSE_MEDIA = "chooseMedia";
    public static final String CHOOSE_IMAGES = "chooseImages";
    public static final String CHOOSE_SQUARE_IMAGE = "ChooseSquareImage";

    public static final String GET_USER_INFO = "getUserInfo";

    public static final String PAY = "pay";

    public static final String POP_VIEW = "popView";

    public static final String PUSH_VIEW = "pushView";

    public static final String SET_HEADER_BAR_BUTTON = "setHeaderBarButton";

    public static final String SET_ACTION_BUTTON = "setActionButton";

    public static final String SET_BACK_BUTTON = "setBackButton";

    public static final String SET_HEADER_BAR = "setHeaderBar";

    public static final String LOADING_VIEW = "loadingView";

    public static final String SET_SHARE_CONFIG = "setShareConfig";

    /** 设置右上角分享按钮 */
    public static final String SET_SHARE_BUTTON = "setShareButton";
    /** 设置当前页标题 */
    public static final String SET_TITLE = "setTitle";

    public static final String SHARE = "share";

    /**
     * These three share values start with an uppercase letter, unlike "share" and
     * "setShareConfig". Case-sensitive matching treats "shareToMiniProgram" as a different action.
     */
    public static final String SHARE_TO_MINI_PROGRAM = "ShareToMiniProgram";

    public static final String SHARE_TO_WECHAT_MOMENT_ONLY_PHOTO = "ShareToWechatMomentOnlyPhoto";

    public static final String SHARE_TO_ACTIVITY_PROGRAM = "ShareToActivityProgram";

    public static final String SAVE_IMAGE = "saveImage";

    public static final String PREVIEW_IMAGE = "previewImage";

    public static final String TIPS_VIEW = "tipsView";

    public static final String CHOOSE_FRIENDS = "chooseFriends";

    public static final String GET_NETWORK_TYPE = "getNetworkType";

    /**
     * This is an action name like the others, so adding or renaming it only changes which string
     * is matched.
     */
    public static final String ON_NETWORK_CHANGED = "onNetworkChanged";

    /**
     * 清除当前应用的缓存
     */
    public static final String CLEAR_CACHE = "clearCache";

    /**
     * Add new actions as further constants here and keep each value unique. Two constants with the
     * same value could not be told apart by a string match.
     */
    public static final String OPEN_NATIVE_PAGE = "openNativePage";

}
