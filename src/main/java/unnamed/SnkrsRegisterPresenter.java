package unnamed;

import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.snkrsregister.bean.SnkrsRegisterListResponse;

import io.reactivex.disposables.Disposable;

/**
 * Loads the pages of the SNKRS draw list (the next page and the older draws pulled in from above) for its
 * screen: each answer is parsed as a SnkrsRegisterListResponse whose status is the request's code, and goes to
 * the screen's listener with its failures.
 */
public class SnkrsRegisterPresenter {

    private final ResponseListener<BaseResponse> listener;

    public SnkrsRegisterPresenter(ResponseListener<BaseResponse> listener) {
        this.listener = listener;
    }

    public Disposable sendRequest(BaseRequest request) {
        return RequestSender.load(request, SnkrsRegisterListResponse.class, listener::onResponseSuccess,
                listener::onResponseError);
    }
}
