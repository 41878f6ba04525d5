package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.base.BaseRxApiTaskListener;
import com.quaronia.main.shop.base.base2.SubscribeResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a BaseRequest (its fields as a JSON body) and hands the "data" of the answer to the target's public method
 * marked SubscribeResponse with the request's code, parsed as that method's parameter type. Failures, a nonzero
 * answer code among them, go to the target's onResponseError with the request's code.
 */
public class RequestSender {

    private final Object target;

    public RequestSender(Object target) {
        this.target = target;
    }

    public Disposable send(BaseRequest request) {
        Method handler = handlerFor(target, request.getReqCode());
        Class<? extends BaseResponse> type = handler != null
                ? handler.getParameterTypes()[0].asSubclass(BaseResponse.class) : request.getResponseClass();
        return load(request, type, response -> {
            if (handler != null) {
                handler.invoke(target, response);
            }
        }, error -> {
            if (target instanceof ResponseErrorListener) {
                ((ResponseErrorListener) target).onResponseError(new ResponseError(request.getReqCode(), error));
            }
        });
    }

    /** The reminder switch: sent and answered as any other request. */
    public Disposable sendNotice(BaseRequest request) {
        return send(request);
    }

    static Method handlerFor(Object target, int reqCode) {
        for (Method method : target.getClass().getMethods()) {
            SubscribeResponse mark = method.getAnnotation(SubscribeResponse.class);
            if (mark != null && mark.reqCode() == reqCode && method.getParameterTypes().length == 1
                    && BaseResponse.class.isAssignableFrom(method.getParameterTypes()[0])) {
                return method;
            }
        }
        return null;
    }

    /**
     * Loads the request and parses the answer's "data" as the given type (a plain BaseResponse when none is
     * given); the result's status is the request's code.
     */
    static Disposable load(BaseRequest request, Class<? extends BaseResponse> type,
                             Consumer<BaseResponse> onResult, Consumer<Throwable> onError) {
        final Class<? extends BaseResponse> resultType = type != null ? type : BaseResponse.class;
        BaseRxApiTaskListener<BaseResponse, BaseResponsePojo> listener =
                new BaseRxApiTaskListener<BaseResponse, BaseResponsePojo>(request.getReqCode()) {
                    private String data;

                    @Override
                    public BaseResponsePojo onStream(String url, InputStream stream) throws Throwable {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = stream.read(buffer)) > 0; ) {
                            bytes.write(buffer, 0, n);
                        }
                        String body = bytes.toString("UTF-8");
                        JSONObject data = new JSONObject(body).optJSONObject("data");
                        this.data = data != null ? data.toString() : "{}";
                        return LoganSquare.parse(body, BaseResponsePojo.class);
                    }

                    @Override
                    public BaseResponse onTransform(BaseResponsePojo response) throws Throwable {
                        return LoganSquare.parse(data, resultType);
                    }
                };
        ApiTaskFactory.get(request.getReqUrl(), request.getReqJsonParams(), listener).load();
        return listener.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, onError);
    }
}
