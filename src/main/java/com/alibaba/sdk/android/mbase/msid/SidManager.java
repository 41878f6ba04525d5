/*
 * Returns a session id for the app, fetched from a server and kept both in memory and in the
 * security box under the key "mps_sid". getSid holds the class lock for its whole run, so callers
 * fetch one at a time and share cachedSid and lastFetchTime. The in-memory value is preferred,
 * then the stored one. fetchSid runs when a call is forced at least a minute after the last
 * successful fetch, or when both copies are empty; it POSTs an RSA-encrypted request and decrypts
 * the returned sid.
 */
package com.alibaba.sdk.android.mbase.msid;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.ams.common.logger.AmsLogger;
import com.alibaba.sdk.android.ams.common.securitybox.SecurityBoxService;
import com.alibaba.sdk.android.ams.common.securitybox.SecurityBoxServiceFactory;
import com.alibaba.sdk.android.ams.common.util.Base64Util;
import com.alibaba.sdk.android.ams.common.util.HttpConnectionUtil;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.alibaba.sdk.android.mbase.global.SessionGlobalHolder;
import com.alibaba.sdk.android.mbase.mconfig.MobileConfig;
import com.alibaba.sdk.android.mbase.mconfig.MobileConfigManager;
import com.alibaba.sdk.android.mbase.mconfig.MobileConfigType;
import com.alibaba.sdk.android.mbase.msid.rsa.RsaHelper;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 与云端交互，获取sid
 * 刷新sid的操作加锁，最多每分钟刷新一次sid
 */
public class SidManager {

	/**
	 * Holds whatever fetchSid last returned, so a failed fetch sets it to null and the next call
	 * falls back to the stored key.
	 */
	private static volatile String cachedSid;
	private static final AmsLogger logger = AmsLogger.getLogger(SidManager.class.getSimpleName());
	/**
	 * Time of the last successful fetch in milliseconds; it starts at 0, so the first forced call
	 * is not held back by the one-minute window.
	 */
	private static volatile long lastFetchTime;

	/**
	 * 获取sid
	 * @param forceFetch   强制刷新sid；距上次从服务端获取不足一分钟时仍使用缓存的sid，保证一次操作不会访问网络两次
	 * @return sid，获取失败时为null
	 */
	public static String getSid(boolean forceFetch) {
		synchronized (SidManager.class) {
			MobileConfig mobileConfig = loadMobileConfig();
			if(null == mobileConfig) {
				return null;
			}
			String deviceId = mobileConfig.deviceId;
			SecurityBoxService securityBoxService = SecurityBoxServiceFactory.getSecurityBoxService();
			if(null == securityBoxService) {
				return null;
			}
			String appKey = securityBoxService.getAppKey();
			long duration = System.currentTimeMillis() - lastFetchTime;
			boolean invokeNetInOneMinute = duration < 1000 * 60;
			// Same as !forceFetch || invokeNetInOneMinute. A forced call 30 s after a fetch (30000
			// < 60000) still uses the cache, while one 90 s after goes to the server.
			if(!forceFetch || (forceFetch && invokeNetInOneMinute)) {
				if(!StringUtil.isEmpty(cachedSid)) {
					return cachedSid;
				}
				// If the in-memory value is empty, the copy fetchSid wrote earlier is used; if
				// that is empty too, control drops through to a fetch even when not forced.
				String localSid = SecurityBoxServiceFactory.getSecurityBoxService().readKey("mps_sid");
				if(!StringUtil.isEmpty(localSid)) {
					cachedSid = localSid;
					return cachedSid;
				}
			}
			String sid = fetchSid(appKey, deviceId);
			cachedSid = sid;
			return sid;
		}
	}
	
	private static MobileConfig loadMobileConfig() {
		return MobileConfigManager.MOBILE_CONFIG_MANAGER.loadConfig(MobileConfigType.all);
	}

	/**
	 * 重新去服务端获取sid
	 */
	public static String freshSid() {
        return getSid(true);
    }
	
	/**
	 * 获取sid
	 */
	public static String getSid() {
		return getSid(false);
	}
	
	private static String fetchSid(String appKey, String deviceId) {
		HttpURLConnection connection = null;
		try {
			Map<String, String> data = new HashMap<String, String>();
			data.put("type", "sid");
			data.put("appKey", appKey);
			data.put("deviceId", deviceId);
			data.put("platformId", String.valueOf(AmsGlobalHolder.getPlatform().getPlatformCode()));

			Map<String, String> inputBody = new HashMap<String, String>();
			byte[] keyStr = RsaHelper.genSeedKeyStoreAndReturnEncrypted(loadMobileConfig().getPublicKeyObj());
			inputBody.put("seedKey", Base64Util.encode(keyStr));
			byte[] encryptedData = RsaHelper.encryptPayload(new JSONObject(data).toString().getBytes("UTF-8"));
			inputBody.put("data", Base64Util.encode(encryptedData));
			connection = HttpConnectionUtil.openConnection(SessionGlobalHolder.getSidFetchUrl(), inputBody, "POST");
			String resultStr = HttpConnectionUtil.readContent(connection);
			String specResult = null;
			if (resultStr != null) {
				JSONObject sidResult = new JSONObject(resultStr);
				String sidResultStr = sidResult.getString("sid");
				byte[] reqRawData = Base64Util.decode(sidResultStr);
				byte[] byteResult = RsaHelper.decryptPayload(reqRawData);
				// ISO-8859-1 maps each decrypted byte to exactly one char, so no byte is altered
				// or dropped.
				specResult = new String(byteResult, "ISO-8859-1");
				logger.d("fetch sid result:" + specResult);
				// A blank result counts as failure and leaves lastFetchTime unchanged, so the next
				// forced call is not delayed by the window.
				if (!specResult.trim().equals("")) {
					lastFetchTime = System.currentTimeMillis();
					SecurityBoxServiceFactory.getSecurityBoxService().writeKey("mps_sid", specResult);
				} else {
					logger.e("fail to fetch sid:" + specResult);
					specResult = null;
				}
			} else {
				logger.e("fetch sid, but http response is null, response's code:" + connection.getResponseCode());
			}
			return specResult;
		} catch (Exception e) {
			// Any throw, such as a missing "sid" field or a decrypt or network error, lands here
			// and null is returned; finally still disconnects.
			logger.e("fail to get sid by deviceId: " + deviceId, e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}

}
