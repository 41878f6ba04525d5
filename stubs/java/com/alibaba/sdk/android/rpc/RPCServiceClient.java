// Stand-in for the Alibaba cloud SDK's RPCServiceClient (com.alibaba.sdk.android.rpc, not served).
package com.alibaba.sdk.android.rpc;

public interface RPCServiceClient {
    void invoke(String api, String params, ServiceRequestCallback callback);
}
