package unnamed;

import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.snkrslotterydetails.bean.SnkrsDetailsRequest;

import io.reactivex.disposables.Disposable;

/**
 * Loads a SNKRS draw's detail for its screen: the answer, parsed as the request's response class
 * (SnkrsDetailsResponse), and the failures go to the screen's listener.
 */
public class LotteryDetailsPresenter {

    private final RequestLoader loader;

    public LotteryDetailsPresenter(ResponseListener<BaseResponse> listener) {
        this.loader = new RequestLoader(listener);
    }

    public Disposable loadDetails(SnkrsDetailsRequest request) {
        return loader.load(request);
    }
}
