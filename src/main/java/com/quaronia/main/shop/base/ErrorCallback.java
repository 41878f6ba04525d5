package com.quaronia.main.shop.base;

@SuppressWarnings("unused")
public interface ErrorCallback<T extends BaseResponse> extends ResponseCallback<T> {

    /**
     * On error.
     *
     * @param error the error
     */
    void onError(RequestError error);
}
