/*
 * Reads the whole response into a String and parses it as a JSONObject, leaving conversion to
 * onTransform. Unlike its base class, it asks for the result to be cached.
 */
package com.quaronia.common.data.listeners;

import com.quaronia.utils.StreamUtils;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * Json异步请求Listener
 * 
 * 
 */
public abstract  class RxJsonTaskListener<R> extends RxHttpTaskListener<R, JSONObject> implements AsyncHttpTaskListener<JSONObject> {
	private static final String TAG = "RxJsonTaskListener";

	@Override
	final public JSONObject onStream(String urlString, InputStream inputStream) throws Throwable {
		String result = StreamUtils.getStringFromInputStream(inputStream);
		return new JSONObject(result);
	}

	@Override
	public boolean shouldCache() {
		return true;
	}

}
