/*
 * Parses a response into a plain BaseResponsePojo and signals completion with no value when its
 * code is 0. Any other code, or a null response, reaches onError instead, and both outcomes are
 * posted through Worker.postMain.
 */
package com.quaronia.common.data.listeners;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.utils.NiceCompletableSubject;
import com.quaronia.utils.Worker;

import java.io.InputStream;

/**
 * API ok 异步请求Listener
 * 
 */
public final class RxOkTaskListener extends NiceCompletableSubject implements AsyncHttpTaskListener<BaseResponsePojo>{
	@ThreadMode(ThreadMode.Type.WORKER)
	@Override
	public void onComplete(String urlString, @Nullable BaseResponsePojo response) {
		try {
			// The empty success branch falls through to the completion post below; a non-zero code
			// throws with the response's code and alertMsg.
			if (response.code == 0) {
			} else {
				throw new ApiRequestException(response.code, response.alertMsg);
			}
			Worker.postMain(new Runnable() {
				@Override
				public void run() {
					onComplete();
				}
			});
			
		} catch (final Throwable e) {
			e.printStackTrace();
			Worker.postMain(new Runnable() {
				@Override
				public void run() {
					onError(e);
				}
			});
		}
	}
	@Override
	public BaseResponsePojo onStream(String urlString, InputStream inputStream) throws Throwable {
		return LoganSquare.parse(inputStream, BaseResponsePojo.class);
	}

	@Override
	public boolean shouldCache() {
		return false;
	}
}
