// Stand-in for the Alibaba cloud SDK's ServiceRequestCallback (com.alibaba.sdk.android.rpc, not served).
package com.alibaba.sdk.android.rpc;

public interface ServiceRequestCallback {
    void onSuccess(ServiceResponse response);

    void onFailed(ServiceInvokeException e);

    void networkException();
}
