/*
 * Applies a CDN scheduling reply on a worker thread. On code 0 it reads the DNS strategy, the MAA
 * domain list and a domain-to-IP mapping. It then clears DNSNiceManager's address map and
 * fail/success tracking and CdnDomainCache, and installs the new strategy, domains, addresses and
 * MAA domains. All JSON reading happens before anything is cleared, so a malformed reply throws,
 * is printed, and leaves the previous DNS state as it was.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.dns.DNSNiceManager;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CdnDomainCache;
import unnamed.CdnScheduleConfig;
import unnamed.ConfigDataPrvdr;

public class ConfigDataPrvdr$3 extends AsyncHttpTaskJSONListener {
    final ConfigDataPrvdr outer;

    public ConfigDataPrvdr$3(ConfigDataPrvdr configDataPrvdr) {
        this.outer = configDataPrvdr;
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String signature, JSONObject ret) {
        try {
            if (ret.getInt("code") == 0) {
                JSONObject data = ret.getJSONObject("data");
                String strategy = data.optString("strategy");
                data.optString("use_maa_sdk");
                JSONArray maaDomainsJsonArray = data.getJSONArray("maa_domains");
                List maaDomains = new ArrayList();
                for (int i = 0; i < maaDomainsJsonArray.length(); i++) {
                    maaDomains.add(maaDomainsJsonArray.getString(i));
                }
                JSONArray domainMappingJsonArray = data.getJSONArray("domain_mapping");
                List<String> domains = new ArrayList<>();
                Map<String, List<String>> addresses = new HashMap<>();
                int l = domainMappingJsonArray.length();
                for (int i = 0; i < l; i++) {
                    JSONObject domainMapping = domainMappingJsonArray.getJSONObject(i);
                    String domain = domainMapping.getString("domain");
                    JSONArray addressesJsonArray = domainMapping.getJSONArray("iplist");
                    // API hosts still get an entry in the address map but are left out of the
                    // domain list passed to setDomains.
                    if (!DNSNiceManager.isApiHost(domain)) {
                        domains.add(domain);
                    }
                    List<String> address = new ArrayList<>();
                    int j = addressesJsonArray.length();
                    for (int k = 0; k < j; k++) {
                        address.add(addressesJsonArray.getString(k));
                    }
                    // If a domain appears twice, only its last iplist is kept.
                    addresses.put(domain, address);
                }
                ConfigDataPrvdr.log();
                new StringBuilder(" strategy is: ").append(strategy)
                        .append(" domains is: ").append(domains.toString())
                        .append(" addresses is: ").append(addresses.toString())
                        .append(" maaDomains is: ").append(maaDomains.toString());
                // Scheduling is switched on for every user except uid 116074.
                CdnScheduleConfig.enable = Me.getCurrentUser().uid != 116074L;

                // The old counts and cached addresses are cleared first, so figures kept for the
                // previous mapping do not carry over to the new one.
                DNSNiceManager.getInstance().addresses.clear();
                DNSNiceManager.failCounts.clear();
                DNSNiceManager.failedDomains.clear();
                DNSNiceManager.successCounts.clear();
                CdnDomainCache.clear();
                DNSNiceManager.getInstance().setStrategy(DNSNiceManager.DNSStrategy.fromValue(strategy));
                DNSNiceManager.getInstance().setDomains(domains);
                // Replaces the address map with the newly built one and saves that same map to
                // CdnDomainCache.
                DNSNiceManager.getInstance().addresses = addresses;
                CdnDomainCache.save(addresses);
                DNSNiceManager.getInstance().setMaaDomains(maaDomains);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
