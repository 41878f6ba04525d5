/*
 * Rewrites request hosts to IPs taken from an address table set from outside. getDNSRecord decides
 * whether a domain gets an IP: under Strategy.IP every domain does, while under DOMAIN only API
 * hosts and domains reported through addInValidDomains do. The IP comes from DNSWeightHandler over
 * the domain's address list. When auto-change is on, a non-API domain with no IP can be redirected
 * to another image CDN domain that has addresses. getNewUrl then writes the chosen IP, with any
 * port, into the URI authority.
 */
package com.quaronia.common.network.dns;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.utils.RegExpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class DNSNiceManager implements DNSManager {

	private static final String TAG = "DNSNiceManager";

	private static DNSNiceManager instance;

    private static final String API_HOST = "api.service.example";
	private static final Pattern API_HOST_PATTERN = Pattern.compile("rtmp.*service\\.example");

	// 获取静态图片链接的 代理cdn
	private static List<String> imageCdnDomains = new ArrayList<>();

	/**
	 * 连接请求失败的 域名,key是域名,value是次数
	 */
	private static Map<String, Integer> invalidDomainCounts = new ConcurrentHashMap<>();

	/**
	 * 返回链接的策略，
	 * ip：尽量把域名替换为IP地址
	 * domain: 只有失败过的域名和api域名才替换为IP地址
	 */
	private static Strategy strategy = Strategy.DOMAIN;

	/**
	 * While false, getDNSRecord never falls back to another CDN domain.
	 */
	private boolean needAutoChangeImageDns = false;

	/**
	 * Maps each domain to its candidate IPs. setAddressMap replaces the map wholesale, keeping the
	 * caller's map object.
	 */
	private volatile Map<String, List<String>> addressMap = new HashMap<>();

	private DNSNiceManager() {
	}

	/**
	 * Synchronized so the read-then-put increment is not interleaved between callers. The first
	 * report stores 1 and the second stores 2. Once present, a domain is resolved even under
	 * DOMAIN, until clearAllCache.
	 */
	public static synchronized void addInValidDomains(String domain) {
		try {
			int failCount = 0;
			if (invalidDomainCounts.containsKey(domain)) {
				failCount = invalidDomainCounts.get(domain);
			}
			invalidDomainCounts.put(domain, ++failCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static DNSNiceManager getInstance() {
		if (instance == null) {
			instance = new DNSNiceManager();
		}

		return instance;
	}

	public void init(Context context) {
	}

	/**
	 * Clears in place, so the map and list passed to setAddressMap and setImageCDNDomains are
	 * emptied too.
	 */
	public void clearAllCache() {
		addressMap.clear();
		imageCdnDomains.clear();
		invalidDomainCounts.clear();
	}

	/**
	 * Returns null for a null domain; otherwise the ip stays "" unless the checks below find an
	 * address.
	 */
	@Override
	public DNSRecord getDNSRecord(String domain) {
		if (domain == null) {
			return null;
		}

		DNSRecord record = new DNSRecord(DNSRecord.SRC_NICE);

		record.ip = "";
		record.domain = domain;

		if (strategy != Strategy.IP && !DNSNiceManager.isInvalidDomain(domain) && !DNSNiceManager.isApiHost(domain)) {  // 非禁用域名并且非api地址则不替换地址
			return record;
		}

		if (addressMap.containsKey(domain) && addressMap.get(domain) != null) {

			record.ip = DNSWeightHandler.getBestIp(addressMap.get(domain));
		}

		// Leaves the record as it is unless auto-change is on, no ip was found, the table is
		// non-empty and the domain is not an API host.
		if (!needAutoChangeImageDns || !TextUtils.isEmpty(record.ip) || addressMap == null || addressMap.size() <= 0 || isApiHost(domain)) {
			return record;
		}
		// 非api域名链接异常才会走到这里
		String proxyCdnDomain = "";
        int size = imageCdnDomains.size();
		// Picks the first listed CDN domain other than the requested one. For example, list [a, b]
		// gives b for a, and a for any other domain.
		for (int i = 0; i < size; i++) { // 替换之前的 域名
			if (!imageCdnDomains.get(i).equals(domain)) {
				proxyCdnDomain = imageCdnDomains.get(i);
				break;
			}
		}
		if (!TextUtils.isEmpty(proxyCdnDomain) && addressMap.containsKey(proxyCdnDomain) && addressMap.get(proxyCdnDomain).size() > 0) {//各种判断
			// The record now names the substitute domain, not the one requested.
			record.domain = proxyCdnDomain;
			record.ip = DNSWeightHandler.getBestIp(addressMap.get(proxyCdnDomain));
		}

		return record;
	}

	/**
	 * 把uri的authority替换为解析到的ip
	 *
	 * @param record dns解析结果
	 * @param uri uri
	 * @return 新的uri，没有ip时返回原uri
	 */
	public Uri getNewUrl(DNSRecord record, Uri uri) {
		if (record == null || TextUtils.isEmpty(record.ip)) {
			return uri;
		}

		String authority = uri.getPort() != -1 ? record.ip + ":" + uri.getPort() : record.ip;
		Uri.Builder builder = uri.buildUpon().authority(authority);

		return builder.build();
	}

	public void setAddressMap(Map<String, List<String>> map) {
		this.addressMap = map;

		// The same map is handed to DNSWeightHandler.buildIpCacheList.
		DNSWeightHandler.buildIpCacheList(map);
	}

	/** 返回新的URL */
	public Uri getNewUrl(Uri uri) {
		// A URI without a host gives a null record, so the URI is returned unchanged.
		return getNewUrl(this.getDNSRecord(uri.getHost()), uri);
	}

	private static boolean isInvalidDomain(String domain) {
        // Only presence is checked; the stored failure count is not read here.
        return invalidDomainCounts != null && invalidDomainCounts.containsKey(domain);
	}

	public static boolean isApiHost(String domain) {
		// domain must not be null, since equals is called on it.
		return domain.equals(API_HOST) || RegExpUtils.isFound(API_HOST_PATTERN, domain);
	}

	public void setImageCDNDomains(List<String> urls) {
		DNSNiceManager.imageCdnDomains = urls;
	}

	public enum Strategy {
		IP("ip"), DOMAIN("domain");

		public String raw;

		Strategy(String raw) {
			this.raw = raw;
		}

		/**
		 * Only the exact strings "ip" and "domain" are accepted; anything else throws.
		 */
		public static Strategy getInstance(String strategy) throws Exception {
			switch (strategy) {
				case "ip":
					return IP;
				case "domain":
					return DOMAIN;
				default:
					throw new Exception("unknown type types");
			}
		}
	}

	public void setNeedAutoChangeImageDns(boolean needAutoChangeImageDns) {
		this.needAutoChangeImageDns = needAutoChangeImageDns;
	}

	public Strategy getStrategy() {
		return strategy;
	}

	public void setStrategy(Strategy strategy) {
		// Static, so the change applies to every caller of the shared instance.
		DNSNiceManager.strategy = strategy;
	}

}
