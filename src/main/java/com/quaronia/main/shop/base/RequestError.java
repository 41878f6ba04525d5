package com.quaronia.main.shop.base;

@SuppressWarnings("unused")
public class RequestError {

    private int errorCode;

    private Throwable throwable;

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
