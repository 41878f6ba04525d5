/*
 * Reads a property's value on each access from a Fragment's arguments or, for any other receiver,
 * from the Activity's intent extras, cast unchecked to T.
 */
package args

import android.app.Activity
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Intent/Fragment参数代理
 * @param key 参数Key
 */
class ArgDelegate<in R, T>(private val key: String) : ReadOnlyProperty<R, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: R, property: KProperty<*>): T =
        if (thisRef is Fragment) thisRef.arguments?.get(key) as T
        else (thisRef as Activity).intent?.extras?.get(key) as T
}
