/*
 * Sends error reports and log messages to UmengUtils through an ErrorHandler that install creates.
 * Until install runs, logger is null and every logging or reporting call does nothing. The
 * one-argument forms pass through to the typed forms, which use the default type NiceException.
 */
package com.quaronia.main.utils.errorupload

import com.quaronia.main.utils.UmengUtils

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ErrorReporter {
    private var logger: ErrorHandler? = null

    @JvmStatic
    fun install() {
        logger = object : ErrorHandler {
            override fun reportExceptionWithType(e: Throwable, type: String) {
                UmengUtils.reportThrowableWithType(e, type)
            }

            override fun log(e: String, type: String) {
                UmengUtils.reportExceptionWithType(e, type)
            }
        }
    }

    @JvmOverloads
    @JvmStatic
    fun logMessage(eMsg: String) {
        logWithType(eMsg)
    }

    @JvmOverloads
    @JvmStatic
    fun logWithType(eMsg: String, type: String = "NiceException") {
        logger?.log(eMsg, type)
    }

    @JvmOverloads
    @JvmStatic
    fun reportException(e: Throwable) {
        reportExceptionWithType(e)
    }

    @JvmOverloads
    @JvmStatic
    fun reportExceptionWithType(e: Throwable, type: String = "NiceException") {
        logger?.reportExceptionWithType(e, type)
    }
}
