package app.request;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import com.quaronia.main.shop.base.BaseRequest;

/**
 * 支持多种方式订阅请求<br>
 * 1、JSON 传参, 错误由基类统一处理<br>
 * 2、Map 传参, 错误由调用方处理<br>
 * 3、JSON 传参, 错误由调用方处理<br>
 * 4、Map 传参, 错误由基类统一处理<br>
 *
 */
public interface ApiSubscriber<R extends BaseRequest> {

    /**
     * 模式一：json 传参数
     *
     * @param request 参数
     * @return Disposable 可执行注销操作
     */
    Disposable subscribeJson(R request);

    /**
     * 模式二：参数构建 传参
     *
     * @param request 参数
     * @param onError 错误消息
     * @return Disposable 可执行注销操作
     */
    Disposable subscribeParams(R request, Consumer<Throwable> onError);

    /**
     * 模式三：Json 传参数
     *
     * @param request       参数
     * @param onHandleError 异常操作
     * @return Disposable 可执行注销操作
     */
    Disposable subscribeJsonWithHandler(R request, Consumer<Throwable> onHandleError);

    /**
     * 模式四：参数构建 传参
     *
     * @param request 参数
     * @return Disposable 可执行注销操作
     */
    Disposable subscribeParamsDefault(R request);
}
