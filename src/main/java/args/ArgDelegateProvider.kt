@file:JvmName("ArgDelegateProvider")

package args

/**
 * 参数代理提供者
 */
fun <R, T : Any> provideArgDelegate(key: String) = ArgDelegate<R, T>(key)
