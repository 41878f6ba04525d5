/*
 * Callbacks for version-check results, forced updates, and the progress and completion of a
 * download.
 */
package com.quaronia.common.data.listeners;

public interface UpdatesDataListener {
	void onNewVersion(String version, String description);
	void onNoNewVersion();
	void onDownloaded(String filePath);
	void onDownloadProgress(String filePath, int percent);
	void onForceNewVersion(String version, String description);
}
