/*
 * Stand-in part: an error answer of the API server stand-in (StubServer), {code, msg, data}
 * with one of the codes the app's ApiErrorHandler / AsyncApiTask2 handle.
 */
package stubserver;

final class ApiError extends RuntimeException {
    static final int TOKEN = 100301;
    static final int TOAST = 200904;
    static final int ALERT = 200903;

    final int code;
    final Object data;

    ApiError(int code, String msg) {
        this(code, msg, null);
    }

    ApiError(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }
}
