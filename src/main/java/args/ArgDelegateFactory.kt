/*
 * Builds ArgDelegate instances for a key; the object's version accepts any receiver type.
 */
package args

fun <R, T : Any> createArgDelegate(key: String) = ArgDelegate<R, T>(key)

object ArgDelegateFactory {
    fun <T> create(key: String) = ArgDelegate<Any, T>(key)
}
