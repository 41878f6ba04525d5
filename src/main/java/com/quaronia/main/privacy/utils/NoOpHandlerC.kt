/*
 * A singleton zero-argument function whose invoke operator does nothing.
 */
package com.quaronia.main.privacy.utils

object NoOpHandlerC : () -> Unit {
    override operator fun invoke() {
        // do nothing.
    }
}
