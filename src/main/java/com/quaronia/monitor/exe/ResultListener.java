/*
 * Callbacks through which handlers report a result, a coded failure or a thrown error.
 */
package com.quaronia.monitor.exe;

public interface ResultListener {
	void onSuccess(String entry);

	void onFailure(int errCode, String error_msg);

	void onError(Throwable throwable);
}
