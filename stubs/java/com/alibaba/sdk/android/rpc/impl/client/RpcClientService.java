// Stand-in for the Alibaba cloud SDK's RpcClientService (com.alibaba.sdk.android.rpc.impl.client, not served). The Alibaba cloud
// gateway is not reachable here: every call ends in networkException.
package com.alibaba.sdk.android.rpc.impl.client;

import com.alibaba.sdk.android.rpc.RPCServiceClient;
import com.alibaba.sdk.android.rpc.ServiceRequestCallback;

public enum RpcClientService implements RPCServiceClient {
    INSTANCE;

    @Override
    public void invoke(String api, String params, ServiceRequestCallback callback) {
        if (callback != null) callback.networkException();
    }
}
