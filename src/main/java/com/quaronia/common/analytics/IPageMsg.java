/*
 * Contract for reading and writing a current and a previous page name.
 */
package com.quaronia.common.analytics;

public interface IPageMsg  {
	
	public String getCurrentPage();
	
	public String getPreviousPage();
	
	public void setCurrentPage(String page);
	
	public void setPreviousPage(String page);
}
