/*
 * Empty download callbacks for subclasses to override as needed; needContinue defaults to true.
 */
package com.quaronia.common.data.listeners;

/**
 * 异步下载Listener
 * 
 * 
 */
public class AsyncDownloadListener {
	public void onStart() {

	}

	public void onProgress(int percent) {

	}

	public void onError(Exception e) {

	}

	public void onComplete(String filePath) {

	}

	public boolean needContinue() {
		return true;
	}
}
