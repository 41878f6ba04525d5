package unnamed;

/**
 * A failed request of a RequestSender: the code of the request it answers and what went wrong.
 */
public class ResponseError {

    private final int reqCode;
    private final Throwable throwable;

    public ResponseError(int reqCode, Throwable throwable) {
        this.reqCode = reqCode;
        this.throwable = throwable;
    }

    public int getReqCode() {
        return reqCode;
    }

    /** The same request code; the sign-in screen reads it under this name. */
    public int getCode() {
        return reqCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
