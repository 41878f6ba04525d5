// Stand-in for the Alibaba cloud SDK's MACService (com.alibaba.sdk.android.mac, not served): a service type looked up by class.
package com.alibaba.sdk.android.mac;

public interface MACService {
}
