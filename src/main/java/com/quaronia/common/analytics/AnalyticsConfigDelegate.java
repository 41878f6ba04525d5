/*
 * Holds one process-wide Config that gives the analytics code its context, activity, page ids,
 * channel, uid, token, did and previous page; setImpl must run before any getImpl result is used.
 */
package com.quaronia.common.analytics;

import android.app.Activity;
import android.content.Context;

public class AnalyticsConfigDelegate {
	
	private static Config impl;
	
	public static Config getImpl() {
		return impl;
	}
	
	public static void setImpl(Config impl) {
		AnalyticsConfigDelegate.impl = impl;
	}
	
	public interface Config {
		Activity getCurrentActivity();

		String getCurrentPageId();

		String getPreviousPageId();
		
		String getDistributeChannel();

		Context getContext();
		
		long getUid();
		
		String getToken();
		
		String getDid();
		
		String getPreviousPage();
		
		void setPreviousPage(String previousPage);
	}
}
