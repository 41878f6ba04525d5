/*
 * Checked exception that carries a MultiFuncAlertInfo in the public alertInfo field; the
 * no-argument constructor leaves that field null.
 */
package com.quaronia.main.data.helpers;

import com.quaronia.main.data.enumerable.MultiFuncAlertInfo;

/**
 * 多功能提示异常
 */
public class MultiFuncAlertException extends Exception {
    public MultiFuncAlertInfo alertInfo;

    public MultiFuncAlertException() {
        super();
    }

    public MultiFuncAlertException(MultiFuncAlertInfo alertInfo) {
        super();
        this.alertInfo = alertInfo;
    }
}
