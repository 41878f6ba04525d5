package com.quaronia.main.utils.errorupload

/**
 * Where ErrorReporter sends what it is given: a throwable or a message, each with its type.
 */
interface ErrorHandler {
    fun reportExceptionWithType(e: Throwable, type: String)

    fun log(e: String, type: String)
}
