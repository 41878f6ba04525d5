/*
 * Runs network requests as RxJava streams and routes each result to a view by reflection. Each of
 * the four subscribe methods asks the subclass for a listener by request code and starts the task
 * through loadByJson or loadByParams. It then subscribes on the io scheduler and observes on the
 * Android main thread. Responses go to handleResponse, which passes them through processResponse
 * and invokes the view's public method whose SubscribeResponse reqCode equals the response status
 * and whose single parameter accepts it. Failures become RequestError objects carrying a numeric
 * code and reach the view through dispatchError.
 */
package app.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.base.BaseRxApiTaskListener;
import com.quaronia.main.shop.base.BaseTypedResponse;
import com.quaronia.main.shop.base.RequestError;
import com.quaronia.main.shop.base.base2.SubscribeResponse;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基于 RxJava 的请求接口操作组件
 */
public abstract class BaseApiPresenter<T extends BaseResponse> implements ApiSubscriber<BaseRequest> {
    /**
     * 视图
     */
    private ResultView view;
    /**
     * TAG
     */
    private final String tag = this.getClass().getSimpleName();

    /**
     * When reached through the subscribe methods this runs on the main thread. A null argument is
     * tolerated despite the NonNull mark and is reported as code -6.
     */
    public void handleResponse(@NonNull T data) {
        try {
            // 处理结果
            if (data == null) {
                this.failWithMessage(-6, "Handle Response Data Is Empty!");
                return;
            }
            // Subclasses can reshape or replace the response in processResponse. A null result is
            // reported as -7, and no view callback runs.
            T result = processResponse(data);
            if (result == null) {
                this.failWithMessage(-7, "Response Data Is Empty !");
                return;
            }
            if (view == null) {
                this.failWithMessage(-8, "Please Set IView");
                return;
            }
            //查找相应的方法
            Class clz = view.getClass();
            // getMethods lists only public methods, inherited ones included, in no defined order.
            // Callbacks must therefore be public, and if two methods match, which one runs is not
            // fixed.
            Method[] methods = clz.getMethods();
            Method target = null;
            SubscribeResponse subscribeResponse;
            for (Method method : methods) {
                subscribeResponse = method.getAnnotation(SubscribeResponse.class);
                if (subscribeResponse != null) {
                    // A method matches when its reqCode equals the response status, it takes
                    // exactly one parameter, and that parameter type accepts the result. For
                    // example, a status of 200 selects a method annotated with reqCode 200 whose
                    // parameter is the response class or a supertype of it.
                    if (subscribeResponse.reqCode() == result.getStatus()) {
                        Class[] parameterTypes = method.getParameterTypes();
                        if (parameterTypes != null && parameterTypes.length == 1) {
                            Class parameterType = parameterTypes[0];
                            if (parameterType != null) {
                                if (parameterType.isInstance(result)) {
                                    target = method;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (target != null) {
                // 执行通过注解的view的回调方法
                try {
                    // Exceptions thrown by the callback arrive wrapped by reflection and are
                    // reported as -10 instead of reaching the stream.
                    target.invoke(view, result);
                } catch (Exception ex) {
                    this.failWithThrowable(-10, ex);
                }
                return;
            }
            // Reached when no public annotated method fits both the status and the type; this is
            // reported as -9.
            this.failWithMessage(-9, " No Public SubscribeResponse Annotations");
        } catch (Exception ex) {
            // Any other failure during processing or lookup, including one thrown by
            // processResponse, becomes -10.
            this.failWithThrowable(-10, ex);
        }
    }


    /**
     * constructor
     *
     * @param view 视图
     */
    public BaseApiPresenter(ResultView view) {
        this.view = view;
    }

    /**
     * 获取请求参数监听
     *
     * @param reqCode 请求编码
     * @return 请求监听
     */
    public abstract BaseRxApiTaskListener<T, BaseTypedResponse<T>> getListener(int reqCode);

    /**
     * 错误分发到视图前的处理方法
     *
     * @param error 错误数据
     */
    public void beforeDispatchError(@Nullable RequestError error) {

    }

    /**
     * 错误统一调用方法
     *
     * @param error 错误数据
     */
    public void dispatchError(@Nullable RequestError error) {
        // Without a view the error is dropped. Otherwise the beforeDispatchError hook receives the
        // same object first, so a subclass can inspect or adjust it before showError.
        if (view != null) {
            this.beforeDispatchError(error);
            view.showError(error);
        }
    }

    /**
     * 便于操作相应的数据
     *
     * @param data 待处理数据
     * @return 数据
     */
    public T processResponse(@NonNull T data) {
        // The default returns its input unchanged; an override that returns null makes
        // handleResponse report -7.
        return data;
    }

    /**
     * 统一调用返回失败返回数据包装
     *
     * @param code    编码
     * @param message 错误消息
     */
    private void failWithMessage(int code, String message) {
        RequestError err = new RequestError();
        err.setErrorCode(code);
        // Wrapping the message in an IllegalArgumentException means every dispatched error carries
        // a Throwable.
        err.setThrowable(new IllegalArgumentException(message));
        this.dispatchError(err);
    }

    /**
     * 统一调用返回失败返回数据包装
     *
     * @param code  编码
     * @param error 错误消息
     */
    private void failWithThrowable(int code, Throwable error) {
        RequestError err = new RequestError();
        err.setErrorCode(code);
        // The throwable is passed on as it is, so the view can test its type, for example a
        // callback's InvocationTargetException.
        err.setThrowable(error);
        this.dispatchError(err);
    }

    /**
     * 便于统一调用
     *
     * @param url      url
     * @param paramMap 请求参数
     * @param listener 监听
     */
    private void loadByParams(String url, Map<String, String> paramMap, BaseRxApiTaskListener<T, BaseTypedResponse<T>> listener) {
        // Codes -1 and -2 are also used by the subscribe methods for a missing request or
        // listener, so the code alone does not say which check failed.
        if (TextUtils.isEmpty(url)) {
            this.failWithMessage(-1, "please check your req url");
            return;
        }
        if (listener == null) {
            this.failWithMessage(-2, "please check your listener");
            return;
        }
        // A null map is allowed and selects the factory overload without parameters, whereas
        // loadByJson refuses a null body with -5.
        if (paramMap == null) {
            ApiTaskFactory.get(url, listener).load();
        } else {
            ApiTaskFactory.get(url, paramMap, listener).load();
        }
    }

    /**
     * 便于统一调用
     *
     * @param url      url
     * @param json     请求参数
     * @param listener 监听
     */
    private void loadByJson(String url, JSONObject json, BaseRxApiTaskListener<T, BaseTypedResponse<T>> listener) {
        if (TextUtils.isEmpty(url)) {
            this.failWithMessage(-3, "please check your req url");
            return;
        }
        if (listener == null) {
            this.failWithMessage(-4, "please check your listener");
            return;
        }
        if (json == null) {
            this.failWithMessage(-5, "json request paras not allow null");
            return;
        }
        ApiTaskFactory.get(url, json, listener).load();
    }

    /**
     * 模式一：JSON 传参数, 错误由基类统一处理
     *
     * @param request 接口请求参数
     * @return Disposable 可执行注销操作
     */
    @Override
    public Disposable subscribeJson(BaseRequest request) {
        // A null request is reported as -1 and yields a null Disposable, so callers must check the
        // return value before disposing. The other three modes behave the same way.
        if (request == null) {
            this.failWithMessage(-1, "Sorry not created request,please check your request");
            return null;
        }
        try {
            Consumer<BaseResponse> onResponse = (response) -> onJsonResponse(response);
            // In this mode stream errors use the request code itself as the error code; a request
            // whose code is 3 reaches the view with error code 3, not a negative one.
            Consumer<Throwable> onError = (error) -> onJsonError(request, error);
            // The subclass chooses the listener by request code. A null listener is reported as
            // -2, nothing is loaded, and null is returned.
            BaseRxApiTaskListener<T, BaseTypedResponse<T>> listener = getListener(request.getReqCode());
            if (listener != null) {
                // The task is started before the subscription is attached. If loadByJson rejects
                // the input, it dispatches its own error and this method still subscribes below.
                this.loadByJson(request.getReqUrl(), request.getReqJsonParams(), listener);
                // Subscription and disposal happen on the io scheduler and results are delivered
                // on the Android main thread, so handleResponse and the view callbacks run there.
                return listener
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onResponse, onError);
            } else {
                this.failWithMessage(-2, "Sorry not created listener");
            }
        } catch (Exception ex) {
            // Exceptions thrown while building the chain, including from getListener, become -10,
            // and the method returns null.
            this.failWithThrowable(-10, ex);
        }
        return null;
    }

    /**
     * 处理错误消息
     *
     * @param error 待处理数据
     */
    private void onJsonError(BaseRequest request, Throwable error) throws Exception {
        this.failWithThrowable(request.getReqCode(), error);
    }

    /**
     * 处理获取数据
     *
     * @param response 待处理数据
     */
    private void onJsonResponse(BaseResponse response) throws Exception {
        // The cast to T is unchecked here; the real type is only tested by the isInstance check in
        // handleResponse.
        handleResponse((T) response);
    }

    /**
     * 模式二：Map 传参数, 错误由调用方处理
     *
     * @param request 待处理数据
     * @return Disposable 可执行注销操作
     */
    @Override
    public Disposable subscribeParams(BaseRequest request, Consumer<Throwable> error) {
        if (request == null) {
            this.failWithMessage(-1, "Sorry not created request,please check your request");
            return null;
        }
        try {
            Consumer<BaseResponse> onResponse = (response) -> onParamsResponse(response);
            BaseRxApiTaskListener<T, BaseTypedResponse<T>> listener = getListener(request.getReqCode());
            if (listener != null) {
                // getReqParams may return null, and loadByParams then calls the factory without a
                // map.
                this.loadByParams(request.getReqUrl(), request.getReqParams(), listener);
                // The caller's consumer receives stream errors directly, so they bypass
                // dispatchError and showError.
                return listener
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onResponse, error);
            } else {
                this.failWithMessage(-2, "Sorry not created listener");
            }
        } catch (Exception ex) {
            this.failWithThrowable(-10, ex);
        }
        return null;
    }

    /**
     * 处理获取数据
     *
     * @param response 待处理数据
     */
    private void onParamsResponse(BaseResponse response) throws Exception {
        // Successful responses still go through handleResponse, so a missing or failing callback
        // is dispatched to the view even though stream errors are not.
        handleResponse((T) response);
    }

    /**
     * 模式三：JSON 传参数, 错误由调用方处理
     *
     * @param request       接口请求参数
     * @param onHandleError 错误消息操作
     * @return Disposable 可执行注销操作
     */
    @Override
    public Disposable subscribeJsonWithHandler(BaseRequest request, Consumer<Throwable> onHandleError) {
        if (request == null) {
            this.failWithMessage(-1, "Sorry not created request,please check your request");
            return null;
        }
        try {
            Consumer<BaseResponse> onResponse = (response) -> onJsonResponseWithHandler(response);
            BaseRxApiTaskListener<T, BaseTypedResponse<T>> listener = getListener(request.getReqCode());
            if (listener != null) {
                this.loadByJson(request.getReqUrl(), request.getReqJsonParams(), listener);
                // onHandleError replaces the default routing for stream errors only; problems
                // found in handleResponse still reach showError.
                return listener
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onResponse, onHandleError);
            } else {
                this.failWithMessage(-2, "Sorry not created listener");
            }
        } catch (Exception ex) {
            this.failWithThrowable(-10, ex);
        }
        return null;
    }

    /**
     * 处理获取数据
     *
     * @param response 待处理数据
     */
    private void onJsonResponseWithHandler(BaseResponse response) throws Exception {
        handleResponse((T) response);
    }

    /**
     * 模式四：Map 传参数, 错误由基类统一处理
     *
     * @param request 接口请求参数
     * @return Disposable 可执行注销操作
     */
    @Override
    public Disposable subscribeParamsDefault(BaseRequest request) {
        if (request == null) {
            this.failWithMessage(-1, "Sorry not created request,please check your request");
            return null;
        }
        try {
            Consumer<BaseResponse> onResponse = (response) -> onParamsResponseDefault(response);
            // As in subscribeJson, stream errors are dispatched with the request code as the error
            // code, here through onParamsError.
            Consumer<Throwable> onError = (error) -> onParamsError(request, error);
            BaseRxApiTaskListener<T, BaseTypedResponse<T>> listener = getListener(request.getReqCode());
            if (listener != null) {
                this.loadByParams(request.getReqUrl(), request.getReqParams(), listener);
                return listener
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onResponse, onError);
            } else {
                this.failWithMessage(-2, "Sorry not created listener");
            }
        } catch (Exception ex) {
            this.failWithThrowable(-10, ex);
        }
        return null;
    }

    /**
     * 处理错误消息
     *
     * @param error 待处理数据
     */
    private void onParamsError(BaseRequest request, Throwable error) throws Exception {
        this.failWithThrowable(request.getReqCode(), error);
    }

    /**
     * 处理获取数据
     *
     * @param response 待处理数据
     */
    private void onParamsResponseDefault(BaseResponse response) throws Exception {
        handleResponse((T) response);
    }
}
