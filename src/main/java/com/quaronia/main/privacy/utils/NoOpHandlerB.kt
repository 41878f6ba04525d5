/*
 * A singleton zero-argument function whose invoke does nothing.
 */
package com.quaronia.main.privacy.utils

object NoOpHandlerB : () -> Unit {
    override fun invoke() {
        // do nothing.
    }
}
