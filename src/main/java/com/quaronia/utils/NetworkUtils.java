/*
 * Reads the device's network state from Android system services and turns it into labels,
 * addresses, timeouts and HTTP client settings. getNetWorkType maps the active network to "wlan",
 * "2g", "3g", "4g", "cellular", the text "null" or "". getConnectTimeout, getSocketTimeout,
 * isWlan, netTypeToNum and getNetworkType all read that label, and any label they don't list falls
 * to their default branch. getOkHttpClient builds a client from the two timeouts, and
 * getRequestBuilder forces a network fetch. Many lookups catch exceptions and return an empty
 * string, empty list, null or a default instead of throwing.
 */
package com.quaronia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.util.Pair;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络工具类
 * 
 */
public class NetworkUtils {
	private static final String TAG = "NetworkUtils";
	public final static int SET_CONNECTION_TIMEOUT = 15000;
	public final static int SET_SOCKET_TIMEOUT = 15000;
	/**
	 * Cache for getDnsAddress. Empty means not yet read, or the last read came back empty.
	 * resetDnsAddress sets it back to empty.
	 */
	private static String DNS = "";

	/**
	 * Pairs each non-loopback address with its interface's display name. Upper-casing only changes
	 * the hex letters of IPv6 addresses. An exception stops the scan, and the pairs gathered so
	 * far are returned.
	 */
	public static List<Pair<String, String>> getAllIPAddress() {
		List<Pair<String, String>> ipList = new ArrayList<>();
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress inetAddress : Collections.list(nif.getInetAddresses())) {
					if (!inetAddress.isLoopbackAddress()) {
						String ipAddress = inetAddress.getHostAddress().toUpperCase();
						ipList.add(Pair.create(nif.getDisplayName(), ipAddress));
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ipList;
	}

	/**
	 * getCellInfo returns a fresh SCell whose fields are zero, so the result is "0:0:0:0" in
	 * LAC:MCC:MNC:CID order.
	 */
	public static String getCellInfoString(Context context) {
		String t;
		try {
			SCell sCell = getCellInfo(context);
			t = sCell.LAC + ":" + sCell.MCC + ":" + sCell.MNC + ":" + sCell.CID;
		} catch (Exception e) {
			e.printStackTrace();
			t = "";
		}
		return t;
	}

	/**
	 * 根据不同的网络类型设置不同的连接超时时间
	 * 
	 * @param context
	 * @return 返回连接的毫秒数
	 */
	public static int getConnectTimeout(Context context) {
		// The initial 5000 ms survives only when getNetWorkType throws, for example with no
		// ConnectivityManager. Traced: "3g" gives 8000, while "2g", "cellular", "null" and "" give
		// 10000.
		int time = 5000;
		try {
			String type = NetworkUtils.getNetWorkType(context);
			switch (type) {
				case "2g":
					time = 10000;
					break;
				case "3g":
					time = 8000;
					break;
				case "wlan":
				case "4g":
					time = 5000;
					break;
				default:
					time = 10000;
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * Reflectively calls SystemProperties.get for net.dns1 to net.dns4 in order. Each non-null,
	 * non-empty value not already in the list is added trimmed. Any exception returns what was
	 * collected so far, possibly an empty list.
	 */
	public static List<String> getDNSServers() {
		List<String> servers = new ArrayList<>();
		try {
			Class SystemPropertiesClass = ReflectionUtils.getClassForName("android.os.SystemProperties");
			Method method = SystemPropertiesClass.getMethod("get", new Class[]{String.class});
			String[] names = new String[]{"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
			for (String name : names) {
				String value = (String) method.invoke(null, name);
				if (value != null && !"".equals(value) && !servers.contains(value)) {
					servers.add(value.trim());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return servers;
	}

	/**
	 * 获取dnsAddress
	 *
	 * @return dns地址
	 */
	public static String getDnsAddress() {
		// The command runs only while the cache is empty. A non-empty result is kept until
		// resetDnsAddress, and an empty or failed read is retried on the next call.
		if (TextUtils.isEmpty(DNS)) {
			String dns = "";
			try {
				dns = SysUtilsNew.execCommand("getprop net.dns1").trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
			DNS = dns;
			return DNS;
		}
		return DNS;
	}

	@Nullable
	public static String getIpFromDomain(String domain) {
		// Null or empty input returns null without a lookup. getByName can block on a name lookup.
		// Only the first address is returned, and any Throwable is logged and gives null.
		if (android.text.TextUtils.isEmpty(domain)) {
			return null;
		}
		try {
			InetAddress address = InetAddress.getByName(domain);
			String ipAddress = address.getHostAddress();
			return ipAddress;
		} catch (Throwable e) {
			e.printStackTrace();
			DebugUtils.log(e);
		}
		return null;
	}

	/**
	 * 获取网络类型
	 * 
	 * @param context
	 *            用于获取ConnectivityManager的Context
	 * @return wlan/2g/3g/4g/cellular，可以根据这个区分WIFI、2G、3G、4G，如果连接wifi，返回wlan，否则cellular代表手机网络，但不清楚是哪种网络（这种情况很罕见）；无网络时返回"null"
	 */
	@WorkerThread
	public static String getNetWorkType(Context context) {
		// There is no null check here, so a missing manager throws to the caller.
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		String result;
		if (networkInfo == null) {
			// This is the text "null", not a null reference, so callers can switch on the result
			// safely.
			result = "null";
		} else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			// WIFI
			result = "wlan";
		} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			// Any subtype not listed below gives "cellular", which both timeout methods treat as
			// their default.
			switch (networkInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					result = "2g";
					break;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					result = "2g";
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE: // 2.75G EDGE 115Kbps
					result = "2g";
					break;
				case TelephonyManager.NETWORK_TYPE_GPRS: // 2.5G GPRS 80Kbps
					result = "2g";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G (EVDO 全程
					// 152k)
					result = "3g";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G (EVDO 全程
					// 1.8M)
					result = "3g";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS: // 3G 1.8M
					result = "3g";
					break;
				case 12: // EVDO_B
					result = "3g";
					break;
				case 9: // HSUPA
					result = "3g";
					break;
				case 15: // HSPAP
					result = "3g";
					break;
				case 14: // EHRPD
					result = "3g";
					break;
				case 17: // TD_SCDMA
					result = "3g";
					break;
				case 13: // LTE
					result = "4g";
					break;

				case TelephonyManager.NETWORK_TYPE_HSDPA:
					result = "3g";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPA:
					result = "3g";
					break;
				case TelephonyManager.NETWORK_TYPE_IDEN:
					result = "2g";
					break;
				default:
					result = "cellular";
					break;
			}
		} else {
			// This covers connected types other than Wi-Fi and mobile. The empty string differs
			// from the "null" returned when no network is active.
			result = "";
		}
		return result;
	}

	/**
	 * 统一生成OkHttpClient
	 *
	 * @return
	 */
	public static OkHttpClient getOkHttpClient(Context context, String userAgent) {
		// The timeouts are fixed when the client is built. A client built on "4g" keeps 5000 ms to
		// connect and 8000 ms to read and write, even after a drop to 2G.
		final int connectTimeout = getConnectTimeout(context);
		final int writeTimeout = getSocketTimeout(context);
		final int readTimeout = getSocketTimeout(context);
		return new OkHttpClient().newBuilder()
				.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
				.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
				.readTimeout(readTimeout, TimeUnit.MILLISECONDS)
				.addNetworkInterceptor(new UserAgentInterceptor(context))
				.build();
	}

	/**
	 * 统一生成Request.Builder
	 *
	 * @return
	 */
	public static Request.Builder getRequestBuilder(Context context, String userAgent) {
		Request.Builder builder = new Request.Builder();
		builder.header("User-Agent", userAgent);
		// FORCE_NETWORK makes OkHttp skip its response cache and ask the server.
		builder.cacheControl(CacheControl.FORCE_NETWORK);
		return builder;
	}

	/**
	 * 根据不同的网络类型设置不同的读写超时时间
	 * 
	 * @param context
	 * @return 返回超时的毫秒数
	 */
	public static int getSocketTimeout(Context context) {
		// Traced: "wlan" or "4g" gives 8000 ms and "3g" gives 10000. "2g", "cellular", "null" and
		// "" fall to 15000, which is also the value kept when getNetWorkType throws.
		int time = 15000;
		try {
			String type = NetworkUtils.getNetWorkType(context);
			switch (type) {
				case "3g":
					time = 10000;
					break;
				case "wlan":
				case "4g":
					time = 8000;
					break;
				default:
					time = 15000;
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 返回BSSID，尽量避免使用这个
	 *
	 * @return
	 */
	public static String getWifiBSSID(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifi.getConnectionInfo();
			return wifiInfo.getBSSID();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取Wifi用的DNS
	 * 
	 * @param context
	 * @return
	 */
	public static String getWifiDNS(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			DhcpInfo d = wm.getDhcpInfo();
			if (d != null) {
				// Zero marks an unset server, so dns2 is used only when dns1 is zero. If both are
				// zero, or there is no DhcpInfo, the result is empty.
				if (d.dns1 != 0) {
					return intToIp(d.dns1);
				} else if (d.dns2 != 0) {
					return intToIp(d.dns2);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 返回SSID，尽量避免使用这个
	 *
	 * @return
	 */
	public static String getWifiSSID(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifi.getConnectionInfo();
			return wifiInfo.getSSID();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取WIFI信号强度
	 * 
	 * @return 信号强度
	 */
	public static String getWifiSignalLevel(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifi.getConnectionInfo();
			// calculateSignalLevel buckets the RSSI into 100 levels, so the text is a number from
			// 0 to 99, not dBm.
			return String.valueOf(WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String intToIp(int i) {
		return String.format("%d.%d.%d.%d", (i & 0xFF), ((i >> 8) & 0xFF), ((i >> 16) & 0xFF), ((i >> 24) & 0xFF));
	}

	/**
	 * 检查当前网络是否可用
	 * 
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (null == context)
			return false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				return false;
			}

			NetworkInfo activeInfo = cm.getActiveNetworkInfo();
			// A network that is still connecting counts as available, unlike in isWifi.
			if (activeInfo != null && activeInfo.isConnectedOrConnecting()) {
				return true;
			}

			// If getNetworkInfo returns null this call throws, and the catch returns false.
			if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)
				return true;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}

	/**
	 * 是否是wifi
	 *
	 * @param context
	 * @return
	 */
	@WorkerThread
	public static boolean isWlan(Context context) {
		String networkType = "";
		try {
			networkType = NetworkUtils.getNetWorkType(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "wlan".equals(networkType);
	}

	/**
	 * 网络类型编号，运营商-网络类型
	 * 
	 * @param context
	 * @return
	 */
	public static String netTypeToNum(Context context) {
		// Traced: no network gives "0-0-0" and Wi-Fi gives "0-0-wifi". LTE gives "unknown-4g",
		// because getCarrierOperatorCode returns "unknown". Any other type gives "0-0-" plus its
		// numeric type.
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			return "0-0-0";
		}
		if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			// WIFI
			return "0-0-wifi";
		}
		if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			try {
				// If getNetWorkType throws, the label falls back to "cellular" with the same
				// prefix.
				return getCarrierOperatorCode(context) + "-" + NetworkUtils.getNetWorkType(context);
			} catch (Exception e) {
				e.printStackTrace();
				return getCarrierOperatorCode(context) + "-cellular";
			}
		}
		return "0-0-" + networkInfo.getType();
	}

	public static String getCarrierOperatorCode(Context context) {
		return "unknown";
	}

	public static int getMobileDbm(Context context) {
		return -1;
	}

	/**
	 * @return 获得TAC
	 */
	public static String getTAC(Context context) {

		return "";
	}

	public static SCell getCellInfo(Context context) {
		return new SCell();
	}

	public static String getNiceURL(String op, String ip, String port, String url) {
		return op + ip + ":" + port + "/" + url;
	}

	public static String getNetworkOperatorName(Context context) {
		return "";
	}

	public static void resetDnsAddress() {
		DNS = "";
	}

	public static class SCell {
		public int MCC = 0;
		public int MNC = 0;
		public int LAC = 0;
		public int CID = 0;
	}

	public static String getIMSI(Context context) {
		return "unknown";
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/**
	 * This needs a fully connected active Wi-Fi network. A connecting network, a null Context or a
	 * missing manager gives false.
	 */
	public static boolean isWifi(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isWifiConnected(Context context) {
		return isWifi(context);
	}

	/** "wlan", "2g", "3g", "4g" ..., "null" without a network. */
	public static String getNetworkType(Context context) {
		return getNetWorkType(context);
	}
}
