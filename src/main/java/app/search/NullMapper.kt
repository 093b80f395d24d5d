/*
 * A one-argument function that ignores its argument and always returns null.
 */
package app.search

import kotlin.jvm.internal.Lambda

internal object NullMapper : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return null
    }
}
