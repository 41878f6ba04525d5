/*
 * Contract for notice rows: callers bind a Notice, read it back, and supply the route handler and
 * the follow-action listener the row uses.
 */
package com.quaronia.main.views.notice;

import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.helpers.listeners.UserFollowListener;
import com.quaronia.router.api.RouteHandler;

public interface NoticeDataView {

	/**
	 * 设置属性值
	 */
	void setData(Notice notice);
	/**
	 * 获取属性值
	 */
	Notice getData();

	/**
	 * 设置点击监听
	 */
	void setListener(RouteHandler listener);
	/**
	 * 设置关注点击监听
	 */
	void setUserActionListener(UserFollowListener listener);
	 
}
