/*
 * Empty callbacks for bind, login and info outcomes, each tagged with a method string, so
 * subclasses override only the events they handle.
 */
package com.quaronia.common.data.listeners;

import org.json.JSONObject;

/**
 * api 回调
 * 
 */
public class SNSInfoListener {
	public void onBindSuccess(String method, JSONObject jsonObject) {

	}

	public void onBindUserSuccess(String method, JSONObject jsonObject) {

	}

	public void onLoginSuccess(String method, JSONObject jsonObject) {

	}

	public void onInfoSuccess(String method, JSONObject jsonObject) {

	}

	public void onLoginError(String method, Throwable throwable) {

	}

	public void onInfoError(String method, Throwable throwable) {

	}
	public void onError() {

	}
}
