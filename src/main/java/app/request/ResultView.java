package app.request;

import com.quaronia.main.shop.base.RequestError;

/**
 * Receives errors from BaseApiPresenter. Success callbacks are found by the SubscribeResponse
 * annotation instead.
 */
public interface ResultView {

    /**
     * 显示错误
     *
     * @param error 异常
     */
    void showError(RequestError error);
}
