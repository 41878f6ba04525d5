package com.quaronia.main.shop.base;

@SuppressWarnings("unused")
public class RequestError {

    private int errorCode;

    private Throwable throwable;

    /**
     * The code of the request that failed, so a caller with several requests can tell them apart.
     */
    private int reqCode;

    public int getReqCode() {
        return reqCode;
    }

    public void setReqCode(int reqCode) {
        this.reqCode = reqCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

}
