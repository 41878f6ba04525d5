package com.quaronia.main.data.enumerable;

public enum ShowListFragmentType {

	/**
	 * 无
	 */
	NONE,
	
	/**
	 * 收藏的晒单列表
	 */
	COLLECT, 
	/**
	 * 个人的晒单列表
	 */
	USER, 
	/**
	 * 品牌的晒单列表
	 */
	BRAND, 
	/**
	 * 贴纸的晒单列表
	 */
	STICKER, 
	
	/**
	 * 精彩贴纸的晒单列表
	 */
	STICKER_HOT, 
	/**
	 * 自定义标签的晒单列表
	 */
	CUSTOM_TAG, 
	/**
	 * 我点过赞的晒单列表
	 */
	PRAISE, 
	/**
	 * 首页晒单列表
	 */
	INDEX, 
	/**
	 * 兴趣点晒单列表
	 */
	POINT,

	/**
	 * 个人品牌晒单
	 */
	PROFILE_BRAND,

	/**
	 * 晒单集合
	 */
	SHOW_COLLECTION,
	/**
	 * 活动晒单列表
	 */
	ACTION,

	/**
	 * 同城晒单列表
	 */
	SAME_CITY,

	/**
	 * 发现页晒单列表
	 */
	DISCOVER,
	/**
	 * 晒单列表
	 */
	SHOW_TABLE,
	/**
	 * 晒单墙
	 */
	SHOW_WALL,

	SHOW_VISITOR,
	/**
	 * H5晒单列表
	 */
	H5,
	/**
	 * 精彩标签详情晒单列表
	 */
	TAG_DETAIL_HOT,
	/**
	 * 最新标签详情晒单列表
	 */
	TAG_DETAIL_LATEST,
	
	USERV2,
	
	/**
	 * 晒单专辑列表
	 */
	TAG_WALL_ALBUM_DETAIL,

	/**
	 * 标签墙推荐列表
	 */
	TAG_WALL_RECOMMEND_DETAIL,

	/**
	 * 标签墙个人列表
	 */
	TAG_WALL_PERSONAL_DETAIL,

	/**
	 * 品牌账号推荐列表
	 */
	BRAND_ACCOUNT_RECOMMEND_DETAIL
	;
}
