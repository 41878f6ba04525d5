// Stand-in for the Alibaba cloud SDK's MobileConfigType (com.alibaba.sdk.android.mbase.mconfig, not served).
package com.alibaba.sdk.android.mbase.mconfig;

public enum MobileConfigType {
    all
}
