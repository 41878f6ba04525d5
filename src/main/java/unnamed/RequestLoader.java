package unnamed;

import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;

import io.reactivex.disposables.Disposable;

/**
 * Sends a BaseRequest and hands its answer, parsed as the request's response class, to one listener for all its
 * requests; the answer's status is the request's code.
 */
public class RequestLoader {

    private final ResponseListener<BaseResponse> listener;

    public RequestLoader(ResponseListener<BaseResponse> listener) {
        this.listener = listener;
    }

    public Disposable load(BaseRequest request) {
        return RequestSender.load(request, request.getResponseClass(), listener::onResponseSuccess,
                listener::onResponseError);
    }
}
