/*
 * Supplies a one-argument String callback that discards every key.
 */
package app.species

import kotlin.jvm.internal.Lambda

/** No-op key-changed callback. */
object KeyLogger : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(key: String) {}
}
