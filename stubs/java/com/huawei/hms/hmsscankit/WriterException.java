// Stand-in for Huawei Scan Kit's WriterException (com.huawei.hms.hmsscankit, not served): a code image could not be
// made.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
