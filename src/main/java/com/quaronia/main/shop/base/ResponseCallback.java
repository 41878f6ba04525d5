package com.quaronia.main.shop.base;

@SuppressWarnings("unused")
public interface ResponseCallback<T extends BaseResponse> {

    /**
     * On success.
     *
     * @param response the response
     */
    void onSuccess(T response);

    /**
     * On failure.
     *
     * @param t the error
     */
    void onFailure(Throwable t);
}
