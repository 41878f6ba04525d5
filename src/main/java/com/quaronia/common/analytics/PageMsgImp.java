/*
 * Keeps the current page per instance but reads and writes the previous page through
 * AnalyticsConfigDelegate's Config, so every instance shares that value.
 */
package com.quaronia.common.analytics;

public class PageMsgImp implements IPageMsg {
	private  String currentPage;


	@Override
	public String getCurrentPage() {
		return currentPage;
	}


	@Override
	public String getPreviousPage() {
		return AnalyticsConfigDelegate.getImpl().getPreviousPage();
	}


	@Override
	public void setCurrentPage(String page) {
		this.currentPage=page;
	}


	@Override
	public void setPreviousPage(String page) {
		AnalyticsConfigDelegate.getImpl().setPreviousPage(page);
	}
}
