// Stand-in for the Alibaba cloud SDK's ServiceInvokeException (com.alibaba.sdk.android.rpc, not served).
package com.alibaba.sdk.android.rpc;

public class ServiceInvokeException extends Exception {
    public ServiceInvokeException(String message) {
        super(message);
    }
}
