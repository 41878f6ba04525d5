// Stand-in for the Alibaba cloud SDK's ServiceResponse (com.alibaba.sdk.android.rpc, not served): an RPC answer.
package com.alibaba.sdk.android.rpc;

public class ServiceResponse {
    private final String json;

    public ServiceResponse(String json) {
        this.json = json;
    }

    public String asJSONString() {
        return json;
    }
}
