package com.quaronia.common.data.enumerable;

/**
 * 统一饭贴列表类型
 */
public enum ShowListFragmentType {
    /**
     * The constants carry no raw value, so anything that stores one relies on its name or ordinal.
     * Renaming or reordering changes those.
     */
    NONE, // 无此类型分享列表, 可作为为不符合其他类型的默认值
    COLLECT, // 收藏饭贴列表
    USER,   // 用户主页饭贴列表
    BRAND,  // 品牌页饭贴列表
    STICKER,  // 贴纸页饭贴列表
    STICKER_HOT,  // 贴纸列表页--用户使用的热门贴纸
    PRAISE,   //点赞饭贴列表
    INDEX,    //banner, 热门搭配,发现好货二级列表
    SAME_CITY,//同城饭贴列表
    DISCOVER, //发现饭贴列表
    DISCOVER_SEARCH, //发现-搜索 饭贴列表
    H5,  //H5详情页
    TAG_DETAIL_HOT,//tag详情页热门列表
    TAG_DETAIL_LATEST,//tag详情页最新列表
    USERV2, // 用户主页饭贴列表+推荐信息流饭贴
    TAG_WALL_ALBUM_DETAIL, // 私人定制标签墙--专辑详情
    TAG_WALL_RECOMMEND_DETAIL, // 私人定制标签墙--推荐
    TAG_WALL_PERSONAL_DETAIL, // 私人定制标签墙--用户标签墙
    BRAND_ACCOUNT_RECOMMEND_DETAIL, // 品牌账号推荐--老用户偏好品牌
    SHOP_SKU_DETAIL, //我是购物达人--sku详情页
    SHOP_SKU_UGC, //我是购物达人--sku详情页ugc
    SHOP_SKU_QUOTE,//我是购物达人--sku详情页单品引用期望ugc
    PROFILE_BRAND, // a user's brands (UserTagFragment)
}
