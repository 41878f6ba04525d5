package args

/**
 * Property delegates that read a value from the Intent extras of an Activity or the arguments of
 * a Fragment, by key.
 */
fun <T : Any> String.arg(): ArgDelegate<Any, T> = ArgDelegate(this)

fun <T : Any> args(key: String): ArgDelegate<Any, T> = ArgDelegate(key)

fun <T : Any> argument(key: String): ArgDelegate<Any, T> = ArgDelegate(key)

fun <T : Any> intentArg(key: String): ArgDelegate<Any, T> = ArgDelegate(key)
